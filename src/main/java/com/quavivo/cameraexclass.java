/*
 * _initialize replaces any earlier SurfaceView in the panel, opens the first camera facing the
 * asked way, sets its orientation and reports the outcome through a delayed call to the target.
 * Most getters and setters work on the cached parameters object, so they need a camera to have
 * opened. Their changes, including the JPEG rotation set by orient, reach the device only when
 * applyParameters is called. _initialize does not start the preview; startPreview must follow, and
 * releasePreview stops and frees the camera.
 */
package com.quavivo;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

// Class module over Android's camera: opens a camera into a panel and raises <event>_ready(success) and <event>_picturetaken(data) in the target module.
@SuppressWarnings("deprecation")
public class cameraexclass extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so the sub table is loaded once and shared by every instance; the first
	 * innerInitialize fills it.
	 */
	private static HashMap<String, Method> htSubs;
	private Camera camera;
	private Camera.Parameters parameters;
	private SurfaceView surface;
	private Object target;
	private String event = "";

	public static class _camerasize {
		public boolean IsInitialized;
		public int Width;
		public int Height;

		public void Initialize() {
			IsInitialized = true;
			Width = 0;
			Height = 0;
		}
	}

	/**
	 * Runs on every _initialize: the setup inside the null check happens once per instance, while
	 * class_globals is raised each time.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.quavivo.cameraexclass");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String _class_globals() throws Exception {
		return "";
	}

	// Opens the front or back camera, shows its preview in the panel and raises <eventname>_ready.
	public String _initialize(BA _ba, PanelWrapper _panel, boolean _frontcamera, Object _targetmodule, String _eventname) throws Exception {
		innerInitialize(_ba);
		target = _targetmodule;
		event = _eventname;
		// Frees a camera left from an earlier call so the device can be opened again, and drops
		// its parameters.
		releasePreview();
		parameters = null;
		// Only one preview surface is kept: an earlier one is removed from the given panel before
		// the new one is added.
		if (surface != null)
			_panel.getObject().removeView(surface);
		surface = new SurfaceView(ba.context);
		surface.getHolder().addCallback(new SurfaceHolder.Callback() {
			// If the camera opened before the surface existed, the preview display is attached
			// here once the surface is created.
			public void surfaceCreated(SurfaceHolder holder) {
				try {
					if (camera != null)
						camera.setPreviewDisplay(holder);
				} catch (Exception e) {
					ba.setLastException(e);
				}
			}

			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			public void surfaceDestroyed(SurfaceHolder holder) {
			}
		});
		_panel.AddView(surface, 0, 0, _panel.getWidth(), _panel.getHeight());
		boolean success = false;
		int wanted = _frontcamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Stops at the first camera of the wanted facing that opens. A failing one is released and
		// the loop tries the next match; if none match or all fail, success stays false.
		for (int i = 0; i < Camera.getNumberOfCameras() && !success; i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing != wanted)
				continue;
			try {
				camera = Camera.open(i);
				parameters = camera.getParameters();
				orient(info);
				// When the surface is not yet valid, surfaceCreated attaches it later instead.
				if (surface.getHolder().getSurface() != null && surface.getHolder().getSurface().isValid())
					camera.setPreviewDisplay(surface.getHolder());
				success = true;
			} catch (Exception e) {
				ba.setLastException(e);
				releasePreview();
				parameters = null;
			}
		}
		// Reached on both outcomes, so the target hears back with success false when no camera
		// opened.
		Common.CallSubDelayed2(ba, target, event + "_Ready", success);
		return "";
	}

	// Turns the preview with the screen and marks the JPEG with the turn that makes it upright, as the camera is mounted at info.orientation.
	private void orient(Camera.CameraInfo info) {
		// getRotation gives 0 to 3 quarter turns, so degrees is 0, 90, 180 or 270; with no
		// activity the screen counts as unrotated.
		int degrees = ba.activity == null ? 0 : ba.activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
		boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
		// Back camera at 90 with the screen turned 90: (90 - 90 + 360) % 360 = 0 for both display
		// and JPEG. Front camera at 270 with the screen at 0: the sum is 270, so the display gets
		// (360 - 270) % 360 = 90 and the JPEG 270.
		camera.setDisplayOrientation(front ? (360 - (info.orientation + degrees) % 360) % 360 : (info.orientation - degrees + 360) % 360);
		parameters.setRotation(front ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360);
	}

	public void startPreview() {
		if (camera != null)
			camera.startPreview();
	}

	public void releasePreview() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Sends all cached changes at once, then rereads them so later getters show what the device
	 * accepted.
	 */
	public void applyParameters() {
		camera.setParameters(parameters);
		parameters = camera.getParameters();
	}

	public Object getStatus() {
		return camera == null ? "closed" : "open";
	}

	/**
	 * With null values the list is returned uninitialized rather than filled.
	 */
	private static List listOf(java.util.List<String> values) {
		List l = new List();
		if (values != null)
			l.Initialize2(new java.util.ArrayList<Object>(values));
		return l;
	}

	// Without an open camera there are no effects.
	public List getEffects() {
		return listOf(parameters == null ? null : parameters.getSupportedColorEffects());
	}

	public String getCurrentEffect() {
		return parameters.getColorEffect();
	}

	public void setEffect(String effect) {
		parameters.setColorEffect(effect);
	}

	public List getFlashModes() {
		return listOf(parameters.getSupportedFlashModes());
	}

	public String getCurrentFlash() {
		return parameters.getFlashMode();
	}

	public void setFlash(String mode) {
		parameters.setFlashMode(mode);
	}

	// The exposure compensation: current, minimum, maximum.
	public float[] getExposureValues() {
		return new float[] {parameters.getExposureCompensation(), parameters.getMinExposureCompensation(), parameters.getMaxExposureCompensation()};
	}

	public _camerasize[] getPictureSizes() {
		java.util.List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
		_camerasize[] result = new _camerasize[sizes.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = sizeOf(sizes.get(i));
		return result;
	}

	public _camerasize getCurrentPictureSize() {
		return sizeOf(parameters.getPictureSize());
	}

	private static _camerasize sizeOf(Camera.Size s) {
		_camerasize c = new _camerasize();
		c.Initialize();
		c.Width = s.width;
		c.Height = s.height;
		return c;
	}

	public void setPictureSize(int width, int height) {
		parameters.setPictureSize(width, height);
	}

	public void setJpegQuality(int quality) {
		parameters.setJpegQuality(quality);
	}

	public void setThumbnailSize(int width, int height) {
		parameters.setJpegThumbnailSize(width, height);
	}

	/**
	 * Zoom above the maximum is clamped: 50 with a maximum of 30 sets 30. Without zoom support the
	 * call is ignored.
	 */
	public void setZoom(int zoom) {
		if (parameters.isZoomSupported())
			parameters.setZoom(Math.min(zoom, parameters.getMaxZoom()));
	}

	// Takes a JPEG picture and raises <event>_picturetaken(data).
	public void takePicture() {
		camera.takePicture(null, null, new Camera.PictureCallback() {
			public void onPictureTaken(byte[] data, Camera c) {
				// The bytes reach the target through a delayed call, not directly from the camera
				// callback.
				Common.CallSubDelayed2(ba, target, event + "_PictureTaken", data);
			}
		});
	}

	public void focusAndTakePicture() {
		camera.autoFocus(new Camera.AutoFocusCallback() {
			public void onAutoFocus(boolean success, Camera c) {
				// The picture is taken whether focusing succeeded or not.
				takePicture();
			}
		});
	}

	public void savePicture(byte[] data, String dir, String fileName) throws Exception {
		// Writes the bytes to dir/fileName, replacing an existing file; the stream is closed even
		// when the write throws.
		try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
			out.write(data);
		}
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Records the sender, then reports every sub as not found, so no sub of this class is
		// reached by name this way.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
