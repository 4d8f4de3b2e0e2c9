/*
 * Sets up the process's BA runtime and the first-run work of the app. onCreate builds processBA
 * once, running main's process globals and loading subs, then raises service_create when the
 * starter helper allows it. onStartCommand passes handleStart to the helper; handleStart raises
 * service_start and then lets waiting modules go on through runWaitForLayouts. _service_start
 * copies the encrypted database from the assets when it is missing, starts configprazo and
 * schedules notificacao for now.
 */
package com.quavivo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

// The starter service: runs before the first activity or service of the process, then lets them go on.
public class starter extends Service {
	static starter mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;

	public static Class<?> getObject() {
		return starter.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// A service recreated in the same process reuses processBA and skips this setup.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.quavivo", "com.quavivo.starter");
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		// The helper decides whether this create raises service_create and unpauses the BA.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (starter) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
		processBA.runHook("oncreate", this, null);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Old start callback, routed to onStartCommand with zero flags and a zero start id.
		onStartCommand(intent, 0, 0);
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}
		});
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// After the system kills the process, it does not recreate this service unless starts are
		// pending.
		return Service.START_NOT_STICKY;
	}

	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (starter) Start **");
		IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
		processBA.raiseEvent(null, "service_start", iw);
		// the activities and services that waited for the starter go on now
		ServiceHelper.StarterHelper.runWaitForLayouts();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		// Cleared so the BA keeps no reference to the destroyed service.
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
		processBA.runHook("ondestroy", this, null);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

public Common __c = null;
public static anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper _analytics = null;
public static String  _process_globals() throws Exception{
// Built with the process globals; Initialize is called only in _service_create.
_analytics = new anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper();
return "";
}
public static String  _service_create() throws Exception{
_analytics.Initialize();
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
 // the signs database (encrypted) comes from the assets on the first run
if (Common.File.Exists(Common.File.getDirInternal(),"controle.dtx.en")==Common.False) { 
try {
// Copied only when absent, so an existing internal file is kept.
Common.File.Copy(Common.File.getDirAssets(),"controle.dtx.en",Common.File.getDirInternal(),"controle.dtx.en");
 } 
       catch (Exception e5) {
			// A failed copy is stored as the last exception and logged; the services below still
			// start.
			processBA.setLastException(e5);
Common.LogImpl("","controle.dtx.en: "+e5.getMessage(),0);
 };
 };
 // the deadline reminder reschedules itself after this first start
Common.StartService(processBA,(Object)(configprazo.getObject()));
 // the message service is scheduled: its start cancels the schedule
Common.StartServiceAt(processBA,(Object)(notificacao.getObject()),Common.DateTime.getNow(),Common.True);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
