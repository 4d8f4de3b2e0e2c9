// Stand-in for the B4A Phone library: device settings, broadcasts, wake locks, browser intents and vibration.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** A value of Settings.Secure, or of Settings.System when Secure has none. */
	public String GetSettings(String name) {
		String v = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
		return v != null ? v : Settings.System.getString(BA.applicationContext.getContentResolver(), name);
	}

	public void SendBroadcastIntent(Intent intent) {
		BA.applicationContext.sendBroadcast(intent);
	}

	public static class PhoneWakeState {
		private PowerManager.WakeLock partial;
		private Activity keptOn;

		public void PartialLock(BA ba) {
			if (partial == null) {
				PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
				partial = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:partial");
				partial.setReferenceCounted(false);
			}
			partial.acquire();
		}

		public void ReleasePartialLock() {
			if (partial != null && partial.isHeld())
				partial.release();
		}

		/** Keeps the screen of the current activity on. */
		public void KeepAlive(BA ba, boolean bright) {
			ReleaseKeepAlive();
			keptOn = ba.getActivity();
			// The bright argument is ignored in this stub: the window flag keeps the screen on at
			// its current brightness, while B4A's KeepAlive keeps it bright or dimmed as that
			// argument asks.
			if (keptOn != null)
				keptOn.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		public void ReleaseKeepAlive() {
			if (keptOn != null)
				keptOn.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			keptOn = null;
		}
	}

	public static class PhoneIntents {
		public Intent OpenBrowser(String uri) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		}
	}

	public static class PhoneVibrate {
		public void Vibrate(BA ba, long timeMs) {
			((Vibrator) BA.applicationContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(timeMs);
		}
	}
}
