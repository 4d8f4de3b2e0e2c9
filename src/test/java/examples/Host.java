package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import org.robolectric.Robolectric;

/** The examples' host: a running activity whose root panel and BA are those of a B4A activity module with the given class's subs. */
public final class Host {
	public static BA start(Class<?> module) {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		BALayout root = new BALayout(a);
		a.setContentView(root);
		BA ba = new BA(a, root, null, "", module.getName());
		ba.loadHtSubs(module);
		ba.setActivityPaused(false);
		return ba;
	}

	/** Lets the main looper run what is due (layout, posted events). */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Touches the view at time ms with one finger per (x, y) pair. */
	public static void touch(View v, long ms, int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			p[i] = new MotionEvent.PointerProperties();
			p[i].id = i;
			p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			c[i] = new MotionEvent.PointerCoords();
			c[i].x = xy[2 * i];
			c[i].y = xy[2 * i + 1];
		}
		MotionEvent e = MotionEvent.obtain(0, ms, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}
}
