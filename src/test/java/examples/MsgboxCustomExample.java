/*
 * Shows a custom dialog built from msgboxcustom's parameters, presses its negative button, and
 * checks that the answer came back through this class's _msgbox_result. Host.start registers this
 * class's underscore methods as the module's subs, so a raised Msgbox_Result event reaches the
 * static handler and stores its value in answer.
 */
package examples;

import static org.junit.Assert.assertEquals;

import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import com.quavivo.msgboxcustom;

import flm.b4a.betterdialogs.BetterDialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** msgboxcustom builds BetterDialogs' custom dialog parameters; the dialog is shown and its answer read. */
@RunWith(RobolectricTestRunner.class)
public class MsgboxCustomExample {
	/**
	 * The field is static because the stub BA invokes a module's subs with a null target, so only
	 * static methods can receive them.
	 */
	static int answer;

	@Test
	public void example() throws Exception {
		BA ba = Host.start(MsgboxCustomExample.class);
		msgboxcustom m = new msgboxcustom();
		m._initialize(ba);
		BetterDialogs.CustomDlgParams p = m._buildcustomdialogparams("Aviso", "Texto do aviso", "OK", "Cancelar", Common.DipToCurrent(200));
		android.app.Dialog d = (android.app.Dialog) new BetterDialogs().CustomDialogAsync(ba, p);
		// The title is the first child of a BALayout, and the body sits one level deeper:
		// ScrollView, then BALayout, then TextView.
		TextView title = (TextView) ((BALayout) p.title).getChildAt(0);
		TextView body = (TextView) ((BALayout) ((ScrollView) p.body).getChildAt(0)).getChildAt(0);
		System.out.println("showing: " + d.isShowing() + ", title: " + title.getText() + ", body: " + body.getText() + ", buttons: "
				+ ((TextView) p.positiveButton).getText() + " / " + ((TextView) p.negativeButton).getText());
		p.negativeButton.performClick(); // the user presses "Cancelar"
		// Runs whatever the click posted to the main looper, such as an event raised through BA's
		// handler, before the asserts.
		Host.idle();
		// The title is expected with four leading spaces in front of the text given.
		assertEquals("    Aviso", title.getText().toString());
		assertEquals(Common.DialogResponse.NEGATIVE, answer);
		assertEquals(false, d.isShowing());
	}

	/** Sub Msgbox_Result (Result As Int) */
	public static void _msgbox_result(int result) {
		answer = result;
		System.out.println("Msgbox_Result: " + result);
	}
}
