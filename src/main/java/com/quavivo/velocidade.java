/*
 * Runs an Android screen, driven by the B4A runtime, where the user enters a road speed limit and
 * a measured speed, gets a considered speed with a tolerance subtracted, and sees a fixed result
 * text and a severity text, with a banner ad shown or not according to two stored settings.
 * onCreate creates or reuses the process-wide BA; WaitForLayout then polls until the root layout
 * has a size, and afterFirstLayout builds the per-activity BA, runs the globals subs and raises
 * activity_create and activity_resume. The static underscore subs are the handlers those events
 * reach by name through processBA. They reach views and other modules through the static
 * mostCurrent, so they need an instance that has finished afterFirstLayout. Pause, resume and
 * destroy keep mostCurrent, the paused flag of processBA and previousOne in step, so that an older
 * unfinished instance is finished when a new one is created.
 */
package com.quavivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;

public class velocidade extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. Every static sub below reads its views through it, so those subs
	 * fail if it is null when they run.
	 */
	public static velocidade mostCurrent;
	/**
	 * Reset to false by each onCreate and set true by WaitForLayout once the layout is measured,
	 * so the first-layout setup runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, then false. It is
	 * passed to the sub as FirstTime and also picks the log text.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created by the first onCreate in the process and reused by
	 * later instances. All lifecycle, menu, key and permission events are raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object. It stays null until afterFirstLayout runs, and onResume uses
	 * that null to tell that creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. While it is null, onCreateOptionsMenu returns false and adds
     * no items.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate in the same
     * process finishes it, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Created in _process_globals and given a 250 ms interval in _activity_create. Its ticks reach
     * _timerblink_tick, and it only runs while a result is shown.
     */
    public static Timer blinkTimer;
    /**
     * Caches of subExists lookups for the key subs. Null means the lookup has not been done yet,
     * so it is done once, on the first key event of this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its sub table and records
		// the display density. For example, density 3 means one dip is three pixels. Later
		// instances skip this and finish the older instance held in previousOne instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.quavivo", "com.quavivo.velocidade");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps a recreated instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (velocidade).");
				p.finish();
			}
		}
        // From here the process stays marked as paused until afterFirstLayout or ResumeMessage
        // clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the shared link to the earlier instance's activity BA. The new one is only linked
        // once afterFirstLayout has built it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted with a 5 ms delay only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the root layout has a non-zero width, then runs
	 * the first-layout setup on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if setup already ran or no instance is current, for example when the activity
			// paused before being measured.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again 5 ms later instead of building views on a zero size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout parameters to the measured pixel size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout. In that case
        // the stale one builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavivo", "com.quavivo.velocidade");
        
        // Links processBA to this instance's BA, replacing the null set in onCreate.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter is set back to 0 before any views are created for this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only the first time, and CREATE passes the runtime
        // objects before the activity wrapper is set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavivo.velocidade", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals and activity globals run before activity_create, so the view wrappers
        // that _globals creates exist when _activity_create and later subs use them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (velocidade) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs user code, during which this instance may
		// stop being current. In that case resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (velocidade) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later, so the menu is
        // rebuilt with items added during activity_create. Any failure is only printed.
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
		// Items are kept in the order added, and duplicates are not filtered.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick sub exists. Errors are printed and do not stop menu
            // creation.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // A hook that returns true takes over the menu entirely, and no items from menuItems are
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem item : menuItems) {
			android.view.MenuItem mi = menu.add(item.title);
			if (item.drawable != null)
				mi.setIcon(item.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (item.addToBar) {
				        // The value 1 is the show-if-room action flag. It is set only for items
				        // marked addToBar on API 11 and later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime locale, so an item whose event name is
			// Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button arrives with the platform home id and is turned into the
    // activity_actionbarhomeclick event.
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
    // Returns true whatever the hook did, so the menu is always shown.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when its sub exists, which avoids a lookup failure for
       // handlers that are absent.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raises the event from the UI with the item title as the sender and returns true, so
			// the platform does no further handling of the click.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return velocidade.class;
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		/**
		 * Raises activity_keypress and treats a null result or true as consumed. A false result
		 * for the back key finishes the activity. With _activity_keypress below, back returns
		 * False, so this path finishes the screen.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        // A hook that returns true consumes the key before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is handed to the handler and reported as consumed at once,
			// so the sub and any finish run after onKeyDown has returned. Other keys are handled
			// synchronously and fall through to super when the sub returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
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
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null result or true consumes the key, and false lets the
			// platform handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran for this instance, so there is nothing
        // to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (velocidade) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (velocidade) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent cleared, so
        // ResumeMessage and WaitForLayout that are still queued do nothing.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only going to the background is remembered, so a new onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference on any destroy, even if it points to a different instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // When activityBA is set, the resume event is posted rather than raised directly, so it
        // runs after onResume returns. During creation, afterFirstLayout raises resume itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resuming instance weakly, so a queued message does not keep a destroyed activity
     * alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops the event if another instance became current, or this one paused, between the
			// post and the run.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (velocidade) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first, and the hook then receives only the request and
		// result codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which reaches _globals and creates the view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Raises one event per permission, with true when its grant result is 0, the platform
		// value for granted. For example, two permissions with the second denied give two events,
		// the second carrying false. The loop assumes both arrays have the same length.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
	}

public static void initializeProcessGlobals() {
             try {
                // Calls initializeProcessGlobals on the main class of the package by reflection.
                // Any failure, including a missing class or method, is rethrown as a
                // RuntimeException, which stops activity creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Full activity height in pixels, set in _activity_create. The banner is placed so that its bottom
 * edge sits at this value.
 */
public static int _local_devicey = 0;
/**
 * View and helper wrappers, created in _globals and used through mostCurrent by the subs below.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _edtvelocidadevia = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtvelocidademedida = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnenquadramento = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblconsiderada = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblenquadramento = null;
public anywheresoftware.b4a.objects.IME _imekeyboard = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblgravidade = null;
public b4a.example.dateutils _dateutils = null;
/**
 * References to other modules. The subs below read and write fields of _main, _logon and
 * _statemanager through them.
 */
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
public com.quavivo.reiniciarapp _reiniciarapp = null;
public com.quavivo.restricoescnh _restricoescnh = null;
public com.quavivo.starter _starter = null;
public com.quavivo.statemanager _statemanager = null;
public com.quavivo.termo _termo = null;
public com.quavivo.verfoto _verfoto = null;
public com.quavivo.widget _widget = null;
/**
 * This always returns False. So back still closes the activity, after it sets main._backkeypressed.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// The flag is read by _activity_pause to set the login state in logon.
mostCurrent._main._backkeypressed = anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * The state of main._backkeypressed decides logon._loginsuccess. After a back-key exit it becomes
 * True.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The banner exists only when ads are enabled, so it is paused only if it was initialized.
if (mostCurrent._adview.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._adview.Pause();
 };
if (mostCurrent._main._backkeypressed) { 
mostCurrent._logon._loginsuccess = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._logon._loginsuccess = anywheresoftware.b4a.keywords.Common.False;
 };
// Releases the keep-alive held through main on every pause, whether or not the user closed the
// screen.
mostCurrent._main._phonewakestate.ReleaseKeepAlive();
return "";
}
public static String  _activity_resume() throws Exception{
if (mostCurrent._adview.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._adview.Resume();
 };
// Stops the blinking and restores colours only while the button still shows its initial text, so a
// shown result keeps blinking after resume.
_resetenquadramento();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _wr2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _wr2f = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _wr = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _wr_alt = null;
int _adheight = 0;
// Loads the Velocidade layout file, and the view fields are used as bound from here on.
mostCurrent._activity.LoadLayout("Velocidade",mostCurrent.activityBA);
// 100% of the activity height in pixels, for example 1920 on a 1920-pixel tall screen.
_local_devicey = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA);
// Each stored setting counts as on only when its string equals "true". Main keeps the string form
// of True or False, which the banner check and _ime1_heightchanged compare against.
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"VAR_REMOVE_ANUNCIOS")).equals("true")) { 
mostCurrent._main._var_remove_anuncios = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._main._var_remove_anuncios = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"VAR_ASSINATURA_MENSAL")).equals("true")) { 
mostCurrent._main._var_assinatura_mensal = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._main._var_assinatura_mensal = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
// Runs after LoadLayout, so the loaded views are present when their text sizes are scaled.
_adjustfontsizes();
mostCurrent._activity.setTitle(BA.ObjectToCharSequence((mostCurrent._main._applabel+" - INFRA\u00c7\u00d5ES DE RADAR")));
// background for edtvelocidadevia: focused, disabled and enabled states
_wr2 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_wr2f = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_wr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_wr_alt = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White for enabled, gray for disabled and a pale yellow for focused, each with 10 dip corners.
_wr.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_wr_alt.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_wr2f.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (243),(int) (231),(int) (169)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_wr2.Initialize();
// A state list uses the first state that matches, so focused is added first. A focused field
// therefore shows yellow even though it is also enabled. The negative enabled state catches
// disabled fields, and the plain enabled state is the fallback.
_wr2.AddState(_wr2.State_Focused,(android.graphics.drawable.Drawable)(_wr2f.getObject()));
_wr2.AddState(-_wr2.State_Enabled,(android.graphics.drawable.Drawable)(_wr_alt.getObject()));
_wr2.AddState(_wr2.State_Enabled,(android.graphics.drawable.Drawable)(_wr.getObject()));
mostCurrent._edtvelocidadevia.setBackground((android.graphics.drawable.Drawable)(_wr2.getObject()));
// same backgrounds for edtvelocidademedida
_wr2 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_wr2f = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_wr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_wr_alt = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_wr.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_wr_alt.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_wr2f.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (243),(int) (231),(int) (169)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_wr2.Initialize();
_wr2.AddState(_wr2.State_Focused,(android.graphics.drawable.Drawable)(_wr2f.getObject()));
_wr2.AddState(-_wr2.State_Enabled,(android.graphics.drawable.Drawable)(_wr_alt.getObject()));
_wr2.AddState(_wr2.State_Enabled,(android.graphics.drawable.Drawable)(_wr.getObject()));
mostCurrent._edtvelocidademedida.setBackground((android.graphics.drawable.Drawable)(_wr2.getObject()));
// Both fields take numbers only. btnenquadramento_click parses their texts with
// Double.parseDouble.
mostCurrent._edtvelocidadevia.setInputType(mostCurrent._edtvelocidadevia.INPUT_TYPE_NUMBERS);
mostCurrent._edtvelocidademedida.setInputType(mostCurrent._edtvelocidademedida.INPUT_TYPE_NUMBERS);
// Ticks every 250 ms once enabled and raises TimerBlink_Tick. It is enabled only when a result is
// shown.
blinkTimer.Initialize(processBA,"TimerBlink",(long) (250));
mostCurrent._lblenquadramento.setText(BA.ObjectToCharSequence("Conforme Resolu\u00e7\u00e3o N\u00ba 396/11."));
// center the views horizontally
mostCurrent._lblconsiderada.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-mostCurrent._lblconsiderada.getWidth()/(double)2)));
mostCurrent._lblenquadramento.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-mostCurrent._lblenquadramento.getWidth()/(double)2)));
mostCurrent._lblgravidade.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-mostCurrent._lblgravidade.getWidth()/(double)2)));
mostCurrent._edtvelocidademedida.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-mostCurrent._edtvelocidademedida.getWidth()/(double)2)));
mostCurrent._edtvelocidadevia.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-mostCurrent._edtvelocidadevia.getWidth()/(double)2)));
mostCurrent._btnenquadramento.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-mostCurrent._btnenquadramento.getWidth()/(double)2)));
// show the banner only when ads were not removed and there is no monthly subscription
if ((mostCurrent._main._var_remove_anuncios.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) && (mostCurrent._main._var_assinatura_mensal.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)))) { 
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_BANNER);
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
_adheight = _getadheight();
// The banner spans the full width at the bottom, with top = _local_devicey minus its height. For
// example, 1920 - 150 = 1770 for a 50 dip banner at scale 3.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),(int) (0),(int) (_local_devicey-_adheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adheight);
mostCurrent._adview.LoadAd();
// Main records the banner height, which is 0 when no banner is added.
mostCurrent._main._adviewheight = _adheight;
anywheresoftware.b4a.keywords.Common.LogImpl("873531496","Adview1 is added and loaded.",0);
 }else {
mostCurrent._main._adviewheight = (int) (0);
 };
// Keyboard height changes are delivered to _ime1_heightchanged.
mostCurrent._imekeyboard.Initialize("IME1");
mostCurrent._imekeyboard.AddHeightChangedEvent(mostCurrent.activityBA);
// Called once with the full height and an old height of 0. Since the new height is larger, this
// takes the resume branch and resumes the banner if it exists.
_ime1_heightchanged(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),(int) (0));
return "";
}
public static String  _ad_adscreendismissed() throws Exception{
// The ad event handlers only log and change nothing on screen.
anywheresoftware.b4a.keywords.Common.LogImpl("873465857","screen dismissed",0);
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("873334785","failed: "+_errorcode,0);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("873400321","received",0);
return "";
}
/**
 * The button text serves as the state. While it reads MOSTRAR ENQUADRAMENTO, a click computes and
 * shows a result. Otherwise the click clears the result and unlocks the fields.
 */
public static String  _btnenquadramento_click() throws Exception{
// An empty field makes the click return with nothing changed.
if ((mostCurrent._edtvelocidadevia.getText()).equals("")) { 
if (true) return "";
 };
if ((mostCurrent._edtvelocidademedida.getText()).equals("")) { 
if (true) return "";
 };
// accepted ranges: road limit 20..180, measured speed 20..350
if (!(Double.parseDouble(mostCurrent._edtvelocidadevia.getText())<20) && !(Double.parseDouble(mostCurrent._edtvelocidadevia.getText())>180) && !(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())<20) && !(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())>350)) { 
if ((mostCurrent._btnenquadramento.getText()).equals("MOSTRAR ENQUADRAMENTO")) { 
// considered speed = measured speed minus the tolerance for its range
if (Double.parseDouble(mostCurrent._edtvelocidademedida.getText())<=107) { 
mostCurrent._lblconsiderada.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())-7,(int) (1),(int) (1))));
 }else if(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())>=108 && Double.parseDouble(mostCurrent._edtvelocidademedida.getText())<=121) { 
mostCurrent._lblconsiderada.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())-8,(int) (1),(int) (1))));
 }else if(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())>=122 && Double.parseDouble(mostCurrent._edtvelocidademedida.getText())<=135) { 
mostCurrent._lblconsiderada.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())-9,(int) (1),(int) (1))));
 }else if(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())>=136 && Double.parseDouble(mostCurrent._edtvelocidademedida.getText())<=150) { 
mostCurrent._lblconsiderada.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())-10,(int) (1),(int) (1))));
 }else if(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())>=151 && Double.parseDouble(mostCurrent._edtvelocidademedida.getText())<=164) { 
mostCurrent._lblconsiderada.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())-11,(int) (1),(int) (1))));
 }else if(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())>=165 && Double.parseDouble(mostCurrent._edtvelocidademedida.getText())<=178) { 
mostCurrent._lblconsiderada.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())-12,(int) (1),(int) (1))));
 }else if(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())>=179 && Double.parseDouble(mostCurrent._edtvelocidademedida.getText())<=192) { 
mostCurrent._lblconsiderada.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())-13,(int) (1),(int) (1))));
 }else if(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())>=193 && Double.parseDouble(mostCurrent._edtvelocidademedida.getText())<=194) { 
mostCurrent._lblconsiderada.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())-14,(int) (1),(int) (1))));
 }else if(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())>=195) { 
// From 195 up, the considered speed is the measured speed times 0.93, rounded. For example, 200
// gives 186.
mostCurrent._lblconsiderada.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(mostCurrent._edtvelocidademedida.getText())*0.93),(int) (1),(int) (1))));
 };
// The first matching branch wins. For example, with limit 100 and measured 120, the considered
// speed is 112, which lies between 100 and 120, so the 745-50 text is shown. With limit 60 and
// measured 100, the considered speed is 93, which is at least round(90) = 90, so the 747-10 text
// is shown.
if (Double.parseDouble(mostCurrent._lblconsiderada.getText())<=Double.parseDouble(mostCurrent._edtvelocidadevia.getText())*0.5) { 
mostCurrent._lblenquadramento.setText(BA.ObjectToCharSequence("625-40   TRANSITAR EM VELOCIDADE INFERIOR \u00c0 METADE DA M\u00c1XIMA DA VIA, SALVO FAIXA DIREITA"));
mostCurrent._lblgravidade.setText(BA.ObjectToCharSequence("INFRA\u00c7\u00c3O M\u00c9DIA"));
 }else if(Double.parseDouble(mostCurrent._lblconsiderada.getText())>=Double.parseDouble(mostCurrent._edtvelocidadevia.getText())*0.5 && (mostCurrent._lblconsiderada.getText()).equals(mostCurrent._edtvelocidadevia.getText())) { 
mostCurrent._lblenquadramento.setText(BA.ObjectToCharSequence("DENTRO DA VELOCIDADE REGULAMENTADA DA VIA"));
mostCurrent._lblgravidade.setText(BA.ObjectToCharSequence("N\u00c3O \u00c9 INFRA\u00c7\u00c3O"));
 }else if(Double.parseDouble(mostCurrent._lblconsiderada.getText())>=Double.parseDouble(mostCurrent._edtvelocidadevia.getText()) && Double.parseDouble(mostCurrent._lblconsiderada.getText())<=Double.parseDouble(mostCurrent._edtvelocidadevia.getText())*1.2) { 
mostCurrent._lblenquadramento.setText(BA.ObjectToCharSequence("745-50   TRANSITAR EM VELOCIDADE SUPERIOR \u00c0 M\u00c1XIMA PERMITIDA EM AT\u00c9 20%"));
mostCurrent._lblgravidade.setText(BA.ObjectToCharSequence("INFRA\u00c7\u00c3O M\u00c9DIA"));
 }else if(Double.parseDouble(mostCurrent._lblconsiderada.getText())>=Double.parseDouble(mostCurrent._edtvelocidadevia.getText())*1.2 && Double.parseDouble(mostCurrent._lblconsiderada.getText())<=anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(mostCurrent._edtvelocidadevia.getText())*1.5)) { 
mostCurrent._lblenquadramento.setText(BA.ObjectToCharSequence("746-30   TRANSITAR EM VELOCIDADE SUPERIOR \u00c0 M\u00c1XIMA PERMITIDA EM MAIS DE 20% AT\u00c9 50%"));
mostCurrent._lblgravidade.setText(BA.ObjectToCharSequence("INFRA\u00c7\u00c3O GRAVE"));
 }else if(Double.parseDouble(mostCurrent._lblconsiderada.getText())>=anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(mostCurrent._edtvelocidadevia.getText())*1.5)) { 
mostCurrent._lblenquadramento.setText(BA.ObjectToCharSequence("747-10   TRANSITAR EM VELOCIDADE SUPERIOR \u00c0 M\u00c1XIMA PERMITIDA EM MAIS DE 50%"));
mostCurrent._lblgravidade.setText(BA.ObjectToCharSequence("INFRA\u00c7\u00c3O GRAV\u00cdSSIMA X3"));
 }else {
mostCurrent._lblenquadramento.setText(BA.ObjectToCharSequence("DENTRO DA VELOCIDADE REGULAMENTADA DA VIA"));
mostCurrent._lblgravidade.setText(BA.ObjectToCharSequence("N\u00c3O \u00c9 INFRA\u00c7\u00c3O"));
 };
// The prefix is added only after classifying, because the branches above parse the label text as a
// number.
mostCurrent._lblconsiderada.setText(BA.ObjectToCharSequence("VELOCIDADE CONSIDERADA: "+mostCurrent._lblconsiderada.getText()));
mostCurrent._btnenquadramento.setText(BA.ObjectToCharSequence("CONSULTAR NOVAMENTE"));
// The fields are disabled, which switches them to the gray drawable, so the inputs stay fixed
// while the result is shown. The timer then starts the button blinking.
mostCurrent._edtvelocidadevia.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtvelocidademedida.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtvelocidadevia.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._edtvelocidademedida.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._imekeyboard.HideKeyboard(mostCurrent.activityBA);
blinkTimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
// Reset path: stops blinking, clears the measured field and all three result labels, and restores
// the initial button text. The speed limit field keeps its value.
blinkTimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtvelocidademedida.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblconsiderada.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblenquadramento.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblgravidade.setText(BA.ObjectToCharSequence(""));
mostCurrent._btnenquadramento.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btnenquadramento.setText(BA.ObjectToCharSequence("MOSTRAR ENQUADRAMENTO"));
mostCurrent._edtvelocidadevia.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtvelocidademedida.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtvelocidadevia.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._edtvelocidademedida.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 };
 };
return "";
}
/**
 * On screens under 6 inches, the height in dips picks the banner height. For example, 1920 px at
 * scale 3 is 640 dip, which gives 50 dip. Larger screens get 90 dip in portrait and 50 dip
 * otherwise.
 */
public static int  _getadheight() throws Exception{
int _adheight = 0;
float _screenheightscaled = 0f;
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
// Height in dips is pixels divided by the scale, so the bands below compare dips, not pixels.
_screenheightscaled = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
anywheresoftware.b4a.keywords.Common.LogImpl("874186758","ScreenHeightScaled="+BA.NumberToString(_screenheightscaled),0);
if (_screenheightscaled<=400) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else if(_screenheightscaled>400 && _screenheightscaled<=720) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else if(_screenheightscaled>720) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 }else {
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 };
if (true) return _adheight;
return 0;
}
/**
 * Estimates the diagonal in inches, taking 160 dips per inch. For example, 1080 x 1920 pixels at
 * scale 3 is 360 x 640 dip, or 2.25 x 4 inches, which gives a square root of 21.0625, about 4.59
 * inches.
 */
public static float  _getscreensizeinches() throws Exception{
float _screeninches = 0f;
anywheresoftware.b4a.keywords.LayoutValues _v = null;
_screeninches = 0f;
_v = new anywheresoftware.b4a.keywords.LayoutValues();
_v = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
_screeninches = (float) (anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power((double)(_v.Height/(double)_v.Scale/(double)160),(double) (2))+anywheresoftware.b4a.keywords.Common.Power((double)(_v.Width/(double)_v.Scale/(double)160),(double) (2))));
if (true) return _screeninches;
return 0f;
}
public static String  _globals() throws Exception{
// Fresh wrappers are created on every activity creation, so no view from an earlier instance is
// reused.
mostCurrent._edtvelocidadevia = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtvelocidademedida = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnenquadramento = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblconsiderada = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblenquadramento = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imekeyboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._lblgravidade = new anywheresoftware.b4a.objects.LabelWrapper();
_local_devicey = (int) (0);
return "";
}
public static String  _ime1_heightchanged(int _newheight,int _oldheight) throws Exception{
// pause the banner while the keyboard is shown
if ((mostCurrent._main._var_remove_anuncios.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) && (mostCurrent._main._var_assinatura_mensal.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)))) { 
// A smaller new height means the usable area shrank, as when the keyboard opens, so the banner is
// paused. Any other change resumes it. This is done only when ads are enabled.
if (_newheight<_oldheight) { 
if (mostCurrent._adview.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._adview.Pause();
 };
 }else {
if (mostCurrent._adview.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._adview.Resume();
 };
 };
 };
return "";
}
public static String  _resetenquadramento() throws Exception{
if (mostCurrent._btnenquadramento.getText().equals("MOSTRAR ENQUADRAMENTO")) { 
blinkTimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnenquadramento.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edtvelocidadevia.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._edtvelocidademedida.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 };
return "";
}
public static String  _adjustfontsizes() throws Exception{
double _fontscale = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _k = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.SpinnerWrapper _sp = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
// undo the user's font scale on text views, spinners and buttons
new anywheresoftware.b4a.objects.Accessibility.Accessibility2();
_fontscale = anywheresoftware.b4a.objects.Accessibility.Accessibility2.GetUserFontScale();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group = mostCurrent._activity.GetAllViewsRecursive();
final int groupLen = group.getSize();
// Every view in the activity tree that is a TextView gets its text size divided by the user font
// scale and rounded. For example, 18 with a scale of 1.3 gives 13.85, which becomes 14. Spinners
// are handled the same way.
for (int index = 0;index < groupLen ;index++ ){
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group.Get(index)));
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_v.getObject()));
_lbl.setTextSize((float) (anywheresoftware.b4a.keywords.Common.Round(_lbl.getTextSize()/(double)_fontscale)));
 }else if(_v.getObjectOrNull() instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) { 
_sp = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_v.getObject()));
_sp.setTextSize((float) (anywheresoftware.b4a.keywords.Common.Round(_sp.getTextSize()/(double)_fontscale)));
 };
 }
};
{
final int limit = (int) (mostCurrent._activity.getNumberOfViews()-1);
_k = (int) (0) ;
// Direct children of the activity that are buttons are scaled again by the same rule.
for (;_k <= limit ;_k = _k + 1 ) {
if (mostCurrent._activity.GetView(_k).getObjectOrNull() instanceof android.widget.Button) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(mostCurrent._activity.GetView(_k).getObject()));
_btn.setTextSize((float) (anywheresoftware.b4a.keywords.Common.Round(_btn.getTextSize()/(double)_fontscale)));
 };
 }
};
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, so a single timer is shared by all instances of this screen.
blinkTimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _timerblink_tick() throws Exception{
// Each tick swaps red and blue, and any other colour becomes red first. At 250 ms this means four
// colour changes a second.
if (mostCurrent._btnenquadramento.getTextColor()==anywheresoftware.b4a.keywords.Common.Colors.Red) { 
mostCurrent._btnenquadramento.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 }else {
mostCurrent._btnenquadramento.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return "";
}
}
