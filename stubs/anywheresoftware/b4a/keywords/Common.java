// Stand-in for the B4A runtime's Common: the language's keywords (dialogs, starting modules, waiting, conversions).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Process;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.Arrays;

/**
 * Implements the keywords on top of BA and Android. Dialogs are built with AlertDialog or
 * ProgressDialog and registered with Msgbox.track. Sleep, WaitFor and ReturnFromResumableSub
 * resume resumable subs through BA.handler. Modules are started by intent and reached through a
 * static processBA field of the module class. CallSubDelayed first starts a module that has no
 * processBA yet. It then checks every 50 ms, up to 100 times, before calling the sub, and drops
 * the call if the module never appears.
 */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	public static File File;
	public static DateTime DateTime;
	public static Colors Colors;
	public static Gravity Gravity;
	public static KeyCodes KeyCodes;
	public static Regex Regex;
	public static Bit Bit;
	public static final DialogResponse DialogResponse = null;
	public static final ApplicationWrapper Application = null;
	private static ProgressDialog progressDialog;

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static class ApplicationWrapper {
		public static String getLabelName() {
			Context c = BA.applicationContext;
			return String.valueOf(c.getPackageManager().getApplicationLabel(c.getApplicationInfo()));
		}
	}

	/** What WaitFor for "complete" receives: the resumable sub that was called. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	/**
	 * Only msg reaches the log here. line and color are ignored, while B4A passes them on to the
	 * IDE's log.
	 */
	public static void LogImpl(String line, String msg, int color) {
		BA.Log(msg);
	}

	private static float density() {
		return BA.applicationContext.getResources().getDisplayMetrics().density;
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * density());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) ((ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth() : BA.applicationContext.getResources().getDisplayMetrics().widthPixels) * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) ((ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight() : BA.applicationContext.getResources().getDisplayMetrics().heightPixels) * percent / 100);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return LayoutValues.current(ba);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		Activity a = ba.getActivity();
		if (a == null || a.isFinishing())
			return;
		progressDialog = new ProgressDialog(a);
		progressDialog.setMessage(text);
		progressDialog.show();
		Msgbox.track(progressDialog);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	/** Shows a dialog; the answer is raised as msgbox_result(DialogResponse) with the dialog as sender. */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		// icon is never used in this stub, unlike B4A, which shows it in the dialog.
		Activity a = ba.getActivity();
		if (a == null)
			return null;
		AlertDialog.Builder b = new AlertDialog.Builder(a).setMessage(message).setTitle(title).setCancelable(cancelable);
		final AlertDialog[] holder = new AlertDialog[1];
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				ba.raiseEvent2(holder[0], true, "msgbox_result", false, which);
			}
		};
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEvent2(holder[0], true, "msgbox_result", false, DialogResponse.CANCEL);
			}
		});
		holder[0] = b.create();
		holder[0].show();
		Msgbox.track(holder[0]);
		return holder[0];
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		BA.addWaiting(event, ba, rs, senderFilter);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
			}
		}, Math.max(0, ms));
	}

	/** Ends a resumable sub and raises "complete" for whoever waits for it. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		rs.completed = true;
		rs.returnValue = value;
		BA.handler.post(new Runnable() {
			public void run() {
				BA.resumeWaitingFor("complete", rs, value);
			}
		});
	}

	/**
	 * Empty in this stub: B4A's DoEvents processes waiting messages, while here it returns at once
	 * without processing any.
	 */
	public static void DoEvents() {
	}

	// Starting and calling modules.

	private static Class<?> moduleClass(Object component) {
		if (component instanceof Class)
			return (Class<?>) component;
		if (component instanceof String) {
			try {
				String name = (String) component;
				return Class.forName(name.contains(".") ? name : BA.packageName + "." + name.toLowerCase(BA.cul));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		return null;
	}

	private static Intent moduleIntent(Object component) {
		if (component instanceof IntentWrapper)
			return ((IntentWrapper) component).getObject();
		if (component instanceof Intent)
			return (Intent) component;
		return new Intent(BA.applicationContext, moduleClass(component));
	}

	public static void StartActivity(BA ba, Object component) {
		Intent i = moduleIntent(component);
		Activity a = ba.getActivity();
		if (a != null)
			a.startActivity(i);
		else
			BA.applicationContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void StartService(BA ba, Object component) {
		BA.applicationContext.startService(moduleIntent(component));
	}

	public static void StopService(BA ba, Object component) {
		BA.applicationContext.stopService(moduleIntent(component));
	}

	private static PendingIntent alarmIntent(Object component) {
		Class<?> c = moduleClass(component);
		Intent i = new Intent(BA.applicationContext, c);
		return PendingIntent.getService(BA.applicationContext, c.getName().hashCode(), i,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static void StartServiceAt(BA ba, Object component, long time, boolean duringSleep) {
		AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, alarmIntent(component));
	}

	public static void CancelScheduledService(BA ba, Object component) {
		AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarmIntent(component));
	}

	/** True when the module (activity or service) is not running in the foreground. */
	public static boolean IsPaused(BA ba, Object component) {
		BA target = processBAOf(moduleClass(component));
		return target == null || target.isActivityPaused();
	}

	static BA processBAOf(Class<?> c) {
		try {
			Field f = c.getField("processBA");
			return (BA) f.get(null);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Calls a sub of an activity, service or class instance; null when it can't be called. */
	private static Object callSub(Object component, String sub, Object... args) {
		BA target;
		if (component instanceof B4AClass)
			target = ((B4AClass) component).getBA();
		else
			target = processBAOf(moduleClass(component));
		if (target == null)
			return null;
		return target.raiseEvent2(null, true, sub, false, args);
	}

	private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object... args) {
		Class<?> c = component instanceof B4AClass ? null : moduleClass(component);
		if (c != null && processBAOf(c) == null) {
			// the module isn't running: start it, then call the sub once it is created
			if (android.app.Service.class.isAssignableFrom(c))
				StartService(ba, c);
			else
				StartActivity(ba, c);
			BA.handler.postDelayed(new Runnable() {
				int tries;

				public void run() {
					if (processBAOf(c) != null)
						callSub(component, sub, args);
					else if (++tries < 100)
						BA.handler.postDelayed(this, 50);
				}
			}, 50);
			return;
		}
		BA.handler.post(new Runnable() {
			public void run() {
				callSub(component, sub, args);
			}
		});
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callSubDelayed(ba, component, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callSubDelayed(ba, component, sub, arg1, arg2);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callSub(component, sub, arg1, arg2);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	/** Finishes the running activity of each of the app's activity modules, then kills the process (under Robolectric the process is the test JVM: the kill is recorded and the JVM goes on). */
	public static void ExitApplication() {
		android.content.pm.ActivityInfo[] activities;
		try {
			activities = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, android.content.pm.PackageManager.GET_ACTIVITIES).activities;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		for (android.content.pm.ActivityInfo ai : activities) {
			BA b;
			try {
				b = processBAOf(Class.forName(ai.name));
			} catch (ClassNotFoundException e) {
				continue;
			}
			BA a = b == null || b.sharedProcessBA.activityBA == null ? null : b.sharedProcessBA.activityBA.get();
			if (a != null && a.activity != null)
				a.activity.finish();
		}
		Process.killProcess(Process.myPid());
	}

	// Conversions and maths.

	public static String Chr(int code) {
		return String.valueOf((char) code);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static double Sqrt(double value) {
		return Math.sqrt(value);
	}

	public static long Round(double value) {
		return Math.round(value);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean grouping) {
		NumberFormat f = NumberFormat.getInstance(BA.cul);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(grouping);
		return f.format(number);
	}

	/**
	 * format is ignored in this stub, where a number always goes through BA.NumberToString. B4A
	 * applies the format of a smart string such as $1.2{x}$.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		if (value instanceof Number)
			return BA.NumberToString(((Number) value).doubleValue());
		return BA.ObjectToString(value);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		l.AddAll(Arrays.asList(array));
		return l;
	}

	public static Map createMap(Object[] keysValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysValues.length; i += 2)
			m.Put(keysValues[i], keysValues[i + 1]);
		return m;
	}

	// Pictures.

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		try (InputStream in = anywheresoftware.b4a.objects.streams.File.open(dir, file)) {
			b.Initialize2(in);
		}
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String file, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = LoadBitmap(dir, file);
		Bitmap bmp = b.getObject();
		if (keepAspectRatio) {
			float scale = Math.min(width / (float) bmp.getWidth(), height / (float) bmp.getHeight());
			width = Math.max(1, Math.round(bmp.getWidth() * scale));
			height = Math.max(1, Math.round(bmp.getHeight() * scale));
		}
		b.setObject(Bitmap.createScaledBitmap(bmp, width, height, true));
		return b;
	}

}
