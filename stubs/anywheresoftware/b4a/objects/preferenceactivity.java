// Stand-in for the B4A PreferenceActivity library: PreferenceManager over the default SharedPreferences.
package anywheresoftware.b4a.objects;

import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

public class preferenceactivity {
	public static class PreferenceManager {
		private static SharedPreferences prefs() {
			return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
		}

		/** A missing key gives "". */
		public String GetString(String key) {
			return prefs().getString(key, "");
		}

		public void SetString(String key, String value) {
			prefs().edit().putString(key, value).commit();
		}
	}
}
