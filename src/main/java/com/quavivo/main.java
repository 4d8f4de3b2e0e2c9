/*
 * Hosts the app's launch activity on a runtime that reaches handlers by event name. It forwards
 * each Android lifecycle, menu, key and permission callback to the process-wide processBA as hooks
 * or named events. WaitForLayout polls until the root layout has a size, then afterFirstLayout
 * builds the per-instance activityBA, runs the process and activity globals, and raises
 * activity_create and activity_resume. activity_create runs as a resumable state machine: it shows
 * a loading layout, reads saved settings, waits, inspects the starting intent and walks the
 * notification-permission flow before starting menuprincipal and finishing. Static fields such as
 * mostCurrent, processBA and the process globals are shared across instances, and mostCurrent
 * decides which instance may raise events.
 */
package com.quavivo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Static
	 * handlers reach the live instance's views through it, and afterFirstLayout and ResumeMessage
	 * compare against it to drop work for an instance that has been replaced.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout has a width, which
	 * also stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to
	 * activity_create as its first-time argument and logged.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's _process_globals runs at most once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once, by the first onCreate in the process, from the application context, so it
	 * outlives any single activity instance; every callback below assumes it is non-null.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to the layout; it stays null until afterFirstLayout, and onResume
     * and onPause rely on that to tell whether the first layout has happened.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and read by onCreateOptionsMenu; null means no items were
     * added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it,
     * and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves the runtime
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Filled by _decodetext on its first call; slots 0 to 2 stay fixed for the process, and slot 3
     * is rewritten on every call.
     */
    private static byte[][] keyParts;
      /**
       * Cached result of looking up the activity_keypress handler; null means the lookup has not
       * been done yet, so it is done once per instance.
       */
      private Boolean onKeySubExist = null;
      private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // A null processBA means this is the first activity in the process; otherwise an older
        // instance recorded in previousOne may still be alive and is finished here.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.quavivo", "com.quavivo.main");
            processBA.loadHtSubs(this.getClass());
            // The display density is registered with BALayout so sizes given in layout units scale
            // to this device.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
                previous.finish();
            }
        }
        // Keeps the runtime marked as paused until afterFirstLayout has raised activity_create and
        // clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // no title bar, full screen
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the reference to an earlier instance's activity runtime; afterFirstLayout stores
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // Polling starts here, after 5 ms, only when startFromActivity returns true; when it
        // returns false this method schedules nothing itself.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width, then fixes the layout params at
     * the measured size and calls afterFirstLayout once. It stops quietly if the layout already
     * completed or if no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured height and width into the layout params as fixed values before
            // any views are loaded.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds this instance's runtime and raises the creation events in a fixed order: activityBA
     * and its wrapper, shell events, process globals, activity globals, activity_create and then
     * activity_resume. It returns at once if another instance has become current in the meantime.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.quavivo", "com.quavivo.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the shared view id counter for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.quavivo.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must be set before activity_create reads _versionname and the settings,
        // and _globals must create the view wrappers before activity_create touches the version
        // labels.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared only after activity_create has been raised, so exactly one create call sees
        // true.
        isFirst = false;
        // activity_create may start another activity or replace this one; if this is no longer the
        // current instance, the resume step below is skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called through reflection so menu items
        // added during activity_create are rebuilt; any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu", (Class<?>[]) null).invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items in insertion order; onCreateOptionsMenu adds them to the menu in that same
     * order.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; the reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar", (Class<?>[]) null).invoke(this, (Object[]) null), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely, and the stored items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false with no stored items tells Android not to show a menu.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts items flagged
                        // addToBar on the action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul, so an item named Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is handled here and consumed; every other item falls through to the
        // default handling, since the stored items have their own click listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus event is raised only when a handler exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises "<eventName>_click" from the UI thread, with the item's title as the sender, and
     * always reports the click as consumed.
     */
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * The hook goes first; then, if activity_keypress exists, the back key on API 18 and later is
     * deferred to a handler post and reported as consumed at once, and the decision to finish is
     * made later in runDirectly. Other keys are handled synchronously and fall through to the
     * default handling only when the handler returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed handleKey = new HandleKeyDelayed();
                handleKey.kc = keyCode;
                BA.handler.post(handleKey);
                return true;
            } else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs activity_keypress and interprets its result. A null or true result consumes the key; a
     * false result for the back key finishes the activity, and for any other key returns false.
     * For example, back with a false result calls finish() and returns true.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        // The lookup for activity_keyup is done once and cached; a null or true result from the
        // handler consumes the key.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Does nothing for an instance that never reached afterFirstLayout or is no longer current.
     * Otherwise it dismisses any open message box, raises activity_pause with whether the activity
     * is finishing, and, unless dontPause is set, marks the runtime paused and clears mostCurrent.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared whichever instance is destroyed.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // While activityBA is still null, afterFirstLayout has not run yet and will raise
        // activity_resume itself, so no extra resume is posted.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Posted from onResume so activity_resume runs after the framework callback returns. It checks
     * that its instance is still current both before unpausing the runtime and before raising the
     * event, so a resume queued for a replaced instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            main current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // The result is delivered to processBA before the hook runs; the hook receives only the
        // two codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals and recreates this instance's view
        // wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult event per requested permission, with its name and a
     * granted flag that is true when the grant result is 0, the platform's PERMISSION_GRANTED. Two
     * permissions therefore give two events, in array order. grantResults must be at least as long
     * as permissions.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * Instance fields hold this activity's views and module references and are recreated by _globals;
 * static fields are process-wide and set by _process_globals.
 */
public Common __c = null;
public LabelWrapper _labelversao = null;
public LabelWrapper _labelversaoborda = null;
/**
 * The four SQL objects are only constructed in _process_globals; nothing in this class opens them.
 */
public static SQL _dbmain = null;
public static SQL _dbbackup = null;
public static SQL _dblog = null;
public static SQL _dbcache = null;
public static String _packagename = "";
public static PackageManagerWrapper _packagemanager = null;
public static String _applabel = "";
public static String _versionname = "";
public static int _versioncode = 0;
public static String _textslota = "";
public static String _textslotb = "";
public static String _textslotc = "";
/**
 * Set in _process_globals from 75 dip converted to pixels.
 */
public static int _adviewheight = 0;
public static boolean _flagslota = false;
public static String _textslotd = "";
public static String _textslote = "";
public static String _incluir_modo = "";
public static long _timeslotmillis = 0L;
public static String _consulta_modo = "";
public static Phone.PhoneWakeState _phonewakestate = null;
public static String _textslotf = "";
public static String _textslotg = "";
public static String _textsloth = "";
public static boolean _flagslotb = false;
public static boolean _flagslotc = false;
public static String _textsloti = "";
public static List _listone = null;
public static List _listtwo = null;
public static List _listthree = null;
public static List _listfour = null;
public static List _listfive = null;
public static boolean _flagslotd = false;
public static boolean _flagslote = false;
public static boolean _flagslotf = false;
public static boolean _flagslotg = false;
public static Phone _phonehelper = null;
public static String _textslotj = "";
public static boolean _flagsloth = false;
public static String _textslotk = "";
public static String _ficha_pdfpassword = "";
public static String _ficha_encriptadopassword = "";
public static long _ficha_memorialivre = 0L;
public static String _var_assinatura_mensal = "";
public static String _var_remove_anuncios = "";
public static String _var_ctb_penalidade = "";
public static String _var_etilometro = "";
public static String _var_fichas_mbft = "";
public static long _var_assinatura_data = 0L;
public static boolean _flagsloti = false;
public static boolean _flagslotj = false;
public static boolean _flagslotk = false;
public static String _textslotl = "";
public static int _intslota = 0;
public static Timer _statictimer = null;
public static String _aldpdf_marca = "";
public static String _aldpdf_valor = "";
public static String _aldpdf_password = "";
public static String _aldpdf_filename = "";
public static String _aldpdf_actionbar = "";
public static String _aldpdf_setcomponent = "";
public static String _aldpdf_settype = "";
public static preferenceactivity.PreferenceManager _preferencemanager = null;
public static String _textslotm = "";
public static boolean _flagslotl = false;
public static RuntimePermissions _runtimepermissions = null;
public static boolean _openedbynotification = false;
public static boolean _flagslotm = false;
public static boolean _flagslotn = false;
/**
 * Set to true by activity_create only on its first-time run.
 */
public static boolean _firstcreate = false;
public static boolean _openedfromconfig, _backkeypressed, _keepalive, _flagsevenc, _flagoneb, _flagtwoa;
public static int _altura_banner = 0;
public static String _controle_password = "";
public EditTextWrapper _edittext = null;
public Timer _timer1 = null;
public Phone _phone1 = null;
public static int _theme_value = 0;
public WebViewWrapper _webviewpermissao = null;
public LabelWrapper _labelloading = null;
public WebViewWrapper _webviewaviso1 = null;
public ImageViewWrapper _imageviewaviso = null;
public PanelWrapper _panelaviso = null;
public dateutils _dateutils = null;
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
 * Uses the non-short-circuit | operator, so every term is evaluated, and returns true when any
 * listed module has a current instance. For this class, mostCurrent is non-null from onCreate or
 * onResume until a pause without dontPause.
 */
public static boolean isAnyActivityVisible() {
    return mostCurrent != null | codigo_infracao.mostCurrent != null | incluir.mostCurrent != null
            | aviso.mostCurrent != null | menuprincipal.mostCurrent != null | comprepacote.mostCurrent != null
            | sobre.mostCurrent != null | buscar_placas.mostCurrent != null | camera.mostCurrent != null
            | camera1.mostCurrent != null | codigo_municipios.mostCurrent != null | comandos.mostCurrent != null
            | config.mostCurrent != null | controle.mostCurrent != null | downloadruas.mostCurrent != null
            | etilometro.mostCurrent != null | fotos.mostCurrent != null | incluir_digitar.mostCurrent != null
            | incluir_digitar_obs.mostCurrent != null | logon.mostCurrent != null | menulocal.mostCurrent != null
            | meu_local.mostCurrent != null | openplaystore.mostCurrent != null | painelaviso.mostCurrent != null
            | placasveiculos.mostCurrent != null | restricoescnh.mostCurrent != null | termo.mostCurrent != null
            | velocidade.mostCurrent != null | verfoto.mostCurrent != null;
}

// XORs the bytes in place with the package name, version name, version code and a value derived from the given number
public static String _decodetext(byte[] _bytes,int _xor) throws Exception{
     // All the work runs in the instance initializer of an anonymous Runnable, so it happens when
     // the object is constructed; run() is empty and the object is discarded.
     new Runnable() {
         {
             // Integer division comes first; for example, _xor = 10 gives 10 / 3 = 3, and fill = 3
             // + 222036 = 222039.
             int fill = _xor / 3 + 222036;
             if (keyParts == null) {
                 keyParts = new byte[4][];
                 keyParts[0] = BA.packageName.getBytes("UTF8");
                 keyParts[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
                 if (keyParts[1].length == 0)
                     keyParts[1] = "".getBytes("UTF8");
                 // The cast keeps only the low byte of the version code; for example, 300 becomes
                 // 44.
                 keyParts[2] = new byte[] {(byte) BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
             }
             // fill is split big-endian into four bytes, with the high byte first.
             keyParts[3] = new byte[] { (byte) (fill >>> 24), (byte) (fill >>> 16), (byte) (fill >>> 8), (byte) fill};
             // Each of the four parts is applied in turn and repeats cyclically over the input, so
             // byte i uses part[i % part length]; with a three-byte part, byte 4 uses its byte 1.
             // XOR is order-independent, so the order of the parts does not change the result. Any
             // exception inside the loop is rethrown unchecked.
             for (int k = 0; k < 4; k++) {
                 try {
                     for(int i = 0; i < _bytes.length; i++) {
                         _bytes[i] ^= keyParts[k][i % keyParts[k].length];
                     }
                 } catch (Exception e) {
                     throw new RuntimeException(e);
                 }
             }
         }

         @Override
         public void run() {
         }
};
// The caller's array has been changed in place before it is read back as UTF-8.
return new String(_bytes,"UTF8");
}
/**
 * Starts the create flow with no parent; the first resume call runs until the first Sleep or
 * WaitFor and then returns to the caller.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case does one step, sets the next state and breaks back into the loop. Sleep and WaitFor
 * store the resume state and return, and the runtime calls resume again later with the awaited
 * values in result. On an exception, control moves to catchState when it is nonzero and is
 * rethrown otherwise.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.quavivo.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.quavivo.main parent;
boolean _firsttime;
Accessibility.Accessibility2 _access = null;
double _fscale = 0;
IntentWrapper _in = null;
NotificationWrapper _notif = null;
String _uristr = "";
IntentWrapper _market = null;
int _res = 0;
boolean _haspermission = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The layout is loaded before the version labels below are used.
mostCurrent._activity.LoadLayout("MenuPrincipal_Loading",mostCurrent.activityBA);
 if (true) break;

case 1:
//if
this.state = 6;
if (_firsttime) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
_firstcreate = true;
 if (true) break;

case 6:
//C
this.state = 7;
mostCurrent._labelversao.setText(BA.ObjectToCharSequence(""+_versionname));
mostCurrent._labelversao.setColor(Common.Colors.Black);
mostCurrent._labelversaoborda.setColor(Common.Colors.Yellow);
_access = new Accessibility.Accessibility2();
_fscale = 0;
// With a text size of 20 and a user font scale of 1.25, the label is set to Round(20 / 1.25) = 16.
_fscale = Accessibility.Accessibility2.GetUserFontScale();
// keep the version label at the same size whatever the user's font scale
mostCurrent._labelversao.setTextSize(Common.Round(mostCurrent._labelversao.getTextSize()/_fscale));
 if (true) break;

case 7:
//if
this.state = 10;
// Settings are read only when the states file exists; otherwise the values keep the false text set
// in _process_globals.
if (File.Exists(File.getDirInternal(),statemanager._statesfilename)) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
// Each key falls back to the text false when it is not stored.
_var_assinatura_mensal = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VAR_ASSINATURA_MENSAL","false");
_var_remove_anuncios = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VAR_REMOVE_ANUNCIOS","false");
_var_ctb_penalidade = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VAR_CTB_PENALIDADE","false");
_var_etilometro = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VAR_ETILOMETRO","false");
_var_fichas_mbft = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VAR_FICHAS_MBFT","false");
 if (true) break;

case 10:
//C
this.state = 11;
// Sleeps 1500 ms; state 61 is where resume continues afterwards.
Common.Sleep(mostCurrent.activityBA,this,1500);
this.state = 61;
return;
case 61:
//C
this.state = 11;
_in = new IntentWrapper();
_in = mostCurrent._activity.GetStartingIntent();
 if (true) break;

case 11:
//if
this.state = 16;
// A Notification_Tag extra or an empty action marks the launch as coming from a notification; the
// action ATUALIZAR opens the store page instead; any other action skips both.
if (_in.HasExtra("Notification_Tag") || _in.getAction().equals("")) { 
this.state = 13;
}else if(_in.getAction().equals("ATUALIZAR")) { 
this.state = 15;
}if (true) break;

case 13:
//C
this.state = 16;
_openedbynotification = true;
if (true) break;

case 15:
//C
this.state = 16;
Common.LogImpl("","RECEBI A INTENT ATUALIZAR",0);
_notif = new NotificationWrapper();
_notif.Initialize();
// Cancels the notification with id 3 before leaving for the store page.
_notif.Cancel((int) (3));
_uristr = "https://play.google.com/store/apps/details?id=com.quavivo";
_market = new IntentWrapper();
_market.Initialize("android.intent.action.VIEW",_uristr);
Common.StartActivity(processBA,(Object)(_market.getObject()));
mostCurrent._activity.Finish();
// Ends the flow here, so the permission steps and the switch to menuprincipal do not run for this
// intent.
return;

case 16:
//C
this.state = 17;
_runtimepermissions = new RuntimePermissions();
if (true) break;

case 17:
//if
this.state = 22;
// When the permission is already granted, this is recorded in the notificacao setting, so the
// check at state 23 skips the whole request flow.
if (_runtimepermissions.Check("android.permission.POST_NOTIFICATIONS")) { 
this.state = 19;
}if (true) break;

case 19:
//C
this.state = 22;
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"notificacao","granted");
 if (true) break;

case 22:
//C
this.state = 23;
 if (true) break;

case 23:
//if
this.state = 60;
// The notificacao setting holds granted or revoked, and the request flow runs only when it is not
// granted.
if (!mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"notificacao").equals("granted")) { 
this.state = 25;
}if (true) break;

case 25:
//C
this.state = 26;
if (true) break;

case 26:
//if
if (!_notificationsenabled() && !mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"notificacao").equals("revoked")) { 
this.state = 28;
}else {
this.state = 58;
}if (true) break;

case 28:
//C
this.state = 29;
if (true) break;

case 29:
//try
this.state = 56;
// From here on, an exception thrown in states 31 to 45 sends the flow to state 47, which shows the
// dialog path.
this.catchState = 47;
this.state = 31;
if (true) break;

case 31:
//C
this.state = 32;
this.catchState = 47;
 if (true) break;

case 32:
//if
this.state = 45;
// When the web view wrapper is initialized, the explanation page is shown in a panel and the flow
// ends at state 56; the tap that hides it is handled by _imageviewaviso_click, which completes the
// request. Otherwise a dialog is shown.
if (mostCurrent._webviewaviso1.IsInitialized()) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
//C
this.state = 45;
mostCurrent._webviewaviso1.LoadHtml(File.ReadString(File.getDirAssets(),"aviso_notification.html"));
mostCurrent._panelaviso.setVisible(Common.True);
 if (true) break;

case 36:
//C
this.state = 37;
// Shows the explanation dialog and waits; on resume, result[0] holds the dialog's answer.
Common.Msgbox2Async(BA.ObjectToCharSequence("  Conforme nova política adotada a partir do ANDROID 13, o QUAVIVO precisa de sua permissão para receber mensagens de notificação. "+BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (10)))+"  Assim você fica atualizado para receber informações de alterações da legislação, atualizações do aplicativo e produtos relacionados."+BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (10)))+"  A seguir, toque em PERMITIR se você condorda."),BA.ObjectToCharSequence(""),"","","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,false);
Common.WaitFor("", processBA, this, null);
this.state = 62;
return;
case 62:
//C
this.state = 37;
_res = (Integer) result[0];
// Waits until the permission sub-flow returns; its Boolean result arrives in result[0].
Common.WaitFor("complete", processBA, this, _requestnotificationpermission());
this.state = 63;
return;
case 63:
//C
this.state = 37;
_haspermission = (Boolean) result[0];
Common.LogImpl("","HasPermission: "+BA.ObjectToString(_haspermission),0);
 if (true) break;

case 37:
//if
this.state = 44;
// The answer is stored so the next launch skips the request if granted, or skips it too when
// revoked, because of the check at state 26.
if (!_haspermission) { 
this.state = 39;
}else {
this.state = 41;
}if (true) break;

case 39:
//C
this.state = 44;
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"notificacao","revoked");
 if (true) break;

case 41:
//C
this.state = 44;
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"notificacao","granted");
 if (true) break;

case 44:
//C
this.state = 45;
// After either answer, the main menu is started and this activity finishes.
Common.StartActivity(processBA,(Object)(mostCurrent._menuprincipal.getObject()));
mostCurrent._activity.Finish();
 if (true) break;

case 45:
//C
this.state = 56;
;
 if (true) break;

// Catch path: catchState is reset to 0 first, so a second failure is rethrown instead of looping
// back here.
case 47:
//C
this.state = 48;
this.catchState = 0;
Common.Msgbox2Async(BA.ObjectToCharSequence("  Conforme nova política adotada a partir do ANDROID 13, o QUAVIVO precisa de sua permissão para receber mensagens de notificação. "+BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (10)))+"  Assim você fica atualizado para receber informações de alterações da legislação, atualizações do aplicativo e produtos relacionados."+BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (10)))+"  A seguir, toque em PERMITIR se você condorda."),BA.ObjectToCharSequence(""),"","","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,false);
Common.WaitFor("", processBA, this, null);
this.state = 64;
return;
case 64:
//C
this.state = 48;
_res = (Integer) result[0];
Common.WaitFor("complete", processBA, this, _requestnotificationpermission());
this.state = 65;
return;
case 65:
//C
this.state = 48;
_haspermission = (Boolean) result[0];
Common.LogImpl("","HasPermission: "+BA.ObjectToString(_haspermission),0);
 if (true) break;

case 48:
//if
this.state = 55;
if (!_haspermission) { 
this.state = 50;
}else {
this.state = 52;
}if (true) break;

case 50:
//C
this.state = 55;
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"notificacao","revoked");
 if (true) break;

case 52:
//C
this.state = 55;
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"notificacao","granted");
 if (true) break;

case 55:
//C
this.state = 56;
;
Common.StartActivity(processBA,(Object)(mostCurrent._menuprincipal.getObject()));
mostCurrent._activity.Finish();
 if (true) break;

// Ends the flow without reaching state 60, so when the panel is shown, menuprincipal is started
// later by _imageviewaviso_click.
case 56:
//C
this.state = 59;
this.catchState = 0;
return;

case 58:
//C
this.state = 59;
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"notificacao","granted");
Common.LogImpl("","notificacao=>granted",0);
 if (true) break;

case 59:
//C
this.state = 60;
;
 if (true) break;

// Final state for the already-granted paths: starts menuprincipal, finishes this activity and sets
// state -1, so the next loop pass returns.
case 60:
//C
this.state = -1;
Common.StartActivity(processBA,(Object)(mostCurrent._menuprincipal.getObject()));
mostCurrent._activity.Finish();
 if (true) break;

            }
        }
catch (Exception e) {
			
// A zero catchState means no try block is active, so the exception propagates; otherwise the flow
// resumes at the catch state with the exception recorded.
if (this.catchState == 0)
    throw e;
else {
    this.state = this.catchState;
processBA.setLastException(e);}
            }
        }
    }
}
/**
 * Back while the notification panel is visible acts like tapping its image and consumes the key.
 * Back otherwise calls ExitApplication and returns false, which HandleKeyDelayed treats as a
 * request to finish.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._panelaviso.IsInitialized() && mostCurrent._panelaviso.getVisible()) { 
_imageviewaviso_click();
if (true) return Common.True;
 }else {
Common.ExitApplication();
 };
 };
return false;
}
/**
 * When the states file does not exist yet, a packbilling object is created and initialized on each
 * resume.
 */
public static String  _activity_resume() throws Exception{
packbilling _packbilling = null;
if (File.Exists(File.getDirInternal(),statemanager._statesfilename)==Common.False) { 
_packbilling = new packbilling();
_packbilling._initialize(processBA);
 };
return "";
}
/**
 * The empty body only gives the event a target; the WaitFor in
 * ResumableSub_RequestNotificationPermission receives its values.
 */
public static void _activity_permissionresult(String _permission, boolean _result) throws Exception{
}
/**
 * Recreates this instance's view wrappers each time an activity instance is created; the layout
 * loaded later binds views to them.
 */
public static String  _globals() throws Exception{
mostCurrent._labelversao = new LabelWrapper();
mostCurrent._labelversaoborda = new LabelWrapper();
mostCurrent._edittext = new EditTextWrapper();
mostCurrent._timer1 = new Timer();
mostCurrent._phone1 = new Phone();
mostCurrent._webviewpermissao = new WebViewWrapper();
mostCurrent._labelloading = new LabelWrapper();
_theme_value = 0;
mostCurrent._webviewaviso1 = new WebViewWrapper();
mostCurrent._imageviewaviso = new ImageViewWrapper();
mostCurrent._panelaviso = new PanelWrapper();
return "";
}
/**
 * Hides the panel behind a progress dialog for 1.5 s, then requests the permission, stores granted
 * or revoked, starts menuprincipal and finishes this activity.
 */
public static void  _imageviewaviso_click() throws Exception{
ResumableSub_ImageViewAviso_Click rsub = new ResumableSub_ImageViewAviso_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ImageViewAviso_Click extends BA.ResumableSub {
public ResumableSub_ImageViewAviso_Click(com.quavivo.main parent) {
this.parent = parent;
}
com.quavivo.main parent;
boolean _haspermission = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // There is no try or catch here, so any exception leaves resume.
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(""));
mostCurrent._panelaviso.setVisible(Common.False);
Common.Sleep(mostCurrent.activityBA,this,1500);
this.state = 9;
return;
case 9:
//C
this.state = 1;
Common.ProgressDialogHide();
Common.WaitFor("complete", processBA, this, _requestnotificationpermission());
this.state = 10;
return;
case 10:
//C
this.state = 1;
_haspermission = (Boolean) result[0];
Common.LogImpl("","HasPermission: "+BA.ObjectToString(_haspermission),0);
if (true) break;

case 1:
//if
this.state = 8;
if (!_haspermission) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 8;
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"notificacao","revoked");
 if (true) break;

case 5:
//C
this.state = 8;
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"notificacao","granted");
 if (true) break;

case 8:
//C
this.state = -1;
Common.StartActivity(processBA,(Object)(mostCurrent._menuprincipal.getObject()));
mostCurrent._activity.Finish();
 if (true) break;

            }
        }
    }
}
/**
 * The flag is set before the calls, so a failure is not retried: the exception is wrapped in a
 * RuntimeException and later calls do nothing. Each module's process globals is initialized in the
 * listed order.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
        processGlobalsRun = true;
        try {
            dateutils._process_globals();
            main._process_globals();
            codigo_infracao._process_globals();
            incluir._process_globals();
            aviso._process_globals();
            menuprincipal._process_globals();
            comprepacote._process_globals();
            firebasemessaging._process_globals();
            sobre._process_globals();
            buscar_placas._process_globals();
            camera._process_globals();
            camera1._process_globals();
            checkversion._process_globals();
            codigo_municipios._process_globals();
            comandos._process_globals();
            config._process_globals();
            configprazo._process_globals();
            controle._process_globals();
            downloadruas._process_globals();
            downloadservice._process_globals();
            etilometro._process_globals();
            extensao._process_globals();
            fotos._process_globals();
            httputils2service._process_globals();
            incluir_digitar._process_globals();
            incluir_digitar_obs._process_globals();
            isserveronline._process_globals();
            logon._process_globals();
            menulocal._process_globals();
            meu_local._process_globals();
            notificacao._process_globals();
            openplaystore._process_globals();
            painelaviso._process_globals();
            placasveiculos._process_globals();
            reiniciarapp._process_globals();
            restricoescnh._process_globals();
            starter._process_globals();
            statemanager._process_globals();
            termo._process_globals();
            velocidade._process_globals();
            verfoto._process_globals();
            widget._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Returns true below SDK 33 or when the app targets below 33, where the platform does not show
 * this permission prompt. Otherwise it asks NotificationManager.areNotificationsEnabled; for
 * example, SDK 34 with target 33 reaches that query.
 */
public static boolean  _notificationsenabled() throws Exception{
Phone _p = null;
JavaObject _ctxt = null;
int _targetsdkversion = 0;
JavaObject _notificationsmanager = null;
_p = new Phone();
if (_p.getSdkVersion()<33) { 
if (true) return Common.True;};
_ctxt = new JavaObject();
_ctxt.InitializeContext(processBA);
// targetSdkVersion is read through reflection on the context's ApplicationInfo.
_targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(Common.Null)).GetField("targetSdkVersion")));
if (_targetsdkversion<33) { 
if (true) return Common.True;};
_notificationsmanager = new JavaObject();
_notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
return BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(Common.Null)));
}
/**
 * Runs once per process from initializeProcessGlobals. _decodetext reads BA.packageName and the
 * application context, so this must run after processBA exists.
 */
public static String  _process_globals() throws Exception{
_dbmain = new SQL();
_dbbackup = new SQL();
_dblog = new SQL();
_dbcache = new SQL();
_packagename = _decodetext(new byte[] {}, 832613);
_packagemanager = new PackageManagerWrapper();
_applabel = "";
_applabel = _packagemanager.GetApplicationLabel(BA.packageName);
_versionname = "";
_versionname = _packagemanager.GetVersionName(BA.packageName);
_versioncode = (int) (0);
_versioncode = _packagemanager.GetVersionCode(BA.packageName);
_textslota = _decodetext(new byte[] {}, 529219);
_textslotb = _decodetext(new byte[] {}, 529217);
_textslotc = _decodetext(new byte[] {}, 803630);
// Converts 75 dip to pixels; at a density of 2 that gives 150.
_adviewheight = Common.DipToCurrent((int) (75));
_flagslota = false;
_textslotd = "";
_textslote = _decodetext(new byte[] {}, 131854);
_incluir_modo = "";
_timeslotmillis = 0L;
_consulta_modo = "";
_phonewakestate = new Phone.PhoneWakeState();
_textslotf = "";
_textslotg = "";
_textsloth = "";
_flagslotb = false;
_flagslotc = false;
_textsloti = "";
_listone = new List();
_listtwo = new List();
_listthree = new List();
_listfour = new List();
_listfive = new List();
_flagslotd = false;
_flagslote = false;
_flagslotf = false;
_flagslotg = false;
_phonehelper = new Phone();
_textslotj = _decodetext(new byte[] {}, 453762);
_flagsloth = false;
_textslotk = _decodetext(new byte[] {}, 772845);
_ficha_pdfpassword = _decodetext(new byte[] {}, 778932);
_ficha_encriptadopassword = _decodetext(new byte[] {}, 149587);
// Stored as the fixed value 60,000,000.
_ficha_memorialivre = (long) (60000000L);
// These default to the same false text that activity_create falls back to when a key is missing.
_var_remove_anuncios = BA.ObjectToString(Common.False);
_var_ctb_penalidade = BA.ObjectToString(Common.False);
_var_etilometro = BA.ObjectToString(Common.False);
_var_fichas_mbft = BA.ObjectToString(Common.False);
_var_assinatura_mensal = BA.ObjectToString(Common.False);
_var_assinatura_data = 0L;
_flagsloti = false;
_flagslotj = false;
// Sets the date format for the whole process.
DateTime.setDateFormat(_decodetext(new byte[] {}, 910410));
_flagslotk = false;
_textslotl = _decodetext(new byte[] {}, 205906);
_intslota = 0;
_statictimer = new Timer();
_aldpdf_marca = "";
_aldpdf_valor = "";
_aldpdf_password = "";
_aldpdf_filename = "";
_aldpdf_actionbar = "";
_aldpdf_setcomponent = "";
_aldpdf_settype = "";
_preferencemanager = new preferenceactivity.PreferenceManager();
_textslotm = "";
_flagslotl = false;
_runtimepermissions = new RuntimePermissions();
_openedbynotification = false;
_flagslotm = false;
_flagslotn = false;
_firstcreate = false;
return "";
}
/**
 * Runs the sub until its first wait or return, then hands back a wrapper so callers can wait for
 * its complete event and its Boolean result.
 */
public static Common.ResumableSubWrapper  _requestnotificationpermission() throws Exception{
ResumableSub_RequestNotificationPermission rsub = new ResumableSub_RequestNotificationPermission(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns true at once below SDK 33, when the app targets below 33, or when notifications are
 * already enabled. Otherwise it requests POST_NOTIFICATIONS, waits for activity_permissionresult
 * and returns its granted flag.
 */
public static class ResumableSub_RequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_RequestNotificationPermission(com.quavivo.main parent) {
this.parent = parent;
}
com.quavivo.main parent;
Phone _p = null;
JavaObject _ctxt = null;
int _targetsdkversion = 0;
JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
//C
this.state = 1;
_p = new Phone();
 if (true) break;

case 1:
//if
this.state = 6;
if (_p.getSdkVersion()<33) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
Common.ReturnFromResumableSub(this,(Object)(Common.True));return;

case 6:
//C
this.state = 7;
_ctxt = new JavaObject();
_ctxt.InitializeContext(processBA);
_targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(Common.Null)).GetField("targetSdkVersion")));
 if (true) break;

case 7:
//if
this.state = 12;
if (_targetsdkversion<33) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
Common.ReturnFromResumableSub(this,(Object)(Common.True));return;

case 12:
//C
this.state = 13;
_notificationsmanager = new JavaObject();
_notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(Common.Null)));
 if (true) break;

case 13:
//if
this.state = 18;
if (_notificationsenabled) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 18;
Common.ReturnFromResumableSub(this,(Object)(Common.True));return;

case 18:
//C
this.state = -1;
_runtimepermissions = new RuntimePermissions();
// onRequestPermissionsResult raises activity_permissionresult with the name and the granted flag,
// which arrive here as result[0] and result[1].
_runtimepermissions.CheckAndRequest(processBA,"android.permission.POST_NOTIFICATIONS");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 19;
return;
case 19:
//C
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
Common.ReturnFromResumableSub(this,(Object)(_result));return;

            }
        }
    }
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _complete(boolean _success) throws Exception{
}
}
