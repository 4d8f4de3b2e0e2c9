// Stand-in for the BetterDialogs library: the parameters of a custom dialog, and a real Android dialog built from them.
package flm.b4a.betterdialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;

public class BetterDialogs {
	/**
	 * Shows the title (titleHeight tall), the body (bodyWidth x bodyHeight) and the buttons in a row below. A button
	 * closes the dialog and raises msgbox_result(DialogResponse) with the dialog as sender, as Back does with CANCEL.
	 */
	public Object CustomDialogAsync(final BA ba, CustomDlgParams params) {
		final Dialog d = new Dialog(ba.getActivity());
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout box = new LinearLayout(d.getContext()), row = new LinearLayout(d.getContext());
		box.setOrientation(LinearLayout.VERTICAL);
		// a dark dialog, on which the light title and body texts that callers give stay readable
		box.setBackgroundColor(0xFF303030);
		box.addView(params.title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, params.titleHeight));
		box.addView(params.body, new LinearLayout.LayoutParams(params.bodyWidth, params.bodyHeight));
		View[] buttons = {params.positiveButton, params.negativeButton};
		final int[] answers = {Common.DialogResponse.POSITIVE, Common.DialogResponse.NEGATIVE};
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] == null)
				continue;
			final int answer = answers[i];
			buttons[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					d.dismiss();
					ba.raiseEvent2(d, true, "msgbox_result", false, answer);
				}
			});
			row.addView(buttons[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		box.addView(row);
		d.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface di) {
				ba.raiseEvent2(d, true, "msgbox_result", false, Common.DialogResponse.CANCEL);
			}
		});
		d.setContentView(box);
		d.show();
		Msgbox.track(d);
		return d;
	}

	public static class CustomDlgParams {
		public View title, body, positiveButton, negativeButton;
		public int titleHeight, bodyWidth, bodyHeight;

		public void Initialize() {
			title = body = positiveButton = negativeButton = null;
			titleHeight = bodyWidth = bodyHeight = 0;
		}

		public void setTitle(View v) {
			title = v;
		}

		public void setTitleHeight(int height) {
			titleHeight = height;
		}

		public void setDialogBody(View v) {
			body = v;
		}

		public void setBodyWidth(int width) {
			bodyWidth = width;
		}

		public void setBodyHeight(int height) {
			bodyHeight = height;
		}

		public void setPositiveButton(View v) {
			positiveButton = v;
		}

		public void setNegativeButton(View v) {
			negativeButton = v;
		}
	}
}
