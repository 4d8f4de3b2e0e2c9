// Stand-in for the B4A runtime's CanvasWrapper: draws on a mutable bitmap or on a view's background; with BitmapWrapper and RectWrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper extends AbsObjectWrapper<Canvas> {
	private View target;

	/** Draws on the view's background: a bitmap of the view's size replaces it. */
	public void Initialize(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int w = lp != null && lp.width > 0 ? lp.width : view.getWidth();
		int h = lp != null && lp.height > 0 ? lp.height : view.getHeight();
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		if (view.getBackground() != null) {
			view.getBackground().setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
			view.getBackground().draw(c);
		}
		view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bmp));
		target = view;
		setObject(c);
	}

	public void Initialize2(Bitmap bitmap) {
		target = null;
		setObject(new Canvas(bitmap));
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStrokeWidth(strokeWidth);
		getObject().drawLine(x1, y1, x2, y2, p);
		invalidate();
	}

	/** Draws the source rectangle (the whole bitmap when null) into the destination rectangle. */
	public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
		getObject().drawBitmap(bitmap, src, dest, new Paint(Paint.FILTER_BITMAP_FLAG));
		invalidate();
	}

	private void invalidate() {
		if (target != null)
			target.invalidate();
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}

	/** A bitmap loaded from a stream or a folder (File.getDirAssets() means the app's assets). */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
			InputStream in = File.open(dir, fileName);
			try {
				Bitmap b = BitmapFactory.decodeStream(in, null, o);
				if (b == null && !o.inJustDecodeBounds)
					throw new IOException("Error loading bitmap: " + fileName);
				return b;
			} finally {
				in.close();
			}
		}

		public void Initialize2(InputStream in) throws IOException {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null)
				throw new IOException("Error loading bitmap.");
			setObject(b);
		}

		/** Loads the file subsampled by a power of two while it stays at least maxWidth x maxHeight. */
		public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			decode(dir, fileName, o);
			int sample = 1;
			while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
				sample *= 2;
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = sample;
			setObject(decode(dir, fileName, o2));
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
			BitmapWrapper b = new BitmapWrapper();
			b.setObject(scale(getObject(), (int) width, (int) height, keepAspectRatio));
			return b;
		}

		private static Bitmap scale(Bitmap b, int width, int height, boolean keepAspectRatio) {
			if (keepAspectRatio) {
				double r = Math.min((double) width / b.getWidth(), (double) height / b.getHeight());
				width = (int) Math.round(b.getWidth() * r);
				height = (int) Math.round(b.getHeight() * r);
			}
			return Bitmap.createScaledBitmap(b, Math.max(1, width), Math.max(1, height), true);
		}

		/** Format is a Bitmap.CompressFormat (JPEG, PNG, ...). */
		public void WriteToStream(OutputStream out, int quality, Enum<?> format) {
			getObject().compress((Bitmap.CompressFormat) format, quality, out);
		}
	}
}
