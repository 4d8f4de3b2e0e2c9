// Stand-in for the AdMob library's AdView: a plain empty view that shows no ad; LoadAd answers <event>_FailedToReceiveAd.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	public static final Object SIZE_BANNER = "BANNER";

	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		setObject(new View(ba.context));
		innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
	}

	public void LoadAd() {
		if (ba.subExists(eventName + "_failedtoreceivead"))
			ba.raiseEventFromUI(getObject(), eventName + "_failedtoreceivead", "No ads in this build");
	}

	public void Pause() {
	}

	public void Resume() {
	}
}
