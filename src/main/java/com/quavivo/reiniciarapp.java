/*
 * Restarts the app from a background service: each start arms a one-second timer, and its first
 * tick disables the timer, launches the package's main activity with a MAIN intent and exits the
 * current process. The Android lifecycle callbacks feed a static BA context, processBA, built on
 * the first onCreate in the process; it loads the sub table and runs main's process-globals setup,
 * then lifecycle steps are raised as named events that reach the static _service_* subs.
 * restartTimer is created in _process_globals and used in _service_start, so that setup must have
 * run first. The nested broadcast receiver turns a broadcast into a start of this service.
 */
package com.quavivo;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;

public class reiniciarapp extends Service {

    /**
     * Static, so one timer serves the whole process; _timerrestart_tick turns it off after its
     * first tick.
     */
    public static Timer restartTimer;
    
    /**
     * Hands out the service's class object so callers can refer to it by class, for example to
     * start it.
     */
    public static Class<?> getObject() {
        return reiniciarapp.class;
    }

    public static String  _service_create() throws Exception{

        return "";

    }

    public static String  _service_destroy() throws Exception{

        return "";

    }


    public static String  _process_globals() throws Exception{

        restartTimer=new Timer();//创建定时器restartTimer

        return "";

    }

    public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{

        // The event name TimerRestart ties each tick to _timerrestart_tick.
        restartTimer.Initialize(processBA,"TimerRestart",1000);//绑定定时器事件，1000ms触发一次tick事件

        restartTimer.setEnabled(true);//启用定时器


        return "";

    }

    public static String  _timerrestart_tick() throws Exception{

        // Turning the timer off first means only one restart is attempted even if exiting takes
        // longer than the interval.
        restartTimer.setEnabled(false);//停用定时器


        anywheresoftware.b4a.objects.IntentWrapper i=new anywheresoftware.b4a.objects.IntentWrapper();//创建意图对象

        i.Initialize("android.intent.action.MAIN",""); //启动app

        // The leading dot makes the class relative to the package. For package com.quavivo this
        // gives "com.quavivo/.main", which is com.quavivo.main.
        i.SetComponent(BA.packageName+"/.main"); //指定主活动

        // The activity launch is requested before the exit because ExitApplication ends this
        // process, and nothing after it would run.
        Common.StartActivity(processBA, (i.getObject()));  //启动活动

        Common.ExitApplication(); //直接退出软件

        return "";

    }


    
    /**
     * Points at the live service instance; set in onCreate and cleared in onDestroy.
     */
    static reiniciarapp mostCurrent;
	/**
	 * Kept across service instances: onDestroy detaches it but does not discard it, so a later
	 * onCreate skips the setup block.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    
    @Override

    public void onCreate() {

        super.onCreate();

        mostCurrent = this;

        // Only the first creation in the process builds the context, runs main's
        // initializeProcessGlobals by reflection, loads the sub table and initializes
        // ServiceHelper.
        if (processBA == null) {

            processBA = new BA(this, null, null, "com.quavivo", "com.quavivo.reiniciarapp");

            if (BA.isShellModeRuntimeCheck(processBA)) {

                processBA.raiseEvent2(null, true, "SHELL", false);

            }

            try {

                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");

                c.getMethod("initializeProcessGlobals").invoke(null);

            } catch (Exception e) {

                // A reflection failure is rethrown unchecked, so onCreate fails instead of going
                // on with uninitialized globals.
                throw new RuntimeException(e);

            }

            processBA.loadHtSubs(this.getClass());

            ServiceHelper.init();

        }

        // Each new instance gets its own helper, and processBA.service is pointed at the current
        // instance.
        _service = new ServiceHelper(this);

        processBA.service = this;

        

        if (BA.isShellModeRuntimeCheck(processBA)) {

            processBA.raiseEvent2(null, true, "CREATE", true, "com.quavivo.reiniciarapp", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);

		}

        // When this returns false, service_create is not raised here; the runnable queued in
        // onStartCommand raises it later, just before handling the start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			

				processBA.setActivityPaused(false);

                BA.LogInfo("*** Service (reiniciarapp) Create ***");

                processBA.raiseEvent(null, "service_create");
            

        }

        processBA.runHook("oncreate", this, null);

					

    }

		@Override

		public void onStart(android.content.Intent intent, int startId) {

			// The older start callback is forwarded with zero flags and startId.
			onStartCommand(intent, 0, 0);

		}

		

    @Override

    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {

    	// If the helper accepts the runnable, it runs the start itself; otherwise a queued
    	// runnable raises service_create, handles the start, then clears the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {

            public void run() {

                handleStart(intent);

            }}))

			;

		else {

			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {

				public void run() {

					processBA.setActivityPaused(false);

                BA.LogInfo("** Service (reiniciarapp) Create **");

                processBA.raiseEvent(null, "service_create");

					handleStart(intent);

					ServiceHelper.StarterHelper.removeWaitForLayout();

				}

			});

		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});

		// START_NOT_STICKY asks the system not to recreate the service after killing it, which
		// suits a one-shot restart.
		return android.app.Service.START_NOT_STICKY;

    }

    @Override 

    public void onTaskRemoved(android.content.Intent rootIntent) {

       super.onTaskRemoved(rootIntent);

    }

    private void handleStart(android.content.Intent intent) {

    	BA.LogInfo("** Service (reiniciarapp) Start **");

    	// The start sub is looked up by name in the table loaded in onCreate; if it is absent, the
    	// start raises nothing.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");

    	if (startEvent != null) {

    		// A sub that takes a parameter receives the intent wrapped by handleStartIntent;
    		// _service_start takes an IntentWrapper, so this branch applies here.
    		if (startEvent.getParameterTypes().length > 0) {

    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);

    		}
            else {

                processBA.raiseEvent(null, "service_start");

            }

    	}

    }
    
	@Override
	public void onTimeout(int startId) {
		BA.LogInfo("** Service (reiniciarapp) Timeout **");
		// The timeout is delivered as a map whose StartId key holds the id passed in.
		anywheresoftware.b4a.objects.collections.Map t = new anywheresoftware.b4a.objects.collections.Map();
		t.Initialize();
		t.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", t);
	}

	@Override

    public void onDestroy() {

        super.onDestroy();

        BA.LogInfo("** Service (reiniciarapp) Destroy **");
		// Destroy is raised before the context is detached, so the destroy sub still runs with
		// processBA.service set.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;

		mostCurrent = null;

		// The context is marked paused rather than released, so a new onCreate can reuse it.
		processBA.setActivityPaused(true);

        processBA.runHook("ondestroy", this, null);

    }

    @Override

    public android.os.IBinder onBind(android.content.Intent intent) {

        return null;

    }

    /**
     * Relays a broadcast into a start of this service.
     */
    public static class reiniciarapp_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (reiniciarapp) OnReceive **");
            Intent in = new Intent(context, reiniciarapp.class);
            // The received intent rides along under the b4a_internal_intent extra; a null intent
            // adds no extra.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }

public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.quavivo.main _main = null;
public com.quavivo.codigo_infracao _codigo_infracao = null;
public com.quavivo.incluir _incluir = null;
public com.quavivo.aviso _aviso = null;
public com.quavivo.menuprincipal _menuprincipal = null;
public com.quavivo.comprepacote _comprepacote = null;
public com.quavivo.firebasemessaging _firebasemessaging = null;
public com.quavivo.sobre _sobre = null;
public com.quavivo.buscar_placas _buscar_placas = null;
public com.quavivo.camera _camera = null;
public com.quavivo.camera1 _camera1 = null;
public com.quavivo.checkversion _checkversion = null;
public com.quavivo.codigo_municipios _codigo_municipios = null;
public com.quavivo.comandos _comandos = null;
public com.quavivo.config _config = null;
public com.quavivo.configprazo _configprazo = null;
public com.quavivo.controle _controle = null;
public com.quavivo.downloadruas _downloadruas = null;
public com.quavivo.downloadservice _downloadservice = null;
public com.quavivo.etilometro _etilometro = null;
public com.quavivo.extensao _extensao = null;
public com.quavivo.fotos _fotos = null;
public com.quavivo.httputils2service _httputils2service = null;
public com.quavivo.incluir_digitar _incluir_digitar = null;
public com.quavivo.incluir_digitar_obs _incluir_digitar_obs = null;
public com.quavivo.isserveronline _isserveronline = null;
public com.quavivo.logon _logon = null;
public com.quavivo.menulocal _menulocal = null;
public com.quavivo.meu_local _meu_local = null;
public com.quavivo.notificacao _notificacao = null;
public com.quavivo.openplaystore _openplaystore = null;
public com.quavivo.painelaviso _painelaviso = null;
public com.quavivo.placasveiculos _placasveiculos = null;
public com.quavivo.restricoescnh _restricoescnh = null;
public com.quavivo.starter _starter = null;
public com.quavivo.statemanager _statemanager = null;
public com.quavivo.termo _termo = null;
public com.quavivo.velocidade _velocidade = null;
public com.quavivo.verfoto _verfoto = null;
public com.quavivo.widget _widget = null;
}
