/*
 * Runs the camera screen that takes pictures, stores each one as a file plus a thumbnail row in an
 * SQLite table, and lets the user attach a description to it. Android lifecycle callbacks are
 * turned into named events through the BA object processBA, and the static underscore methods are
 * the handlers for those events. After the first layout, create and resume run, and resume starts
 * the camera module on panel1. The module answers with _camera1_ready and _camera1_picturetaken,
 * and the picture flow inserts the row that _btnsalvar_click later updates through the shared
 * static nextRecord. All handlers reach views and state through the static mostCurrent instance.
 */
package com.quavivo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.rootsoft.oslibrary.OSLibrary;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class camera extends Activity implements B4AActivity{
	/**
	 * The instance that every static handler reads views and modules from. It is set in onCreate
	 * and onResume, and cleared in onPause unless dontPause is set, so handlers may only run while
	 * an instance is current.
	 */
	public static camera mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true once WaitForLayout has seen a measured
	 * layout, so the create sequence runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to that
	 * handler as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and reused by later instances; it raises the
	 * named events and hooks for every instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, created in afterFirstLayout. onResume uses a null value to tell that
	 * creation is still waiting for layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that two camera screens never stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves processBA
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Lazy cache of whether an activity_keypress handler exists. Null means it has not been looked
     * up yet; the lookup happens on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	/**
	 * Opened lazily by the picture-taken flow in fotosDir. _activity_pause closes it only when the
	 * user closed the screen.
	 */
	public SQL database = null;
	/**
	 * Cursor over the fotos table, used to find the highest registro; it is replaced by an empty
	 * wrapper on each pause so IsInitialized turns false.
	 */
	public SQL.CursorWrapper cursor = null;
	public PanelWrapper _panel1 = null;
	public PanelWrapper _panel2 = null;
	public PanelWrapper _panel3 = null;
	/**
	 * Passed to the camera module on every resume; _process_globals sets it to false.
	 */
	public static boolean _frontcamera = false;
	public static Object lockObject;
	/**
	 * Registro key of the row most recently inserted by the picture flow. _btnsalvar_click writes
	 * the description to the row with this key, so it must not change between the insert and the
	 * save.
	 */
	public static long nextRecord = 0;
	public static String quavivoDir = "";
	/**
	 * Folder for both the picture files and the database file; it is filled in by _activity_create
	 * from the runtime permissions helper.
	 */
	public static String fotosDir = "";
	public cameraexclass cameraModule = null;
	public ButtonWrapper _btntakepicture = null;
	public ButtonWrapper _btnfocus = null;
	public ButtonWrapper _btnflash = null;
	public ButtonWrapper _btnpicturesize = null;
	public ButtonWrapper _btnsair = null;
	public PanelWrapper _panelobs = null;
	public ButtonWrapper _btnsalvar = null;
	public ButtonWrapper _btncancelar = null;
	public EditTextWrapper _edtobs = null;
	public RuntimePermissions permissions = null;
	public dateutils dateUtils = null;
	public com.quavivo.main _main = null;
	public com.quavivo.codigo_infracao _codigo_infracao = null;
	public com.quavivo.incluir _incluir = null;
	public com.quavivo.aviso _aviso = null;
	public com.quavivo.menuprincipal _menuprincipal = null;
	public com.quavivo.comprepacote _comprepacote = null;
	public com.quavivo.firebasemessaging _firebasemessaging = null;
	public com.quavivo.sobre _sobre = null;
	public com.quavivo.buscar_placas _buscar_placas = null;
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
	public com.quavivo.velocidade _velocidade = null;
	public com.quavivo.verfoto _verfoto = null;
	public com.quavivo.widget _widget = null;

	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 mostCurrent = this;
        if (processBA == null) {
		    // Only the first instance in the process creates processBA and loads its handler
		    // table; the display density is recorded once for layout scaling.
		    processBA = new BA(this.getApplicationContext(), null, null, "com.quavivo", "com.quavivo.camera");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (camera).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises the first resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires window features to be requested before setContentView, so this line
        // must stay above the content setup below.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Drops the previous instance's activity BA until afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The runnable is handed to the starter helper as well; it is posted here only when
        // startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins the layout params to the
	 * measured size and runs afterFirstLayout once. It gives up quietly if the flag is already set
	 * or no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, then runs process globals, globals, activity_create and
	 * activity_resume in that order. Globals must come before create because _globals builds the
	 * wrappers that _activity_create uses.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavivo", "com.quavivo.camera");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime first receives SHELL (once per process) and CREATE events, and
        // the activity wrapper is rebound for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavivo.camera", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (camera) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish the screen or another instance may have become current, in
		// which case resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (camera) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection on API 11 and above so that menu items added during create are
        // shown.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection keeps this call off older APIs.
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
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick and is always reported as handled.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else {
        return super.onOptionsItemSelected(item);
    }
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
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Raises the item's event with the menu title as the sender, and always consumes the click.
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
     * Handed to the camera module so that its Camera1 events are raised on this class.
     */
    public static Class<?> getObject() {
		return camera.class;
	}
    /**
     * Order: hook, then the cached handler lookup, then dispatch. On API 18 and above Back is
     * consumed at once and the handler runs later on the message queue. Other keys run the handler
     * synchronously, and its answer decides whether the system also sees the key.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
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
		return false;
	}
	/**
	 * Raises activity_keypress. A null or true result consumes the key. A false result for Back
	 * finishes the activity here, because the delayed path has already told the system the key was
	 * handled. For example, Back with the description panel hidden makes _activity_keypress return
	 * false, so the screen closes.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}

	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Same pattern for key-up without a delayed path: a null or true result from activity_keyup
     * consumes the event.
     */
    private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return false;
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpHandler(keyCode, event))
			return true;
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override
	 public void onPause() {
		super.onPause();
        // Skips pauses that arrive before create has finished, or for an instance that is no
        // longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (camera) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (camera) Pause event (activity is not paused). **");
        // UserClosed is true only when the activity is finishing, so _activity_pause closes the
        // database only in that case.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that will come back is remembered, so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);

	}
    /**
     * Drops itself when, by the time it runs, no instance is current or a different instance has
     * become current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			camera current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (camera) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});

	}
/**
 * Raises the globals event, which runs _globals and rebuilds all instance wrappers.
 */
private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
@Override
public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
	// One activity_permissionresult per requested permission. A grant value of 0 is reported as
	// true and any other value as false; results {0, -1} for two permissions give (first, true)
	// then (second, false).
	for (int i = 0;i < permissions.length;i++) {
		Object[] o;
		if (grantResults[i] == 0)
			o = new Object[] {permissions[i], true};
		else
			o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}

}

/**
 * Delegates to the main class found by reflection. Any failure is rethrown unchecked, which stops
 * the create sequence.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * The layout must be loaded first, because the font pass and the view calls below need its views.
 * The thumbnail panels stay hidden until a picture has been taken.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("camera",mostCurrent.activityBA);
quavivoDir = mostCurrent.permissions.GetSafeDirDefaultExternal("/Quavivo");
fotosDir = mostCurrent.permissions.GetSafeDirDefaultExternal("/Quavivo/Fotos");
_adjustfontsizes();
mostCurrent._btnsair.setText(BA.ObjectToCharSequence("DESLIGAR"+Common.CRLF+"CÂMERA"));
mostCurrent._panel2.setVisible(Common.False);
mostCurrent._panel3.setVisible(Common.False);
mostCurrent._edtobs.setSingleLine(Common.False);
return "";
}
/**
 * Back while the description panel is shown closes it, restarts the preview, re-enables the
 * controls and returns true. Back in any other case returns false, so HandleKeyDelayed finishes
 * the screen. Other keys also return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) {
if (mostCurrent._panelobs.getVisible()==Common.True) {
mostCurrent._panelobs.setVisible(Common.False);
mostCurrent._panel2.setVisible(Common.False);
mostCurrent._panel3.setVisible(Common.False);
mostCurrent.cameraModule.startPreview();
mostCurrent._btntakepicture.setEnabled(Common.True);
mostCurrent._btnfocus.setEnabled(Common.True);
mostCurrent._btnflash.setEnabled(Common.True);
mostCurrent._btnpicturesize.setEnabled(Common.True);
return Common.True;
 }else {
return Common.False;
 }
 }
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The preview is released on every pause; _activity_resume initializes the camera again.
mostCurrent.cameraModule.releasePreview();
if (mostCurrent.cursor.IsInitialized()==Common.True) {
mostCurrent.cursor.Close();}
mostCurrent.cursor = new SQL.CursorWrapper();
// Leaving the screen closes the photo database; the next picture opens it again.
if (_userclosed && mostCurrent.database.IsInitialized()) {
mostCurrent.database.Close();}
return "";
}
public static String  _activity_resume() throws Exception{
_initializecamera();
return "";
}
/**
 * Returns null for an empty array or when decoding throws; the exception is stored with
 * setLastException rather than raised.
 */
public static CanvasWrapper.BitmapWrapper  _bytestobitmap(byte[] _bytes) throws Exception{
File.InputStreamWrapper _is = null;
CanvasWrapper.BitmapWrapper _bm = null;
try {
_is = new File.InputStreamWrapper();
_is.InitializeFromBytesArray(_bytes,0,_bytes.length);
if (_is.BytesAvailable()>0) {
_bm = new CanvasWrapper.BitmapWrapper();
_bm.Initialize2(_is.getObject());
_is.Close();
return _bm;
 }else {
_is.Close();
 }
 }
       catch (Exception e11) {
			processBA.setLastException(e11);
 }
return null;
}
/**
 * Returns to preview without a description; the row inserted for the picture keeps its empty
 * Observacao.
 */
public static String  _btncancelar_click() throws Exception{
mostCurrent._panelobs.setVisible(Common.False);
mostCurrent._panel2.setVisible(Common.False);
mostCurrent._panel3.setVisible(Common.False);
mostCurrent.cameraModule.startPreview();
mostCurrent._btntakepicture.setEnabled(Common.True);
mostCurrent._btnfocus.setEnabled(Common.True);
return "";
}
/**
 * IndexOf returns -1 when the current effect is missing, so the increment selects the first
 * effect. With 3 effects and the current one at index 2, (2+1)%3 picks index 0.
 */
public static String  _btneffect_click() throws Exception{
List _modes = null;
int _index = 0;
String _effect = "";
_modes = new List();
_modes = mostCurrent.cameraModule.getEffects();
if (_modes.IsInitialized()==Common.False) {
Common.ToastMessageShow(BA.ObjectToCharSequence("Efeitos não suportads."),Common.False);
return "";
 }
// the next effect in the list, wrapping around at the end
_index = _modes.IndexOf((Object)(mostCurrent.cameraModule.getCurrentEffect()))+1;
_index = (int) (_index%_modes.getSize());
_effect = BA.ObjectToString(_modes.Get(_index));
mostCurrent.cameraModule.setEffect(_effect);
mostCurrent.cameraModule.applyParameters();
return "";
}
/**
 * Exposure values are only logged. Example: with modes [off, auto, on, torch] and the current mode
 * torch at index 3, (3+1)%4 gives off. A mode other than on, off or torch changes the camera but
 * leaves the button text as it was.
 */
public static String  _btnflash_click() throws Exception{
float[] _values = null;
List _modes = null;
int _index = 0;
String _flash = "";
_values = mostCurrent.cameraModule.getExposureValues();
Common.LogImpl("833095682",BA.NumberToString(_values[0])+", "+BA.NumberToString(_values[1])+", "+BA.NumberToString(_values[2]),0);
_modes = new List();
_modes = mostCurrent.cameraModule.getFlashModes();
if (_modes.IsInitialized()==Common.False) {
Common.ToastMessageShow(BA.ObjectToCharSequence("Flash não suportado."),Common.False);
return "";
 }
// the next flash mode in the list, wrapping around at the end
_index = _modes.IndexOf((Object)(mostCurrent.cameraModule.getCurrentFlash()))+1;
_index = (int) (_index%_modes.getSize());
_flash = BA.ObjectToString(_modes.Get(_index));
mostCurrent.cameraModule.setFlash(_flash);
if ((_flash).equals("on")) {
mostCurrent._btnflash.setText(BA.ObjectToCharSequence("FLASH"+Common.CRLF+"LIGADO"));
 }else if((_flash).equals("off")) {
mostCurrent._btnflash.setText(BA.ObjectToCharSequence("FLASH"+Common.CRLF+"DESLIGADO"));
 }else if((_flash).equals("torch")) {
mostCurrent._btnflash.setText(BA.ObjectToCharSequence("FLASH"+Common.CRLF+"CONTINUO"));
 }
mostCurrent.cameraModule.applyParameters();
return "";
}
/**
 * Take, focus and exit stay disabled until the picture flow re-enables exit and a save, cancel or
 * Back re-enables take and focus, so no second capture can start meanwhile.
 */
public static String  _btnfocus_click() throws Exception{
mostCurrent._btntakepicture.setEnabled(Common.False);
mostCurrent._btnfocus.setEnabled(Common.False);
mostCurrent._btnsair.setEnabled(Common.False);
mostCurrent.cameraModule.focusAndTakePicture();
return "";
}
/**
 * The loop leaves _index at the current size's position, or at the array length when no size
 * matches. With 4 sizes and the current one at 1 the next is 2; with no match, (4+1)%4 gives 1.
 */
public static String  _btnpicturesize_click() throws Exception{
cameraexclass._camerasize[] _sizes = null;
cameraexclass._camerasize _currentsize = null;
int _index = 0;
cameraexclass._camerasize _size = null;
_sizes = mostCurrent.cameraModule.getPictureSizes();
_currentsize = mostCurrent.cameraModule.getCurrentPictureSize();
_index = 0;
{
final int step7 = 1;
final int limit7 = (int) (_sizes.length-1);
for (_index = (int) (0) ; (step7 > 0 && _index <= limit7) || (step7 < 0 && _index >= limit7); _index = ((int)(0 + _index + step7)) ) {
if (_sizes[_index].Width==_currentsize.Width && _sizes[_index].Height==_currentsize.Height) {
break;}
 }
}
// the size after the current one, wrapping around at the end
_index = (int) ((_index+1)%_sizes.length);
_size = _sizes[_index];
mostCurrent.cameraModule.setPictureSize(_size.Width,_size.Height);
mostCurrent._btnpicturesize.setText(BA.ObjectToCharSequence("QUALIDADE "+Common.CRLF+BA.NumberToString(_size.Width)+"x"+BA.NumberToString(_size.Height)));
mostCurrent.cameraModule.applyParameters();
return "";
}
public static String  _btnsair_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Writes the typed text into the row inserted for the last picture, found by nextRecord, then
 * returns to live preview with every control enabled.
 */
public static String  _btnsalvar_click() throws Exception{
mostCurrent.database.ExecNonQuery2("UPDATE fotos SET Observacao=? WHERE registro="+BA.NumberToString(nextRecord),Common.ArrayToList(new Object[]{(Object)(mostCurrent._edtobs.getText())}));
mostCurrent._panelobs.setVisible(Common.False);
mostCurrent._panel2.setVisible(Common.False);
mostCurrent._panel3.setVisible(Common.False);
mostCurrent.cameraModule.startPreview();
mostCurrent._btntakepicture.setEnabled(Common.True);
mostCurrent._btnfocus.setEnabled(Common.True);
mostCurrent._btnflash.setEnabled(Common.True);
mostCurrent._btnpicturesize.setEnabled(Common.True);
Common.ToastMessageShow(BA.ObjectToCharSequence("Descrição salva para esta foto"),Common.True);
return "";
}
public static String  _btntakepicture_click() throws Exception{
mostCurrent._btntakepicture.setEnabled(Common.False);
mostCurrent._btnfocus.setEnabled(Common.False);
mostCurrent._btnsair.setEnabled(Common.False);
mostCurrent.cameraModule.takePicture();
return "";
}
/**
 * Starts the resumable flow. It runs synchronously up to the first message box wait, and the rest
 * continues when msgbox_result arrives.
 */
public static void  _camera1_picturetaken(byte[] _foto) throws Exception{
ResumableSub_Camera1_PictureTaken rsub = new ResumableSub_Camera1_PictureTaken(null,_foto);
rsub.resume(processBA, null);
}
// Saves the picture, shows a thumbnail and stores a row for it in the photo database.
// Runs as a state machine so it can wait for message box results.
public static class ResumableSub_Camera1_PictureTaken extends BA.ResumableSub {
public ResumableSub_Camera1_PictureTaken(com.quavivo.camera parent,byte[] _foto) {
this.parent = parent;
this._foto = _foto;
}
com.quavivo.camera parent;
byte[] _foto;
long _ticksdatetime = 0L;
String _data = "";
String _hora = "";
String _filename = "";
String _dir = "";
OSLibrary _os = null;
long _memorialivre = 0L;
int _res = 0;
Phone _phone = null;
IntentWrapper _i = null;
byte[] _thumbnail = null;
CanvasWrapper.BitmapWrapper _newbmp = null;
File.OutputStreamWrapper _outputstreamfrombitmap = null;
String _sqlstringgravar = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state. The loop ends at state -1 or when a WaitFor returns; resume is
    // then called again with the box result in result[0].
    while (true) {
        try {
        switch (state) {
            case -1:
return;

// Builds a file name of the form yyyy.MM.dd_HH.mm.ss.jpg from one timestamp, so two pictures taken
// within the same second get the same name. The date and time formats set here are process-wide
// and are replaced again in state 30.
case 0:
this.state = 1;
_ticksdatetime = (long) (0);
_ticksdatetime = DateTime.getNow();
DateTime.setDateFormat("yyyy.MM.dd");
_data = DateTime.Date(_ticksdatetime);
DateTime.setTimeFormat("HH.mm.ss");
_hora = DateTime.Time(_ticksdatetime);
_filename = _data+"_"+_hora+".jpg";
_dir = fotosDir;
_os = new OSLibrary();
_memorialivre = _os.getAvailableExternalMemorySize();
break;

// A reported free size of -1 shows the unavailable warning. Because -1 is also below 200000, state
// 4 then shows the low-space warning too, and the flow goes on to save either way.
case 1:
this.state = 4;
if (_memorialivre==-1) {
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.MsgboxAsync(BA.ObjectToCharSequence("Memória para o armazenamento esta indisponível."),BA.ObjectToCharSequence("Atenção"),camera.processBA);
Common.WaitFor("msgbox_result", camera.processBA, this, null);
this.state = 32;
return;

case 4:
this.state = 7;
if (_memorialivre<200000) {
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.MsgboxAsync(BA.ObjectToCharSequence("Seu dispositivo esta com pouca memória para o armazenamento. Exclua alguns arquivos e tente novamente"),BA.ObjectToCharSequence("Atenção"),camera.processBA);
Common.WaitFor("msgbox_result", camera.processBA, this, null);
this.state = 33;
return;

// Saves the file and broadcasts a media scan for it. It then loads an 80x50-sampled copy to show
// in panel2 and compresses that copy to JPEG at quality 60, giving the bytes stored in the Foto
// column.
case 7:
this.state = 8;
mostCurrent.cameraModule.savePicture(_foto,_dir,_filename);
_phone = new Phone();
_i = new IntentWrapper();
_i.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+File.Combine(_dir,_filename));
_phone.SendBroadcastIntent((Intent)(_i.getObject()));
_thumbnail = new byte[(int) (0)];
_newbmp = new CanvasWrapper.BitmapWrapper();
_newbmp.InitializeSample(_dir,_filename,(int) (80),(int) (50));
mostCurrent._panel2.SetBackgroundImageNew((Bitmap)(_newbmp.getObject()));
mostCurrent._panel2.setVisible(Common.True);
mostCurrent._panel3.setVisible(Common.True);
_outputstreamfrombitmap = new File.OutputStreamWrapper();
_outputstreamfrombitmap.InitializeToBytesArray((int) (0));
_newbmp.WriteToStream(_outputstreamfrombitmap.getObject(),(int) (60),BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_thumbnail = _outputstreamfrombitmap.ToBytesArray();
_outputstreamfrombitmap.Close();
break;

// The database opens on the first picture and again after a pause that closed it.
case 8:
this.state = 11;
if (mostCurrent.database.IsInitialized()==Common.False) {
this.state = 10;
}
break;

case 10:
this.state = 11;
mostCurrent.database.Initialize(_dir,"fotos_quavivo_nao_apague_new.dat",Common.True);
// The table has 22 columns; the insert in state 31 supplies exactly 22 values in this column
// order.
mostCurrent.database.ExecNonQuery("CREATE TABLE IF NOT EXISTS fotos (registro DOUBLE, FotoTipo TEXT, Pasta TEXT, NomeArquivo TEXT, Placa TEXT, Marca TEXT, Modelo TEXT, Data DATE, Hora TEXT, Rua1 TEXT, Rua2 TEXT, Infracao TEXT, Foto BLOB, Observacao TEXT, RegistroVeiculo DOUBLE, Reservado TEXT, Campo1 TEXT, Campo2 TEXT, Campo3 TEXT, Campo4 TEXT, Campo5 TEXT, Campo6 TEXT)");
break;

// From here through state 16, any exception jumps to state 19, which logs it and continues with
// whatever nextRecord already held.
case 11:
this.state = 20;
this.catchState = 19;
this.state = 13;
break;

// Sorted descending, row 0 holds the highest registro. The stored DOUBLE text such as 41.0 parses
// to 41, so the next key is 42.
case 13:
this.state = 14;
this.catchState = 19;
if (mostCurrent.cursor.IsInitialized()) {
mostCurrent.cursor.Close();}
mostCurrent.cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent.database.ExecQuery("SELECT * FROM fotos order by registro desc"));
mostCurrent.cursor.setPosition((int) (0));
break;

case 14:
this.state = 17;
if (mostCurrent.cursor.getRowCount()>0) {
this.state = 16;
}
break;

case 16:
this.state = 17;
mostCurrent.cursor.setPosition((int) (0));
nextRecord = (long) (Double.parseDouble(mostCurrent.cursor.GetString("registro"))+1.0);
break;

case 17:
this.state = 20;
break;

case 19:
this.state = 20;
this.catchState = 0;
Common.LogImpl("832702563",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

// An empty table, or a key still 0 from _globals, gives the first row registro 1.
case 20:
this.state = 25;
this.catchState = 0;
if (nextRecord<1) {
this.state = 22;
}
break;

case 22:
this.state = 25;
nextRecord = (long) (1);
break;

case 25:
this.state = 26;
break;

// For an infracao picture whose incluir._click_incluir_digitar is not Todas, the fotos date and
// time set elsewhere are kept. Otherwise they are stamped from this picture's time as yyyy-MM-dd
// and HH:mm:ss.
case 26:
this.state = 31;
if (fotos._fototipo.equals("infracao") && !incluir._click_incluir_digitar.equals("Todas")) {
this.state = 28;
}
else {
this.state = 30;
}
break;

case 28:
this.state = 31;
break;

case 30:
this.state = 31;
DateTime.setDateFormat("yyyy-MM-dd");
fotos._data = DateTime.Date(_ticksdatetime);
DateTime.setTimeFormat("HH:mm:ss");
fotos._hora = DateTime.Time(_ticksdatetime);
break;

// The twelve parameters fill columns 2 to 13 in order, with the thumbnail bytes in Foto.
// Observacao starts empty for _btnsalvar_click to fill. The description panel then opens and the
// exit button is enabled again.
case 31:
this.state = -1;
_sqlstringgravar = "";
_sqlstringgravar = "INSERT INTO fotos VALUES("+BA.NumberToString(nextRecord)+",?,?,?,?,?,?,?,?,?,?,?,?,'',"+BA.NumberToString(fotos._registroveiculo)+",'','','','','','','')";
Common.LogImpl("832702595","SQLStringGravar="+_sqlstringgravar,0);
mostCurrent.database.ExecNonQuery2(_sqlstringgravar,Common.ArrayToList(new Object[]{fotos._fototipo,_dir,_filename,fotos._placa,fotos._marca,fotos._modelo,fotos._data,fotos._hora,fotos._rua1,fotos._rua2,fotos._infracao,(Object)(_thumbnail)}));
mostCurrent._panelobs.setVisible(Common.True);
mostCurrent._btnsair.setEnabled(Common.True);
break;

// States 32 and 33 store the box result and rejoin the flow after the warning that was shown.
case 32:
this.state = 4;
_res = (Integer) result[0];
break;

case 33:
this.state = 7;
_res = (Integer) result[0];
break;

default:
break;
}
}
       catch (Exception e) {
            // A catchState of 0 means no guarded block is active, so the exception leaves the
            // flow; otherwise execution jumps to that state.
            if (catchState == 0)
                throw e;
            state = catchState;
			camera.processBA.setLastException(e);
       }
    }

}
}
/**
 * The parameters are applied before the preview starts, and only then are the buttons shown. The
 * size label uses the current size; when no size matches, _index equals the length and % wraps it
 * to 0, showing the first size.
 */
public static String  _camera1_ready(boolean _success) throws Exception{
cameraexclass._camerasize[] _sizes = null;
cameraexclass._camerasize _currentsize = null;
int _index = 0;
cameraexclass._camerasize _size = null;
float[] _values = null;
List _modes = null;
String _flash = "";
if (_success) {
mostCurrent.cameraModule.setJpegQuality((int) (70));
mostCurrent.cameraModule.setThumbnailSize((int) (80),(int) (50));
mostCurrent.cameraModule.setZoom((int) (50));
mostCurrent.cameraModule.applyParameters();
mostCurrent.cameraModule.startPreview();
mostCurrent._btntakepicture.setVisible(Common.True);
mostCurrent._btnfocus.setVisible(Common.True);
mostCurrent._btnflash.setVisible(Common.True);
mostCurrent._btnpicturesize.setVisible(Common.True);
mostCurrent._btnsair.setVisible(Common.True);
Common.LogImpl("832505868",BA.ObjectToString(mostCurrent.cameraModule.getStatus()),0);
_sizes = mostCurrent.cameraModule.getPictureSizes();
_currentsize = mostCurrent.cameraModule.getCurrentPictureSize();
_index = 0;
{
final int step11 = 1;
final int limit11 = (int) (_sizes.length-1);
for (_index = (int) (0) ; (step11 > 0 && _index <= limit11) || (step11 < 0 && _index >= limit11); _index = ((int)(0 + _index + step11)) ) {
if (_sizes[_index].Width==_currentsize.Width && _sizes[_index].Height==_currentsize.Height) {
break;}
 }
}
_index = (int) (_index%_sizes.length);
_size = _sizes[_index];
mostCurrent._btnpicturesize.setText(BA.ObjectToCharSequence("QUALIDADE "+Common.CRLF+BA.NumberToString(_size.Width)+"x"+BA.NumberToString(_size.Height)));
_values = mostCurrent.cameraModule.getExposureValues();
Common.LogImpl("832505882",BA.NumberToString(_values[0])+", "+BA.NumberToString(_values[1])+", "+BA.NumberToString(_values[2]),0);
_modes = new List();
_modes = mostCurrent.cameraModule.getFlashModes();
if (_modes.IsInitialized()==Common.False) {
return "";}
// Unlike the click handler there is no increment here, so the label shows the mode already in use.
_index = _modes.IndexOf((Object)(mostCurrent.cameraModule.getCurrentFlash()));
_index = (int) (_index%_modes.getSize());
_flash = BA.ObjectToString(_modes.Get(_index));
if ((_flash).equals("on")) {
mostCurrent._btnflash.setText(BA.ObjectToCharSequence("FLASH"+Common.CRLF+"LIGADO"));
 }else if((_flash).equals("off")) {
mostCurrent._btnflash.setText(BA.ObjectToCharSequence("FLASH"+Common.CRLF+"DESLIGADO"));
 }else if((_flash).equals("torch")) {
mostCurrent._btnflash.setText(BA.ObjectToCharSequence("FLASH"+Common.CRLF+"CONTINUO"));
 }
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("A câmera não pode ser iniciada ou seu dispositivo não possui uma."),Common.True);
 }
return "";
}
/**
 * Runs before each activity_create and builds fresh wrappers for this instance. It also resets
 * nextRecord to 0 and both folders to empty, so each screen creation starts from a recomputed key.
 */
public static String  _globals() throws Exception{
mostCurrent.database = new SQL();
mostCurrent.cursor = new SQL.CursorWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._panel3 = new PanelWrapper();
mostCurrent.cameraModule = new cameraexclass();
mostCurrent._btntakepicture = new ButtonWrapper();
mostCurrent._btnfocus = new ButtonWrapper();
mostCurrent._btnflash = new ButtonWrapper();
mostCurrent._btnpicturesize = new ButtonWrapper();
mostCurrent._btnsair = new ButtonWrapper();
mostCurrent._panelobs = new PanelWrapper();
mostCurrent._btnsalvar = new ButtonWrapper();
mostCurrent._btncancelar = new ButtonWrapper();
mostCurrent._edtobs = new EditTextWrapper();
nextRecord = (long) (0);
quavivoDir = "";
fotosDir = "";
mostCurrent.permissions = new RuntimePermissions();
return "";
}
public static String  _initializecamera() throws Exception{
// Called from every resume. _frontcamera is false from _process_globals, and Camera1 is the
// event prefix for _camera1_ready and _camera1_picturetaken.
mostCurrent.cameraModule._initialize(mostCurrent.activityBA,mostCurrent._panel1,_frontcamera,getObject(),"Camera1");
return "";
}
/**
 * Named event that the picture flow's WaitFor calls resume; the handler body itself does nothing.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Tapping the thumbnail hides it and its companion panel, leaving the description panel open.
 */
public static String  _panel2_click() throws Exception{
mostCurrent._panel2.setVisible(Common.False);
mostCurrent._panel3.setVisible(Common.False);
return "";
}
/**
 * Process-wide defaults: the back camera and a shared lock object.
 */
public static String  _process_globals() throws Exception{
_frontcamera = Common.False;
lockObject = new Object();
return "";
}
// Scales text sizes down by the user's font scale so the layout keeps its look.
public static String  _adjustfontsizes() throws Exception{
double _userscale = 0;
ConcreteViewWrapper _current = null;
int _index = 0;
LabelWrapper _lbl = null;
SpinnerWrapper _spn = null;
ButtonWrapper _btn = null;
BA.IterableList _allviews = null;
new Accessibility.Accessibility2();
_userscale = Accessibility.Accessibility2.GetUserFontScale();
_current = new ConcreteViewWrapper();
// Walks every view in the tree. With a user scale of 1.3, a text size of 26 becomes Round(26/1.3)
// = 20.
_allviews = mostCurrent._activity.GetAllViewsRecursive();
{
final int step7 = 1;
final int limit7 = (int) (_allviews.getSize()-1);
_index = (int) (0) ;
for (;(step7 > 0 && _index <= limit7) || (step7 < 0 && _index >= limit7);_index = ((int)(0 + _index + step7)) ) {
_current = (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_allviews.Get(_index))));
if (_current.getObjectOrNull() instanceof TextView) {
_lbl = new LabelWrapper();
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_current.getObject())));
_lbl.setTextSize((float) (Common.Round(_lbl.getTextSize()/(double)_userscale)));
 }else if(_current.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) {
_spn = new SpinnerWrapper();
_spn = (SpinnerWrapper)(AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner)(_current.getObject())));
_spn.setTextSize((float) (Common.Round(_spn.getTextSize()/(double)_userscale)));
 }
 }
}
{
// A second pass over the activity's direct child views, applied to buttons only.
final int step13 = 1;
final int limit13 = (int) (mostCurrent._activity.getNumberOfViews()-1);
_index = (int) (0) ;
for (;(step13 > 0 && _index <= limit13) || (step13 < 0 && _index >= limit13);_index = ((int)(0 + _index + step13)) ) {
if (mostCurrent._activity.GetView(_index).getObjectOrNull() instanceof Button) {
_btn = new ButtonWrapper();
_btn = (ButtonWrapper)(AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(mostCurrent._activity.GetView(_index).getObject())));
_btn.setTextSize((float) (Common.Round(_btn.getTextSize()/(double)_userscale)));
 }
 }
}
return "";
}
/**
 * The whole source bitmap (null source rect) is stretched into a new mutable bitmap of the given
 * size without keeping the aspect ratio; 160x100 drawn into 80x80 is squeezed horizontally.
 */
public static CanvasWrapper.BitmapWrapper  _resizebitmap(CanvasWrapper.BitmapWrapper _bmp,int _newwidth,int _newheight) throws Exception{
CanvasWrapper.BitmapWrapper _resized = null;
CanvasWrapper _c = null;
CanvasWrapper.RectWrapper _r = null;
_resized = new CanvasWrapper.BitmapWrapper();
_resized.InitializeMutable(_newwidth,_newheight);
_c = new CanvasWrapper();
_c.Initialize2((Bitmap)(_resized.getObject()));
_r = new CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_newwidth,_newheight);
_c.DrawBitmap((Bitmap)(_bmp.getObject()),(Rect)(Common.Null),(Rect)(_r.getObject()));
return _resized;
}
}
