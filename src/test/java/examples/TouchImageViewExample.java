package examples;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.jalmevik.b4a.touchimageview.TouchImageView;

/** TouchImageView: a picture zoomed with two fingers, panned with one, and tapped. */
@RunWith(RobolectricTestRunner.class)
public class TouchImageViewExample {
	static String event;

	@Test
	public void example() throws Exception {
		BA ba = Host.start(TouchImageViewExample.class);
		TouchImageView tiv = new TouchImageView(ba, "Tiv");
		tiv.setMaxScale(4);
		ba.vg.addView(tiv, new BALayout.LayoutParams(0, 0, 400, 400));
		tiv.setImageDrawable(new BitmapDrawable(tiv.getResources(), Common.LoadBitmapResize(File.getDirAssets(), "tb_ligado.png", 320, 160, true).getObject()));
		Host.idle();
		// two fingers 40px apart spread to 80px: zoom x2 about their midpoint (120, 80)
		Host.touch(tiv, 0, MotionEvent.ACTION_DOWN, 100, 80);
		Host.touch(tiv, 10, MotionEvent.ACTION_POINTER_DOWN, 100, 80, 140, 80);
		Host.touch(tiv, 20, MotionEvent.ACTION_MOVE, 80, 80, 160, 80);
		Host.touch(tiv, 30, MotionEvent.ACTION_POINTER_UP, 80, 80, 160, 80);
		Host.touch(tiv, 40, MotionEvent.ACTION_UP, 80, 80);
		// one finger drags by (40, 30)
		Host.touch(tiv, 100, MotionEvent.ACTION_DOWN, 200, 200);
		Host.touch(tiv, 110, MotionEvent.ACTION_MOVE, 240, 230);
		Host.touch(tiv, 120, MotionEvent.ACTION_UP, 240, 230);
		System.out.println("scale " + tiv.getScaleX() + ", image at " + tiv.getDestRect().getObject());
		// a tap at (100, 100) of the view
		Host.touch(tiv, 200, MotionEvent.ACTION_DOWN, 100, 100);
		Host.touch(tiv, 250, MotionEvent.ACTION_UP, 100, 100);
		assertEquals(2f, tiv.getScaleX(), 1e-4);
		assertEquals("click 89,74", event);
	}

	/** Sub Tiv_Click (X As Int, Y As Int): the touched pixel of the picture */
	public static void _tiv_click(int x, int y) {
		event = "click " + x + "," + y;
		System.out.println("Tiv_Click: " + x + ", " + y);
	}
}
