// The app's HTTP service module (missing here; written from its callers): runs httpjob requests with HttpURLConnection on background threads.
package com.quavivo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class httputils2service extends Service {
	static httputils2service mostCurrent;
	/**
	 * Created once per process by the first onCreate and kept after onDestroy, so later creations
	 * reuse it.
	 */
	public static BA processBA;
	private ServiceHelper _service;

	public static Class<?> getObject() {
		return httputils2service.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.quavivo", "com.quavivo.httputils2service");
			try {
				// Runs the main module's initializeProcessGlobals by reflection before this
				// service's subs are loaded; any failure stops creation with a RuntimeException.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (httputils2service) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		// When StarterHelper.onStartCommand returns false, create and start are raised together
		// later by the wait-for-layout runnable, which then removes itself.
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				processBA.raiseEvent(null, "service_start");
			}
		}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (httputils2service) Create **");
					processBA.raiseEvent(null, "service_create");
					processBA.raiseEvent(null, "service_start");
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		// The system does not restart this service on its own after killing it.
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (httputils2service) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/** Seconds left before the longest-running request in progress reaches its timeout; 0 when none runs. */
	public static int _remainingtime = 0;
	/**
	 * Set lazily to the app's cache folder on the first submit. Each answer is stored there in a
	 * file named after its task id.
	 */
	public static String _tempfolder = "";
	/**
	 * Incremented before use, so ids start at 1 and grow by one per submitted job; httpjob treats
	 * 0 as no task.
	 */
	public static int _taskcounter = 0;
	/** Deadlines (uptime millis, the main looper's clock) of the requests in progress, by task id. */
	private static final HashMap<Integer, Long> deadlines = new HashMap<Integer, Long>();
	/**
	 * deadlines is read and changed only in runnables on BA.handler, so it needs no lock. tick
	 * re-posts itself each second while requests run; start posts it again when the first request
	 * of a new batch begins.
	 */
	private static final Runnable tick = new Runnable() {
		public void run() {
			updateRemainingTime();
			if (!deadlines.isEmpty())
				BA.handler.postDelayed(this, 1000);
		}
	};

	public static String _process_globals() throws Exception {
		_remainingtime = 0;
		_tempfolder = "";
		return "";
	}

	public static String _service_create() throws Exception {
		return "";
	}

	public static String _service_start() throws Exception {
		return "";
	}

	public static String _service_destroy() throws Exception {
		return "";
	}

	/** Queues the job's request; it starts from the main looper, so settings made right after the call still apply. */
	public static String _submitjob(final httpjob _job) throws Exception {
		if (_tempfolder.length() == 0)
			_tempfolder = BA.applicationContext.getCacheDir().getPath();
		// The id is fixed here on the caller's thread, but the job only learns it in _complete.
		final int id = ++_taskcounter;
		BA.handler.post(new Runnable() {
			public void run() {
				start(_job, id);
			}
		});
		return "";
	}

	private static void updateRemainingTime() {
		long now = SystemClock.uptimeMillis(), left = 0;
		for (long d : deadlines.values())
			left = Math.max(left, d - now);
		// Rounds up to whole seconds: 1 ms left gives 1, and 30000 ms gives 30. Passed deadlines
		// give 0, because left starts at 0.
		_remainingtime = (int) ((left + 999) / 1000);
	}

	private static void start(final httpjob job, final int id) {
		// The job's settings are copied on the main thread, and the background thread works only
		// on these copies.
		final String method = job._method, link = job._link;
		final byte[] data = job._data;
		// The same value serves as connect timeout, read timeout and the deadline used for
		// _remainingtime.
		final int timeout = job._timeout > 0 ? job._timeout : 30000;
		final Object tag = job._tag;
		final File out = new File(_tempfolder, String.valueOf(id));
		if (deadlines.isEmpty())
			BA.handler.postDelayed(tick, 1000);
		deadlines.put(id, SystemClock.uptimeMillis() + timeout);
		updateRemainingTime();
		Thread t = new Thread(new Runnable() {
			public void run() {
				final String error = request(method, link, data, timeout, tag, out);
				BA.handler.post(new Runnable() {
					public void run() {
						deadlines.remove(id);
						updateRemainingTime();
						if (deadlines.isEmpty())
							BA.handler.removeCallbacks(tick);
						// Results are stored after the deadline entry is removed, so inside
						// jobdone _remainingtime already leaves out this request.
						job._success = error == null;
						job._errormessage = error == null ? "" : error;
						try {
							job._complete(id);
						} catch (Exception e) {
							// Checked exceptions from _complete are rethrown unchecked, so they
							// surface on the main thread.
							throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
						}
					}
				});
			}
		}, "httpjob-" + id);
		// A daemon thread does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	/** Runs one request on a background thread, writing a 2xx answer to the file; returns null or the error message. */
	private static String request(String method, String link, byte[] data, int timeout, Object tag, File out) {
		HttpURLConnection c = null;
		// Lets the timeout handler tell which phase failed: before connect() it reports a failure
		// to connect, after it a read timeout.
		boolean connected = false;
		try {
			// the default proxy selection is kept: http.proxyHost/http.proxyPort route requests to a local server
			c = (HttpURLConnection) new URL(link).openConnection();
			c.setConnectTimeout(timeout);
			c.setReadTimeout(timeout);
			c.setRequestMethod(method);
			if (data != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// Sends data.length as Content-Length and streams the body without buffering it.
				c.setFixedLengthStreamingMode(data.length);
			}
			c.connect();
			connected = true;
			if (data != null) {
				OutputStream o = c.getOutputStream();
				o.write(data);
				o.close();
			}
			int code = c.getResponseCode();
			if (code < 200 || code > 299) {
				InputStream es = c.getErrorStream();
				String body = es == null ? "" : new String(readAll(es), StandardCharsets.UTF_8).trim();
				// Example: a 404 with message "Not Found" and body "missing" gives "Not
				// Found\nmissing"; with no message and an empty body it gives "HTTP 404".
				String reason = c.getResponseMessage() == null ? "HTTP " + code : c.getResponseMessage();
				return body.length() == 0 ? reason : reason + "\n" + body;
			}
			OutputStream fo = new FileOutputStream(out);
			if (tag instanceof downloadservice._jobtag) {
				// downloadservice reads the progress from its tag; a download cancelled before its stream existed has its url cleared
				downloadservice._jobtag jt = (downloadservice._jobtag) tag;
				if (jt.Data.url.length() == 0) {
					fo.close();
					return "Cancelled";
				}
				// getContentLength gives -1 when the server sends no length.
				jt.Total = c.getContentLength();
				jt.CountingStream.Initialize(fo);
				fo = jt.CountingStream.getObject();
			}
			InputStream in = c.getInputStream();
			try {
				copy(in, fo);
			} finally {
				in.close();
				fo.close();
			}
			return null;
		} catch (SocketTimeoutException e) {
			return connected ? "java.net.SocketTimeoutException: timeout" : "java.net.SocketTimeoutException: failed to connect to " + link;
		} catch (Exception e) {
			return e.toString();
		} finally {
			// Runs on every path, including the early returns for non-2xx answers and for
			// cancellation.
			if (c != null)
				c.disconnect();
		}
	}

	/** Copies the answer; the connection's read timeout ends a transfer only when no data comes for that long. */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1)
			out.write(buf, 0, n);
	}

	/**
	 * Reads the error stream to its end in memory and closes it; used only for the body of non-2xx
	 * answers.
	 */
	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			copy(in, b);
		} finally {
			in.close();
		}
		return b.toByteArray();
	}}
