/*
 * Runs a settings screen as an Android activity whose lifecycle, menu, key and permission
 * callbacks are passed as named events through a shared BA object to the static handler methods
 * further down. On first layout it loads the "config1" layout into a scroll view, builds the
 * toggle-button backgrounds and may add a banner at the bottom. Each resume opens the two SQLite
 * files in internal storage, copying them from assets when missing, and fills the controls from
 * the rows of config_prazo and config_sugerir. Toggle and button handlers write each change
 * straight back to those tables. Shared state lives in static fields and in mostCurrent, which a
 * full pause sets to null until the next resume.
 */
package com.quavivo;

import ADR.stringdemo.stringfunctions;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class config extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. onCreate and onResume set it, and a pause that
	 * is not suppressed by dontPause clears it. Handlers and posted runnables check it before
	 * touching views.
	 */
	public static config mostCurrent;
	/**
	 * Set once WaitForLayout has seen a laid-out view. Posted polls stop on it so afterFirstLayout
	 * runs once per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, so the event and the
	 * log line can report a first-time creation.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate in the process and reused by
	 * later instances. Every static handler raises events and timers through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this activity's layout. It stays null until afterFirstLayout, and
	 * onResume uses that to tell a first creation from a return.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to the last instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the screen marked as active and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of the subExists lookup, so the handler table is searched on the first
     * key press only. onKeyUpSubExist does the same for key-up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds the process BA, loads the handler table for
		// this class and records the screen density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.quavivo", "com.quavivo.config");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later creation finds any instance left by an earlier onPause and finishes it, so
			// only one instance of this screen stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (config).");
				p.finish();
			}
		}
        // The screen stays marked as paused until afterFirstLayout has run activity_create, so
        // events raised in between are not treated as coming from a live screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Clears the shared link to a previous per-activity BA. afterFirstLayout sets a new link
        // once the new layout exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Views have no size before the first layout pass. WaitForLayout polls until they do
        // before any layout is loaded.
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted here, 5 ms later, only when the starter helper returns true.
        // Otherwise nothing is posted here and wl is only passed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polling runnable that re-posts itself every 5 ms while the root layout width is still 0.
	 * When a width appears, it pins the measured width and height into the layout params and hands
	 * control to afterFirstLayout once. It stops quietly if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezes the root layout at its measured size, so percentage-based positions computed
			// later in activity_create do not shift when views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of creation. Its order is: build the per-activity BA, reset view ids, wrap the
	 * activity, run process globals and then globals, raise activity_create, and finally mark the
	 * screen active and raise activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout poll was pending. Only the
        // current one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavivo", "com.quavivo.config");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new layout, so views created in activity_create get ids
        // starting from 1 again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first, and the activity wrapper is
        // reinitialised before the normal events follow.
        if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavivo.config", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals must be created before activity_create runs, because LoadLayout binds the
        // layout's views into the wrapper objects made by _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (config) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Handling activity_create may replace the current instance, so the resume step runs only
		// if this object is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (config) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt so that items added during
        // activity_create appear. Reflection keeps the call away from older API levels, and a
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items, usually added during activity_create. The list is created on the first
	 * add, and onCreateOptionsMenu turns it into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when a home-click handler exists, lets a hook take over,
	 * and otherwise adds each collected item with its icon and click listener. It returns false
	 * only when nothing was ever added.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
				        // addToBar show in the action bar when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul so that "BtnX" and "btnx" reach the same
			// handler. A click raises name + "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button is reported as the platform id android.R.id.home. It is consumed
    // here, and every other item goes to the default handling.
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
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
 
}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a handler exists, which avoids a dispatch on every focus
     * change.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Passes a menu click on as the "<name>_click" event from the UI thread, with the item title
	 * as the sender. It always reports the click as handled.
	 */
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
    /**
     * Gives other screens the class to launch, since StartActivity receives the value returned by
     * getObject().
     */
    public static Class<?> getObject() {
		return config.class;
	}
    /**
     * Order of checks: a hook may consume the key first. Then, if an activity_keypress handler
     * exists, the back key on API 18 and above is handled on a later handler turn, and other keys
     * are handled at once. When no handler consumes the key, the platform default runs.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if ((Boolean)onKeySubExist) {
			// The back key is consumed straight away, and the handler runs from a posted runnable
			// instead of inside the key callback. So on API 18 and above a back press is never
			// passed to the default handling here.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code. It is used both directly and as a posted runnable
	 * holding the code in kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from the handler means the key was consumed. A false result for
		 * the back key finishes the activity itself, and false for any other key returns false so
		 * the caller falls through to the platform default.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
    /**
     * Same pattern as onKeyDown without the back-key special case. A null or true result from
     * activity_keyup consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if ((Boolean)onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see the newest launch intent and
		// not the one that created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Pause runs only for an instance that finished afterFirstLayout and is still current. It
     * dismisses open message boxes, raises activity_pause with the finishing flag, and unless
     * dontPause is set marks the screen paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the first layout never completed, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (config) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (config) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only being hidden is remembered, so a new onCreate can finish it. A
        // finishing instance is not remembered.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the weak link here stops a later onCreate from trying to finish an already
		// destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip on first activity create
            // The resume event is posted instead of raised inline, so it runs after the platform
            // finishes onResume. ResumeMessage drops it if another instance has become current in
            // the meantime.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // Results of started activities go to the process BA first, and the hook sees only the
         // request and result codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Deferred resume step. It holds the instance weakly and acts only if that same instance is
     * still mostCurrent, then marks the screen active and raises activity_resume.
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
            BA.LogInfo("** Activity (config) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
	/**
	 * Raises the "globals" event, which reaches _globals and recreates every view and cursor
	 * wrapper for the new instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
	/**
	 * Each permission is reported as its own activity_permissionresult event with a granted flag.
	 * The flag is true when the result equals 0, the platform value for PERMISSION_GRANTED.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}
	/**
	 * Process globals are owned by the package's main class, so it is located by name and invoked
	 * reflectively. Any failure is rethrown unchecked and stops creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _textovazio = "";
/**
 * Cursor shared by _loadconfigdata and the key handler. After use it is closed and replaced by an
 * uninitialised wrapper, so IsInitialized shows whether a query is open.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public anywheresoftware.b4a.sql.SQL _dbfotosnew = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorgeral = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvmain = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndownload = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsobre = null;
public anywheresoftware.b4a.objects.IME _imekeyboard = null;
public static boolean _flagaux = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btntermo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndoacao = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfacebook = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tbuttonprazo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndias = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndatahora = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tbuttonvibrar = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tbuttonsom = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelaviso = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelsugestao = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinformacoes = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeldatahora = null;
public anywheresoftware.b4a.objects.Timer _timerdatahora = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnatualizacoes = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnchave = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtchave = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelremoveads = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsair = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editcodigo = null;
public flm.b4a.maskededittext.MaskedEditTextWrapper _maskededit1 = null;
public flm.b4a.maskededittext.MaskedEditTextWrapper _maskededit2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnremoveads = null;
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
public com.quavivo.reiniciarapp _reiniciarapp = null;
public com.quavivo.restricoescnh _restricoescnh = null;
public com.quavivo.starter _starter = null;
public com.quavivo.statemanager _statemanager = null;
public com.quavivo.termo _termo = null;
public com.quavivo.velocidade _velocidade = null;
public com.quavivo.verfoto _verfoto = null;
public com.quavivo.widget _widget = null;
/**
 * Set when the updates button opens the notice screen. It lives for the whole process because
 * _process_globals resets it only once.
 */
public static boolean _atualizacoesclicked = false;
/**
 * Full usable screen height in pixels, computed in activity_create. It is used to place the banner
 * at the bottom and to size the scroll view above it.
 */
public static int _local_devicey = 0;
/**
 * Builds the screen. It loads the layout, scales fonts, moves panel1 into a scroll view, sets up
 * the toggle drawables and the clock timer, draws separator lines, and decides whether to add a
 * banner, shrinking the scroll view by its height.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _state1 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b3_defaultback = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b3_normalback = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b3_pressedback = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _state2 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b_defaultback = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b_normalback = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b_pressedback = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _state3 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bb_defaultback = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bb_normalback = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bb_pressedback = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _state4 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bbb_defaultback = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bbb_normalback = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bbb_pressedback = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cs = null;
int _bannerheight = 0;
mostCurrent._activity.LoadLayout("config1",mostCurrent.activityBA);
_local_devicey = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA);
_adjustfontsizes();
// The scroll view's inner height comes from panel1, which was just laid out by LoadLayout. That
// makes the whole panel scrollable.
mostCurrent._scvmain.Initialize(mostCurrent.activityBA,mostCurrent._panel1.getHeight());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvmain.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panel1.RemoveView();
// Panel1 is re-parented into the scroll panel and centred horizontally. For example, a scroll
// width of 1080 and a panel width of 720 give a left offset of 540 - 360 = 180.
mostCurrent._scvmain.getPanel().AddView((android.view.View)(mostCurrent._panel1.getObject()),(int) (mostCurrent._scvmain.getWidth()/(double)2-mostCurrent._panel1.getWidth()/(double)2),(int) (0),mostCurrent._panel1.getWidth(),mostCurrent._panel1.getHeight());
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._main._applabel+" - CONFIGURAÇÕES"));
// A state list drawable uses the first state that matches, so a focused toggle shows the pressed
// image whatever its checked state. Otherwise the unchecked or checked image is shown.
_state1 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_b3_defaultback = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b3_normalback = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b3_pressedback = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b3_defaultback.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"tb_ligado.png").getObject()));
_b3_normalback.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"tb_desligado.png").getObject()));
_b3_pressedback.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"tb_pressionado.png").getObject()));
_state1.Initialize();
_state1.AddState(android.R.attr.state_focused,(android.graphics.drawable.Drawable)(_b3_pressedback.getObject()));
// A negated attribute id matches when the state is absent, so this entry applies to an unchecked
// button.
_state1.AddState(-android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_b3_normalback.getObject()));
_state1.AddState(android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_b3_defaultback.getObject()));
mostCurrent._tbuttonprazo.setBackground((android.graphics.drawable.Drawable)(_state1.getObject()));
_state2 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_b_defaultback = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b_normalback = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b_pressedback = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b_defaultback.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"tb_ligado.png").getObject()));
_b_normalback.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"tb_desligado.png").getObject()));
_b_pressedback.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"tb_pressionado.png").getObject()));
_state2.Initialize();
_state2.AddState(android.R.attr.state_focused,(android.graphics.drawable.Drawable)(_b_pressedback.getObject()));
_state2.AddState(-android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_b_normalback.getObject()));
_state2.AddState(android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_b_defaultback.getObject()));
mostCurrent._tbuttonprazo.setBackground((android.graphics.drawable.Drawable)(_state2.getObject()));
_state3 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bb_defaultback = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bb_normalback = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bb_pressedback = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bb_defaultback.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"tb_ligado.png").getObject()));
_bb_normalback.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"tb_desligado.png").getObject()));
_bb_pressedback.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"tb_pressionado.png").getObject()));
_state3.Initialize();
_state3.AddState(android.R.attr.state_focused,(android.graphics.drawable.Drawable)(_bb_pressedback.getObject()));
_state3.AddState(-android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_bb_normalback.getObject()));
_state3.AddState(android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_bb_defaultback.getObject()));
// Each toggle gets its own state list drawable and bitmap wrappers with the same three asset
// images, so the drawable state of one button does not change another's.
mostCurrent._tbuttonvibrar.setBackground((android.graphics.drawable.Drawable)(_state3.getObject()));
_state4 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bbb_defaultback = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bbb_normalback = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bbb_pressedback = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bbb_defaultback.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"tb_ligado.png").getObject()));
_bbb_normalback.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"tb_desligado.png").getObject()));
_bbb_pressedback.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"tb_pressionado.png").getObject()));
_state4.Initialize();
_state4.AddState(android.R.attr.state_focused,(android.graphics.drawable.Drawable)(_bbb_pressedback.getObject()));
_state4.AddState(-android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_bbb_normalback.getObject()));
_state4.AddState(android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_bbb_defaultback.getObject()));
mostCurrent._tbuttonsom.setBackground((android.graphics.drawable.Drawable)(_state4.getObject()));
mostCurrent._btnsobre.setText(BA.ObjectToCharSequence("Privacidade / Sobre o "+mostCurrent._main._applabel));
// The clock timer ticks every 1000 ms and raises TimerDataHora_tick. It is created disabled here,
// and _loadconfigdata enables it on each resume while _activity_pause disables it.
mostCurrent._timerdatahora.Initialize(processBA,"TimerDataHora",(long) (1000));
_cs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cs.Initialize((android.view.View)(mostCurrent._panel1.getObject()));
_cs.DrawLine(0,(float) (mostCurrent._labelsugestao.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (mostCurrent._labelsugestao.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_cs.DrawLine(0,(float) (mostCurrent._labeldatahora.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (mostCurrent._labeldatahora.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_cs.DrawLine(0,(float) (mostCurrent._labelinformacoes.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (mostCurrent._labelinformacoes.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
// The banner is added only when both flags in main hold the text form of False. For any other
// value the stored banner height is set to 0, so the scroll view keeps the full screen height.
if ((mostCurrent._main._var_remove_anuncios).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
if ((mostCurrent._main._var_assinatura_mensal).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",mostCurrent._adview.SIZE_BANNER);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
_bannerheight = _getbannerheight();
// The banner sits flush with the bottom edge. For example, a height of 1920 px and a banner of 150
// px place its top at y = 1770.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),(int) (0),(int) (_local_devicey-_bannerheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_bannerheight);
mostCurrent._adview.LoadAd();
// The banner height is kept in main so other screens can read it.
mostCurrent._main._adviewheight = _bannerheight;
anywheresoftware.b4a.keywords.Common.LogImpl("838797415","Adview1 is added and loaded.",0);
 }else {
mostCurrent._main._adviewheight = (int) (0);
 };
 }else {
mostCurrent._main._adviewheight = (int) (0);
 };
// The scroll view ends where the banner starts. With no banner it covers the full height.
mostCurrent._scvmain.setHeight((int) (_local_devicey-mostCurrent._main._adviewheight));
return "";
}
/**
 * Stops the ad and the clock, then closes any open cursor. Each cursor is replaced by a fresh
 * uninitialised wrapper, so later IsInitialized checks report false until the next query.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (mostCurrent._adview.IsInitialized()) { 
mostCurrent._adview.Pause();
 };
mostCurrent._timerdatahora.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._cursor.IsInitialized()) { 
mostCurrent._cursor.Close();};
if (mostCurrent._cursorgeral.IsInitialized()) { 
mostCurrent._cursorgeral.Close();};
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cursorgeral = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Resume work may wait for a message box, so it runs as a resumable sub. Its state advances on
 * each call to resume, starting at state 0.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the resume handler. Each case does one step, sets the next state and loops.
 * The code returns only at state -1 or while suspended in WaitFor, and catchState selects where an
 * exception jumps to.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(com.quavivo.config parent) {
this.parent = parent;
}
com.quavivo.config parent;
int _res = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // The loop runs the cases one after another in the same call until a case returns. A thrown
    // exception is sent to catchState if one is set and rethrown otherwise.
    while (true) {
        try {

        switch (state) {
            case -1:
  return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// The ad view is resumed only if activity_create initialised it, which means the banner was shown.
if (parent.mostCurrent._adview.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._adview.Resume();
 if (true) break;

case 6:
this.state = 7;
if (true) break;

// The database file is copied from assets only when it is missing from internal storage, so
// settings saved earlier are kept across resumes.
case 7:
this.state = 10;
if (anywheresoftware.b4a.objects.streams.File.Exists(anywheresoftware.b4a.objects.streams.File.getDirInternal(),"config.dtx")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.objects.streams.File.Copy(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"config.dtx",anywheresoftware.b4a.objects.streams.File.getDirInternal(),"config.dtx");
 if (true) break;

case 10:
this.state = 13;
// main's dblog connection is opened only once per process, because later resumes find it
// initialised and skip this step.
if (parent.mostCurrent._main._dblog.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.mostCurrent._main._dblog.Initialize(anywheresoftware.b4a.objects.streams.File.getDirInternal(),"config.dtx",anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 13:
this.state = 16;
if (anywheresoftware.b4a.objects.streams.File.Exists(anywheresoftware.b4a.objects.streams.File.getDirInternal(),"config_geral.dtx")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.objects.streams.File.Copy(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"config_geral.dtx",anywheresoftware.b4a.objects.streams.File.getDirInternal(),"config_geral.dtx");
 if (true) break;

case 16:
this.state = 25;
if (parent.mostCurrent._main._dbmain.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
// From here an exception while opening config_geral.dtx jumps to state 23 instead of ending the
// resume.
this.catchState = 23;
this.state = 21;
if (true) break;

case 21:
this.state = 24;
this.catchState = 23;
parent.mostCurrent._main._dbmain.Initialize(anywheresoftware.b4a.objects.streams.File.getDirInternal(),"config_geral.dtx",anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
// On an open failure the user is told to reinstall. WaitFor suspends the sub until the message box
// closes, and the button code then arrives in result[0] in state 26.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Erro ao acessar o arquivo de dados. Reinstale o Aplicativo"),BA.ObjectToCharSequence("Aviso"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 26;
return;
case 26:
this.state = 24;
_res = (Integer) result[0];
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
 if (true) break;

case 25:
this.state = -1;
// Reached whether or not the open failed, so _loadconfigdata always runs at the end of a resume.
_loadconfigdata();
if (true) break;

            }
        }
        catch (Exception e) {
            // With catchState 0 no try block is active and the exception leaves the sub. Otherwise
            // execution continues at the catch state and the exception is recorded as the last
            // exception.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Ad callbacks only log the event, or the error text for a failed load.
 */
public static String  _ad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("838731777","screen dismissed",0);
return "";
}
public static String  _ad_failedtoreceivead(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("838600705","failed: "+_error,0);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("838666241","received",0);
return "";
}
/**
 * The flag is set before the notice screen starts, so that screen can tell it was opened from
 * here.
 */
public static String  _btnatualizacoes_click() throws Exception{
_atualizacoesclicked = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._aviso.getObject()));
return "";
}
/**
 * Toggles a stored supporter flag after checking an entered key. The key expected for this device
 * is derived from its Android id, and the result is shown in a message box that the sub waits on.
 */
public static void  _btnchave_click() throws Exception{
ResumableSub_BtnChave_Click rsub = new ResumableSub_BtnChave_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BtnChave_Click extends BA.ResumableSub {
public ResumableSub_BtnChave_Click(com.quavivo.config parent) {
this.parent = parent;
}
com.quavivo.config parent;
String _id = "";
stringfunctions _sf = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
String _md5string = "";
String _temp = "";
byte[] _encrypted = null;
byte[] _data1 = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
String _result = "";
int _res = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
  return;

// Shows the key panel and builds the expected key. The device id goes through the string-functions
// helper, is UTF-8 encoded and hashed with MD5, and the 16-byte digest is hex-encoded to 32
// characters.
case 0:
this.state = 1;
_id = "";
_id = parent._getandroidid();
_sf = new stringfunctions();
_bconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_md5string = "";
_temp = "";
_id = parent._getandroidid();
parent.mostCurrent._panelremoveads.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._panelremoveads.BringToFront();
_temp = _sf._vv6(_id);
_encrypted = _temp.getBytes("UTF8");
_data1 = new byte[(int)(0)];
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_result = "";
_data1 = _md.GetMessageDigest(_encrypted,"MD5");
_md5string = _bconv.HexFromBytes(_data1);
_result = "";
// The value compared is the masked field's text with every '-' removed, so for example "ab12-cd34"
// becomes "ab12cd34".
_result = parent.mostCurrent._edtchave.getText();
_result = parent.mostCurrent._maskededit2.getText();
_result = _result.replace("-","");
if (true) break;

case 1:
this.state = 12;
// The comparison ignores case, because the hex digest and typed keys may differ only in letter
// case.
if (_result.toLowerCase().equals(_md5string.toLowerCase())) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
// Reads the single config_geral row with registro=1. Position 0 is selected before reading valor1.
parent.mostCurrent._cursorgeral = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._main._dbmain.ExecQuery("SELECT * FROM config_geral WHERE registro=1"));
parent.mostCurrent._cursorgeral.setPosition((int) (0));
if (true) break;

case 4:
this.state = 9;
// A correct key flips valor1 between 'doador' and 'ativo', so entering the same key again undoes
// the previous change.
if (parent.mostCurrent._cursorgeral.GetString("valor1").equals("doador") == false) { 
this.state = 6;
}else if(parent.mostCurrent._cursorgeral.GetString("valor1").equals("doador")) { 
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent.mostCurrent._main._dbmain.ExecNonQuery("UPDATE config_geral SET valor1='doador' WHERE registro=1");
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("A chave incluida com sucesso. Se você desejar remover a chave, digite-a novamente :) !!!"),BA.ObjectToCharSequence(parent.mostCurrent._main._applabel),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 9;
_res = (Integer) result[0];
 if (true) break;

case 8:
this.state = 9;
parent.mostCurrent._main._dbmain.ExecNonQuery("UPDATE config_geral SET valor1='ativo' WHERE registro=1");
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("A chave foi removida com sucesso. Se você desejar inserir a chave, digite-a novamente :) !!!"),BA.ObjectToCharSequence(parent.mostCurrent._main._applabel),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 14;
return;
case 14:
this.state = 9;
_res = (Integer) result[0];
 if (true) break;

// Both toggle paths end here after their message box closes. The panel is hidden, the logon module
// is told to require a new login and close, and this screen finishes.
case 9:
this.state = 12;
parent.mostCurrent._panelremoveads.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._logon._loginsuccess = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._logon._closerequested = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._activity.Finish();
 if (true) break;

// A wrong key only shows a message. The panel stays open and nothing is written.
case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("A chave não esta correta"),BA.ObjectToCharSequence(parent.mostCurrent._main._applabel),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 12;
_res = (Integer) result[0];
 if (true) break;

case 12:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Opens the system date and time settings screen, whose changes then show up on the next clock
 * tick.
 */
public static String  _btndatahora_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.settings.DATE_SETTINGS","");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Edits the reminder day count with a modal number dialog of up to 2 digits, starting from the
 * button's current text. On OK, values from 1 to 30 are shown and saved as prazomin. For example
 * 45 or 0 only shows a toast and saves nothing.
 */
public static String  _btndias_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.NumberDialog _numberdiag = null;
int _res = 0;
_numberdiag = new anywheresoftware.b4a.agraham.dialogs.InputDialog.NumberDialog();
_numberdiag.setDigits((int) (2));
// The button text is parsed as a number, which holds because _loadconfigdata writes prazomin into
// it as a number.
_numberdiag.setNumber((int) (Double.parseDouble(mostCurrent._btndias.getText())));
_numberdiag.setDecimal((int) (0));
_res = 0;
_res = _numberdiag.Show("Selecione os dias","Ok","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_numberdiag.getNumber()>0 && _numberdiag.getNumber()<=30) { 
mostCurrent._btndias.setText(BA.ObjectToCharSequence(_numberdiag.getNumber()));
mostCurrent._main._dblog.ExecNonQuery("UPDATE config_prazo set prazomin="+BA.NumberToString(_numberdiag.getNumber())+" WHERE linha=1");
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Mínimo 1 e Máximo 30 dias"),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String  _btndoacao_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
// Setting the flag in main lets the started screen know it was opened from settings. The other
// navigation buttons do the same.
mostCurrent._main._openedfromconfig = anywheresoftware.b4a.keywords.Common.True;
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.OpenBrowser("http://developer.example/app")));
return "";
}
public static String  _btndownload_click() throws Exception{
mostCurrent._main._openedfromconfig = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._downloadruas.getObject()));
return "";
}
public static String  _btnfacebook_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
mostCurrent._main._openedfromconfig = anywheresoftware.b4a.keywords.Common.True;
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.OpenBrowser("https://m.facebook.com/pages/ExamplePage/000000000000000?ref=bookmarks")));
return "";
}
public static String  _btnremoveads_click() throws Exception{
return "";
}
/**
 * Closes the key panel and shows the main settings panel again without saving anything.
 */
public static String  _btnsair_click() throws Exception{
mostCurrent._panelremoveads.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btnsobre_click() throws Exception{
mostCurrent._main._openedfromconfig = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sobre.getObject()));
return "";
}
public static String  _btntermo_click() throws Exception{
mostCurrent._main._openedfromconfig = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._termo.getObject()));
return "";
}
/**
 * Chooses a banner height in pixels. On screens with an approximate size under 6 it goes by the
 * height in dip: up to 400 gives 32 dip, up to 720 gives 50 dip, and above 720 gives 90 dip.
 * Larger screens get 90 dip in portrait and 50 dip in landscape.
 */
public static int  _getbannerheight() throws Exception{
int _bannerheight = 0;
float _screenheightscaled = 0f;
_bannerheight = 0;
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
// Pixel height is divided by the scale to get dip. For example 1920 px at scale 3 is 640, which
// falls in the 50 dip band and gives 150 px.
_screenheightscaled = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
anywheresoftware.b4a.keywords.Common.LogImpl("840304646","ScreenHeightScaled="+BA.NumberToString(_screenheightscaled),0);
_bannerheight = (int) (0);
if (_screenheightscaled<=400) { 
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else if(_screenheightscaled>400 && _screenheightscaled<=720) { 
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else if(_screenheightscaled>720) { 
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 };
if (true) return _bannerheight;
return 0;
}
/**
 * Returns the device's android_id secure setting. The key check depends on this value.
 */
public static String  _getandroidid() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_p = new anywheresoftware.b4a.phone.Phone();
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
BA.ObjectToNumber(_ref.GetStaticField("android.os.Build$VERSION","SDK_INT"));
if (true) return _p.GetSettings("android_id");
return "";
}
/**
 * Runs on every creation through initializeGlobals. It gives the new instance fresh, unbound
 * wrappers that LoadLayout then fills with this layout's views, and it resets the per-screen
 * static values.
 */
public static String  _globals() throws Exception{
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._dbfotosnew = new anywheresoftware.b4a.sql.SQL();
mostCurrent._cursorgeral = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._scvmain = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btndownload = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsobre = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imekeyboard = new anywheresoftware.b4a.objects.IME();
_flagaux = anywheresoftware.b4a.keywords.Common.False;
_textovazio = "";
mostCurrent._btntermo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndoacao = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnfacebook = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tbuttonprazo = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._btndias = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndatahora = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tbuttonvibrar = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._tbuttonsom = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._labelaviso = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelsugestao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelinformacoes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeldatahora = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._timerdatahora = new anywheresoftware.b4a.objects.Timer();
mostCurrent._btnatualizacoes = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._btnchave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edtchave = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._panelremoveads = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnsair = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._editcodigo = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._maskededit1 = new flm.b4a.maskededittext.MaskedEditTextWrapper();
mostCurrent._maskededit2 = new flm.b4a.maskededittext.MaskedEditTextWrapper();
mostCurrent._btnremoveads = new anywheresoftware.b4a.objects.ButtonWrapper();
_local_devicey = 0;
return "";
}
/**
 * Enables the clock and fills the controls from the first row of each dblog table. The download
 * button shows "city - state" when suggestion is on and "DESATIVADA" otherwise. The prazo flag
 * checks its toggle and enables or disables the three dependent controls, and the day count and
 * the vibrate and sound toggles follow their columns.
 */
public static String  _loadconfigdata() throws Exception{
String _cidade = "";
String _estado = "";
mostCurrent._timerdatahora.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._dblog.ExecQuery("SELECT * FROM config_sugerir WHERE linha=1"));
mostCurrent._cursor.setPosition((int) (0));
// Flags are stored as the text 'true' or 'false', so any other value, including a different case,
// counts as off.
if (mostCurrent._cursor.GetString("sugerir").equals("true")) { 
_cidade = mostCurrent._cursor.GetString("cidade");
_estado = mostCurrent._cursor.GetString("estado");
mostCurrent._btndownload.setText(BA.ObjectToCharSequence(_cidade+" - "+_estado));
 }else {
mostCurrent._btndownload.setText(BA.ObjectToCharSequence("DESATIVADA"));
 };
mostCurrent._cursor.Close();
mostCurrent._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._dblog.ExecQuery("SELECT * FROM config_prazo WHERE linha=1"));
mostCurrent._cursor.setPosition((int) (0));
if (mostCurrent._cursor.GetString("prazo").equals("true")) { 
mostCurrent._tbuttonprazo.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tbuttonvibrar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tbuttonsom.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndias.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._tbuttonprazo.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tbuttonvibrar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tbuttonsom.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndias.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// Setting the toggles here fires their CheckedChange handlers, which write the same values back to
// the table.
mostCurrent._btndias.setText(BA.ObjectToCharSequence(mostCurrent._cursor.GetInt("prazomin")));
if (mostCurrent._cursor.GetString("vibrar").equals("true")) { 
mostCurrent._tbuttonvibrar.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._tbuttonvibrar.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._cursor.GetString("som").equals("true")) { 
mostCurrent._tbuttonsom.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._tbuttonsom.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._cursor.Close();
mostCurrent._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._dblog.ExecQuery("SELECT * FROM user_login WHERE usuario='admin'"));
mostCurrent._cursor.setPosition((int) (0));
mostCurrent._cursor.Close();
mostCurrent._cursorgeral = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._dbmain.ExecQuery("SELECT * FROM config_geral WHERE registro=1"));
mostCurrent._cursorgeral.setPosition((int) (0));
mostCurrent._cursor.Close();
mostCurrent._cursorgeral.Close();
// As in _activity_pause, the cursors end up as fresh uninitialised wrappers, so later
// IsInitialized checks do not close them a second time.
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cursorgeral = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Runs once per process, reached through main's initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_atualizacoesclicked = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Undoes the user's system font scale on this screen. Every TextView and spinner in the view tree
 * has its text size divided by the scale and rounded, and the loop over the activity's direct
 * children does the same for buttons. For example, a size of 20 at scale 1.3 becomes round(15.38)
 * = 15.
 */
public static String  _adjustfontsizes() throws Exception{
anywheresoftware.b4a.objects.Accessibility.Accessibility2 _a = null;
double _scale = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
anywheresoftware.b4a.BA.IterableList _all = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.SpinnerWrapper _s = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_a = new anywheresoftware.b4a.objects.Accessibility.Accessibility2();
_scale = 0;
_scale = _a.GetUserFontScale();
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_all = mostCurrent._activity.GetAllViewsRecursive();
{
final int step5 = 1;
final int limit5 = (int) (_all.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_cvw = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_all.Get(_i)));
// Buttons and edit texts are TextView subclasses on Android, so they also match this first test.
if (_cvw.getObjectOrNull() instanceof android.widget.TextView) { 
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cvw.getObject()));
_l.setTextSize((float) (anywheresoftware.b4a.keywords.Common.Round(_l.getTextSize()/(double)_scale)));
 }else if(_cvw.getObjectOrNull() instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) { 
_s = new anywheresoftware.b4a.objects.SpinnerWrapper();
_s = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_cvw.getObject()));
_s.setTextSize((float) (anywheresoftware.b4a.keywords.Common.Round(_s.getTextSize()/(double)_scale)));
 };
 }
};
{
final int step16 = 1;
final int limit16 = (int) (mostCurrent._activity.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit16 ;_i = _i + step16 ) {
if (mostCurrent._activity.GetView(_i).getObjectOrNull() instanceof android.widget.Button) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(mostCurrent._activity.GetView(_i).getObject()));
_btn.setTextSize((float) (anywheresoftware.b4a.keywords.Common.Round(_btn.getTextSize()/(double)_scale)));
 };
 }
};
return "";
}
/**
 * Saves the inactivity option and switches the keep-alive lock in main on or off to match.
 * main._keepalive records which state was chosen.
 */
public static String  _tbuttoninatividade_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._dbmain.ExecNonQuery("UPDATE config_geral SET inatividade='true' WHERE registro=1");
mostCurrent._main._phonewakestate.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._keepalive = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._main._dbmain.ExecNonQuery("UPDATE config_geral SET inatividade='false' WHERE registro=1");
mostCurrent._main._phonewakestate.ReleaseKeepAlive();
mostCurrent._main._keepalive = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Saves the reminder flag and enables the vibrate, sound and day-count controls only while it is
 * on, the same rule _loadconfigdata applies when loading.
 */
public static String  _tbuttonprazo_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._dblog.ExecNonQuery("UPDATE config_prazo set prazo='true' WHERE linha=1");
mostCurrent._tbuttonvibrar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tbuttonsom.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndias.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._main._dblog.ExecNonQuery("UPDATE config_prazo set prazo='false' WHERE linha=1");
mostCurrent._tbuttonvibrar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tbuttonsom.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndias.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Saves the scroll option in config_geral. Like the inactivity option, it is stored in dbmain and
 * not in dblog.
 */
public static String  _tbuttonscroll_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._dbmain.ExecNonQuery("UPDATE config_geral SET scroll='true' WHERE registro=1");
 }else {
mostCurrent._main._dbmain.ExecNonQuery("UPDATE config_geral SET scroll='false' WHERE registro=1");
 };
return "";
}
/**
 * Sound and vibrate each map to their own column in the single config_prazo row with linha=1.
 */
public static String  _tbuttonsom_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._dblog.ExecNonQuery("UPDATE config_prazo set som='true' WHERE linha=1");
 }else {
mostCurrent._main._dblog.ExecNonQuery("UPDATE config_prazo set som='false' WHERE linha=1");
 };
return "";
}
public static String  _tbuttonvibrar_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._dblog.ExecNonQuery("UPDATE config_prazo set vibrar='true' WHERE linha=1");
 }else {
mostCurrent._main._dblog.ExecNonQuery("UPDATE config_prazo set vibrar='false' WHERE linha=1");
 };
return "";
}
/**
 * Runs once a second while enabled. It writes "dd/MM/yyyy - HH:mm:ss (weekday)" on the date
 * button, using the weekday number where 1 is Sunday and 7 is Saturday. An out-of-range number
 * leaves the parentheses empty.
 */
public static String  _timerdatahora_tick() throws Exception{
String _diasemana = "";
long _agora = 0L;
int _daynumber = 0;
// The date and time formats set here are process-wide DateTime settings, so they also apply to
// every later date or time formatted elsewhere in the app.
anywheresoftware.b4a.keywords.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm:ss");
_diasemana = "";
_agora = anywheresoftware.b4a.keywords.DateTime.getNow();
_daynumber = 0;
_daynumber = anywheresoftware.b4a.keywords.DateTime.GetDayOfWeek(_agora);
if (_daynumber==1) { 
_diasemana = "Domingo";}
else if(_daynumber==2) { 
_diasemana = "Segunda";}
else if(_daynumber==3) { 
_diasemana = "Terça";}
else if(_daynumber==4) { 
_diasemana = "Quarta";}
else if(_daynumber==5) { 
_diasemana = "Quinta";}
else if(_daynumber==6) { 
_diasemana = "Sexta";}
else if(_daynumber==7) { 
_diasemana = "Sábado";}
else {
_diasemana = "";};
mostCurrent._btndatahora.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.DateTime.Date(_agora)+" - "+anywheresoftware.b4a.keywords.DateTime.Time(_agora)+" ("+_diasemana+")"));
return "";
}
}
