/*
 * Covers the restart path when buscar_placas loses its database file after launch. Typing "pare"
 * starts a lookup, and confirming the error dialog leads to reiniciarapp. The test then expects
 * exactly one main, started with a launcher-style intent, a finished screen and a killed process.
 */
package com.quavivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ReiniciarAppTest {
	/** buscar_placas finds no database, the user answers the error, reiniciarapp starts main once and ends the app. */
	@Test
	public void missingDatabaseRestartsTheAppOnce() throws Exception {
		AppRunner r = new AppRunner();
		buscar_placas b = (buscar_placas) r.launch(buscar_placas.class);
		// The file must exist after launch for delete to return true.
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "controle.dtx.en").delete());
		buscar_placas.mostCurrent._edtplaca.setText("pare");
		// Waits for the thread named B4A_Thread_1 to end, so the error dialog is up before it is
		// read.
		r.join("B4A_Thread_1");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		r.follow(Duration.ofMillis(900));
		// main has not started yet 900 ms after the answer.
		assertEquals(null, r.last(main.class));
		r.follow(Duration.ofSeconds(3));
		int mains = 0;
		for (Activity a : r.activities)
			if (a instanceof main) {
				mains++;
				assertEquals(new ComponentName("com.quavivo", "com.quavivo.main"), a.getIntent().getComponent());
				assertEquals(Intent.ACTION_MAIN, a.getIntent().getAction());
			}
		// Three seconds later there is exactly one main.
		assertEquals(1, mains);
		assertTrue(b.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
