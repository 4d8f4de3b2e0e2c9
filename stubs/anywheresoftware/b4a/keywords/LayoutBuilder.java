// Stand-in for the B4A runtime's LayoutBuilder: loads a layout file into a panel and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
	private static double scaleRate = 0.3;

	/**
	 * Holds only the view's wrapper. B4A's own class of this name also carries the anchors set in
	 * the designer.
	 */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales the position, size and text of each view to the screen, against the designer's 320 x 480 screen. */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double ratio = (dm.widthPixels + dm.heightPixels) / dm.density / (320.0 + 480.0);
		double factor = 1 + scaleRate * (ratio - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.SetLayout((int) (w.getLeft() * factor), (int) (w.getTop() * factor), scale(w.getWidth(), factor), scale(w.getHeight(), factor));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * factor));
			}
		}
	}

	private static int scale(int size, double factor) {
		return size < 0 ? size : (int) (size * factor);
	}

	/** Inflates res/layout/<name>.xml into the panel, binds the module's fields and events, then runs LS_<name>. */
	public static LayoutValues loadLayout(BALayout parent, String name, BA ba) throws Exception {
		String file = name.toLowerCase(BA.cul);
		Resources res = ba.context.getResources();
		// The layout is looked up as an Android layout resource in the app package, so
		// res/layout/<name>.xml is inflated. B4A instead reads its layouts as .bal files from the
		// app's assets.
		int id = res.getIdentifier(file, "layout", BA.packageName);
		if (id == 0)
			throw new RuntimeException("Layout file not found: " + name);
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, null);
		if (root.getBackground() != null)
			parent.setBackground(root.getBackground());
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		Object target = moduleInstance(ba);
		while (root.getChildCount() > 0) {
			View child = root.getChildAt(0);
			root.removeViewAt(0);
			parent.addView(child, child.getLayoutParams());
			bind(child, ba, target, views, res);
		}
		int w = parent.getLayoutParams() != null && parent.getLayoutParams().width > 0 ? parent.getLayoutParams().width : parent.getWidth();
		int h = parent.getLayoutParams() != null && parent.getLayoutParams().height > 0 ? parent.getLayoutParams().height : parent.getHeight();
		// Holds the whole screen's width, height and density. B4A's LoadLayout returns the values
		// of the designer variant it chose for the device.
		LayoutValues lv = LayoutValues.current(ba);
		try {
			Class<?> script = Class.forName(BA.packageName + ".designerscripts.LS_" + file);
			script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
					.invoke(null, ba, parent, lv, new HashMap<Object, Object>(), views, w, h, lv.Scale);
		} catch (ClassNotFoundException e) {
			// a layout without a designer script
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
		}
		parent.requestLayout();
		return lv;
	}

	/** The object whose fields hold the module's views: the activity's current instance or the class instance. */
	private static Object moduleInstance(BA ba) throws Exception {
		if (ba.eventsTarget != null)
			return ba.eventsTarget;
		try {
			return Class.forName(ba.className).getField("mostCurrent").get(null);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(View v, BA ba, Object target, Map<String, ViewWrapperAndAnchor> views, Resources res) throws Exception {
		if (v.getId() != View.NO_ID) {
			String name = res.getResourceEntryName(v.getId());
			Field f = null;
			if (target != null) {
				try {
					f = target.getClass().getField("_" + name);
				} catch (NoSuchFieldException e) {
					f = null;
				}
			}
			ViewWrapper w = f != null && ViewWrapper.class.isAssignableFrom(f.getType()) ? (ViewWrapper) f.getType().getDeclaredConstructor().newInstance()
					: defaultWrapper(v);
			AbsObjectWrapper.ConvertToWrapper(w, v);
			w.innerInitialize(ba, name, true);
			if (f != null && f.getType().isInstance(w))
				f.set(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : target, w);
			views.put(name, new ViewWrapperAndAnchor(w));
		}
		if (v instanceof ViewGroup && !(v instanceof ListView) && !(v instanceof android.widget.AdapterView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				bind(g.getChildAt(i), ba, target, views, res);
		}
	}

	private static ViewWrapper<?> defaultWrapper(View v) {
		if (v instanceof SpinnerWrapper.B4ASpinner)
			return new SpinnerWrapper();
		if (v instanceof ToggleButton)
			return new CompoundButtonWrapper.ToggleButtonWrapper();
		if (v instanceof CheckBox)
			return new CompoundButtonWrapper.CheckBoxWrapper();
		if (v instanceof Button)
			return new ButtonWrapper();
		if (v instanceof EditText)
			return new EditTextWrapper();
		if (v instanceof TextView)
			return new LabelWrapper();
		if (v instanceof ImageView)
			return new ImageViewWrapper();
		if (v instanceof WebView)
			return new WebViewWrapper();
		if (v instanceof ScrollView)
			return new ScrollViewWrapper();
		if (v instanceof ListView)
			return new ListViewWrapper();
		if (v instanceof BALayout)
			return new PanelWrapper();
		return new anywheresoftware.b4a.objects.ConcreteViewWrapper();
	}
}
