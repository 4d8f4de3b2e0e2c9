// Stand-in for the B4A runtime's LayoutValues: the size and scale of the screen or of a loaded layout.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;

import anywheresoftware.b4a.BA;

public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;

	static LayoutValues current(BA ba) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	/** The diagonal in inches, as the designer's variants count it (160 dots an inch at scale 1). */
	public double getApproximateScreenSize() {
		return Math.sqrt((double) Width * Width + (double) Height * Height) / 160 / Scale;
	}
}
