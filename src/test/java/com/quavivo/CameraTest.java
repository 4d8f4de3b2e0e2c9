/*
 * Robolectric tests for the camera screen, which run it through AppRunner, click its wrapped views
 * and let the looper run for a fixed span. Each test then checks the views, the JPEG files and the
 * fotos table that the app writes under the external Quavivo/Fotos folder. DeviceCamera replaces
 * takePicture and autoFocus so that their results arrive as posts on BA.handler, and those posts
 * run only while a test follows time. phone() runs before every test and sets up one back camera
 * at 90 degrees, mounted storage and storage stats. Tests that need another device (a front
 * camera, unmounted storage) change these before calling open().
 */
package com.quavivo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.DeviceCamera.class)
public class CameraTest {
	/** The phone's camera: Robolectric's, whose sensor gives a 640x480 JPEG and whose focus completes, later on the main looper. */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		/**
		 * Builds a blank 640x480 bitmap and compresses it to JPEG at quality 90, then posts its
		 * delivery to the jpeg callback with a null camera. The shutter and raw callbacks are
		 * never called. The width of 640 checked after a capture comes from here.
		 */
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
			BA.handler.post(() -> jpeg.onPictureTaken(out.toByteArray(), null));
		}

		@Implementation
		protected void autoFocus(Camera.AutoFocusCallback cb) {
			// Posts a successful focus instead of calling back at once, so the app's focus handler
			// runs only once the test advances the looper.
			BA.handler.post(() -> cb.onAutoFocus(true, null));
		}
	}

	/**
	 * Drives activity lifecycles and time; it is rebuilt before each test.
	 */
	AppRunner r;
	/**
	 * The folder where the app writes both the pictures and its database file, under the app's
	 * external files directory.
	 */
	File fotosDir;

	@Before
	public void phone() {
		r = new AppRunner();
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		// Camera id 0 is the one that device() opens; aPhoneWithoutABackCameraGetsTheToast clears
		// this and registers a front camera instead.
		ShadowCamera.addCameraInfo(0, back);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Per the Robolectric signature this is 1000 blocks, 500 free and 500 available on the
		// external storage directory.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
		fotosDir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Quavivo/Fotos");
	}

	/**
	 * The 500 ms follow lets the layout load and the camera-opening posts finish before the
	 * instance is read.
	 */
	private camera open() {
		r.launch(camera.class);
		r.follow(Duration.ofMillis(500));
		return camera.mostCurrent;
	}

	/**
	 * Accepts either a plain View from findViewById or a B4A ViewWrapper, which it unwraps with
	 * getObject. The 300 ms follow is long enough for the posted focus and picture callbacks to
	 * run.
	 */
	private void click(Object v) {
		(v instanceof View ? (View) v : ((ViewWrapper<?>) v).getObject()).performClick();
		r.follow(Duration.ofMillis(300));
	}

	private Cursor rows(String sql) {
		// Opens the app's database file directly and read-only, so assertions see what was
		// committed rather than the activity's in-memory state.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(fotosDir, "fotos_quavivo_nao_apague_new.dat").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		return db.rawQuery(sql, null);
	}

	/** The device's parameters as the app left them (the shadow keeps one set per camera). */
	private static Camera.Parameters device() {
		// Each call opens and releases its own handle, so tests can read the latest values after
		// every click.
		Camera c = Camera.open(0);
		Camera.Parameters p = c.getParameters();
		c.release();
		return p;
	}

	@Test
	public void takesSavesAndDescribesAPhoto() {
		camera c = open();
		// A static that the camera screen reads when it inserts a row; it only has to be set
		// before the capture, and it comes back as Placa.
		fotos._placa = "ABC1D23";
		assertTrue(((ViewGroup) c._panel1.getObject()).getChildAt(0) instanceof SurfaceView);
		assertTrue(c._btntakepicture.getVisible() && c._btnfocus.getVisible() && c._btnsair.getVisible());
		// Before any click, the size label reads 320x240.
		assertEquals("QUALIDADE \n320x240", c._btnpicturesize.getText());

		// The click calls the shadowed takePicture; the posted JPEG is handled within the click's
		// follow, so the file already exists when the folder is listed.
		click(c._btntakepicture);
		String[] jpgs = fotosDir.list((d, n) -> n.endsWith(".jpg"));
		assertEquals(1, jpgs.length);
		assertTrue(jpgs[0].matches("\\d{4}\\.\\d\\d\\.\\d\\d_\\d\\d\\.\\d\\d\\.\\d\\d\\.jpg"));
		assertEquals(640, BitmapFactory.decodeFile(new File(fotosDir, jpgs[0]).getPath()).getWidth());
		// After a capture, panel2 shows the shot as its background and the note panel opens.
		// Taking another picture stays disabled until the note is saved or cancelled.
		assertTrue(c._panel2.getBackground() instanceof BitmapDrawable && c._panel2.getVisible() && c._panel3.getVisible());
		assertTrue(c._panelobs.getVisible() && c._btnsair.getEnabled() && !c._btntakepicture.getEnabled());

		Cursor k = rows("SELECT registro, Pasta, NomeArquivo, Placa, Data, Hora, Observacao, Foto FROM fotos");
		assertEquals(1, k.getCount());
		k.moveToFirst();
		// In an empty table the first registro is 1.
		assertEquals(1, k.getInt(0));
		assertEquals(fotosDir.getPath(), k.getString(1));
		assertEquals(jpgs[0], k.getString(2));
		assertEquals("ABC1D23", k.getString(3));
		assertEquals(jpgs[0].substring(0, 10).replace('.', '-'), k.getString(4));
		assertTrue(k.getString(5).matches("\\d\\d:\\d\\d:\\d\\d"));
		assertEquals("", k.getString(6));
		byte[] thumb = k.getBlob(7);
		assertEquals(80, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());

		c._edtobs.setText("Carro na faixa");
		// Saving writes the note into the row just inserted (registro 1), shows a toast, closes
		// both panels and turns the capture buttons back on.
		click(c._btnsalvar);
		assertEquals("Descrição salva para esta foto", ShadowToast.getTextOfLatestToast());
		k = rows("SELECT Observacao FROM fotos WHERE registro = 1");
		k.moveToFirst();
		assertEquals("Carro na faixa", k.getString(0));
		assertFalse(c._panelobs.getVisible() || c._panel2.getVisible());
		assertTrue(c._btntakepicture.getEnabled() && c._btnfocus.getEnabled());
	}

	@Test
	public void focusThenTakeNumbersAfterTheLastRowAndCancelOrBackLeaveNoNote() {
		fotosDir.mkdirs();
		// Creates the table with the app's full column list before launch and inserts 41 and then
		// 7 out of order. The new rows must follow the highest registro, not the last row inserted
		// or the row count.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(fotosDir, "fotos_quavivo_nao_apague_new.dat"), null);
		db.execSQL("CREATE TABLE fotos (registro DOUBLE, FotoTipo, Pasta, NomeArquivo, Placa, Marca, Modelo, Data, Hora, Rua1, Rua2, Infracao, Foto, Observacao, RegistroVeiculo, Reservado, Campo1, Campo2, Campo3, Campo4, Campo5, Campo6)");
		db.execSQL("INSERT INTO fotos (registro) VALUES (41), (7)");
		db.close();
		camera c = open();
		// a photo of an offence typed in by hand keeps the offence's date and time
		fotos._fototipo = "infracao";
		fotos._data = "2024-01-02";
		fotos._hora = "10:00:00";
		fotos._registroveiculo = 5;
		incluir._click_incluir_digitar = "Digitar";

		// A focus click also captures once the posted focus succeeds; the note panel opening shows
		// that row 42 was written.
		click(c._btnfocus);
		assertTrue(c._panelobs.getVisible());
		c._edtobs.setText("não salvar");
		// Cancel closes the panels without storing the typed text, so that row's Observacao stays
		// empty.
		click(c._btncancelar);
		assertFalse(c._panelobs.getVisible() || c._panel2.getVisible());
		assertTrue(c._btntakepicture.getEnabled());

		// The second capture writes row 43.
		click(c._btntakepicture);
		assertTrue(c._panelobs.getVisible());
		// With the note panel open, Back only closes the panel; the second Back, with no panel
		// open, finishes the activity.
		c.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		r.follow(Duration.ofMillis(100));
		assertFalse(c._panelobs.getVisible());
		assertFalse(c.isFinishing());
		c.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		r.follow(Duration.ofMillis(100));
		assertTrue(c.isFinishing());

		// Expects exactly rows 42 and 43, both with the offence's data and an empty note.
		Cursor k = rows("SELECT registro, FotoTipo, Data, Hora, RegistroVeiculo, Observacao FROM fotos WHERE registro > 41 ORDER BY registro");
		assertEquals(2, k.getCount());
		for (int n = 42; k.moveToNext(); n++) {
			assertEquals(n, k.getInt(0));
			assertEquals("infracao", k.getString(1));
			assertEquals("2024-01-02", k.getString(2));
			assertEquals("10:00:00", k.getString(3));
			assertEquals(5, k.getInt(4));
			assertEquals("", k.getString(5));
		}
	}

	@Test
	public void flashSizeAndEffectStepThroughWhatTheCameraSupports() {
		// Writes into the parameters the shadow keeps for camera 0 before launch, so the app sees
		// three supported effects with none as the current one.
		Camera.Parameters p = device();
		p.set("effect-values", "none,mono,sepia");
		p.setColorEffect("none");
		camera c = open();
		// Checks what the app set on open: JPEG quality 70, thumbnail width 80, and rotation 90,
		// which matches the back camera's orientation registered in phone().
		assertEquals(70, device().getJpegQuality());
		assertEquals(80, device().getJpegThumbnailSize().width);
		assertEquals(90, device().getInt("rotation"));
		// the flash starts in "auto", which leaves the label as it is
		assertEquals("FLASH", c._btnflash.getText());
		// The flash cycles through auto, on, off and back to auto. Only on and off set a label, so
		// after the third click the label still reads DESLIGADO.
		click(c._btnflash);
		assertEquals("FLASH\nLIGADO", c._btnflash.getText());
		assertEquals("on", device().getFlashMode());
		click(c._btnflash);
		assertEquals("FLASH\nDESLIGADO", c._btnflash.getText());
		click(c._btnflash);
		assertEquals("auto", device().getFlashMode());
		assertEquals("FLASH\nDESLIGADO", c._btnflash.getText());

		// the device's 1280x960 is not among its sizes: the label shows the first, a click moves on from the end
		click(c._btnpicturesize);
		// The first click takes the first supported size, 640x480, and applies it to the device.
		assertEquals("QUALIDADE \n640x480", c._btnpicturesize.getText());
		assertEquals(640, device().getPictureSize().width);
		click(c._btnpicturesize);
		// Two more clicks reach 320x240; the label and the device's picture size change together.
		click(c._btnpicturesize);
		assertEquals("QUALIDADE \n320x240", c._btnpicturesize.getText());
		assertEquals(320, device().getPictureSize().width);

		// The effect button has no field, so it is looked up by id. Each click moves to the next
		// of none, mono and sepia, and the third wraps from sepia back to none.
		click(c.findViewById(R.id.btneffect));
		assertEquals("mono", device().getColorEffect());
		click(c.findViewById(R.id.btneffect));
		click(c.findViewById(R.id.btneffect));
		assertEquals("none", device().getColorEffect());
		click(c._btnsair);
		assertTrue(c.isFinishing());
	}

	@Test
	public void aPhoneWithoutABackCameraGetsTheToast() {
		ShadowCamera.clearCameraInfo();
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
		// With only a front camera, opening shows the toast and hides the capture and flash
		// buttons.
		camera c = open();
		assertEquals("A câmera não pode ser iniciada ou seu dispositivo não possui uma.", ShadowToast.getTextOfLatestToast());
		assertFalse(c._btntakepicture.getVisible() || c._btnflash.getVisible());
		// With no camera, the effect button also answers with a toast instead of changing
		// anything.
		click(c.findViewById(R.id.btneffect));
		assertEquals("Efeitos não suportads.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storageThatIsNotMountedWarnsTwiceThenSaves() {
		// Unmounted storage makes a capture ask twice, first about storage and then about low
		// memory. The note panel stays hidden until both dialogs are confirmed, and after that the
		// photo is still saved as one row.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		camera c = open();
		click(c._btntakepicture);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Memória para o armazenamento esta indisponível.", shadowOf(d).getMessage().toString());
		assertFalse(c._panelobs.getVisible());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		r.follow(Duration.ofMillis(100));
		d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(d).getMessage().toString().startsWith("Seu dispositivo esta com pouca memória"));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		r.follow(Duration.ofMillis(100));
		assertTrue(c._panelobs.getVisible());
		assertEquals(1, rows("SELECT * FROM fotos").getCount());
	}
}
