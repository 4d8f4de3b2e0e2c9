// Stand-in for the PDF viewer's FindResult: one match of a text search (the stand-in PDF finds none).
package cx.hell.android.lib.pagesview;

public class FindResult {
}
