// Stand-in for the B4A runtime's ActivityWrapper: the activity's root panel, with its title, intent and finish.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String name) {
		this.ba = ba;
		this.eventName = name;
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String name) {
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public IntentWrapper GetStartingIntent() {
		IntentWrapper w = new IntentWrapper();
		w.setObject(ba.activity.getIntent());
		return w;
	}
}
