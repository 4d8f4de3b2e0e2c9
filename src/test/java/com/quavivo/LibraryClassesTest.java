/*
 * Checks, under Robolectric, rules of the app's library classes that their example tests leave
 * out. It covers the touch image view's pinch limits, drag bounds and long-press pixel, the custom
 * message box's dialog parameters, and the PDF viewer wrapper's reuse and input checks. Each test
 * gets a fresh host from Host.start with this class. The static _tiv_click and _tiv_longclick
 * methods, named after the view's event prefix "tiv", receive the view's events and write them
 * into the shared event field, which start clears first.
 */
package com.quavivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import examples.Host;
import examples.PdfViewerExample;

import flm.b4a.betterdialogs.BetterDialogs;

import ice.pdfviewer.pdfviewerwrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.jalmevik.b4a.touchimageview.TouchImageView;

/** The library classes' rules beyond their examples (src/test/java/examples). */
@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest {
	/**
	 * The last click or long click as "click x,y" or "longclick x,y", or null when none came since
	 * start. It is static because the handlers that set it are static.
	 */
	static String event;
	BA ba;

	@Before
	public void start() {
		event = null;
		ba = Host.start(LibraryClassesTest.class);
	}

	/**
	 * Called on a click of the view made in picture. A test that expects no click asserts that
	 * event is still null.
	 */
	public static void _tiv_click(int x, int y) {
		event = "click " + x + "," + y;
	}

	public static void _tiv_longclick(int x, int y) {
		event = "longclick " + x + "," + y;
	}

	/**
	 * Puts a 400x400 view at the host's top left showing an asset bitmap loaded at 320x160.
	 * Host.idle lets the view lay out before any touch reaches it.
	 */
	private TouchImageView picture() throws Exception {
		TouchImageView tiv = new TouchImageView(ba, "tiv");
		ba.vg.addView(tiv, new BALayout.LayoutParams(0, 0, 400, 400));
		tiv.setImageDrawable(new BitmapDrawable(tiv.getResources(), Common.LoadBitmapResize(File.getDirAssets(), "tb_ligado.png", 320, 160, true).getObject()));
		Host.idle();
		return tiv;
	}

	/**
	 * A two-finger gesture starting at time t. The second finger lands from px right of the first,
	 * both move 30 px left while their gap becomes to, then both lift 10 ms apart. The zoom asked
	 * for is to/from, e.g. 40 to 160 is 4x.
	 */
	private static void pinch(TouchImageView tiv, long t, float x, float y, float from, float to) {
		Host.touch(tiv, t, MotionEvent.ACTION_DOWN, x, y);
		Host.touch(tiv, t + 10, MotionEvent.ACTION_POINTER_DOWN, x, y, x + from, y);
		Host.touch(tiv, t + 20, MotionEvent.ACTION_MOVE, x - 30, y, x - 30 + to, y);
		Host.touch(tiv, t + 30, MotionEvent.ACTION_POINTER_UP, x - 30, y, x - 30 + to, y);
		Host.touch(tiv, t + 40, MotionEvent.ACTION_UP, x - 30, y);
	}

	@Test
	public void pinchStaysBetweenMinAndMaxScale() throws Exception {
		TouchImageView tiv = picture();
		// the first finger lifted where it went down after a pinch: no click
		Host.touch(tiv, 0, MotionEvent.ACTION_DOWN, 100, 80);
		// The gap goes from 40 to 60, a 1.5x pinch. Both fingers end where they started, yet no
		// click may follow.
		Host.touch(tiv, 10, MotionEvent.ACTION_POINTER_DOWN, 100, 80, 140, 80);
		Host.touch(tiv, 20, MotionEvent.ACTION_MOVE, 100, 80, 160, 80);
		Host.touch(tiv, 30, MotionEvent.ACTION_POINTER_UP, 100, 80, 160, 80);
		Host.touch(tiv, 40, MotionEvent.ACTION_UP, 100, 80);
		assertNull(event);
		pinch(tiv, 50, 100, 80, 40, 160);
		// 160/40 asks for 4x but the scale reads 1.5, the upper bound.
		assertEquals(1.5f, tiv.getScaleX(), 1e-4);
		pinch(tiv, 100, 100, 80, 200, 20);
		// 20/200 asks for 0.1x and gives 0.5, the lower bound. Neither pinch raised a click.
		assertEquals(0.5f, tiv.getScaleX(), 1e-4);
		assertNull(event);
	}

	@Test
	public void dragKeepsPaddingOnScreenAndLongPressGivesPixel() throws Exception {
		TouchImageView tiv = picture();
		Host.touch(tiv, 0, MotionEvent.ACTION_DOWN, 100, 80);
		// A 1000 px drag to the left, far past the image's width.
		Host.touch(tiv, 10, MotionEvent.ACTION_MOVE, -900, 80);
		Host.touch(tiv, 20, MotionEvent.ACTION_UP, -900, 80);
		assertNull(event);
		// The image's right edge is held at 64 px instead of following the finger off screen.
		assertEquals(64, tiv.getDestRect().getObject().right);
		// Held for 300 ms with 5 px of drift, which counts as a long press and not a drag. The
		// handler gets a pixel of the shifted image, not the screen point 20,40.
		Host.touch(tiv, 100, MotionEvent.ACTION_DOWN, 20, 40);
		Host.touch(tiv, 400, MotionEvent.ACTION_UP, 25, 40);
		assertEquals("longclick 276,39", event);
	}

	@Test
	public void msgboxWithoutNegativeHasOnlyPositiveAndScrollingBody() throws Exception {
		msgboxcustom m = new msgboxcustom();
		m._initialize(ba);
		BetterDialogs.CustomDlgParams p = m._buildcustomdialogparams("T", "x", "OK", "", 300);
		// An empty negative text leaves no negative button at all.
		assertNull(p.negativeButton);
		assertEquals(300, p.bodyHeight);
		// The body is a ScrollView whose child is 70 dip taller than the 300 body height, so the
		// content has room to scroll.
		assertEquals(300 + Common.DipToCurrent(70), ((ScrollView) p.body).getChildAt(0).getLayoutParams().height);
	}

	@Test
	public void pdfViewerReusesItsLibraryAndRejectsNonPdf() throws Exception {
		pdfviewerwrapper first = new pdfviewerwrapper();
		first.init(ba);
		// finalized with no document loaded, the viewer lets the screen go off
		first.finalize();
		Host.idle();
		assertEquals(0, ba.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// zf is removed before the second viewer starts. Its init then does not write zf again, so
		// it reuses the library loaded by the first.
		File.Delete(File.getDirInternalCache(), "zf");
		pdfviewerwrapper pdf = new pdfviewerwrapper();
		pdf.init(ba);
		assertEquals(false, File.Exists(File.getDirInternalCache(), "zf"));
		File.WriteString(File.getDirInternal(), "a.txt", "not a pdf");
		pdf.getpdf(File.Combine(File.getDirInternal(), "a.txt"));
		// A text file is not valid, and its page count falls back to 0.
		assertEquals(false, pdf.isValid());
		assertEquals(0, pdf.GetPageCount());
		File.WriteString(File.getDirInternal(), "b.pdf", PdfViewerExample.TWO_PAGES);
		// getpdf2 takes a password as its second argument. The two-page example document opens
		// with it.
		pdf.getpdf2(File.Combine(File.getDirInternal(), "b.pdf"), "senha");
		assertEquals(2, pdf.GetPageCount());
		assertEquals(0, pdf.findOnPage("placa", 1));
	}
}
