package games.trafficracing;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program in Robolectric, as the README's start command does: the launch screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		System.out.println(((TextView) splash.findViewById(R.id.Tiitel)).getText() + " / "
				+ ((TextView) splash.findViewById(R.id.Tiitelalus)).getText() + " / "
				+ ((TextView) splash.findViewById(R.id.splash_versioon)).getText());
	}
}
