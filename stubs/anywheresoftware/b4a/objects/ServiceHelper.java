// Stand-in for the B4A runtime's ServiceHelper: a service's foreground state, and the starter service that runs before other modules.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	public void StopForeground(int id) {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	/** The starter service runs first; what other modules start before it has run waits in a queue. */
	public static class StarterHelper {
		private static boolean starterRan;
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

		private static Class<?> starter(Context context) {
			try {
				return Class.forName(context.getPackageName() + ".starter");
			} catch (ClassNotFoundException e) {
				return null;
			}
		}

		private static boolean ready(Context context) {
			if (starterRan)
				return true;
			Class<?> s = starter(context);
			if (s == null)
				return true;
			context.startService(new Intent(context, s));
			return false;
		}

		/** True when the activity may go on; else it goes on once the starter has run. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b4j) {
			if (ready(activity.getApplicationContext()))
				return true;
			waiting.add(waitForLayout);
			return false;
		}

		public static boolean startFromServiceCreate(BA processBA, boolean b4j) {
			if (processBA.className.endsWith(".starter"))
				return true;
			return ready(processBA.context);
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (!starterRan && !processBA.className.endsWith(".starter"))
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waiting.add(r);
		}

		public static void removeWaitForLayout() {
		}

		/** Called by the starter once its start has been handled: runs what waited for it. */
		public static void runWaitForLayouts() {
			starterRan = true;
			ArrayList<Runnable> list = new ArrayList<Runnable>(waiting);
			waiting.clear();
			for (Runnable r : list)
				BA.handler.post(r);
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper w = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(intent);
			return w;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
			context.startService(intent);
		}
	}
}
