// Stand-in for the OkHttp library's client: placasveiculos only creates one and never uses it.
package anywheresoftware.b4h.okhttp;

public class OkHttpClientWrapper {
}
