package games.trafficracing;

import android.app.Activity;

/**
 * The game screen, opened by SplashScreen.
 */
public class MainActivity extends Activity {
}
