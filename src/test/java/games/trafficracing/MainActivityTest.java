/*
 * Opens MainActivity from the intent SplashScreen starts, then drives it by touch, sensor events,
 * static BHEngine fields and lifecycle calls. Setup adds an accelerometer, clears BHEngine's
 * dialog and new-game flags, deletes the score table and stores the policy as accepted before
 * building the splash. The gameOver helper raises the end dialog by setting engine fields and
 * idling the main looper; the table tests then save a name and read the file back. The last test
 * checks that pause, resume and destroy reach music, the sensor listener and the sound pool.
 */
package games.trafficracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import shooter.predator.action.sniper.tablets.graphic.Settingud;

/** MainActivity as SplashScreen opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ShadowSensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void openFromSplash() throws Exception {
		sensors = shadowOf((SensorManager) app.getSystemService(SensorManager.class));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Added before the activity is built, so the activity can register a listener for this
		// sensor.
		sensors.addSensor(accelerometer);
		// Cleared so each test starts with no dialog pending or shown and no new game flagged.
		BHEngine.bKasViskaDialogEtte = BHEngine.DialogKaivitatud = BHEngine.bUusMang = false;
		app.deleteFile(MainActivity.EDETABEL);
		// With the policy stored the splash skips its policy screen and goes straight to its
		// launcher thread.
		Settingud.SetPrefBoolean("bPolicy", true, app);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		((Thread) splash.launcher).join(5000);
		Intent intent = shadowOf(splash).getNextStartedActivity();
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
	}

	private void touch(int id, int action) {
		// Down time and event time are both now, at position 10,10 with no meta state.
		activity.findViewById(id).dispatchTouchEvent(
				MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
	}

	@Test
	public void pedalsAndTilt() {
		touch(R.id.gaas, MotionEvent.ACTION_DOWN);
		assertTrue(BHEngine.nuppGaasAll);
		touch(R.id.gaas, MotionEvent.ACTION_UP);
		assertFalse(BHEngine.nuppGaasAll);
		touch(R.id.pidur, MotionEvent.ACTION_DOWN);
		assertTrue(BHEngine.nuppPidurAll);
		touch(R.id.pidur, MotionEvent.ACTION_UP);
		assertFalse(BHEngine.nuppPidurAll);

		BHEngine.SensorOrigin = 0.5f;
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 2.5f, 9 }).build());
		// The expected 2.0 is the y reading 2.5 less the origin 0.5.
		assertEquals(2.0f, BHEngine.SensorKalle, 0.001f);
	}

	private AlertDialog gameOver(int score, float distance) {
		BHEngine.SCORE = score;
		BHEngine.Distance = distance;
		BHEngine.bKasViskaDialogEtte = true;
		// Idling the main looper for 250 ms gives the activity time to act on the flag and show
		// its dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(BHEngine.DialogKaivitatud && BHEngine.bMangLopetada);
		return dialog;
	}

	private String savedTable() throws Exception {
		try (FileInputStream in = app.openFileInput(MainActivity.EDETABEL)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void gameOverListsScoresSavesTheNameAndStartsANewGame() throws Exception {
		// Seeds the table with one complete row of five semicolon-separated fields.
		try (FileOutputStream out = app.openFileOutput(MainActivity.EDETABEL, 0)) {
			out.write("v;Bob;30;01.01.2026 10:00;2.0\n".getBytes(StandardCharsets.UTF_8));
		}
		AlertDialog dialog = gameOver(12, 1.54f);
		// One finished game must raise the sessioncountvoti count to 1.
		assertEquals("Reklaam counts the game", 1, Settingud.GetPrefInt("sessioncountvoti", app));
		assertEquals(1, ((ListView) dialog.findViewById(R.id.edetabel)).getAdapter().getCount());
		((EditText) dialog.findViewById(R.id.nimi)).setText("Ann");
		dialog.findViewById(R.id.salvesta).performClick();

		String[] rows = savedTable().split("\n");
		assertEquals("v;Bob;30;01.01.2026 10:00;2.0", rows[0]);
		// Distance 1.54 is stored with one decimal, as 1.5, after name Ann and score 12.
		assertTrue(rows[1], rows[1].startsWith("v;Ann;12;") && rows[1].endsWith(";1.5"));
		// From the fifth character on, the row must contain no hyphen, so the date field is
		// written without one.
		assertFalse(rows[1].substring(4).contains("-"));
		assertFalse(dialog.isShowing());
		assertTrue(BHEngine.bUusMang);
		assertFalse(BHEngine.DialogKaivitatud);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		// Idling again must not raise another dialog while the new game is only flagged.
		assertEquals("no second dialog before the new game", dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void shortLinesAreSkippedAndAHyphenatedNameKeepsItsRecord() throws Exception {
		try (FileOutputStream out = app.openFileOutput(MainActivity.EDETABEL, 0)) {
			// The Eve line has three fields; the list still shows one entry and the saved file
			// starts with Bob, so the short line is dropped.
			out.write("v;Eve;7\nv;Bob;30;01.01.2026 10:00;2.0\n".getBytes(StandardCharsets.UTF_8));
		}
		AlertDialog dialog = gameOver(12, 1.54f);
		assertEquals(1, ((ListView) dialog.findViewById(R.id.edetabel)).getAdapter().getCount());
		((EditText) dialog.findViewById(R.id.nimi)).setText("Jean-Luc");
		dialog.findViewById(R.id.salvesta).performClick();

		String[] rows = savedTable().split("\n");
		assertEquals("v;Bob;30;01.01.2026 10:00;2.0", rows[0]);
		// The dot accepts any character where the hyphen stood, while the row must still hold
		// exactly five fields ending in 1.5.
		assertTrue(rows[1], rows[1].matches("v;Jean.Luc;12;[^;]+;1\\.5"));
	}

	@Test
	public void emptyNameIsSavedAsAnonymous() throws Exception {
		AlertDialog dialog = gameOver(3, 0.2f);
		dialog.findViewById(R.id.salvesta).performClick();
		assertTrue(savedTable(), savedTable().startsWith("v;" + activity.getString(R.string.anonym) + ";3;"));
		assertTrue(BHEngine.bUusMang);
	}

	@Test
	public void pauseAndResumeReachMusicSensorAndSounds() {
		MediaPlayer[] music = new MediaPlayer[1];
		// Every media source reports a 1000 ms duration and no preparation delay, so players can
		// prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Keeps the player Muusika creates so its state can be checked across pause, resume and
		// destroy.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = player);
		Muusika.setMusicOptions(app, false, 1, 1, R.raw.soiduajal);
		Muusika.Play();
		controller.pause();
		assertFalse(music[0].isPlaying());
		assertFalse(sensors.hasListener(activity));
		controller.resume();
		assertTrue(music[0].isPlaying());
		assertTrue(sensors.hasListener(activity));

		int[] heli = { BHEngine.HELI_CRASH_ID, BHEngine.HELI_CRASHSHORT_ID, BHEngine.HELI_METALLIKOLKS_ID,
				BHEngine.HELI_SOIDUMYRA_ID, BHEngine.HELI_SOIDUMYRA_KAJA_ID, BHEngine.HELI_KOPTERMOOTOR_ID,
				BHEngine.HELI_KETS, BHEngine.HELI_VASTUTULEVAMYRA_ID, BHEngine.HELI_SYYDE_ID };
		for (int n : heli)
			Heli.playSound(app, n, 1f);
		// Each of the nine ids is played once, and every one is expected to play the same
		// sound_placeholder resource.
		assertEquals(heli.length, shadowOf(Heli.soundPool).getResourcePlaybacks(R.raw.sound_placeholder).size());

		controller.pause().stop().destroy();
		assertFalse(music[0].isPlaying());
	}
}
