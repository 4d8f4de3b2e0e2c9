// Stand-in for the B4A Phone library's PackageManagerWrapper: facts about installed packages.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class PackageManagerWrapper {
	private static PackageManager pm() {
		return BA.applicationContext.getPackageManager();
	}

	private static PackageInfo info(String packageName) {
		try {
			return pm().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public String GetApplicationLabel(String packageName) {
		try {
			return pm().getApplicationLabel(pm().getApplicationInfo(packageName, 0)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public String GetVersionName(String packageName) {
		return info(packageName).versionName;
	}

	@SuppressWarnings("deprecation")
	public int GetVersionCode(String packageName) {
		return info(packageName).versionCode;
	}
}
