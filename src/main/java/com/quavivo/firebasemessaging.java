/*
 * Receives Firebase push messages and turns them into Android notifications and a local notice
 * page. onReceive sets up the shared BA process state on first use and raises receiver_receive,
 * which hands each intent to the Firebase wrapper; _fm_messagearrived then runs a resumable sub
 * for each message. That sub reads markers inside the data title (page number after "MSG:",
 * priority after '#', version in braces, picture name in brackets) through the parsing helpers. It
 * then downloads a page or builds one locally as aviso.html, and shows a notification that may
 * carry a downloaded picture and an update button. Steps share state through static fields, so
 * remoteMessage and the link prefixes must be set before the helpers and _bigtext_notification
 * read them.
 */
package com.quavivo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;

import b4a.example.dateutils;

/**
 * BroadcastReceiver entry point; every field below it is static or per-instance module state
 * shared by the subs of this class.
 */
public class firebasemessaging extends BroadcastReceiver {
/**
 * Set in _process_globals and not read by the code shown here.
 */
public static String baseUrl = "";
/**
 * Three-character page number cut from the title after "MSG:"; it forms the page URL, the saved
 * MSG_NUMBER and the notification tag.
 */
public static String htmlNumber = "";
/**
 * The message currently being handled; the title helpers and _bigtext_notification read its data
 * map instead of taking it as a parameter.
 */
public static FirebaseNotificationsService.RemoteMessageWrapper remoteMessage;
/**
 * Reused for the 256 dip large icon and then the 24 dip small icon, so its value after a
 * notification is the small one.
 */
public static CanvasWrapper.BitmapWrapper notificationIcon;
/**
 * Title with its markers removed by _cleantitle; the locally built HTML page also reads it.
 */
public static String titleText = "";
public static FirebaseNotificationsService.FirebaseMessageWrapper firebaseMessage;
public static String priority = "";
/**
 * Prefix for both page and picture downloads; the file name or page number is appended directly,
 * so it must already end where a name can follow.
 */
public static String linkPrefix = "";
/**
 * Label sent to analytics saying which link served the page; it is switched to the second label
 * before the retry download.
 */
public static String linkHost = "";
/**
 * Prefix used only by the retry download after the first page download fails.
 */
public static String secondLinkPrefix = "";

    /**
     * Static, so it is true only for the first receive in the life of the process, not of each
     * receiver instance.
     */
    private static boolean firstTime = true;

	/**
	 * Latest receiver instance; the resumable subs reach the other modules through it.
	 */
	static firebasemessaging mostCurrent;

    /**
     * Created once per process on the first onReceive and reused by every later broadcast.
     */
    public static BA processBA;
    private ReceiverHelper receiver;
public Common __c = null;
public ReceiverHelper _receiverhelper = null;
public dateutils _dateutils = null;
public main _main = null;
public codigo_infracao _codigo_infracao = null;
public incluir _incluir = null;
public aviso _aviso = null;
public menuprincipal _menuprincipal = null;
public comprepacote _comprepacote = null;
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

public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	
	/**
	 * Runs for every broadcast; the first call also builds the process BA, runs the app's process
	 * globals and loads the subs, so later calls only create a new ReceiverHelper and raise the
	 * event.
	 */
	@Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
        // Null only before the first broadcast in this process, which is why the setup below runs
        // once.
        if (processBA == null) {
            if (BA.isShellModeRuntimeCheck(processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.quavivo.firebasemessaging")))
                processBA.raiseEvent2(null, true, "SHELL", false);
            try {
                // Calls main.initializeProcessGlobals by reflection so that _process_globals of
                // every module, including this one, has run before any event sub touches the
                // static fields; a failure here is rethrown unchecked and aborts the receive.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs by name so raiseEvent can find receiver_receive.
            processBA.loadHtSubs(this.getClass());
        }
        receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA))
            processBA.raiseEvent2(null, true, "CREATE", true, "com.quavivo.firebasemessaging", processBA, receiver, anywheresoftware.b4a.keywords.Common.Density);
        // Marks the process BA as active so events raised below are delivered.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
        anywheresoftware.b4a.objects.IntentWrapper w = new anywheresoftware.b4a.objects.IntentWrapper();
        w.setObject((android.content.Intent) intent);
        // The intent is wrapped before raising so _receiver_receive gets an IntentWrapper;
        // firstTime is passed while still true and cleared only afterwards.
        processBA.raiseEvent(null, "receiver_receive", firstTime, w);
        firstTime = false;
    }

/**
 * Starts the BigText notification sub; resume runs its first steps at once and returns when the
 * sub ends or first waits on a download.
 */
public static void _bigtext_notification() throws Exception{
ResumableSub_BigText_Notification rsub = new ResumableSub_BigText_Notification(null);
rsub.resume(processBA, null);
}
/**
 * Only logs the task id and returns "".
 */
public static String _complete(int _taskid) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","completou",0);
return "";
}
/**
 * Starts one resumable sub per message, so several messages can each be waiting on their own
 * downloads at the same time.
 */
public static void _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
ResumableSub_fm_MessageArrived rsub = new ResumableSub_fm_MessageArrived(null,_message);
rsub.resume(processBA, null);
}
/**
 * Ignores the new token and returns "".
 */
public static String _fm_tokenrefresh(String _token) throws Exception{
 return "";
}
// Checks that the file name stays inside the cache folder.
private static String _cachefilename(String _name) throws Exception{
// Both paths are made canonical so "..", "." and links are resolved before the comparison below.
java.io.File _base = new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache()).getCanonicalFile();
java.io.File _target = new java.io.File(_base, _name).getCanonicalFile();
// Adding the separator rejects the cache folder itself and a sibling folder whose name starts with
// the same text; for example "../x" resolves above the cache folder and throws. On success the
// name is returned unchanged.
if (!_target.getPath().startsWith(_base.getPath() + java.io.File.separator)) {
throw new java.io.IOException("Invalid picture file name: " + _name);
}
return _name;
}
// Returns the file name written between '[' and ']' in the title, or "" when there is none.
public static String _extractpicturefile(String _title) throws Exception{
// Only the first '[' counts, and the search for ']' starts after it, so for "Oferta[foto.jpg]"
// start becomes 7, end 15 and the result is "foto.jpg".
int _start = _title.indexOf("[");
if (_start > -1) {
_start++;
int _end = _title.indexOf("]", _start);
// A '[' with no later ']' falls through to the empty result; "[]" gives an empty name, which
// callers treat the same as no picture.
if (_end > -1) {
anywheresoftware.b4a.keywords.Common.LogImpl("","Picture File = "+_title.substring(_start,_end),0);
try {
return _title.substring(_start,_end);
} catch (Exception e) {
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
return "";
}
}
}
return "";
}
// Reads the priority character that follows '#' in the title.
public static String _getpriority(String _title) throws Exception{
// When there is no '#', _pos is -1 and _remaining is length+1, so the _pos > -1 test is what
// rejects such titles.
int _pos = _title.indexOf("#");
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(_title.length()-_pos)+", "+BA.NumberToString(_pos),0);
int _remaining = _title.length()-_pos;
String _result = "";
// _remaining > 1 means at least one character follows '#'; a '#' at the very end leaves the result
// empty.
if (_remaining > 1 && _pos > -1) {
int _start = _pos+1;
_pos += 2;
// Takes exactly one character: for "Aviso#h", _pos is 5, start 6, _pos becomes 7, so _code is "h".
String _code = _title.substring(_start,_pos);
if (_code.toLowerCase().equals("")) {
_result = "HIGH";
} else if (_code.toLowerCase().equals("")) {
_result = "DEFAULT";
} else {
_code.toLowerCase().equals("");
}
}
// Whatever is returned is passed straight to the notification builder as its priority.
anywheresoftware.b4a.keywords.Common.LogImpl("","PrioridadeReturn = ".concat(_result),0);
return _result;
}
// Reads the version number written between '{' and '}' in the title, or -1 when there is none.
public static int _getversion(String _title) throws Exception{
// Only the first '{' and the first '}' after it are used.
int _start = _title.indexOf("{");
if (_start > -1) {
_start++;
int _end = _title.indexOf("}", _start);
if (_end > -1) {
anywheresoftware.b4a.keywords.Common.LogImpl("","VersaoTemp = "+_title.substring(_start,_end),0);
double _value;
try {
// Parsed as a double, so "{12.7}" is accepted; "{abc}" or "{}" fail to parse and give -1.
_value = Double.parseDouble(_title.substring(_start,_end));
} catch (Exception e) {
processBA.setLastException(e);
return -1;
}
// The cast truncates, so "12.7" becomes 12; callers act only on values above 0, so -1 and 0 both
// mean no version.
return (int) _value;
}
}
return -1;
}
/**
 * Resets every static field; it runs on the first onReceive through initializeProcessGlobals,
 * before any message is handled.
 */
public static String  _process_globals() throws Exception{
firebaseMessage = new FirebaseNotificationsService.FirebaseMessageWrapper();
firebaseMessage = new FirebaseNotificationsService.FirebaseMessageWrapper();
remoteMessage = new FirebaseNotificationsService.RemoteMessageWrapper();
htmlNumber = "";
// The two download prefixes and baseUrl are produced by main._decodetext from the values given
// here.
linkPrefix = main._decodetext(new byte[]{}, 19332);
secondLinkPrefix = main._decodetext(new byte[]{}, 327791);
linkHost = "";
titleText = "";
priority = "";
notificationIcon = new CanvasWrapper.BitmapWrapper();
baseUrl = main._decodetext(new byte[]{}, 871941);
return "";
}
/**
 * Raised from onReceive for every broadcast with the first-time flag of the process.
 */
public static String _receiver_receive(boolean _firsttime_,anywheresoftware.b4a.objects.IntentWrapper _intent_) throws Exception{
// The Firebase wrapper is initialized only once per process; later broadcasts reuse it.
if (_firsttime_) { 
firebaseMessage.Initialize(processBA,"");
 };
// The intent is handed to the Firebase wrapper before any check, so a Firebase broadcast reaches
// the wrapper whatever its action.
firebaseMessage.HandleIntent((android.content.Intent)(_intent_.getObject()));
if (_intent_.IsInitialized()) { 
// The "ATUALIZAR" action is the one given to the update button built in the notification subs; any
// other action is only logged.
if ((_intent_.getAction()).equals("ATUALIZAR")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","RECEBI A INTENT ATUALIZAR",0);
anywheresoftware.b4a.objects.IntentWrapper _i = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the app's store page with ACTION_VIEW, started through the process BA.
_i.Initialize(_i.ACTION_VIEW,"market://details?id=com.quavivo");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(_i.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","RECEBI A INTENT MAS \u00c9 =>"+_intent_.getAction(),0);
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","INTENT NAO INICIALIZADO",0);
 };
return "";
}
// Cuts the title before the first '#', "MSG:", '{' or '[' marker.
public static String _cleantitle(String _title) throws Exception{
try {
// Each cut works on the result of the previous one, so for "Promo#h{15}[img.png]" the '#' cut
// already gives "Promo" and the later searches find nothing.
int _pos = _title.indexOf("#");
// Only a marker after the first character is cut; a title that starts with '#' or "[" keeps its
// marker.
if (_pos > 0) {
_title = _title.substring(0,_pos);
}
int _msgpos = _title.indexOf("MSG:");
if (_msgpos > 0) {
_title = _title.substring(0,_msgpos);
}
int _versionpos = _title.indexOf("{");
if (_versionpos > 0) {
_title = _title.substring(0,_versionpos);
}
int _picturepos = _title.indexOf("[");
// For "Aviso MSG:042" the cut at "MSG:" leaves "Aviso " with its trailing space.
return _picturepos > 0 ? _title.substring(0,_picturepos) : _title;
} catch (Exception e) {
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("","ERRO: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
return _title;
}
}
/**
 * Subscribes to each topic in order; each element is turned into a string first, so non-string
 * values become their text form.
 */
public static String _subscribetotopics(Object[] _topics) throws Exception{
for (Object _topic : _topics) {
String _name = BA.ObjectToString(_topic);
firebaseMessage.SubscribeToTopic(_name);
}
return "";
}
/**
 * Empty; the subs below do not rely on it because they receive finished jobs through WaitFor.
 */
public static void _jobdone(httpjob _job) throws Exception{
}
/**
 * Builds and shows the notification for a message without a page link, reading the title and body
 * from remoteMessage.
 */
public static class ResumableSub_BigText_Notification extends BA.ResumableSub {
public ResumableSub_BigText_Notification(firebasemessaging parent) {
this.parent = parent;
}
firebasemessaging parent;
nb6 _n = null;
String _appname = "";
String _conteudo = "";
CSBuilder _cs = null;
int _v = 0;
PackageManagerWrapper _pm = null;
String _filenamepicture = "";
httpjob _j = null;
CanvasWrapper.BitmapWrapper _b = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
	switch (state) {
		case -1:
return;

// Everything in this step runs before the first wait, so titleText and priority are already set
// when _bigtext_notification returns to its caller.
case 0:
this.state = 1;
_n = new nb6();
// Large icon is loaded from the assets at 256 dip with the aspect kept.
notificationIcon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"",anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(256)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(256)),anywheresoftware.b4a.keywords.Common.True);
_appname = anywheresoftware.b4a.keywords.Common.Application.getLabelName().toUpperCase();
titleText = _cleantitle(BA.ObjectToString(remoteMessage.GetData().Get((Object)("title"))));
_conteudo = BA.ObjectToString(remoteMessage.GetData().Get((Object)("body")));
priority = _getpriority(BA.ObjectToString(remoteMessage.GetData().Get((Object)("title"))));
// The application label is the channel name and the priority comes from the '#' marker in the raw
// title.
_n._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),priority)._largeicon(notificationIcon);
_cs = new CSBuilder();
// Title in bold blue, an empty bold summary line and the body in black.
_n._bigtextstyle(_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Blue).Bold().Append(BA.ObjectToCharSequence(titleText)).PopAll().getObject(),_cs.Initialize().Bold().Append(BA.ObjectToCharSequence("")).PopAll().getObject(),_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Append(BA.ObjectToCharSequence(_conteudo)).PopAll().getObject());
_n._showwhen(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The same field is reloaded at 24 dip for the small icon, replacing the large bitmap it held.
notificationIcon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"",anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(24)),anywheresoftware.b4a.keywords.Common.True);
_n._smallicon(notificationIcon);
// Default button: red "see more" text that opens main with an empty action.
_n._addbuttonaction((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Red).Bold().Append(BA.ObjectToCharSequence("TOQUE AQUI E VEJA MAIS...")).PopAll().getObject(),mostCurrent._main.getObject(),"");
// The raw title is parsed, not titleText, because _cleantitle has already removed the braces.
_v = _getversion(BA.ObjectToString(remoteMessage.GetData().Get((Object)("title"))));
_pm = new PackageManagerWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("","VERSAO DO USUARIO = "+BA.NumberToString(_pm.GetVersionCode("com.quavivo")),0);
anywheresoftware.b4a.keywords.Common.LogImpl("",""+BA.NumberToString(_v),0);
if (true) break;

case 1:
//if
this.state = 6;
// Update button only when the title names a version above the installed version code; a -1 or 0
// version skips it.
if (_v>0 && _pm.GetVersionCode("com.quavivo")<_v) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// Button with the "ATUALIZAR" action, which _receiver_receive answers by opening the store page.
_n._addbuttonaction((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (148),(int) (0),(int) (211))).Bold().Append(BA.ObjectToCharSequence("ATUALIZAR APP")).PopAll().getObject(),mostCurrent._main.getObject(),"ATUALIZAR");
 if (true) break;

case 6:
this.state = 7;
_filenamepicture = _extractpicturefile(BA.ObjectToString(remoteMessage.GetData().Get((Object)("title"))));
 if (true) break;

case 7:
//if
this.state = 20;
// An empty picture name skips the download and goes straight to showing the notification.
if (_filenamepicture.equals("")==false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_j = new httpjob();
_j._initialize(processBA,"Job1",firebasemessaging.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("","DOWNLOAD LINK BIG PICTURE => "+linkPrefix+_filenamepicture,0);
// The picture is fetched from linkPrefix plus the bracketed name.
_j._download(linkPrefix+_filenamepicture);
// Suspends here; the sub continues in state 21 once jobdone fires for this job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 21;
return;
case 21:
this.state = 10;
_j = (httpjob) result[0];
;
if (true) break;

case 10:
//if
this.state = 19;
// A failed download skips the picture and still shows the text notification.
if (_j._success) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
 if (true) break;

case 13:
//try
this.state = 18;
// From here to state 18 any exception jumps to state 17, which logs it and still shows the
// notification.
this.catchState = 17;
this.state = 15;
if (true) break;

case 15:
this.state = 18;
this.catchState = 17;
// the downloaded picture is moved into the cache folder under its own name
_cachefilename(_filenamepicture);
// The download sits in the HTTP temp folder under its task id; it is copied into the cache under
// the picture name and the temp file is deleted.
anywheresoftware.b4a.keywords.Common.File.Copy(httputils2service._tempfolder,BA.NumberToString(_j._taskid),anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_filenamepicture);
anywheresoftware.b4a.keywords.Common.File.Delete(httputils2service._tempfolder,BA.NumberToString(_j._taskid));
_b = new CanvasWrapper.BitmapWrapper();
_b = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_filenamepicture,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(256)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(256)),anywheresoftware.b4a.keywords.Common.True);
// A 256 dip copy is the big picture and the loaded bitmap is passed as the second argument.
_n._bigpicturestyle(_b.Resize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(256)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(256)),anywheresoftware.b4a.keywords.Common.True),_b,titleText,_conteudo);
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 if (true) break;

case 18:
this.state = 19;
this.catchState = 0;
;
 if (true) break;

case 19:
this.state = 20;
;
 if (true) break;

case 20:
this.state = -1;
;
// Importance and vibration are set last, after every optional part, just before building.
_n._setimportance("SMALL")._setvibrate((int) (1));
// Built with the app name, the cleaned title, the tag "tag" and main as target.
_n._build(_appname,titleText,"tag",mostCurrent._main.getObject()).Notify((int) (3));
 if (true) break;

			}
} catch (Exception e) {
// Outside a try region catchState is 0 and the exception leaves resume; inside one the sub jumps
// to the catch state and records the exception for the logging step.
if (this.catchState == 0)
    throw e;
else {
    this.state = this.catchState;
    processBA.setLastException(e);
}
}
		}
	}
}
/**
 * Handles one incoming message: a title with "MSG:" leads to a page download, otherwise the page
 * is built locally. Each branch also shows a notification and reports to analytics when that is
 * initialized.
 */
public static class ResumableSub_fm_MessageArrived extends BA.ResumableSub {
public ResumableSub_fm_MessageArrived(firebasemessaging parent,FirebaseNotificationsService.RemoteMessageWrapper _message) {
this.parent = parent;
this._message = _message;
}
firebasemessaging parent;
FirebaseNotificationsService.RemoteMessageWrapper _message;
String _temp = "";
int _pos = 0;
httpjob _j = null;
nb6 _n = null;
CSBuilder _cs = null;
preferenceactivity.PreferenceManager _pm = null;
Object _title = null;
Object _content = null;
CanvasWrapper.BitmapWrapper _largeicon = null;
int _v = 0;
PackageManagerWrapper _pm1 = null;
String _filenamepicture = "";
httpjob _k = null;
CanvasWrapper.BitmapWrapper _b = null;
httpjob _job2 = null;
String _bodymessage = "";
String _body = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
	switch (state) {
		case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("","Message arrived",0);
anywheresoftware.b4a.keywords.Common.LogImpl("","Message data: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_message.GetData().getObject()),0);
if (true) break;

case 1:
//if
this.state = 6;
// Analytics calls are made only when the starter module's analytics object is initialized, here
// and in every later report.
if (mostCurrent._starter._analytics.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
mostCurrent._starter._analytics.SendEvent("mensagem",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Link"),(Object)("MSG_CHEGOU")}));
 if (true) break;

case 6:
this.state = 7;
// Stored in the static field before anything reads it, because the title helpers and
// _bigtext_notification take the message from there.
remoteMessage = _message;
_temp = BA.ObjectToString(_message.GetData().Get((Object)("title")));
if (true) break;

case 7:
//if
this.state = 76;
// Only "MSG:" chooses the branch; the other markers are read later in both branches.
if (_temp.contains("MSG:")) { 
this.state = 9;
}else {
this.state = 65;
}if (true) break;

case 9:
this.state = 10;
// Precondition: at least three characters must follow "MSG:"; for "Aviso MSG:042", _pos is 6 and
// the number is "042", while a shorter tail makes substring throw, and no try region is active
// here.
_pos = _temp.indexOf("MSG:");
// the three characters after "MSG:" are the number of the HTML page
htmlNumber = _temp.substring((_pos+4),(_pos+7));
anywheresoftware.b4a.keywords.Common.LogImpl("","Number HTML file: "+htmlNumber,0);
// The first link is tried first, so its label is set before the download.
linkHost = "LINK1_VISTAMARK_NET";
anywheresoftware.b4a.keywords.Common.LogImpl("","LINK1_VISTAMARK_NET ==> "+linkPrefix+htmlNumber+".html",0);
if (true) break;

case 10:
//try
this.state = 63;
// From here to state 63 an exception jumps to state 62, which only logs it; no notification is
// shown then.
this.catchState = 62;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 62;
_j = new httpjob();
_j._initialize(processBA,"Job1",firebasemessaging.getObject());
// Page URL is linkPrefix, the three-character number and ".html".
_j._download(linkPrefix+htmlNumber+".html");
// Suspends until jobdone fires for this job; the sub then continues in state 77.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 77;
return;
case 77:
this.state = 13;
_j = (httpjob) result[0];
;
if (true) break;

case 13:
//if
this.state = 60;
// Success goes to copying the page and showing the notification; failure goes to the retry branch
// at state 47.
if (_j._success) { 
this.state = 15;
}else {
this.state = 47;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("","SUCESSO NO DOWNLOAD",0);
if (true) break;

case 16:
//select
this.state = 45;
// Both job names lead to the same copy step; any other name skips to state 45.
int _jobindex = BA.switchObjectToInt(_j._jobname,"Job1","Job2");
if (_jobindex == 0 || _jobindex == 1) {
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// the downloaded page becomes the local notice page
anywheresoftware.b4a.keywords.Common.File.Copy(httputils2service._tempfolder,BA.NumberToString(_j._taskid),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aviso.html");
anywheresoftware.b4a.keywords.Common.File.Delete(httputils2service._tempfolder,BA.NumberToString(_j._taskid));
// The title is read again from remoteMessage and cleaned, and its '#' marker sets the priority.
_temp = BA.ObjectToString(remoteMessage.GetData().Get((Object)("title")));
titleText = _cleantitle(_temp);
_n = new nb6();
priority = _getpriority(_temp);
notificationIcon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"",anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(24)),anywheresoftware.b4a.keywords.Common.True);
_n._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),priority)._smallicon(notificationIcon);
_cs = new CSBuilder();
_pm = new preferenceactivity.PreferenceManager();
// Saves the page number and sets the three message flags for the new page.
_pm.SetString("MSG_NUMBER",htmlNumber);
_pm.SetString("MSG_NEW","true");
_pm.SetString("MSG_LOADED","false");
_pm.SetString("MSG_NAO_LIDA_SHOW","false");
// Title and content are kept as styled text and reused for the big picture and for building, so
// they must exist before the picture step.
_title = _cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Blue).Bold().Append(BA.ObjectToCharSequence(titleText)).PopAll().getObject();
_content = _cs.Initialize().Append(BA.ObjectToCharSequence(remoteMessage.GetData().Get((Object)("body")))).PopAll().getObject();
_largeicon = new CanvasWrapper.BitmapWrapper();
_largeicon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"",anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(256)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(256)),anywheresoftware.b4a.keywords.Common.True);
// Bold empty summary between the blue title and the plain body.
_n._bigtextstyle(_title,_cs.Initialize().Bold().Append(BA.ObjectToCharSequence("")).PopAll().getObject(),_content);
_n._largeicon(_largeicon);
_n._addbuttonaction((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Red).Bold().Append(BA.ObjectToCharSequence("TOQUE AQUI E VEJA MAIS...")).PopAll().getObject(),mostCurrent._main.getObject(),"");
// Version is read from the raw title, which still has its braces.
_v = _getversion(BA.ObjectToString(remoteMessage.GetData().Get((Object)("title"))));
_pm1 = new PackageManagerWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("","VERSAO DO USUARIO = "+BA.NumberToString(_pm1.GetVersionCode("com.quavivo")),0);
anywheresoftware.b4a.keywords.Common.LogImpl("",""+BA.NumberToString(_v),0);
if (true) break;

case 19:
//if
this.state = 24;
// Same rule as the text notification: the update button appears only for a version above the
// installed version code.
if (_v>0 && _pm1.GetVersionCode("com.quavivo")<_v) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
_n._addbuttonaction((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (148),(int) (0),(int) (211))).Bold().Append(BA.ObjectToCharSequence("ATUALIZAR APP")).PopAll().getObject(),mostCurrent._main.getObject(),"ATUALIZAR");
 if (true) break;

case 24:
this.state = 25;
// An empty picture name skips states 27 to 37.
_filenamepicture = _extractpicturefile(BA.ObjectToString(remoteMessage.GetData().Get((Object)("title"))));
if (true) break;

case 25:
//if
this.state = 38;
if (_filenamepicture.equals("")==false) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_k = new httpjob();
// This job is named "Job0", so it does not match the page job names checked at state 16.
_k._initialize(processBA,"Job0",firebasemessaging.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("","DOWNLOAD LINK BIG PICTURE => "+linkPrefix+_filenamepicture,0);
_k._download(linkPrefix+_filenamepicture);
// Suspends until the picture job finishes; the sub resumes in state 78.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_k));
this.state = 78;
return;
case 78:
this.state = 28;
_k = (httpjob) result[0];
;
if (true) break;

case 28:
//if
this.state = 37;
if (_k._success) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
//try
this.state = 36;
// A picture error jumps to state 35, which logs it and leaves the text notification in place.
this.catchState = 35;
this.state = 33;
if (true) break;

case 33:
this.state = 36;
this.catchState = 35;
// Throws when the name would leave the cache folder; state 35 catches it and nothing is copied.
_cachefilename(_filenamepicture);
anywheresoftware.b4a.keywords.Common.File.Copy(httputils2service._tempfolder,BA.NumberToString(_k._taskid),anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_filenamepicture);
anywheresoftware.b4a.keywords.Common.File.Delete(httputils2service._tempfolder,BA.NumberToString(_k._taskid));
_b = new CanvasWrapper.BitmapWrapper();
_b = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_filenamepicture,anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(256)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(256)),anywheresoftware.b4a.keywords.Common.True);
// The styled title and content are reused for the expanded picture view.
_n._bigpicturestyle(_b.Resize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(256)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(256)),anywheresoftware.b4a.keywords.Common.True),_b,_title,_content);
if (true) break;

case 35:
this.state = 36;
// The outer handler is restored after the picture error so later failures still reach state 62.
this.catchState = 62;
anywheresoftware.b4a.keywords.Common.LogImpl("","ERRO AO BAIXAR A BIG PICTURE: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
if (true) break;

case 36:
this.state = 37;
this.catchState = 62;
;
if (true) break;

case 37:
this.state = 38;
;
if (true) break;

case 38:
this.state = 39;
// Importance, vibration and time are set after the optional picture so the final build gets every
// part.
_n._setimportance("SMALL")._setvibrate((int) (1));
_n._showwhen(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// htmlNumber is the tag, so each page number gets its own tag.
_n._build(_title,_content,htmlNumber,mostCurrent._main.getObject()).Notify((int) (3));
if (true) break;

case 39:
//if
this.state = 44;
if (mostCurrent._starter._analytics.IsInitialized()) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 44;
// Reports which link label served the page.
mostCurrent._starter._analytics.SendEvent("mensagem",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Link"),(Object)(linkHost)}));
if (true) break;

case 44:
this.state = 45;
;
if (true) break;

case 45:
this.state = 60;
;
if (true) break;

case 47:
this.state = 48;
// Failure path: the error is logged before choosing between a retry and reporting it.
anywheresoftware.b4a.keywords.Common.LogImpl("",_j._errormessage,0);
if (true) break;

case 48:
//if
this.state = 59;
// Only a failed first-link job is retried; any other failed job is reported to analytics.
if ((_j._jobname).equals("Job1")) { 
this.state = 50;
}else {
this.state = 52;
}if (true) break;

case 50:
this.state = 59;
// first link failed: retry the page from the second link
_job2 = new httpjob();
_job2._initialize(processBA,"Job2",firebasemessaging.getObject());
// Label switched before the retry so later reports name the second link.
linkHost = "LINK_VISTAMARK_COM";
// Second attempt uses secondLinkPrefix with the same number and suffix.
_job2._download(secondLinkPrefix+htmlNumber+".html");
// The timeout is set on the retry job, in milliseconds.
_job2._settimeout((int) (60000));
if (true) break;

case 52:
this.state = 53;
anywheresoftware.b4a.keywords.Common.LogImpl("","Error: "+_j._errormessage,0);
if (true) break;

case 53:
//if
this.state = 58;
if (mostCurrent._starter._analytics.IsInitialized()) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 58;
// The failure message itself is sent to analytics as the link value.
mostCurrent._starter._analytics.SendEvent("mensagem",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Link"),(Object)(_j._errormessage)}));
if (true) break;

case 58:
this.state = 59;
;
if (true) break;

case 59:
this.state = 60;
;
if (true) break;

case 60:
this.state = 63;
;
// The first page job is released on every path that reaches state 60, after success or a failed
// download.
_j._release();
if (true) break;

case 62:
this.state = 63;
this.catchState = 0;
// Logs the exception recorded by the catch dispatch below.
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
if (true) break;

case 63:
this.state = 76;
this.catchState = 0;
;
if (true) break;

case 65:
this.state = 66;
// Branch for titles without "MSG:"; the saved number is set to the fixed "XXX".
_temp = BA.ObjectToString(remoteMessage.GetData().Get((Object)("title")));
_pm = new preferenceactivity.PreferenceManager();
_pm.SetString("MSG_NUMBER","XXX");
_pm.SetString("MSG_NEW","true");
_pm.SetString("MSG_LOADED","false");
_pm.SetString("MSG_NAO_LIDA_SHOW","false");
_bodymessage = BA.ObjectToString(remoteMessage.GetData().Get((Object)("body")));
// Line feeds are removed from the body before it is placed in the page.
_bodymessage = _bodymessage.replace(BA.ObjectToString(BA.ObjectToChar(anywheresoftware.b4a.keywords.Common.Chr((int)(10)))),"");
anywheresoftware.b4a.keywords.Common.LogImpl("","BodyMessage = "+_bodymessage,0);
// Must run before the page is built, because its first step sets titleText, which the HTML reads
// below.
_bigtext_notification();
// message without a page link: build the notice page locally
_body = "";
_body = _body+"";
_body = _body+"";
_body = _body+"<head>\n";
_body = _body+"<meta content='pt-br' http-equiv='Content-Language' />\n";
_body = _body+"<meta content='text/html; charset=UTF-8'\n";
_body = _body+"http-equiv='Content-Type' />\n";
_body = _body+"<title>Vistamark</title>\n";
_body = _body+"<style Type='text/css'>\n";
_body = _body+".auto-style1 {\n";
_body = _body+"text-align: center;\n";
_body = _body+"}\n";
_body = _body+".auto-style2 {\n";
_body = _body+"color: #0000FF;\n";
_body = _body+"}\n";
_body = _body+".auto-style3 {\n";
_body = _body+"text-align: center;\n";
_body = _body+"margin-bottom: 0px;\n";
_body = _body+"}\n";
_body = _body+".auto-style5 {\n";
_body = _body+"color: #0000FF;\n";
_body = _body+"margin-top: 7px;\n";
_body = _body+"}\n";
_body = _body+"</style>\n";
_body = _body+"</head>\n";
_body = _body+"<Body style='color: white; background-color: white;'\n";
_body = _body+"alink='#000099' link='#000099' vlink='#990099'>\n";
_body = _body+"<div style='text-align: center; font-weight: bold; color: red;'>\n";
_body = _body+"<div style='text-align: center;'>\n";
_body = _body+"<pre class='GULSEEC-Gn-a'\n";
_body = _body+"style='border: 0px none ; margin: 0px; padding: 0px; font-style: normal; font-weight: normal; font-stretch: inherit; font-size: 13px; line-height: inherit; font-family: inherit; vertical-align: baseline; letter-spacing: normal; orphans: 2; text-indent: 0px; text-transform: none; widows: 2; word-spacing: 0px; background-color: rgb(255, 255, 255);'><big><br /></big></pre>\n";
// The cleaned title is placed in the page as it is.
_body = _body+"<div style='text-align: center;'><big>"+titleText+"\n";
_body = _body+"";
_body = _body+"</div>\n";
_body = _body+"</div>\n";
_body = _body+"<span style='color: black;'> </span>\n";
_body = _body+"<hr style='width: 100%; height: 2px;' />\n";
_body = _body+"<div style='text-align: center;'><span\n";
_body = _body+"style='color: black;'>\n";
// The body without line feeds goes into the black text block.
_body = _body+_bodymessage+"\n";
_body = _body+"</div>\n";
_body = _body+"<hr style='width: 100%; height: 2px;' />\n";
_body = _body+"<p style='color: black; font-weight: bold;'\n";
// The footer shows the current year.
_body = _body+"class='auto-style1'>VISTAMARK "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+"\n";
_body = _body+"";
_body = _body+"<p class='auto-style1'>&nbsp;</p>\n";
_body = _body+"<p class='auto-style1'></p>\n";
_body = _body+"<p class='auto-style1'></p>\n";
_body = _body+"</Body>\n";
_body = _body+"</html>\n";
if (true) break;

case 66:
//if
this.state = 69;
// Any old page is deleted before the new one is written.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aviso.html")) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aviso.html");
if (true) break;

case 69:
this.state = 70;
;
// The page replaces aviso.html in the internal folder, the same file the download branch writes.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"aviso.html",_body);
if (true) break;

case 70:
//if
this.state = 75;
if (mostCurrent._starter._analytics.IsInitialized()) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 75;
// Reports that the message came without an external page.
mostCurrent._starter._analytics.SendEvent("mensagem",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Link"),(Object)("MSG_SEM_LINK_EXTERNO")}));
if (true) break;

case 75:
this.state = 76;
;
if (true) break;

case 76:
// Both branches meet here and the sub ends.
this.state = -1;
;
if (true) break;

			}
} catch (Exception e) {
// Same dispatch as the other sub: catchState 0 rethrows, otherwise the sub resumes at the catch
// state with the exception recorded.
if (this.catchState == 0)
    throw e;
else {
    this.state = this.catchState;
    processBA.setLastException(e);
}
}
		}
	}
}
}
