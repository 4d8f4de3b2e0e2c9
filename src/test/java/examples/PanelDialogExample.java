/*
 * Shows paneldialog's panel on the Host activity's root layout and checks its parent, bounds,
 * title text and title colour.
 */
package examples;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;

import com.quavivo.paneldialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** paneldialog shows its panel at the given place and size, with the title. */
@RunWith(RobolectricTestRunner.class)
public class PanelDialogExample {
	@Test
	public void example() throws Exception {
		BA ba = Host.start(PanelDialogExample.class);
		paneldialog pd = new paneldialog();
		pd._initialize(ba);
		// The first four arguments act as left, top, width and height: 20 + 280 = 300 and 40 + 160
		// = 200 give the right and bottom edges asserted below.
		pd._showpanel(20, 40, 280, 160, "Aviso", Colors.Yellow, 18);
		// Layout must run before the positions can be read; without it the bounds are still zero.
		Host.idle();
		View panel = pd._panel1.getObject();
		// The title is read as the panel's first child.
		TextView title = (TextView) pd._panel1.getObject().getChildAt(0);
		System.out.println("panel at " + panel.getLeft() + "," + panel.getTop() + " size " + panel.getWidth() + "x" + panel.getHeight()
				+ ", title: " + title.getText() + " (" + title.getTextSize() + "px)");
		assertEquals(ba.vg, panel.getParent());
		assertEquals("20,40,300,200", panel.getLeft() + "," + panel.getTop() + "," + panel.getRight() + "," + panel.getBottom());
		assertEquals("Aviso", title.getText().toString());
		assertEquals(Colors.Yellow, title.getCurrentTextColor());
	}
}
