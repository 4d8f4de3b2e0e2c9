// Stand-in for the B4A runtime's BA: the module context that loads a module's subs and raises its events.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static String packageName;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	/** Waiting resumable subs, by lower case event name. */
	static final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<String, ArrayList<Object[]>>();

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final String className;
	public final SharedProcessBA sharedProcessBA;
	public final BA processBA;
	public HashMap<String, Method> htSubs;
	public Service service;
	public final Object eventsTarget;
	private Exception lastException;

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this(context, vg, processBA, context instanceof Service ? SharedProcessBA.ModuleType.SERVICE : SharedProcessBA.ModuleType.ACTIVITY, className);
	}

	public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
		init(context);
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.className = className;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA(type) : processBA.sharedProcessBA;
		this.eventsTarget = null;
	}

	/** The context of one instance of a class module. */
	public BA(BA parent, Object instance, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity != null ? parent.activity : parent.findActivity();
		this.vg = parent.vg;
		this.className = className;
		this.processBA = null;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.htSubs = htSubs;
		this.eventsTarget = instance;
	}

	private static void init(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (applicationContext != app) {
			applicationContext = app;
			packageName = app.getPackageName();
		}
	}

	private Activity findActivity() {
		WeakReference<BA> ref = sharedProcessBA.activityBA;
		BA a = ref == null ? null : ref.get();
		return a == null ? null : a.activity;
	}

	/** The activity that dialogs of this module are shown on. */
	public Activity getActivity() {
		return activity != null ? activity : findActivity();
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<String, Method>();
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	private BA owner() {
		return processBA != null ? processBA : this;
	}

	public boolean subExists(String sub) {
		BA o = owner();
		return o.htSubs != null && o.htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.isActivityPaused = value;
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
		return null;
	}

	public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissing, params);
			}
		});
		return null;
	}

	/** Resumes a sub that waits for this event, or else calls the module's sub of that name. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		String name = event.toLowerCase(cul);
		if (resumeWaiting(name, sender, params))
			return null;
		BA o = owner();
		if (o.eventsTarget == null && !allowDuringPause && o.isActivityPaused() && o.sharedProcessBA.moduleType == SharedProcessBA.ModuleType.ACTIVITY)
			return null;
		Method m = o.htSubs == null ? null : o.htSubs.get(name);
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + name + " was not found.");
			return null;
		}
		Object previous = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(o.eventsTarget, convert(m.getParameterTypes(), params == null ? new Object[0] : params));
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(previous);
		}
	}

	static boolean resumeWaiting(String name, Object sender, Object[] params) {
		ArrayList<Object[]> list = waiting.get(name);
		if (list == null)
			return false;
		for (int i = 0; i < list.size(); i++) {
			Object[] w = list.get(i);
			Object filter = w[2];
			if (filter instanceof ObjectWrapper)
				filter = ((ObjectWrapper<?>) filter).getObjectOrNull();
			if (filter == null || filter == sender) {
				list.remove(i);
				ResumableSub rs = (ResumableSub) w[1];
				try {
					rs.resume((BA) w[0], params == null ? new Object[0] : params);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
				return true;
			}
		}
		return false;
	}

	/** Resumes the sub that waits for this event from this sender, if any. */
	public static boolean resumeWaitingFor(String event, Object sender, Object... params) {
		return resumeWaiting(event.toLowerCase(cul), sender, params);
	}

	/** Registers a resumable sub that waits for an event, optionally from one sender only. */
	public static void addWaiting(String event, BA ba, ResumableSub rs, Object senderFilter) {
		String name = event.toLowerCase(cul);
		ArrayList<Object[]> list = waiting.get(name);
		if (list == null)
			waiting.put(name, list = new ArrayList<Object[]>());
		list.add(new Object[] {ba, rs, senderFilter});
	}

	private static Object[] convert(Class<?>[] types, Object[] params) {
		Object[] out = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Object p = i < params.length ? params[i] : null;
			Class<?> t = types[i];
			if (ObjectWrapper.class.isAssignableFrom(t) && !(t.isInstance(p))) {
				try {
					@SuppressWarnings("unchecked")
					AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) t.getDeclaredConstructor().newInstance();
					w.setObject(p instanceof ObjectWrapper ? ((ObjectWrapper<?>) p).getObjectOrNull() : p);
					p = w;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			} else if (t == int.class || t == Integer.class)
				p = p == null ? 0 : (int) ObjectToNumber(p);
			else if (t == long.class || t == Long.class)
				p = p == null ? 0L : (long) ObjectToNumber(p);
			else if (t == double.class || t == Double.class)
				p = p == null ? 0d : ObjectToNumber(p);
			else if (t == float.class || t == Float.class)
				p = p == null ? 0f : (float) ObjectToNumber(p);
			else if (t == boolean.class || t == Boolean.class)
				p = p != null && ObjectToBoolean(p);
			else if (t == String.class && p != null && !(p instanceof String))
				p = ObjectToString(p);
			out[i] = p;
		}
		return out;
	}

	public void setLastException(Exception e) {
		owner().lastException = e;
		if (e != null)
			Log.w("B4A", "LastException", e);
	}

	public Exception getLastException() {
		return owner().lastException;
	}

	/** No module of the app starts an activity for a result. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static void Log(String msg) {
		Log.i("B4A", msg);
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		if (o instanceof ObjectWrapper)
			return String.valueOf(((ObjectWrapper<?>) o).getObjectOrNull());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
			return String.valueOf((long) d);
		String s = String.valueOf(d);
		return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
	}

	public static String NumberToString(float f) {
		return NumberToString((double) f);
	}

	public static String NumberToString(int i) {
		return String.valueOf(i);
	}

	public static String NumberToString(long l) {
		return String.valueOf(l);
	}

	public static String NumberToString(Number n) {
		return NumberToString(n.doubleValue());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		// Here any text other than true gives false, whereas B4A's own BA throws when the text is
		// neither true nor false.
		return Boolean.parseBoolean(String.valueOf(o).trim());
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		return String.valueOf(o).charAt(0);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		if (test instanceof Number) {
			double d = ((Number) test).doubleValue();
			for (int i = 0; i < values.length; i++)
				if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == d)
					return i;
			return -1;
		}
		for (int i = 0; i < values.length; i++)
			if (test != null && test.equals(values[i]))
				return i;
		return -1;
	}

	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getDeclaredFields()) {
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				f.setAccessible(true);
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName().startsWith("_") ? f.getName().substring(1) : f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Enum getEnumFromString(Class cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public static class SharedProcessBA {
		public enum ModuleType {ACTIVITY, CLASS, SERVICE, RECEIVER}

		public WeakReference<BA> activityBA;
		public boolean isActivityPaused = true;
		public final ModuleType moduleType;

		public SharedProcessBA(ModuleType type) {
			moduleType = type;
		}
	}

	/** A sub written as a state machine that can wait for events. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;
		public Object returnValue;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Author {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version {
		float value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName {
		String value();
	}
}
