package com.quavivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app as the host would: launches what it starts, lets time pass, and resets the modules' process state between tests. */
public final class AppRunner {
	public final List<Activity> activities = new ArrayList<Activity>();
	public final List<Service> services = new ArrayList<Service>();
	/** What the app asked other apps to show (store pages, the browser, system settings). */
	public final List<Intent> external = new ArrayList<Intent>();

	public AppRunner() {
		reset();
	}

	/** Sets the modules' static state back to what a new process has. */
	public static void reset() {
		try {
			String[] names = new File(main.class.getResource("main.class").toURI()).getParentFile().list();
			for (String n : names) {
				if (!n.endsWith(".class") || n.contains("$"))
					continue;
				Class<?> c = Class.forName("com.quavivo." + n.substring(0, n.length() - 6));
				set(c, "processBA", null);
				set(c, "mostCurrent", null);
				set(c, "previousOne", null);
				set(c, "isFirst", true);
				set(c, "afterFirstLayout", false);
				set(c, "processGlobalsRun", false);
				set(c, "firstTime", true);
			}
			Class<?> starter = Class.forName("anywheresoftware.b4a.objects.ServiceHelper$StarterHelper");
			set(starter, "starterRan", false);
			((Collection<?>) field(starter, "waiting").get(null)).clear();
			((java.util.Map<?, ?>) field(anywheresoftware.b4a.BA.class, "waiting").get(null)).clear();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Field field(Class<?> c, String name) throws NoSuchFieldException {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static void set(Class<?> c, String name, Object value) throws IllegalAccessException {
		try {
			Field f = field(c, name);
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()))
				f.set(null, value);
		} catch (NoSuchFieldException e) {
			// the module has no such state
		}
	}

	public static ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	/** Launches an activity with the given intent, then follows what it starts. */
	public Activity launch(Intent intent) {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent), intent).setup();
		activities.add(c.get());
		follow(Duration.ofMillis(100));
		return c.get();
	}

	public Activity launch(Class<? extends Activity> cls) {
		return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Lets the given time pass, starting the services and activities of this app that were started meanwhile. */
	public void follow(Duration time) {
		Duration step = Duration.ofMillis(50);
		for (Duration passed = Duration.ZERO; passed.compareTo(time) <= 0; passed = passed.plus(step)) {
			shadowOf(Looper.getMainLooper()).idleFor(step);
			startPending();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets real time pass for the app's background threads while the looper runs, until done (about 10 s at most); tells whether it is. */
	public boolean await(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			follow(Duration.ofMillis(50));
		}
		return done.getAsBoolean();
	}

	/** Waits (5 s at most each) for the threads whose name starts so, then runs what they handed to the main thread. */
	public void join(String threadName) {
		try {
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getName().startsWith(threadName))
					t.join(5000);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		follow(Duration.ofMillis(100));
	}

	@SuppressWarnings("unchecked")
	private void startPending() {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent i;
		while ((i = app().getNextStartedService()) != null) {
			if (i.getComponent() == null || !i.getComponent().getPackageName().equals(pkg))
				continue;
			try {
				Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
				Service s = Robolectric.buildService(c, i).create().startCommand(0, 1).get();
				services.add(s);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		while ((i = app().getNextStartedActivity()) != null) {
			if (i.getComponent() == null || !i.getComponent().getPackageName().equals(pkg)) {
				external.add(i);
				continue;
			}
			activities.add(Robolectric.buildActivity(activityClass(i), i).setup().get());
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A port on this machine that nothing listens on. */
	public static int closedPort() throws IOException {
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return s.getLocalPort();
		}
	}

	/** The last activity of the given class that was launched. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T last(Class<T> cls) {
		for (int k = activities.size() - 1; k >= 0; k--)
			if (cls.isInstance(activities.get(k)))
				return (T) activities.get(k);
		return null;
	}
}
