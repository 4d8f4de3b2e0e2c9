// Stand-in for the B4A FirebaseNotifications library: turns a received message intent into <event>_MessageArrived; records topics.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedHashSet;
import java.util.Set;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseNotificationsService {
	/** The action of the intents that carry a message; its extras are the message's data. */
	public static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";

	public static class FirebaseMessageWrapper {
		/** Topics subscribed to, in order. */
		public static final Set<String> topics = new LinkedHashSet<String>();
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** Raises <event>_messagearrived(message) when the intent carries a message; returns whether it did. */
		public boolean HandleIntent(Intent intent) {
			if (intent == null || !ACTION_MESSAGE.equals(intent.getAction()))
				return false;
			RemoteMessageWrapper m = new RemoteMessageWrapper();
			m.setObject(intent.getExtras() == null ? new Bundle() : intent.getExtras());
			ba.raiseEvent2(this, true, eventName + "_messagearrived", false, m);
			return true;
		}

		public void SubscribeToTopic(String topic) {
			topics.add(topic);
		}
	}

	public static class RemoteMessageWrapper extends AbsObjectWrapper<Bundle> {
		/** The message's data: the extras of its intent. */
		public Map GetData() {
			Map m = new Map();
			m.Initialize();
			Bundle b = getObject();
			for (String key : b.keySet())
				m.Put(key, b.get(key));
			return m;
		}
	}
}
