/*
 * Checks main's start-up paths under Robolectric. These are the normal launch into menuprincipal,
 * the ATUALIZAR action that opens the store page, a refused notification permission, the menu's
 * buttons, and restoring in-app purchases on first start. launcher and grantNotifications are
 * shared helpers, also used by MessagesTest and StartApp. BillingClientWrapper.purchases is
 * static, so noPurchases empties it after each test to keep a purchase from reaching later tests.
 */
package com.quavivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Properties;

import anywheresoftware.b4a.objects.BillingClientWrapper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * The MAIN action and LAUNCHER category on an explicit main, as a home screen sends them.
	 */
	static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), main.class);
	}

	static void grantNotifications() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
	}

	@After
	public void noPurchases() {
		BillingClientWrapper.purchases.clear();
	}

	@Test
	public void startShowsVersionAndOpensMenu() throws Exception {
		grantNotifications();
		AppRunner r = new AppRunner();
		main m = (main) r.launch(launcher());
		assertEquals("1.0", main.mostCurrent._labelversao.getText());
		assertFalse(main.mostCurrent._panelaviso.getVisible());
		// The menu opens only after a delay, within the 2 s followed below; main then finishes.
		assertNull(r.last(menuprincipal.class));
		r.follow(Duration.ofSeconds(2));
		assertNotNull(r.last(menuprincipal.class));
		assertTrue(m.isFinishing());
		assertEquals("granted", statemanager._getsetting(null, "notificacao"));
	}

	@Test
	public void atualizarOpensStorePageInsteadOfMenu() {
		grantNotifications();
		AppRunner r = new AppRunner();
		// A custom ATUALIZAR action. main opens a view intent ending in the app's package id
		// instead of the menu, and finishes.
		main m = (main) r.launch(new Intent("ATUALIZAR").setClass(RuntimeEnvironment.getApplication(), main.class));
		r.follow(Duration.ofSeconds(2));
		assertNull(r.last(menuprincipal.class));
		assertTrue(m.isFinishing());
		assertEquals(Intent.ACTION_VIEW, r.external.get(0).getAction());
		assertTrue(r.external.get(0).getDataString().endsWith("id=com.quavivo"));
	}

	@Test
	public void refusedPermissionShowsNoticeThenSavesRevoked() throws Exception {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// With notifications off, main shows its notice panel with the asset page
		// aviso_notification.html.
		shadowOf(nm).setNotificationsEnabled(false);
		AppRunner r = new AppRunner();
		main m = (main) r.launch(launcher());
		r.follow(Duration.ofSeconds(2));
		assertTrue(main.mostCurrent._panelaviso.getVisible());
		String notice = anywheresoftware.b4a.objects.streams.File.ReadString(anywheresoftware.b4a.objects.streams.File.getDirAssets(), "aviso_notification.html");
		assertEquals(notice, shadowOf(main.mostCurrent._webviewaviso1.getObject()).getLastLoadDataWithBaseURL().data);
		main.mostCurrent._imageviewaviso.getObject().performClick();
		r.follow(Duration.ofSeconds(2));
		ShadowActivity.PermissionsRequest request = shadowOf(m).getLastRequestedPermission();
		assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
		// Denying the request saves "revoked" in the settings.
		m.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
		r.follow(Duration.ofSeconds(1));
		assertEquals("revoked", statemanager._getsetting(null, "notificacao"));
		// the menu saves the settings when it pauses, so the next start doesn't ask again
		new Instrumentation().callActivityOnPause(r.last(menuprincipal.class));
		Properties saved = new Properties();
		// state.dat is read as a Properties file, key by key.
		try (FileInputStream in = new FileInputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "state.dat"))) {
			saved.load(in);
		}
		assertEquals("revoked", saved.getProperty("notificacao"));
	}

	@Test
	public void menuButtonsOpenTheScreens() {
		grantNotifications();
		AppRunner r = new AppRunner();
		r.launch(launcher());
		r.follow(Duration.ofSeconds(2));
		menuprincipal menu = r.last(menuprincipal.class);
		// the plate screen's server lists are hidden values left blank; its tests set them so
		placasveiculos._baseurls = new String[] {"http://placas1.example/", "http://placas2.example/"};
		placasveiculos._serverhosts = new String[] {"http://placas1.example", "http://placas2.example"};
		// Buttons and screens are paired by index; each tap is given 200 ms to open its screen.
		int[] buttons = {R.id.btnvelocidade, R.id.btnbuscarplacas, R.id.btnplacasveiculos, R.id.btncamera, R.id.btnconfig, R.id.btnmensagens};
		Class<?>[] screens = {velocidade.class, buscar_placas.class, placasveiculos.class, camera.class, config.class, painelaviso.class};
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			r.follow(Duration.ofMillis(200));
			assertNotNull(screens[i].getName(), r.last(screens[i].asSubclass(Activity.class)));
		}
	}

	@Test
	public void firstStartRestoresPurchasesAsNotBought() throws Exception {
		grantNotifications();
		AppRunner r = new AppRunner();
		r.launch(launcher());
		r.follow(Duration.ofSeconds(2));
		// With no purchases, both flags are saved as "false".
		assertEquals("false", statemanager._getsetting(null, "VAR_REMOVE_ANUNCIOS"));
		assertEquals("false", statemanager._getsetting(null, "VAR_ASSINATURA_MENSAL"));
		// the next start reads the flags from the saved settings
		new AppRunner().launch(launcher());
		assertEquals("false", main._var_etilometro);
	}

	@Test
	public void firstStartRestoresBoughtItem() throws Exception {
		// A purchased, acknowledged in-app item named QUAVIVO_ETILOMETRO.
		BillingClientWrapper.purchases.add(new Purchase("QUAVIVO_ETILOMETRO", "inapp", BillingClientWrapper.PurchaseWrapper.STATE_PURCHASED, 1, "t1", true));
		grantNotifications();
		AppRunner r = new AppRunner();
		r.launch(launcher());
		r.follow(Duration.ofSeconds(2));
		assertEquals("true", statemanager._getsetting(null, "VAR_ETILOMETRO"));
		assertEquals("false", statemanager._getsetting(null, "VAR_REMOVE_ANUNCIOS"));
		new AppRunner().launch(launcher());
		// The next start reads the item's flag back as "true".
		assertEquals("true", main._var_etilometro);
	}
}
