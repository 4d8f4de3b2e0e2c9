/*
 * Not an assertion test. Run as a JUnit test, it launches main from a launcher intent and follows
 * the app for 2 s. If main shows its notice panel, it taps the panel's button and grants any
 * permission that is then asked for. It then dumps every screen the runner recorded. Each visible
 * view's id or class and its text goes to standard output, and a PNG of the window goes to the
 * folder named by the "screens" system property, target/screens by default.
 */
package com.quavivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The start command: launches main as the launcher does, follows what it opens, prints each screen and saves a screenshot of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Counts the screenshots taken, so file names stay apart even when two screens have the same
	 * class.
	 */
	private int shots;

	@Test
	public void start() throws Exception {
		AppRunner r = new AppRunner();
		main m = (main) r.launch(StartTest.launcher());
		r.follow(Duration.ofSeconds(2));
		show(m);
		// mostCurrent may be null once main has moved on, so it is checked before the panel.
		if (main.mostCurrent != null && main.mostCurrent._panelaviso.getVisible()) {
			System.out.println("-- tapping the notice's button");
			main.mostCurrent._imageviewaviso.getObject().performClick();
			r.follow(Duration.ofSeconds(2));
			ShadowActivity.PermissionsRequest p = shadowOf(m).getLastRequestedPermission();
			if (p != null) {
				System.out.println("-- allowing " + p.requestedPermissions[0]);
				m.onRequestPermissionsResult(p.requestCode, p.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
				r.follow(Duration.ofSeconds(1));
			}
		}
		// main was shown already, so the loop skips it.
		for (Activity a : r.activities)
			if (a != m)
				show(a);
	}

	private void show(Activity a) throws Exception {
		System.out.println("== screen " + a.getClass().getSimpleName() + (a.isFinishing() ? " (finished)" : ""));
		View root = a.getWindow().getDecorView();
		print(root, "  ");
		// createBitmap rejects a zero width or height, so a window that never laid out still gets
		// a 1x1 image.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		File dir = new File(System.getProperty("screens", "target/screens"));
		dir.mkdirs();
		File f = new File(dir, (++shots) + "-" + a.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  screenshot: " + f.getPath());
	}

	private static void print(View v, String indent) {
		// An invisible view is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Only positive ids are looked up as resource entry names; without one, TextViews print
		// their class name.
		String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(indent + (name == null ? v.getClass().getSimpleName() : name) + ": " + ((TextView) v).getText());
		else if (v instanceof WebView && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null)
			System.out.println(indent + name + ": " + shadowOf((WebView) v).getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
		else if (name != null && !(v instanceof ViewGroup))
			System.out.println(indent + name + " (" + v.getClass().getSimpleName() + ")");
		// Children print at the same indent, so the output is a flat list.
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent);
	}
}
