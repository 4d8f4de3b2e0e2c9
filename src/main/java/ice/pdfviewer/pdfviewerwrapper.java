/*
 * Wraps a PagesView so a B4A app can display PDF documents. init must run first: it extracts a
 * native library from a zipped asset into internal storage when absent, loads it, creates the view
 * and keeps the screen on. getpdf or getpdf2 then opens a document and gives the view a pages
 * provider built on it. Page count, bitmaps, search and scrolling all go through that pdf and
 * provider, so they need a loaded document. findOnPage stores its matches in fResult and in the
 * view, and scrollToFindResult then moves between them.
 */
package ice.pdfviewer;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import cx.hell.android.lib.pagesview.FindResult;
import cx.hell.android.lib.pagesview.PagesProvider;
import cx.hell.android.lib.pagesview.PagesView;
import cx.hell.android.lib.pagesview.Tile;
import cx.hell.android.lib.pdf.PDF;
import cx.hell.android.pdfview.PDFPagesProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@BA.Author("ExampleAuthor")
@BA.Version(1.12f)
@BA.ShortName("PDFViewer")
public class pdfviewerwrapper extends ViewWrapper<cx.hell.android.lib.pagesview.PagesView> {
	PDF pdf = null;
	PagesProvider pagesProvider;
	BA mba = null;
	final static private String tag = "B4A";
	List<FindResult> fResult = null;

	/**
	 * Copies the "zf" asset into the internal cache, then unpacks it into internal storage; a
	 * failed copy is only printed, and unzip still runs on whatever the cache holds.
	 */
	private static void unzipso() {
		try {
			anywheresoftware.b4a.objects.streams.File.Copy(
					anywheresoftware.b4a.objects.streams.File.getDirAssets(),
					"zf",
					anywheresoftware.b4a.objects.streams.File.getDirInternalCache(),
					"zf");
		} catch (IOException e) {
			e.printStackTrace();
		}
		unzip(anywheresoftware.b4a.objects.streams.File
				.getDirInternalCache() + "/zf",
				anywheresoftware.b4a.objects.streams.File.getDirInternal());
	}

	@SuppressWarnings("rawtypes")
	private static boolean unzip(String zipFile, String location) {
		int size;
		int SIZE = 1024;
		byte[] buffer = new byte[SIZE];
		try {
			java.io.File f = new java.io.File(zipFile);
			new java.io.File(location).mkdir();
			mLog(location + " created");

			ZipFile zf = new ZipFile(f);
			ZipEntry ze;
			java.io.File nf;

			for (Enumeration entries = zf.entries(); entries
					.hasMoreElements();) {
				ze = (ZipEntry) entries.nextElement();
				nf = new java.io.File(location, ze.getName());
				// Parent folders are made for every entry, so a directory entry needs no further
				// work and only file entries are copied.
				nf.getParentFile().mkdirs();

				if (!ze.isDirectory()) {
					BufferedInputStream is = new BufferedInputStream(
							zf.getInputStream(ze));
					BufferedOutputStream fout = new BufferedOutputStream(
							new FileOutputStream(nf), SIZE);

					while ((size = is.read(buffer, 0, SIZE)) != -1)
						fout.write(buffer, 0, size);

					fout.flush();
					fout.close();
					is.close();
				}
			}
			zf.close();
		} catch (IOException e) {
			mLog("IOError :" + e);
			return false;
		}
		mLog("over");

		return true;
	}

	private static void mLog(String s) {
		// Writes to standard output rather than the Android log, with no newline added.
		System.out.print(s);
	}

	// Convert to View
	public void init(BA ba) {
		mba = ba;
		try {
			// Extraction happens only when libpdfview2.so is missing, so later runs reuse the copy
			// already in internal storage.
			if (!anywheresoftware.b4a.objects.streams.File.Exists(
					anywheresoftware.b4a.objects.streams.File.getDirInternal(),
					"libpdfview2.so")) {
				Log.i("B4A", "copy lib");
				unzipso();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Loads by absolute path, which is why this comes after extraction: the file must exist
		// first.
		System.load(anywheresoftware.b4a.objects.streams.File
				.getDirInternal() + "/libpdfview2.so");
		setObject(new PagesView(mba.activity));
		// The screen stays on until finalize clears this flag.
		mba.activity.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.Initialize(ba, "");
	}

	public void getpdf(String fname) {
		java.io.File f = new java.io.File(fname);
		// Replaces any earlier document, and a fresh provider is built so the view renders the new
		// file.
		pdf = new PDF(f, 2);
		setpagesProvider();
	}

	public void getpdf2(String fname, String pass) {
		java.io.File f = new java.io.File(fname);
		pdf = new PDF(f, 2, pass);
		setpagesProvider();
	}

	private void setpagesProvider() {
		pagesProvider = new PDFPagesProvider(ba.activity,
				pdf, false, false, true);
		getObject().setPagesProvider(pagesProvider);
	}

	public Boolean isValid() {
		// pdf starts null, so getpdf or getpdf2 must run before this.
		return pdf.isValid();
	}

	public int GetPageCount() {
		return pagesProvider.getPageCount();
	}

	public Bitmap getPageBitmap(int page, int srcx, int srcy, int srcw,
			int srch, int dstw, int dsth) {
		// The Tile names a source rectangle on the page and the output size; the provider renders
		// the bitmap.
		Tile t = new cx.hell.android.lib.pagesview.Tile(page, srcx, srcy, srcw,
				srch, dstw, dsth);
		return pagesProvider.getPageBitmap(t);
	}

	public void scrollToPage(int pageno) {
		getObject().scrollToPage(pageno);
		// Forces a redraw at the new position.
		getObject().invalidate();
	}

	/** Runs on the finalizer thread: the window is changed on the UI thread, and pdf is null when no document was loaded. */
	@Override
	public void finalize() {
		final android.app.Activity activity = ba.activity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
		if (pdf != null)
			pdf.finalize();
	}

	public int findOnPage(final String query, final int pageno) {
		// Returns -1 when scrolling to the first match throws, otherwise the number of matches.
		fResult = pdf.findOnPage(pageno, query);
		getObject().setFindResults(fResult);
		try {
			getObject().scrollToFindResult(0);
		} catch (Exception e) {
			return -1;
		}
		return fResult.size();
	}

	public void scrollToFindResult(final int i) {
		try {
			getObject().scrollToFindResult(i);
		} catch (Exception e) {
			// A failed scroll is only logged, leaving the view where it was.
			Log.i(tag, "Error scrollToFindResult:" + i);
		}
	}

	public void zoom(final float zoom) {
		getObject().zoom(zoom);
	}

}
