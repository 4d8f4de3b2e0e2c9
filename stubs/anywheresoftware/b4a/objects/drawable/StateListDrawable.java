// Stand-in for the B4A runtime's StateListDrawable: a drawable per view state (a negative state means "not in that state").
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
	public static final int State_Focused = android.R.attr.state_focused;
	public static final int State_Enabled = android.R.attr.state_enabled;

	public void Initialize() {
		setObject(new android.graphics.drawable.StateListDrawable());
	}

	public void AddState(int state, Drawable drawable) {
		getObject().addState(new int[] {state}, drawable);
	}
}
