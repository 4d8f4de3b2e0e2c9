/*
 * Robolectric tests of the buscar_placas search screen. Each test opens the screen on state reset
 * by AppRunner, so the starter runs first and places the encrypted database. Text is set on
 * _edtplaca, the B4A_Thread_1 search threads are joined, and rows() reads the result panel. The
 * cases cover accents and case, sign and infraction codes, the text kept on leaving, and the error
 * dialog that starts reiniciarapp when the database file is gone.
 */
package com.quavivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuscarPlacasTest {
	AppRunner r;
	ActivityController<buscar_placas> c;

	@Before
	public void setUp() {
		// A new AppRunner resets the modules' static state, as in a fresh process.
		r = new AppRunner();
		// incluir's static fields outlive a test, and both feed buscar_placas, so they are
		// cleared.
		incluir._streetname = "";
		incluir._click_incluir_digitar = "";
	}

	/** Launches the screen (the starter runs first) and lets the search the resume starts finish. */
	buscar_placas open() throws Exception {
		// setup() creates, starts and resumes the screen; settle waits for the search started on
		// resume.
		c = Robolectric.buildActivity(buscar_placas.class).setup();
		settle();
		return buscar_placas.mostCurrent;
	}

	/** Waits (bounded) for the search threads, then runs what they handed to the main thread. */
	void settle() {
		r.join("B4A_Thread_1");
	}

	void type(String text) throws Exception {
		buscar_placas.mostCurrent._edtplaca.setText(text);
		settle();
	}

	/** One "type|code|description|infraction" entry a row of the result list. */
	static List<String> rows() {
		List<String> out = new ArrayList<>();
		// A scroll view not attached to any parent means no result list is shown, so there are no
		// rows.
		if (buscar_placas.mostCurrent._scvmain.getObject().getParent() == null)
			return out;
		ViewGroup list = (ViewGroup) buscar_placas.mostCurrent._scvmain.getPanel().getObject();
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) list.getChildAt(i);
			// Only five-child rows are entries; child 1 is the icon, so text comes from children
			// 0, 2, 4 and 3.
			if (row.getChildCount() == 5)
				out.add(text(row, 0) + "|" + text(row, 2) + "|" + text(row, 4) + "|" + text(row, 3));
		}
		return out;
	}

	static String text(ViewGroup row, int i) {
		return ((TextView) row.getChildAt(i)).getText().toString();
	}

	@Test
	public void searchesByWordsWithAndWithoutAccents() throws Exception {
		buscar_placas a = open();
		assertEquals(6, rows().size());
		// back from the street entry: the field gets its street name
		c.pause().stop().destroy();
		// Set before reopening, so the new instance fills _edtplaca with it.
		incluir._streetname = "parada obrigatoria";
		a = open();
		// the starter placed the encrypted database from the assets; the search decrypted it
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "controle.dtx.en").exists());
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "controle.dtx").exists());
		assertEquals("parada obrigatoria", a._edtplaca.getText());
		assertEquals(List.of("PLACA DE REGULAMENTAÇÃO|R-1|Parada obrigatória|605-02"), rows());
		ViewGroup row = (ViewGroup) ((ViewGroup) a._scvmain.getPanel().getObject()).getChildAt(0);
		assertEquals(16, ((BitmapDrawable) ((ImageView) row.getChildAt(1)).getDrawable()).getBitmap().getWidth());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		type("Dê a preferência");
		assertEquals(List.of("PLACA DE REGULAMENTAÇÃO|R-2|Dê a preferência|612-11"), rows());
		type("CURVA ACENTUADA");
		// Upper case without accents still matches; the empty last column is an entry with no
		// infraction code.
		assertEquals(List.of("PLACA DE ADVERTÊNCIA|A-1a|Curva acentuada à esquerda|"), rows());

		// leaving from the street entry stores the typed text
		incluir._click_incluir_digitar = "Rua1";
		// Calling finish before pause makes it a closing pause, which, with _click_incluir_digitar
		// set, stores the typed text in _textoplaca.
		a.finish();
		c.pause();
		assertEquals("CURVA ACENTUADA", buscar_placas._textoplaca);
	}

	@Test
	public void searchesBySignAndInfractionCode() throws Exception {
		open();
		// The text r1 lists both R-1 and R-19.
		type("r1");
		assertEquals(List.of("PLACA DE REGULAMENTAÇÃO|R-1|Parada obrigatória|605-02",
				"PLACA DE REGULAMENTAÇÃO|R-19|Velocidade máxima permitida|745-50"), rows());
		type("a");
		assertEquals(2, rows().size());
		assertTrue(rows().get(1).startsWith("PLACA DE ADVERTÊNCIA|A-18|"));
		type("554-11");
		assertEquals(List.of("PLACA DE REGULAMENTAÇÃO|R-6a|Proibido estacionar|554-11"), rows());
		type("semáforo");
		assertEquals(List.of(), rows());
	}

	@Test
	public void missingDatabaseShowsErrorAndRestarts() throws Exception {
		open();
		// Removing the encrypted copy makes the next search fail to read the data.
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "controle.dtx.en").delete());
		type("parada");
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Erro ao acessar dados. Tente reabrir ou reinstalar o aplicativo.",
				org.robolectric.Shadows.shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// follow runs the looper and builds the reiniciarapp service started by the button.
		r.follow(Duration.ofMillis(100));
		assertNotNull(r.services.stream().filter(s -> s instanceof reiniciarapp).findFirst().orElse(null));
	}
}
