/*
 * Runs the app under Robolectric against a local AppServer whose mensagem table each test fills.
 * It checks the chain of queries the notificacao service sends once its alarm fires, read back
 * from the B4A log, and the painelaviso screen that lists and shows messages. setUp makes a fresh
 * AppRunner and starts the server in a temporary folder, and tearDown stops it. rows inserts table
 * rows. startApp grants notifications, launches main and fires the due alarms. await waits on a
 * condition and then gives the app 100 ms more. The screen tests reach the views through
 * painelaviso.mostCurrent.
 */
package com.quavivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AppServer;
import server.Messages;

/** The notificacao service's query chain and the painelaviso screen, against the messages server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Serves the mensagem database kept in the temporary folder, which rows writes to directly.
	 */
	private AppServer server;
	private AppRunner r;

	@Before
	public void setUp() throws Exception {
		r = new AppRunner();
		server = AppServer.start(tmp.getRoot());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Rows of the server's table: numero, numero_comando, msghtml, datapostagem, titulo_notificacao, Notificacao, vibrar, som, comando. */
	private void rows(Object[]... rows) throws Exception {
		// Parameters are set by position, so each array gives all nine values in the column order
		// above.
		try (Connection c = Messages.open(tmp.getRoot());
				PreparedStatement p = c.prepareStatement("INSERT INTO mensagem VALUES (?,?,?,?,?,?,?,?,?)")) {
			for (Object[] row : rows) {
				for (int i = 0; i < row.length; i++)
					p.setObject(i + 1, row[i]);
				p.executeUpdate();
			}
		}
	}

	private static Object[] msg(int n, String date, String title) {
		// A message row: numero n, numero_comando 0, the title wrapped in a paragraph as msghtml
		// and also used as titulo_notificacao, vibrar and som 1, and an empty comando.
		return new Object[] {n, 0, "<p>" + title + "</p>", date, title, "texto " + n, 1, 1, ""};
	}

	/**
	 * The result of r.await is ignored here, unlike in PlacasVeiculosTest. A condition that is
	 * never met does not fail at this point; the assertions after it do.
	 */
	private void await(BooleanSupplier done) {
		r.await(done);
		r.follow(Duration.ofMillis(100));
	}

	/**
	 * A logged error line starts with this. chain keeps such lines whole, so the tests compare the
	 * exception text too.
	 */
	private static final String ERROR = "Notificacao/Erro no módulo de mensagens servidor: ";
	/**
	 * This prefix is cut off, so only the server's JSON answer is kept.
	 */
	private static final String RESPONSE = "Response from server: ";

	/** What notificacao logged of its chain: the server's answers and its error. */
	private static List<String> chain() {
		List<String> l = new ArrayList<String>();
		// Only entries under tag B4A, in logged order. For example "Response from server:
		// [{\"numero\":3}]" becomes "[{\"numero\":3}]".
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("B4A"))
			if (i.msg.startsWith(RESPONSE) || i.msg.startsWith(ERROR))
				l.add(i.msg.startsWith(RESPONSE) ? i.msg.substring(RESPONSE.length()) : i.msg);
		return l;
	}

	/**
	 * Reads one column of row linha=1 of config_prazo in the app's config.dtx, opened read-only.
	 * longForQuery fails when that row is missing.
	 */
	private static long config(String column) {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "config.dtx");
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
			return DatabaseUtils.longForQuery(db, "SELECT " + column + " FROM config_prazo WHERE linha=1", null);
		}
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** The app starts as the user starts it, then the host fires the alarms that are due (the starter's schedule of notificacao). */
	private void startApp() {
		// Granted before launch, as StartTest.grantNotifications does, so main does not stop at
		// its notification notice.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		r.launch(StartTest.launcher());
		ShadowAlarmManager am = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
		// Fires each scheduled alarm whose trigger time has already passed by the wall clock.
		// Alarms due later stay unfired.
		for (ShadowAlarmManager.ScheduledAlarm a : am.getScheduledAlarms())
			if (a.triggerAtTime <= System.currentTimeMillis())
				am.fireAlarm(a);
	}

	@Test
	public void newMessageChainStopsAtTheHtmlStep() throws Exception {
		// Two messages; the highest numero is 3.
		rows(msg(1, "2024-02-10 08:00:00", "Um"), msg(3, "2024-03-05 10:30:00", "Tres"));
		startApp();
		// Three answers or errors make up the chain: the count, the html, and the error.
		await(() -> chain().size() == 3);
		// the html answer carries the blank job name (as _tipomensagem), so it comes back to the count step, which finds no "numero"
		assertEquals(Arrays.asList("[{\"numero\":3}]", "[{\"msghtml\":\"<p>Tres</p>\"}]", ERROR + "For input string: \"null\""), chain());
		// The chain failed before notification 4, and msgcount stays 0.
		assertNull(notifications().getNotification(4));
		assertEquals(0L, config("msgcount"));
	}

	@Test
	public void newCommandChainStopsAtTheSoundStep() throws Exception {
		// A command row: numero 0 and numero_comando 2, with a title, a text, vibrar 1, som 0 and
		// comando "atualize=99".
		rows(new Object[] {0, 2, "", "2024-03-05 10:30:00", "Aviso", "Nova versão", 1, 0, "atualize=99"});
		startApp();
		// Eight entries: the two counts, five command fields, then the error.
		await(() -> chain().size() == 8);
		// the sound query goes out under the blank job name of _notificacao_som and its answer comes back to the count step
		assertEquals(Arrays.asList("[{\"numero\":0}]", "[{\"numero_comando\":2}]", "[{\"titulo_notificacao\":\"Aviso\"}]",
				"[{\"Notificacao\":\"Nova versão\"}]", "[{\"vibrar\":1}]", "[{\"comando\":\"atualize=99\"}]", "[{\"som\":0}]",
				ERROR + "For input string: \"null\""), chain());
		// No notification 5, and notcount is not advanced.
		assertNull(notifications().getNotification(5));
		assertEquals(0L, config("notcount"));
	}

	@Test
	public void nothingNewEndsWithoutNotification() throws Exception {
		// Zero counts on both sides, so there is nothing to fetch.
		rows(new Object[] {0, 0, "", "2024-03-05 10:30:00", "", "", 0, 0, ""});
		startApp();
		await(() -> chain().size() == 2);
		// A further second shows the chain really ends after the two counts and is not just slow.
		r.follow(Duration.ofSeconds(1));
		assertEquals(Arrays.asList("[{\"numero\":0}]", "[{\"numero_comando\":0}]"), chain());
		assertTrue(notifications().getAllNotifications().isEmpty());
	}

	/** Opens painelaviso as notification 4 does, the app having run before (config.dtx is in place). */
	private painelaviso launchPanel() throws Exception {
		// The app's own asset config.dtx is copied into the files folder. Files.copy fails if the
		// target exists, so it runs once per test.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("config.dtx")) {
			Files.copy(in, new File(RuntimeEnvironment.getApplication().getFilesDir(), "config.dtx").toPath());
		}
		return (painelaviso) r.launch(painelaviso.class);
	}

	/** Opens painelaviso on three messages and waits for the latest one. */
	private painelaviso openPanel() throws Exception {
		// The numeros increase with the date, so message 3 is the latest.
		rows(msg(1, "2024-02-10 08:00:00", "Um"), msg(2, "2024-03-01 09:15:00", "Dois"), msg(3, "2024-03-05 10:30:00", "Tres"));
		launchPanel();
		// The footer starts with "Postado" only once a message has been loaded.
		await(() -> footer().startsWith("Postado"));
		return painelaviso.mostCurrent;
	}

	private static String footer() {
		return String.valueOf(painelaviso.mostCurrent._labelrodape.getText());
	}

	private static String html() {
		// The data of the last loadDataWithBaseURL call on the message view.
		return shadowOf(painelaviso.mostCurrent._webviewmsg.getObject()).getLastLoadDataWithBaseURL().data;
	}

	private static List<String> titles() {
		ListView lv = painelaviso.mostCurrent._listviewtitulo.getObject();
		List<String> l = new ArrayList<String>();
		// Items are read in the adapter's display order.
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			l.add(String.valueOf(lv.getAdapter().getItem(i)));
		return l;
	}

	@Test
	public void screenShowsTheLatestMessage() throws Exception {
		painelaviso a = openPanel();
		assertEquals("<p>Tres</p>", html());
		assertEquals("Postado em 05/03/2024 às 10:30", footer());
		// The month list starts on "Últimas 10", and the year list's first entry is 2013.
		assertEquals("Últimas 10", a._spinnermes.getSelectedItem());
		assertEquals("2013", a._spinnerano.getObject().getItemAtPosition(0));
		assertTrue(a._btnmais.getEnabled());
		// The exit button finishes the screen.
		a._btnsair.getObject().performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void listsTitlesOfTheLastOnesOrAMonthAndOpensOne() throws Exception {
		painelaviso a = openPanel();
		// MAIS lists titles newest first.
		a._btnmais.getObject().performClick();
		await(() -> titles().size() == 3);
		assertEquals(Arrays.asList("Tres", "Dois", "Um"), titles());
		assertTrue(a._paneltitulo.getVisible());
		// Year and month are picked by position, the year's position counted from the first listed
		// year. The list narrows to the one matching message.
		a._spinnerano.getObject().setSelection(2024 - 2013);
		a._spinnermes.getObject().setSelection(1);
		await(() -> titles().equals(Arrays.asList("Um")));
		assertEquals(Arrays.asList("Um"), titles());
		// Picking an entry hides the title panel and loads that message with its own footer.
		a._listviewtitulo.getObject().performItemClick(null, 0, 0);
		await(() -> footer().contains("10/02/2024"));
		assertFalse(a._paneltitulo.getVisible());
		assertEquals("<p>Um</p>", html());
		assertEquals("Postado em 10/02/2024 às 08:00", footer());
	}

	@Test
	public void searchListsMatchesOrSaysNone() throws Exception {
		painelaviso a = openPanel();
		a.findViewById(R.id.btnpesquisar).performClick();
		assertTrue(a._panelpesquisar.getVisible());
		a._edtpesquisar.setText("dois");
		// OK hides the search panel and shows matches in the title list.
		a._btnok.getObject().performClick();
		await(() -> titles().size() > 0);
		assertEquals(Arrays.asList("Dois"), titles());
		assertTrue(a._paneltitulo.getVisible());
		assertFalse(a._panelpesquisar.getVisible());
		// the results stay until the user picks an entry; after Back, MAIS lists the last 30
		r.follow(Duration.ofMillis(500));
		assertEquals(Arrays.asList("Dois"), titles());
		// Back closes the results. The next MAIS then asks for the last 30, and the month list
		// shows that choice.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a._btnmais.getObject().performClick();
		await(() -> titles().size() == 3);
		assertEquals("Últimas 30", a._spinnermes.getSelectedItem());
		a.findViewById(R.id.btnpesquisar).performClick();
		a._edtpesquisar.setText("nada");
		// The keyboard's Done action searches like OK.
		a._edtpesquisar.getObject().onEditorAction(EditorInfo.IME_ACTION_DONE);
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		// With no match a toast says so, the list stays empty and OK is enabled again for another
		// try.
		assertEquals("Nenhum resultado encontrado.", ShadowToast.getTextOfLatestToast());
		assertTrue(titles().isEmpty());
		assertTrue(a._btnok.getEnabled());
	}

	@Test
	public void buttonsWaitUntilTheConnectionIsBack() throws Exception {
		painelaviso a = openPanel();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The active network is removed; it is kept so that it can be put back later.
		shadowOf(cm).setActiveNetworkInfo(null);
		// Selecting month position 13 starts a request while offline.
		a._spinnermes.getObject().setSelection(13);
		r.follow(Duration.ofMillis(100));
		assertEquals("Sem Conexão de internet", ShadowToast.getTextOfLatestToast());
		r.follow(Duration.ofSeconds(3));
		// While offline, MAIS stays disabled.
		assertFalse(a._btnmais.getEnabled());
		shadowOf(cm).setActiveNetworkInfo(network);
		r.follow(Duration.ofSeconds(3));
		// Within 3 s of the network returning, the screen enables its controls again by itself.
		assertTrue(a._btnmais.getEnabled());
		assertTrue(a._spinnermes.getEnabled());
	}

	@Test
	public void backClosesTheListThenTheScreen() throws Exception {
		painelaviso a = openPanel();
		a._btnmais.getObject().performClick();
		await(() -> titles().size() == 3);
		// The first Back closes only the open list; the screen stays.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		r.follow(Duration.ofMillis(100));
		assertFalse(a._paneltitulo.getVisible());
		assertFalse(a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		r.follow(Duration.ofMillis(100));
		// The second Back finishes the screen and sets main's _backkeypressed flag.
		assertTrue(a.isFinishing());
		assertTrue(main._backkeypressed);
	}

	@Test
	public void aFailedRequestSaysSo() throws Exception {
		// mensagem.db holds bytes that are not a database, so the server's request fails. The
		// screen reports a failed connection.
		Files.write(new File(tmp.getRoot(), "mensagem.db").toPath(), "not a database".getBytes());
		launchPanel();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Sem Resposta. Conexão falhou.", ShadowToast.getTextOfLatestToast());
	}
}
