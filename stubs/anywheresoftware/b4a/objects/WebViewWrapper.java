// Stand-in for the B4A runtime's WebViewWrapper: a WebView (JavaScript on) raising _pagefinished(url).
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new WebView(ba.context));
		super.innerInitialize(ba, eventName, true);
		final WebView wv = getObject();
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (eventName.length() > 0 && ba.subExists(eventName + "_pagefinished"))
					ba.raiseEvent(wv, eventName + "_pagefinished", url);
			}
		});
	}

	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		getObject().getSettings().setJavaScriptEnabled(enabled);
	}
}
