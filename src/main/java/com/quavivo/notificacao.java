/*
 * Runs as an Android background service that asks a remote server, one HTTP POST at a time,
 * whether there is a newer message or command than the ones recorded locally, and turns the answer
 * into a status-bar notification or a local settings change. Each query is sent through the one
 * shared httpjob with a job name, and _jobdone uses that name to choose which step of the chain
 * the reply answers and which query to send next. Static fields carry the row number, key column
 * and fetched values from one reply to the next. Local counters live in the config_prazo table of
 * config.dtx, and the "anula" command edits config_geral.dtx. The Android lifecycle methods only
 * forward to the runtime events service_create, service_start, service_timeout and
 * service_destroy.
 */
package com.quavivo;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;

/**
 * The platform service class; its static state is shared by every instance and by each callback of
 * the query chain.
 */
public class notificacao extends Service {
    /**
     * Broadcast receiver that only restarts this service: it wraps the received intent as the
     * "b4a_internal_intent" extra and leaves the start to the starter helper.
     */
    public static class notificacao_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (notificacao) OnReceive **");
            Intent in = new Intent(context, notificacao.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }

    /**
     * Set in onCreate and cleared in onDestroy; case 8 of _jobdone reaches other modules through
     * it.
     */
    static notificacao mostCurrent;
    /**
     * Process-wide runtime object, created once per process by the first onCreate and then reused
     * by every instance and by all static subs.
     */
    public static BA processBA;
    private ServiceHelper _service;

    public static String _data_postagem = "";
    public static SQL.CursorWrapper _cursorprazo;
    public static SQL _dbprazo;
    public static SQL _dbgeral;
    public static String _notificacao_titulo = "";
    public static String _notificacao_msg = "";
    public static String _notificacao_vibrar = "";
    public static String _notificacao_som = "";
    public static String _notificacao_intervalo = "";
    public static String _notificacao_comando = "";
    /**
     * Number of the message or command row being fetched; each later query in the chain filters on
     * it.
     */
    public static int _quant_msg_server;
    public static String _msg_html = "";
    public static String _notificacao_sem_msg = "";
    public static SQL.CursorWrapper _cursorgeral;
    /**
     * Chooses the path of the chain: "numero" for a message, "numero_comando" for a command; case
     * 8 tests it to decide which notification to build.
     */
    public static String _colunachave = "";
    public static String _tipomensagem = "";
    /**
     * Values fetched from the server across the chain (title, text, command, vibrate and sound
     * flags) and combined only in the last step.
     */
    public static String _notif_comando = "";
    public static int _notif_valor;
    public static String _notif_titulo = "";
    public static String _notif_msg_server = "";
    public static int _notif_vibrar_server;
    public static int _notif_som_server;
    public static double _notif_intervalo_server;
    public static boolean _serviceactive;
    public static String _conteudomensagem = "";
    public static NotificationWrapper _notify_infracao;
    public static String _serverurl = "";
    public static RemoteViewsWrapper _remoteviews;
    public static boolean _flag_rv_active;
    /**
     * The single HTTP job used for every query; each _enviarconsulta call re-initializes it with a
     * new job name.
     */
    public static httpjob _httpjob1;
    public Common __c = null;
    public dateutils _dateutils = null;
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
    public isserveronline _isserveronline = null;
    public logon _logon = null;
    public menulocal _menulocal = null;
    public meu_local _meu_local = null;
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

    public static Class<?> getObject() {
        return notificacao.class;
    }

    /**
     * Builds the runtime once per process, then attaches this instance to it and raises
     * service_create unless the starter service is not ready yet.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            // The package and module names passed here let the runtime find this module's subs.
            processBA = new BA(this, null, null, "com.quavivo", "com.quavivo.notificacao");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Reflectively runs main.initializeProcessGlobals before any sub is loaded; a
                // failure is rethrown, so the service cannot be created without it.
                Class.forName(BA.applicationContext.getPackageName() + ".main")
                        .getMethod("initializeProcessGlobals", null).invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Maps sub names to methods; handleStart looks up service_start in this map.
            processBA.loadHtSubs(getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.quavivo.notificacao", processBA, _service,
                    Common.Density);
        }
        // When the starter is not ready, service_create is raised later by the waiting runnable in
        // onStartCommand instead.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (notificacao) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }

    /**
     * Queues handleStart through the starter helper so service_start always follows
     * service_create.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }
        })) {
            // Starter service not ready yet: create and start once it is.
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (notificacao) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[]{intent, flags, startId});
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }

    /**
     * Raises service_start with or without the start intent, depending on how many parameters the
     * loaded sub declares.
     */
    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (notificacao) Start **");
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // Only a sub with a parameter receives the wrapped intent; _service_start declares
            // one, so this branch runs here.
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
                return;
            }
            processBA.raiseEvent(null, "service_start");
        }
    }

    @Override
    public void onTimeout(int startId) {
        BA.LogInfo("** Service (notificacao) Timeout **");
        Map params = new Map();
        params.Initialize();
        params.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (notificacao) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Starts a new delay state machine with no parent and runs it right away; the caller is not
     * blocked, since the machine yields back to the message loop.
     */
    public static void _delay(long _nmillisecond) throws Exception {
        new ResumableSub_Delay(null, _nmillisecond).resume(processBA, null);
    }

    /**
     * Sends one SQL text as the POST body to the server URL; the reply comes back to _jobdone with
     * _tipo as the job name. Always returns an empty string.
     */
    public static String _enviarconsulta(String _sql, String _tipo) throws Exception {
        _httpjob1._initialize(processBA, _tipo, getObject());
        _httpjob1._poststring(_serverurl, _sql);
        return "";
    }

    /**
     * Handles each server reply: it reopens config.dtx, reads the counters row, runs the step
     * named by the job, and in the finally block closes both databases and stops the service.
     */
    public static String _jobdone(httpjob _job) throws Exception {
        String _resp = "";
        JSONParser _parser = null;
        List _linha = null;
        Map _mapa = null;
        String _nserver = "";
        try {
            // The finally block of the previous reply closed this database, so it is opened again
            // here before use.
            if (!_dbprazo.IsInitialized()) {
                _dbprazo.Initialize(File.getDirInternal(), "config.dtx", false);
                if (_cursorprazo.IsInitialized()) {
                    _cursorprazo.Close();
                }
                _cursorprazo = new SQL.CursorWrapper();
            }
            // The counters row (linha=1) is read again for every reply, so each step compares
            // against the values stored so far.
            _cursorprazo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    _dbprazo.ExecQuery("SELECT * FROM config_prazo Where linha=1"));
            _cursorprazo.setPosition(0);
            // A failed job only logs its error; no further query is sent, so the chain ends.
            if (_job._success) {
                _resp = _job._getstring();
                Common.LogImpl("", "Response from server: " + _resp, 0);
                _parser = new JSONParser();
                _parser.Initialize(_resp);
                _linha = new List();
                _linha.Initialize();
                _mapa = new Map();
                _mapa.Initialize();
                // An empty JSON array means the query matched no row; the finally block still
                // closes and stops everything.
                if (_resp.equals("[]")) {
                    return "";
                }
                // The job name tells which step of the query chain this response answers.
                switch (BA.switchObjectToInt(_job._jobname, _tipomensagem, _notificacao_sem_msg, _msg_html,
                        _data_postagem, _notificacao_titulo, _notificacao_msg, _notificacao_vibrar,
                        _notificacao_comando, _notificacao_som)) {
                    // Step 1, newest message number. Example: server 7, local msgcount 5, so
                    // message 7 is fetched and the command check is skipped for this run. Server
                    // 3, local 5: msgcount is set back to 3 and the chain moves on to the command
                    // check.
                    case 0: {
                        _linha = _parser.NextArray();
                        _mapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _linha.Get(0));
                        _quant_msg_server = (int) BA.ObjectToNumber(_mapa.Get("numero"));
                        int _msgcount = _cursorprazo.GetInt("msgcount");
                        if (_quant_msg_server > _msgcount) {
                            _colunachave = "numero";
                            _msg_html = "";
                            _nserver = "SELECT msghtml FROM mensagem WHERE numero="
                                    + BA.NumberToString(_quant_msg_server);
                            _enviarconsulta(_nserver, _msg_html);
                            break;
                        }
                        // The server number being lower means the server list was reset, so the
                        // local counter follows it down.
                        if (_quant_msg_server < _msgcount) {
                            _dbprazo.ExecNonQuery("UPDATE config_prazo set msgcount="
                                    + BA.NumberToString(_quant_msg_server));
                            if (File.Exists(File.getDirInternalCache(), "")) {
                                File.Delete(File.getDirInternalCache(), "");
                            }
                        }
                        // With no new message, the next query asks for the highest command number.
                        _notificacao_sem_msg = "NOTIFICAO_SEM_MSG";
                        _nserver = "SELECT numero_comando FROM mensagem ORDER BY numero_comando DESC LIMIT 0,1";
                        _enviarconsulta(_nserver, "NOTIFICAO_SEM_MSG");
                        break;
                    }
                    // Step 2, newest command number against notcount. Example: server 12, local 10
                    // fetches only command 12, never 11, because the query reads just the highest
                    // number.
                    case 1: {
                        _linha = _parser.NextArray();
                        _mapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _linha.Get(0));
                        int _nserver1 = (int) BA.ObjectToNumber(_mapa.Get("numero_comando"));
                        int _notcount = _cursorprazo.GetInt("notcount");
                        // Commands skip the HTML and posting-date steps and go straight to the
                        // title query.
                        if (_nserver1 > _notcount) {
                            _quant_msg_server = _nserver1;
                            _colunachave = "numero_comando";
                            _notificacao_titulo = "titulo_notificacao";
                            _nserver = "SELECT titulo_notificacao FROM mensagem WHERE " + _colunachave + "="
                                    + BA.NumberToString(_quant_msg_server);
                            _enviarconsulta(_nserver, _notificacao_titulo);
                            break;
                        }
                        // A lower server number rewinds notcount; no notification follows.
                        if (_nserver1 < _notcount) {
                            _dbprazo.ExecNonQuery("UPDATE config_prazo set notcount=" + BA.NumberToString(_nserver1));
                        }
                        break;
                    }
                    // Step for the message body, which is saved to a file in the internal cache
                    // before the posting date is requested.
                    case 2:
                        _linha = _parser.NextArray();
                        _mapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _linha.Get(0));
                        _conteudomensagem = BA.ObjectToString(_mapa.Get(""));
                        File.WriteString(File.getDirInternalCache(), "", _conteudomensagem);
                        _data_postagem = "datapostagem";
                        _nserver = "SELECT datapostagem FROM mensagem WHERE " + _colunachave + "="
                                + BA.NumberToString(_quant_msg_server);
                        _enviarconsulta(_nserver, _data_postagem);
                        break;
                    // Saves the posting date to datapostagem.txt in the internal cache, then asks
                    // for the title.
                    case 3: {
                        _linha = _parser.NextArray();
                        _mapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _linha.Get(0));
                        String _dados = BA.ObjectToString(_mapa.Get(_data_postagem));
                        File.WriteString(File.getDirInternalCache(), "datapostagem.txt", _dados);
                        _notificacao_titulo = "titulo_notificacao";
                        _nserver = "SELECT titulo_notificacao FROM mensagem WHERE " + _colunachave + "="
                                + BA.NumberToString(_quant_msg_server);
                        _enviarconsulta(_nserver, _notificacao_titulo);
                        break;
                    }
                    // Each of the following steps stores one fetched column and sends the query
                    // for the next column with the same row filter.
                    case 4:
                        _linha = _parser.NextArray();
                        _mapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _linha.Get(0));
                        _notif_titulo = BA.ObjectToString(_mapa.Get(_notificacao_titulo));
                        _notificacao_msg = "Notificacao";
                        _nserver = "SELECT Notificacao FROM mensagem WHERE " + _colunachave + "="
                                + BA.NumberToString(_quant_msg_server);
                        _enviarconsulta(_nserver, _notificacao_msg);
                        break;
                    case 5:
                        _linha = _parser.NextArray();
                        _mapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _linha.Get(0));
                        _notif_msg_server = BA.ObjectToString(_mapa.Get(_notificacao_msg));
                        _notificacao_vibrar = "vibrar";
                        _nserver = "SELECT vibrar FROM mensagem WHERE " + _colunachave + "="
                                + BA.NumberToString(_quant_msg_server);
                        _enviarconsulta(_nserver, _notificacao_vibrar);
                        _job._jobname.equals(_notificacao_comando);
                        break;
                    case 6:
                        _linha = _parser.NextArray();
                        _mapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _linha.Get(0));
                        _notif_vibrar_server = (int) BA.ObjectToNumber(_mapa.Get(_notificacao_vibrar));
                        _notificacao_comando = "comando";
                        _nserver = "SELECT comando FROM mensagem WHERE " + _colunachave + "="
                                + BA.NumberToString(_quant_msg_server);
                        _enviarconsulta(_nserver, _notificacao_comando);
                        break;
                    case 7:
                        _linha = _parser.NextArray();
                        _mapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _linha.Get(0));
                        _notif_comando = BA.ObjectToString(_mapa.Get(_notificacao_comando));
                        _notificacao_som = "";
                        _nserver = "SELECT som FROM mensagem WHERE " + _colunachave + "="
                                + BA.NumberToString(_quant_msg_server);
                        _enviarconsulta(_nserver, _notificacao_som);
                        break;
                    // Last step: builds the notification from the collected values; vibrate and
                    // sound are on for any non-zero server value.
                    case 8:
                        _linha = _parser.NextArray();
                        _mapa = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _linha.Get(0));
                        _notif_som_server = (int) BA.ObjectToNumber(_mapa.Get(_notificacao_som));
                        _notify_infracao.Initialize();
                        // Marked ongoing but auto-cancelling, so it stays until the user taps it.
                        _notify_infracao.setOnGoingEvent(true);
                        if (_notif_vibrar_server == 0) {
                            _notify_infracao.setVibrate(false);
                        } else {
                            _notify_infracao.setVibrate(true);
                        }
                        if (_notif_som_server == 0) {
                            _notify_infracao.setSound(false);
                        } else {
                            _notify_infracao.setSound(true);
                        }
                        _notify_infracao.setAutoCancel(true);
                        _notify_infracao.setIcon("icon");
                        // Message path: tapping opens the painelaviso module, and msgcount is
                        // advanced so the same number is not shown again on the next run.
                        if (_colunachave.equals("numero")) {
                            _notify_infracao.SetInfo2New(processBA, BA.ObjectToCharSequence(_notif_titulo),
                                    BA.ObjectToCharSequence(_notif_msg_server),
                                    BA.ObjectToCharSequence(_notif_comando),
                                    (Object) (mostCurrent._painelaviso.getObject()));
                            _dbprazo.ExecNonQuery("UPDATE config_prazo set msgcount="
                                    + BA.NumberToString(_quant_msg_server));
                            // Messages use id 4 and commands id 5, so a new notification replaces
                            // an earlier one of the same kind only.
                            _notify_infracao.Notify(4);
                        } else {
                            // Command path: notcount is stored before the command is acted on, so
                            // each command number is handled once.
                            _dbprazo.ExecNonQuery("UPDATE config_prazo set notcount="
                                    + BA.NumberToString(_quant_msg_server));
                            // A command may carry a value after "=", e.g. a version code.
                            String _numero = _notif_comando;
                            // Example: "atualize=35" gives the name "atualize" and the value 35;
                            // with no "=" the value is 0. A value that is not a number throws here
                            // and ends in the outer catch.
                            int _indice = _numero.indexOf("=");
                            int _numnotif;
                            if (_indice > -1) {
                                _numnotif = (int) Double.parseDouble(_notif_comando.substring(_indice + 1));
                                _numero = _notif_comando.substring(0, _indice);
                            } else {
                                _numnotif = 0;
                            }
                            PackageManagerWrapper _pack = new PackageManagerWrapper();
                            // The installed version code of this app, compared against the command
                            // value.
                            int _appversion = _pack.GetVersionCode("com.quavivo");
                            // Lower-cased, so "Atualize=35" matches as well.
                            String _comparacao = _numero.toLowerCase();
                            _notify_infracao.SetInfo2New(processBA, BA.ObjectToCharSequence(_notif_titulo),
                                    BA.ObjectToCharSequence(_notif_msg_server),
                                    BA.ObjectToCharSequence(_notif_comando),
                                    (Object) (mostCurrent._comandos.getObject()));
                            // Tapping a command notification opens the comandos module; "atualize"
                            // and "anula" are handled here and any other command is just shown.
                            switch (BA.switchObjectToInt(_comparacao, "atualize", "anula")) {
                                case 0:
                                    // Example: installed version 30 and "atualize=35" shows the
                                    // notification; version 35 or higher shows nothing.
                                    if (_comparacao.equals("atualize") && _appversion < _numnotif) {
                                        _notify_infracao.Notify(5);
                                    }
                                    break;
                                // "anula" shows no notification; its title, "ativo" or "inativo",
                                // is the new value of valor1 in config_geral.
                                case 1:
                                    if (_notif_titulo.equals("ativo")) {
                                        // config_geral.dtx is copied from the assets the first
                                        // time, so the update has a database to work on.
                                        if (!File.Exists(File.getDirInternal(), "config_geral.dtx")) {
                                            File.Copy(File.getDirAssets(), "config_geral.dtx", File.getDirInternal(),
                                                    "config_geral.dtx");
                                        }
                                        if (!_dbgeral.IsInitialized()) {
                                            try {
                                                _dbgeral.Initialize(File.getDirInternal(), "config_geral.dtx", false);
                                                if (_cursorgeral.IsInitialized()) {
                                                    _cursorgeral.Close();
                                                }
                                                _cursorgeral = new SQL.CursorWrapper();
                                            } catch (Exception e) {
                                                processBA.setLastException(e);
                                                Common.LogImpl("", "Erro ao acessar o arquivo de dados. Código 151", 0);
                                            }
                                        }
                                        _cursorgeral = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                                                new SQL.CursorWrapper(),
                                                _dbgeral.ExecQuery("SELECT * FROM config_geral WHERE registro=1"));
                                        _cursorgeral.setPosition(0);
                                        // A row whose valor1 is "doador" is never changed by this
                                        // command; otherwise "ativo" also stores the message text
                                        // in valor3 as a bound parameter.
                                        if (!_cursorgeral.GetString("valor1").equals("doador")) {
                                            _dbgeral.ExecNonQuery2(
                                                    "UPDATE config_geral SET valor1='ativo', valor3=? WHERE registro=1",
                                                    Common.ArrayToList(new Object[]{_notif_msg_server}));
                                        }
                                    } else if (_notif_titulo.equals("inativo")) {
                                        if (!File.Exists(File.getDirInternal(), "config_geral.dtx")) {
                                            File.Copy(File.getDirAssets(), "config_geral.dtx", File.getDirInternal(),
                                                    "config_geral.dtx");
                                        }
                                        if (!_dbgeral.IsInitialized()) {
                                            try {
                                                _dbgeral.Initialize(File.getDirInternal(), "config_geral.dtx", false);
                                                if (_cursorgeral.IsInitialized()) {
                                                    _cursorgeral.Close();
                                                }
                                                _cursorgeral = new SQL.CursorWrapper();
                                            } catch (Exception e) {
                                                processBA.setLastException(e);
                                                Common.LogImpl("", "Erro ao acessar o arquivo de dados. Código 152", 0);
                                            }
                                        }
                                        _cursorgeral = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                                                new SQL.CursorWrapper(),
                                                _dbgeral.ExecQuery("SELECT * FROM config_geral WHERE registro=1"));
                                        _cursorgeral.setPosition(0);
                                        // "inativo" only resets valor1 and leaves valor3
                                        // unchanged.
                                        if (!_cursorgeral.GetString("valor1").equals("doador")) {
                                            _dbgeral.ExecNonQuery("UPDATE config_geral SET valor1='inativo' WHERE registro=1");
                                        }
                                    }
                                    break;
                                default:
                                    _notify_infracao.Notify(5);
                                    break;
                            }
                        }
                        // The time of the last handled server notification is recorded only when
                        // the chain reaches this final step.
                        _dbprazo.ExecNonQuery("UPDATE config_prazo set lastnotifyserver="
                                + BA.NumberToString(DateTime.getNow()) + " WHERE linha=1");
                        break;
                    default:
                        break;
                }
            } else {
                Common.LogImpl("", "Job Error: " + _job._errormessage, 0);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", "Notificacao/Erro no módulo de mensagens servidor: "
                    + Common.LastException(processBA).getMessage(), 0);
            Common.StopService(processBA, getObject());
        } finally {
            // also after an empty answer or an error
            if (_cursorprazo.IsInitialized()) {
                _cursorprazo.Close();
            }
            if (_cursorgeral.IsInitialized()) {
                _cursorgeral.Close();
            }
            if (_dbprazo.IsInitialized()) {
                _dbprazo.Close();
            }
            if (_dbgeral.IsInitialized()) {
                _dbgeral.Close();
            }
            Common.StopService(processBA, getObject());
        }
        return "";
    }

    /**
     * Resets every static to its start value; fresh SQL and cursor wrappers make the IsInitialized
     * checks in _jobdone start as false.
     */
    public static String _process_globals() throws Exception {
        _dbprazo = new SQL();
        _cursorprazo = new SQL.CursorWrapper();
        _dbgeral = new SQL();
        _cursorgeral = new SQL.CursorWrapper();
        _serviceactive = false;
        _notify_infracao = new NotificationWrapper();
        // The job name of the first query in the chain comes from main._decodetext; case 0 of
        // _jobdone matches against it.
        _tipomensagem = main._decodetext(new byte[]{}, 799829);
        _notificacao_titulo = "";
        _notificacao_msg = "";
        _notificacao_vibrar = "";
        _notificacao_som = "";
        _notificacao_intervalo = "";
        _quant_msg_server = 0;
        _notificacao_comando = "";
        _msg_html = "";
        _notificacao_sem_msg = "";
        _data_postagem = "";
        _colunachave = "";
        _notif_comando = "";
        _notif_valor = 0;
        _notif_titulo = "";
        _notif_msg_server = "";
        _notif_vibrar_server = 0;
        _notif_som_server = 0;
        _notif_intervalo_server = 0.0;
        _conteudomensagem = "";
        _serverurl = "";
        _remoteviews = new RemoteViewsWrapper();
        _flag_rv_active = false;
        _httpjob1 = new httpjob();
        return "";
    }

    public static String _service_create() throws Exception {
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    /**
     * Entry point of each run: it cancels any pending scheduled start of this service, sets the
     * server URL and sends the first query.
     */
    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        Common.LogImpl("", "entrando no serviço de notificacao", 0);
        Common.CancelScheduledService(processBA, getObject());
        _serverurl = "http://server.example/acesso_blocked_sql.php";
        Common.LogImpl("", "Servidor: " + _serverurl, 0);
        // The reply to this query arrives in _jobdone as step 1 (case 0).
        _enviarconsulta("SELECT numero FROM mensagem ORDER BY numero DESC LIMIT 0,1", _tipomensagem);
        return "";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Resumable sub that waits a number of milliseconds by polling the clock and yielding to the
     * message loop between checks.
     */
    public static class ResumableSub_Delay extends BA.ResumableSub {
        long _nbegintime = 0L;
        long _nendtime = 0L;
        notificacao parent;
        long _nmillisecond;

        public ResumableSub_Delay(notificacao parent, long _nmillisecond) {
            this.parent = parent;
            this._nmillisecond = _nmillisecond;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each return leaves a state to continue from; the runtime calls resume again after
            // each Sleep, and state -1 ends the sub.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _nbegintime = 0L;
                        _nendtime = 0L;
                        // The end time is fixed once. Example: 500 ms at time 1000 gives 1500, and
                        // the loop runs until the clock passes 1500.
                        _nendtime = DateTime.getNow() + _nmillisecond;
                        _nbegintime = DateTime.getNow();
                        continue;
                    case 1:
                        this.state = 8;
                        // If the end time is not after the start time (zero or negative delay),
                        // the machine goes to state 8 and finishes without waiting.
                        if (_nbegintime < _nendtime) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        _nbegintime = DateTime.getNow();
                        // Sleep with 0 ms gives the message loop one turn; state 9 resumes at the
                        // end-time check.
                        Common.Sleep(processBA, this, 0);
                        this.state = 9;
                        return;
                    case 4:
                        this.state = 7;
                        // Strict comparison: the wait ends only once the clock has moved past the
                        // end time.
                        if (_nendtime < _nbegintime) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        // Exit path: it returns without scheduling another Sleep, so the runtime
                        // does not resume this machine again.
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        // Otherwise it yields once more and returns to state 1 for the next check.
                        Common.Sleep(processBA, this, 0);
                        this.state = 10;
                        return;
                    case 8:
                        this.state = -1;
                        continue;
                    case 9:
                        this.state = 4;
                        continue;
                    case 10:
                        this.state = 1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
