/*
 * Tests the placasveiculos plate lookup screen against a local AppServer on a temporary folder. In
 * that folder ping.txt makes the ping succeed, and placas/<host>.csv holds each host's lookup rows
 * under HEADER. open starts the starter service, fills the screen's two static server lists,
 * launches it and waits for the ping's ONLINE toast. lookup types a plate, taps CONSULTAR and
 * waits for the button to come back. The tests cover server choice, the result page, input checks
 * and the 20 s countdown.
 */
package com.quavivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PlacasVeiculosTest {
	/**
	 * Semicolon-separated columns; each later line is one vehicle.
	 */
	static final String HEADER = "placa;marca;modelo;municipio;chassi;anoModelo\n";
	File dir;
	AppServer server;
	AppRunner r;

	@Before
	public void start() throws Exception {
		// A new folder for each test, so files from one test never reach another.
		dir = Files.createTempDirectory("placas").toFile();
		new File(dir, "placas").mkdirs();
		server = AppServer.start(dir);
		r = new AppRunner();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** One server's lookup data: placas/<host>.csv in the server's folder. */
	void data(String host, String rows) throws Exception {
		// For example, data("placas1.example", ...) writes placas/placas1.example.csv.
		Files.writeString(new File(dir, "placas/" + host + ".csv").toPath(), HEADER + rows);
	}

	/**
	 * Starts the app (its starter service), then sets the screen's server lists, blank in the code, to two
	 * placeholder hosts that the proxy settings send to the local server, and opens the screen; waits for the ping.
	 */
	void open() {
		open("http://placas1.example/");
	}

	/** As open(), with the given first base URL, the one that is pinged. */
	void open(String baseUrl1) {
		Application app = RuntimeEnvironment.getApplication();
		// The starter service runs first, and 100 ms are given for it to start.
		app.startService(new Intent(app, starter.class));
		r.follow(Duration.ofMillis(100));
		// Set before launch. Index 0 of each list is server 1 and index 1 is server 2.
		placasveiculos._baseurls = new String[] {baseUrl1, "http://placas2.example/"};
		placasveiculos._serverhosts = new String[] {"http://placas1.example", "http://placas2.example"};
		r.launch(placasveiculos.class);
		// String.valueOf turns a missing toast into "null", so the check does not fail before any
		// toast appears.
		await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("ONLINE"));
	}

	void await(BooleanSupplier done) {
		// Fails the test when r.await gives false.
		assertTrue(r.await(done));
	}

	static void type(String text) {
		// One character at a time, so the screen's input check sees each one as it is typed.
		for (char c : text.toCharArray())
			placasveiculos.mostCurrent._edtplaca.getObject().append(String.valueOf(c));
	}

	void lookup(String plate) {
		type(plate);
		placasveiculos.mostCurrent._btnconsultar.getObject().performClick();
		// The 50 ms first let the button hide, so the wait does not end on the button still
		// showing from before the tap.
		r.follow(Duration.ofMillis(50));
		await(() -> placasveiculos.mostCurrent._btnconsultar.getVisible());
	}

	static String page() {
		return shadowOf(placasveiculos.mostCurrent._webview1.getObject()).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void opensPingsServer1AndShowsTheVehicle() throws Exception {
		// With ping.txt present, server 1 answers the ping and is chosen.
		Files.writeString(new File(dir, "ping.txt").toPath(), "ok");
		data("placas1.example", "ABC1D23;FIAT;UNO;CURITIBA;4321;2015\n");
		open();
		assertEquals("SERVER 1 ONLINE", ShadowToast.getTextOfLatestToast());
		assertTrue(page().contains("Lei de Acesso à Informação"));
		Typeface font = placasveiculos.mostCurrent._edtplaca.getObject().getTypeface();
		assertEquals("inconsolatazi.otf", ((ShadowLegacyTypeface) Shadow.extract(font)).getFontDescription().getFamilyName());
		type("ABC1D23");
		placasveiculos.mostCurrent._btnconsultar.getObject().performClick();
		// Right after the tap: a toast with the plate, the waiting panel, the countdown at 20 and
		// a loaded animation.
		assertEquals("Consultando ABC1D23", ShadowToast.getTextOfLatestToast());
		assertTrue(placasveiculos.mostCurrent._panelpesquisar.getVisible());
		assertEquals("20", placasveiculos.mostCurrent._labeltime.getText());
		assertTrue(placasveiculos.mostCurrent._gifdecoder1.getFrameCount() > 0);
		await(() -> placasveiculos.mostCurrent._btnconsultar.getVisible());
		assertEquals("VEÍCULO ENCONTRADO", ShadowToast.getTextOfLatestToast());
		assertFalse(placasveiculos.mostCurrent._panelpesquisar.getVisible());
		String html = page();
		// Brand and model are joined with a slash, and the model year follows a slash.
		for (String s : new String[] {">ABC1D23<", ">FIAT/UNO<", ">CURITIBA<", ">4321<", "/2015<"})
			assertTrue(s, html.contains(s));
		// The clean button empties both the field and the page.
		placasveiculos.mostCurrent._imageviewclean.getObject().performClick();
		assertEquals("", placasveiculos.mostCurrent._edtplaca.getText());
		assertEquals("<html><body></body></html>", page());
		placasveiculos p = placasveiculos.mostCurrent;
		p.findViewById(R.id.imageviewvoltar).performClick();
		assertTrue(p.isFinishing());
	}

	@Test
	public void failedPingPicksServer2() throws Exception {
		// No ping.txt, so the ping fails and server 2 is chosen.
		data("placas1.example", "");
		data("placas2.example", "ABC1D23;VW;GOL;LONDRINA;9876;2012\n");
		open();
		assertEquals("SERVER 2 ONLINE", ShadowToast.getTextOfLatestToast());
		lookup("ABC1D23");
		assertTrue(page().contains(">VW/GOL<"));
	}

	@Test
	public void secureBaseUrlIsPingedToo() throws Exception {
		// An https base URL on a closed port fails its ping the same way, and server 2 is chosen.
		open("https://localhost:" + AppRunner.closedPort() + "/");
		assertEquals("SERVER 2 ONLINE", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void notFoundOnServer1IsAskedOfServer2() throws Exception {
		// Server 1 passes the ping but has no rows, so the plate is asked of server 2.
		Files.writeString(new File(dir, "ping.txt").toPath(), "ok");
		data("placas2.example", "ABC1D23;VW;GOL;LONDRINA;9876;2012\n");
		open();
		lookup("ABC1D23");
		assertEquals("VEÍCULO ENCONTRADO", ShadowToast.getTextOfLatestToast());
		assertTrue(page().contains(">LONDRINA<"));
	}

	@Test
	public void plateUnknownToBoth() throws Exception {
		Files.writeString(new File(dir, "ping.txt").toPath(), "ok");
		data("placas2.example", "ABC1D23;VW;GOL;LONDRINA;9876;2012\n");
		open();
		lookup("XYZ9876");
		// The plate is shown beside the not-found text.
		assertTrue(page().contains("XYZ9876</span><br><br>VEÍCULO NÃO ENCONTRADO"));
		// server 2 stays chosen; when it has no lookup either, the server itself is not found
		new File(dir, "placas/placas2.example.csv").delete();
		placasveiculos.mostCurrent._imageviewclean.getObject().performClick();
		lookup("XYZ9876");
		// Server 2 has no lookup file either, so the page says the server itself was not found.
		assertTrue(page().contains("SERVIDOR NÃO ENCONTRADO."));
	}

	@Test
	public void invalidCharacterTurnsRedAndTheServerRefusesThePlate() throws Exception {
		Files.writeString(new File(dir, "ping.txt").toPath(), "ok");
		data("placas1.example", "");
		open();
		// The dash turns the text red and raises a toast, but it stays in the field.
		type("AB-");
		assertEquals(Color.RED, placasveiculos.mostCurrent._edtplaca.getTextColor());
		assertEquals("Caracter não permitido. Use letras e números.", ShadowToast.getTextOfLatestToast());
		type("1234X");
		// Only seven characters are kept; the X after AB-1234 is dropped.
		assertEquals("AB-1234", placasveiculos.mostCurrent._edtplaca.getText());
		placasveiculos.mostCurrent._btnconsultar.getObject().performClick();
		await(() -> placasveiculos.mostCurrent._btnconsultar.getVisible());
		// The server rejects the plate's format, and the page shows it before the message.
		assertTrue(page().contains("AB-1234Formato de placa inválido!"));
	}

	@Test
	public void countdownExpiresWhenTheServerDoesNotAnswer() throws Exception {
		Files.writeString(new File(dir, "ping.txt").toPath(), "ok");
		open();
		// a proxy that takes the request and never answers
		ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		// Every request now goes to the silent socket and hangs.
		System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
		type("ABC1D23");
		placasveiculos p = placasveiculos.mostCurrent;
		p._btnconsultar.getObject().performClick();
		r.follow(Duration.ofSeconds(5));
		// After 5 s of the 20, the label reads 15.
		assertEquals("15", p._labeltime.getText());
		// away from the screen for 3 s: back, the countdown goes on from the request's remaining time
		new Instrumentation().callActivityOnPause(p);
		r.follow(Duration.ofSeconds(3));
		new Instrumentation().callActivityOnResume(p);
		r.follow(Duration.ofMillis(50));
		// On resume the label shows "--" at first. The countdown restarts from the request's
		// remaining time: 20 - 5 - 3 = 12.
		assertEquals("--", p._labeltime.getText());
		assertEquals(12, placasveiculos._countdown);
		// After 11 more seconds the label reads 1, and the panel is still up.
		r.follow(Duration.ofSeconds(11));
		assertEquals("1", p._labeltime.getText());
		assertTrue(p._panelpesquisar.getVisible());
		r.follow(Duration.ofSeconds(1));
		// At zero the screen gives up: a timeout toast, the button back and the panel hidden.
		assertEquals("TEMPO EXCEDIDO", ShadowToast.getTextOfLatestToast());
		assertTrue(placasveiculos.mostCurrent._btnconsultar.getVisible());
		assertFalse(placasveiculos.mostCurrent._panelpesquisar.getVisible());
		// a new search's request has the whole 20 s again
		p._btnconsultar.getObject().performClick();
		r.follow(Duration.ofMillis(50));
		// A new search resets httputils2service's remaining time to 20.
		assertEquals(20, httputils2service._remainingtime);
		p._imageviewclean.getObject().performClick();
		// the requests end when the proxy goes away; their late answers change nothing
		silent.close();
		// Waits until the threads named httpjob- have ended, so their late answers arrive before
		// the check.
		r.join("httpjob-");
		assertFalse(page().contains("FALHA"));
	}
}
