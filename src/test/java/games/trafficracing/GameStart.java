package games.trafficracing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.GLStandIn;

/**
 * Starts the whole program in Robolectric, as the README's start command does: the launch screen,
 * Accept, the game screen. Then it plays the host's part only: it feeds GL frames on a thread as
 * the GL thread would (on the GL stand-in), runs the main looper and holds the gas down, printing
 * speed, gear, distance and score once a simulated second until the game-over dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	private static final int SECONDS = 60;
	private static final int FPS = 60;
	private volatile int frames;
	private volatile boolean running = true;

	@Test
	public void start() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		System.out.println(((TextView) splash.findViewById(R.id.Tiitel)).getText() + " / "
				+ ((TextView) splash.findViewById(R.id.Tiitelalus)).getText() + " / "
				+ ((TextView) splash.findViewById(R.id.splash_versioon)).getText());
		if (splash.findViewById(R.id.policiekraan).getVisibility() == View.VISIBLE)
			splash.findViewById(R.id.policy_accept).performClick();
		((Thread) splash.launcher).join();
		MainActivity game = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
				.setup().get();

		// The GL thread: it holds the view's renderer and calls it with a GL of its own.
		BHGameView view = (BHGameView) ((ViewGroup) game.findViewById(R.id.mang)).getChildAt(0);
		Field field = BHGameView.class.getDeclaredField("renderer");
		field.setAccessible(true);
		BHGameRenderer renderer = (BHGameRenderer) field.get(view);
		GL10 gl = GLStandIn.create();
		Thread glThread = new Thread(() -> {
			renderer.onSurfaceCreated(gl, null);
			renderer.onSurfaceChanged(gl, (int) BHEngine.ScreenWith, (int) BHEngine.Screen_Height);
			while (running) {
				renderer.onDrawFrame(gl);
				frames++;
			}
		});
		glThread.start();

		long now = SystemClock.uptimeMillis();
		game.findViewById(R.id.gaas).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int second = 1; second <= SECONDS; second++) {
			while (frames < second * FPS) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
				Thread.sleep(5);
			}
			System.out.println(String.format(Locale.US, "%3d s  %s  gear %s  %.2f km  score %d", second,
					BHEngine.sSpidonait, BHEngine.sSpidoKaik, BHEngine.Distance, BHEngine.SCORE));
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("Game over: "
						+ ((TextView) dialog.findViewById(R.id.tulemus)).getText());
				break;
			}
		}
		running = false;
		glThread.join();
	}
}
