// Stand-in for the PDF viewer's PagesView: a plain view that keeps its pages provider, current page, zoom and find results (it draws nothing).
package cx.hell.android.lib.pagesview;

import android.app.Activity;
import android.view.View;

public class PagesView extends View {
	public PagesProvider pagesProvider;
	public int page;
	public float zoom = 1;
	public java.util.List<FindResult> findResults;

	public PagesView(Activity activity) {
		super(activity);
	}

	public void setPagesProvider(PagesProvider provider) {
		pagesProvider = provider;
	}

	public void scrollToPage(int page) {
		this.page = page;
	}

	public void setFindResults(java.util.List<FindResult> results) {
		findResults = results;
	}

	/** It draws nothing, so there is nothing to scroll. */
	public void scrollToFindResult(int index) {
	}

	public void zoom(float zoom) {
		this.zoom = zoom;
	}
}
