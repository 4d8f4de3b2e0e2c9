// Stand-in for the PDF viewer's PDFPagesProvider: the stand-in PDF's pages, each a blank white bitmap.
package cx.hell.android.pdfview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import cx.hell.android.lib.pagesview.PagesProvider;
import cx.hell.android.lib.pagesview.Tile;
import cx.hell.android.lib.pdf.PDF;

public class PDFPagesProvider extends PagesProvider {
	private final PDF pdf;

	public PDFPagesProvider(Activity activity, PDF pdf, boolean grayscale, boolean omitImages, boolean renderAhead) {
		this.pdf = pdf;
	}

	@Override
	public int getPageCount() {
		return pdf.getPageCount();
	}

	/** A blank page of the tile's size (the page size when the tile gives none). */
	@Override
	public Bitmap getPageBitmap(Tile tile) {
		Bitmap b = Bitmap.createBitmap(tile.dstWidth > 0 ? tile.dstWidth : pdf.pageWidth, tile.dstHeight > 0 ? tile.dstHeight : pdf.pageHeight,
				Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return b;
	}
}
