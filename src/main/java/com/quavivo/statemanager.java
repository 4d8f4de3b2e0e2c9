package com.quavivo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

// Code module: the app's settings, kept in the internal folder's file _statesfilename (java.util.Properties format),
// and the saved view states of activities (kept for the life of the process).
public class statemanager {
	public static String _statesfilename = "state.dat";
	private static Properties settings;
	private static HashMap<String, Object[]> states = new HashMap<String, Object[]>();

	public static String _process_globals() throws Exception {
		_statesfilename = "state.dat";
		settings = null;
		states = new HashMap<String, Object[]>();
		return "";
	}

	private static java.io.File file() {
		return new java.io.File(File.getDirInternal(), _statesfilename);
	}

	// Settings are read from the file on first use.
	private static Properties settings() throws Exception {
		if (settings == null) {
			settings = new Properties();
			java.io.File f = file();
			if (f.exists()) {
				try (FileInputStream in = new FileInputStream(f)) {
					settings.load(in);
				}
			}
		}
		return settings;
	}

	public static String _getsetting(BA _ba, String _key) throws Exception {
		return _getsetting2(_ba, _key, "");
	}

	public static String _getsetting2(BA _ba, String _key, String _defaultvalue) throws Exception {
		return settings().getProperty(_key, _defaultvalue);
	}

	public static String _getstoredvalue(BA _ba, String _key) throws Exception {
		return _getsetting(_ba, _key);
	}

	public static String _setsetting(BA _ba, String _key, String _value) throws Exception {
		settings().setProperty(_key, _value);
		return "";
	}

	public static String _savesettings(BA _ba) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file())) {
			settings().store(out, null);
		}
		return "";
	}

	// The state of an activity: the time it was saved and the values of its edit texts, check boxes and spinners in view order.
	public static String _savestate(BA _ba, ActivityWrapper _activity, String _activityname) throws Exception {
		ArrayList<Object> values = new ArrayList<Object>();
		collect(_activity.getObject(), values, null);
		states.put(_activityname, new Object[] {System.currentTimeMillis(), values});
		return "";
	}

	// Restores a state saved less than _validperiodinminutes ago (0: any age); true when restored.
	@SuppressWarnings("unchecked")
	public static boolean _restorestate(BA _ba, ActivityWrapper _activity, String _activityname, int _validperiodinminutes) throws Exception {
		Object[] state = states.get(_activityname);
		if (state == null)
			return false;
		if (_validperiodinminutes > 0 && System.currentTimeMillis() - (Long) state[0] > _validperiodinminutes * 60000L)
			return false;
		try {
			collect(_activity.getObject(), null, ((ArrayList<Object>) state[1]).iterator());
		} catch (RuntimeException e) {
			_ba.setLastException(e);
			return false;
		}
		return true;
	}

	public static String _resetstate(BA _ba, String _activityname) throws Exception {
		states.remove(_activityname);
		return "";
	}

	// Walks the views in order: saves their values into save, or sets them from restore.
	private static void collect(View v, ArrayList<Object> save, java.util.Iterator<Object> restore) {
		if (v instanceof EditText) {
			if (save != null)
				save.add(((EditText) v).getText().toString());
			else
				((EditText) v).setText((String) restore.next());
		} else if (v instanceof CompoundButton) {
			if (save != null)
				save.add(((CompoundButton) v).isChecked());
			else
				((CompoundButton) v).setChecked((Boolean) restore.next());
		} else if (v instanceof Spinner) {
			if (save != null)
				save.add(((Spinner) v).getSelectedItemPosition());
			else
				((Spinner) v).setSelection((Integer) restore.next());
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				collect(g.getChildAt(i), save, restore);
		}
	}
}
