/*
 * Runs a screen where the user types part of a traffic sign's code or description and sees
 * matching rows from a local SQLite database. Each row is a panel with the sign's image, code,
 * description and infraction code, shown in a scroll view above an optional banner ad. Android
 * lifecycle callbacks feed the BA runtime: onCreate builds or reuses the process-wide processBA,
 * WaitForLayout polls until the root layout has a size, and afterFirstLayout then raises globals,
 * activity_create and activity_resume in that order. Each text change restarts a background thread
 * whose sub only posts DBloadInfracao_1 back to the GUI thread. There a resumable state machine
 * normalises the text, decrypts and reopens the database, runs the query and rebuilds the list.
 * The static subs reach views, cursors and other modules through mostCurrent, and activity_pause
 * closes both cursors and swaps in new wrappers, which also stops a list build still in progress.
 */
package com.quavivo;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can hand it menu items; lifecycle callbacks forward to
 * processBA, as named hooks through runHook and as activity_* events for the subs below.
 */
public class buscar_placas extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * subs read every view and module reference through it, so they depend on an instance being
	 * current when they run.
	 */
	public static buscar_placas mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the root layout has a nonzero
	 * width; while it is true, further polls return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; afterFirstLayout passes
	 * it as the FirstTime argument and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances, so static fields
	 * and the event subs registered through loadHtSubs outlive a recreated activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference saved by onPause when the activity is not finishing; the next onCreate
     * finishes that older instance if it is still alive and is not itself. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark processBA paused and does
     * not clear mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Filled lazily on the first key-down event, so subExists is asked once per instance;
     * onKeyUpSubExist works the same way for key-up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Screen height in pixels (100%y), set in activity_create; it is the bottom edge for the ad
     * view and the base for the scroll view height.
     */
    public static int _local_devicey = 0;
    /**
     * Row count of the last search; zero sends DBloadInfracao_1 to the branch that removes the
     * scroll view.
     */
    public static int _quant_placas = 0;
    /**
     * Filled in activity_pause from lblTipo and edtPlaca when incluir's click flag is Rua1 or
     * Rua2, and in listviewinfracao_itemclick from the clicked row.
     */
    public static String _textoplaca = "";
    public static String _textoinfracao = "";
    /**
     * Restarted on each change of edtPlaca's text; its sub does no query work itself and only
     * posts the search to the GUI thread.
     */
    public static Threading _backgroundthread = null;
    public static Threading.SemaphoreWrapper _threadsemaphore = null;
public Common __c = null;
public SQL.CursorWrapper _cursorplacas = null;
public SQL.CursorWrapper _cursorinfracoes = null;
public EditTextWrapper _edtplaca = null;
public LabelWrapper _lbltipo = null;
public ButtonWrapper _botaook = null;
public IME _imekeyboard = null;
public LabelWrapper _labelmedida = null;
public LabelWrapper _labelamparo = null;
public LabelWrapper _labelcompetencia = null;
public LabelWrapper _labelgravidade = null;
public LabelWrapper _labelinfrator = null;
public PanelWrapper _panelmedida = null;
public ImageViewWrapper _imageview1 = null;
public ScrollViewWrapper _scvmain = null;
public PanelWrapper _panel0 = null;
public AdViewWrapper _adview1 = null;
public dateutils _dateutils = null;
public main _main = null;
public codigo_infracao _codigo_infracao = null;
public incluir _incluir = null;
public aviso _aviso = null;
public menuprincipal _menuprincipal = null;
public comprepacote _comprepacote = null;
public firebasemessaging _firebasemessaging = null;
public sobre _sobre = null;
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

/**
 * Calls initializeProcessGlobals on the main module by reflection; any failure is wrapped in a
 * RuntimeException, which aborts afterFirstLayout before activity_create is raised.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

	@Override
public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads the event subs of this
		// class and stores the display density used by BALayout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.quavivo", "com.quavivo.buscar_placas");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (buscar_placas).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has raised activity_create; the
        // "oncreate" hook runs before the layout exists.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
		// The activity BA reference is cleared until afterFirstLayout publishes the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here, 5 ms later, only when the starter helper returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
	 * to the measured size and calls afterFirstLayout once. It stops early if no instance is
	 * current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so the root keeps those
			// pixel dimensions for the views added later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order matters: activityBA must exist before the ActivityWrapper, and globals must run
	 * before activity_create so the view fields hold new wrappers before LoadLayout fills them.
	 */
	private void afterFirstLayout() {
        // An instance that stopped being current while the layout was pending does not build its
        // BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavivo", "com.quavivo.buscar_placas");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for this activity's wrappers.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime gets SHELL (first time only) and CREATE events, and the
        // wrapper is reinitialised for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavivo.buscar_placas", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (buscar_placas) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// mostCurrent is checked again because the activity_create sub may have led to another
		// instance becoming current; in that case this one raises no resume.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (buscar_placas) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection, so items added
        // during activity_create appear.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection errors are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);            
            }
        } catch (Exception e) {
        	e.printStackTrace();
		} 
        // A hook that returns true takes over the menu, and the stored items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry with its title, optional icon and optional
		// action-bar placement; its click raises the lowercased event name plus "_click".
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this id raises activity_actionbarhomeclick and is consumed; any other item goes
    // to the default handling.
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
       // The focus event is raised only when the sub exists, and the focus flag is passed as its
       // argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName + "_click" with the item's title as the sender and reports every click as
	 * handled.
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
    public static Class<?> getObject() {
		return buscar_placas.class;
	}
    /**
     * The hook is asked first, then activity_keypress if the sub exists. On API 18 and later the
     * back key is posted and consumed at once, so the sub runs after onKeyDown returns. Other keys
     * run synchronously and reach the default handling only when the sub returns False.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
    
    }
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or True result from activity_keypress consumes the key. False for the back key
		 * finishes the activity, and False for any other key lets the caller pass it on. For
		 * example, False for KEYCODE_BACK closes the screen.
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
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
            return true;
		return super.onKeyDown(keyCode, event);	
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same order as key-down: hook first, then activity_keyup when it exists, where a null or
        // True result consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one, so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before the first layout there is no wrapper and nothing to pause; an instance that is no
        // longer current also skips the pause event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (buscar_placas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (buscar_placas) Pause event (activity is not paused). **");
        // UserClosed is the activity's isFinishing flag; activity_pause uses it and closes the
        // cursors.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an activity that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the reference lets the next onCreate skip finishing an older instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The first resume is raised by afterFirstLayout; later resumes are posted through
        // ResumeMessage so they run after onResume returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, and on run drops the resume if no instance is current or a
     * different one is; otherwise it unpauses processBA and raises activity_resume.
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
	        BA.LogInfo("** Activity (buscar_placas) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first, then the hook gets the request and result codes
		// without the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising "globals" runs _globals, which gives the view and cursor fields new wrappers for
		// this instance.
		processBA.raiseEvent2(null, true, "globals", false, null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Each permission gets its own activity_permissionresult event with the permission name
		// and a flag that is true when its grant result is 0.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
	}

/**
 * Loads the layout, reads the stored ad flags into main and sizes the ad. It shows a progress
 * dialog, which DBloadInfracao_1 hides in its final state, and styles edtPlaca. It adds the banner
 * when ads apply, hooks keyboard height changes and prepares the background thread.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
StateListDrawable _sld = null;
ColorDrawable _cdback = null;
ColorDrawable _cdhover = null;
ColorDrawable _cdfocus = null;
int _dim32 = 0;
int _getvh = 0;
mostCurrent._activity.LoadLayout("Buscar_Placas",mostCurrent.activityBA);
_local_devicey = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Only the stored string "true" sets the flag; any other stored value leaves it False.
if (mostCurrent._statemanager._getstoredvalue(mostCurrent.activityBA,"VAR_REMOVE_ANUNCIOS").equals("true")) { 
mostCurrent._main._var_remove_anuncios = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._main._var_remove_anuncios = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._statemanager._getstoredvalue(mostCurrent.activityBA,"VAR_ASSINATURA_MENSAL").equals("true")) { 
mostCurrent._main._var_assinatura_mensal = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._main._var_assinatura_mensal = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._main._var_remove_anuncios.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)) && mostCurrent._main._var_assinatura_mensal.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
if (_getscreendiagonal()>6) { 
mostCurrent._main._adviewheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120));
 }else {
mostCurrent._main._adviewheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
 };
 }else {
mostCurrent._main._adviewheight = (int) (0);
 };
// The dialog is hidden in the last state of DBloadInfracao_1.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Aguarde..."));
_applyuserfontscale();
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._main._applabel+" - PLACAS DE SINALIZAÇÃO"));
_sld = new StateListDrawable();
_cdback = new ColorDrawable();
_cdhover = new ColorDrawable();
_cdfocus = new ColorDrawable();
_cdback.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cdhover.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cdfocus.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (243),(int) (231),(int) (169)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_sld.Initialize();
// The states are tried in the order added, so a focused field gets the cream color before the
// enabled rule can give it white. A disabled field is gray. All three colors use a 10dip corner
// radius.
_sld.AddState(android.R.attr.state_focused,(android.graphics.drawable.Drawable)(_cdfocus.getObject()));
_sld.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_cdhover.getObject()));
_sld.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_cdback.getObject()));
mostCurrent._edtplaca.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
mostCurrent._edtplaca.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._main._var_remove_anuncios.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)) && mostCurrent._main._var_assinatura_mensal.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",AdViewWrapper.SIZE_BANNER);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)> anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_dim32 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_dim32 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_dim32 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
_getvh = _getadviewheight();
// The ad is anchored to the screen bottom at full width. For example, 1920 px height, scale 3 and
// a 150 px ad place its top at 1770 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) (0),(int) (_local_devicey-_getvh),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),_getvh);
mostCurrent._adview1.LoadAd();
// Storing the final height lets DBloadInfracao_1 size the scroll view so it ends above the ad.
mostCurrent._main._adviewheight = _getvh;
anywheresoftware.b4a.keywords.Common.LogImpl("830867557","Adview1 is added and loaded.",0);
 }else {
mostCurrent._main._adviewheight = (int) (0);
 };
mostCurrent._imekeyboard.Initialize("IME1");
mostCurrent._imekeyboard.AddHeightChangedEvent(mostCurrent.activityBA);
// The new height is compared with an old height of 0, so this call never takes the pause branch
// and resumes the ad if it exists.
_ime1_heightchanged((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)),(int) (0));
// Binds the thread to this process and to the ThreadSub_1 sub that edtplaca_textchanged starts.
_backgroundthread.Initialise(processBA,"ThreadSub_1");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Closing by the user resets main's flagsevenc; login_success copies main's back-key flag in both
// branches.
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._flagsevenc = anywheresoftware.b4a.keywords.Common.False;};
if (mostCurrent._adview1.IsInitialized()) { 
mostCurrent._adview1.Pause();
 };
if (mostCurrent._main._backkeypressed==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._logon._login_success = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._logon._login_success = anywheresoftware.b4a.keywords.Common.False;
 };
// For Rua1 and Rua2 the typed text is saved with the type label in front when there is one, for
// example "Rua" and "Central" give "Rua Central".
if ((mostCurrent._incluir._click_incluir_digitar).equals("Rua1") || (mostCurrent._incluir._click_incluir_digitar).equals("Rua2")) { 
if ((mostCurrent._lbltipo.getText()).equals("")) { 
_textoplaca = mostCurrent._edtplaca.getText();
 }else {
_textoplaca = mostCurrent._lbltipo.getText()+" "+mostCurrent._edtplaca.getText();
 };
 };
mostCurrent._main._phonewakestate.ReleaseKeepAlive();
// Both cursors are closed and replaced with new uninitialised wrappers. This makes IsInitialized
// false on the next pause, and it makes a list build still running see a different cursorinfracoes
// at its next loop check, so that build stops.
if (mostCurrent._cursorinfracoes.IsInitialized()) { 
mostCurrent._cursorinfracoes.Close();
 };
if (mostCurrent._cursorplacas.IsInitialized()) { 
mostCurrent._cursorplacas.Close();
 };
mostCurrent._cursorinfracoes = new SQL.CursorWrapper();
mostCurrent._cursorplacas = new SQL.CursorWrapper();
return "";
}
/**
 * Resumes the ad and reuses _controle_sqlite_querycomplete to reset the title and refill edtPlaca.
 * Setting the text raises its TextChanged event, which starts a new search.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._adview1.IsInitialized()) { 
mostCurrent._adview1.Resume();
 };
_controle_sqlite_querycomplete(anywheresoftware.b4a.keywords.Common.True,mostCurrent._cursorplacas);
return "";
}
public static String  _ad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("830801921","screen dismissed",0);
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("830670849","failed: "+_errorcode,0);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("830736385","received",0);
return "";
}
/**
 * Decodes the whole byte array as an image through an input stream and closes the stream; bytes
 * that are not an image make the decode throw, which the search catches at state 58.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _bytestobitmap(byte[] _buffer) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_in1 = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in1.InitializeFromBytesArray(_buffer,(int) (0),_buffer.length);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize2((java.io.InputStream)(_in1.getObject()));
_in1.Close();
return _bmp;
}
/**
 * The sender's tag is read as a number. Checking passes it to _disable_radio, which unchecks the
 * other boxes and sets incluir's sign note. Unchecking clears the note.
 */
public static String  _checkboxplaca_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _chk = null;
_chk = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_chk = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_disable_radio((int)(BA.ObjectToNumber(_chk.getTag())));
 }else {
mostCurrent._incluir._signnote = "";
 };
return "";
}
public static String  _controle_sqlite_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._main._applabel+" - PLACAS DE SINALIZAÇÃO"));
// Plain text input is restored and the cursor is placed after incluir's street name, so typing
// appends to it.
mostCurrent._edtplaca.setInputType(mostCurrent._edtplaca.INPUT_TYPE_TEXT);
mostCurrent._edtplaca.setText(BA.ObjectToCharSequence(mostCurrent._incluir._streetname));
mostCurrent._edtplaca.setSelectionStart(mostCurrent._edtplaca.getText().length());
return "";
}
public static void  _dbloadinfracao_1(int _count) throws Exception{
// Runs with no parent; resume executes the state machine synchronously on the calling thread until
// its first WaitFor or its end.
ResumableSub_DBloadInfracao_1 rsub = new ResumableSub_DBloadInfracao_1(null,_count);
rsub.resume(processBA, null);
}
// Searches the signs matching the typed text and rebuilds the result list, one panel per row.
public static class ResumableSub_DBloadInfracao_1 extends BA.ResumableSub {
public ResumableSub_DBloadInfracao_1(com.quavivo.buscar_placas parent,int _count) {
this.parent = parent;
this._count = _count;
}
com.quavivo.buscar_placas parent;
int _count;
int loopLimit;
int loopStep;
String _codigo = "";
String _codigo1 = "";
String _wildcard = "";
String _campo = "";
String _sqlstring = "";
encryptation _df = null;
int _res = 0;
int _paneltop = 0;
int _panelheight = 0;
int _label2top = 0;
int _progressbartop = 0;
int _progressbarwidth = 0;
PanelWrapper _panel1 = null;
int _i = 0;
LabelWrapper _labelplaca = null;
LabelWrapper _labelinfracoes = null;
LabelWrapper _label1 = null;
LabelWrapper _label2 = null;
LabelWrapper _label3 = null;
SQL.CursorWrapper _cursor = null;

/**
 * Each pass runs one state and sets the next. catchState names the state an exception jumps to,
 * and 0 means the exception is rethrown. A return inside a state ends this call; the msgbox wait
 * re-enters at state 70.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

// The typed text is folded to unaccented letters for the listed characters, for example "Área"
// becomes "Area", to match the accent folding the query applies to DescPlaca.
case 0:
this.state = 1;
_codigo = "";
_codigo1 = "";
_wildcard = "";
_campo = "";
_codigo = mostCurrent._edtplaca.getText();
_codigo = _codigo.replace("ã","a");
_codigo = _codigo.replace("Ã","A");
_codigo = _codigo.replace("õ","o");
_codigo = _codigo.replace("á","a");
_codigo = _codigo.replace("Á","A");
_codigo = _codigo.replace("é","e");
_codigo = _codigo.replace("É","E");
_codigo = _codigo.replace("ê","e");
_codigo = _codigo.replace("Í","I");
_codigo = _codigo.replace("í","i");
_codigo = _codigo.replace("Ó","O");
_codigo = _codigo.replace("ó","o");
_codigo = _codigo.replace("Ú","U");
_codigo = _codigo.replace("ú","u");
_codigo = _codigo.replace("Â","A");
_codigo = _codigo.replace("â","a");
_codigo = _codigo.replace("Ô","O");
_codigo = _codigo.replace("ô","o");
_codigo = _codigo.replace("ç","c");
_codigo = _codigo.replace("Ç","C");
break;

case 1:
this.state = 4;
// A lone "r" or "a" becomes "r-" or "a-", the prefix of sign codes, for example "R" becomes "R-".
if (_codigo.length()==1 && (_codigo.substring((int) (0),(int) (1)).toLowerCase().equals("r") || _codigo.substring((int) (0),(int) (1)).toLowerCase().equals("a"))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_codigo = _codigo.substring((int) (0),(int) (1))+"-";
break;

case 4:
this.state = 7;
// A letter r or a followed by a digit gets a hyphen after the letter, for example "r19" becomes
// "r-19". "R-" from state 3 is skipped because "-" is not a number.
if (_codigo.length()>=2 && anywheresoftware.b4a.keywords.Common.IsNumber(_codigo.substring((int) (1),(int) (2))) && (_codigo.substring((int) (0),(int) (1)).toLowerCase().equals("r") || _codigo.substring((int) (0),(int) (1)).toLowerCase().equals("a"))) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_codigo = _codigo.substring((int) (0),(int) (1))+"-"+_codigo.substring((int) (1),_codigo.length());
break;

case 7:
this.state = 8;
_wildcard = "%";
_campo = "Placas";
// The same pattern is bound to all three placeholders, so a row matches on the folded lowercase
// description, on CodPlaca or on CodInfracao; the LIKE operator does the substring match.
_sqlstring = "SELECT * FROM Placas where (replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(replace( lower(DescPlaca), 'á','a'), 'ã','a'), 'â','a'), 'é','e'), 'ê','e'), 'í','i'),'ó','o') ,'õ','o') ,'ô','o'),'ú','u'), 'ç','c'), 'Ô','O'), '','-') LIKE ?) OR (CodPlaca LIKE ?) OR (CodInfracao LIKE ?)";
break;

case 8:
this.state = 25;
// When the encrypted file exists, any plain copy is deleted, the file is decrypted with main's
// password into the internal folder, and main's dbbackup is reopened on the plain copy. Otherwise
// an error box is shown and the restart service is started.
if (Common.File.Exists(Common.File.getDirInternal(),"controle.dtx.en")) { 
this.state = 10;
}else {
this.state = 24;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 16;
if (Common.File.Exists(Common.File.getDirInternal(),"controle.dtx")) { 
this.state = 13;
}
break;

case 13:
this.state = 16;
Common.File.Delete(Common.File.getDirInternal(),"controle.dtx");
break;

case 16:
this.state = 17;
_df = new encryptation();
_df._initialize(processBA);
_df._decryptfile(Common.File.getDirInternal(),"controle.dtx.en",mostCurrent._main._controle_password,Common.File.getDirInternal());
break;

case 17:
this.state = 22;
// An open handle is closed before it is reinitialised on the newly decrypted file.
if (mostCurrent._main._dbbackup.IsInitialized()) { 
this.state = 19;
}
break;

case 19:
this.state = 22;
mostCurrent._main._dbbackup.Close();
break;

case 22:
this.state = 25;
mostCurrent._main._dbbackup.Initialize(Common.File.getDirInternal(),"controle.dtx",Common.False);
break;

case 24:
this.state = 25;
Common.MsgboxAsync(BA.ObjectToCharSequence("Erro ao acessar dados. Tente reabrir ou reinstalar o aplicativo."),BA.ObjectToCharSequence("QUAVIVO"),processBA);
// The sub returns here and is resumed at state 70 with the button result when msgbox_result is
// raised; after starting the restart service it goes on to the query at state 25.
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 70;
return;

case 70:
this.state = 25;
_res = (Integer) result[0];
Common.StartService(processBA,(Object)(reiniciarapp.getObject()));
break;

case 25:
// From here on, an exception in the query jumps to state 29. That path deletes quavivo.dtx and
// ends the sub without building the list.
this.catchState = 29;
this.state = 27;
break;

case 27:
{
this.state = 36;
this.catchState = 29;
// The pattern puts "%" on both sides, for example "R-19" becomes "%R-19%", which matches any
// CodPlaca containing it.
String _pattern = _wildcard+_codigo+"%";
mostCurrent._cursorinfracoes = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._dbbackup.ExecQuery2(_sqlstring,new String[]{_pattern,_pattern,_pattern})));
// The cursor this run owns is kept, so the loop can tell when a later search has replaced
// cursorinfracoes.
_cursor = mostCurrent._cursorinfracoes;
break;
}

case 29:
this.state = 30;
this.catchState = 0;
break;

case 30:
this.state = 35;
if (Common.File.Exists(Common.File.getDirInternal(),"quavivo.dtx")) { 
this.state = 32;
}
break;

case 32:
this.state = 35;
Common.File.Delete(Common.File.getDirInternal(),"quavivo.dtx");
break;

case 35:
this.state = 36;
return;

case 36:
this.state = 41;
this.catchState = 0;
// The previous scroll view is removed, so each search replaces the list instead of adding a second
// one.
if (mostCurrent._scvmain.IsInitialized()) { 
this.state = 38;
}
break;

case 38:
this.state = 41;
mostCurrent._scvmain.RemoveView();
break;

case 41:
this.state = 42;
mostCurrent._scvmain.Initialize(mostCurrent.activityBA,(int) (500));
// The scroll view starts 110dip from the top and ends above the ad. With 1920 px, scale 3 and a
// 150 px ad, it starts at 330 px and is 1920 - (330 + 150) = 1440 px tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvmain.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (_local_devicey-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))+mostCurrent._main._adviewheight)));
_paneltop = (int) (0);
_panelheight = (int) (0);
_label2top = (int) (0);
_progressbartop = (int) (0);
_progressbarwidth = (int) (0);
_paneltop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
mostCurrent._panel0.Initialize(mostCurrent.activityBA,"");
// panel0 then refers to the scroll view's inner panel, which holds the rows; its height starts at
// 0 and is set after the loop.
mostCurrent._panel0 = mostCurrent._scvmain.getPanel();
mostCurrent._panel0.setHeight((int) (0));
_quant_placas = mostCurrent._cursorinfracoes.getRowCount();
_panel1 = new PanelWrapper();
_panel1.Initialize(mostCurrent.activityBA,"Panel1");
_panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
break;

case 42:
this.state = 63;
if (_quant_placas>0) { 
this.state = 44;
}else {
this.state = 62;
}
break;

case 44:
this.state = 45;
break;

case 45:
this.loopStep = 1;
// The rows run from 0 to count - 1 with step 1; state 71 tests the bound and state 72 advances the
// index.
this.loopLimit = (int) (_quant_placas-1);
_i = (int) (0);
this.state = 71;
break;

case 71:
this.state = 60;
if ((loopStep > 0 && _i <= loopLimit) || (loopStep < 0 && _i >= loopLimit)) this.state = 47;
// A search started during DoEvents has rebuilt the list and closed its own cursor: this one ends here.
if (mostCurrent._cursorinfracoes != _cursor) { 
_cursor.Close();
this.state = -1;};
break;

case 72:
this.state = 71;
_i = _i + loopStep;
break;

case 47:
this.state = 48;
// The cursor is moved to the row being drawn, and later GetString and GetBlob calls read from that
// row.
mostCurrent._cursorinfracoes.setPosition(_i);
_panel1 = new PanelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_labelplaca = new LabelWrapper();
_labelinfracoes = new LabelWrapper();
_panel1.Initialize(mostCurrent.activityBA,"Panel1");
// The row index is stored as the tag of the panel and of LabelPlaca.
_panel1.setTag((Object)(_i));
_panelheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105));
_label2top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75));
_progressbartop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65));
_progressbarwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (210));
// Rows are 105dip tall with 1dip between them, starting at 1dip: row 0 at 1dip, row 1 at 107dip,
// row 2 at 213dip.
mostCurrent._panel0.AddView((android.view.View)(_panel1.getObject()),(int) (0),_paneltop,mostCurrent._scvmain.getWidth(),_panelheight);
_panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_label1 = new LabelWrapper();
_label2 = new LabelWrapper();
_label1.Initialize(mostCurrent.activityBA,"");
_panel1.AddView((android.view.View)(_label1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_label1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_label1.setTag((Object)("Label1"));
break;

case 48:
this.state = 53;
// CodPlaca containing "R-" gives the regulation heading and "A-" gives the warning heading; any
// other code leaves Label1 empty.
if (mostCurrent._cursorinfracoes.GetString("CodPlaca").indexOf("R-")>-1) { 
this.state = 50;
}else if(mostCurrent._cursorinfracoes.GetString("CodPlaca").indexOf("A-")>-1) { 
this.state = 52;
}
break;

case 50:
this.state = 53;
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_label1.setText(BA.ObjectToCharSequence("PLACA DE REGULAMENTAÇÃO"));
break;

case 52:
this.state = 53;
_label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_label1.setText(BA.ObjectToCharSequence("PLACA DE ADVERTÊNCIA"));
break;

case 53:
this.state = 54;
mostCurrent._imageview1.Initialize(mostCurrent.activityBA,"");
_panel1.AddView((android.view.View)(mostCurrent._imageview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)));
break;

case 54:
// Only the image step is guarded. A failed decode logs the exception message at state 58 and the
// row is still finished without an image.
this.catchState = 58;
this.state = 56;
break;

case 56:
this.state = 59;
this.catchState = 58;
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(_bytestobitmap(mostCurrent._cursorinfracoes.GetBlob("FigPlaca")).getObject()));
break;

case 58:
this.state = 59;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("831129789",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),0);
break;

case 59:
this.state = 72;
this.catchState = 0;
mostCurrent._imageview1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_labelplaca.Initialize(mostCurrent.activityBA,"LabelPlaca");
// LabelPlaca sits at 65 - 18 = 47dip and is 210dip wide, between the description at 20dip and the
// infraction code at 68dip.
_panel1.AddView((android.view.View)(_labelplaca.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(int) (_progressbartop-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))),_progressbarwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_labelplaca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labelplaca.setTextSize((float) (17));
_labelplaca.setText(BA.ObjectToCharSequence(mostCurrent._cursorinfracoes.GetString("CodPlaca")));
_labelplaca.setTag((Object)(_i));
_labelinfracoes = new LabelWrapper();
_labelinfracoes.Initialize(mostCurrent.activityBA,"");
_panel1.AddView((android.view.View)(_labelinfracoes.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (68)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_labelinfracoes.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labelinfracoes.setTag((Object)("LabelInfracoes"));
_labelinfracoes.setText(BA.ObjectToCharSequence(mostCurrent._cursorinfracoes.GetString("CodInfracao")));
_labelinfracoes.setTextSize((float) (13));
_label3 = new LabelWrapper();
_label3.Initialize(mostCurrent.activityBA,"");
_panel1.AddView((android.view.View)(_label3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_label3.setTag((Object)("Label3"));
_label3.setText(BA.ObjectToCharSequence(mostCurrent._cursorinfracoes.GetString("DescPlaca")));
_label3.setTextSize((float) (13));
// Advances by the row height plus 1dip, so the next row starts below this one.
_paneltop = (int) (_paneltop+_panelheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// User font scaling is undone for the new row's views, as _applyuserfontscale does for the loaded
// layout.
_applyfontscalepanel(_panel1);
// DoEvents lets pending messages run between rows, including a new search started by typing, which
// is why state 71 compares cursors.
anywheresoftware.b4a.keywords.Common.DoEvents();
break;

case 60:
this.state = 63;
_panel1 = new PanelWrapper();
_panel1.Initialize(mostCurrent.activityBA,"");
// After the last row a transparent spacer is added. panel0's height becomes paneltop + 200dip, so
// the last rows can scroll clear of the ad; with 3 rows paneltop is 319dip and the height is
// 519dip.
mostCurrent._panel0.AddView((android.view.View)(_panel1.getObject()),(int) (0),_paneltop,mostCurrent._scvmain.getWidth(),(int) (_panelheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
_panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._panel0.setHeight((int) (_paneltop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))));
break;

case 62:
this.state = 63;
// With no matching rows the scroll view and its panel are removed and the screen shows no list.
mostCurrent._scvmain.RemoveView();
mostCurrent._panel0.RemoveView();
break;

case 63:
this.state = 64;
// The cursor is closed once the rows are built; the plain database file named here is then deleted
// if present, and the progress dialog from activity_create is hidden.
mostCurrent._cursorinfracoes.Close();
break;

case 64:
this.state = 69;
if (Common.File.Exists(Common.File.getDirInternal(),"quavivo.dtx")) { 
this.state = 66;
}
break;

case 66:
this.state = 69;
Common.File.Delete(Common.File.getDirInternal(),"quavivo.dtx");
break;

case 69:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;
}
        }
        catch (Exception e) {
            // With catchState 0 the exception leaves resume. Otherwise execution continues at
            // catchState, and the exception is stored so LastException at state 58 can read it.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Walks the direct children of panel0 that are view groups, and their direct CheckBox children. It
 * unchecks each box whose tag differs from the value and builds incluir's sign note from the box
 * whose tag matches. For example, value 2 unchecks boxes tagged 0, 1 and 3, and box 2 gives "
 * Placa " plus its text plus " no local.".
 */
public static String  _disable_radio(int _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
int _j = 0;
int _i = 0;
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
{
final int limitViews = (int) (mostCurrent._panel0.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limitViews ;_j = _j + 1 ) {
if (mostCurrent._panel0.GetView(_j).getObjectOrNull() instanceof android.view.ViewGroup) { 
_pn = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._panel0.GetView(_j).getObject())));
{
final int limitChildren = (int) (_pn.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limitChildren ;_i = _i + 1 ) {
if (_pn.GetView(_i).getObjectOrNull() instanceof android.widget.CheckBox) { 
_chk = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_pn.GetView(_i).getObject())));
// The tag is compared with the boxed int through equals, so a box whose tag is not an Integer of
// the same value counts as different.
if ((_chk.getTag()).equals((Object)(_value)) == false) { 
_chk.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._incluir._signnote = " Placa "+_chk.getText()+" no local.";
 };
 };
 }
};
 };
 }
};
return "";
}
public static String  _edtplaca_focuschanged(boolean _hasfocus) throws Exception{
// The keyboard is requested when focus is gained.
if (_hasfocus) { 
mostCurrent._imekeyboard.ShowKeyboard((android.view.View)(mostCurrent._edtplaca.getObject()));};
return "";
}
public static String  _edtplaca_textchanged(String _oldtext,String _newtext) throws Exception{
Object[] _params = null;
// Each keystroke interrupts the running background thread and starts ThreadSub_1 again with no
// arguments, so rapid typing queues a search for each change.
_backgroundthread.Interrupt();
_params = new Object[(int) (0)];
_backgroundthread.setName("B4A_Thread_1");
_backgroundthread.Start((Object)(anywheresoftware.b4a.keywords.Common.Null),"ThreadSub_1",_params);
return "";
}
/**
 * On screens under 6 inches, the ad height depends on the height in dip: up to 400 gives 32dip,
 * 400 to 720 gives 50dip, and above 720 gives 90dip. Larger screens get 90dip in portrait and
 * 50dip in landscape.
 */
public static int  _getadviewheight() throws Exception{
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
float _screenheightscaled = 0;
// Pixels divided by Scale give dip. For example, 1920px / 3 = 640dip, which falls in the 50dip
// band.
_screenheightscaled = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
anywheresoftware.b4a.keywords.Common.LogImpl("831981574","ScreenHeightScaled="+BA.NumberToString(_screenheightscaled),0);
if (_screenheightscaled<=400) { 
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else if(_screenheightscaled>400 && _screenheightscaled<=720) { 
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else if(_screenheightscaled>720) { 
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
 }else {
// For 6 inches and above, portrait (height greater than width) gets 90dip and landscape 50dip.
if (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 }else {
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }
 }
return (int) (0);
}
public static float  _getscreendiagonal() throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _l = null;
_l = new anywheresoftware.b4a.keywords.LayoutValues();
_l = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// Pixels divided by scale give dip, and 160dip make one inch. For example, 1080x1920 px at scale 3
// gives 2.25 and 4 inches, and a diagonal of sqrt(5.06 + 16), about 4.59.
return (float) (anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_l.Height/(double)_l.Scale/(double)160,2)+anywheresoftware.b4a.keywords.Common.Power(_l.Width/(double)_l.Scale/(double)160,2)));
}
public static String  _globals() throws Exception{
// Raised through initializeGlobals before activity_create, so every field gets a new wrapper for
// the current instance; loading the layout then fills the view fields.
mostCurrent._cursorplacas = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cursorinfracoes = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._edtplaca = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbltipo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._botaook = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imekeyboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._labelmedida = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelamparo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelcompetencia = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelgravidade = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelinfrator = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelmedida = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._scvmain = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_quant_placas = 0;
mostCurrent._panel0 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edtplaca = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._adview1 = new AdViewWrapper();
_local_devicey = 0;
return "";
}
public static String  _ime1_heightchanged(int _newheight,int _oldheight) throws Exception{
// Applies only when ads are shown. A shrinking height, such as the keyboard opening, pauses the
// ad, and a growing or equal height resumes it.
if (mostCurrent._main._var_remove_anuncios.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)) && mostCurrent._main._var_assinatura_mensal.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
if (_newheight<_oldheight) { 
if (mostCurrent._adview1.IsInitialized()) { 
mostCurrent._adview1.Pause();
 };
 }else {
if (mostCurrent._adview1.IsInitialized()) { 
mostCurrent._adview1.Resume();
 };
 };
 };
return "";
}
public static String  _listviewinfracao_itemclick(int _position,Object _value) throws Exception{
com.quavivo.codigo_infracao._listviewinfracao_type _itemrow = null;
// The clicked value is a codigo_infracao row; its two rows are copied into the static text fields.
_itemrow = (com.quavivo.codigo_infracao._listviewinfracao_type)(_value);
_textoplaca = _itemrow.FirstRow;
_textoinfracao = _itemrow.SecondRow;
return "";
}
public static String  _process_globals() throws Exception{
_textoplaca = "";
_textoinfracao = "";
// Runs once per process, so the thread and semaphore survive activity recreation and
// activity_create only rebinds the thread.
_backgroundthread = new Threading();
_threadsemaphore = new Threading.SemaphoreWrapper();
return "";
}
/**
 * Divides each text size in the panel by the user's font scale and rounds it. For example, a
 * reported size of 26 at scale 1.3 becomes 20. This undoes the system scaling for the rows built
 * in the search.
 */
public static String  _applyfontscalepanel(anywheresoftware.b4a.objects.PanelWrapper _pn) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
Accessibility.Accessibility2 _acc = null;
double _fontscale = 0;
_acc = new Accessibility.Accessibility2();
// The scale is read once and used for every view in the panel.
_fontscale = _acc.GetUserFontScale();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
final anywheresoftware.b4a.BA.IterableList views = _pn.GetAllViewsRecursive();
final int viewCount = views.getSize();
for (int index = 0;index < viewCount;index++){
_v.setObject((android.view.View)(views.Get(index)));
if (_v.getObjectOrNull() instanceof TextView) { 
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _v.getObject());
_lbl.setTextSize((float) (Common.Round(_lbl.getTextSize()/_fontscale)));
 }else if(_v.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) { 
SpinnerWrapper _spn = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner) _v.getObject());
_spn.setTextSize((float) (Common.Round(_spn.getTextSize()/_fontscale)));
 }else if(_v.getObjectOrNull() instanceof Button) { 
ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) _v.getObject());
_btn.setTextSize((float) (Common.Round(_btn.getTextSize()/_fontscale)));
 }else if(_v.getObjectOrNull() instanceof CheckBox) { 
CompoundButtonWrapper.CheckBoxWrapper _chk = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) _v.getObject());
_chk.setTextSize((float) (Common.Round(_chk.getTextSize()/_fontscale)));
 }else if(_v.getObjectOrNull() instanceof RadioButton) { 
CompoundButtonWrapper.RadioButtonWrapper _rb = (CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), (RadioButton) _v.getObject());
_rb.setTextSize((float) (Common.Round(_rb.getTextSize()/_fontscale)));
 }else if(_v.getObjectOrNull() instanceof EditText) { 
EditTextWrapper _edt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _v.getObject());
_edt.setTextSize((float) (Common.Round(_edt.getTextSize()/_fontscale)));
 }else if(_v.getObjectOrNull() instanceof ListViewWrapper.SimpleListView) { 
ListViewWrapper _lv = (ListViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ListViewWrapper(), (ListViewWrapper.SimpleListView) _v.getObject());
// For list views both labels of the two-line layout are rescaled.
_lv.getTwoLinesLayout().Label.setTextSize((float) (Common.Round(_lv.getTwoLinesLayout().Label.getTextSize()/_fontscale)));
_lv.getTwoLinesLayout().SecondLabel.setTextSize((float) (Common.Round(_lv.getTwoLinesLayout().SecondLabel.getTextSize()/_fontscale)));
 };
 }
;
return "";
}
/**
 * Applies the same division by the user font scale to every view of the loaded layout; for list
 * views it rescales the single-line label and the first label of the two-line layout.
 */
public static String  _applyuserfontscale() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _i = 0;
Accessibility.Accessibility2 _acc = null;
double _fontscale = 0;
_acc = new Accessibility.Accessibility2();
_fontscale = _acc.GetUserFontScale();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
final anywheresoftware.b4a.BA.IterableList views = mostCurrent._activity.GetAllViewsRecursive();
final int viewCount = views.getSize();
for (int index = 0;index < viewCount;index++){
_v.setObject((android.view.View)(views.Get(index)));
if (_v.getObjectOrNull() instanceof TextView) { 
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _v.getObject());
_lbl.setTextSize((float) (Common.Round(_lbl.getTextSize()/_fontscale)));
 }else if(_v.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) { 
SpinnerWrapper _spn = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner) _v.getObject());
_spn.setTextSize((float) (Common.Round(_spn.getTextSize()/_fontscale)));
 }else if(_v.getObjectOrNull() instanceof Button) { 
ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) _v.getObject());
_btn.setTextSize((float) (Common.Round(_btn.getTextSize()/_fontscale)));
 }else if(_v.getObjectOrNull() instanceof CheckBox) { 
CompoundButtonWrapper.CheckBoxWrapper _chk = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) _v.getObject());
_chk.setTextSize((float) (Common.Round(_chk.getTextSize()/_fontscale)));
 }else if(_v.getObjectOrNull() instanceof RadioButton) { 
CompoundButtonWrapper.RadioButtonWrapper _rb = (CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), (RadioButton) _v.getObject());
_rb.setTextSize((float) (Common.Round(_rb.getTextSize()/_fontscale)));
 }else if(_v.getObjectOrNull() instanceof EditText) { 
EditTextWrapper _edt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _v.getObject());
_edt.setTextSize((float) (Common.Round(_edt.getTextSize()/_fontscale)));
 }else if(_v.getObjectOrNull() instanceof ListViewWrapper.SimpleListView) { 
ListViewWrapper _lv = (ListViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ListViewWrapper(), (ListViewWrapper.SimpleListView) _v.getObject());
_lv.getSingleLineLayout().Label.setTextSize((float) (Common.Round(_lv.getSingleLineLayout().Label.getTextSize()/_fontscale)));
_lv.getTwoLinesLayout().Label.setTextSize((float) (Common.Round(_lv.getTwoLinesLayout().Label.getTextSize()/_fontscale)));
 };
 }
;
{
final int limitViews = (int) (mostCurrent._activity.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limitViews ;_i = _i + 1 ) {
if (mostCurrent._activity.GetView(_i).getObjectOrNull() instanceof android.widget.Button) { 
ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(mostCurrent._activity.GetView(_i).getObject()));
_btn.setTextSize((float) (Common.Round(_btn.getTextSize()/_fontscale)));
 };
 }
};
return "";
}
/**
 * Sets lblTipo from the street type words found in incluir's street name, then strips them from
 * the name. The checks run in order, so a later match overwrites an earlier one. For example, "Rua
 * Central" sets "Rua" and leaves "Central".
 */
public static String  _extracttypefromstreetname() throws Exception{
if (mostCurrent._incluir._streetname.indexOf("Rua ")>-1) { 
mostCurrent._lbltipo.setText(BA.ObjectToCharSequence("Rua"));
 };
if (mostCurrent._incluir._streetname.indexOf("Travessa ")>-1) { 
mostCurrent._lbltipo.setText(BA.ObjectToCharSequence("Travessa"));
 };
if (mostCurrent._incluir._streetname.indexOf("Avenida ")>-1) { 
mostCurrent._lbltipo.setText(BA.ObjectToCharSequence("Avenida"));
 };
if (mostCurrent._incluir._streetname.indexOf("Trecho ")>-1) { 
mostCurrent._lbltipo.setText(BA.ObjectToCharSequence("Trecho"));
 };
if (mostCurrent._incluir._streetname.indexOf("Praça ")>-1) { 
mostCurrent._lbltipo.setText(BA.ObjectToCharSequence("Praça"));
 };
if (mostCurrent._incluir._streetname.indexOf("Via ")>-1) { 
mostCurrent._lbltipo.setText(BA.ObjectToCharSequence("Via"));
 };
mostCurrent._incluir._streetname = mostCurrent._incluir._streetname.replace("Rua ","");
mostCurrent._incluir._streetname = mostCurrent._incluir._streetname.replace("Avenida ","");
mostCurrent._incluir._streetname = mostCurrent._incluir._streetname.replace("Travessa ","");
mostCurrent._incluir._streetname = mostCurrent._incluir._streetname.replace("Trecho ","");
mostCurrent._incluir._streetname = mostCurrent._incluir._streetname.replace("Praça ","");
mostCurrent._incluir._streetname = mostCurrent._incluir._streetname.replace("Via ","");
return "";
}
/**
 * Runs on the background thread and does no database work itself; it posts DBloadInfracao_1 to the
 * GUI thread with a count of 0.
 */
public static String  _threadsub_1() throws Exception{
Object[] _params = new Object[]{new Object()};
_params[0] = 0;
_backgroundthread.RunOnGuiThread("DBloadInfracao_1",_params);
return "";
}
/**
 * Raised when the async message box closes; the resumable search is waiting on this name and
 * resumes at state 70 with the result.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
}
