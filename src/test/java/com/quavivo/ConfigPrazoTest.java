/*
 * Tests the configprazo reminder: main's launch starts it once, and each run counts unfilled
 * cadastro rows in registros.dtx against the settings in config.dtx's config_prazo. When the count
 * is above zero it posts notification 2, and it always schedules its next run by alarm two hours
 * ahead. The helpers set the apparent hour through the default time zone, write rows straight into
 * the databases, and fire the one pending alarm. The cases show that FALSE rows aged 12, 15 or 20
 * days count, while rows aged 5 or 40 days and TRUE rows do not.
 */
package com.quavivo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The deadline reminder that the app's start runs and that then runs every two hours. */
@RunWith(RobolectricTestRunner.class)
public class ConfigPrazoTest {
	/**
	 * Kept so restoreZone can undo hour(), which replaces the time zone for the whole process.
	 */
	final TimeZone zone = TimeZone.getDefault();
	final Context app = RuntimeEnvironment.getApplication();
	AppRunner r;

	@Before
	public void process() {
		r = new AppRunner();
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Puts the device in a time zone where it is now the given hour. */
	static void hour(int h) {
		// off is the number of hours to add to UTC to reach h, wrapped into 0..23 and then shifted
		// into -11..12. For example, with UTC at 3 and h at 22, off is 19, which becomes -5, and 3
		// minus 5 wraps to 22.
		int off = ((h - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 + 24) % 24;
		TimeZone.setDefault(new SimpleTimeZone((off > 12 ? off - 24 : off) * 3600000, "T"));
	}

	/** The user's records database (written by screens outside this project): rows of state and age in days. */
	void record(String preenchido, int days) {
		sql("registros.dtx", "CREATE TABLE IF NOT EXISTS cadastro (preenchido TEXT, data TEXT)");
		// The record's age is stored as SQLite text from datetime('now', '-N days').
		sql("registros.dtx", "INSERT INTO cadastro VALUES('" + preenchido + "', datetime('now', '-" + days + " days'))");
	}

	long sql(String db, String sql) {
		// Opens or creates the file in the app's files directory on every call; try-with-resources
		// closes it afterwards.
		try (SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(new File(app.getFilesDir(), db), null)) {
			// Statements other than SELECT are executed and return 0, while a SELECT must yield
			// one number through simpleQueryForLong.
			if (!sql.startsWith("SELECT")) {
				d.execSQL(sql);
				return 0;
			}
			return d.compileStatement(sql).simpleQueryForLong();
		}
	}

	Notification notification() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
	}

	ScheduledAlarm nextRun() {
		ScheduledAlarm next = null;
		for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
			if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(configprazo.class.getName())) {
				assertNull("one pending run", next);
				next = a;
			}
		return next;
	}

	/** Lets the scheduled run come: its alarm goes off. */
	boolean run() throws Exception {
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// Cancelling first means notification() afterwards reflects only this run.
		nextRun().operation.send();
		r.follow(Duration.ofMillis(100));
		return notification() != null;
	}

	@Test
	public void appStartNotifiesOverdueRecordsOnceAndSchedulesTheNextRun() {
		hour(12);
		record("FALSE", 15);
		record("FALSE", 20);
		record("TRUE", 15);
		record("FALSE", 5);
		record("FALSE", 40);
		long before = System.currentTimeMillis();
		r.launch(main.class);
		long after = System.currentTimeMillis();

		// Exactly one configprazo instance is created by main's start.
		assertEquals(1, r.services.stream().filter(s -> s instanceof configprazo).count());
		Notification n = notification();
		assertEquals("2 infrações vencendo o prazo de entrega.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		long last = sql("config.dtx", "SELECT lastnotify FROM config_prazo WHERE linha=1");
		// lastnotify is stored in epoch milliseconds, between the times taken around the launch.
		assertTrue(last >= before && last <= after);
		long at = nextRun().getTriggerAtMs();
		// 7200000 ms is two hours after the run.
		assertTrue(at >= before + 7200000 && at <= after + 7200000);

		// Tapping the notification opens controle.
		r.launch(shadowOf(n.contentIntent).getSavedIntent());
		assertNotNull(controle.mostCurrent);
	}

	@Test
	public void notifiesOnlyWhenOnWithinHoursSixHoursAfterTheLastAndWithOverdueRecords() throws Exception {
		hour(12);
		r.launch(main.class);
		assertNull("no records database yet", notification());
		record("TRUE", 15);
		record("FALSE", 5);
		record("FALSE", 40);
		assertFalse("nothing overdue", run());
		// A run with nothing overdue posts nothing and leaves lastnotify at 0.
		assertEquals(0, sql("config.dtx", "SELECT lastnotify FROM config_prazo WHERE linha=1"));

		record("FALSE", 12);
		sql("config.dtx", "UPDATE config_prazo SET prazo='false'");
		assertFalse("switched off", run());
		sql("config.dtx", "UPDATE config_prazo SET prazo='true'");
		// At 22:00 the run stays silent; at 12:00 it may notify.
		hour(22);
		assertFalse("after 21:59", run());
		hour(12);
		long now = System.currentTimeMillis();
		// Five hours since the last notice is too soon; seven hours passes, which puts the limit
		// at six.
		sql("config.dtx", "UPDATE config_prazo SET lastnotify=" + (now - 5 * 3600000));
		assertFalse("5 hours after the last", run());
		sql("config.dtx", "UPDATE config_prazo SET lastnotify=" + (now - 7 * 3600000) + ", vibrar='false'");
		assertTrue(run());
		assertEquals("1 infração vencendo o prazo de entrega.", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// With vibrar off, the notice goes to the b4a_sl channel.
		assertEquals("without vibration", "b4a_sl", notification().getChannelId());

		// an emptied settings table gets its default row again, whose lastnotify makes the first notice wait 6 hours
		sql("config.dtx", "DELETE FROM config_prazo");
		now = System.currentTimeMillis();
		assertFalse(run());
		// The recreated row has prazomin 10, with prazo and som on.
		assertEquals(10, sql("config.dtx", "SELECT prazomin FROM config_prazo WHERE linha=1 AND prazo='true' AND som='true'"));
		assertTrue(sql("config.dtx", "SELECT lastnotify FROM config_prazo") >= now);
	}
}
