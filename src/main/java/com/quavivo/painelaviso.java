/*
 * Runs the messages screen, an Android activity hosted by the B4A runtime. It shows the server's
 * latest notice in a web view and lets the user list earlier notices by month, by the last 10 or
 * 30, or by a text search. The lifecycle part creates a process-wide BA once and waits for the
 * first layout pass. It then raises globals, activity_create and activity_resume into the static
 * event subs below. On each activity_resume, saved state is restored and the timers are started,
 * and a SQL string may be posted through an httpjob whose name, one of the tag fields, tells
 * _jobdone which branch handles the JSON reply. State lives in static fields and in the instance
 * reached through mostCurrent, so the event subs act on whichever instance is current.
 */
package com.quavivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class painelaviso extends Activity implements B4AActivity{
	/**
	 * Instance the static event subs work on. It is set in onCreate and onResume, and cleared in
	 * onPause when dontPause is false.
	 */
	public static painelaviso mostCurrent;
	/**
	 * False until WaitForLayout sees a non-zero layout width; it keeps afterFirstLayout from
	 * running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; passed to
	 * activity_create as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate in the process and reused by later instances, so process-level
	 * subs and the timers outlive a single activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this activity's layout; it stays null until afterFirstLayout,
	 * which lets onResume tell first creation from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it if it
     * is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime marked as running and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Cached per instance: null means the activity_keypress sub has not been looked up yet;
     * onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this; 
        // First creation in the process builds the shared BA and loads its sub table; later
        // creations reuse it and instead finish a leftover instance.
        if (processBA == null) {
		    processBA = new anywheresoftware.b4a.BA(this.getApplicationContext(), null, null, "com.quavivo", "com.quavivo.painelaviso");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (painelaviso).");
				p.finish();
			}
		}
        // Kept marked as paused until afterFirstLayout raises the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the previous instance's activity BA so nothing reaches it while the new layout is
        // being measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The WaitForLayout runnable is handed to the starter helper and, when the helper returns
        // true, also posted here 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins the measured size
	 * into its layout params and runs afterFirstLayout once. It stops by itself if that already
	 * happened or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured height and width into the layout params so the root keeps the
			// size seen at this point.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; the stale one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavivo", "com.quavivo.painelaviso");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before this instance's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events go to the runtime first, and the activity
        // wrapper is then reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavivo.painelaviso", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialized through main before this module's globals, and both
        // before activity_create, so subs called from activity_create find the timers and view
        // wrappers already created.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (painelaviso) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create left another instance current, the resume step is skipped for this
		// one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (painelaviso) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is rebuilt with items added
        // during activity_create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler sub for it exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook returning true takes over the menu; the items below are then not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no items means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each item raises <eventname>_click in lower case, with the item's title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A selection whose id equals this fixed value raises activity_actionbarhomeclick and is
    // consumed; other ids fall through to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to the runtime hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus){
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the sub exists; the lookup is repeated on each call.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
    	public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
    	}
    }
    public static Class<?> getObject() {
		return painelaviso.class;
	}
    /**
     * Runs activity_keypress and decides what happens to the key. It is called inline for most
     * keys and posted to the handler for the back key.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A missing result or true means the sub consumed the key. A false result for back
			// finishes the activity, which is how back closes this screen once _activity_keypress
			// lets it through.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
    }
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any sub runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is consumed at once, and the sub runs on a later
			// message-loop turn, so any finish happens outside this callback.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub inline; when it returns false the platform handles the
				// key.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				if (hk.runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);			
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Key-up follows the same rule as key-down: null or true consumes the key.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the intent the
		// activity started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout there is no wrapper and no event to raise, and a non-current
        // instance also stays silent.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (painelaviso) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (painelaviso) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the runtime paused and clears mostCurrent; the dontPause case
        // leaves both as they were.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so that a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the link so the next onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, and ResumeMessage drops it if
        	// another instance became current meanwhile.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly so a queued message does not keep a destroyed activity alive.
     * run() raises activity_resume only if that instance is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (painelaviso) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    final Intent data) {
        // The result goes to the runtime first, then to hooks, which get only the two codes and
        // not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises the globals sub, which resets this module's per-instance variables.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult event per permission, from a different-thread call; a
    // grant code of 0 is passed as true and any other code as false.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
   
}


public static void initializeProcessGlobals() {
    try {
        // Looks up the package's main class by name and runs its initializeProcessGlobals. Any
        // failure, including a missing class, is rethrown unchecked and ends the creation.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch (Exception e) {
		throw new RuntimeException(e);
	}
}

/**
 * Both timers are created in _process_globals and initialized in _iniciartimers. The footer timer
 * hides the post-date label, and the internet timer re-enables the buttons once a connection is
 * back.
 */
public static Timer _timerlabelfooter = null;
public static Timer _timerinternetoff = null;
/**
 * Activity height in pixels (100% of the height), used to place the ad banner at the bottom.
 */
public static int _local_devicey = 0;
/**
 * Job-name tags QUANTIDADE_MSG_SERVIDOR, qmsg, msghtml, datapostagem, titulo_notificacao and
 * PESQUISA are matched in that order by _jobdone, so changing a value changes which branch handles
 * a reply.
 */
public static String _quantidade_msg_servidor = "";
/**
 * _data_postagem also serves as the JSON key read in the date branch of _jobdone; it is set to
 * datapostagem just before the date request.
 */
public static String _data_postagem = "";
/**
 * Number of the newest message on the server; it is the upper bound for a selection in
 * _listviewtitulo_itemclick.
 */
public static int _quant_msg_server = 0;
public static String _notificacao_titulo = "";
public static String _notificacao_msg = "";
public static String _notificacao_vibrar = "";
public static String _notificacao_som = "";
public static String _notificacao_intervalo = "";
public static String _notificacao_comando = "";
/**
 * Set to msghtml before a body request and used as that job's name.
 */
public static String _msg_html = "";
public static String _notif_data_postagem = "";
public static String _notif_comando = "";
public static String _notif_titulo = "";
public static String _notif_msg_server = "";
public static int _notif_vibrar_server = 0;
public static int _notif_som_server = 0;
public static double _notif_intervalo_server = 0;
public Common __c = null;
public httpjob _httpjob = null;
public static String _urlservidor = "";
public static String _tagvazio = "";
public static String _tagqmsg = "";
public static String _tagtitulo = "";
public static String _htmlmensagem = "";
public static String _tagpesquisa = "";
public SQL.CursorWrapper _cursormensagens = null;
public SQL.CursorWrapper _cursorconfig = null;
public LabelWrapper _labelrodape = null;
public WebViewWrapper _webviewmsg = null;
/**
 * Number of the message being shown; 0 means none has been chosen yet, and the qmsg reply then
 * takes the newest.
 */
public static int _numeromensagem = 0;
public NotificationWrapper _notify_infracao = null;
public PanelWrapper _paneltitulo = null;
public ButtonWrapper _btnmais = null;
public ListViewWrapper _listviewtitulo = null;
public SpinnerWrapper _spinnermes = null;
public SpinnerWrapper _spinnerano = null;
/**
 * Message numbers kept in the same order as the rows of _listviewtitulo, so a row position indexes
 * its number.
 */
public List _listamensagens = null;
public ButtonWrapper _btnsair = null;
public ButtonWrapper _btnok = null;
public PanelWrapper _panelpesquisar = null;
public EditTextWrapper _edtpesquisar = null;

public AdViewWrapper _adview = null;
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
public notificacao _notificacao = null;
public openplaystore _openplaystore = null;
public placasveiculos _placasveiculos = null;
public reiniciarapp _reiniciarapp = null;
public restricoescnh _restricoescnh = null;
public starter _starter = null;
public statemanager _statemanager = null;
public termo _termo = null;
public velocidade _velocidade = null;
public verfoto _verfoto = null;
public widget _widget = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
StateListDrawable _sl = null;
BitmapDrawable _newimage = null;
StateListDrawable _sl1 = null;
BitmapDrawable _newimage1 = null;
int _ano = 0;
int _listaano = 0;
int _anoatual = 0;
int _adheight = 0;
mostCurrent._activity.LoadLayout("PanelAviso",mostCurrent.activityBA);
// Read after the layout loads; the banner's top is this value minus its height.
_local_devicey = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA);
// Settings hold the text true or false, and anything else counts as false. The result is stored in
// main as the string form of a boolean, which the ad checks below compare against.
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"VAR_REMOVE_ANUNCIOS")).equals("true")) { 
mostCurrent._main._var_remove_anuncios /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._main._var_remove_anuncios /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"VAR_ASSINATURA_MENSAL")).equals("true")) { 
mostCurrent._main._var_assinatura_mensal /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._main._var_assinatura_mensal /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
// space reserved at the bottom for the ad banner
if (mostCurrent._main._var_remove_anuncios /*String*/ .equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)) && mostCurrent._main._var_assinatura_mensal /*String*/ .equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
// A diagonal over 6 inches reserves 120 dip, otherwise 60 dip; with ads removed or a subscription
// active the reserve is 0.
if (_polegadastela()>6) { 
mostCurrent._main._adviewheight /*int*/  = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120));
 }else {
mostCurrent._main._adviewheight /*int*/  = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
 };
 }else {
mostCurrent._main._adviewheight /*int*/  = (int) (0);
 };
// Font scaling runs after the layout loads, so it reaches the views created from PanelAviso.
_applyuserfontscale();
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._main._applabel /*String*/ +" - MENSAGENS"));
// The same bitmap is set for the focused, disabled and enabled states, so the month spinner looks
// the same in each; the year spinner gets the smaller bitmap in the same way.
_sl = new StateListDrawable();
_newimage = new BitmapDrawable();
_newimage.Initialize(Common.LoadBitmap(File.getDirAssets(),"combo_radial_medio.png").getObject());
_sl.Initialize();
_sl.AddState(android.R.attr.state_focused,_newimage.getObject());
_sl.AddState(-android.R.attr.state_enabled,_newimage.getObject());
_sl.AddState(android.R.attr.state_enabled,_newimage.getObject());
mostCurrent._spinnermes.setBackground((android.graphics.drawable.Drawable)(_sl.getObject()));
_sl1 = new StateListDrawable();
_newimage1 = new BitmapDrawable();
_newimage1.Initialize(Common.LoadBitmap(File.getDirAssets(),"combo_radial_pequeno.png").getObject());
_sl1.Initialize();
_sl1.AddState(android.R.attr.state_focused,_newimage1.getObject());
_sl1.AddState(-android.R.attr.state_enabled,_newimage1.getObject());
_sl1.AddState(android.R.attr.state_enabled,_newimage1.getObject());
mostCurrent._spinnerano.setBackground((android.graphics.drawable.Drawable)(_sl1.getObject()));
// Views are placed by percentage of the activity minus the ad reserve. For example, with a 1600 px
// height and a 120 px reserve, the web view is 0.8*1600-120 = 1160 px tall and the footer label
// starts at 1160.
mostCurrent._webviewmsg.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._webviewmsg.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._webviewmsg.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA)-mostCurrent._main._adviewheight /*int*/ );
mostCurrent._webviewmsg.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._paneltitulo.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._paneltitulo.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._paneltitulo.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._main._adviewheight /*int*/ );
mostCurrent._paneltitulo.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._listviewtitulo.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._listviewtitulo.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._listviewtitulo.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (85),mostCurrent.activityBA)-mostCurrent._main._adviewheight /*int*/ );
mostCurrent._listviewtitulo.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._listviewtitulo.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The spinners and the two buttons share one row at 88% of the height, moved up by the ad reserve.
mostCurrent._spinnermes.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),mostCurrent.activityBA)-mostCurrent._main._adviewheight /*int*/ );
mostCurrent._spinnerano.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
mostCurrent._spinnerano.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),mostCurrent.activityBA)-mostCurrent._main._adviewheight /*int*/ );
mostCurrent._labelrodape.setLeft(mostCurrent._webviewmsg.getLeft());
mostCurrent._labelrodape.setWidth(mostCurrent._webviewmsg.getWidth());
mostCurrent._labelrodape.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._labelrodape.setTop(mostCurrent._webviewmsg.getHeight());
mostCurrent._labelrodape.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._labelrodape.BringToFront();
mostCurrent._labelrodape.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnmais.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),mostCurrent.activityBA)-mostCurrent._main._adviewheight /*int*/ );
mostCurrent._btnsair.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),mostCurrent.activityBA)-mostCurrent._main._adviewheight /*int*/ );
// The second line of each list row holds the post-date footer built in _jobdone, drawn in yellow
// at size 12.
mostCurrent._listviewtitulo.getTwoLinesLayout().Label.setTextSize((float) (14));
mostCurrent._listviewtitulo.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._listviewtitulo.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._listviewtitulo.getTwoLinesLayout().SecondLabel.setTextSize((float) (12));
mostCurrent._listviewtitulo.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// Positions 0 to 11 are the months, so a position plus one is the month number; 12 and 13 are the
// last-10 and last-30 choices that the click handlers test for.
mostCurrent._spinnermes.Add("Janeiro");
mostCurrent._spinnermes.Add("Fevereiro");
mostCurrent._spinnermes.Add("Março");
mostCurrent._spinnermes.Add("Abril");
mostCurrent._spinnermes.Add("Maio");
mostCurrent._spinnermes.Add("Junho");
mostCurrent._spinnermes.Add("Julho");
mostCurrent._spinnermes.Add("Agosto");
mostCurrent._spinnermes.Add("Setembro");
mostCurrent._spinnermes.Add("Outubro");
mostCurrent._spinnermes.Add("Novembro");
mostCurrent._spinnermes.Add("Dezembro");
mostCurrent._spinnermes.Add("Últimas 10");
mostCurrent._spinnermes.Add("Últimas 30");
// Starts on the last-10 choice.
mostCurrent._spinnermes.setSelectedIndex((int) (12));
// years from 2013 up to the current one; the current year ends up selected
_anoatual = DateTime.GetYear(DateTime.getNow());
_listaano = (int) (0);
// If the current year is 2013+n, the loop adds n+1 entries and _listaano ends at n+1, so index n
// selects the current year.
for (_ano = 2013; _ano <= _anoatual; _ano++) {
_listaano = (int) (_listaano+1);
mostCurrent._spinnerano.Add(BA.NumberToString(_ano));
 }
;
mostCurrent._spinnerano.setSelectedIndex((int) (_listaano-1));
new IME();
// The banner is built only when neither ad removal nor the subscription is active; otherwise the
// reserve is set back to 0.
if (mostCurrent._main._var_remove_anuncios /*String*/ .equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)) && mostCurrent._main._var_assinatura_mensal /*String*/ .equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",AdViewWrapper.SIZE_BANNER);
_adheight = 0;
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) {
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The banner height comes from _alturarodape, and its top is _local_devicey minus that height:
// with 1600 px and 100 px, the banner spans 1500 to 1600.
_adheight = _alturarodape();
mostCurrent._activity.AddView((View)(mostCurrent._adview.getObject()),(int) (0),_local_devicey-_adheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adheight);
mostCurrent._adview.LoadAd();
// main._adviewheight now holds the banner's own height; the views above were placed using the
// earlier reserve.
mostCurrent._main._adviewheight /*int*/  = _adheight;
anywheresoftware.b4a.keywords.Common.LogImpl("864159877","Adview1 is added and loaded.",0);
 }else {
mostCurrent._main._adviewheight /*int*/  = (int) (0);
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back with the titles panel open only closes the panel. Otherwise main._backkeypressed is set and
// false is returned, so HandleKeyDelayed finishes the activity.
if (_keycode == KeyEvent.KEYCODE_BACK) {
if (mostCurrent._paneltitulo.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._paneltitulo.setVisible(anywheresoftware.b4a.keywords.Common.False);
// keeps the activity open
return anywheresoftware.b4a.keywords.Common.True;
 }
mostCurrent._main._backkeypressed /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The ad is paused only when it was created, since the banner is skipped for ad-free users.
if (mostCurrent._adview.IsInitialized()) { 
mostCurrent._adview.Pause();
 };
// Clears the busy flag that _consultarservidor sets, and stops the timers so no tick runs while
// paused.
mostCurrent._notificacao._serviceactive /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._logon._loginsuccess /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
_timerlabelfooter.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timerinternetoff.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// A user close stops the HTTP service and clears the saved PainelAviso state; a system pause saves
// it for _restaurarestado to restore.
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._httputils2service.getObject()));
mostCurrent._statemanager._resetstate(mostCurrent.activityBA,"PainelAviso");
 }else {
mostCurrent._statemanager._savestate(mostCurrent.activityBA,mostCurrent._activity,"PainelAviso");
 };
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
// Cursors are closed and replaced with fresh wrappers, so their IsInitialized checks are false
// until _jobdone opens a new one.
if (mostCurrent._cursorconfig.IsInitialized()) { 
mostCurrent._cursorconfig.Close();
 };
if (mostCurrent._cursormensagens.IsInitialized()) { 
mostCurrent._cursormensagens.Close();
 };
mostCurrent._cursorconfig = new SQL.CursorWrapper();
mostCurrent._cursormensagens = new SQL.CursorWrapper();
return "";
}
public static String  _activity_resume() throws Exception{
// Resume runs the whole start sequence again through _resume_continua, so each return to this
// screen restores state, restarts the timers and may query the server.
if (mostCurrent._adview.IsInitialized()) { 
mostCurrent._adview.Resume();
 };
_resume_continua();
return "";
}
/**
 * The three Ad_ subs only log the events raised for the Ad prefix given in Initialize2.
 */
public static String  _ad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("864094209","screen dismissed",0);
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("863963137","failed: "+_errorcode,0);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("864028673","received",0);
return "";
}
/**
 * Toggles the titles panel. Opening it brings the panel and list to the front and loads titles for
 * the current month choice; a second press hides the panel.
 */
public static String  _btnmais_click() throws Exception{
Object _a = null;
String _conteudo = "";
String _mes = "";
mostCurrent._spinnermes.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._paneltitulo.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._paneltitulo.BringToFront();
mostCurrent._listviewtitulo.BringToFront();
mostCurrent._paneltitulo.setVisible(anywheresoftware.b4a.keywords.Common.True);
_a = _verificarconexao();
if (BA.ObjectToBoolean(_a)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Carregando Mensagens ..."));
_tagtitulo = "titulo_notificacao";
mostCurrent._listviewtitulo.Clear();
_conteudo = "";
// 12 = last 10 messages, 13 = last 30, otherwise a month of the selected year
switch (BA.switchObjectToInt(mostCurrent._spinnermes.getSelectedIndex(),(int) (12),(int) (13))) {
case 0: {
mostCurrent._spinnerano.setVisible(anywheresoftware.b4a.keywords.Common.False);
_consultarservidor("SELECT numero,"+_tagtitulo+", datapostagem FROM mensagem WHERE numero>0 ORDER BY numero DESC LIMIT 0,10",_tagtitulo);
 break; }
case 1: {
mostCurrent._spinnerano.setVisible(anywheresoftware.b4a.keywords.Common.False);
_consultarservidor("SELECT numero,"+_tagtitulo+", datapostagem FROM mensagem WHERE numero>0 ORDER BY numero DESC LIMIT 0,30",_tagtitulo);
 break; }
default: {
// The month number is the position plus one, padded to two digits: position 2 gives 03, so the
// filter becomes LIKE '<year>-03%' on the post date.
_mes = BA.NumberToString(mostCurrent._spinnermes.getSelectedIndex()+1);
if (_mes.length()==1) { 
_mes = "0"+_mes;
 };
_conteudo = "SELECT numero,"+_tagtitulo+", datapostagem FROM mensagem WHERE numero>0 AND datapostagem LIKE '"+BA.ObjectToString(mostCurrent._spinnerano.getSelectedItem())+"-"+_mes+"%' ORDER BY numero DESC";
_consultarservidor(_conteudo,_tagtitulo);
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sem conexão de internet"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
mostCurrent._paneltitulo.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Searches titles and bodies. The spinner moves to last 30 to match the LIMIT of 30, and OK stays
 * disabled until _jobdone handles the PESQUISA reply or an empty one.
 */
public static String  _btnok_click() throws Exception{
IME _ime = null;
String _termo = "";
_ime = new IME();
_ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._listviewtitulo.Clear();
mostCurrent._spinnermes.setSelectedIndex((int) (13));
mostCurrent._spinnerano.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnok.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Pesquisando..."));
// escape the search text before placing it inside the SQL string literal
_termo = mostCurrent._edtpesquisar.getText().replace("\\", "\\\\").replace("'", "''");
// With the escaping above, a search for O'Neil is sent as LIKE '%O''Neil%', so the quote stays
// inside the literal.
_consultarservidor("SELECT * FROM mensagem WHERE titulo_notificacao LIKE '%"+_termo+"%' OR msghtml LIKE '%"+_termo+"%' ORDER BY numero DESC LIMIT 0,30",_tagpesquisa);
return "";
}
/**
 * Swaps the screen to the search panel with an empty field, hiding the spinners, the message and
 * the titles panel; _jobdone's PESQUISA branch swaps back.
 */
public static String  _btnpesquisar_click() throws Exception{
mostCurrent._spinnermes.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spinnerano.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewmsg.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtpesquisar.setText(BA.ObjectToCharSequence(""));
mostCurrent._paneltitulo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelpesquisar.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btnsair_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Initialize sets the intervals; the timers are enabled later, the internet one by _jobdone and
 * the footer one by _webviewmsg_pagefinished.
 */
public static String  _iniciartimers() throws Exception{
String _dataformatao = "";
String _rodape = "";
long _data = 0L;
_timerlabelfooter.Initialize(processBA,"TimerLblRodape",(long) (5000));
_timerinternetoff.Initialize(processBA,"TimerInternetOFF",(long) (2000));
// The more button stays off until a count reply arrives and _habilitarbotoes runs.
mostCurrent._btnmais.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (BA.ObjectToBoolean(_verificarconexao())==anywheresoftware.b4a.keywords.Common.False) {
_semconexao();
 }
;
mostCurrent._paneltitulo.setVisible(anywheresoftware.b4a.keywords.Common.False);
// a cached message is shown right away; otherwise it is fetched from the server
if (File.Exists(File.getDirInternalCache(),"msghtml.html")) { 
_htmlmensagem = File.ReadString(File.getDirInternalCache(),"msghtml.html");
mostCurrent._webviewmsg.LoadHtml(_htmlmensagem);
// The saved date is read as yyyy-MM-dd followed by HH:mm at positions 11 to 16. A value like
// YYYY-MM-DD HH:MM:SS shows as DD/MM/YYYY às HH:MM, and a value containing 0000 shows the zero
// placeholder.
if (File.Exists(File.getDirInternalCache(),"datapostagem.txt")) { 
_dataformatao = File.ReadString(File.getDirInternalCache(),"datapostagem.txt");
// DateTime's format is shared state: it is set for parsing, then switched before Date() formats
// the result, and this order is needed.
DateTime.setDateFormat("yyyy-MM-dd");
if (_dataformatao.indexOf("0000")==-1) { 
_data = DateTime.DateParse(_dataformatao.substring((int) (0),(int) (10)));
DateTime.setDateFormat("dd/MM/yyyy");
_rodape = "Postado em "+DateTime.Date(_data)+" às "+_dataformatao.substring((int) (11),(int) (16));
 }else {
_rodape = "Postado em 00/00/0000 às 00:00";
 };
mostCurrent._labelrodape.setText(BA.ObjectToCharSequence(_rodape));
 };
if (BA.ObjectToBoolean(_verificarconexao())==anywheresoftware.b4a.keywords.Common.True) { 
// With a cache, only the newest number is fetched, under the QUANTIDADE_MSG_SERVIDOR name, which
// just records the number and enables the buttons.
_consultarservidor("SELECT numero FROM mensagem ORDER BY numero DESC LIMIT 0,1",_quantidade_msg_servidor);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Carregando Mensagem..."));
// Without a cache, the qmsg reply decides which message body to fetch.
_consultarservidor("SELECT numero FROM mensagem ORDER BY numero DESC LIMIT 0,1",_tagqmsg);
};
return "";
}
/**
 * Reaches the connectivity service by reflection and returns the text true only when an active
 * network is connected or connecting; with no active network it returns false. Callers turn the
 * text back into a boolean.
 */
public static String  _verificarconexao() throws Exception{
Reflection _r = null;
_r = new Reflection();
_r.Target = (Object)(_r.GetContext(processBA));
_r.Target = (Object)(_r.RunMethod2("getSystemService","connectivity","java.lang.String"));
_r.Target = (Object)(_r.RunMethod("getActiveNetworkInfo"));
if (_r.Target!= null) { 
return BA.ObjectToString(BA.ObjectToBoolean(_r.RunMethod("isConnectedOrConnecting")));
 }
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
}
public static String  _habilitarbotoes() throws Exception{
mostCurrent._btnmais.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spinnermes.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spinnerano.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Enter in the search field acts as the OK button.
 */
public static String  _edtpesquisar_enterpressed() throws Exception{
_btnok_click();
return "";
}
/**
 * Posts the SQL text as the body of a request to the server script. The job carries _tipoconsulta
 * as its name and this activity as its target, so the reply arrives in _jobdone here. The busy
 * flag set first is cleared in _jobdone's finally block.
 */
public static String  _consultarservidor(String _comandosql,String _tipoconsulta) throws Exception{
httpjob _job = null;
mostCurrent._notificacao._serviceactive /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
// the job name tells JobDone which kind of answer is coming back
_job = new httpjob();
_job._initialize(processBA,_tipoconsulta,painelaviso.getObject());
_urlservidor = "http://servidor.example/quavivo/acesso_blocked_sql.php";
_job._poststring("http://servidor.example/quavivo/acesso_blocked_sql.php",_comandosql);
anywheresoftware.b4a.keywords.Common.LogImpl("865077258","Acessando pelo servidor: "+_urlservidor,0);
mostCurrent._httpjob = _job;
return "";
}
/**
 * Below an approximate screen size of 6, the height in dip picks 32 (up to 400), 50 (up to 720) or
 * 90. For example, 1920 px at scale 3 is 640 dip, which gives 50 dip. Larger screens get 90 dip in
 * portrait and 50 dip in landscape.
 */
public static int  _alturarodape() throws Exception{
float _screenheightscaled = 0f;
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) {
_screenheightscaled = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
anywheresoftware.b4a.keywords.Common.LogImpl("865732614","ScreenHeightScaled="+BA.NumberToString(_screenheightscaled),0);
if (_screenheightscaled<=400) { 
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else if(_screenheightscaled>400 && _screenheightscaled<=720) { 
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else if(_screenheightscaled>720) { 
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// Reached only when none of the three comparisons holds.
return (int) (0);
 }
if (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 }
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
}
public static float  _polegadastela() throws Exception{
LayoutValues _lv = null;
float _pols = 0f;
// For example, 1920 by 1080 px at scale 3 gives 4 and 2.25 inches per side, so sqrt(16 + 5.0625) ≈
// 4.59 inches, which selects the 60 dip reserve in activity_create.
_lv = new LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// screen diagonal in inches
_pols = (float) (anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_lv.Height/(double)_lv.Scale/(double)160,2)+anywheresoftware.b4a.keywords.Common.Power(_lv.Width/(double)_lv.Scale/(double)160,2)));
return _pols;
}
public static String  _globals() throws Exception{
// Runs per instance before activity_create, giving fresh view wrappers that LoadLayout then binds
// and resetting the job-name tags. _msg_html and _data_postagem are filled in only just before
// their first request.
mostCurrent._httpjob = new httpjob();
_urlservidor = "";
_tagvazio = "";
mostCurrent._cursormensagens = new SQL.CursorWrapper();
mostCurrent._cursorconfig = new SQL.CursorWrapper();
mostCurrent._labelrodape = new LabelWrapper();
mostCurrent._webviewmsg = new WebViewWrapper();
mostCurrent._cursorconfig = new SQL.CursorWrapper();
mostCurrent._notify_infracao = new NotificationWrapper();
_tagqmsg = "qmsg";
_notificacao_titulo = "";
_notificacao_msg = "";
_notificacao_vibrar = "";
_notificacao_som = "";
_notificacao_intervalo = "";
_quant_msg_server = 0;
_notificacao_comando = "";
_msg_html = "";
_data_postagem = "";
_tagtitulo = "";
_tagpesquisa = "PESQUISA";
_notif_data_postagem = "";
_notif_comando = "";
_notif_titulo = "";
_notif_msg_server = "";
_notif_vibrar_server = 0;
_notif_som_server = 0;
_notif_intervalo_server = 0;
_htmlmensagem = "";
_quantidade_msg_servidor = "QUANTIDADE_MSG_SERVIDOR";
_numeromensagem = 0;
mostCurrent._paneltitulo = new PanelWrapper();
mostCurrent._btnmais = new ButtonWrapper();
mostCurrent._listviewtitulo = new ListViewWrapper();
mostCurrent._spinnermes = new SpinnerWrapper();
mostCurrent._spinnerano = new SpinnerWrapper();
mostCurrent._listamensagens = new List();
mostCurrent._btnsair = new ButtonWrapper();
mostCurrent._btnok = new ButtonWrapper();
mostCurrent._listamensagens.Initialize();
mostCurrent._panelpesquisar = new PanelWrapper();
mostCurrent._edtpesquisar = new EditTextWrapper();
mostCurrent._adview = new AdViewWrapper();
_local_devicey = 0;
return "";
}
public static String  _restaurarestado() throws Exception{
// Restores the saved PainelAviso view state before the timers and the first query start.
mostCurrent._statemanager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"PainelAviso",(byte) (60));
_iniciartimers();
return "";
}
/**
 * Handles replies to _consultarservidor. It first refreshes the config cursor, then on success
 * treats [] as no rows and otherwise dispatches on the job name. The finally block clears the busy
 * flag and releases the job on every path, including the early return.
 */
public static String  _jobdone(httpjob _job) throws Exception{
Map _entry = null;
JSONParser _parser = null;
String _list = "";
List _temp = null;
String _datapostagem = "";
String _rodape = "";
long _data = 0L;
try {
// Opens the local config database on first use and reads row 1 of config_prazo, closing the old
// cursor first.
if (mostCurrent._main._dblog /*anywheresoftware.b4a.sql.SQL*/ .IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._dblog /*anywheresoftware.b4a.sql.SQL*/ .Initialize(File.getDirInternal(),"config.dtx",anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._cursorconfig.IsInitialized()) { 
mostCurrent._cursorconfig.Close();};
mostCurrent._cursorconfig = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._dblog /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM config_prazo Where linha=1"));
mostCurrent._cursorconfig.setPosition((int) (0));
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
_list = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("865142807","Response from server: "+_list,0);
_parser = new JSONParser();
_parser.Initialize(_list);
_temp = new List();
_entry = new Map();
// An empty JSON array means no rows: the dialog closes, and for a search the user is told and OK
// is re-enabled.
if ((_list).equals("[]")) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if ((_job._jobname).equals(_tagpesquisa)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nenhum resultado encontrado."),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnok.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
 }
// switchObjectToInt returns the index of the first tag equal to the job name (0 to 5), or -1, in
// which case no branch runs.
switch (BA.switchObjectToInt(_job._jobname,_quantidade_msg_servidor,_tagqmsg,_msg_html,_data_postagem,_tagtitulo,_tagpesquisa)) {
// Count-only reply: records the newest number, enables the buttons and starts the connection
// timer.
case 0: {
_temp = new List();
_temp = _parser.NextArray();
_entry.setObject((java.util.Map)(_temp.Get((int) (0))));
_quant_msg_server = (int) (BA.ObjectToNumber(_entry.Get((Object)("numero"))));
_habilitarbotoes();
_timerinternetoff.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
_temp = new List();
_temp = _parser.NextArray();
_entry.setObject((java.util.Map)(_temp.Get((int) (0))));
_quant_msg_server = (int) (BA.ObjectToNumber(_entry.Get((Object)("numero"))));
mostCurrent._cursorconfig.GetInt("msgcount");
// With no message chosen yet, the newest one is shown.
if (_numeromensagem==0) { 
_numeromensagem = _quant_msg_server;
 };
// the cached message is the latest one: only the post date is fetched
if (File.Exists(File.getDirInternalCache(),"msghtml.html") && _numeromensagem==_quant_msg_server) { 
mostCurrent._webviewmsg.LoadHtml(_htmlmensagem);
_numeromensagem = _quant_msg_server;
_data_postagem = "datapostagem";
_consultarservidor("SELECT datapostagem FROM mensagem WHERE numero="+BA.NumberToString(_numeromensagem),_data_postagem);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
// Otherwise the body is fetched under the msghtml name.
_msg_html = "msghtml";
_consultarservidor("SELECT msghtml FROM mensagem WHERE numero="+BA.NumberToString(_numeromensagem),_msg_html);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
_habilitarbotoes();
_timerinternetoff.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
// Body reply: the body is shown at once and the date is then requested under the datapostagem
// name. The cache file is deleted, so the next start takes the qmsg path.
case 2: {
_temp = _parser.NextArray();
_entry.setObject((java.util.Map)(_temp.Get((int) (0))));
_htmlmensagem = BA.ObjectToString(_entry.Get((Object)("msghtml")));
mostCurrent._webviewmsg.LoadHtml(_htmlmensagem);
_data_postagem = "datapostagem";
_consultarservidor("SELECT datapostagem FROM mensagem WHERE numero="+BA.NumberToString(_numeromensagem),_data_postagem);
if (File.Exists(File.getDirInternalCache(),"msghtml.html")) { 
File.Delete(File.getDirInternalCache(),"msghtml.html");
 };
 break; }
// Date reply: read under the key held by _data_postagem and written to the footer in the same
// format as the cached date.
case 3: {
_temp = _parser.NextArray();
_entry.setObject((java.util.Map)(_temp.Get((int) (0))));
_notif_data_postagem = BA.ObjectToString(_entry.Get((Object)(_data_postagem)));
DateTime.setDateFormat("yyyy-MM-dd");
if (_notif_data_postagem.indexOf("0000")==-1) { 
_data = DateTime.DateParse(_notif_data_postagem.substring((int) (0),(int) (10)));
DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._labelrodape.setText(BA.ObjectToCharSequence("Postado em "+DateTime.Date(_data)+" às "+_notif_data_postagem.substring((int) (11),(int) (16))));
 }else {
mostCurrent._labelrodape.setText(BA.ObjectToCharSequence("Postado em 00/00/0000 às 00:00"));
 };
mostCurrent._labelrodape.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._notificacao._serviceactive /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
if (File.Exists(File.getDirInternalCache(),"msghtml.html")) { 
File.Delete(File.getDirInternalCache(),"msghtml.html");
 };
 break; }
// Title list reply: one two-line row per entry, with the title above the formatted date, while the
// entry's number goes to _listamensagens at the same index. Clearing that list first keeps both in
// step; the ListView was cleared before the request.
case 4: {
_temp = _parser.NextArray();
mostCurrent._listamensagens.Clear();
{
final int _limit = _temp.getSize()-1;
for (int _n = 0; _n <= _limit; _n++) {
_entry.setObject((java.util.Map)(_temp.Get(_n)));
_datapostagem = BA.ObjectToString(_entry.Get((Object)("datapostagem")));
DateTime.setDateFormat("yyyy-MM-dd");
if (_datapostagem.indexOf("0000")==-1) { 
_data = DateTime.DateParse(_datapostagem.substring((int) (0),(int) (10)));
DateTime.setDateFormat("dd/MM/yyyy");
_rodape = "Postado em "+DateTime.Date(_data)+" às "+_datapostagem.substring((int) (11),(int) (16));
 }else {
_rodape = "Postado em 00/00/0000 às 00:00";
 };
mostCurrent._listviewtitulo.AddTwoLines(BA.ObjectToCharSequence(_entry.Get((Object)("titulo_notificacao"))),BA.ObjectToCharSequence(_rodape));
mostCurrent._listamensagens.Add(_entry.Get((Object)("numero")));
 }
};
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._notificacao._serviceactive /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
if (File.Exists(File.getDirInternalCache(),"msghtml.html")) { 
File.Delete(File.getDirInternalCache(),"msghtml.html");
 };
 break; }
// Search reply: fills the list the same way, then closes the search panel and shows the titles
// panel over the message.
case 5: {
_temp = _parser.NextArray();
mostCurrent._listamensagens.Clear();
{
final int _limit = _temp.getSize()-1;
for (int _n = 0; _n <= _limit; _n++) {
_entry.setObject((java.util.Map)(_temp.Get(_n)));
_datapostagem = BA.ObjectToString(_entry.Get((Object)("datapostagem")));
DateTime.setDateFormat("yyyy-MM-dd");
if (_datapostagem.indexOf("0000")==-1) { 
_data = DateTime.DateParse(_datapostagem.substring((int) (0),(int) (10)));
DateTime.setDateFormat("dd/MM/yyyy");
_rodape = "Postado em "+DateTime.Date(_data)+" às "+_datapostagem.substring((int) (11),(int) (16));
 }else {
_rodape = "Postado em 00/00/0000 às 00:00";
 };
mostCurrent._listviewtitulo.AddTwoLines(BA.ObjectToCharSequence(_entry.Get((Object)("titulo_notificacao"))),BA.ObjectToCharSequence(_rodape));
mostCurrent._listamensagens.Add(_entry.Get((Object)("numero")));
 }
};
mostCurrent._panelpesquisar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewmsg.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewmsg.SendToBack();
mostCurrent._paneltitulo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnok.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._notificacao._serviceactive /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
if (File.Exists(File.getDirInternalCache(),"msghtml.html")) { 
File.Delete(File.getDirInternalCache(),"msghtml.html");
 };
 break; }
}
;
 }else {
// Failure: logs the error, closes the dialog and tells the user the connection failed.
anywheresoftware.b4a.keywords.Common.LogImpl("865142955","Job Error: "+_job._errormessage,0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sem Resposta. Conexão falhou."),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			// Exceptions, such as a date string shorter than 16 characters reaching substring, are
			// logged and the dialog is closed.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("865142963","Erro: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 } 
       finally {
// also after an empty answer or an error
mostCurrent._notificacao._serviceactive /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_job._release();
 };
return "";
}
/**
 * Maps the tapped row to its message number through _listamensagens and loads that body. The
 * number is clamped to 1 through _quant_msg_server: a row holding 57 while the newest known is 55
 * loads 55.
 */
public static String  _listviewtitulo_itemclick(int _position,Object _value) throws Exception{
if (BA.ObjectToBoolean(_verificarconexao())==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._paneltitulo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_numeromensagem = (int) (BA.ObjectToNumber(mostCurrent._listamensagens.Get(_position)));
if (_numeromensagem<=1) { 
_numeromensagem = (int) (1);
 };
if (_numeromensagem>_quant_msg_server) { 
_numeromensagem = _quant_msg_server;
 };
// Clears the old page so it is not seen while the new body loads.
mostCurrent._webviewmsg.LoadHtml("");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Carregando Mensagem..."));
_consultarservidor("SELECT msghtml FROM mensagem WHERE numero="+BA.NumberToString(_numeromensagem),_msg_html);
 }else {
_semconexao();
 };
return "";
}
public static String  _process_globals() throws Exception{
// The timers are static, so instances created later share these objects.
_timerlabelfooter = new anywheresoftware.b4a.objects.Timer();
_timerinternetoff = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Divides text sizes by the user's font scale, undoing the system enlargement: with a scale of
 * 1.3, a size of 16 becomes round(12.31) = 12. The first loop covers TextViews and spinners
 * anywhere in the view tree.
 */
public static String  _applyuserfontscale() throws Exception{
Accessibility.Accessibility2 _accessibility = null;
double _scale = 0;
ConcreteViewWrapper _v = null;
int _i = 0;
LabelWrapper _l = null;
SpinnerWrapper _s = null;
ButtonWrapper _b = null;
_accessibility = new Accessibility.Accessibility2();
_scale = _accessibility.GetUserFontScale();
_v = new ConcreteViewWrapper();
{
final BA.IterableList _views = mostCurrent._activity.GetAllViewsRecursive();
final int _count = _views.getSize();
for (int _index = 0; _index < _count; _index++){
_v = (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_views.Get(_index))));
if (_v.getObjectOrNull() instanceof TextView) { 
_l = new LabelWrapper();
_l = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_v.getObject())));
_l.setTextSize((float) (Common.Round(_l.getTextSize()/(double)_scale)));
 }else if(_v.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) { 
_s = new SpinnerWrapper();
_s = (SpinnerWrapper)(AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner)(_v.getObject())));
_s.setTextSize((float) (Common.Round(_s.getTextSize()/(double)_scale)));
 };
 }
};
{
final int _limit = mostCurrent._activity.getNumberOfViews()-1;
for (_i = 0; _i <= _limit; _i++) {
if (mostCurrent._activity.GetView(_i).getObjectOrNull() instanceof Button) { 
_b = new ButtonWrapper();
_b = (ButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(mostCurrent._activity.GetView(_i).getObject())));
_b.setTextSize((float) (Common.Round(_b.getTextSize()/(double)_scale)));
 };
 }
};
return "";
}
public static String  _resume_continua() throws Exception{
_restaurarestado();
return "";
}
/**
 * Disables the controls that start server queries; _timerinternetoff_tick or a count reply turns
 * them back on.
 */
public static String  _semconexao() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sem Conexão de internet"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnmais.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spinnermes.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spinnerano.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * A month spinner choice reloads the titles. The year spinner is shown only for a month, since
 * last 10 and last 30 ignore the year.
 */
public static String  _spinnermes_itemclick(int _position,Object _value) throws Exception{
String _mes = "";
if (BA.ObjectToBoolean(_verificarconexao())==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._tagtitulo = "titulo_notificacao";
mostCurrent._listviewtitulo.Clear();
// 12 = last 10 messages, 13 = last 30, 14 = search, otherwise a month
switch (_position) {
case 12: {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Carregando Mensagens ..."));
mostCurrent._spinnerano.setVisible(anywheresoftware.b4a.keywords.Common.False);
_consultarservidor("SELECT numero,"+mostCurrent._tagtitulo+", datapostagem FROM mensagem WHERE numero>0 ORDER BY numero DESC LIMIT 0,10",mostCurrent._tagtitulo);
 break; }
case 13: {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Carregando Mensagens ..."));
mostCurrent._spinnerano.setVisible(anywheresoftware.b4a.keywords.Common.False);
_consultarservidor("SELECT numero,"+mostCurrent._tagtitulo+", datapostagem FROM mensagem WHERE numero>0 ORDER BY numero DESC LIMIT 0,30",mostCurrent._tagtitulo);
 break; }
case 14: {
_btnpesquisar_click();
 break; }
default: {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Carregando Mensagens ..."));
mostCurrent._spinnerano.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Same padding as in _btnmais_click: position 9 gives 10 and position 0 gives 01.
_mes = BA.NumberToString(mostCurrent._spinnermes.getSelectedIndex()+1);
if (_mes.length()==1) { 
_mes = "0"+_mes;
 };
_consultarservidor("SELECT numero,"+mostCurrent._tagtitulo+", datapostagem FROM mensagem WHERE numero>0 AND datapostagem LIKE '"+BA.ObjectToString(mostCurrent._spinnerano.getSelectedItem())+"-"+_mes+"%' ORDER BY numero DESC",mostCurrent._tagtitulo);
 break; }
}
;
 }else {
_semconexao();
 };
return "";
}
/**
 * Every 2 s, re-enables the controls once the connection is back; it never disables them.
 */
public static String  _timerinternetoff_tick() throws Exception{
if (BA.ObjectToBoolean(_verificarconexao())==anywheresoftware.b4a.keywords.Common.True) { 
_habilitarbotoes();
 };
return "";
}
/**
 * One-shot: turns itself off and hides the footer 5 s after _webviewmsg_pagefinished started it.
 */
public static String  _timerlblrodape_tick() throws Exception{
_timerlabelfooter.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._labelrodape.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * After a page loads, the progress dialog closes and the post date shows for 5 s.
 */
public static String  _webviewmsg_pagefinished(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._labelrodape.setVisible(anywheresoftware.b4a.keywords.Common.True);
_timerlabelfooter.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
