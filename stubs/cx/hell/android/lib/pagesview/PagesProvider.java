// Stand-in for the PDF viewer's PagesProvider: the pages of a document as bitmaps.
package cx.hell.android.lib.pagesview;

import android.graphics.Bitmap;

public abstract class PagesProvider {
	public abstract int getPageCount();

	public abstract Bitmap getPageBitmap(Tile tile);
}
