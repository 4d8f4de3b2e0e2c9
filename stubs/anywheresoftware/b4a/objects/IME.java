// Stand-in for the B4A runtime's IME: shows and hides the soft keyboard; the height-changed event is registered but never raised.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
	public void Initialize(String eventName) {
	}

	public void AddHeightChangedEvent(BA ba) {
	}

	public void HideKeyboard(BA ba) {
		Activity a = ba.getActivity();
		if (a == null)
			return;
		View focus = a.getCurrentFocus();
		View v = focus != null ? focus : a.getWindow().getDecorView();
		imm(a).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public void ShowKeyboard(View view) {
		view.requestFocus();
		imm(view.getContext()).showSoftInput(view, 0);
	}

	private static InputMethodManager imm(Context c) {
		return (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
