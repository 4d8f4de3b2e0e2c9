/*
 * Reads the city from the row with linha=1 of config_sugerir in main's log database and puts it in
 * the progress label. It then posts a StartDownload request to downloadservice carrying _url, the
 * event prefix dd and this class as target. The subs named with that prefix, _dd_progress and
 * _dd_complete, rewrite the label with kilobytes and with the outcome. A pause the user caused
 * posts CancelDownload for the same URL. Create and resume run only after WaitForLayout sees a
 * sized root layout.
 */
package com.quavivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

// The streets download screen: asks downloadservice for the file and shows the progress and completion it reports.
public class downloadruas extends Activity implements B4AActivity{
	/**
	 * The static subs read the label through it, so they assume a current instance.
	 */
	public static downloadruas mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause keeps mostCurrent and does not mark the process paused.
	 */
	public static boolean dontPause;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Built once per process; a later creation instead finishes the instance remembered in
		// previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.quavivo", "com.quavivo.downloadruas");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		} else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (downloadruas).");
				p.finish();
			}
		}
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// Zero width means no layout yet, so the waiter retries every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	private void afterFirstLayout() {
		// Both this check and the one after activity_create drop an instance that another has
		// replaced.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavivo", "com.quavivo.downloadruas");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		anywheresoftware.b4a.Msgbox.isDismissing = false;
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (downloadruas) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (downloadruas) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	public static Class<?> getObject() {
		return downloadruas.class;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	@Override
	public void onPause() {
		super.onPause();
		// No pause is raised before the first layout, and so no CancelDownload can be sent for a
		// screen that never started its download.
		if (_activity == null || this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
		BA.LogInfo("** Activity (downloadruas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		anywheresoftware.b4a.Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		anywheresoftware.b4a.Msgbox.isDismissing = false;
		if (activityBA != null)
			BA.handler.post(new ResumeMessage(mostCurrent));
		processBA.runHook("onresume", this, null);
	}

	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;

		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}

		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (downloadruas) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
		}
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Read in _activity_create and reused in every progress and completion text.
 */
public static String _download_spncidade = "";
/**
 * Set in _process_globals; the same value goes out with StartDownload and CancelDownload, so both
 * name the same download.
 */
public static String _url = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblprogresso = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
downloadservice._downloaddata _dd = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
mostCurrent._activity.LoadLayout("Download",mostCurrent.activityBA);
 // the city of the street suggestion, the one config's btndownload shows
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._dblog.ExecQuery("SELECT cidade FROM config_sugerir WHERE linha=1"));
// Requires a row with linha=1, since position 0 is read without checking the count.
_cursor.setPosition((int) (0));
_download_spncidade = _cursor.GetString("cidade");
_cursor.Close();
mostCurrent._lblprogresso.setText(BA.ObjectToCharSequence("Baixando Logradouros de "+_download_spncidade));
// The record carries where to fetch (url), the prefix for the dd_ subs (EventName) and the module
// that owns them (Target).
_dd = new downloadservice._downloaddata();
_dd.Initialize();
_dd.url = _url;
_dd.EventName = "dd";
_dd.Target = downloadruas.getObject();
// Posted as a delayed call to the service's StartDownload with the record, not called directly.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(downloadservice.getObject()),"StartDownload",(Object)(_dd));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// userclosed is isFinishing() from onPause, so leaving by closing the screen cancels, while a
// pause without finishing posts no cancel.
if (_userclosed) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(downloadservice.getObject()),"CancelDownload",(Object)(_url));
 };
return "";
}
public static String  _dd_progress(long _downloadedbytes,long _totalbytes) throws Exception{
String _s = "";
// Bytes are shown as rounded kilobytes: 1536 bytes is 1.5, which Math.round turns into 2 KB.
_s = "Baixando Logradouros de "+_download_spncidade+": "+BA.NumberToString(Math.round(_downloadedbytes/(double)1024))+" KB";
// A total of 0 or less is treated as unknown, so only the downloaded amount shows; 1024 of 10240
// bytes reads "1 KB de 10 KB".
if (_totalbytes>0) { 
_s = _s+" de "+BA.NumberToString(Math.round(_totalbytes/(double)1024))+" KB";};
mostCurrent._lblprogresso.setText(BA.ObjectToCharSequence(_s));
return "";
}
public static String  _dd_complete(boolean _success) throws Exception{
// The same label shows either the finished city or a generic error; no detail of the failure is
// shown.
if (_success) { 
mostCurrent._lblprogresso.setText(BA.ObjectToCharSequence("Baixado Logradouros de "+_download_spncidade));
 }else {
mostCurrent._lblprogresso.setText(BA.ObjectToCharSequence("Erro ao baixar o arquivo."));
 };
return "";
}
public static String  _globals() throws Exception{
// Created in globals, which run before activity_create, so the label exists when the Download
// layout is loaded.
mostCurrent._lblprogresso = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
_download_spncidade = "";
 // the streets file on the app's server (a placeholder host: the run points it at this machine)
_url = "http://servidor.example/quavivo/logradouros.dtx";
return "";
}
}
