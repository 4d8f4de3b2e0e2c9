// Stand-in for the B4A runtime's Msgbox: keeps track of the dialogs that the runtime shows.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	static final ArrayList<Dialog> dialogs = new ArrayList<Dialog>();

	public static void track(Dialog d) {
		dialogs.add(d);
	}

	public static void dismiss(boolean onlyProgress) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(dialogs)) {
			if (!onlyProgress || d instanceof android.app.ProgressDialog) {
				if (d.isShowing())
					d.dismiss();
				dialogs.remove(d);
			}
		}
		isDismissing = false;
	}
}
