package games.trafficracing;

import android.content.Context;

import shooter.predator.action.sniper.tablets.graphic.BH3DObject;
import shooter.predator.action.sniper.tablets.graphic.BHRuutDynamic;
import shooter.predator.action.sniper.tablets.graphic.TSAknad;

/**
 * Game state shared by the screens, the renderer and the cars: settings, constants, resource ids
 * and the running values of one game, all static. The renderer runs on the GL thread and the
 * screens on the UI thread; the flags they hand each other are volatile.
 */
public class BHEngine {

	public static Context context;
	public static Conf conf;

	/** Address of the privacy-policy page that SplashScreen opens. */
	public static String sPrivatePolicyUrl = "http://gamedata.example/traffic/privacy.html";
	/** Saved as the pref "bTeineMang"; when true, the game data is not downloaded again. */
	public static boolean bTeineMang = false;

	// ---- Settings ----
	/** Debug mode; 0 is normal play, and it must differ from every TEST* code below. */
	public static int TEST = 0;
	public static int TESTFOG = 1;
	public static int TESTKOLKS = 2;
	public static int TESTPEALTVAADE = 3;
	public static int TESTPIDURAJAD = 4;
	public static int NORMALTEST = 5;
	/** The narrow two-lane road instead of the four-lane one. */
	public static boolean bYherealineValik = false;
	public static boolean bYherealine = false;
	public static boolean bCockpit = false;
	public static boolean bMiles = false;
	public static boolean bNoMusic = false;
	public static boolean bUusRool = true;
	public static boolean bVasakPoolneLiiklus = false;
	/** Hands on the steering wheel. */
	public static boolean bkasiUus = true;

	// ---- Controls (written by the game screen) ----
	public static volatile boolean nuppGaasAll = false;
	public static volatile boolean nuppPidurAll = false;
	public static boolean nuppPidurAllJustOli = false;
	/** Tilt to the side; 0 steers straight. */
	public static volatile float SensorKalle = 0;
	public static float SensorOrigin = 0;
	public static float SensorConst = 0.1f;
	public static float SensorConstOld = 20.0f;

	// ---- Game flow (the renderer and the game screen hand these on) ----
	public static volatile boolean bKasViskaDialogEtte = false;
	public static volatile boolean DialogKaivitatud = false;
	public static volatile boolean bMangLopetada = false;
	public static volatile boolean bUusMang = false;
	public static volatile boolean binter_EES = false;
	public static boolean binter_naidatud = false;
	public static boolean bKasTehaUnlock = false;
	public static int iTimeForGameOver;
	/** Slow ticks (about 5.5 a second) from a crash to the game-over dialog. */
	public static int iTimeForGameOverMax = 15;

	// ---- Countdown ----
	public static int ClockAlgus;
	public static int ClockAlgusMax = 5;
	public static int ClockAlgusSekundid;
	/** The countdown status starts here and runs down through "3", "2", "1" to "GO". */
	public static int ClockAlgusSekundidMax = 5;
	public static int ClockStatusTagurpidi;
	public static int ClockAlgusDisplayStatus;
	public static String sClockTeade = "";
	public static volatile boolean bAlgus = true;

	// ---- Score and the speedometer texts ----
	public static volatile int SCORE = 0;
	public static float FSCORE = 0;
	public static float OppositeSCORE = 0;
	public static int iOppositeBonus = 0;
	public static int iCloseUps = 0;
	public static int iOverTakesClock;
	public static int iPunkteParemale;
	public static int iPunkteRightUpdateda;
	public static int iSpidokasRohelineCounter = 0;
	public static boolean bOppositeLine = false;
	public static boolean bNaidikudNaha = false;
	public static boolean bSpidokasUpdatetida = false;
	public static String sSpidonait = "";
	public static String sSpidoTahokas = "";
	public static String sSpidoKaik = "";
	public static String skood = "";
	public static String skaadrisagedus = "";
	public static int iInfoHoivatudSekonds;
	public static int iInfoToast;
	public static String sInfoToastTxt = "";
	public static boolean bMissionInformeeriToastiga = false;
	public static String sMissionInformeeriTxt = "";
	public static int iMuutusCounter;

	// ---- The player's car ----
	/** Speed; times 1000 it is km/h. */
	public static volatile float AutoKiirus = 0;
	public static float AutoKiirusAlg = 0;
	public static float AutoX = 0;
	public static float AutoZ = 0;
	public static float AutoY = 0.1f;
	public static float AutoZOrigin = 3.0f;
	public static float AutoXSamm = 0;
	public static float AutodXKylgSamm = 0;
	public static float XSammInerts = 0;
	public static float AutoKaldeNurk = 0;
	public static float AutoNurkVert = 0;
	public static float AutoRattaNurk = 0;
	public static float AutoMass = 1.0f;
	/** Closing speed below which a hit from behind is only a bump. */
	public static float AutoTagantOtsaCrashTalutav = 0.05f;
	public static float AutoKaldeConst = 10.0f;
	public static float AutoMaxKaldeSamm = 0.04f;
	public static float AutonurkVertMax = 2.0f;
	public static float AutoNurkVertStabilSamm = 0.05f;
	/** Distance driven, in km. */
	public static volatile float Distance = 0;
	public static float DistanceKaik;
	public static float DistanceMaastikNext;
	public static float DistanceMaastikNextSamm;
	public static float DistanceOpposite;
	public static float distanceNext;
	public static int iAlgDistanceautodeta = 0;
	public static int iKaik;
	public static float fKaik;
	public static boolean bKaik = false;

	// ---- Traffic ----
	public static Auto[] autod;
	public static int autosid;
	public static int autosidMax;
	public static int autosidPraegu;
	public static int iMoodasoitjaid = 0;
	public static int iMoodasoitjaidMax;
	public static int iVasak;
	public static int iParem;
	public static int iVoimendi2R;
	public static int iVoimendi4R;
	public static float AutodeZPikivaheMin = 4.0f;
	public static float AutodeZMaximum = 80.0f;
	public static float AutodeVisibilityKaugus = 50.0f;
	/** Lane centres. */
	public static float[] autodeX = { -1.4f, -0.58f, 0.58f, 1.35f, 0 };
	/** Half-width and half-length by car type: 0 is the player, 1..4 the traffic cars. */
	public static float[] autodeDX = { 0.3f, 0.3f, 0.3f, 0.3f, 0.3f };
	public static float[] autodeDZ = { 0.92f, 0.92f, 0.92f, 0.92f, 0.92f };
	public static float autodeSuurendi = 1.0f;
	public static String[] autonimi = { "player", "car1", "car2", "car3", "car4" };

	// ---- Camera ----
	public static float x = 0;
	public static float y = 0;
	public static float z = 0;
	public static float lx = 0;
	public static float lz = -1;
	public static float CAM_LookatX_Running;
	public static float CameraKorgus = 0;
	public static float kaamera_korgus = 0;
	public static float kaamera_korgus_TRANSLATES = 0;
	public static float kaamera_nurk = 6.24f;
	public static float Kaamera_KORGUS_COCKP = 0;
	public static float[] kaamera_Xnihe = { 0 };
	public static float[] kaamera_Znihe = { 0 };
	public static float[] KaameraYnurgad = { 0 };
	public static float Kaamera_YNurk = 0;
	public static float Kaamera_KaldeZNurk = 0;
	public static float Kaamera_NurkVert = 0;
	public static float Kaamera_YNurkSamm = 1.0f;
	public static float Kaamera_YNurkSammVaike = 0.1f;
	public static float Kaamera_KaldeNurkSamm = 0.2f;
	public static float Kaamera_NurkVertSamm = 0.05f;
	public static float proovx = 0;
	public static float proovy = 0;
	public static float kasivdx = 0;
	public static float kasivdy = 0;
	public static float kasivdz = 0;
	public static float kasipdx = 0;
	public static float kasipdy = 0;
	public static float kasipdz = 0;

	// ---- The track: three road segments of dzPikkus scroll towards the car ----
	public static float[] dz = new float[3];
	public static int[] dzPuuID = new int[3];
	public static int dzLen = 3;
	public static float dzPikkus = 40;
	public static float dzDistance;
	public static int dzMaxI;
	public static float dzViimaneElement = 0;
	public static int iObjektiOsuti = 0;
	public static int iAarOsuti = 0;
	public static int iOsutiLiitja = 0;
	/** One lap of the track, in km; then the posts start again. */
	public static int iOsutiLiitjaSamm = 2;
	/** Posts in km, and the object (puulehed index) that comes after each: trees 0..2, posts 12 and 13, a tunnel 3 that ends at 4. */
	public static float[] fObjektikmpostid = { 0.1f, 0.3f, 0.5f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.4f, 2.0f };
	public static int[] dzObjekt = { 0, 1, 12, 2, 3, 3, 3, 4, 13, 0 };
	public static boolean[] dzUdu = { false, false, false, true, false, false, false, false, true, false };
	/** Grass strip for each object. */
	public static int[] dzMuruTolge = { 0, 1, 2, 3, 3, 4, 5, 6, 7, 8, 9, 10, 0, 1, 2, 3, 4, 5, 6, 7, 8 };
	/** Posts in km where the walls change; the first is below 0 so the pointer starts at 1. */
	public static float[] iAarNext = { -1.0f, 0.8f, 1.1f, 2.0f };
	/** Walls for the own side (01) and the oncoming side (23): barriers at -1.6 and 1.6, and the tunnel's middle wall. */
	public static float[] xAaredPSuund01 = { -1.6f, -1.6f, -1.6f, -1.6f };
	public static float[] xAaredVSuund01 = { 1.6f, 1.6f, -0.3f, 1.6f };
	public static float[] xAaredPSuund23 = { -1.6f, -1.6f, 0.3f, -1.6f };
	public static float[] xAaredVSuund23 = { 1.6f, 1.6f, 1.6f, 1.6f };
	public static boolean bTunnel = false;
	public static int iPuud;
	public static float[] MaedZOrig = { 60, 120, 180, 240, 300, 360, 420, 480, 540, 600 };
	public static float[] MaedZ = new float[10];
	public static float[] MaedY = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	public static boolean[] PILVB = { true, false, true, false, true, false, true, false, true, false };
	public static float[] PILVX = { -20, 0, 20, 0, -15, 0, 15, 0, -10, 0 };
	public static int iTaevasSky = 0;
	public static int iTaevasSkyMax;

	// ---- Fog ----
	public static float dzUdusus;
	public static float dzUdususMin = 0.02f;
	public static float dzUdususMax = 0.12f;
	public static float dzUdususSamm = 0.02f;
	public static float fUdususAjutine;
	public static float fUdususSamm;
	public static int iSammeTehaUdusus = 0;
	public static int iSammeTehaUdususMax = 50;
	public static boolean bLastUdusus = false;

	// ---- Sound numbers (Heli) and the streams that play them ----
	public static int HELI_CRASH_ID = 1;
	public static int HELI_CRASHSHORT_ID = 2;
	public static int HELI_METALLIKOLKS_ID = 3;
	public static int HELI_SOIDUMYRA_ID = 4;
	public static int HELI_SOIDUMYRA_KAJA_ID = 5;
	public static int HELI_KOPTERMOOTOR_ID = 6;
	public static int HELI_KETS = 7;
	public static int HELI_KETS_ID = HELI_KETS;
	public static int HELI_VASTUTULEVAMYRA_ID = 8;
	public static int HELI_SYYDE_ID = 9;
	public static int HELI_MOOTOR_KAIB = 0;
	public static int AUTO_HELIRIDA = 0;
	public static int Auto_SOIDUMYRA_HELIRIDA = 0;
	public static int Auto_SOIDUMYRA_KAJA_HELIRIDA = 0;
	public static int KETSI_HELIRIDA = 0;
	public static float vol = 0.1f;
	public static float Volume_auto_MootoriMyra = 0.3f;
	public static float Auto_Myra_MinVolume = 0.2f;
	public static float Auto_Myra_MaxVolume = 1.0f;
	public static float Auto_MootoriMyra_VolMin = 0.3f;
	public static float Auto_MootoriMyra_VolKaiguAllavahetusel = 0.7f;
	public static float Volume_Samm_Kovemaks = 0.05f;
	public static float Volume_Samm_Vaiksemaks = 0.02f;

	// ---- Screen and the layout values onSurfaceChanged works out ----
	public static float ScreenWith = 800;
	public static float Screen_Height = 480;
	public static int Viewport_KORGUS;
	public static int Viewport_LAIUS;
	public static boolean Portrait;
	public static float n, ny, nScaler;
	public static float niJagaja = 1;
	public static float xTouch_Turn_Kiirus = 4;
	public static float PLAYER_POORA_DELTAX_KORDAJA;
	public static float JoystickCalculatedScaler = 1;
	public static float JoystickLeft_dX_Base = 0, JoystickLeft_dY_Baas = 0;
	public static float JoystickLeft_dX, JoystickLeft_dY, JoystickFire_dX, JoystickFire_dY;
	public static float JoystickLeft_dXCalculated, JoystickLeft_dYCalculated;
	public static float JoystickVaheta_dXCalculated, JoystickVaheta_dY, JoystickKopter_dX;
	public static float AMMO_y = 0;
	public static float SCORE_dx, SCORE_dxkoef, HEALTH_dx, AMMO_dx, WRITE_SCALER;
	public static float SCORE_dxPORT, SCORE_dxPORTHD, SCORE_dxLAND, SCORE_dxLANDHD;
	public static float SCORE_dxkoefport, SCORE_dxkoefland;
	public static float HEALTH_dxPORT, HEALTH_dxPORTHD, HEALTH_dxLAND, HEALTH_dxLANDHD;
	public static float AMMO_dxPORT, AMMO_dxPORTHD, AMMO_dxLAND, AMMO_dxLANDHD;
	public static float WRITE_SCALER_PORT = 0.03f, WRITE_SCALER_PORTHD = 0.03f;
	public static float WRITE_SCALER_LAND = 0.03f, WRITE_SCALER_LANDHD = 0.03f;
	public static float TAEVAS_NORMAL = 1, TAEVAS1_KORGUS = 20, TAEVAS2_KORGUS = 20;
	public static float TAEVAS2_SCROLL_SAMM = 0.001f, TAEVAS2_SCROLL_SEIS = 0;
	public static float MAASTIK_Y = 0, MAASTIK_SCALE = 1;

	// ---- Resources: models and textures (placeholders, one file a kind) ----
	private static final int QUAD = R.raw.model_quad;
	private static final int CAR_HALF = R.raw.model_car_half;
	public static int[] TEE_FILE_ID = { QUAD, QUAD };
	public static int[] ASFALTpicID = { R.raw.tex_road, R.raw.tex_road, R.raw.tex_road };
	public static int[] MURU_FILE_ID = fill(11, QUAD);
	public static int[] MURUYKS_FILE_ID = fill(11, QUAD);
	public static int[] MURUpicID = fill(11, R.raw.tex_grass);
	public static int MAASTIK_TEXTUUR_ID = R.raw.tex_grass;
	public static int puss10textuur = R.raw.tex_plus10;
	public static int puss10textuurR = R.raw.tex_plus10;
	public static int[] autoVariCol = fill(4, QUAD);
	public static int[] autoVariPIC = fill(4, R.raw.tex_shadow);
	public static int autoRool = QUAD;
	public static int autoRoolPIC = R.raw.tex_wheel;
	public static int spidoOsuti = QUAD;
	public static int spidoOsutiPIC = R.raw.tex_speedo_needle;
	public static int suunakasPIC = R.raw.tex_indicator;
	public static int spidoKate = QUAD;
	public static int spidoKatePIC = R.raw.tex_speedo_cover;
	public static int taevascol = QUAD;
	/** Seven skies: the renderer picks one of seven at random. */
	public static int[] taevasPIC = fill(7, R.raw.tex_sky);
	public static int crashTaevasObj = QUAD;
	public static int[] MAED_OBJ = fill(10, QUAD);
	public static int[] MAED_PIC = fill(10, R.raw.tex_hills);
	public static int PILV_OBJ = QUAD;
	public static int PILV_PIC = R.raw.tex_cloud;
	public static int dollarikott_OBJ = QUAD;
	public static int dollarikott_PICID = R.raw.tex_post;
	public static int dollariring_PICID = R.raw.tex_post;
	public static int dollar500_PIC = R.raw.tex_post;
	public static int[] autoID = fill(5, QUAD);
	public static int[] autoPICID = { R.raw.tex_player_car, R.raw.tex_traffic_car, R.raw.tex_traffic_car,
			R.raw.tex_traffic_car, R.raw.tex_traffic_car };
	public static boolean[] autob = { true, true, true, true, true };
	public static int[] autoesiosaID = fill(5, QUAD);
	public static int[] autotagaosaID = fill(5, QUAD);
	public static int[] autotagapk = fill(5, CAR_HALF);
	public static int[] autoeespk = fill(5, CAR_HALF);
	public static int[] autopidurituledOBJ = fill(4, QUAD);
	public static int[] autopidurituledPIC = { R.raw.tex_lights };
	public static int[] autoESITULEDID = fill(5, QUAD);
	public static int autodESITULEDPIC = R.raw.tex_lights;
	public static int autoratasOBJ = QUAD;
	public static int autoratasPIC = R.raw.tex_wheel;
	/** Exactly 21 tree models: the renderer holds 21. */
	public static int[] PUU_LEHED_FILE_ID = fill(21, QUAD);
	public static int[] PUULEHEDpicID = fill(21, R.raw.tex_tree);
	public static int postikas_OBJ = QUAD;
	public static int postikas_PICID = R.raw.tex_post;
	public static int[] teepiire_OBJ = { QUAD, QUAD };
	public static int teepiire_PICID = R.raw.tex_barrier;
	public static int[] klaas_OBJ = { QUAD };
	public static int[] klaas_PIC = { R.raw.tex_glass };
	public static int kasiv_obj = QUAD;
	public static int kasivPIC = R.raw.tex_hands;
	public static int kasivPIC2 = R.raw.tex_hands;
	public static int kasipPIC = R.raw.tex_hands;
	public static int kasipPIC2 = R.raw.tex_hands;

	// ---- GL objects: the renderer makes them on surface creation ----
	public static BH3DObject[] autogr, autoesiosa, autotagaosa, pidurituled, esituled, puulehed, maed, klaas;
	public static BHRuutDynamic[] taevas, autoVari;
	public static BHRuutDynamic rool, spidoosuti, suunakas, spidokate;
	public static TSAknad[] muru, muruYks;
	public static BHRuut4x4 pluss10, pluss10R;
	public static BHRuut maastik;
	public static BH3DObject crashtaevas, pilv, postikad, teepiire, teepiireYks, dollarikott, dollariring, d500,
			autoratas, kasiv, kasiproolil, tunnelisein1, write, ammokast, arstipakike;

	public static MinuAuto minuAuto = new MinuAuto(AutodeVisibilityKaugus);
	/** The "+10" of a close pass, on the left and on the right. */
	public static GLTeade glTeade = new GLTeade(true);
	public static GLTeade glTeadeR = new GLTeade(false);

	private static int[] fill(int n, int id) {
		int[] a = new int[n];
		java.util.Arrays.fill(a, id);
		return a;
	}

	/** Stops the looping streams that the renderer started. */
	public static void stopHelid() {
		Heli.Stop(AUTO_HELIRIDA);
		Heli.Stop(Auto_SOIDUMYRA_HELIRIDA);
		Heli.Stop(Auto_SOIDUMYRA_KAJA_HELIRIDA);
		Heli.Stop(KETSI_HELIRIDA);
	}

	/** Heading in degrees towards (dx, dz), where a heading a moves by (sin a, cos a). */
	public static float getNurkVaataMind_degr(float fMinuNurk, float dx, float dz) {
		return (float) Math.toDegrees(Math.atan2(dx, dz));
	}
}
