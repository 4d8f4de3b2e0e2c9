/*
 * An Android activity run by the B4A runtime. It builds a process-wide BA once, waits until its
 * root layout has a size, then raises activity_create and activity_resume to the subs at the end
 * of the class. Those subs show main's version text, open the notice screen once when main flags
 * it, and start one screen per button. Static mostCurrent tracks the live instance;
 * afterFirstLayout, onPause and ResumeMessage compare against it so a replaced instance raises no
 * events. Each pause saves settings through statemanager.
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

// The main menu that main opens: layout MenuPrincipal (placed by LS_menuprincipal), with the version in its corner.
public class menuprincipal extends Activity implements B4AActivity{
	public static menuprincipal mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the root layout has a width,
	 * so create is raised only once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the process's first activity_create, which receives it as FirstTime; cleared
	 * right after.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * Set on pause unless the activity is finishing. A later onCreate finishes that older
	 * instance, so only one menu remains.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause keeps the process BA unpaused and leaves mostCurrent set.
	 */
	public static boolean dontPause;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			// Built only once per process and kept across new instances; the device density for
			// layout scaling is set at the same time.
			processBA = new BA(this.getApplicationContext(), null, null, "com.quavivo", "com.quavivo.menuprincipal");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		} else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (menuprincipal).");
				p.finish();
			}
		}
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Clears the shared activity BA until afterFirstLayout supplies the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// When startFromActivity returns true, the layout wait begins after 5 ms; otherwise wl
		// stays with the starter helper, which received it.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// Width stays 0 until Android has measured the layout, so this polls every 5 ms.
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
		// The instance may have been replaced while waiting; only the current one builds its BA
		// and raises events.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavivo", "com.quavivo.menuprincipal");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		anywheresoftware.b4a.Msgbox.isDismissing = false;
		// Main's process globals are initialized before this module's globals and the create
		// event, since the create sub reads main._versionname.
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (menuprincipal) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create sub can lead to this instance being replaced, so resume is raised only if it
		// is still current.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (menuprincipal) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	public static Class<?> getObject() {
		return menuprincipal.class;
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
		if (_activity == null || this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
		// UserClosed is isFinishing(): true when the activity is closing, false when it only goes
		// to the background.
		BA.LogInfo("** Activity (menuprincipal) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}
		// A finishing instance is not remembered, so the next onCreate has nothing to finish.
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
		// On the first resume activityBA is still null and afterFirstLayout raises that resume
		// itself, so only later resumes post a ResumeMessage.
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
			// Dropped if this instance paused or another one became current before the handler ran
			// it.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (menuprincipal) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
		}
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	public static void initializeProcessGlobals() {
		try {
			// Calls the package's main class by reflection; any failure is rethrown unchecked.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These view wrappers are recreated empty by _globals for each new instance, before the layout
 * loads.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelversaoborda = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelversao = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelavisofundo = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelaviso = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webviewaviso = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewaviso = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelcarregando = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelinfofundo = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelinfo = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webviewinfo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewinfofechar = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("MenuPrincipal",mostCurrent.activityBA);
mostCurrent._labelversao.setText(BA.ObjectToCharSequence(""+main._versionname));
mostCurrent._labelversao.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._labelversaoborda.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 // opened through a notification's button: the notice it announced is shown
if (main._openedbynotification) { 
// The flag is cleared before the notice screen starts, so a later create of this menu does not
// open it again.
main._openedbynotification = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(aviso.getObject()));
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Runs on every pause, whether the user closed the screen or it only went to the background.
statemanager._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _btnbuscarplacas_click() throws Exception{
// Each button sub only starts its screen and passes nothing to it.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(buscar_placas.getObject()));
return "";
}
public static String  _btncamera_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(camera.getObject()));
return "";
}
public static String  _btnconfig_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(config.getObject()));
return "";
}
public static String  _btnmensagens_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(painelaviso.getObject()));
return "";
}
public static String  _btnplacasveiculos_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(placasveiculos.getObject()));
return "";
}
public static String  _btnvelocidade_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(velocidade.getObject()));
return "";
}
public static String  _globals() throws Exception{
// Runs from initializeGlobals for each new instance before activity_create, so the wrappers exist
// when the layout loads.
mostCurrent._panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labelversaoborda = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelversao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelavisofundo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelaviso = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._webviewaviso = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._imageviewaviso = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._labelcarregando = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelinfofundo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelinfo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._webviewinfo = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._imageviewinfofechar = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
