// Stand-in for the B4A runtime's RuntimePermissions: checks and requests dangerous permissions.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** Raises activity_permissionresult(permission, true) when granted; otherwise asks the user through the activity. */
	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission)) {
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
			return;
		}
		Activity a = ba.getActivity();
		if (a == null)
			throw new RuntimeException("CheckAndRequest needs a visible activity.");
		a.requestPermissions(new String[] {permission}, 1);
	}

	/** A folder of the app's external files folder (created if needed); of the internal folder when there is no external storage. */
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File base = BA.applicationContext.getExternalFilesDir(null);
		if (base == null)
			base = BA.applicationContext.getFilesDir();
		java.io.File dir = new java.io.File(base, subFolder);
		dir.mkdirs();
		return dir.toString();
	}
}
