/*
 * Runs a periodic deadline check as an Android service. Each start reschedules itself two hours
 * ahead, makes sure the config.dtx settings database and its config_prazo row exist, and then, if
 * a notification is due, counts unfinished records in registros.dtx older than the configured
 * number of days and posts one notification. The lifecycle methods build a process-wide BA once
 * and route each start through ServiceHelper.StarterHelper into handleStart, which raises
 * service_start and so reaches _service_start. Databases, cursors and the notification live in
 * static fields that _process_globals creates and that every start shares. The nested receiver
 * turns a broadcast into a service start.
 */
package com.quavivo;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

public class configprazo extends  Service{
    
	/**
	 * Points at the live instance between onCreate and onDestroy; _service_start reaches the
	 * ServiceHelper through it.
	 */
	static configprazo mostCurrent;
	/**
	 * Created once per process in onCreate and reused by later instances; every event, schedule
	 * and stop call in this class goes through it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
	 
	/**
	 * Returns the class itself, which the scheduling and stop calls in _service_start use to name
	 * this service.
	 */
	public static Class<?> getObject() {
		return  configprazo.class;
	}
	@Override
	public void onCreate() {
		    super.onCreate();
		    mostCurrent = this;
			// Only the first creation in a process builds the BA, runs the main module's process
			// globals and loads the event table; later creations go straight to the per-instance
			// setup.
			if (processBA == null) {
				processBA = new BA(this, null, null, "com.quavivo", "com.quavivo.configprazo");
                if (BA.isShellModeRuntimeCheck(processBA)) 
                    processBA.raiseEvent2(null, true, "SHELL", false);
				try {
					 // The main class is looked up by name under the application's package and its
					 // static initializeProcessGlobals is called by reflection; any failure is
					 // rethrown unchecked, so creation does not continue half-initialised.
					 Class<?> c = Class.forName(BA.applicationContext.getPackageName() + "." + "main");
					 c.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
                // Fills htSubs, the table of event methods that handleStart consults for
                // service_start.
                processBA.loadHtSubs(this.getClass());
                ServiceHelper.init();
			}
            _service = new ServiceHelper(this);
            processBA.service = this;
            if (BA.isShellModeRuntimeCheck(processBA)) {
            	processBA.raiseEvent2(null, true, "CREATE", true, "com.quavivo.configprazo", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
            }		
		    // When the starter helper allows it, service_create is raised here; otherwise it is
		    // left to the deferred runnable in onStartCommand, which raises it just before the
		    // first start.
		    if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				processBA.setActivityPaused(false);
                BA.LogInfo("*** Service (configprazo) Create ***");
                processBA.raiseEvent(null, "service_create");
            }
            processBA.runHook("oncreate", this, null);
		}
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the starter helper returns true it runs handleStart itself and nothing more is done
    	// here; otherwise create and start are queued to run together once the layout wait ends,
    	// and the wait is then removed.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (configprazo) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY keeps Android from recreating the service after it is killed unless a
		// new start arrives; the next run comes from the two-hour schedule set in _service_start.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent intent) {
        super.onTaskRemoved(intent);
    }
    /**
     * Raises service_start with an IntentWrapper when the registered method takes a parameter, as
     * _service_start does, and with no arguments otherwise; nothing is raised if no such method is
     * registered.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (configprazo) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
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
		BA.LogInfo("** Service (configprazo) Timeout **");
		Map args = new Map();
		args.Initialize();
		args.Put("StartId", startId);
		processBA.raiseEvent(null, "service_timeout", args);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
        BA.LogInfo("** Service (configprazo) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared by every start; it is initialised only when not yet initialised and is never closed here,
 * so it stays open across runs.
 */
public static anywheresoftware.b4a.sql.SQL _configdatabase = null;
/**
 * Starts true and is set false when the stored prazo setting is not 'true'.
 */
public static boolean _prazoenabled = false;
public static boolean _alertflag = false;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _configcursor = null;
public static anywheresoftware.b4a.sql.SQL _registrosdatabase = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _registroscursor = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _notify_infracao = null;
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
public com.quavivo.reiniciarapp _reiniciarapp = null;
public com.quavivo.restricoescnh _restricoescnh = null;
public com.quavivo.starter _starter = null;
public com.quavivo.statemanager _statemanager = null;
public com.quavivo.termo _termo = null;
public com.quavivo.velocidade _velocidade = null;
public com.quavivo.verfoto _verfoto = null;
public com.quavivo.widget _widget = null;
/**
 * Creates fresh wrappers for the databases, cursors and notification; the cursors are empty
 * placeholders until a query replaces them.
 */
public static String  _process_globals() throws Exception{
_configdatabase = new anywheresoftware.b4a.sql.SQL();
_registrosdatabase = new anywheresoftware.b4a.sql.SQL();
_configcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_registroscursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_notify_infracao = new anywheresoftware.b4a.objects.NotificationWrapper();
_prazoenabled = anywheresoftware.b4a.keywords.Common.True;
_alertflag = false;
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Runs one check per start and ends by stopping the service; the next run depends on the schedule
 * set at the top, before any step that can fail.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper startingIntent) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("840501250","entrando no serviço de prazos",0);
// Cancelling first leaves a single pending start whatever triggered this run; the delay 7200*1000
// is 7,200,000 ms, two hours.
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,configprazo.getObject());
 // schedule the next check in two hours
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,configprazo.getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(7200*1000),anywheresoftware.b4a.keywords.Common.True);
 // copy the default settings database from the assets on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"config.dtx")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"config.dtx",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"config.dtx");
 };
// The database is opened only on the first run of the process; if opening fails, a toast is shown
// and the service is stopped.
if (_configdatabase.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
try {
_configdatabase.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"config.dtx",anywheresoftware.b4a.keywords.Common.False);
if (_configcursor.IsInitialized()) { 
_configcursor.Close();};
_configcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Erro ao acessar o arquivo de dados. Código 42"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._service.StopAutomaticForeground();
anywheresoftware.b4a.keywords.Common.StopService(processBA,configprazo.getObject());
 };
 };
try {
// Boolean columns hold the text 'true' or 'false', which is why later reads compare strings; IF
// NOT EXISTS makes this a no-op after the first run.
_configdatabase.ExecNonQuery("CREATE TABLE IF NOT EXISTS config_prazo (inicializado,prazo BOOL, intervalo INTEGER, prazomin INTEGER, prazomax INTEGER, prazo1max INTEGER, prazo1min INTEGER, prazo2max INTEGER, prazo2min INTEGER, prazo3max INTEGER, prazo3min INTEGER, prazo4max INTEGER, prazo4min INTEGER, som BOOL, vibrar BOOL, lastnotify INTEGER, linha INTEGER, msgcount INTEGER, lida BOOL, lastnotifyserver INTEGER, notcount INTEGER)");
_configcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _configdatabase.ExecQuery("SELECT * FROM config_prazo"));
 // insert the default settings row when the table is empty
if (_configcursor.getRowCount()==0) { 
// Defaults in column order: inicializado 'false', prazo 'true', intervalo 0, prazomin 10, prazomax
// and the eight prazo1 to prazo4 limits 30, som and vibrar 'true', lastnotify now, linha 1,
// msgcount 0, lida 'false', lastnotifyserver now, notcount 0. Because lastnotify is now, the first
// alert comes at least six hours later.
_configdatabase.ExecNonQuery("INSERT INTO config_prazo VALUES('false','true',0,10,30,30,30,30,30,30,30,30,30,'true','true',"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+",1,0,'false',"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+",0)"+"");
 };
_configcursor.Close();
_configcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 } 
       catch (Exception e28) {
			processBA.setLastException(e28);
// If the create or count step throws, the default row is inserted directly; if that also fails,
// the service stops.
try {
_configdatabase.ExecNonQuery("INSERT INTO config_prazo VALUES('false','true',0,10,30,30,30,30,30,30,30,30,30,'true','true',"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+",1,0,'false',"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+",0)"+"");
 } 
       catch (Exception e32) {
			processBA.setLastException(e32);
mostCurrent._service.StopAutomaticForeground();
anywheresoftware.b4a.keywords.Common.StopService(processBA,configprazo.getObject());
 };
 };
try {
if (_configcursor.IsInitialized()) { 
_configcursor.Close();};
_configcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the row with linha=1 is read; if it is missing, the positioned reads throw and the catch
// below stops the service.
_configcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _configdatabase.ExecQuery("SELECT * FROM config_prazo Where linha=1"));
_configcursor.setPosition((int) (0));
long _diff = anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_configcursor.GetLong("lastnotify");
// A negative difference means lastnotify lies in the future, for example after the clock was set
// back; using the current time as the difference lets the six-hour test pass, so the alert is not
// blocked.
if (_diff<0) { 
_diff = anywheresoftware.b4a.keywords.Common.DateTime.getNow();};
 // notify at most every six hours, and only between 9h and 21h
if (_diff>6*60*60*1000 && anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())>8 && anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())<22) { 
boolean _vibra = _configcursor.GetString("vibrar").equals("true");
boolean _som = _configcursor.GetString("som").equals("true");
if (_configcursor.GetString("prazo").equals("true")) { 
// prazomin, 10 days by default, is the age threshold for the query below.
int _prazox = _configcursor.GetInt("prazomin");
if (_registrosdatabase.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// registros.dtx is opened on demand and, unlike config.dtx, is not copied from assets, so it must
// already hold the cadastro table.
_registrosdatabase.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"registros.dtx",anywheresoftware.b4a.keywords.Common.False);};
_registroscursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 // unfinished records older than the configured deadline, up to 31 days old
_registroscursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _registrosdatabase.ExecQuery("SELECT * FROM cadastro where preenchido='FALSE' AND julianday('now') - julianday(data)>"+BA.NumberToString(_prazox)+" AND julianday('now') - julianday(data)<31"+""));
int _tot = _registroscursor.getRowCount();
if (_tot>0) { 
_notify_infracao.Initialize();
// SDK versions below 23 use the icon resource; later ones use icon_oreo.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<23) { 
_notify_infracao.setIcon("icon");
 }else {
_notify_infracao.setIcon("icon_oreo");
 };
_notify_infracao.setVibrate(_vibra);
_notify_infracao.setSound(_som);
_notify_infracao.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
// Only the wording changes between one record and several; both versions give the controle class
// as the target and Prazo as the tag.
if (_tot==1) { 
_notify_infracao.SetInfo2New(processBA,BA.ObjectToCharSequence("QUAVIVO©"),BA.ObjectToCharSequence(BA.NumberToString(_tot)+" infração vencendo o prazo de entrega."),BA.ObjectToCharSequence("Prazo"),(Object)(mostCurrent._controle.getObject()));
 }else {
_notify_infracao.SetInfo2New(processBA,BA.ObjectToCharSequence("QUAVIVO©"),BA.ObjectToCharSequence(BA.NumberToString(_tot)+" infrações vencendo o prazo de entrega."),BA.ObjectToCharSequence("Prazo"),(Object)(mostCurrent._controle.getObject()));
 };
// Every alert uses the fixed id 2.
_notify_infracao.Notify((int) (2));
// Only a posted notification updates lastnotify, so a run that finds no records leaves the
// six-hour window open and the next two-hourly run checks again.
_configdatabase.ExecNonQuery("UPDATE config_prazo set lastnotify="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" WHERE linha=1"+"");
 };
 }else {
_prazoenabled = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 } 
       catch (Exception e67) {
			processBA.setLastException(e67);
mostCurrent._service.StopAutomaticForeground();
anywheresoftware.b4a.keywords.Common.StopService(processBA,configprazo.getObject());
 };
// Cursors are closed and replaced with empty wrappers, so the next run's IsInitialized checks skip
// closing them; the database handles stay open.
if (_registroscursor.IsInitialized()) { 
_registroscursor.Close();};
if (_configcursor.IsInitialized()) { 
_configcursor.Close();};
_registroscursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_configcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Stopping here ends each run; the service comes back through the schedule set at the start.
mostCurrent._service.StopAutomaticForeground();
anywheresoftware.b4a.keywords.Common.StopService(processBA,configprazo.getObject());
return "";
}

/**
 * Starts this service from a broadcast, attaching the received intent under the extra
 * b4a_internal_intent when there is one.
 */
public static class configprazo_BR extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (configprazo) OnReceive **");
        Intent in = new Intent(context, configprazo.class);
        if (intent != null) {
            in.putExtra("b4a_internal_intent", intent);
        }
        ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
    }
}
}
