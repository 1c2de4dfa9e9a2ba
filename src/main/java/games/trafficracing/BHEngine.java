package games.trafficracing;

import android.content.Context;
import android.graphics.Bitmap;

import shooter.predator.action.sniper.tablets.graphic.Radeon4000;

/**
 * Game state shared by the screens, the renderer and the cars: settings, constants, resource ids
 * and the running values of one game, all static.
 */
public class BHEngine {

	public static Context context;

	/** Address of the privacy-policy page that SplashScreen opens. */
	public static String sPrivatePolicyUrl = "http://gamedata.example/traffic/privacy.html";
	/** Saved as the pref "bTeineMang"; when true, the game data is not downloaded again. */
	public static boolean bTeineMang = false;

	public static int TEST = 0;
	public static boolean bMiles = false;

	// Cars: index 0 is the player, 1..4 the traffic car types (half-width, half-length).
	public static float AutodeVisibilityKaugus = 50.0f;
	public static float[] autodeDX = { 0.3f, 0.3f, 0.3f, 0.3f, 0.3f };
	public static float[] autodeDZ = { 0.92f, 0.92f, 0.92f, 0.92f, 0.92f };
	public static float AutoZOrigin = 3.0f;

	public static MinuAuto minuAuto;
	public static float AutoX = 0;
	public static float AutoKiirus = 0;
	public static boolean nuppPidurAll = false;
	public static float Volume_auto_MootoriMyra = 0.3f;
	public static float Auto_MootoriMyra_VolKaiguAllavahetusel = 0.7f;

	public static int SCORE = 0;

	/** Builds the mip levels of the bound texture (see Radeon4000). */
	public static void generateMipmapsForBoundTexture(Bitmap bitmap) {
		Radeon4000.generateMipmapsForBoundTexture(bitmap);
	}
}
