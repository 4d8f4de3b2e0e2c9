/*
 * Drives the radar-infractions screen under Robolectric. Each test launches the velocidade
 * activity through an AppRunner, types a road limit and a measured speed, taps the single button
 * and reads three result labels. classify wraps one such round trip and resets the screen when a
 * result is shown, so calls can be chained on one launched screen. The tests cover the centred
 * layout, the button's text and colour cycle, the penalty bands, the tolerance that turns a
 * measured speed into a considered one, input range checks, the ad banner, and pause, resume and
 * back key handling.
 */
package com.quavivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VelocidadeTest {
	/**
	 * Replaced in setUp before each test and again inside the ad test's loop, so each launch works
	 * on its own runner.
	 */
	AppRunner r;

	@Before
	public void setUp() {
		r = new AppRunner();
	}

	/**
	 * Read on every call rather than cached, so after a relaunch, as in the ad test, the helpers
	 * reach the newest activity instance.
	 */
	static velocidade v() {
		return velocidade.mostCurrent;
	}

	/** Types the road's limit and the measured speed, taps the button; answers what the three labels show. */
	String classify(String via, String medida) {
		v()._edtvelocidadevia.setText(via);
		v()._edtvelocidademedida.setText(medida);
		v()._btnenquadramento.getObject().performClick();
		r.follow(Duration.ofMillis(50));
		String out = v()._lblconsiderada.getText() + "|" + v()._lblenquadramento.getText() + "|" + v()._lblgravidade.getText();
		// Only a shown result turns the button into CONSULTAR NOVAMENTE. Tapping again clears the
		// screen so the next call starts from empty labels. A rejected input leaves the button as
		// it was and needs no second tap.
		if (v()._btnenquadramento.getText().equals("CONSULTAR NOVAMENTE")) {
			v()._btnenquadramento.getObject().performClick();
			r.follow(Duration.ofMillis(50));
		}
		return out;
	}

	@Test
	@Config(qualifiers = "w400dp-h700dp")
	public void classifiesSpeedThenClearsOnSecondTap() {
		velocidade a = (velocidade) r.launch(velocidade.class);
		assertEquals("Quavivo - INFRAÇÕES DE RADAR", a.getTitle().toString());
		assertEquals("Conforme Resolução Nº 396/11.", v()._lblenquadramento.getText());
		View root = (View) v()._btnenquadramento.getObject().getParent();
		// Each of the six views must have its centre within 1 px of the parent's centre; the delta
		// absorbs the integer halving of odd widths.
		for (anywheresoftware.b4a.objects.ViewWrapper<?> w : new anywheresoftware.b4a.objects.ViewWrapper<?>[] {v()._edtvelocidadevia,
				v()._edtvelocidademedida, v()._btnenquadramento, v()._lblconsiderada, v()._lblenquadramento, v()._lblgravidade})
			assertEquals(root.getWidth() / 2, w.getLeft() + w.getWidth() / 2, 1);

		v()._edtvelocidadevia.setText("60");
		v()._edtvelocidademedida.setText("90");
		v()._btnenquadramento.getObject().performClick();
		// Below 108 the expected considered speed is the measured one minus 7. Here 90 − 7 = 83,
		// which is about 38% over the limit of 60, so it falls in the 20% to 50% band.
		assertEquals("VELOCIDADE CONSIDERADA: 83", v()._lblconsiderada.getText());
		assertEquals("746-30   TRANSITAR EM VELOCIDADE SUPERIOR À MÁXIMA PERMITIDA EM MAIS DE 20% ATÉ 50%", v()._lblenquadramento.getText());
		assertEquals("INFRAÇÃO GRAVE", v()._lblgravidade.getText());
		assertEquals("CONSULTAR NOVAMENTE", v()._btnenquadramento.getText());
		// Both entries stay disabled while a result is on screen.
		assertFalse(v()._edtvelocidadevia.getEnabled() || v()._edtvelocidademedida.getEnabled());
		// The test expects the button text to blink: red after 200 ms, then blue after another 200
		// ms.
		r.follow(Duration.ofMillis(200));
		assertEquals(Color.RED, v()._btnenquadramento.getTextColor());
		r.follow(Duration.ofMillis(200));
		assertEquals(Color.BLUE, v()._btnenquadramento.getTextColor());

		v()._btnenquadramento.getObject().performClick();
		r.follow(Duration.ofMillis(600));
		assertEquals("MOSTRAR ENQUADRAMENTO", v()._btnenquadramento.getText());
		assertEquals(Color.BLACK, v()._btnenquadramento.getTextColor());
		// The second tap keeps the road limit but empties the measured speed and two of the result
		// labels.
		assertEquals("60", v()._edtvelocidadevia.getText());
		assertEquals("||", v()._edtvelocidademedida.getText() + "|" + v()._lblconsiderada.getText() + "|" + v()._lblenquadramento.getText());
		assertTrue(v()._edtvelocidadevia.getEnabled() && v()._edtvelocidademedida.getEnabled());
	}

	@Test
	public void eachBandOfTheRules() {
		r.launch(velocidade.class);
		// 40 − 7 = 33 is under half of 80, which is 40, so the low-speed code applies.
		assertEquals("VELOCIDADE CONSIDERADA: 33|625-40   TRANSITAR EM VELOCIDADE INFERIOR À METADE DA MÁXIMA DA VIA, SALVO FAIXA DIREITA|INFRAÇÃO MÉDIA",
				classify("80", "40"));
		assertEquals("VELOCIDADE CONSIDERADA: 53|DENTRO DA VELOCIDADE REGULAMENTADA DA VIA|NÃO É INFRAÇÃO", classify("80", "60"));
		// exactly the limit
		assertEquals("VELOCIDADE CONSIDERADA: 60|DENTRO DA VELOCIDADE REGULAMENTADA DA VIA|NÃO É INFRAÇÃO", classify("60", "67"));
		// 79 − 7 = 72, and 72 / 60 = 1.2 is exactly 20% over, which still counts as the up-to-20%
		// band.
		assertEquals("VELOCIDADE CONSIDERADA: 72|745-50   TRANSITAR EM VELOCIDADE SUPERIOR À MÁXIMA PERMITIDA EM ATÉ 20%|INFRAÇÃO MÉDIA",
				classify("60", "79"));
		// 98 − 7 = 91, and 91 / 60 ≈ 1.52 is more than 50% over.
		assertEquals("VELOCIDADE CONSIDERADA: 91|747-10   TRANSITAR EM VELOCIDADE SUPERIOR À MÁXIMA PERMITIDA EM MAIS DE 50%|INFRAÇÃO GRAVÍSSIMA X3",
				classify("60", "98"));
	}

	@Test
	public void toleranceTable() {
		r.launch(velocidade.class);
		// The pairs bracket each step of the expected values, which match rounding 93% of the
		// measured speed from 108 up. For example, 107 − 7 = 100, 108 × 0.93 = 100.44 → 100, 150 ×
		// 0.93 = 139.5 → 140, and 350 × 0.93 = 325.5 → 326.
		int[][] cases = {{107, 100}, {108, 100}, {121, 113}, {122, 113}, {135, 126}, {136, 126}, {150, 140}, {151, 140}, {164, 153},
				{165, 153}, {178, 166}, {179, 166}, {192, 179}, {193, 179}, {194, 180}, {195, 181}, {350, 326}};
		for (int[] c : cases)
			assertEquals("measured " + c[0], "VELOCIDADE CONSIDERADA: " + c[1], classify("180", "" + c[0]).split("\\|")[0]);
	}

	@Test
	public void emptyOrOutOfRangeLeavesScreen() {
		r.launch(velocidade.class);
		// Each case is empty or one step past an edge. Together with the accepted 180 and 350 in
		// toleranceTable and 20/20 below, this pins the road limit to 20–180 and the measured
		// speed to 20–350.
		String[][] cases = {{"", "90"}, {"60", ""}, {"19", "90"}, {"181", "200"}, {"60", "19"}, {"60", "351"}};
		for (String[] c : cases) {
			// On rejection the considered and severity labels stay empty and the middle label
			// keeps its initial text.
			assertEquals(c[0] + "/" + c[1], "|Conforme Resolução Nº 396/11.|", classify(c[0], c[1]));
			assertEquals("MOSTRAR ENQUADRAMENTO", v()._btnenquadramento.getText());
		}
		assertTrue(classify("20", "20").startsWith("VELOCIDADE CONSIDERADA: 13|"));
	}

	@Test
	public void adTakesTheBottomUnlessRemovedOrSubscribed() throws Exception {
		r.launch(velocidade.class);
		View ad = v()._adview.getObject();
		View root = (View) ad.getParent();
		// The banner must reach the bottom and span the full width, and main._adviewheight must
		// record its height.
		assertEquals(root.getHeight(), ad.getBottom());
		assertEquals(root.getWidth(), ad.getWidth());
		assertEquals(ad.getHeight(), main._adviewheight);
		// Both settings are cleared before only one is set, so each pass proves that the one key
		// alone hides the ad.
		for (String key : new String[] {"VAR_REMOVE_ANUNCIOS", "VAR_ASSINATURA_MENSAL"}) {
			statemanager._setsetting(null, "VAR_REMOVE_ANUNCIOS", "false");
			statemanager._setsetting(null, "VAR_ASSINATURA_MENSAL", "false");
			statemanager._setsetting(null, key, "true");
			statemanager._savesettings(null);
			// A new runner and launch are used so the screen is built after the saved settings
			// change.
			r = new AppRunner();
			r.launch(velocidade.class);
			assertFalse(key, v()._adview.IsInitialized());
			assertEquals(0, main._adviewheight);
		}
	}

	@Test
	public void pauseKeepsTheResultAndBackCloses() {
		// Starts the flag from a known false, since static fields keep their values across tests
		// that share a class.
		main._backkeypressed = false;
		// Built directly through a controller so that pause and resume can be driven by hand.
		ActivityController<velocidade> c = Robolectric.buildActivity(velocidade.class).setup();
		r.follow(Duration.ofMillis(100));
		v()._edtvelocidadevia.setText("60");
		v()._edtvelocidademedida.setText("90");
		v()._btnenquadramento.getObject().performClick();
		c.pause();
		// Pausing alone must not set logon._loginsuccess.
		assertFalse(logon._loginsuccess);
		c.resume();
		r.follow(Duration.ofMillis(300));
		assertEquals("INFRAÇÃO GRAVE", v()._lblgravidade.getText());
		// The result and its blink timer must survive a pause and resume.
		assertTrue(velocidade.blinkTimer.getEnabled());
		c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		r.follow(Duration.ofMillis(50));
		assertTrue(c.get().isFinishing());
		c.pause();
		// Once the back key has finished the activity, the following pause is expected to set
		// logon._loginsuccess.
		assertTrue(logon._loginsuccess);
	}
}
