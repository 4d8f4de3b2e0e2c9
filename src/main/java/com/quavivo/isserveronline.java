/*
 * Runs an Android background service that downloads URLs through httpjob and reports each result
 * back to a caller. A caller fills a DownloadData and passes it to _startdownload. That method
 * refuses a URL already in flight or one lacking an http/https scheme; otherwise it records the
 * job in the shared _httpjobs map and starts it. When the job ends, _jobdone removes the entry
 * and, unless the placasveiculos module is paused, calls the caller's EventName_Complete sub with
 * True or False. Lifecycle callbacks go through the shared processBA, which raises service_create,
 * service_start and service_destroy; create takes a partial wake lock that destroy releases.
 */
package com.quavivo;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class isserveronline extends Service {

	//service variable
	static isserveronline mostCurrent;
	/**
	 * Recreated on every onCreate; _service_destroy reaches it through mostCurrent to stop
	 * foreground mode with id 1.
	 */
	private ServiceHelper serviceHelper;
	/**
	 * Shared by all instances in the process and built only by the first onCreate, so later
	 * instances reuse its loaded subs.
	 */
	public static BA processBA;


	//running Http jobs, keyed by url
	public static Map _httpjobs;
	/**
	 * Held as a partial lock from service_create until service_destroy, so the CPU keeps running
	 * while downloads are pending.
	 */
	public static Phone.PhoneWakeState _wakestate;
	/**
	 * Describes one request: the URL to fetch, plus the Target module and EventName whose
	 * EventName_Complete sub receives the boolean result. Initialize sets empty strings and a
	 * plain new Object as Target.
	 */
	public static class DownloadData{
		public boolean IsInitialized;
		public String url;
		public Object Target;
		public String EventName;
		public void Initialize() {
			IsInitialized = true;
			url = "";
			Target = new Object();
			EventName = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}public static class JobTag{
		/**
		 * JobTag is attached to each httpjob as its tag so that _jobdone can recover the caller's
		 * DownloadData. Initialize gives an empty DownloadData, a fresh counting stream and a zero
		 * Total.
		 */
		public boolean IsInitialized;
		public CountingStreams.CountingOutput CountingStream;
		public int Total;
		public DownloadData Data;
		public void Initialize() {
			IsInitialized = true;
			Data = new DownloadData();
			CountingStream = new CountingStreams.CountingOutput();
			Total = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}public Common __c = null;
	public dateutils _dateutils = null;
	/**
	 * References to other modules; all start null, and the only one read here is _placasveiculos,
	 * in _jobdone.
	 */
	public main _main = null;
	public codigo_infracao _codigo_infracao = null;
	public incluir _incluir = null;
	public aviso _aviso = null;
	public menuprincipal _menuprincipal = null;
	public comprepacote _comprepacote = null;
	public firebasemessaging _firebasemessaging = null;
	public sobre _sobre = null;
	public buscar_placas _buscar_placas = null;
	public camera _camera = null;
	public camera1 _camera1 = null;
	public checkversion _checkversion = null;
	public codigo_municipios _codigo_municipios = null;
	public comandos _comandos = null;
	public config _config = null;
	public configprazo _configprazo = null;
	public controle _controle = null;
	public downloadruas _downloadruas = null;
	public downloadservice _downloadservice = null;
	public etilometro _etilometro = null;
	public extensao _extensao = null;
	public fotos _fotos = null;
	public httputils2service _httputils2service = null;
	public incluir_digitar _incluir_digitar = null;
	public incluir_digitar_obs _incluir_digitar_obs = null;
	public logon _logon = null;
	public menulocal _menulocal = null;
	public meu_local _meu_local = null;
	public notificacao _notificacao = null;
	public openplaystore _openplaystore = null;
	public painelaviso _painelaviso = null;
	public placasveiculos _placasveiculos = null;
	public reiniciarapp _reiniciarapp = null;
	public restricoescnh _restricoescnh = null;
	public starter _starter = null;
	public statemanager _statemanager = null;
	public termo _termo = null;
	public velocidade _velocidade = null;
	public verfoto _verfoto = null;
	public widget _widget = null;
	/**
	 * Only builds the objects; _service_create must run afterwards to initialize the map before
	 * _startdownload puts into it.
	 */
	public static String _process_globals() throws Exception{
		_httpjobs = new anywheresoftware.b4a.objects.collections.Map();
		_wakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
		return "";
	}
	public static String _service_create() throws Exception{
		_httpjobs.Initialize();
		_wakestate.PartialLock(processBA);
		return "";
	}
	/**
	 * Reads serviceHelper through mostCurrent, so it must run while mostCurrent is still set;
	 * onDestroy raises this event before clearing it.
	 */
	public static String _service_destroy() throws Exception{
		mostCurrent.serviceHelper.StopForeground((int) (1));
		_wakestate.ReleasePartialLock();
		return "";
	}
	public static String _startdownload(isserveronline.DownloadData _d) throws Exception{
		httpjob _j = null;
		JobTag _jt = null;
		if (_httpjobs.ContainsKey((Object)(_d.url)) || anywheresoftware.b4a.keywords.Common.Not(_d.url.contains("http://") || _d.url.contains("https://"))) { 
			anywheresoftware.b4a.keywords.Common.LogImpl("860424194","Ignoring duplicate request.",0);
			if (true) return "";
		}
		_j = new httpjob();
		// The url is passed as the second argument, and _jobdone later removes the map entry by
		// the job's _jobname, so the two must match for the entry to be cleared.
		_j._initialize(processBA,_d.url,getObject());
		_jt = new JobTag();
		_jt.Initialize();
		// Replaces the empty DownloadData from Initialize with the caller's object, so the
		// callback target and event name travel with the job.
		_jt.Data = _d;
		_j._tag = _jt;
		_j._settimeout((int) (5000));
		_httpjobs.Put((Object)(_d.url),(Object)(_j));
		_j._download(_d.url);
		return "";
	}
	/**
	 * Does nothing; handleStart still passes it an IntentWrapper because it declares a parameter.
	 */
	public static String  _service_start(IntentWrapper _startingintent) throws Exception{
		return "";
	}
	/**
	 * Success and failure take the same route and differ only in the boolean passed and the logged
	 * error. The callback goes through CallSubDelayed2 and is skipped entirely while
	 * placasveiculos is paused, even when Target is another module.
	 */
	public static String  _jobdone(httpjob _j) throws Exception{
JobTag _jt = null;
_httpjobs.Remove(_j._jobname);
_jt = (JobTag)(_j._tag);
if (_j._success) { 
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._placasveiculos.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(_jt.Data.Target),_jt.Data.EventName+"_Complete",(Object)(anywheresoftware.b4a.keywords.Common.True));};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("860489734",_j._errormessage,0);
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._placasveiculos.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(_jt.Data.Target),_jt.Data.EventName+"_Complete",(Object)(anywheresoftware.b4a.keywords.Common.False));};
 };
return "";
}
@Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    public static Class<?> getObject() {
        return isserveronline.class;
    }
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// The first instance builds processBA and invokes main.initializeProcessGlobals by
		// reflection, turning any failure into a RuntimeException. It then loads this class's
		// subs, so that raiseEvent can find service_create and the other subs.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.quavivo", "com.quavivo.isserveronline");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        serviceHelper = new ServiceHelper(this);
        processBA.service = this;
		
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavivo.isserveronline", processBA, serviceHelper, Common.Density);
            
		}
        // If the starter logic does not allow service_create here, onStartCommand raises it later
        // from a queued runnable instead.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (isserveronline) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
		
		
		
        @Override
		public void onStart(Intent intent, int startId) {
			onStartCommand(intent, 0, 0);
		}
        @Override
   		public int onStartCommand(final Intent intent, int flags, int startId) {
			// When StarterHelper does not take the start, a runnable is queued that raises
			// service_create, then service_start, then leaves the wait list; this keeps create
			// ahead of start.
			if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
       			public void run() {
                   handleStart(intent);
               }
           }))
				ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
					public void run() {
                        processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (isserveronline) Create **");
                        processBA.raiseEvent(null, "service_create");
                        handleStart(intent);
                        ServiceHelper.StarterHelper.removeWaitForLayout();
					}
				});
            processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
			// Not sticky: after the system kills the service, it is not recreated until a new
			// start request arrives.
			return Service.START_NOT_STICKY;
        }
        @Override
        public void onTaskRemoved(Intent rootIntent) {
            super.onTaskRemoved(rootIntent);

        }
        private void handleStart(Intent intent) {
        	BA.LogInfo("** Service (isserveronline) Start **");
        	// The sub is looked up among the loaded subs. Its parameter count decides whether the
        	// start intent is wrapped and passed; if no service_start sub exists, nothing is
        	// raised.
        	Method startEvent = processBA.htSubs.get("service_start");
        	if (startEvent != null) {
        		if (startEvent.getParameterTypes().length > 0) {
                    IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, serviceHelper, processBA);
					processBA.raiseEvent(null, "service_start", iw);

        		} else {
					processBA.raiseEvent(null, "service_start");

        		}
        	}
        }

        @Override
        public void onTimeout(int startId) {
            BA.LogInfo("** Service (isserveronline) Timeout **");
            // The start id reaches a service_timeout sub inside a map under the key StartId.
            Map params = new Map();
            params.Initialize();
            params.Put("StartId", startId);
            processBA.raiseEvent(null, "service_timeout", params);
        }
		
		@Override
		public void onDestroy() {
            super.onDestroy();
            BA.LogInfo("** Service (isserveronline) Destroy **");
		    // Raised before mostCurrent is cleared, because _service_destroy dereferences
		    // mostCurrent.serviceHelper.
		    processBA.raiseEvent(null, "service_destroy");
            processBA.service = null;
			mostCurrent = null;
			processBA.setActivityPaused(true);
            processBA.runHook("ondestroy", this, null);
		}


public static class isserveronline_BR extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (isserveronline) OnReceive **");
        // Starts this service with the received intent attached as the b4a_internal_intent extra;
        // a null intent starts it with no extra.
        Intent in = new Intent(context, isserveronline.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
    }

}
}
