/*
 * Writes a two-page PDF into internal storage, opens it with pdfviewerwrapper and renders one
 * page. It checks that the native library file was unpacked into the same folder and that both
 * pages were found.
 */
package examples;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import ice.pdfviewer.pdfviewerwrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PDFViewer unpacks and loads its native library, then opens a small PDF. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerExample {
	/**
	 * Catalog object 1 points to page tree 2, which lists pages 3 and 4, each 200 × 300 points;
	 * /Count 2 is the page count the test expects.
	 */
	public static final String TWO_PAGES = "%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
			+ "2 0 obj <</Type /Pages /Kids [3 0 R 4 0 R] /Count 2>> endobj\n"
			+ "3 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 200 300]>> endobj\n"
			+ "4 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 200 300]>> endobj\n"
			+ "trailer <</Root 1 0 R>>\n%%EOF\n";

	@Test
	public void example() throws Exception {
		BA ba = Host.start(PdfViewerExample.class);
		pdfviewerwrapper pdf = new pdfviewerwrapper();
		pdf.init(ba);
		// The view is attached to the root layout before any file is loaded into it.
		ba.vg.addView(pdf.getObject());
		File.WriteString(File.getDirInternal(), "two.pdf", TWO_PAGES);
		pdf.getpdf(File.Combine(File.getDirInternal(), "two.pdf"));
		// Index 1 is the second page, as the printout labels it, so page indexes start at 0.
		Bitmap page = pdf.getPageBitmap(1, 0, 0, 200, 300, 100, 150);
		System.out.println("\nvalid: " + pdf.isValid() + ", pages: " + pdf.GetPageCount() + ", page 2 bitmap: " + page.getWidth() + "x" + page.getHeight());
		assertEquals(true, File.Exists(File.getDirInternal(), "libpdfview2.so"));
		assertEquals(2, pdf.GetPageCount());
	}
}
