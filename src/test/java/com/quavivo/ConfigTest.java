/*
 * Tests the config screen. open() launches it before each test, and some tests call it again after
 * finish() to check that settings survive in config.dtx and config_geral.dtx. q reads those files
 * directly and returns the first column of the first row, or null when there are no columns; tests
 * also pass UPDATE statements through it to seed values. days() drives the numeric dialog and
 * reports both the label and the stored prazomin, so one string shows whether a typed value was
 * accepted.
 */
package com.quavivo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.EditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
	AppRunner r;
	config c;

	@Before
	public void open() {
		r = new AppRunner();
		r.launch(config.class);
		c = config.mostCurrent;
	}

	static String q(String db, String sql) {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), db);
		try (SQLiteDatabase d = SQLiteDatabase.openDatabase(f.getPath(), null, 0); Cursor k = d.rawQuery(sql, null)) {
			k.moveToFirst();
			// Statements without result columns, such as the UPDATEs passed in by tests, return
			// null here instead of failing on getString.
			return k.getColumnCount() > 0 ? k.getString(0) : null;
		}
	}

	/**
	 * Unwraps a B4A view so both overloads click and then follow the looper for 100 ms.
	 */
	void click(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
		click(v.getObject());
	}

	void click(android.view.View v) {
		v.performClick();
		r.follow(Duration.ofMillis(100));
	}

	boolean checked(anywheresoftware.b4a.objects.CompoundButtonWrapper<?> t) {
		return t.getObject().isChecked();
	}

	@Test
	public void loadsSavesAndShowsTheSettingsAgainOnTheNextOpen() {
		// Defaults on a first open: no street suggestion gives DESATIVADA, the days are 10, and
		// all three reminder toggles are on.
		assertEquals("DESATIVADA", c._btndownload.getText());
		assertEquals("10", c._btndias.getText());
		assertTrue(checked(c._tbuttonprazo) && checked(c._tbuttonvibrar) && checked(c._tbuttonsom));
		assertTrue(c._tbuttonvibrar.getEnabled() && c._tbuttonsom.getEnabled() && c._btndias.getEnabled());

		click(c._tbuttonvibrar);
		click(c._tbuttonsom);
		// Turning the reminder off disables the vibration, sound and days controls. With the two
		// clicks before it, all three flags are stored as 'false'.
		click(c._tbuttonprazo);
		assertFalse(c._tbuttonvibrar.getEnabled() || c._tbuttonsom.getEnabled() || c._btndias.getEnabled());
		assertEquals("false/false/false", q("config.dtx", "SELECT prazo||'/'||vibrar||'/'||som FROM config_prazo"));

		// "tela ativa" keeps the screen on while set, through main's PhoneWakeState
		int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		// Each click flips the stored inatividade and the window's keep-screen-on flag together.
		click(c.findViewById(R.id.tbuttoninatividade));
		assertEquals("true", q("config_geral.dtx", "SELECT inatividade FROM config_geral"));
		assertEquals(keepOn, c.getWindow().getAttributes().flags & keepOn);
		click(c.findViewById(R.id.tbuttoninatividade));
		assertEquals("false", q("config_geral.dtx", "SELECT inatividade FROM config_geral"));
		assertEquals(0, c.getWindow().getAttributes().flags & keepOn);
		click(c.findViewById(R.id.tbuttonscroll));
		assertEquals("true", q("config_geral.dtx", "SELECT scroll FROM config_geral"));

		// Writes a suggestion before reopening; the button then shows cidade and estado joined by
		// " - ".
		q("config.dtx", "UPDATE config_sugerir SET sugerir='true', cidade='Curitiba', estado='PR'");
		c.finish();
		open();
		assertEquals("Curitiba - PR", c._btndownload.getText());
		assertFalse(checked(c._tbuttonprazo) || checked(c._tbuttonvibrar) || checked(c._tbuttonsom));
		assertFalse(c._btndias.getEnabled());
	}

	String days(String typed) {
		click(c._btndias);
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(d).getView()).setText(typed);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		r.follow(Duration.ofMillis(100));
		// Gives label and stored value joined by "/", for example "30/30" when 30 is accepted.
		return c._btndias.getText() + "/" + q("config.dtx", "SELECT prazomin FROM config_prazo");
	}

	@Test
	public void daysDialogSavesOneToThirtyAndRefusesOtherNumbers() {
		assertEquals("30/30", days("30"));
		// 31 and 0 are refused with a toast, and both the label and prazomin keep the earlier 30;
		// 1 is then accepted and survives a reopen.
		assertEquals("30/30", days("31"));
		assertEquals("Mínimo 1 e Máximo 30 dias", ShadowToast.getTextOfLatestToast());
		assertEquals("30/30", days("0"));
		assertEquals("1/1", days("1"));
		c.finish();
		open();
		assertEquals("1", c._btndias.getText());
	}

	@Test
	public void clockShowsDateTimeAndWeekdayAndOpensTheDateSettings() {
		// More than a second passes so that the label holds the current date and time.
		r.follow(Duration.ofMillis(1100));
		String[] week = {"Domingo", "Segunda", "Terça", "Quarta", "Quinta", "Sexta", "Sábado"};
		String text = c._btndatahora.getText();
		assertTrue(text, text.matches("\\d\\d/\\d\\d/\\d{4} - \\d\\d:\\d\\d:\\d\\d \\(\\p{L}+\\)"));
		Date now = new Date();
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(now), text.substring(0, 10));
		// Weekday names are indexed by DAY_OF_WEEK minus one, so Sunday (1) gives Domingo.
		assertTrue(text.endsWith("(" + week[new java.util.GregorianCalendar().get(java.util.Calendar.DAY_OF_WEEK) - 1] + ")"));
		c._btndatahora.getObject().performClick();
		// A click on the clock asks the system for its date settings screen.
		assertEquals(Settings.ACTION_DATE_SETTINGS, AppRunner.app().getNextStartedActivity().getAction());
	}

	@Test
	public void wrongKeyIsRefusedAndChangesNothing() {
		// a device has an id (Robolectric's has none, and the check reads it unguarded)
		Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		c._maskededit2.setText("0123-4567-89ab-cdef-0123-4567-89ab-cdef");
		// A key that does not match shows a dialog, leaves valor1 as 'ativo' and keeps the screen
		// open.
		click(c._btnchave);
		assertEquals("A chave não esta correta", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("ativo", q("config_geral.dtx", "SELECT valor1 FROM config_geral"));
		assertFalse(c.isFinishing());
	}

	@Test
	public void linksOpenTheirScreensAndTheBrowser() {
		// Pairs each link button with the activity it should start; r.last finds the newest
		// instance of that class.
		Object[][] links = {{c._btndownload, downloadruas.class}, {c._btnsobre, sobre.class}, {c._btntermo, termo.class}, {c._btnatualizacoes, aviso.class}};
		for (Object[] l : links) {
			click((anywheresoftware.b4a.objects.ViewWrapper<?>) l[0]);
			assertNotNull(((Class<?>) l[1]).getSimpleName(), r.last((Class<? extends Activity>) l[1]));
		}
		// The donation and social buttons start ACTION_VIEW intents for web addresses, which are
		// read from the next started activity.
		c._btndoacao.getObject().performClick();
		Intent i = AppRunner.app().getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://developer.example/app", i.getAction() + " " + i.getData());
		c._btnfacebook.getObject().performClick();
		assertTrue(AppRunner.app().getNextStartedActivity().getDataString().startsWith("https://m.facebook.com/pages/"));
	}
}
