// Stand-in for the WebViewExtras library: adds a JavaScript interface object to a WebView (the app's pages call nothing on it).
package uk.co.jalmevik.b4a.webkit;

import android.webkit.WebView;

public class WebViewExtras {
	public void AddJavascriptInterface(WebView webView, String interfaceName) {
		webView.addJavascriptInterface(new Object(), interfaceName);
	}
}
