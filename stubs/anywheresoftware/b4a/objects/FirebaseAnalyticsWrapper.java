// Stand-in for the B4A FirebaseAnalytics library: records the events sent, nothing leaves the device.
package anywheresoftware.b4a.objects;

import java.util.ArrayList;

import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseAnalyticsWrapper {
	/** The events sent, each as {name, parameters (java.util.Map)}. */
	public static final ArrayList<Object[]> events = new ArrayList<Object[]>();
	private boolean initialized;

	public void Initialize() {
		initialized = true;
	}

	public boolean IsInitialized() {
		return initialized;
	}

	public void SendEvent(String name, Map parameters) {
		events.add(new Object[] {name, parameters == null || !parameters.IsInitialized() ? null : parameters.getObject()});
	}
}
