/*
 * Tests the street download: the downloadruas screen starts downloadservice, which runs an httpjob
 * through httputils2service. Data comes either from AppServer, which serves a temporary folder, or
 * from serve(), a one-request socket server reached through the http proxy properties. Tests check
 * the progress label, the notification texts joined by texts(), the downloaded temp file, and that
 * the wake lock is let go after completion, failure, the service's destruction or a cancel.
 * r.await lets the download threads work while the looper advances.
 */
package com.quavivo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import anywheresoftware.b4a.keywords.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.AppServer;

/** The streets download (downloadruas through downloadservice), as config's btndownload starts it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	AppRunner r;
	AppServer server;
	File folder;

	@Before
	public void setUp() throws Exception {
		r = new AppRunner();
		// AppServer serves this folder; the download reads quavivo/logradouros.dtx inside it.
		folder = Files.createTempDirectory("srv").toFile();
		new File(folder, "quavivo").mkdirs();
	}

	@After
	public void tearDown() {
		// Only tests that started AppServer stop it.
		if (server != null)
			server.stop();
	}

	/** Opens the download screen with config's btndownload. */
	void openFromConfig() {
		r.launch(config.class);
		config.mostCurrent._btndownload.getObject().performClick();
		r.follow(Duration.ofMillis(100));
	}

	/** Opens the download screen as config's btndownload does, with Curitiba as the street suggestion's city, keeping its lifecycle at hand. */
	ActivityController<downloadruas> open() {
		r.launch(config.class);
		// Sets the suggested city before the screen is built, so labels and notices include
		// Curitiba.
		ConfigTest.q("config.dtx", "UPDATE config_sugerir SET sugerir='true', cidade='Curitiba', estado='PR'");
		// Built with Robolectric instead of r.launch so the test holds the controller and can
		// pause, stop and destroy the screen. Adding it to r.activities lets AppRunner track it.
		ActivityController<downloadruas> c = Robolectric.buildActivity(downloadruas.class).setup();
		r.activities.add(c.get());
		r.follow(Duration.ofMillis(100));
		return c;
	}

	/** Lets time pass (and the download threads run) until the label shows text containing the given text. */
	void followUntilShown(String text) {
		r.await(() -> String.valueOf(downloadruas.mostCurrent._lblprogresso.getText()).contains(text));
		// Checks again with the label as the message, so a timeout reports the text actually
		// shown.
		assertTrue(String.valueOf(downloadruas.mostCurrent._lblprogresso.getText()), String.valueOf(downloadruas.mostCurrent._lblprogresso.getText()).contains(text));
	}

	static List<Notification> notifications() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getAllNotifications();
	}

	static String texts() {
		StringBuilder b = new StringBuilder();
		for (Notification n : notifications())
			b.append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('|');
		return b.toString();
	}

	@Test
	public void downloadFromConfigCompletesAndNotifies() throws Exception {
		byte[] data = new byte[300000];
		// One nonzero byte inside 300000 makes the byte comparison catch shifted or truncated
		// data.
		data[123] = 7;
		Files.write(new File(folder, "quavivo/logradouros.dtx").toPath(), data);
		server = AppServer.start(folder);
		openFromConfig();
		followUntilShown("Baixado Logradouros de ");
		// After completion only the finished notice remains, with no ongoing one.
		assertEquals("Baixado Logradouros de |", texts());
		// The job's file in the temp folder is named after the task counter.
		assertArrayEquals(data, Files.readAllBytes(new File(httputils2service._tempfolder, String.valueOf(httputils2service._taskcounter)).toPath()));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void failingUrlReportsFailure() throws Exception {
		// With no file to serve the download fails, shows the error and posts no notice.
		server = AppServer.start(folder);
		openFromConfig();
		followUntilShown("Erro ao baixar o arquivo.");
		assertEquals("", texts());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void secureUrlIsRequestedAndItsFailureReported() throws Exception {
		r.launch(config.class);
		// An https address on a closed port makes the connection fail.
		downloadruas._url = "https://localhost:" + AppRunner.closedPort() + "/quavivo/logradouros.dtx";
		config.mostCurrent._btndownload.getObject().performClick();
		r.follow(Duration.ofMillis(100));
		followUntilShown("Erro ao baixar o arquivo.");
	}

	@Test
	public void destroyedServiceReleasesTheWakeLock() throws Exception {
		r.launch(config.class);
		// Starting the service directly takes the wake lock; only onDestroy lets it go here.
		Common.StartService(config.processBA, downloadservice.getObject());
		r.follow(Duration.ofMillis(100));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		downloadservice.mostCurrent.onDestroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	/** A server for one request that answers with parts of the given size, running pause between them; the proxy settings point at it. */
	static ServerSocket serve(final int parts, final int size, final Callable<?> pause) throws Exception {
		// Listens on the loopback address at a free port with a backlog of 1.
		final ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Thread t = new Thread(new Runnable() {
			public void run() {
				try (Socket s = ss.accept()) {
					InputStream in = s.getInputStream();
					// Reads the request until the blank line that ends the headers. n counts the
					// matched characters of \r\n\r\n, and a mismatching '\r' restarts at 1, so
					// \r\n\r\r\n\r\n still ends at 4.
					for (int b, n = 0; n < 4 && (b = in.read()) >= 0;)
						n = b == "\r\n\r\n".charAt(n) ? n + 1 : b == '\r' ? 1 : 0;
					OutputStream out = s.getOutputStream();
					// Content-Length announces parts times size bytes, and the parts follow with
					// pause run between them but not before the first.
					out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + parts * size + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
					for (int i = 0; i < parts; i++) {
						if (i > 0)
							pause.call();
						out.write(new byte[size]);
						out.flush();
					}
				} catch (Exception e) {
					// the app dropped the connection
				}
			}
		}, "server");
		t.setDaemon(true);
		t.start();
		// Plain http requests then go to this socket whatever host the URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(ss.getLocalPort()));
		return ss;
	}

	@Test
	public void aDownloadStillReceivingPastItsTimeoutCompletes() throws Exception {
		// ten parts, one each 200 ms: the transfer takes longer than the job's timeout of 1 s, but data keeps coming
		ServerSocket ss = serve(10, 10000, () -> {
			Thread.sleep(200);
			return null;
		});
		r.launch(config.class);
		httpjob j = new httpjob();
		j._initialize(config.processBA, "slow", downloadruas.getObject());
		j._settimeout(1000);
		j._download(downloadruas._url);
		// Once the job has a task id, it must have ended without error, with all 100000 bytes (10
		// parts of 10000) on disk.
		r.await(() -> j._taskid > 0);
		ss.close();
		assertEquals("", j._errormessage);
		assertTrue(j._success);
		assertEquals(100000, new File(httputils2service._tempfolder, String.valueOf(j._taskid)).length());
	}

	@Test
	public void progressThenCloseCancelsThenNextDownloadNotifies() throws Exception {
		// a server that sends half of the file, then waits
		final CountDownLatch rest = new CountDownLatch(1);
		// Two parts of 102400 bytes, so the label shows 100 KB of 200 KB. The second part waits
		// for the latch for up to 20 seconds.
		ServerSocket ss = serve(2, 102400, () -> rest.await(20, TimeUnit.SECONDS));
		ActivityController<downloadruas> c = open();
		// the timer reports the bytes so far while the ongoing notification and the wake lock are kept
		followUntilShown("Baixando Logradouros de Curitiba: 100 KB de 200 KB");
		assertEquals("Baixando Arquivo...|", texts());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Finishing and destroying the screen cancels the job. The latch is only released
		// afterwards, so the server can finish while the job is already gone.
		c.get().finish();
		c.pause().stop().destroy();
		r.follow(Duration.ofMillis(100));
		rest.countDown();
		r.await(() -> downloadservice._jobs.getSize() == 0);
		// Waits for the server thread to end before closing its socket.
		r.join("server");
		ss.close();
		// After the cancel, no jobs remain, the notices are cleared and the wake lock is let go.
		assertEquals(0, downloadservice._jobs.getSize());
		assertEquals("", texts());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// opened again, the download runs to its end and notifies
		Files.write(new File(folder, "quavivo/logradouros.dtx").toPath(), new byte[1000]);
		server = AppServer.start(folder);
		open();
		followUntilShown("Baixado Logradouros de Curitiba");
		assertEquals("Baixado Logradouros de Curitiba|", texts());
	}
}
