// Stand-in for the BetterDialogs library: the parameters of a custom dialog (the app builds them; nothing here shows them).
package flm.b4a.betterdialogs;

import android.view.View;

public class BetterDialogs {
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
