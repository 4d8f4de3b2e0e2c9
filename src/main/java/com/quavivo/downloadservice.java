/*
 * Runs HTTP downloads inside an Android service and reports their progress to a caller-supplied
 * target, while a foreground notification and a partial wake lock keep the process running.
 * _startdownload creates one httpjob per URL and stores it in the _jobs map under that URL; when
 * the timer is not yet running, it also starts the notification and the 100 ms timer. Each timer
 * tick reads the byte count of each job's counting stream and passes it to the target's Progress
 * sub. _jobdone removes the finished job, stops the notification when no jobs remain, and posts
 * Progress and Complete. All of this state is static and shared, so _process_globals and
 * _service_create must run before any download starts.
 */
package com.quavivo;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class downloadservice extends Service {


	private ServiceHelper _service;
	static downloadservice mostCurrent;
	public static BA processBA;
	public static Map _jobs;
	public static Timer _timer;
	public static Phone.PhoneWakeState _wakestate;
	public static NotificationWrapper _notification;
	public static boolean _cancelled;
	public static Phone _phone;
    /**
     * Forwards any broadcast to the service. The received intent travels inside the start intent
     * under the "b4a_internal_intent" extra, so the start handling can still read it.
     */
    public static class downloadservice_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (downloadservice) OnReceive **");
            Intent in = new Intent(context, downloadservice.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    /**
     * Describes one download request. The target is the object whose subs receive events, and
     * EventName is their prefix: with EventName "dl", the calls go to "dl_Progress" and
     * "dl_Complete".
     */
    public static class _downloaddata{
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
        }}
    /**
     * Per-job state kept in the httpjob's tag. CountingStream reports the bytes written so far,
     * and Total is passed next to that count as the second Progress argument.
     */
    public static class _jobtag{
        public boolean IsInitialized;
        public _downloaddata Data;
        public CountingStreams.CountingOutput CountingStream;
        public int Total;
        public void Initialize() {
            IsInitialized = true;
            Data = new _downloaddata();
            CountingStream = new CountingStreams.CountingOutput();
            Total = 0;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
	/**
	 * Holds the text "true" while the download notification is up and "false" after any job
	 * finishes.
	 */
	public static String _statusflag = "";
		
	public static Class<?> getObject() {
		return downloadservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA runtime is built only once per process, so a restarted service reuses the same
        // processBA and its loaded subs.
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.quavivo", "com.quavivo.downloadservice");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
            // Process globals are set up by reflection on the package's main class; any failure is
            // rethrown unchecked, which aborts service creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavivo.downloadservice", processBA, _service, Common.Density);
		}
		// When the starter is not ready, service_create is not raised here but later, from the
		// waiting runnable queued in onStartCommand.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (downloadservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        
	}
	@Override
	public void onStart(Intent intent, int startId) {
		// Old-style starts take the same path as onStartCommand, with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			// the starter service is not ready yet, so create and start once it is
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (downloadservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service on its own after killing
		// it; a new start request is needed.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
	private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (downloadservice) Start **");
    	// The sub is looked up by reflection so that the intent wrapper is built and passed only
    	// when service_start declares a parameter.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onTimeout(int startID) {
        BA.LogInfo("** Service (downloadservice) Timeout **");
        // The start id is wrapped in a map under "StartId" so the timeout sub receives it as a
        // single argument.
        Map params = new Map();
        params.Initialize();
        params.Put("StartId", startID);
        processBA.raiseEvent(null, "service_timeout", params);
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (downloadservice) Destroy **");
		// The destroy event is raised while processBA.service still points here. Marking the
		// process BA as paused afterwards lets later IsPaused-style checks treat the service as
		// gone.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);

	}

@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; clients talk to the service only through start intents and the
		// static subs.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * References to the app's other modules; none of them is assigned anywhere in this class.
 */
public dateutils _dateutils = null;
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
public com.quavivo.reiniciarapp _reiniciarapp = null;
public com.quavivo.restricoescnh _restricoescnh = null;
public com.quavivo.starter _starter = null;
public com.quavivo.statemanager _statemanager = null;
public com.quavivo.termo _termo = null;
public com.quavivo.velocidade _velocidade = null;
public com.quavivo.verfoto _verfoto = null;
public com.quavivo.widget _widget = null;
public static String  _canceldownload(String _url) throws Exception{
httpjob _j = null;
_jobtag _tag = null;
// This flag is set even when the URL is unknown; the next download clears it.
_cancelled = anywheresoftware.b4a.keywords.Common.True;
// Jobs are looked up by the exact URL used as the key in _startdownload, so a URL differing by
// even one character is ignored.
if (_jobs.ContainsKey((Object)(_url))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("846071812","Ignoring cancel request.",0);
if (true) return "";
 };
_j = (httpjob)(_jobs.Get((Object)(_url)));
_tag = (_jobtag)(_j._tag);
// With an open counting stream, cancel closes it. Before that stream exists, the only change is
// blanking the request URL in the job's data.
if (_tag.CountingStream.IsInitialized()) { 
_tag.CountingStream.Close();
 }else {
_tag.Data.url = "";
 };
return "";
}
public static String  _jobdone(httpjob _j) throws Exception{
_jobtag _tag = null;
_statusflag = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
// Removing the job before the size check lets the last job to finish, and only that one, stop the
// foreground notification, timer and wake lock.
_jobs.Remove((Object)(_j._jobname));
_tag = (_jobtag)(_j._tag);
if (_jobs.getSize()==0) { 
_stopnotification();};
if (_j._success) { 
// progress and completion are only reported while the streets download screen is active
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(downloadruas.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
// Both delayed calls are queued in this order, so the target gets a final byte count before the
// Complete(True) event.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_tag.Data.Target,(String)(_tag.Data.EventName+"_Progress"),(Object)(_tag.CountingStream.getCount()),(Object)(_tag.Total));
 };
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(downloadruas.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_tag.Data.Target,(String)(_tag.Data.EventName+"_Complete"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
// A cancelled download still reports Complete above but skips the finished notification below.
if (_cancelled) { 
if (true) return "";
 };
_notification.Initialize();
_notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_notification.setSound(anywheresoftware.b4a.keywords.Common.True);
_notification.setLight(anywheresoftware.b4a.keywords.Common.False);
_notification.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
// Devices below API 26 get the "icon" drawable; newer ones use "icon_oreo".
if (_phone.getSdkVersion()<26) { 
_notification.setIcon("icon");
 }else {
_notification.setIcon("icon_oreo");
 };
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("DEMOAPP\u00a9"),BA.ObjectToCharSequence("Baixado Logradouros de "+downloadruas._download_spncidade),(Object)(""));
// Id 1 is the same id the foreground notification used, so this notice takes its place.
_notification.Notify((int) (1));
 }else {
// On failure, only the job's error message is logged and Complete(False) is posted; no
// notification is shown.
anywheresoftware.b4a.keywords.Common.LogImpl("846202906",_j._errormessage,0);
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(downloadruas.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_tag.Data.Target,(String)(_tag.Data.EventName+"_Complete"),(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
_statusflag = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
_jobs = new Map();
_timer = new Timer();
_wakestate = new Phone.PhoneWakeState();
_notification = new NotificationWrapper();
_phone = new Phone();
_cancelled = false;
return "";
}
public static String  _service_create() throws Exception{
// The map must be initialized here before _startdownload can test or add keys.
_jobs.Initialize();
// Progress is polled every 100 ms. The wake lock starts with the service; the timer with the first
// download.
_timer.Initialize(processBA,"timer1",(long) (100));
_wakestate.PartialLock(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
// The timer and the wake lock are released however the service ends, with or without downloads.
_stopnotification();
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _startdownload(_downloaddata _dd) throws Exception{
httpjob _j = null;
_jobtag _tag = null;
if (_jobs.ContainsKey((Object)(_dd.url))==anywheresoftware.b4a.keywords.Common.False && (_dd.url.contains("http://") || _dd.url.contains("https://"))) { 
_j = new httpjob();
_j._initialize(processBA,_dd.url,downloadservice.getObject());
_tag = new _jobtag();
_tag.Initialize();
_tag.Data = _dd;
_j._tag = (Object)(_tag);
// The job goes into the map before the download begins, so a cancel or tick that arrives right
// away finds it.
_jobs.Put((Object)(_dd.url),(Object)(_j));
// Each accepted download clears a cancel made earlier for any URL.
_cancelled = anywheresoftware.b4a.keywords.Common.False;
_j._download(_dd.url);
// The timer runs while jobs run, so only the first of several jobs starts the notification.
if (_timer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_startnotification(_dd.Target);};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("846006274","Ignoring duplicate request.",0);
 };
return "";
}
public static String  _startnotification(Object _target) throws Exception{
_statusflag = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
_notification.Initialize();
_notification.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_notification.setSound(anywheresoftware.b4a.keywords.Common.False);
_notification.setLight(anywheresoftware.b4a.keywords.Common.False);
if (_phone.getSdkVersion()<26) { 
_notification.setIcon("icon");
 }else {
_notification.setIcon("icon_oreo");
 };
// Tapping the notification opens the downloadruas activity, which is passed as the notification's
// target.
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("DEMOAPP\u00a9"),BA.ObjectToCharSequence("Baixando Arquivo..."),(Object)(downloadruas.getObject()));
// The notification is shown through StartForeground with id 1, which _stopnotification later
// removes by the same id.
mostCurrent._service.StartForeground((int) (1),(Notification)(_notification.getObject()));
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_wakestate.PartialLock(processBA);
return "";
}
public static String  _stopnotification() throws Exception{
// Relies on mostCurrent still holding the live service instance.
mostCurrent._service.StopForeground((int) (1));
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_wakestate.ReleasePartialLock();
return "";
}
public static String  _timer1_tick() throws Exception{
httpjob _j = null;
_jobtag _tag = null;
int _pos = 0;
{
// The values are fetched once per tick into a list, and the loop walks that list by index.
final BA.IterableList _values = _jobs.Values();
final int _size = _values.getSize();
for (_pos = (int) (0); _pos < _size; _pos++) {
_j = (httpjob)(_values.Get(_pos));
_tag = (_jobtag)(_j._tag);
// A job whose counting stream is not yet initialized reports nothing on this tick.
if (_tag.CountingStream.IsInitialized()) { 
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(downloadruas.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
// Unlike the delayed calls in _jobdone, this call is made during the tick itself. The target gets
// the current byte count, for example 40000 after 40000 bytes have been written, together with
// Total.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,_tag.Data.Target,(String)(_tag.Data.EventName+"_Progress"),(Object)(_tag.CountingStream.getCount()),(Object)(_tag.Total));
 };
 };
 }
};
return "";
}
}
