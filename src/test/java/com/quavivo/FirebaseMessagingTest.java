/*
 * Tests the firebasemessaging receiver and the aviso notice screen. receive() delivers intents as
 * explicit broadcasts and lets the looper run. The static topic and analytics-event lists are
 * cleared before each test because they outlive a test. The cases cover the ATUALIZAR action,
 * which opens the store page and is recorded in r.external, a message that stops before any
 * notice, topic subscription in order, aviso showing the aviso.html file, and main's start going
 * on to the menu and the notice.
 */
package com.quavivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;

/** The push message receiver (firebasemessaging) and the notice screen (aviso). */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingTest {
	final Application app = RuntimeEnvironment.getApplication();
	AppRunner r;

	@Before
	public void setUp() {
		r = new AppRunner();
		// Both lists are static, so entries from an earlier test would otherwise show up here.
		FirebaseNotificationsService.FirebaseMessageWrapper.topics.clear();
		FirebaseAnalyticsWrapper.events.clear();
	}

	/** Hands the intent to the receiver the way Android does. */
	void receive(Intent i) {
		// setClass makes the broadcast explicit, so only this receiver gets it.
		app.sendBroadcast(i.setClass(app, firebasemessaging.class));
		r.follow(Duration.ofMillis(200));
	}

	@Test
	public void atualizarIntentOpensStorePage() {
		receive(new Intent("ATUALIZAR"));
		// r.external collects intents aimed outside the app.
		assertEquals(1, r.external.size());
		assertEquals(Intent.ACTION_VIEW, r.external.get(0).getAction());
		assertEquals("market://details?id=com.quavivo", r.external.get(0).getDataString());
		// any other action opens nothing
		receive(new Intent("OUTRA"));
		assertEquals(1, r.external.size());
	}

	@Test
	public void messageStopsAtTheBlankEventName() {
		// the stand-in raises <event>_MessageArrived; the event name the receiver gives it is blank, so
		// fm_MessageArrived is never called: no notice page, notification or analytics event
		receive(new Intent(FirebaseNotificationsService.ACTION_MESSAGE).putExtra("title", "Novidade").putExtra("body", "Texto"));
		// A non-null processBA shows that the receiver did run.
		assertNotNull(firebasemessaging.processBA);
		assertFalse(new File(app.getFilesDir(), "aviso.html").exists());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		assertTrue(FirebaseAnalyticsWrapper.events.isEmpty());
	}

	@Test
	public void subscribesToEachTopic() throws Exception {
		receive(new Intent("OUTRA"));
		// Topics are subscribed in the order given.
		firebasemessaging._subscribetotopics(new Object[] {"geral", "versao"});
		assertEquals(Arrays.asList("geral", "versao"), Arrays.asList(FirebaseNotificationsService.FirebaseMessageWrapper.topics.toArray()));
	}

	@Test
	public void avisoShowsTheNotice() throws Exception {
		// config's btnatualizacoes opens aviso; without a notice it shows nothing
		r.launch(config.class);
		config.mostCurrent._btnatualizacoes.getObject().performClick();
		r.follow(Duration.ofMillis(100));
		// Without aviso.html, the web view loads nothing.
		assertNull(shadowOf((WebView) aviso.mostCurrent._webview1.getObject()).getLastLoadDataWithBaseURL());
		String page = "<html><body>Novo aviso</body></html>";
		Files.write(new File(app.getFilesDir(), "aviso.html").toPath(), page.getBytes(StandardCharsets.UTF_8));
		config.mostCurrent._btnatualizacoes.getObject().performClick();
		r.follow(Duration.ofMillis(100));
		// With the file present, its contents are loaded as the page data.
		assertEquals(page, shadowOf((WebView) aviso.mostCurrent._webview1.getObject()).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void notificationButtonOpensTheNoticeThroughMain() throws Exception {
		String page = "<html><body>Aviso da mensagem</body></html>";
		Files.write(new File(app.getFilesDir(), "aviso.html").toPath(), page.getBytes(StandardCharsets.UTF_8));
		// Grants the notification permission through StartTest's helper before main starts.
		StartTest.grantNotifications();
		// the "TOQUE AQUI" button's intent: main with no action
		r.launch(new Intent(app, main.class));
		// Two seconds lets main's start reach the menu and then open aviso.
		r.follow(Duration.ofSeconds(2));
		assertNotNull(r.last(menuprincipal.class));
		assertEquals(page, shadowOf((WebView) r.last(aviso.class)._webview1.getObject()).getLastLoadDataWithBaseURL().data);
	}
}
