/*
 * Runs a vehicle plate lookup screen: the user types a plate, the code checks that it holds only
 * letters and digits, posts it to one of two server hosts, and renders the reply as HTML in a
 * WebView. Android lifecycle, key and menu callbacks are passed into the BA event system, which
 * calls the underscore-prefixed static subs such as _activity_create, _activity_resume and
 * _activity_pause. Startup runs in a fixed order: onCreate, then WaitForLayout, then
 * afterFirstLayout, which runs the process globals, _globals, activity_create and activity_resume.
 * The static fields _countdown, _tickcount, _servernumber and _animationtimer are shared by
 * _btnconsultar_click, _jobdone, _timergif_tick and _activity_resume, and the enabled state of the
 * timer marks a query in progress. A ping issued at creation picks the server index through
 * _dd_complete, and _jobdone can switch to the second server once.
 */
package com.quavivo;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Activity that carries the BA runtime for this screen. Static subs reach the live views through
 * mostCurrent, because Android may create more than one instance of the activity over time.
 */
public class placasveiculos extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set, so code that runs later must allow for null.
	 */
	public static placasveiculos mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero layout width. Each onCreate resets it so
	 * that the layout wait runs again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, and passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress sub exists. Null means it has not been checked yet, so
     * the lookup runs once on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance so that two copies do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Resolves a fixed host name and asks whether it answers within 3000 ms. Any exception,
     * including a failed lookup, yields false.
     */
    public boolean isServerReachable(){
    try {
        InetAddress address = InetAddress.getByName("google.com");
        return address.isReachable(3000);
    } catch (Exception e) {
    }
    return false;
}
/**
 * Shared 100 ms timer that drives the spinner frames and the per-second countdown. Its enabled
 * state doubles as the "query in flight" flag that _btnconsultar_click and _jobdone check.
 */
public static anywheresoftware.b4a.objects.Timer _animationtimer = null;
/**
 * Retry counter that is reset to zero when a query starts, on server switch-over and in _globals.
 */
public static int _servererrortentativa = 0;
/**
 * Query endpoints, indexed by _servernumber (0 or 1) when the request URL is built.
 */
public static String[] _serverhosts = null;
/**
 * The first entry, followed by "ping.txt", is the address that _activity_create probes to pick a
 * server.
 */
public static String[] _baseurls = null;
public static String _apikey = "";
/**
 * Seconds left for the running query. It is set to 20 when a query starts and drops by one every
 * ten timer ticks.
 */
public static int _countdown = 0;
/**
 * Index into _serverhosts, either 0 or 1. It is set by _dd_complete from the ping and by the
 * failover in _jobdone.
 */
public static int _servernumber = 0;
/**
 * Plate text that was sent. _jobdone compares it with the "placa" value in the reply and discards
 * an answer for a different plate.
 */
public static String _lastplate = "";
/**
 * Timer ticks since the last countdown decrement, kept between 0 and 9.
 */
public static int _tickcount = 0;
/**
 * Index of the spinner GIF frame shown now, advanced two frames per tick.
 */
public static int _framecontrol = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View and helper wrappers, replaced with fresh objects in _globals before activity_create runs.
 */
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewpesquisar = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelplaca = null;
public anywheresoftware.b4a.agraham.gifdecoder.GifDecoder _gifdecoder1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelpesquisar = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltime = null;
public httpjob _httpserver = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper _client = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconsultar = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtplaca = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public uk.co.jalmevik.b4a.webkit.WebViewExtras _webview1_interface = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelpesquisar = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewclean = null;
/**
 * References to the app's other modules. Only _main and _statemanager are used here, for settings
 * and the banner height.
 */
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
public painelaviso _painelaviso = null;
public reiniciarapp _reiniciarapp = null;
public restricoescnh _restricoescnh = null;
public starter _starter = null;
public statemanager _statemanager = null;
public termo _termo = null;
public velocidade _velocidade = null;
public verfoto _verfoto = null;
public widget _widget = null;
/**
 * This event will be raised for Android permission requests.
 */
@Override
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    // Raises one activity_permissionresult event per permission, each carrying the permission name
    // and whether it was granted.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED, and any other value is
        // reported as denied.
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
}

/**
 * Class used as the event target for http jobs and delayed calls, so that their results come back
 * to this module's subs.
 */
public static Class<?> getObject() {
		return placasveiculos.class;
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it and not the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that the static subs and WaitForLayout see this instance.
        mostCurrent = this; 
        // The process-wide BA is built only on the first creation in a process. It loads the
        // handler table and records the display density for layout scaling.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.quavivo", "com.quavivo.placasveiculos");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) { 
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (placasveiculos).");
                p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has built the activity BA and
        // raised the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);  
        // Drops the link to the old activity BA until afterFirstLayout installs a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// When startFromActivity returns true, the layout wait is posted here after 5 ms.
		// Otherwise the helper, which was given wl, is left to run it.
		WaitForLayout wl = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has been measured. It then pins the layout parameters
	 * to the measured size so later views are placed against fixed dimensions. It stops silently
	 * if the wait already finished or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means Android has not laid out the view yet, so the check is
			// re-posted rather than using wrong sizes.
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
	/**
	 * Completes creation once sizes are known. It ignores a stale instance, builds the activity
	 * BA, resets the view id counter, runs the global initialisers and then raises activity_create
	 * followed by activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavivo", "com.quavivo.placasveiculos");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarting view ids at zero gives the views loaded for this instance ids that begin
        // afresh.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime first receives SHELL (on the first run only) and CREATE
        // events, and the activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavivo.placasveiculos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the activity globals and the create handler use them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (placasveiculos) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The activity_create handler can lead to a pause or to another instance becoming current;
		// in that case resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (placasveiculos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection, guarded to API 11 and later, so menu
        // items added during create are picked up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily and read only by onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection, and only when a handler
            // for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // A value of 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
				        // addToBar show in the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with the runtime locale, and the listener appends
			// "_click", so an item named "Refresh" raises refresh_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home or up button is routed to activity_actionbarhomeclick. Every other item goes to the
    // default handling, because the item click listeners have already raised their events.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is shown after hooks have had a chance to change it.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the handler exists, which avoids dispatching focus changes that nothing
       // listens to.
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Turns a menu item click into a BA event named after the item, passing the item title as the
	 * sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that consumes the key stops every further handling.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is always consumed here and handled in a posted
			// runnable, so the keypress handler runs outside the key dispatch.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled at once, and the key goes to the default handling only
				// when the handler explicitly returns false.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the keypress handler for one key code, either posted through run or called directly
	 * through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from activity_keypress consumes the key. A false result on the
			// back key finishes the activity, and false on any other key is passed back to the
			// caller.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Mirrors onKeyDown for activity_keyup: a null or true result consumes the key release,
		// and false passes it to the default handling.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
        // Skips everything when creation never reached afterFirstLayout or when this instance is
        // no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event so that none outlive the
		// activity.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (placasveiculos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (placasveiculos) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the remembered instance so that a destroyed activity is not finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first creation the resume event is raised by afterFirstLayout instead. Here it is
        // posted to the handler so it runs after onResume returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume for one instance only if that instance is still current when the
     * posted message runs. The weak reference stops the message from keeping a closed activity
     * alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (placasveiculos) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to the runtime first. The hook receives only the request and result codes,
		// not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising "globals" runs _globals, which rebuilds this instance's view wrappers and resets
		// counters.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	
/**
 * Calls main.initializeProcessGlobals through reflection, looking the class up by package name.
 * Any failure is rethrown unchecked, which stops the startup.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Builds the screen. It loads the layout, styles the plate field, adds an ad banner unless ads are
 * switched off, sizes the panel and WebView around the banner, probes the first server and shows
 * an opening notice.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _takou = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _drawlight = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _drawgray = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _rds4 = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtf = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
int _bannerheight = 0;
int _sumbannerh = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _rfs = null;
isserveronline.DownloadData _x = null;
String _texto = "";
mostCurrent._activity.LoadLayout("PlacasVeiculos",mostCurrent.activityBA);
// Background for the plate field: cream when focused, gray when disabled, white when enabled.
// Android uses the first state that matches, so focused is listed before enabled, which a focused
// field also is.
_takou = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_drawlight = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_drawgray = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_rds4 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_drawlight.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_drawgray.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_rds4.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (243),(int) (231),(int) (169)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_takou.Initialize();
_takou.AddState(_takou.State_Focused,(android.graphics.drawable.Drawable)(_rds4.getObject()));
// A negated state constant means "not enabled".
_takou.AddState(-_takou.State_Enabled,(android.graphics.drawable.Drawable)(_drawgray.getObject()));
_takou.AddState(_takou.State_Enabled,(android.graphics.drawable.Drawable)(_drawlight.getObject()));
mostCurrent._edtplaca.setBackground((android.graphics.drawable.Drawable)(_takou.getObject()));
_mtf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_tf = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("inconsolatazi.otf"));
mostCurrent._edtplaca.setTypeface(_tf.getObject());
mostCurrent._edtplaca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Combines the text class with the capital-characters flag so the keyboard offers upper-case
// letters by default.
mostCurrent._edtplaca.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(android.text.InputType.TYPE_CLASS_TEXT,android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS));
mostCurrent._panelpesquisar.BringToFront();
mostCurrent._imageviewpesquisar.BringToFront();
mostCurrent._webview1_interface.AddJavascriptInterface((android.webkit.WebView)(mostCurrent._webview1.getObject()),"");
// Any stored value other than the exact string "true", including a missing setting, is treated as
// false. The result is kept in main as the string form of True or False.
if (mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"VAR_REMOVE_ANUNCIOS").equals("true")) { 
mostCurrent._main._var_remove_anuncios /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._main._var_remove_anuncios /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"VAR_ASSINATURA_MENSAL").equals("true")) { 
mostCurrent._main._var_assinatura_mensal /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._main._var_assinatura_mensal /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
// The banner is shown only when neither the ad-removal flag nor the monthly subscription flag is
// true.
if ((mostCurrent._main._var_remove_anuncios /*String*/ .equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) && (mostCurrent._main._var_assinatura_mensal /*String*/ .equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)))) { 
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The height actually used for the banner comes from _bannerheightdp and is already in pixels.
_sumbannerh = _bannerheightdp();
// The ad view is created, added at the top at full width and loaded only when it is not yet
// initialized. Otherwise it is only resumed.
if (mostCurrent._adview1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"","",anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_BANNER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_sumbannerh);
mostCurrent._adview1.LoadAd();
 }else {
mostCurrent._adview1.Resume();
 };
// The banner height is stored in main._altura_banner. The else branch stores 0 when there is no
// banner.
mostCurrent._main._altura_banner /*int*/  = _sumbannerh;
 }else {
_sumbannerh = 0;
mostCurrent._main._altura_banner /*int*/  = _sumbannerh;
 };
// An alpha of 0 makes the WebView background fully transparent.
mostCurrent._webview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (255)));
mostCurrent._webview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// The panel moves down by the banner height and shrinks by the same amount, so its bottom edge
// stays where it was.
mostCurrent._panelplaca.setTop(_sumbannerh);
mostCurrent._panelplaca.setHeight((int) (mostCurrent._panelplaca.getHeight()-_sumbannerh));
// The WebView starts 30 dip below the query button and reaches the bottom less the banner height.
// For example, with a 1600 px screen, the button ending at 400 px and 30 dip equal to 60 px, the
// top is 460 and with a 150 px banner the height is 1600 - 460 - 150 = 990.
mostCurrent._webview1.setTop((int) (mostCurrent._btnconsultar.getTop()+mostCurrent._btnconsultar.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
mostCurrent._webview1.setHeight((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA))-mostCurrent._webview1.getTop()-_sumbannerh));
_rfs = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rfs.Target = (Object)(mostCurrent._webview1.getObject());
// Calls WebView.clearCache(true) through reflection, which also removes the cache files on disk.
_rfs.RunMethod2("clearCache","true","java.lang.boolean");
mostCurrent._webview1.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
// A missing connection only shows a toast. Creation continues and the ping below still runs.
if (_connectionavailable()!=anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sem conexão"),anywheresoftware.b4a.keywords.Common.True);
 };
// ping the first base URL to choose which server answers the queries
_x = new isserveronline.DownloadData();
_x.Initialize();
_x.EventName = "dd";
// The event name "dd" and this class as target pair with _dd_complete below.
_x.Target = getObject();
_x.url = _baseurls[0]+"ping.txt";
// CallSubDelayed2 queues StartDownload on the isserveronline service and starts the service if it
// is not running.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(isserveronline.getObject()),"StartDownload",(Object)(_x));
_adjustbuttonsfontscale();
// The opening notice is built as HTML so it can use the bundled font in yellow, centred text.
_texto = ("<html><head><style>@font-face {"+"font-family: inconsolatazi;");
_texto = _texto+"src: url(file:///android_asset/inconsolatazi.otf);";
_texto = _texto+"}";
_texto = _texto+"</style>";
_texto = _texto+"</head><body>";
_texto = _texto+"<div style='text-align: center;'>";
_texto = _texto+"<span style='font-family: inconsolatazi; font-weight: bold; font-size: 17px; color: yellow;'>Recurso Gratuito e em conformidade com a Lei de Acesso à Informação. Podem ocorrer algumas raras divergências no campo Município em função da demora da atualização da Base de Dados.</span><br><br>";
_texto = _texto+"</div>";
_texto = _texto+"</body></HTML>";
mostCurrent._webview1.LoadHtml(_texto);
return "";
}
/**
 * Pauses the ad banner if it exists. Nothing else is suspended here, so the timer keeps its state.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (mostCurrent._adview1.IsInitialized()) { 
mostCurrent._adview1.Pause();
 }else {
 };
return "";
}
/**
 * Resumes the banner. If a query was running (the query button is hidden), it reloads the seconds
 * left and ends the query when none remain.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._adview1.IsInitialized()) { 
mostCurrent._adview1.Resume();
 }else {
 };
if (mostCurrent._btnconsultar.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
// The remaining time comes from httputils2service only while that service is running. If the
// service is paused, the count is 0 and the query is ended below.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(httputils2service.getObject()))!=anywheresoftware.b4a.keywords.Common.True) { 
_countdown = httputils2service._remainingtime;
 }else {
_countdown = (int) (0);
 };
// The label shows "--" until the next timer tick writes a number.
mostCurrent._labeltime.setText(BA.ObjectToCharSequence("--"));
if (_countdown<=0) { 
mostCurrent._httpserver._release();
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnconsultar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelpesquisar.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("TEMPO EXCEDIDO"),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Vibrates for 1000 ms. A failure is stored as the last exception instead of being thrown to the
 * caller.
 */
public static String  _alerta_1() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneVibrate _v = null;
try {
_v = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
_v.Vibrate(processBA,(long) (1000));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
};
return "";
}
/**
 * Starts a lookup. It returns early on plates shorter than 7 characters, when there is no
 * connection, or when a query is already running. Otherwise it posts the plate to the chosen
 * server and shows the spinner and a 20-second countdown.
 */
public static String  _btnconsultar_click() throws Exception{
anywheresoftware.b4a.objects.IME _nosoft = null;
anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _pm = null;
if (mostCurrent._edtplaca.getText().length()<7) { 
if (true) return "";
 };
if (_connectionavailable()!=anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sem Conexão"),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
// A running timer means an earlier query has not finished, so a second tap does nothing.
if (_animationtimer.getEnabled()) { 
if (true) return "";
 };
_nosoft = new anywheresoftware.b4a.objects.IME();
_nosoft.Initialize("");
_nosoft.HideKeyboard(mostCurrent.activityBA);
mostCurrent._httpserver._initialize(processBA,"",getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("","ServerNumber = "+BA.NumberToString(_servernumber),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","Server = "+_serverhosts[_servernumber],0);
mostCurrent._httpserver._jobname = "";
_countdown = (int) (20);
// The job timeout matches the countdown: 20 seconds gives 20000 ms.
mostCurrent._httpserver._settimeout((int) (_countdown*1000));
// The plate is URL-encoded as UTF-8 into the placatexto query parameter. Since the field accepts
// only letters and digits, a plate such as ABC1D23 passes through unchanged.
mostCurrent._httpserver._poststring(_serverhosts[_servernumber]+"/?placatexto="+java.net.URLEncoder.encode(mostCurrent._edtplaca.getText(),"UTF-8"),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
// Saved so that _jobdone can reject a reply for a different plate.
_lastplate = mostCurrent._edtplaca.getText();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Consultando "+mostCurrent._edtplaca.getText()),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gifdecoder1.DisposeFrames();
// Previous frames are disposed before the spinner GIF is loaded again, and frame 0 is shown at
// once so the image is not blank before the first tick.
mostCurrent._gifdecoder1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"spinner_orange.gif");
mostCurrent._imageviewpesquisar.setBitmap((android.graphics.Bitmap)(mostCurrent._gifdecoder1.Frame((int) (0))));
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._labeltime.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnconsultar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._labeltime.setText(BA.ObjectToCharSequence(_countdown));
mostCurrent._panelpesquisar.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The retry counter restarts for each new query.
_servererrortentativa = (int) (0);
// Clears the previous result while the new query runs.
mostCurrent._webview1.LoadHtml("<html><body></body></html>");
_pm = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
// The plate is kept in preferences because the not-found and error pages in _jobdone read it back
// from there.
_pm.SetString("EdtPlacaText",mostCurrent._edtplaca.getText());
return "";
}
/**
 * Looks up the ConnectivityManager through reflection. A null active network gives false;
 * otherwise it returns isConnectedOrConnecting, so a network that is still connecting also counts.
 */
public static boolean  _connectionavailable() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetContext(processBA);
_r.Target = _r.RunMethod2("getSystemService","connectivity","java.lang.String");
_r.Target = _r.RunMethod("getActiveNetworkInfo");
if (_r.Target== null) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (true) return BA.ObjectToBoolean(_r.RunMethod("isConnectedOrConnecting"));
return false;
}
/**
 * Result of the startup ping. Success selects server index 0 and failure selects index 1, each
 * announced with a toast.
 */
public static String  _dd_complete(boolean _success) throws Exception{
if (_success) { 
_servernumber = (int) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("","ServerAlive=TRUE",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("SERVER 1 ONLINE"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_servernumber = (int) (1);
anywheresoftware.b4a.keywords.Common.LogImpl("","Alive=FALSE",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("SERVER 2 ONLINE"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Checks each edit of the plate field. It caps the text at 7 characters, marks text with
 * non-alphanumeric characters in red, and on valid text cancels any running query and resets the
 * screen.
 */
public static String  _edtplaca_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.collections.List _finda = null;
// Blue marks text that is still being checked. The red branch below overrides it.
mostCurrent._edtplaca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
if (_new.length()<1) { 
if (true) return "";
 };
// Reaching 8 characters puts the previous text back, which keeps plates at most 7 characters long.
if (_new.length()==8) { 
mostCurrent._edtplaca.setText(BA.ObjectToCharSequence(_old));
if (true) return "";
 };
// one entry per character that is a letter or a digit
_finda = new anywheresoftware.b4a.objects.collections.List();
_finda.Initialize();
_finda.Clear();
{
final int step19 = 1;
final int limit19 = (int) (_new.length()-1);
for (int _w = (int) (0) ; (step19 > 0 && _w <= limit19) || (step19 < 0 && _w >= limit19); _w = ((int)(0 + _w + step19)) ) {
{
final int step20 = 1;
// The comparison set contains each letter and digit once, so a character can match at most one
// entry.
final int limit20 = (int) ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".length()-1);
for (int _k = (int) (0) ; (step20 > 0 && _k <= limit20) || (step20 < 0 && _k >= limit20); _k = ((int)(0 + _k + step20)) ) {
if ((_new.substring(_w,(int) (_w+1))).equals("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".substring(_k,(int) (_k+1)))) { 
_finda.Add((Object)(_new.substring((int) (0),(int) (_w+1))));
 };
 }
};
 }
};
// Because each character matches at most once, the count equals the length exactly when every
// character is a letter or digit. For example, "AB-1" gives 3 matches for 4 characters and turns
// red.
if (_finda.getSize()!=_new.length()) { 
mostCurrent._edtplaca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// The toast appears only when the text grew or kept its length, so deleting the bad character
// shows no warning.
if (_new.length()>=_old.length()) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Caracter não permitido. Use letras e números."),anywheresoftware.b4a.keywords.Common.False);
 };
if (true) return "";
 };
// Any edit to a valid plate abandons a running query and restores the query button.
if (mostCurrent._httpserver.IsInitialized()) { 
mostCurrent._httpserver._release();
 };
mostCurrent._panelpesquisar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnconsultar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview1.LoadHtml("<html><body></body></html>");
// The timer is re-created with a 100 ms interval and the TimerGif event, which is handled by
// _timergif_tick. It stays disabled until a query starts.
_animationtimer.Initialize(processBA,"TimerGif",(long) (100));
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Chooses a banner height in pixels. On screens under 6 inches it looks at the height in dip: up
 * to 400 gives 32 dip, up to 720 gives 50 dip, and above that 90 dip. On larger screens portrait
 * gives 90 dip and landscape 50 dip.
 */
public static int  _bannerheightdp() throws Exception{
int _returnvalue = 0;
float _screenheightpixels = 0f;
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
// Pixel height divided by scale gives dip. For example, 1920 px at scale 3 is 640 dip, which
// selects 50 dip, or 150 px.
_screenheightpixels = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
anywheresoftware.b4a.keywords.Common.LogImpl("","ScreenHeightScaled="+BA.NumberToString(_screenheightpixels),0);
if (_screenheightpixels<=400) { 
_returnvalue = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else if((_screenheightpixels>400) && (_screenheightpixels<=720)) { 
_returnvalue = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else if((_screenheightpixels>720)) { 
_returnvalue = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
_returnvalue = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 }else {
_returnvalue = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 };
if (true) return _returnvalue;
return 0;
}
/**
 * Rebuilds this instance's view and helper wrappers and resets the frame, tick and retry counters,
 * the server index and the last plate. The countdown starts again at 20.
 */
public static String  _globals() throws Exception{
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._imageviewpesquisar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panelplaca = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._gifdecoder1 = new anywheresoftware.b4a.agraham.gifdecoder.GifDecoder();
_framecontrol = 0;
mostCurrent._labelpesquisar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltime = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._httpserver = new httpjob();
mostCurrent._client = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_tickcount = (int) (0);
_countdown = (int) (20);
mostCurrent._btnconsultar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edtplaca = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webview1_interface = new uk.co.jalmevik.b4a.webkit.WebViewExtras();
mostCurrent._panelpesquisar = new anywheresoftware.b4a.objects.PanelWrapper();
_servererrortentativa = (int) (0);
_servernumber = (int) (0);
mostCurrent._imageviewclean = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lastplate = "";
return "";
}
/**
 * Clear button: stops the timer, abandons any running job, restores the query button, blanks the
 * result, re-creates the timer and empties the plate field.
 */
public static String  _imageviewclean_click() throws Exception{
anywheresoftware.b4a.objects.IME _nosoft = null;
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._httpserver.IsInitialized()) { 
mostCurrent._httpserver._release();
 };
mostCurrent._panelpesquisar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnconsultar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview1.LoadHtml("<html><body></body></html>");
_animationtimer.Initialize(processBA,"TimerGif",(long) (100));
mostCurrent._edtplaca.setText(BA.ObjectToCharSequence(""));
_nosoft = new anywheresoftware.b4a.objects.IME();
_nosoft.HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * Back button: abandons any running job before finishing the activity.
 */
public static String  _imageviewvoltar_click() throws Exception{
if (mostCurrent._httpserver.IsInitialized()) { 
mostCurrent._httpserver._release();
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Handles a finished http job. Late replies are ignored once the timer has stopped. A successful
 * body is matched against status markers, and a failure switches from server 0 to server 1 once
 * before a message is shown.
 */
public static String  _jobdone(httpjob _jd) throws Exception{
String _datares = "";
anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _pm = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.List _marcalist = null;
String _dados = "";
String _texto = "";
String _reason = "";
// A stopped timer means the query was cancelled, timed out or already answered, so the reply is
// dropped.
if (_animationtimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_pm = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
if (_jd._success) { 
_datares = _jd._getstring();
// The markers are tested in the order #SUCCESS#, #NOT_EXIST#, #NO_RESPONSE#, #ERROR#, #FAIL#, and
// the first one found wins. A body with none of them leaves the timer running, and the countdown
// in _timergif_tick then ends the search.
if (_datares.contains("#SUCCESS#")) { 
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnconsultar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelpesquisar.setVisible(anywheresoftware.b4a.keywords.Common.False);
_map = new anywheresoftware.b4a.objects.collections.Map();
// The whole body is parsed as one JSON object whose fields fill the result table.
_map = _parsejson(_datares);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(_map.Get((Object)("placa"))),0);
// The timer has already been stopped at this point, so a mismatched plate ends the query with only
// a toast.
if ((_map.Get((Object)("placa"))).equals((Object)(_lastplate))==false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Resposta com placa diferente da busca.\n Tente novamente."),anywheresoftware.b4a.keywords.Common.True);
_jd._release();
if (true) return "";
 };
_marcalist = new anywheresoftware.b4a.objects.collections.List();
_marcalist.Initialize();
_marcalist.Clear();
// When the model contains "/", its pieces become make and model. For example "VW/GOL" gives items
// 0 and 1 of "VW" and "GOL". Otherwise the separate marca and modelo fields are used.
if (BA.ObjectToString(_map.Get((Object)("modelo"))).contains("/")) { 
_marcalist = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("/",BA.ObjectToString(_map.Get((Object)("modelo")))));
 }else {
_marcalist.Add(_map.Get((Object)("marca")));
_marcalist.Add(_map.Get((Object)("modelo")));
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("VEÍCULO ENCONTRADO"),anywheresoftware.b4a.keywords.Common.True);
_dados = ("<html><head><style>@font-face {"+"font-family: inconsolatazi;");
_dados = _dados+"src: url(file:///android_asset/inconsolatazi.otf);";
_dados = _dados+"}";
_dados = _dados+"</style>";
_dados = _dados+"</head><body>";
_dados = _dados+"<div style='text-align: center;'>";
// Each value is passed through TextUtils.htmlEncode before it is placed in the page.
_dados = _dados+"<span style='font-family: inconsolatazi; font-weight: bold; font-size: 40px; color: yellow;'>"+android.text.TextUtils.htmlEncode(BA.ObjectToString(_map.Get((Object)("placa"))))+"";
_dados = _dados+"</div>";
_dados = _dados+"<table style='text-align: left; width: 100%; border=0 cellpadding=2 cellspacing=2'><tbody>";
_dados = _dados+"<tr><td style='color: LightGray; text-align: right;'>MARCA/MODELO: </td><td style='color: white; font-weight: bold;' align='undefined' valign='undefined'>"+android.text.TextUtils.htmlEncode(BA.ObjectToString(_marcalist.Get((int) (0))))+"/"+android.text.TextUtils.htmlEncode(BA.ObjectToString(_marcalist.Get((int) (1))))+"";
_dados = _dados+"<tr><td style='color: LightGray; text-align: right;'>COR: </td><td style='color: white; font-weight: bold;' align='undefined' valign='undefined'>"+android.text.TextUtils.htmlEncode(BA.ObjectToString(_map.Get((Object)(""))))+"";
_dados = _dados+"<tr><td style='color: LightGray; text-align: right;'>MUNICIPIO: </td><td style='color: white; font-weight: bold;' align='undefined' valign='undefined'>"+android.text.TextUtils.htmlEncode(BA.ObjectToString(_map.Get((Object)("municipio"))))+"";
_dados = _dados+"<tr><td style='color: LightGray; text-align: right;'>UF: </td><td style='color: white; font-weight: bold;' align='undefined' valign='undefined'>"+android.text.TextUtils.htmlEncode(BA.ObjectToString(_map.Get((Object)(""))))+"";
_dados = _dados+"<tr><td style='color: LightGray; text-align: right;'>CHASSI FINAL: </td><td style='color: white; font-weight: bold;' align='undefined' valign='undefined'>"+android.text.TextUtils.htmlEncode(BA.ObjectToString(_map.Get((Object)("chassi"))))+"";
_dados = _dados+"<tr><td style='color: LightGray; text-align: right;'>ANO/MODELO: </td><td style='color: white; font-weight: bold;' align='undefined' valign='undefined'>"+android.text.TextUtils.htmlEncode(BA.ObjectToString(_map.Get((Object)(""))))+"/"+android.text.TextUtils.htmlEncode(BA.ObjectToString(_map.Get((Object)("anoModelo"))))+"";
_dados = _dados+"";
_dados = _dados+"<br></body></HTML>";
mostCurrent._webview1.LoadHtml(_dados);
_jd._release();
 }else if(_datares.contains("#NOT_EXIST#")) { 
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnconsultar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelpesquisar.setVisible(anywheresoftware.b4a.keywords.Common.False);
_texto = "<div style='text-align: center;'><span style='font-family: inconsolatazi; font-weight: bold; font-size: 40px; color: yellow;'>"+_pm.GetString("EdtPlacaText")+"</span><br><br>VEÍCULO NÃO ENCONTRADO</div>";
_texto_de_resultado(_texto);
_jd._release();
 }else if(_datares.contains("#NO_RESPONSE#")) { 
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnconsultar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelpesquisar.setVisible(anywheresoftware.b4a.keywords.Common.False);
_texto = "<div style='text-align: center;'><span style='font-family: inconsolatazi; font-weight: bold; font-size: 40px; color: yellow;'>"+_pm.GetString("EdtPlacaText")+"</span><br><br>SEM RESPOSTA</div>";
_texto_de_resultado(_texto);
_jd._release();
 }else if(_datares.contains("#ERROR#")) { 
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnconsultar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelpesquisar.setVisible(anywheresoftware.b4a.keywords.Common.False);
_texto = "<div style='text-align: center;'><span style='font-family: inconsolatazi; font-weight: bold; font-size: 40px; color: yellow;'>"+_pm.GetString("EdtPlacaText")+"</span><br><br>ERRO ENCONTRADO</div>";
_texto_de_resultado(_texto);
_jd._release();
 }else if(_datares.contains("#FAIL#")) { 
// The #FAIL# marker is replaced by the invalid-format message, and the rest of the body is kept
// and encoded after the plate.
_reason = _datares.replace("#FAIL#","Formato de placa inválido!");
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnconsultar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelpesquisar.setVisible(anywheresoftware.b4a.keywords.Common.False);
_texto = "<div style='text-align: center;'><span style='font-family: inconsolatazi; font-weight: bold; font-size: 40px; color: yellow;'>"+_pm.GetString("EdtPlacaText")+""+android.text.TextUtils.htmlEncode(_reason)+"</div>";
_texto_de_resultado(_texto);
_jd._release();
 };
 }else {
// first server not found: repeat the query on the second one
if (_jd._errormessage.contains("Not Found") && _servernumber==(int) (0)) {
_servernumber = (int) (1);
_servererrortentativa = (int) (0);
mostCurrent._httpserver._release();
mostCurrent._httpserver._initialize(processBA,"",getObject());
mostCurrent._httpserver._settimeout((int) (_countdown*1000));
mostCurrent._httpserver._poststring(_serverhosts[_servernumber]+"/?placatexto="+java.net.URLEncoder.encode(mostCurrent._edtplaca.getText(),"UTF-8"),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("","SERVER1 OFF. Trocando para o SERVER2",0);
if (true) return "";
 };
// The error message is matched by substring, and the first matching case sets the page text.
if (_jd._errormessage.contains("Not Found") && _servernumber==(int) (1)) {
_texto_de_resultado("SERVIDOR NÃO ENCONTRADO.");
 }else if(_jd._errormessage.contains("java.net.SocketTimeoutException: timeout")) { 
_texto_de_resultado("TEMPO EXCEDIDO. SEM RESPOSTA DO SERVIDOR.");
 }else if(_jd._errormessage.contains("No address associated with hostname")) { 
_texto_de_resultado("NENHUM ENDEREÇO ASSOCIADO COM O SERVIDOR. ALGUMA FALHA NA CONEXÃO.");
 }else if(_jd._errormessage.contains("java.net.SocketException: Software caused connection abort")) { 
_texto_de_resultado("CONEXÃO ENCERRADA PELO SISTEMA. TENTE NOVAMENTE.");
 }else if(_jd._errormessage.contains("java.net.SocketTimeoutException: failed to connect")) { 
_texto_de_resultado("FALHA DE CONEXÃO AO TENTAR CONECTAR NO SERVIDOR. TENTE NOVAMENTE.");
 }else {
_texto_de_resultado("FALHA AO CONECTAR NO SERVIDOR");
 };
// Every failure that is not retried ends the query and restores the query button.
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnconsultar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelpesquisar.setVisible(anywheresoftware.b4a.keywords.Common.False);
_jd._release();
 };
return "";
}
/**
 * Reads the first JSON object in the text and returns it as a Map. The text must start with a JSON
 * object for NextObject to succeed.
 */
public static anywheresoftware.b4a.objects.collections.Map  _parsejson(String _jsonstring) throws Exception{
anywheresoftware.b4a.objects.collections.Map _ma = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
_ma = new anywheresoftware.b4a.objects.collections.Map();
_ma.Initialize();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jsonstring);
_ma = _parser.NextObject();
if (true) return _ma;
return null;
}
/**
 * Wraps the given text in a centred, bold, yellow span and loads it into the WebView. The text is
 * inserted as it is, so callers may pass HTML fragments.
 */
public static String  _texto_de_resultado(String _text) throws Exception{
String _sss = "";
_sss = "<html><body>";
_sss = _sss+"<div style='text-align: center;'><span style='font-family: Roboto Mono, monospace; font-weight: bold; font-size: 18px; color: yellow;'>"+_text+"";
_sss = _sss+"</div>";
_sss = _sss+"</body></HTML>";
mostCurrent._webview1.LoadHtml(_sss);
return "";
}
/**
 * Runs once per process. It creates the shared timer object, empty host and URL arrays, and the
 * key value.
 */
public static String  _process_globals() throws Exception{
// In this class the timer is initialized only in _edtplaca_textchanged and _imageviewclean_click,
// and it ticks only after one of them has run.
_animationtimer = new anywheresoftware.b4a.objects.Timer();
_serverhosts = new String[]{};
_baseurls = new String[]{};
// The value comes from main._decodetext, given a byte array and a number.
_apikey = main._decodetext(new byte[]{}, 52080);
return "";
}
// Divide the text size of the top-level buttons by the user's font scale.
public static String  _adjustbuttonsfontscale() throws Exception{
anywheresoftware.b4a.objects.Accessibility.Accessibility2 _access = null;
double _fontscale = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_access = new anywheresoftware.b4a.objects.Accessibility.Accessibility2();
_fontscale = _access.GetUserFontScale();
// Only direct children of the activity are scanned, so buttons nested in panels keep their size.
// For example, a text size of 18 with a font scale of 1.3 becomes Round(13.85) = 14, and a scale
// of 1 changes nothing.
final int limit = (int) (mostCurrent._activity.getNumberOfViews()-1);
for (int _i = 0 ; _i <= limit; _i++) {
if (mostCurrent._activity.GetView(_i).getObjectOrNull() instanceof android.widget.Button) { 
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(mostCurrent._activity.GetView(_i).getObject()));
_btn.setTextSize(anywheresoftware.b4a.keywords.Common.Round(_btn.getTextSize()/_fontscale));
 };
 }
return "";
}
/**
 * Ignores its argument and returns an empty string.
 */
public static String  _sem_restricao(String _s) throws Exception{
return "";
}
/**
 * Runs every 100 ms while a query is active. It shows every second GIF frame and, every ten ticks,
 * takes one second off the countdown.
 */
public static String  _timergif_tick() throws Exception{
_framecontrol = (int) (_framecontrol+2);
// The index wraps to 0 once it reaches the frame count. With 12 frames the sequence is 0, 2, 4, 6,
// 8, 10 and then 0 again.
if (_framecontrol>=mostCurrent._gifdecoder1.getFrameCount()) {
_framecontrol = (int) (0);
 };
mostCurrent._imageviewpesquisar.setBitmap((android.graphics.Bitmap)(mostCurrent._gifdecoder1.Frame(_framecontrol)));
// the timer ticks every 100 ms, so ten ticks make one second of countdown
_tickcount = (int) (_tickcount+1);
if (_tickcount>=10) { 
_tickcount = (int) (0);
_countdown = (int) (_countdown-1);
// At zero the query is abandoned and the screen restored, as in _activity_resume. A full 20-second
// countdown takes 200 ticks.
if (_countdown<=0) { 
mostCurrent._httpserver._release();
_animationtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnconsultar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelpesquisar.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("TEMPO EXCEDIDO"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// The label is updated once per second, not on every tick.
mostCurrent._labeltime.setText(BA.ObjectToCharSequence(_countdown));
 };
 };
return "";
}
}
