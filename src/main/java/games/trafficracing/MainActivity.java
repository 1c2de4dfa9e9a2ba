/*
 * Runs the race screen around BHEngine's static state. onCreate stores the context and screen size
 * there, loads the sounds and puts the GL view into the layout. onResume and onPause start and
 * stop the view, sounds, music, tilt listener and game-over watcher together. The pedal listener
 * and onSensorChanged write BHEngine's volatile control fields for the renderer to read.
 * watchGameOver polls the renderer's request for a dialog, and saving a name in that dialog sets
 * bUusMang to ask for the next race.
 */
package games.trafficracing;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The game screen, opened by SplashScreen: the GL view with the gas and brake pedals over it,
 * steering by tilt, the sounds and the music, and the game-over dialog with the high scores.
 */
public class MainActivity extends Activity implements SensorEventListener {
	/** The high-score table in the app's files. */
	static final String EDETABEL = "edetabel.txt";

	private BHGameView gameView;
	private SensorManager sensorManager;
	private Reklaam reklaam;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/** The renderer asks for the game-over dialog through BHEngine; this looks every 200 ms. */
	private final Runnable watchGameOver = new Runnable() {
		@Override
		public void run() {
			// All three flags matter: DialogKaivitatud blocks a second dialog while one is open,
			// and bUusMang blocks one between saving and the renderer's reset, while
			// bKasViskaDialogEtte may still be set.
			if (BHEngine.bKasViskaDialogEtte && !BHEngine.DialogKaivitatud && !BHEngine.bUusMang)
				showGameOver();
			// Reposts itself, so it keeps polling until onPause removes it; onResume posts it
			// again.
			handler.postDelayed(this, 200);
		}
	};

	/** Held down, a pedal is pressed; let go, it is released. */
	private final View.OnTouchListener pedal = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getActionMasked();
			// Only UP and CANCEL release; a move or another finger's down or up still counts as
			// pressed.
			boolean pressed = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
			// One listener serves both pedals, so any view other than the gas button is taken for
			// the brake.
			if (v.getId() == R.id.gaas)
				BHEngine.nuppGaasAll = pressed;
			else
				BHEngine.nuppPidurAll = pressed;
			// Returning false leaves the event unconsumed.
			return false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The renderer reads these when its surface is made.
		BHEngine.context = getApplicationContext();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		BHEngine.ScreenWith = dm.widthPixels;
		BHEngine.Screen_Height = dm.heightPixels;

		// Each sound id is registered under its own number, all with the same raw resource;
		// initSounds is given the count first.
		int[] heli = { BHEngine.HELI_CRASH_ID, BHEngine.HELI_CRASHSHORT_ID, BHEngine.HELI_METALLIKOLKS_ID,
				BHEngine.HELI_SOIDUMYRA_ID, BHEngine.HELI_SOIDUMYRA_KAJA_ID, BHEngine.HELI_KOPTERMOOTOR_ID,
				BHEngine.HELI_KETS, BHEngine.HELI_VASTUTULEVAMYRA_ID, BHEngine.HELI_SYYDE_ID };
		Heli.initSounds(this, heli.length);
		for (int n : heli)
			Heli.addSoundtoMap(this, R.raw.sound_placeholder, n);

		reklaam = new Reklaam();
		reklaam.LoeSettingud();

		setContentView(R.layout.main);
		gameView = new BHGameView(this);
		((FrameLayout) findViewById(R.id.mang)).addView(gameView, 0);
		findViewById(R.id.gaas).setOnTouchListener(pedal);
		findViewById(R.id.pidur).setOnTouchListener(pedal);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameView.onResume();
		Heli.Jatka();
		// Music comes back only if Muusika reports it running and music is not switched off.
		if (Muusika.isRunning && !BHEngine.bNoMusic)
			Muusika.Play();
		Sensor tilt = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer no listener is registered and SensorKalle keeps its last value.
		if (tilt != null)
			sensorManager.registerListener(this, tilt, SensorManager.SENSOR_DELAY_GAME);
		handler.post(watchGameOver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameView.onPause();
		Heli.Paus();
		Muusika.doPause();
		sensorManager.unregisterListener(this);
		// Removing the watcher stops a dialog from opening while the screen is paused.
		handler.removeCallbacks(watchGameOver);
	}

	@Override
	protected void onDestroy() {
		Heli.Lopeta();
		Muusika.Stop();
		super.onDestroy();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Tilt is the second accelerometer value less SensorOrigin; a reading of 2.5 with origin
		// 0.5 gives 2.0.
		BHEngine.SensorKalle = event.values[1] - BHEngine.SensorOrigin;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** Stops the clock and asks for a name; saving it starts the next game. */
	private void showGameOver() {
		// Set at once, so the watcher's next run 200 ms later does not open a second dialog.
		BHEngine.DialogKaivitatud = true;
		BHEngine.bMangLopetada = true;
		reklaam.addSessioncount();
		reklaam.SaveSettings();

		// Score and distance are captured now, so the dialog and the saved record show the
		// game-over values; Locale.US makes 1.53 km read "1.5".
		final int score = BHEngine.SCORE;
		final String distance = String.format(Locale.US, "%.1f", BHEngine.Distance);
		final HighScores hs = new HighScores(this, EDETABEL);
		View view = getLayoutInflater().inflate(R.layout.gameover, null);
		((TextView) view.findViewById(R.id.tulemus)).setText(getString(R.string.result, score, distance));
		((ListView) view.findViewById(R.id.edetabel)).setAdapter(new MyPerformanceArrayAdapter(this, hs.getScorelist()));
		final EditText nimi = (EditText) view.findViewById(R.id.nimi);
		// Not cancelable: the save button is the only way out, so each ended game writes a record
		// and asks for a new race.
		final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).show();
		view.findViewById(R.id.salvesta).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = nimi.getText().toString().trim();
				// An empty or all-blank name is saved as the anonym string.
				if (name.isEmpty())
					name = getString(R.string.anonym);
				// The table splits its records on '-', so the date has none.
				String date = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(new Date());
				// The record is added and the list sorted before the file is written.
				hs.addRecord(name, String.valueOf(score), date, distance);
				hs.Sort();
				hs.saveEdetabel(MainActivity.this, EDETABEL);
				dialog.dismiss();
				// Cleared before bUusMang is set; the watcher's bUusMang check keeps the dialog
				// closed until the renderer starts the new race.
				BHEngine.DialogKaivitatud = false;
				BHEngine.bUusMang = true;
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The bars can reappear after a dialog or another window, so each regained focus hides
		// them again.
		if (hasFocus)
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
	}
}
