/*
 * Runs a traffic-racing game on OpenGL ES 1.x, drawing the scene and advancing the simulation in
 * the same per-frame callback. onSurfaceCreated loads meshes, textures and the car pool into
 * static BHEngine fields. onSurfaceChanged sets the projection and the HUD and joystick layout.
 * Each onDrawFrame clears the screen, places the camera, draws the scenery, cars and see-through
 * roadside objects, and then steps player physics, the other cars, the scrolling, the fog and
 * input. Every eleventh frame, doClock runs a slower tick that handles the countdown, sounds,
 * speedometer, score and traffic lane logic. Nearly all state is shared through BHEngine statics,
 * so the order of these calls decides which values each step sees.
 */
package games.trafficracing;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import com.google.gson.Gson;

import java.util.Random;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import shooter.predator.action.sniper.tablets.graphic.BH3DObject;
import shooter.predator.action.sniper.tablets.graphic.BHRuutDynamic;
import shooter.predator.action.sniper.tablets.graphic.Settingud;
import shooter.predator.action.sniper.tablets.graphic.TSAknad;

public class BHGameRenderer implements GLSurfaceView.Renderer {

	private boolean bSpidoKate;
	private boolean bmoodaSoitja;
	private int iAutoID;
	private int iGaraaz;
	private float msoitjaZ;
	private float msoitjaX;
	private float zVahe;
	/**
	 * Period of the forced engine-sound restart, counted in slow ticks; doClock reloads
	 * iMootoriHaaledSammeTeha from it after each restart.
	 */
	private int iMootoriHaalteTaastamineMax = 1000;
	private int iMootoriHaaledSammeTeha = 1000;

	/**
	 * Running sum and countdown used to average frame rate over 30 frames when BHEngine.TEST is
	 * 777.
	 */
	float fSumma = 0;
	int iSagedusi = 0;
	int algusMusaKell = 0;
	/**
	 * Index of the car last seen with bOhtlik set, or -1 for none; it persists across
	 * doAutoVahedeKontroll calls.
	 */
	int iOhtlikAuto = -1;
	boolean bTaevasMuutus = false;

	 float[] mat_emission = { 1.0f, 1.0f, 1.0f, 0.0f }; 
	 float[] no_mat = { 0, 0, 0, 1 };

	private boolean bKasNupustik = false;
	private boolean bAlgusMusa = false;

	float spotAngle = 60.f;
	float runAlguscamdX = 0.0f;

	float[] spotDir = { 0f, -0.5f, 0f };
	int iUksed = -1;
	int iUkseKetid = -1;
	float spotExp = 1f;
	float spot1Exp = 0f;
	int KilledCount = 0;

	
	/**
	 * Frame countdown for doClock; when it drops below 0 it reloads from kellMax and the slow tick
	 * body runs.
	 */
	private int kell;	
	private TSAknad klaas;

	float[] light0Position = { -20, 7, 5, 1.0f }; 
	float[] light1Position = { -2,0.9f,1.0f,1 };


	float[] lightAmbient = { 1, 1, 1, 1 }; 
	float[] light1Ambient = { 0.1f,0.1f,0.1f,1 };  

	float[] lightDiffuse = { 1.0f, 1.0f, 1.0f, 1.0f }; 
	float[] light1Diffuse = { 1.0f,1.0f,1.0f,1.0f };

	float[] light2Position = { -20, 7, 5, 1.0f };
	float[] light2Ambient = { 0.1f,0.1f,0.1f,1 };
	float[] light2Diffuse = { 1.0f,1.0f,1.0f,1.0f };

	float[] light3Position = { -20, 7, 5, 1.0f };
	float[] light3Ambient = { 0.1f,0.1f,0.1f,1 };
	float[] light3Diffuse = { 1.0f,1.0f,1.0f,1.0f };

	private float[] redEmissiveMaterial = { 1.0f, 0.0f, 0.0f, 0.0f };

	private float playerpoorabdnurk = 0.01f;
	private float playerpoorabnurksamm = 0.0005f;

	/**
	 * Start time used by setTimeOn and setTimeStop for simple duration logging.
	 */
	long AegAlgus, AegLopp;
	


	/**
	 * Per-frame hand rotation terms written by drawKasiV and drawKasiP; they are fields only so
	 * the values survive within the frame.
	 */
	private float frn1;
	private float frnp1;
	private float frn2;
	private float frnp2;
	private float frn3;
	private float frnp3;

	BH3DObject test;


	/**
	 * Called once per slow tick. Music volume rises 0.01 per tick while speed is above 0.08 and
	 * falls 0.005 per tick otherwise, stopping once it is no longer above 0.1; going from 0.1 to
	 * 1.0 takes about 90 ticks.
	 */
	private void doUpdateMuusikaVol() {
		if (BHEngine.AutoKiirus > 0.08f) {
			if (BHEngine.vol < 1.0f) {
				BHEngine.vol += 0.01f;
				Muusika.setVolume(BHEngine.vol);
			}
		} else if (BHEngine.vol > 0.1f) {
			BHEngine.vol -= 0.005f;
			Muusika.setVolume(BHEngine.vol);
		}

		// The skid-sound volume is refreshed only while the skid state machine in
		// doUpdateKylglibisemine is in its playing state (2) and the car is intact.
		if (BHEngine.minuAuto.iBlokkHeliStatus == 2 && !BHEngine.minuAuto.bCrashed)
			Heli.setVolumeLive(BHEngine.KETSI_HELIRIDA, BHEngine.minuAuto.getfKetsiVolume());
		// Recomputes the skid volume for the next tick after the live volume has been applied.
		BHEngine.minuAuto.doCountKetsiVoluum();
	}


	/**
	 * Draws first and simulates second, so each frame shows the state produced by the previous
	 * frame's physics.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		// loopStart is taken before the sleep, so the measured run time includes the sleep. For
		// example, 5 ms of work gives an 11 ms sleep and a run time of 16, so the next frame
		// sleeps 0 and the frames alternate.
		loopStart = System.currentTimeMillis();
		try {
			// Pads the frame toward 16 ms using the previous frame's measured run time; a run time
			// of 16 or more skips the sleep.
			if (loopRunTime < 16)
				Thread.sleep(16-loopRunTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Depth must be cleared each frame because depth testing with GL_LEQUAL is enabled in
		// onSurfaceCreated.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		// The slow tick (countdown, sounds, traffic AI, score) is frozen while a dialog is open or
		// the game has ended; the physics below still runs.
		if (!BHEngine.DialogKaivitatud
				&& !BHEngine.bMangLopetada)
			doClock();
		// Both camera builders load identity first, so one of them must run before any drawing in
		// this frame.
		if (!BHEngine.bCockpit)
			drawCamera(gl);
		else
			drawCameraCockpit(gl);
		// Fog is set up before the scene so that it applies to everything drawn, and it is
		// switched off again after the glass.
		doFog(gl);


		// Draw order matters: the opaque environment, then the cars, then blended roadside objects
		// last, so that additive blending lays them over the depth already written.
		JoonistaLiikuvKeskond(gl);
		JoonistaAutod(gl);
		JoonistaPuudLabipaistvad(gl);
		
		// The two floating +10 badges are drawn only while their message objects are animating.
		if (BHEngine.glTeade.bArvuta)
			drawPluss10(gl, true);
		if (BHEngine.glTeadeR.bArvuta)
			drawPluss10(gl, false);

		// The cracked-glass overlay appears only after the player's car has crashed.
		if (BHEngine.minuAuto.bCrashed)
			JoonistaKlaas(gl);
		doDisableFog(gl);
		
		
		// Player physics runs before the other cars, so ArvutaAutod collides them against this
		// frame's AutoX and AutoZ.
		ArvutaAutoLiikumine();
		ArvutaAutod();
		
		// Coasting slowdown applies only when neither gas nor brake is held.
		AutoVabaJooks();

		// Scrolls the scenery and advances the distance-driven pointers that doCalculateFog reads
		// next.
		ArvutaMaastikuScrollimine();
		doCalculateFog();

// Engine pitch is left untouched once crashed or ended, because the crash paths stop those sound
// streams.
if (!BHEngine.minuAuto.bCrashed && !BHEngine.bMangLopetada)
	setMootoriHaal(BHEngine.minuAuto.fPoorded(),BHEngine.minuAuto.getKiirus());
				
		// Input is applied last, so gas or brake pressed now affects speed only in the next
		// frame's ArvutaAutoLiikumine.
		doNupustik();

		// A pending new game is reset at the end of the frame; binter_EES holds it back while set.
		if (BHEngine.bUusMang && !BHEngine.binter_EES) {
			System.out.println("M03 UUS mang");
			UusMang();
		}
		

		// Run time for the next frame's sleep, measured from loopStart before this frame's sleep.
		loopEnd = System.currentTimeMillis();
		loopRunTime = loopEnd - loopStart;
		
		// Frame-rate statistics run only in test mode 777. A zero run time gives float infinity,
		// which the cap turns into 60.
		if (BHEngine.TEST == 777) {
		fSagedus = 1000.0f/loopRunTime;
		if (fSagedus > 60)
			fSagedus = 60;
		iPuuduvadKaadrid = 60 - (int)fSagedus;
		fSumma += fSagedus;
		iSagedusi--;
		// iSagedusi starts at 0, so the first report is a single sample divided by 30; after that
		// each report averages 30 frames.
		if (iSagedusi < 1) {
			iSagedusi = 30;
			BHEngine.skaadrisagedus = Integer.toString((int)(fSumma/iSagedusi));
			fSumma = 0;
		}
		}

	}



	/**
	 * Draws a +10 badge at the left (glTeade) or right (glTeadeR) message position, choosing the
	 * frame from a 4x4 sprite sheet by shifting the texture matrix.
	 */
	private void drawPluss10(GL10 gl, boolean bVasak) {
		
		int iLED = 0;
		boolean b;
		float x,y,z;
		if (bVasak) {
		b = BHEngine.glTeade.bArvuta;
		iLED = BHEngine.glTeade.igetLED();
		} else {
			b = BHEngine.glTeadeR.bArvuta;
			iLED = BHEngine.glTeadeR.igetLED();
		}
		// Repeats the caller's bArvuta check, so an inactive badge draws nothing and leaves both
		// matrix stacks untouched.
		if (b) {
					if (bVasak) {
						x = BHEngine.glTeade.x;
						y = BHEngine.glTeade.y;
						z = BHEngine.glTeade.z;
					} else {
						x = BHEngine.glTeadeR.x;
						y = BHEngine.glTeadeR.y;
						z = BHEngine.glTeadeR.z;
					}
					
					
					// Each modelview push here is matched by the pop after the texture-matrix pop;
					// both matrix modes must be popped in reverse order.
					gl.glPushMatrix();
					
 
				
					// Moves to the badge position, turns it 180 degrees about Y, scales it to 0.35
					// width and height, and lifts it 2 units above and 1.2 units behind that point
					// in the scaled space.
					gl.glTranslatef(x, y, z);
					gl.glRotatef(180f, 0.0f, 1.0f, 0.0f);
					gl.glScalef(0.35f,0.35f,1.0f);
					gl.glTranslatef(0f, 2.0f, -1.2f);

   				 // The texture matrix is switched to and pushed so that the cell offset below does
   				 // not leak into later textured draws.
   				 gl.glMatrixMode(GL10.GL_TEXTURE);  
					gl.glPushMatrix();// save the default texture matrix.  
		// offset of the LED cell in the 4x4 sprite sheet
		float dx = 0;
		float dy = 0;
				
		// LED values 1 to 16 walk the sheet row by row from the top (dy 3/4) to the bottom (dy 0).
		// Value 0 repeats cell 1, and any value outside 0 to 16 leaves dx and dy at 0, which is
		// cell 13.
		switch (iLED) {
		
		case 0:
			 dx = 0;
			 dy = 3.0f / 4.0f;
			 break;
		case 1:
			dx = 0;
			dy = 3.0f / 4.0f;
			break;
		case 2:
			dx = 1.0f / 4.0f;
			dy = 3.0f / 4.0f;
			break;
		case 3:
			dx = 2.0f / 4.0f;
			dy = 3.0f / 4.0f;
			break;
		case 4:
			dx = 3.0f / 4.0f;
			dy = 3.0f / 4.0f;
			break;
		case 5:
			dx = 0.0f;
			dy = 2.0f / 4.0f;
			break;
		case 6:
			dx = 1.0f / 4.0f;
			dy = 2.0f / 4.0f;
			break;
		case 7:
			dx = 2.0f / 4.0f;
			dy = 2.0f / 4.0f;
			break;
		case 8:
			dx = 3.0f / 4.0f;
			dy = 2.0f / 4.0f;
			break;
		case 9:
			dx = 0;
			dy = 1.0f / 4.0f;
			break;
		case 10:
			dx = 1.0f / 4.0f;
			dy = 1.0f / 4.0f;
			break;
		case 11:
			dx = 2.0f / 4.0f;
			dy = 1.0f / 4.0f;
			break;
		case 12:
			dx = 3.0f / 4.0f;
			dy = 1.0f / 4.0f;
			break;
		case 13:
			dx = 0;
			dy = 0;
			break;
		case 14:
			dx = 1.0f / 4.0f;
			dy = 0;
			break;
		case 15:
			dx = 2.0f / 4.0f;
			dy = 0;
			break;
		case 16:
			dx = 3.0f / 4.0f;
			dy = 0;
			break;
		}

		// The offset is added to the texture coordinates of the quad, so each draw samples the
		// chosen quarter-by-quarter cell.
		gl.glTranslatef(dx, dy, 0);
		if (bVasak)
		BHEngine.pluss10.draw(gl);	
			else BHEngine.pluss10R.draw(gl);	

					// Pops the texture matrix before returning to modelview; reversing these two
					// calls would pop the wrong stack.
					gl.glPopMatrix();// retrieve the default texture matrix.  
					
					gl.glMatrixMode(GL10.GL_MODELVIEW);  
					gl.glPopMatrix();
		}

	}

	
	
	
	/**
	 * Builds the chase-camera view: roll, pitch, yaw, a gluLookAt, then a translate that puts the
	 * player's car at the centre. After a crash it also counter-rotates by the car's spin angle.
	 */
	private void drawCamera(GL10 gl) {
		float fDegrees_Y = 0;
		float fLookAtTlt = 13.6f;
		float fCamNZ = 7.6f;


		float fDeltaLook = 22;

		float fEyeDistanceZ = 10;

		// Resets modelview, because everything drawn later is placed relative to this camera
		// transform.
		gl.glLoadIdentity();

		// After a crash the view is turned by the negative spin angle, so the camera swings with
		// the spinning car.
		if (BHEngine.minuAuto.bCrashed)
			gl.glRotatef(-(BHEngine.minuAuto.nurkPoorde), 0.0f, 1.0f, 0.0f);
		
		
		// Roll follows Kaamera_KaldeZNurk, which JoonistaAutod eases toward the car's lean every
		// frame.
		gl.glRotatef(BHEngine.Kaamera_KaldeZNurk, 0, 0, 1);
		

		// The fixed 13.6 plus 22 degrees (35.6 in total) tips the view down toward the road; the
		// eased Kaamera_NurkVert is subtracted from it.
		gl.glRotatef(-BHEngine.Kaamera_NurkVert + fLookAtTlt + fDeltaLook,
				1.0f, 0.0f, 0.0f);
		
		// Yaw follows Kaamera_YNurk, which JoonistaAutod moves toward the car's steering angle in
		// two step sizes.
		gl.glRotatef(-BHEngine.Kaamera_YNurk + fDegrees_Y, 0, 1, 0);

	

		// With zero here, the up vector passed to gluLookAt is (0, 1, 0).
		BHEngine.CAM_LookatX_Running = 0;

		// Writes the eye height into the shared BHEngine.y as a side effect; drawCameraCockpit
		// overwrites the same field in cockpit mode.
		BHEngine.y = BHEngine.kaamera_korgus + fCamNZ + BHEngine.proovy;

		// The eye is offset by (lx, CameraKorgus + lz) from the target at (x, y, z); lx and lz are
		// reset to 0 and -1 for a new game.
		GLU.gluLookAt(gl, BHEngine.x + BHEngine.lx, BHEngine.y,
				BHEngine.CameraKorgus + (BHEngine.z + BHEngine.lz), BHEngine.x, BHEngine.y,
				BHEngine.z, 
		
				BHEngine.CAM_LookatX_Running, 1f, 0);
		

	
		// Shifts the world by -AutoX so the player's car stays horizontally centred however it
		// moves across the road; proovx scales a further Z offset by 10.
		gl.glTranslatef(-BHEngine.AutoX -0.1f,
				BHEngine.kaamera_korgus_TRANSLATES + .54f, -3.07f
						+ fEyeDistanceZ + BHEngine.proovx*10);
		// A final tilt about X set by kaamera_nurk with a fixed correction of -6.24 degrees.
		gl.glRotatef(BHEngine.kaamera_nurk - 6.74f + .5f, 1.0f, 0.0f, 0.0f);

		
	}


	private SFTextures textureLoader;
	private int[] spriteSheets = new int[5];
	private BHRuutDynamic klaasZ;
	private TSAknad onn,onn2,tee,teekitsas,muru,porand;
private int msoitjaRida;
	private int minuRida;
	private int moodasoiduRida;
	/**
	 * Set whenever a tunnel (slice id 3) or slice id 4 is drawn; ArvutaMaastikuScrollimine clears
	 * bTaevasMuutus only while this and BHEngine.bTunnel are both false.
	 */
	private boolean bTunnelJoonistatud = false;
	/**
	 * Horizontal offset of the object drawn for slice id 10. It moves 0.05 per drawn slice and
	 * wraps from above 60 back to -60, so one pass takes about 2400 increments.
	 */
	private float paatX = 0;
	private float paatXSamm = .05f;
	private float paatXMax = 60;
	/**
	 * True while the tunnel echo stream started by dostartTunnelihaaled is playing; doClock stops
	 * it once the car leaves the tunnel.
	 */
	private boolean btunnelihaal = false;
	/**
	 * The driving music restarts every 540 slow ticks, which is about 5940 frames since one slow
	 * tick occurs every 11 frames.
	 */
	private int soidumusaClockMax = 540;
	private float MuusikaVol = .1f;
	private int soidumusaClock = 0;

	private float[] aa = {-5, 0.0f, -6.0f, 5, 0.0f, -6.0f,
			5, 0.0f, 6.0f, -5, 0.0f, 6.0f};
	
	/**
	 * Frame timing for onDrawFrame's pacing; loopRunTime carries one frame's value into the next.
	 */
	private long loopStart = 0;
	private long loopEnd = 0;
	private long loopRunTime = 0;

	/**
	 * One Random instance shared by sky choice, fog threshold, start spacing of traffic and
	 * steering jitter.
	 */
	private Random r = new Random();
	
	LiikuvAsi[] Uks;
	LiikuvAsi[] UkseKett;
	/**
	 * doClock reloads kell with this value, so its body runs once every kellMax + 1 = 11 frames.
	 */
	private int kellMax = 10;
	private int clockOppositeLine = 0;
	private boolean bOppositeNahtamatuksteha = false;
	/**
	 * Z of the most recent tunnel slice, recorded while bKaik is set.
	 */
	private float dollariZ = 0;
	/**
	 * Texture ids indexed by tekstuurid enum values; onSurfaceCreated replaces this array with the
	 * loader's result, and the hand drawers pick their textures from it.
	 */
	private int[] trahvitekstuurid = new int[16];

	
	
	/**
	 * Resets every run-level value for a new game. onDrawFrame calls it when bUusMang is set, and
	 * it clears that flag so it runs once per request.
	 */
	private void UusMang() {
		System.out.println("M03 UUSmang()");
		
		// Starts the hands-on-wheel animation from the bottom: 50 steps from -0.1 up to 0.
		iSammeKasiYTeha = -1;
		fkasiYLisaSamm = 0;
		dosetKasiRoolile(true);
		
		
		BHEngine.binter_naidatud = false;
		BHEngine.iTaevasSky++;

		
		// Picks a random sky from 0 to 6, then falls back to 0 if that index is beyond the loaded
		// sky textures.
		BHEngine.iTaevasSky = r.nextInt(7);
		if(BHEngine.iTaevasSky > BHEngine.iTaevasSkyMax)BHEngine.iTaevasSky = 0;

		
		// Distance the run must pass before leaving a fog zone raises the fog target density; this
		// value lies between 0 and 5.
		fUdususDistanceMin = r.nextFloat()*5;
		BHEngine.autosidPraegu = 4;
		
		// Puts the mountains back at their original distances; ArvutaMaastikuScrollimine moves
		// them toward the camera from there.
		for (int i = 0; i<BHEngine.MaedZ.length; i++) 
			BHEngine.MaedZ[i] = BHEngine.MaedZOrig[i];
		
		// Parks every car at AutodeZMaximum before the restarts below, so any getMaxZ lookup in
		// the restart loop sees cars not yet restarted at that distance.
		for (int i=0;i<BHEngine.autosid;i++)
			BHEngine.autod[i].setZ(BHEngine.AutodeZMaximum);
		
		BHEngine.iObjektiOsuti = 0;
		BHEngine.iAarOsuti = 0;
		BHEngine.iOsutiLiitja = 0;
		BHEngine.iCloseUps = 0;
		BHEngine.dzPikkus = 40.0f;
		// The three road slices start 40 apart at 120, 80 and 40; index 0 is always the farthest.
		BHEngine.dz[0] = BHEngine.dzPikkus * 3;
		BHEngine.dz[1] = BHEngine.dzPikkus * 2;
		BHEngine.dz[2] = BHEngine.dzPikkus * 1;
		
		
		BHEngine.dzMaxI = 0;
		BHEngine.iObjektiOsuti = 0;
		BHEngine.iOsutiLiitja = 0;
		BHEngine.Distance = 0;
		BHEngine.iAarOsuti = 0;
			BHEngine.bKasViskaDialogEtte = false;
		BHEngine.bMangLopetada = false;
		BHEngine.OppositeSCORE = 0;
		BHEngine.SCORE = 0;
		BHEngine.FSCORE = 0;
		BHEngine.dzViimaneElement = 0;
		// Starts the pre-race countdown; doClock steps ClockStatusTagurpidi down to "GO".
		BHEngine.ClockStatusTagurpidi = BHEngine.ClockAlgusSekundidMax;
		// Clears the crash, broken-window and crash-angle state so that the crash-only drawing
		// paths switch off.
		BHEngine.minuAuto.setCrashed(false);
		BHEngine.minuAuto.setAkenKatki(0);
		BHEngine.minuAuto.doAvariiNurgadReset();
		BHEngine.iCloseUps = 0;
		BHEngine.AutoKiirus = 0;
		BHEngine.DistanceOpposite = 0;
		BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
		BHEngine.minuAuto.setZ(BHEngine.AutoZOrigin);
		
		// Restores the default look offset used by both camera builders.
		BHEngine.lx = 0; BHEngine.lz = -1;	
		BHEngine.lx = 0; BHEngine.lz = -1;

	
		
	BHEngine.dzMaxI = 0;
	BHEngine.dzMaxI = 0;
	BHEngine.dzDistance = BHEngine.dzPikkus * 3;
		
	BHEngine.AutodXKylgSamm = 0;
		
		BHEngine.AutoXSamm = 0;
		BHEngine.ClockAlgus = 0;
		BHEngine.ClockAlgus = BHEngine.ClockAlgusMax;
		BHEngine.ClockAlgusSekundid = BHEngine.ClockAlgusSekundidMax;
		BHEngine.ClockAlgusDisplayStatus =0;
		BHEngine.bAlgus = true;
		BHEngine.iObjektiOsuti=0;
		BHEngine.iOsutiLiitja=0;
		BHEngine.iAarOsuti=0;
		BHEngine.iOppositeBonus = 0;
	
		BHEngine.AutoZ = BHEngine.AutoZOrigin;	
		
		BHEngine.bSpidokasUpdatetida = true;
		
	BHEngine.autosidPraegu = 4;

	
	// The car cap depends on the road layout, with separate config values for the single-lane and
	// wide road.
	if (BHEngine.bYherealineValik)
		BHEngine.autosidMax = BHEngine.conf.iAutosidMax2h;
	else BHEngine.autosidMax = BHEngine.conf.iAutisidMax4h;
	
	// Restarts the engine sound streams at their base volume.
	setRestartMootoriHaaled();

	// Clearing the flag here keeps onDrawFrame from repeating the reset next frame.
	BHEngine.bUusMang = false; 
	BHEngine.minuAuto.nurkPooreSamm = 0;
	BHEngine.AutoXSamm = 0.0f;
	
	BHEngine.Distance = 0;
	BHEngine.iAarOsuti = 0;
		
	BHEngine.distanceNext = BHEngine.iAlgDistanceautodeta;
	
	
	BHEngine.minuAuto.setReset();
	
	BHEngine.dzUdusus = BHEngine.dzUdususMin;
	
	BHEngine.iTimeForGameOver = BHEngine.iTimeForGameOverMax;
		
	// The start lane X is -0.8 on the single-lane road and -1.2 on the wide one; the car object is
	// synced right after.
	if (BHEngine.bYherealineValik)
		BHEngine.AutoX = -0.8f;
		else
		BHEngine.AutoX = -1.2f;
		BHEngine.minuAuto.setX(BHEngine.AutoX);

		// Road slices start as object id 0 until the scroller assigns new ids.
		for (int i=0;i<BHEngine.dzPuuID.length;i++)
		BHEngine.dzPuuID[i] = 0;
		

		// Recounts overtaking cars from zero as each car is restarted.
		BHEngine.iMoodasoitjaid = 0;
		for (int i=0;i<BHEngine.autosid;i++) {
			BHEngine.autod[i].setEsituledSisse(false);	// tuled
			BHEngine.autod[i].set2Realiseks(BHEngine.bYherealineValik);
			BHEngine.autod[i].doSetVoimendi(BHEngine.iVoimendi2R,BHEngine.iVoimendi4R);
			BHEngine.autod[i].doKorrigeeriSuunad(BHEngine.iVasak, BHEngine.iParem);

			// Each car restarts behind the farthest car already heading the same way, at the
			// player's current speed.
			BHEngine.autod[i].restart(getMaxZ(BHEngine.autod[i].getSuund()), BHEngine.minuAuto.get_Kiirus(), BHEngine.autod[i].getAutoID());
			if (BHEngine.autod[i].getMoodaSoitja())
				BHEngine.iMoodasoitjaid++;
		


			// Cars that would start nearer than Z 50 are pushed 40 to 139 units farther, since
			// nextInt(100) gives 0 to 99; for example, Z 30 becomes 70 to 169.
			if (BHEngine.autod[i].get_Z() < 50) // see on milles esmakordselt hakkab
				// liikuma
				BHEngine.autod[i].setZ(BHEngine.autod[i].get_Z() + 40
						+ r.nextInt(100));
		}

		// Return values are discarded here; only the first autosidPraegu cars are queried.
		for(int i = 0; i<BHEngine.autosidPraegu;i++) {
			BHEngine.autod[i].getSuund();
			BHEngine.autod[i].getRidaArvatavMinuRida(); 
		}
			
		BHEngine.bAlgus = true;
	}

	/**
	 * Latest frame rate and missing-frame count, computed only in test mode 777.
	 */
	float fSagedus;
	int iPuuduvadKaadrid;


	/**
	 * Current steering-wheel angle in degrees, set by drawKasiV and reused by drawKasiP in the
	 * same frame.
	 */
	private float frn = 0;
	private float fkasiYLisa = 0;

	/**
	 * Number of frames the hand raise or drop animation takes; dosetKasiRoolile divides the total
	 * travel by it.
	 */
	private int iSammeKasiYMax = 50;
	private int iSammeKasiYTeha = 0;
	private float fkasiYLisaSamm = 0; 
	/**
	 * Random threshold between 0 and 5, compared with Distance in doCalculateFog.
	 */
	private float fUdususDistanceMin;


	
	




	/**
	 * Builds the in-cockpit view: the camera takes the car's lean directly, then moves to a seat
	 * offset that is rotated by the car's heading and corrected for lean and pitch.
	 */
	private void drawCameraCockpit(GL10 gl)
    {
		float dx2, dz2;
		float dx3, dz3, dy3;
		float dx, dy, dz;

		// In cockpit mode the camera roll is the car's lean with no easing.
		BHEngine.Kaamera_KaldeZNurk = BHEngine.AutoKaldeNurk;

		gl.glLoadIdentity();

        gl.glRotatef(BHEngine.Kaamera_KaldeZNurk,0.0f,0.0f,1.0f);
        // The -40 and +40 cancel; the pitch is 13.6 minus the eased camera pitch and the car's
        // pitch, plus the first entry of KaameraYnurgad.
        gl.glRotatef(-BHEngine.Kaamera_NurkVert + 13.6f
                     - 40.0f + 40.0f //cockpit
                      - BHEngine.AutoNurkVert //kalle
                      + BHEngine.KaameraYnurgad[0],
		              1,0,0);
        // Yaw follows the car's heading, so the view turns with the car.
        gl.glRotatef(0.0f - BHEngine.minuAuto.nurkPoorde,0.0f,1.0f,0.0f);

			BHEngine.CAM_LookatX_Running = 0.0f;
			// Eye height comes from a fixed cockpit height rather than the chase-camera formula.
			BHEngine.y = BHEngine.Kaamera_KORGUS_COCKP;

		// kokpiti keskpunkt auto keskpunktist
		dx = BHEngine.kaamera_Xnihe[0] - 0.04f + 0.085f;
		// dx and dz are the seat offset from the car centre in car space; the next lines turn it
		// into world X and Z by the heading angle.
		dz = BHEngine.kaamera_Znihe[0];
		// A standard 2D rotation: for heading 0 this gives dx3 = -dx and dz3 = dz, and at 90
		// degrees the two swap roles.
		dx3 =   -dx * (float)Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		dz3 =   dx * (float)Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		dx3+=   dz * (float)Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		dz3+=   dz * (float)Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		// Vertical seat offset; the following lines project it and the lateral offset through the
		// lean angle.
		dy = 0.045999974f;
		dy3	= dy * (float)Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk));
		dx3 = dx3 * (float)Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk));
		dz3 = dz3 * (float)Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk));

		// Leaning moves the seat down by dx times the sine of the lean, and shifts X and Z by dy
		// times that sine.
		dy3 -= dx * (float)Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk));
		dx3 -=  dy * (float)Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk)) * (float)Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		dz3 += dy * (float)Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk)) * (float)Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		// vertikaalse nurga mõju
		dz3 += (float)Math.sin(Math.toRadians(BHEngine.AutoNurkVert)) * (float)Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		// Car pitch moves the eye forward and back along the heading direction.
		dx3 += (float)Math.sin(Math.toRadians(BHEngine.AutoNurkVert)) * (float)Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		// A further lean correction of half a unit times the sine of the lean, along the heading.
		dx3 +=  0.5f * (float)Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk)) * (float)Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		dz3 += 0.5f * (float)Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk)) * (float)Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		// The world is translated by the negative car position so the eye sits at the car.
		dx2 = - BHEngine.AutoX;
		dz2 = - BHEngine.AutoZOrigin;

	         // The same gluLookAt as the chase camera, but with the cockpit eye height in
	         // BHEngine.y.
	         GLU.gluLookAt(gl, BHEngine.x + BHEngine.lx,
                              BHEngine.y,
                              BHEngine.CameraKorgus + (BHEngine.z + BHEngine.lz),
		                      BHEngine.x, BHEngine.y, BHEngine.z,
		                      BHEngine.CAM_LookatX_Running, 1.0f, 0.0f);
		 // Two translates: first the car position with fixed height and depth trims, then the
		 // rotated seat offset.
		 gl.glTranslatef(dx2, dy3 - 0.54f + 0.05f, dz2  - 0.065f);
		 gl.glTranslatef(dx3, 0, dz3 );
	}

	/**
	 * Places the cracked-glass overlay at the player's car. Because dz is 0, dz3 is always 0 and
	 * the height trim is 0.02 times the cosine of the car's pitch.
	 */
	private void JoonistaKlaas(GL10 gl) {
		float dy,dz, dy3, dz3;
		float fNurk, fnurkVert;

		// A 0.02 lift keeps the glass just above the car origin.
		dy = 0.02f;
      dz = 0.0f;
	
		// Angles are converted to radians for Math.cos and Math.sin.
		fNurk = (float)Math.toRadians(BHEngine.minuAuto.nurkPoorde);
		fnurkVert = (float)Math.toRadians(BHEngine.AutoNurkVert);
		dz3      = dz * (float)Math.cos(fNurk);
		dz3= dz3 * (float)Math.cos(fnurkVert);
		dy3 =   dy * (float)Math.cos(fnurkVert);
		dy3 = dy3 + dz * (float)Math.sin(fnurkVert);

		
		// Glass slot 0 is the only one created in onSurfaceCreated.
		drawKlaas(gl, 0,BHEngine.AutoX, BHEngine.AutoY + dy3, BHEngine.AutoZ  + dz3, BHEngine.minuAuto.fKlaasiNurk);
	}

	
	/**
	 * Draws one glass mesh at (x, y, z) with the car's scale, heading and pitch, spinning its
	 * texture by klaasinurk through the texture matrix.
	 */
	private void drawKlaas(GL10 gl, int i, float x,float y,float z, float klaasinurk)
    {
		gl.glPushMatrix();


        // The translate comes before the scale, so the position is in world units while the mesh
        // is sized by autodeSuurendi.
        gl.glTranslatef(x, y, z);

		// Uses the same scale as the cars so the glass lines up with the car body.
		gl.glScalef(BHEngine.autodeSuurendi, BHEngine.autodeSuurendi, BHEngine.autodeSuurendi);

		gl.glRotatef(BHEngine.minuAuto.nurkPoorde  , 0.0f, 1.0f, 0.0f);
        gl.glRotatef(- BHEngine.AutoNurkVert  , 1.0f, 0.0f, 0.0f);
		// klaasi tekstuuri pööramine
		gl.glMatrixMode(GL10.GL_TEXTURE);
			// The texture matrix is pushed before rotating, so the crack rotation stays local to
			// this draw.
			gl.glPushMatrix();
			gl.glRotatef(klaasinurk, 0.0f, 0.0f, 1.0f);
			// Modelview is made current again before drawing, so any transforms done inside draw
			// affect geometry rather than texture coordinates.
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			BHEngine.klaas[i].draw(gl);
			// Returns to the texture matrix to pop it, then back to modelview to pop the position
			// push; the matrix mode must match each pop.
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
	}

    /**
     * Drives the fog density fUdususAjutine toward its target over a number of steps whenever the
     * current object zone's fog flag changes. After the steps run out it decays it by 2% per
     * frame.
     */
    private void doCalculateFog()
    {
    	// The fog flag belongs to the object zone that iObjektiOsuti points at, which advances
    	// with distance.
    	boolean bU = BHEngine.dzUdu[BHEngine.iObjektiOsuti];
    	// Acts only on a change from the previous frame, so a zone's ramp is set up once.
    	if (BHEngine.bLastUdusus != bU )
    	{
    		if (bU == true)
    		{
    			// Entering fog ramps up over twice the normal step count. For example, with 20
    			// steps, a target of 0.1 and a current value of 0, each frame adds 0.1 / 40 =
    			// 0.0025.
    			BHEngine.iSammeTehaUdusus = BHEngine.iSammeTehaUdususMax * 2;
    			BHEngine.fUdususSamm = (BHEngine.dzUdusus - BHEngine.fUdususAjutine) / BHEngine.iSammeTehaUdusus;
    		}
    	    else
    	    {
        		// Leaving fog ramps back to 0 in the normal step count.
        		BHEngine.iSammeTehaUdusus = BHEngine.iSammeTehaUdususMax;
        		BHEngine.fUdususSamm = (0.0f - BHEngine.fUdususAjutine) / BHEngine.iSammeTehaUdusus;
    	    	
       		// After the random distance threshold, each fog exit raises the next zone's target
       		// density, wrapping back to the minimum once it passes the maximum.
       		if (BHEngine.Distance > fUdususDistanceMin)
       		{
        			BHEngine.dzUdusus += BHEngine.dzUdususSamm;
	    			if (BHEngine.dzUdusus > BHEngine.dzUdususMax)
	    				BHEngine.dzUdusus = BHEngine.dzUdususMin;
       		}
    	    }
    	}
    	
    	// Applies one ramp step per frame until the counter reaches 0.
    	if (BHEngine.iSammeTehaUdusus > 0)
    	{
    		BHEngine.fUdususAjutine += BHEngine.fUdususSamm;
    		BHEngine.iSammeTehaUdusus--;
    	}
    	else
    	{
    		// Once the ramp is finished, a leftover density above one step shrinks by 2% per
    		// frame.
    		if (BHEngine.fUdususAjutine > BHEngine.fUdususSamm)
    			BHEngine.fUdususAjutine *= 0.98f;
    	}
    	// Remembered so the next call can detect the next change.
    	BHEngine.bLastUdusus = bU;
    	
    }
    
   
	  /**
	   * Sets exponential-squared fog with a light colour and the caller's density. In fog test
	   * mode the density is replaced with the maximum.
	   */
	  private void doFog(GL10 gl, float fUdu)
	  {	
	      float fogColor[] = {0.9f, 0.9f, 0.9f, 1.0f};      // Fog Color

		// Fog is enabled only in a fog zone, during a ramp, or in fog test mode; otherwise GL fog
		// state is left as it is.
		if (BHEngine.dzUdu[BHEngine.iObjektiOsuti]
		    || BHEngine.iSammeTehaUdusus > 0
			|| BHEngine.TEST == BHEngine.TESTFOG)
		{
	      gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);            	// Set Fog Color
	      gl.glFogf(GL10.GL_FOG_START, 5.0f);                      	// Set Fog Start Depth
	      gl.glFogf(GL10.GL_FOG_END,   20.0f);                       	// Set Fog End Depth
	      gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_EXP2);  		                     	// Set Fog Mode
	      // Test mode forces the densest fog so the effect can be checked.
	      if (BHEngine.TEST == BHEngine.TESTFOG)
	    	  fUdu = BHEngine.dzUdususMax;
	     gl.glFogf(GL10.GL_FOG_DENSITY, fUdu);                  	// Set Fog Density 
	      gl.glEnable(GL10.GL_FOG);        	                       	// Turn Fog On
		}
	  }

	  /**
	   * Linear grey fog from 0 to 100 units; in linear mode the density set below has no effect on
	   * the result.
	   */
	  private void doFog2(GL10 gl)
	  {

	      float fogColor[] = {0.5f, 0.5f, 0.5f, 1.0f};      // Fog Color
		      gl.glEnable(GL10.GL_FOG);
		      gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);            	// Set Fog Color
		      gl.glFogf(GL10.GL_FOG_START, 0.0f);                      	// Set Fog Start Depth
		      gl.glFogf(GL10.GL_FOG_END,   100.0f);                       	// Set Fog End Depth
		      gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_LINEAR);  		
	
	     	  gl.glFogf(GL10.GL_FOG_DENSITY, 0.55f);                  	// Set Fog Density
	      	  gl.glHint(GL10.GL_FOG_HINT, GL10.GL_FASTEST);         	// Fog Hint Value
	  }
	  
    /**
     * Turns fog off only outside fog zones, so fog set up in a zone stays on.
     */
    private void doDisableFog2(GL10 gl)
    
	{
		if (!BHEngine.dzUdu[BHEngine.iObjektiOsuti])
    		gl.glDisable(GL10.GL_FOG);

	}

	  /**
	   * Turns fog off with no checks; onDrawFrame and the car-light drawing rely on this.
	   */
	  private void doDisableFog(GL10 gl)
	  {
		  gl.glDisable(GL10.GL_FOG);
	   }
	  
	  /**
	   * The slow game tick. It counts frames down and, every kellMax + 1 frames, updates sound
	   * volumes, the game-over timer, the countdown, music restarts and traffic AI, along with the
	   * speedometer, score and tunnel sound through the calls it makes.
	   */
	  private void doClock()
	    {
	    	// Frame-level part: only the block below, entered on underflow, does the work.
	    	kell--;
	    	if (kell < 0)
	    	{
	    		kell = kellMax;
	        	
	    		// Counts slow ticks toward the next music restart.
	    		soidumusaClock--;
	    		// Counts toward the periodic forced restart of the engine sound streams.
	    		iMootoriHaaledSammeTeha--;
	    		if (iMootoriHaaledSammeTeha < 0)
	    		{
	    			iMootoriHaaledSammeTeha = iMootoriHaalteTaastamineMax; 
	    	    	setRestartMootoriHaaled();
	    		}
	    		
	    		  // While intact, engine volumes follow speed and revs; after a crash the same
	    		  // tick counts down to the game-over dialog.
	    		  if (!BHEngine.minuAuto.bCrashed)
	    			  muudaHeliVolumed();
	    		  else 
	    		  {
	    			  // Once this timer goes negative the dialog flag is raised; the flag is set
	    			  // again on every later tick.
	    			  BHEngine.iTimeForGameOver--;
	    			  if (BHEngine.iTimeForGameOver < 0)
	    			  {
	    				  BHEngine.bKasViskaDialogEtte = true;
	    			  }
	    		  }
	    		  
	    		  // Counter for the speedometer's green state; it counts down to 0 and stays
	    		  // there.
	    		  if (BHEngine.iSpidokasRohelineCounter>0)
	    		      BHEngine.iSpidokasRohelineCounter--;
	    		  
	    		  // Builds a debug string with the live car count, cap, overtaker count, the
	    		  // player's estimated lane and the direction tallies.
	    		  BHEngine.skood = "cars:" + Integer.toString(BHEngine.autosidPraegu) +  " max:" + Integer.toString(BHEngine.autosidMax) + 
	    		  " ms:" + Integer.toString(BHEngine.iMoodasoitjaid) + "mr:" + BHEngine.minuAuto.getRidaArvatavMinuRida() + 
	    		  "v:" + Integer.toString(BHEngine.iVasak) + "p:" + Integer.toString(BHEngine.iParem);

	    	
	    	// stardi tagurpidi loendus
	    	if (BHEngine.ClockAlgusSekundid > -1)
	    	{
				// The countdown steps only while the start flag is set; "GO" clears it.
				if (BHEngine.bAlgus == true)
				{
		    		// ClockAlgus is the delay between countdown steps, in slow ticks.
		    		BHEngine.ClockAlgus--;
		    		if (BHEngine.ClockAlgus < 0)
		    		{
		    			// While the status is above 4 the delay is reset to 0, so the status drops
		    			// by one each slow tick. From 4 down the delay is ClockAlgusSekundidMax,
		    			// so "3", "2" and "1" each stay up for that many ticks plus one.
		    			if (BHEngine.ClockStatusTagurpidi > 4)
		    				BHEngine.ClockAlgus = 0;
		    			else
							BHEngine.ClockAlgus = BHEngine.ClockAlgusSekundidMax;
						// The status stops at -1.
						if (BHEngine.ClockStatusTagurpidi > -1)
							BHEngine.ClockStatusTagurpidi--;
									
						// Only statuses 1 to 5 reach the switch; status 5 falls to the default
						// case.
						if ((BHEngine.ClockStatusTagurpidi < 6) && BHEngine.ClockStatusTagurpidi>0)
			    		{
		    				BHEngine.SensorOrigin = 0.0f;
			    			// Status 4 shows "3" and also resets the car and restarts the engine
			    			// sounds, so the car starts clean at the count. Status 1 shows "GO"
			    			// and clears bAlgus, which lets ArvutaAutoLiikumine move the car
			    			// sideways.
			    			switch(BHEngine.ClockStatusTagurpidi)
			    			{
			    				case -1:
									BHEngine.bAlgus = false;
			    					BHEngine.sClockTeade = "GO";
									BHEngine.ClockAlgusDisplayStatus = 3;																
			    					break;
			    				case 0:
									BHEngine.sClockTeade = "GO";									
									BHEngine.bAlgus = false;
									BHEngine.ClockAlgusDisplayStatus = 3;								
									break;
								case 1:
									BHEngine.sClockTeade = "GO";									
									BHEngine.bAlgus = false;
									BHEngine.ClockAlgusDisplayStatus = 2;								
									break;
			    				case 2:
			    					BHEngine.sClockTeade = "1";
									BHEngine.ClockAlgusDisplayStatus = 2;
			    					break;
			    				case 3:
			    					BHEngine.sClockTeade = "2";
									BHEngine.ClockAlgusDisplayStatus = 2;
									break;
			    				case 4:
			    					BHEngine.sClockTeade = "3";
									BHEngine.ClockAlgusDisplayStatus = 1;
									BHEngine.AutoXSamm = 0.0f;
									BHEngine.minuAuto.setReset();
							    	setRestartMootoriHaaled();
			    					break;
			    		  		default:
			    				break;
			    			}
			    		}
		    		}
		    	}
	    	}
	    	

	    		
	    	// When the music counter runs out it is reloaded and the driving track restarts at
	    	// volume 0.1, unless music is turned off.
	    	if (this.soidumusaClock<0)
	    	{
	    		soidumusaClock = this.soidumusaClockMax;
								 BHEngine.vol = 0.1f;									
								// Sets the options before Play; the volume then ramps up through
								// doUpdateMuusikaVol.
								Muusika.setMusicOptions(BHEngine.context, false, BHEngine.vol, BHEngine.vol, R.raw.soiduajal);
								if (!BHEngine.bNoMusic)
									Muusika.Play();
	    	}
	    	
	    	  // Traffic AI and the remaining slow-tick work run every slow tick, including during
	    	  // the countdown.
	    	  doAutoVahedeKontroll();
	    	  BHEngine.minuAuto.doSuunakaRelee();
	    	  doMinuSuunakaLylitused();
	          doUpdateMuusikaVol();
	          doUpdateKylglibisemine();
	          updateSpidokas();
   	
	          // The echo stream starts once on tunnel entry, guarded by btunnelihaal, and stops
	          // once on exit.
	          if (BHEngine.bTunnel)
	          {
	        	  if (!btunnelihaal)
	        		  dostartTunnelihaaled();
	          }
	          else
	          {
	        	  if (btunnelihaal)
	        	  {
	        		  Heli.Stop(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA);
	        		  btunnelihaal = false;
	        	  }
	          }
	    	}
	    }	
	  
	  /**
	   * Switches the player's turn indicators from the lateral step and X position. A step above
	   * 0.002 in the given X ranges turns one side on, and smaller opposite steps turn indicators
	   * off. The X ranges differ between the single-lane and wide road.
	   */
	  private void doMinuSuunakaLylitused()
	  {
		  // Single-lane road: a positive step with X above -0.3 sets setSuundVasak; a negative
		  // step with X between 0 and 0.8 sets setSuundParem.
		  if (BHEngine.bYherealineValik)
		  {
			  if ((BHEngine.AutoXSamm > 0.002f) && (BHEngine.AutoX > -0.3f))	
				  BHEngine.minuAuto.setSuundVasak(true);
			  if ((BHEngine.AutoXSamm < -0.002f) && (BHEngine.AutoX < 0.8f) && (BHEngine.AutoX > 0))
				  BHEngine.minuAuto.setSuundParem(true);
				  
			  if (BHEngine.AutoXSamm > 0.001f)
				  BHEngine.minuAuto.setSuundParem(false);
			  if ((BHEngine.AutoXSamm < -0.001f) && (BHEngine.AutoX < 0.2f))
				  BHEngine.minuAuto.setSuundVasak(false);
		  }
		  else
		  {
    		  // Wide road: the on ranges are X above -0.4 or between -1.2 and -0.9 for
    		  // setSuundVasak, and between -0.1 and 0.2 or between -1.0 and -0.7 for
    		  // setSuundParem.
    		  if ((BHEngine.AutoXSamm > 0.002f) && ((BHEngine.AutoX > -0.4f) ||
					  (BHEngine.AutoX < -0.9f) && (BHEngine.AutoX > -1.2f)))	
				  BHEngine.minuAuto.setSuundVasak(true);
    		  if ((BHEngine.AutoXSamm < -0.002f) && ((BHEngine.AutoX > -0.1f && BHEngine.AutoX < 0.2f) ||
    				  (BHEngine.AutoX < -0.7f) && (BHEngine.AutoX > -1.0f)))	
				  BHEngine.minuAuto.setSuundParem(true);
    		  
			  // setSuundParem is cleared when the step is above -0.001 with X below -0.3, or
			  // positive with X below -0.6.
			  if ((BHEngine.AutoXSamm > - 0.001f) && (BHEngine.AutoX < -0.3f) ||
    			  (BHEngine.AutoXSamm > 0.0f) && (BHEngine.AutoX < -0.6f))	
				  BHEngine.minuAuto.setSuundParem(false);
			  if ((BHEngine.AutoXSamm < -0.001f) && (BHEngine.AutoX < 0.1f))
				  BHEngine.minuAuto.setSuundVasak(false);
		  }
      }

    /**
     * Sets the skid state from the lateral step and speed, and runs the skid-sound state machine.
     * States: 0 is idle, 1 is start requested, 2 is playing and 3 is stop requested.
     */
    private void doUpdateKylglibisemine()
    {
    	// Skid measure: for a step of 0.03 at speed 0.1, f = 0.03 × 0.1 × 10 = 0.03, which is
    	// above 0.02, so a skid starts if speed is also above 0.06.
    	float f = Math.abs(BHEngine.AutoXSamm) * BHEngine.AutoKiirus * 10.0f;
    	// While skidding the car loses speed, and an idle sound state moves to 1.
    	if ((f > 0.02f ) && (BHEngine.AutoKiirus > 0.06))
    	{
			BHEngine.minuAuto.doHoogLangeb(true);
			if (BHEngine.minuAuto.iBlokkHeliStatus == 0)
				BHEngine.minuAuto.iBlokkHeliStatus = 1;
    	}
    	else
    	{
    		// While playing, the sound ends when the skid measure falls below 0.02 without
    		// braking; with the brake held it ends only below speed 0.03.
    		if (BHEngine.minuAuto.iBlokkHeliStatus == 2)
    		{
    			if ((f < 0.02f) && !BHEngine.nuppPidurAll)
    				BHEngine.minuAuto.iBlokkHeliStatus = 3;
    			else
    			{
					if (BHEngine.AutoKiirus < 0.03f)
						BHEngine.minuAuto.iBlokkHeliStatus = 3;
    			}
    		}
    	}
    	
		// State 1 restarts the skid stream and moves to 2 in the same call.
		if (BHEngine.minuAuto.iBlokkHeliStatus == 1)
		{
			this.setRestartKetsiHaaled();
			BHEngine.minuAuto.iBlokkHeliStatus = 2;
		}
		// State 3 silences and stops the stream, then returns to idle so a later skid can start it
		// again.
		if (BHEngine.minuAuto.iBlokkHeliStatus == 3)
		{
			// Any exception from setting the volume is only logged; the stop below still runs.
			try {
					Heli.setVolumeLive(BHEngine.KETSI_HELIRIDA,0.0f);
				} 
			catch (Exception e) {
					System.out.println("L95 ERROR ");
				}
				Heli.Stop(BHEngine.KETSI_HELIRIDA);
				BHEngine.minuAuto.iBlokkHeliStatus = 0;
		}
    }
    
	/**
	 * Starts the tunnel echo stream and stores its stream id so that doClock and the crash paths
	 * can stop it.
	 */
	private void dostartTunnelihaaled()
	{
                  BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA =  Heli.playSound(BHEngine.context, BHEngine.HELI_SOIDUMYRA_KAJA_ID, -1, 1.0f);
				  btunnelihaal = true;
	              System.out.println("L94 tunnelihaaled sisse");
	}                          
	
    
  
  /**
   * Returns -speed × 0.05 scaled by the other car's mass over this car's mass; the other car's
   * speed is not used. For equal masses and speed 0.1 the result is -0.005.
   */
  private float fPeegeldundKiirus(float SelleAutoKiirus, float SelleAutoMass,
		  						float VastuTulijaKiirus, float VastuTulijaMass)
  {
      float fRet = -SelleAutoKiirus * 0.05f;
    fRet *= (VastuTulijaMass / SelleAutoMass);
	  
	  return fRet;
  }  
	  
  
/**
 * Resolves a crash between two traffic cars. In the same lane and on the same side it is treated
 * as a rear-end hit; otherwise, if their meshes overlap, it is treated as head-on, with an elastic
 * exchange of speeds.
 */
private void calculateAutodeCrashid(int iAuto1, int iAuto2)
{
		 // Same estimated lane and same side of the road count as one line of traffic.
		 if ((BHEngine.autod[iAuto1].getRidaArvatavMinuRida() == BHEngine.autod[iAuto2].getRidaArvatavMinuRida()) &&
			    (BHEngine.autod[iAuto1].bgetKasParemPool() == BHEngine.autod[iAuto2].bgetKasParemPool()))
		 {
		// samas reas: tagant otsasõit
		int iEK, //ees olev auto
	    iTK;     //taga olev auto
		
	    // The car with the larger Z counts as ahead. On equal Z, iAuto2 is taken as the car in
	    // front.
	    if (BHEngine.autod[iAuto1].get_Z()>BHEngine.autod[iAuto2].get_Z())
	    {
	    	iEK = iAuto1;
	    	iTK = iAuto2;
	    }
	    else
	    {
	    	iEK = iAuto2;
	    	iTK = iAuto1;
	    }
	    
    // Collision is checked from the front car against the rear car's X and Z; a positive result
    // means they overlap.
    int iCollisionType = BHEngine.autod[iEK].CollisionOmavahelAutod(BHEngine.autod[iTK].get_X(), BHEngine.autod[iTK].get_Z(), BHEngine.autod[iEK].getAutoID(),
       		          BHEngine.autod[iTK].getAutoID());
    
		// The front car is pushed to 1.1 times its speed and the rear car drops to 0.7 times the
		// front car's speed and brakes hard. For example, with the front car at 0.1, the result is
		// 0.11 and 0.07.
		if (iCollisionType > 0)
		{
			float fkiirusE = BHEngine.autod[iEK].get_Kiirus();

			BHEngine.autod[iEK].set_Kiirus(1.1f * fkiirusE);
			BHEngine.autod[iTK].set_Kiirus(0.7f * fkiirusE);
			BHEngine.autod[iTK].setPidurdamine(10, true);
				
				// The impact sound plays only for rear cars between Z 2 and 20, and its volume
				// falls off with distance from the player.
				if ((BHEngine.autod[iTK].get_Z() < 20.0f) && (BHEngine.autod[iTK].get_Z()  > 2))
				{
							Heli.playSound(BHEngine.context, BHEngine.HELI_METALLIKOLKS_ID, getAutodeVolume(BHEngine.autod[iTK].get_Z(), BHEngine.autod[iTK].get_X()));
				}
		}
		 }
		else 
			if (BHEngine.autod[iAuto1].CollisionOmavahelAutod(BHEngine.autod[iAuto2].get_X(), BHEngine.autod[iAuto2].get_Z(),
			        		BHEngine.autod[iAuto1].getAutoID(), BHEngine.autod[iAuto2].getAutoID()) > 0)
			{
				// crashid face to face
				float fkiirusE = BHEngine.autod[iAuto1].get_Kiirus();
				float fkiirusT = BHEngine.autod[iAuto2].get_Kiirus();
				float vastuTulijaKiirusEnne = fkiirusE;
				float vastuTulijaMass = BHEngine.autod[iAuto1].getMass();
				float OhtlikuKiirus = fkiirusT;
				float OhtlikuMass = BHEngine.autod[iAuto2].getMass();
				// The oncoming speed is negated so both speeds share one direction for the
				// calculation. The sign of iAuto1's result is flipped back afterwards.
				fkiirusT = getCarSpeedAfterCollision(OhtlikuKiirus, OhtlikuMass, -vastuTulijaKiirusEnne, vastuTulijaMass);
							fkiirusE = -getCarSpeedAfterCollision(-vastuTulijaKiirusEnne, vastuTulijaMass, OhtlikuKiirus, OhtlikuMass);

				// With equal masses the elastic formula swaps speeds. For example, with iAuto1 at
				// 0.1 and iAuto2 at 0.08, iAuto2 gets -0.1 and iAuto1 gets -0.08, so both move
				// backward.
				BHEngine.autod[iAuto1].set_Kiirus(fkiirusE);
				BHEngine.autod[iAuto2].set_Kiirus(fkiirusT);
				// Both cars are marked crashed, so ArvutaAutod slows them by 1.8% per frame and
				// draws their split models.
				BHEngine.autod[iAuto1].setCrashed(true);
				BHEngine.autod[iAuto2].setCrashed(true);

	     		// The crash sound plays only for cars between Z 0 and 30, and Ytle with 500
	     		// decides whether it may play now.
	     		if ((BHEngine.autod[iAuto2].get_Z() < 30.0f) && (BHEngine.autod[iAuto2].get_Z()  > 0.0f))
				  	{
						if (BHEngine.autod[iAuto2].Ytle(BHEngine.HELI_CRASH_ID, 500L))
				  	{
                           	Heli.playSound(BHEngine.context, BHEngine.HELI_CRASHSHORT_ID, getAutodeVolume(BHEngine.autod[iAuto2].get_Z(), BHEngine.autod[iAuto2].get_X() * 0.5f));
				  	}
				}
			}
}

	  

	
	// 0 = esimene rida, 1 = teine rida, 2 = kolmas rida...
	
	
	private int iMinuAutoRida()
	{
		// Returns the player's lane as 0, 1 or 2. The border between lanes 0 and 1 is half the gap
		// between the first two traffic X positions, and X above 0 means lane 2. An X exactly at
		// that border or exactly at 0 matches no later test and returns 0.
		int iRida = 0;
		
		// fx is half of autodeX[1] minus autodeX[0].
		float fx = (BHEngine.autodeX[1] - BHEngine.autodeX[0]) / 2;
		
		if (BHEngine.AutoX < fx)
			iRida = 0;
		
		if (BHEngine.AutoX > fx && BHEngine.AutoX < 0)
			iRida = 1;
		
		if (BHEngine.AutoX > 0)
			iRida = 2;

		// Never returns 3; the far lane on the right side is not told apart here.
		return iRida;
	}
	
	/**
	 * Traffic AI, run once per slow tick for each active car. It sets X limits, starts and steers
	 * lane changes, handles overtakers around the player, turns headlights on and off, brakes cars
	 * that close on the car ahead and resolves car-to-car crashes. It also tallies directions for
	 * the restart logic.
	 */
	private void doAutoVahedeKontroll()
	{
		int iAutoEes = -1;
		int iKorvalrida = 0;
		int iVasak = 0;
		int iParem = 0;
		int iAutoKorval;
		
		// Only the first autosidPraegu cars are active; the rest of the pool is left alone.
		for (int i = 0; i < BHEngine.autosidPraegu; i++) {
			// X limits for traffic are the same values the player gets on each road type.
			if (BHEngine.bYherealineValik)
				BHEngine.autod[i].doSetXAar(.87f, -.97f);
			else
				BHEngine.autod[i].doSetXAar(1.6f, -1.6f);
			iAutoEes = -1;
			
			try {
				// A car with lateral motion that is not yet in a lane change is given one, back
				// toward its original direction's lane.
				if (!BHEngine.autod[i].bCrashed && BHEngine.autod[i].getXSamm() != 0 && !BHEngine.autod[i].bReaVahetusSees)
					BHEngine.autod[i].setReaVahetus(60, BHEngine.autod[i].getRidaArvatavMinuRida(), BHEngine.autod[i].getSuundOrigin(), BHEngine.autod[i].get_Kiirus());
				
				// The heading is corrected only for cars that have not crashed.
				if (!BHEngine.autod[i].bCrashed)
					BHEngine.autod[i].doCorrectSuund();
				
				// Original direction above 1 counts as oncoming; the two counts are published at
				// the end for the restart logic.
				if (BHEngine.autod[i].getSuundOrigin() > 1)
					iVasak++;
				else
					iParem++;
				
				// The overtaker's position and lane go into shared fields, so later cars in this
				// loop, and later calls, compare against the last overtaker seen.
				if (BHEngine.autod[i].getMoodaSoitja() && !BHEngine.autod[i].bCrashed) {
					// zVahe is the distance behind the player, clamped to 0 when the overtaker is
					// already ahead.
					msoitjaZ = BHEngine.autod[i].get_Z();
					msoitjaX = BHEngine.autod[i].get_X();
					msoitjaRida = BHEngine.autod[i].getRidaArvatavMinuRida();
					minuRida = BHEngine.minuAuto.getRidaArvatavMinuRida();
					bmoodaSoitja = BHEngine.autod[i].getMoodaSoitja();
					
					
					// A positive zVahe means the overtaker is behind the player.
					if (BHEngine.AutoZ > msoitjaZ)
						zVahe = BHEngine.AutoZ - msoitjaZ;
					else
						zVahe = 0;

					
				} else if (BHEngine.autod[i].getSuundOrigin() < 2 && BHEngine.autod[i].get_Z() < BHEngine.AutoZ) 
					
						if (BHEngine.autod[i].getRidaArvatavMinuRida() == BHEngine.minuAuto.getRidaArvatavMinuRida()) // ja kiirus on suurem
							if (BHEngine.autod[i].get_Kiirus() > BHEngine.AutoKiirus) {

									// Reached for a same-direction car behind the player in the
									// player's lane that is faster than the player; it is recorded
									// the same way as an overtaker.
									msoitjaZ = BHEngine.autod[i].get_Z();
									msoitjaX = BHEngine.autod[i].get_X();
									msoitjaRida = BHEngine.autod[i].getRidaArvatavMinuRida();
									minuRida = BHEngine.minuAuto.getRidaArvatavMinuRida();
									bmoodaSoitja = BHEngine.autod[i].getMoodaSoitja();
									zVahe = BHEngine.AutoZ - msoitjaZ;


									
									// Acts only on cars not already braking. More than 6 units
									// back, it overtakes if the player is slow (below 0.07) and
									// otherwise brakes lightly; between 3 and 6 it brakes harder.
									// Exactly 6 does nothing.
									if (!BHEngine.autod[i].bPidurdab) {
										if (zVahe > 6) {
											if (BHEngine.AutoKiirus < 0.07f) {
												BHEngine.autod[i].doMoodaSoit();
											} else {
												BHEngine.autod[i].setPidurdamine(5, false);
											}
										} else if (zVahe < 6 && zVahe > 3) {
											// Closes the gap before it reaches the player's rear
											// bumper.
											BHEngine.autod[i].setPidurdamine(5, true);
										} 
									}
							}

				
				// Uses the shared fields, so msoitjaRida may come from an earlier car in this
				// loop.
				if (BHEngine.autod[i].getMoodaSoitja() && msoitjaRida == minuRida)	
					// kontrollin, kas olen meile liiga l2himal
					if (zVahe > 0 && zVahe < BHEngine.AutodeZPikivaheMin) {
						// Very close (under 3) and faster than the player, the overtaker brakes
						// hard; otherwise it looks for a passing lane, or brakes if none is found.
						if (!BHEngine.autod[i].bPidurdab && zVahe < 3 && BHEngine.autod[i].get_Kiirus() > BHEngine.AutoKiirus)
							BHEngine.autod[i].setPidurdamine(10, true);
						else {
							
							// A lane is chosen only when the car is not already changing lanes; -1
							// means no lane is free.
							if (!BHEngine.autod[i].bReaVahetusSees) {
								moodasoiduRida = BHEngine.autod[i].icpuGetMoistlikMoodaSoiduRida(true);
								
								if (moodasoiduRida != -1)
									BHEngine.autod[i].doMoodaSoit();
								else 
									BHEngine.autod[i].doPidurIfNeeded(BHEngine.AutoZ);
							}

							// Additional braking by gap: light between 5 and 8, hard under 5.
							if (zVahe < 8 && zVahe > 5)
								BHEngine.autod[i].setPidurdamine(5, false);
							else if (zVahe < 5) {
								BHEngine.autod[i].setPidurdamine(5, true);
							}
						}

						// The overtaker role is dropped once the shared overtaker Z is past 160.
						if (msoitjaZ > 160) {
							BHEngine.autod[i].setMoodaSoitja(false);
						}
					}
				
				// An overtaker in lane 2 or 3 about to hit head-on while driving straight is sent
				// straight out of the way.
				if ((BHEngine.autod[i].getMoodaSoitja() && BHEngine.autod[i].getRidaArvatavMinuRida() > 1 
						&& BHEngine.autod[i].bKasLaubakaCrashKohe() && BHEngine.autod[i].bOtse))
					BHEngine.autod[i].setSoidaOtseValja();
			
				
				// Cars whose headlights are on keep flashing them.
				if (BHEngine.autod[i].bTuledPolevad) {
					BHEngine.autod[i].doVilgutaEsitulesid();
				}
				
				// While the player's X is above -0.2, oncoming cars of type below 6 within Z 60
				// switch their headlights on. At or below -0.2 every car's headlights are switched
				// off.
				if (BHEngine.AutoX > -.2f) {
					if (BHEngine.autod[i].autoTyyp < 6 && (BHEngine.autod[i].getSuund() > 1) && BHEngine.autod[i].get_Z() < 60 && !BHEngine.autod[i].bTuledPolevad) {
						BHEngine.autod[i].setEsituledSisse(true);
					}
				} else
					BHEngine.autod[i].setEsituledSisse(false);

				// iAutoEes is -1 for no car ahead, 99 when the car ahead is the player, or
				// otherwise the index of the car ahead.
				iAutoEes = iGetAutoEes(i, BHEngine.autod[i].x, BHEngine.autod[i].z);
				// The switch picks iKorvalrida, the neighbouring lane this car would move into,
				// from its current lane 0 to 3.
				int iRida = BHEngine.autod[i].getSuund();
				
				// Lanes 0 and 1 lean toward lane 1. Lanes 2 and 3 depend on original direction and
				// road type, and lane 1 behind the player also depends on traffic side and tunnel.
				switch (iRida)
				{
				// In lane 0, a car faster than the car ahead moves to lane 1. If it is slower, an
				// oncoming-origin car goes to 3 and others go to 1.
				case 0:
					if (iAutoEes != 99 && iAutoEes != -1) {
						if (BHEngine.autod[i].get_Kiirus() > BHEngine.autod[iAutoEes].get_Kiirus()) {
							iKorvalrida = 1;
						} else {
							if (BHEngine.autod[i].getSuundOrigin() > 1)
								iKorvalrida = 3;
							else
								iKorvalrida = 1;
						}
					} else
						iKorvalrida = 1;
					
					
					break;
				// In lane 1 with the player ahead (99), the target depends on left-hand traffic,
				// the tunnel and road type. In the tunnel a car behind the player without an
				// overtaker also brakes.
				case 1:
					if (iAutoEes == 99)
					{
						if (BHEngine.bVasakPoolneLiiklus)
							iKorvalrida = 1;
						else {
							if (!BHEngine.bTunnel)
								iKorvalrida = 2;
							else {
								if (BHEngine.bYherealineValik)
									iKorvalrida = 1;
								else
									iKorvalrida = 0;

								if (!bmoodaSoitja)
									BHEngine.autod[i].setPidurdamine(20, true);
							}
							
						}
							
						
					} else {
						if (BHEngine.autod[i].getSuundOrigin() > 1) {
							if (BHEngine.bYherealineValik)
								iKorvalrida = 1;
							else
								iKorvalrida = 2;
						} else {
							if (BHEngine.bYherealineValik)
								iKorvalrida = 2;
							else
								iKorvalrida = 0;
						}
					}
					break;
				// Lane 2: an oncoming-origin car goes to 3 on the wide road or 1 on the
				// single-lane road; others go to 1.
				case 2:
					if (BHEngine.autod[i].getSuundOrigin() > 1) {
						if (!BHEngine.bYherealineValik)
							iKorvalrida = 3;
						else
							iKorvalrida = 1;
					} else
						iKorvalrida = 1;
					
					break;
				// Lane 3: an oncoming-origin car moves to 2 only when faster than a real car
				// ahead; others go to 1.
				case 3:
					if (BHEngine.autod[i].getSuundOrigin() > 1) {
						if (iAutoEes != 99 && iAutoEes != -1 && BHEngine.autod[i].get_Kiirus() > BHEngine.autod[iAutoEes].get_Kiirus())
							iKorvalrida = 2;
						else
							iKorvalrida = 3;
					} else
						iKorvalrida = 1;
					break;
				};
				
				// Vahetab rida, kus pidi minema
				if (BHEngine.autod[i].getMoodaSoitja() && (BHEngine.autod[i].bcpuKasTagantSisse())) {
					// An overtaker about to run into something from behind first tries the
					// preferred passing side, then the other side.
					moodasoiduRida = BHEngine.autod[i].icpuGetMoistlikMoodaSoiduRida(true);
					if (moodasoiduRida == -1)
						moodasoiduRida = BHEngine.autod[i].icpuGetMoistlikMoodaSoiduRida(false);

						// Mid-change, a changed target only triggers braking behind a slower car;
						// without a change in progress the car accelerates and starts one.
						if (moodasoiduRida != -1) {
							
							// juhul kui on rida vahetamisel
							if (BHEngine.autod[i].bReaVahetusSees) {
								
								// kontrollin, kas sihtrida muutus
								if (BHEngine.autod[i].getTargetSuund() != moodasoiduRida) {
									// Indices 99 and -1 are not array positions, so they are
									// excluded before indexing autod.
									if (iAutoEes != -1 && iAutoEes != 99) {
										if (BHEngine.autod[iAutoEes].get_Kiirus() < BHEngine.autod[i].get_Kiirus()) {
											BHEngine.autod[i].setPidurdamine(5, true);
										}
									}
								}
							} else {
								// pole reavahetust, kiirendab ja vahetab rida
								BHEngine.autod[i].setKiirendamine(60);
								// The car is still an overtaker here, so doMoodaSoit runs.
								if (BHEngine.autod[i].getMoodaSoitja())
									BHEngine.autod[i].doMoodaSoit();
								else
									BHEngine.autod[i].setReaVahetus(-1, msoitjaRida, moodasoiduRida, BHEngine.autod[iAutoEes].get_Kiirus());
							}
						}
				}


				// siin kontrollimine ja rida vahetamine... see on üsna kasutu
				if (iAutoEes > -1 && iAutoEes != i && !BHEngine.autod[i].bReaVahetusSees) {
					// Checks whether the neighbouring lane is occupied near this car; 99 means the
					// player is close in Z.
					iAutoKorval = iGetAutoReas(i, iKorvalrida);
					
					// When the car ahead is the player, lane occupancy is ignored and the
					// free-lane branch is taken.
					if (iAutoEes == 99)
						iAutoKorval = -1; 	// ignoreerib
					
					// With the neighbouring lane free, moves to lanes 1 and 2 are limited by the
					// player's lane, the Z gap to the player, road type and tunnel; moves to lane
					// 0 always start.
					if (iAutoKorval == -1) {
						if ((iKorvalrida == 1) || (iKorvalrida == 2 && iAutoEes != -1)) {
							if (iMinuAutoRida() == iKorvalrida) {
								if (Math.abs(BHEngine.autod[i].get_Z() - BHEngine.AutoZ) > BHEngine.AutodeZPikivaheMin) {
									
									if (iAutoEes != 99 && iRida != iKorvalrida) {
										if (!BHEngine.bYherealineValik && !BHEngine.bTunnel && BHEngine.autod[i].get_X() > 0)
											BHEngine.autod[i].setReaVahetus(-1, iRida, iKorvalrida, BHEngine.autod[iAutoEes].get_Kiirus());
											
										
									} else if (!BHEngine.bTunnel && BHEngine.autod[i].get_X() > 0 && iKorvalrida == 1 && BHEngine.autod[i].getSuundOrigin() < 2) {
										if (!BHEngine.bYherealineValik)
											BHEngine.autod[i].setReaVahetus(-1, iRida, iKorvalrida, BHEngine.AutoKiirus);
									}

								}								
							} else {
								if (iAutoEes != 99 && iRida != iKorvalrida) {
									
									if (!BHEngine.bYherealineValik) // kaheline 
										BHEngine.autod[i].setReaVahetus(-1, iRida, iKorvalrida, BHEngine.autod[iAutoEes].get_Kiirus());
									
								} else {
									if (BHEngine.AutoX < -.2f && (BHEngine.AutoXSamm < 0)) {
										BHEngine.autod[i].setReaVahetus(-1, iRida, iKorvalrida, BHEngine.AutoKiirus);
									}
								}
							}
						} 
						
						// Lane 0 targets always start a change; lane 3 targets only when a change
						// is already in progress.
						if ((iKorvalrida == 0) || ((iKorvalrida == 3) && BHEngine.autod[i].bReaVahetusSees)) {
							BHEngine.autod[i].setReaVahetus(-1, iRida, iKorvalrida, BHEngine.autod[i].get_Kiirus());
						}
					} else { // on juhul, kus sihtrida kinni 
						// With the player ahead, iAutoKorval was forced to -1 above, so this
						// message prints only if iGetAutoReas itself returned 99.
						if (iAutoEes == 99)
							System.out.println("M29 eesolija on ju minu auto");
					
						
						
						// The neighbouring lane is blocked, so the car brakes hard instead of
						// changing lanes.
						BHEngine.autod[i].setPidurdamine(30, true);
					}
				}
			} catch (Exception e) { }

			// kui eesauto on ees ja noppa sinna otsa
			if (iAutoEes > -1 && iAutoEes != i && iAutoEes != 99) {
				// A real car ahead means this car is closing in; a non-overtaker brakes at level
				// 50, and an overtaker brakes hard or lightly depending on whether it is faster
				// than the car ahead.
				try {
					if (!BHEngine.autod[i].bPidurdab) {
						if ( !bmoodaSoitja)
						{
								BHEngine.autod[i].setPidurdamine(50, true);
						} else {
							if (BHEngine.autod[iAutoEes].get_Kiirus() < BHEngine.autod[i].get_Kiirus())
								BHEngine.autod[i].setPidurdamine(10, true);
							else
								BHEngine.autod[i].setPidurdamine(10, false);
							
							// For overtakers, the crash check runs here and again below when the
							// car is visible.
							calculateAutodeCrashid(i, iAutoEes);
						}
					}
				} catch (Exception e) { }
				
				// A visible car with another car ahead is checked for rear-end or head-on contact.
				if (BHEngine.autod[i].bVisible() && iAutoEes != 99)
					calculateAutodeCrashid(i, iAutoEes);
			} else {
				// In a tunnel, a same-direction car on the right-hand half that has drifted from
				// its original lane is steered back at full speed.
				if (BHEngine.bTunnel && BHEngine.autod[i].x > -.3f && BHEngine.autod[i].getSuundOrigin() < 2)
				{
					if (BHEngine.autod[i].getRidaArvatavMinuRida() != BHEngine.autod[i].getSuundOrigin()) {
						if (!BHEngine.autod[i].bReaVahetusSees)
							BHEngine.autod[i].setReaVahetus(-1, BHEngine.autod[i].getRidaArvatavMinuRida(), BHEngine.autod[i].getSuundOrigin(), BHEngine.autod[i].getMaxKiirus());
						
					}
				}
				
				// An oncoming car past the player on the right-hand half and not already going
				// straight changes to its neighbouring lane if that lane is clear; otherwise it
				// holds a straight course for 60.
				if (BHEngine.autod[i].getSuund() > 1 && BHEngine.autod[i].z > (BHEngine.AutoZ + 1.2f) && BHEngine.autod[i].x > 0 && !BHEngine.autod[i].bOtse && BHEngine.autod[i].getSuundOrigin() < 2) {
					if (iGetAutoReas(i, iKorvalrida) == -1 && !BHEngine.autod[i].bReaVahetusSees) {
							BHEngine.autod[i].setReaVahetus(-1, 2, iKorvalrida, BHEngine.autod[i].getMaxKiirus());
					} else {
			 			BHEngine.autod[i].setSoidaOtse(60);
					}
				}
				
				
				// On the wide road, a lane 1 car on the left-hand half changes lanes if the
				// neighbouring lane is clear; otherwise it holds a straight course for 200.
				if (BHEngine.autod[i].getSuund() == 1 && !BHEngine.autod[i].bReaVahetusSees && !BHEngine.autod[i].bOtse && BHEngine.autod[i].x < 0 && !BHEngine.bYherealineValik) {
					if (iGetAutoReas(i, iKorvalrida) == -1) {
						if (iKorvalrida != -1) {
							BHEngine.autod[i].setReaVahetus(-1, 1, iKorvalrida, BHEngine.autod[i].getMaxKiirus());
						}
					} else
						BHEngine.autod[i].setSoidaOtse(200);
				}
				
				// With nothing ahead, the car adjusts its speed relative to the player's.
				if (!BHEngine.autod[i].bReaVahetusSees)
					BHEngine.autod[i].doKorrigeeriKiirust(BHEngine.AutoKiirus);
			}
			
			
			// Tracks the latest dangerous car; the index is cleared only when that same car stops
			// being dangerous.
			if (BHEngine.autod[i].bOhtlik)
				iOhtlikAuto = i;
			else
				if (iOhtlikAuto == i)
					iOhtlikAuto = -1;
			
			// Every oncoming car other than the dangerous one is crash-checked against it.
			if (iOhtlikAuto != -1 && i != iOhtlikAuto && BHEngine.autod[i].getSuund() > 1) {
				calculateAutodeCrashid(i, iOhtlikAuto);
			}
		}
		// Direction tallies for the next doKorrigeeriSuunad calls in restarts.
		BHEngine.iVasak = iVasak;
		BHEngine.iParem = iParem;
	}
	

	// kontrollin, kui autod siit toimetavad
	private void doAutoVahedeKontroll_old()
	{
		// Traffic lane logic with a fixed neighbour lane for each lane (0 to 1, 1 to 0, 2 to 3, 3
		// to 2). iAutoEes is never reassigned from -1 here, so only the lane 1 or 2 clause below
		// can start a lane change, and every car ends with doKorrigeeriKiirust.
		int iAutoEes = -1;
		int iKorvalrida = 0;
		int iRida = 0;
		
		
		// Pulls the intact player's car back to X = -1 if it has gone below -3.
		if (!BHEngine.minuAuto.bCrashed && BHEngine.AutoX < -3) {
			BHEngine.AutoX = -1;
			BHEngine.minuAuto.setX(BHEngine.AutoX);
		}
		
		// Processes the active cars only.
		for (int i = 0; i < BHEngine.autosidPraegu; i++) {

			iAutoEes = -1;
			
			try {
				
				// Starts a lane change toward the current direction for cars with lateral motion.
				if (!BHEngine.autod[i].bCrashed && BHEngine.autod[i].getXSamm() != 0 && !BHEngine.autod[i].bReaVahetusSees)
					BHEngine.autod[i].setReaVahetus(60, iRida, BHEngine.autod[i].getSuund(), BHEngine.autod[i].get_Kiirus());
				
					
				
				if (BHEngine.autod[i].bTuledPolevad) {
					BHEngine.autod[i].doVilgutaEsitulesid();
				}
				
				if (BHEngine.AutoX > .0f) {
					if ((BHEngine.autod[i].autoTyyp == 2) && (BHEngine.autod[i].getSuund() > 1) && BHEngine.autod[i].get_Z() < 60) {
						if (!BHEngine.autod[i].bTuledPolevad) {
							BHEngine.autod[i].setEsituledSisse(true);
						}
					}
				} else {
					BHEngine.autod[i].setEsituledSisse(false);
				}
					
				if (!BHEngine.autod[i].bReaVahetusSees) {
				}
				
				
				// The current lane picks the neighbour lane in the switch below.
				iRida = BHEngine.autod[i].getSuund();
					
				// Opens for cars in lane 1 or 2 that are neither changing lanes nor accelerating.
				if ((iAutoEes > -1 && iAutoEes != i) || ((((iRida == 1) || (iRida == 2))) && !BHEngine.autod[i].bReaVahetusSees && !BHEngine.autod[i].bKiirendusSees)) {
					switch (iRida)
					{
					case 0: 
						iKorvalrida = 1;
						break;
					case 1: 
						iKorvalrida = 0;
						break;
					case 2: 
						iKorvalrida = 3;
						break;
					case 3: 
						iKorvalrida = 2;
						break;
					}
					
					// Acts only when no car in the neighbour lane is near this car's Z.
					if (iGetAutoReas(i, iKorvalrida) == -1) {
						if ((iKorvalrida == 1) || (iKorvalrida == 2 && iAutoEes != -1)) {
							if (iMinuAutoRida() == iKorvalrida) {
								if (Math.abs(BHEngine.autod[i].get_Z() - BHEngine.AutoZ) > BHEngine.AutodeZPikivaheMin) {
									BHEngine.autod[i].setReaVahetus(60, iRida, iKorvalrida, BHEngine.autod[iAutoEes].get_Kiirus());
								}
							} else {
								BHEngine.autod[i].setReaVahetus(60, iRida, iKorvalrida, BHEngine.autod[iAutoEes].get_Kiirus());
							}
						} 
						
						if ((iKorvalrida == 0) || (iKorvalrida == 3)) {
							BHEngine.autod[i].setReaVahetus(60, iRida, iKorvalrida, BHEngine.autod[i].get_Kiirus());
						}
					}
				}
			} catch (Exception e) { }

			// Braking and crash resolution need a car ahead; otherwise speed is adjusted toward
			// the player's.
			if (iAutoEes > -1 && iAutoEes != i) {
				
				try {
					if (!BHEngine.autod[i].bPidurdab)
						BHEngine.autod[i].setPidurdamine(10, true);
				} catch (Exception e) { }
	
				if (BHEngine.autod[i].bVisible())
					calculateAutodeCrashid(i, iAutoEes);
			} else
				BHEngine.autod[i].doKorrigeeriKiirust(BHEngine.AutoKiirus);
									
			// Same dangerous-car tracking as in doAutoVahedeKontroll.
			if (BHEngine.autod[i].bOhtlik)
				iOhtlikAuto = i;
			else
				if (iOhtlikAuto == i)
					iOhtlikAuto = -1;
			
			if (iOhtlikAuto != -1 && i != iOhtlikAuto && BHEngine.autod[i].getSuund() > 1)
				calculateAutodeCrashid(i, iOhtlikAuto);
			}
	}
	
	/**
	 * Returns 99 when this car is within 1.5 × AutodeZPikivaheMin of the player's Z, in any lane.
	 * Otherwise it returns the index of the first other car in lane iRada inside that Z window, or
	 * -1. For example, with a minimum gap of 4, the window is 6 units.
	 */
	private int iGetAutoReas(int iAuto, int iRada)
	{
		int iRet = -1;
		
		int autoID = BHEngine.autod[iAuto].ID;
		
		float zAuto = BHEngine.autod[iAuto].get_Z();
		
		// The player check comes first, so a car near the player never reports a traffic car in
		// the lane.
		if (Math.abs(BHEngine.AutoZ - zAuto) < BHEngine.AutodeZPikivaheMin * 1.5)
			iRet = 99;
		
		if (iRet != 99) {
			// Scans the whole pool (autosid), including cars beyond the active count.
			for (int i = 0; i < BHEngine.autosid; i++) {
				if (BHEngine.autod[i].ID != autoID)
					if (BHEngine.autod[i].getSuund() == iRada) {
						if (Math.abs(BHEngine.autod[i].get_Z() - zAuto) < (BHEngine.AutodeZPikivaheMin * 1.5)) {
							iRet = i;
							break;
						}
					}
			}
		}
		
			// Callers treat -1 as a free lane and 99 as the player being near.
			return iRet;
	}
	



	/**
	 * Finds the car directly ahead of car iAuto in its own estimated lane. Returns 99 when that is
	 * the player, -1 when nothing is within AutodeZPikivaheMin, and otherwise the index of the
	 * first car found.
	 */
	private int iGetAutoEes(int iAuto, float autoTagaX, float autoTagaZ){
		int iRet = -1;

		// Cars are compared by ID so that the car does not match itself.
		int iDAutoTaga = BHEngine.autod[iAuto].ID;
		int suundAutoTaga = BHEngine.autod[iAuto].getRidaArvatavMinuRida();
		int suundTagaOrigin = BHEngine.autod[iAuto].getSuundOrigin();

		// auto on minu auto vahetus läheduses
		if ((autoTagaZ < BHEngine.AutoZ) &&
				(autoTagaZ > (BHEngine.AutoZ - BHEngine.AutodeZPikivaheMin)) &&
				(autoTagaX < (BHEngine.AutoX +0.3f)) &&
				(autoTagaX > (BHEngine.AutoX -0.3f))) {
			// A same-direction car just behind the player, within the minimum gap and within 0.3
			// in X, has the player ahead; 99 short-cuts the scan.
			if (suundTagaOrigin < 2) {
				return 99;
			}
		}


		// Only visible, active cars that are not changing lanes can block.
		for (int i=0; i < BHEngine.autosidPraegu; i++) {
			if (BHEngine.autod[i].ID != iDAutoTaga) {
				if (BHEngine.autod[i].bVisible)
					if (BHEngine.autod[i].ID != iDAutoTaga)
						if (BHEngine.autod[i].getRidaArvatavMinuRida() == suundAutoTaga)
							if (!BHEngine.autod[i].bReaVahetusSees) {

								// For same-direction cars, ahead means a larger Z; for oncoming
								// cars it means a smaller Z. Both must be within the minimum gap.
								if (suundTagaOrigin < 2) {
									if ((Math.abs(BHEngine.autod[i].get_Z() - autoTagaZ) < BHEngine.AutodeZPikivaheMin) &&
											(BHEngine.autod[i].get_Z() > autoTagaZ)) {
										iRet = i;
										break;
									}
								}
								else 
								if (Math.abs(autoTagaZ - BHEngine.autod[i].get_Z()) < BHEngine.AutodeZPikivaheMin)
									if (BHEngine.autod[i].get_Z() < autoTagaZ) {
										// The first match wins; cars are not sorted, so a nearer
										// car later in the array is not preferred.
										iRet = i;
										break;
									}
							}
		
			}
		}

		// Also -1 when no car qualifies.
		return iRet;
	}

	/**
	 * Same search as iGetAutoEes but by current direction (getSuund), with no visibility check and
	 * no special case for the player.
	 */
	private int iGetAutoEes_old(int iAuto){
		int iRet = -1;

		float z = BHEngine.autod[iAuto].get_Z();
		int suund = BHEngine.autod[iAuto].getSuund();
		int iDAuto = BHEngine.autod[iAuto].ID;

		for (int i=0; i < BHEngine.autosidPraegu; i++) {
			if (BHEngine.autod[i].ID != iDAuto) {
				if (BHEngine.autod[i].getSuund() == suund)
					if (!BHEngine.autod[i].bReaVahetusSees) {

					// Directions 0 and 1 look for larger Z, 2 and 3 for smaller Z.
					if (suund < 2) {
						if (Math.abs(BHEngine.autod[i].get_Z() - z) < BHEngine.AutodeZPikivaheMin)
							if (BHEngine.autod[i].get_Z() > z) {
								iRet = i;
								break;
							}
					} else {
						if (Math.abs(z - BHEngine.autod[i].get_Z()) < BHEngine.AutodeZPikivaheMin)
							if (BHEngine.autod[i].get_Z() < z) {
								iRet = i;
								break;
							}
					}
		
				}
			}
		}

		return iRet;
	}

	/**
	 * Counts frames of hard steering or braking; after more than 10 in a row above speed 0.05 it
	 * plays a tyre sound, with Ytle and 500 deciding whether it may play.
	 */
	private void setKetsiVilin(){
		// Any calm frame resets the run of frames to 0.
		if ((Math.abs(BHEngine.AutoXSamm) > 0.01f) || (BHEngine.nuppPidurAll)) {
			BHEngine.iMuutusCounter++;
		} else
			BHEngine.iMuutusCounter = 0;

		if (BHEngine.iMuutusCounter > 10)
			if (BHEngine.AutoKiirus > 0.05) {
				if (BHEngine.minuAuto.Ytle(BHEngine.HELI_KETS_ID, 500L)) {
					// Playback rate rises with speed: at speed 0.1 it is 0.5 + 0.6 = 1.1.
					float fRate = 0.5f + BHEngine.AutoKiirus * 6;

					Heli.playSoundR(BHEngine.context,BHEngine.HELI_KETS_ID, 0.5f, 0, fRate);
				}
			}
	}

	/**
	 * Moves mountains and road slices toward the camera by 1.2 times the speed, recycles slices
	 * that pass behind, and advances the scenery pointers with distance, resetting them at each
	 * checkpoint.
	 */
	private void ArvutaMaastikuScrollimine()
	{
		// bTaevasMuutus is cleared only when no tunnel was drawn and the car is not in one.
		if ((!this.bTunnelJoonistatud) && (!BHEngine.bTunnel))
			bTaevasMuutus = false;

	    // A mountain at Z 0 or below is parked at -20, outside the -1 to 700 drawing window, and
	    // stays hidden until the next reset.
	    for (int i = 0; i < BHEngine.MaedZ.length; i++) {
	        if (BHEngine.MaedZ[i] > 0)
	            BHEngine.MaedZ[i] -= BHEngine.AutoKiirus * 1.2f;
	        else
	            BHEngine.MaedZ[i] = -20;
	    }

		// Every iOsutiLiitjaSamm of distance, the object and wall pointers restart at 0 and the
		// fog target steps up, wrapping to the minimum past the maximum. The scenery is rebuilt
		// and the sky may change.
		if (BHEngine.Distance-BHEngine.iOsutiLiitja > BHEngine.iOsutiLiitjaSamm)
		{
			BHEngine.iObjektiOsuti = 0;
			BHEngine.iAarOsuti = 0;
			BHEngine.dzUdusus += BHEngine.dzUdususSamm;
			if (BHEngine.dzUdusus > BHEngine.dzUdususMax)
				BHEngine.dzUdusus = BHEngine.dzUdususMin;

			BHEngine.iOsutiLiitja += BHEngine.iOsutiLiitjaSamm;
			bTaevasMuutus = true;
			for (int i1 = 0; i1 < BHEngine.MaedZ.length; i1++) {
				BHEngine.MaedZ[i1] = BHEngine.MaedZOrig[i1];
			}
			System.out.println("Distance:"+BHEngine.Distance);
			BHEngine.dzPikkus = 40;
			BHEngine.dz[0] = BHEngine.dzPikkus * 3;
			BHEngine.dz[1] = BHEngine.dzPikkus * 2;
			BHEngine.dz[2] = BHEngine.dzPikkus * 1;
			BHEngine.dzMaxI = 0;
			BHEngine.dzDistance = 120.0f;
		}

		// Advances the wall-limit pointer by at most one per frame when distance passes its next
		// threshold.
		if (BHEngine.Distance-BHEngine.iOsutiLiitja > BHEngine.iAarNext[BHEngine.iAarOsuti])
		{
			BHEngine.iAarOsuti++;
		}
		// Advances the object-zone pointer, which selects fog and new slice objects, in the same
		// way.
		if (BHEngine.Distance-BHEngine.iOsutiLiitja > BHEngine.fObjektikmpostid[BHEngine.iObjektiOsuti])
		{
			BHEngine.iObjektiOsuti++;
		}

		// All slices move at the same rate, so their 40-unit spacing holds.
		for (int i1=0; i1<BHEngine.dzLen; i1++)
			BHEngine.dz[i1] -= BHEngine.AutoKiirus * 1.2f;

	    // A slice behind the camera goes back to 120, takes the current zone's object id, and the
	    // three entries rotate so index 0 stays farthest. For example, {79.9, 39.9, -0.1} becomes
	    // {120, 79.9, 39.9}.
	    for (int i = 0; i < BHEngine.dzLen; i++) {
	        if (BHEngine.dz[i] < 0) {
	            BHEngine.dz[i] = (BHEngine.dzPikkus * 3) ;
	            BHEngine.dzMaxI = 0;
	            BHEngine.dzPuuID[i] = BHEngine.dzObjekt[BHEngine.iObjektiOsuti];
				// Rotation right by one: the new [0, 1, 2] is the old [2, 0, 1], with the object
				// ids moved the same way.
				float fbuf = BHEngine.dz[2];
				int ibuf = BHEngine.dzPuuID[2];

				BHEngine.dz[2] = BHEngine.dz[1];
				BHEngine.dzPuuID[2] = BHEngine.dzPuuID[1];
				BHEngine.dz[1] = BHEngine.dz[0];
				BHEngine.dzPuuID[1] = BHEngine.dzPuuID[0];
				BHEngine.dz[0] = fbuf;
				BHEngine.dzPuuID[0] = ibuf;
	        }
	    }
	}

	// ############

	private int igetRooliKiirusParam(){
		// Speed × 1000 clamped to at most 90, but any value under 30 returns 40. For example, 0.02
		// gives 40, 0.05 gives 50 and 0.12 gives 90.
		return (BHEngine.AutoKiirus*1000) > 90 ? 90 : ((BHEngine.AutoKiirus*1000) < 30 ? 40 : (int)(BHEngine.AutoKiirus*1000));
	}

	/**
	 * Steering gain that falls as speed rises: 0.002 divided by the speed clamped to 0.05 to 0.09.
	 */
	private float doGetRooliVoimendi(){

		float fKiirus;

		if (BHEngine.AutoKiirus < 0.05f) {
			fKiirus = 0.05f;
		}
		else
		if (BHEngine.AutoKiirus > 0.09f) {
			fKiirus = 0.09f;
		}
		else
			fKiirus = BHEngine.AutoKiirus;


		// The gain ranges from 0.04 at low speed to about 0.0222 at high speed; for example, speed
		// 0.07 gives about 0.0286.
		return 0.002f / fKiirus;
	}

	/**
	 * Player physics for one frame. It updates speed from the engine model, eases pitch,
	 * integrates the lateral step from tilt and jitter, applies wall limits and the concrete
	 * crash, and writes the final X back to the car object.
	 */
	private void ArvutaAutoLiikumine()
	{
		// Reads the car object's position first, so changes made since the last frame by
		// collisions or resets are picked up.
		BHEngine.AutoX = BHEngine.minuAuto.x;
		BHEngine.AutoZ = BHEngine.minuAuto.z;

		// Speed before the update decides whether the nose pitches up or settles.
		float fKiirusEnne = BHEngine.AutoKiirus;

		// Advances the floating +10 messages so that the draw calls see their new positions.
		if (BHEngine.glTeade.bArvuta)
			BHEngine.glTeade.doArvuta();

		if (BHEngine.glTeadeR.bArvuta)
			BHEngine.glTeadeR.doArvuta();

		// Steps the hands-on-wheel animation.
		doCalcKateLiikumine();

		float fAarParem, fAarVasak;

		// An intact car takes its speed from the revs and gear model; a crashed car loses 1% per
		// frame.
		if (BHEngine.minuAuto.bCrashed==false) {

			BHEngine.minuAuto.doUpdateKiirusByPoordedJaKaik();
			BHEngine.AutoKiirus = BHEngine.minuAuto.getKiirus();
		}
		else
		{
			BHEngine.AutoKiirus *= 0.99f;
			BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
		}

		// Speeding up raises the nose by (6 - gear) × 0.025 per frame until the maximum, so gear 2
		// adds 0.1 per frame.
		float fKiirusParast = BHEngine.AutoKiirus;
		if (fKiirusParast > fKiirusEnne) {

			if (BHEngine.AutoNurkVert < BHEngine.AutonurkVertMax) {
				if (BHEngine.minuAuto.getMitmesKaik() > 0) {
					BHEngine.AutoNurkVert += (6 - BHEngine.minuAuto.getMitmesKaik()) * 0.025f;
					// At high revs and speed above 0.13 the lift is reduced by a random amount
					// scaled by revs above 1.6.
					if (BHEngine.minuAuto.fPoorded() > 1.1f) {
						if (BHEngine.AutoKiirus > 0.13f)
							BHEngine.AutoNurkVert -= (r.nextFloat() * ((BHEngine.minuAuto.fPoorded()-1.6f)*0.2f));
					}
				}
			}
		}
		else
		{
			// viib ta tavapäraste proportsioonidesse
			if (BHEngine.AutoNurkVert > 0.01f) {
					// Without acceleration the nose settles back toward 0 by a fixed step.
					BHEngine.AutoNurkVert -= BHEngine.AutoNurkVertStabilSamm;
			}
		}


		// Braking dips the nose down to the car's minimum pitch; when braking no longer slows the
		// car, the dip recovers.
		if (BHEngine.nuppPidurAll)
		{
			if (fKiirusParast < fKiirusEnne)
			{
				if (BHEngine.AutoNurkVert > BHEngine.minuAuto.nurkVertMin) {
					BHEngine.AutoNurkVert -= BHEngine.minuAuto.getVertSamm();
				}
			}
			else {
				if (BHEngine.AutoNurkVert < -0.01f) {
					BHEngine.AutoNurkVert += BHEngine.AutoNurkVertStabilSamm;
				}
			}
		}
		else
		{
			if (BHEngine.AutoNurkVert < -0.01f) {
				BHEngine.AutoNurkVert += BHEngine.AutoNurkVertStabilSamm;
			}
		}

		// Keeps the wheel spin angle within 360 to 720 once it passes 720.
		if (BHEngine.AutoRattaNurk > 720)
			BHEngine.AutoRattaNurk = BHEngine.AutoRattaNurk - 360;

		// liikumine paralleelselt teega
		BHEngine.XSammInerts = 1.0f - BHEngine.AutoKiirus*1.5f;

			// Lateral inertia shrinks with speed: at speed 0.1 the step keeps 85% of itself each
			// frame.
			BHEngine.AutoXSamm *= BHEngine.XSammInerts;

		// juhuslik kaldekiirus
		BHEngine.AutoXSamm += r.nextFloat()*0.003f*BHEngine.AutoKiirus;
		// Two independent draws give net random drift in the range ±0.003 × speed.
		BHEngine.AutoXSamm -= r.nextFloat()*0.003f*BHEngine.AutoKiirus;

		// #### UUS ROOL
		if (!BHEngine.minuAuto.bCrashed) {
			// The new steering uses the speed-dependent gain from doGetRooliVoimendi; the old
			// steering scales tilt by speed and adds the decaying sideways impulse.
			if (BHEngine.bUusRool)
			{
				BHEngine.AutoXSamm += doGetRooliVoimendi() * BHEngine.SensorKalle * BHEngine.SensorConst;
			}
			else
				BHEngine.AutoXSamm += (BHEngine.AutoKiirus * BHEngine.SensorKalle * BHEngine.SensorConstOld / 300.0f) + BHEngine.AutodXKylgSamm;
		}

		// The sideways impulse from walls and side hits loses 30% per frame.
		BHEngine.AutodXKylgSamm *= 0.7f;

		// Clamps the lateral step to ±AutoMaxKaldeSamm.
		if (BHEngine.AutoXSamm > BHEngine.AutoMaxKaldeSamm)
			BHEngine.AutoXSamm = BHEngine.AutoMaxKaldeSamm;
		if (BHEngine.AutoXSamm < -BHEngine.AutoMaxKaldeSamm)
			BHEngine.AutoXSamm = -BHEngine.AutoMaxKaldeSamm;


		// Each half of the road has its own wall limits per section; fAarVasak is the upper X
		// limit and fAarParem the lower.
		if (BHEngine.AutoX < 0) {
			fAarParem = BHEngine.xAaredPSuund01[BHEngine.iAarOsuti];
			fAarVasak = BHEngine.xAaredVSuund01[BHEngine.iAarOsuti];
		}
		else {
			fAarParem = BHEngine.xAaredPSuund23[BHEngine.iAarOsuti];
			fAarVasak = BHEngine.xAaredVSuund23[BHEngine.iAarOsuti];
		}

		// The single-lane road uses fixed limits of 0.87 and -0.97 regardless of the section.
		if (BHEngine.bYherealineValik) {
			fAarVasak = 0.87f;
			fAarParem = -0.97f;

		}



		// A wall closer than 1.5 on the current side counts as a tunnel, which drives the echo
		// sound and traffic X limits.
		if ((BHEngine.AutoX < 0) && (fAarVasak < 1.5)
			|| (BHEngine.AutoX > 0) && (fAarParem > -1.5))
			BHEngine.bTunnel = true;
		else
			BHEngine.bTunnel = false;


			// A concrete crash fires once, when X goes more than 0.2 past the wall on its own
			// side. bCrashedBetooni blocks any repeat until the car is reset.
			if ((((BHEngine.AutoX > (fAarVasak+0.2f)) && (BHEngine.AutoX < 0))
				|| ((BHEngine.AutoX < (fAarParem-0.2f)) && (BHEngine.AutoX > 0)))
				&& (BHEngine.minuAuto.bCrashedBetooni == false)
				  )
			{
				// Set first so that later frames skip this block until a reset clears it.
				BHEngine.minuAuto.bCrashedBetooni = true;
				Heli.Stop(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA);
				Heli.playSound(BHEngine.context,BHEngine.HELI_CRASH_ID, 0.2f);
				Heli.Stop(BHEngine.AUTO_HELIRIDA);
				Heli.Stop(BHEngine.Auto_SOIDUMYRA_HELIRIDA);
				Heli.Stop(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA);
				BHEngine.stopHelid();

				float MinuKiirusEnne = BHEngine.AutoKiirus;

				// Half of the player's car width decides whether the hit was near the centre line.
				float fporkelaius = Math.abs(BHEngine.autodeDX[0])/2.0f;
				BHEngine.minuAuto.setCrashed();
				dosetKasiRoolile(false);
				BHEngine.minuAuto.setX(BHEngine.AutoX);
				BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
				BHEngine.minuAuto.setAvariiNurgad(0.0f, 0.001f, 30.0f, 2);
				// Near the centre or slow (below 0.06), the car bounces back. The bounce speed
				// comes from the elastic formula against a heavy, almost still wall of mass 1000,
				// halved. The wall-limit pointer is stepped back one section.
				if ((Math.abs(BHEngine.AutoX) < fporkelaius) || (BHEngine.AutoKiirus < 0.06f))
				{
					BHEngine.iAarOsuti--;
					// For example, for a car of mass 1 at 0.1: ((1 - 1000) × 0.1 + 2 × 1000 ×
					// (-0.001)) / 1001 ≈ -0.1018, and halved this is about -0.051.
					BHEngine.AutoKiirus = getCarSpeedAfterCollision(MinuKiirusEnne,BHEngine.AutoMass,-0.001f,1000f)*0.5f;

					BHEngine.AutoXSamm = (BHEngine.AutoKiirus * 10.0f * BHEngine.AutoX);
					BHEngine.minuAuto.nurkPooreSamm = -BHEngine.AutoXSamm * 30f;
					BHEngine.AutoX += BHEngine.AutoXSamm;
				}
				else
				{
					// Off-centre the speed is scaled by |X| / half-width and then by 0.3; for
					// example, 0.1 at X = 1.2 with half-width 0.4 gives 0.09.
					BHEngine.AutoKiirus /= Math.abs(fporkelaius/BHEngine.AutoX);
					BHEngine.AutoKiirus *= 0.3f;
					BHEngine.AutoXSamm = (BHEngine.AutoKiirus * 10.0f * BHEngine.AutoX);
					BHEngine.minuAuto.nurkPooreSamm = -BHEngine.AutoXSamm * 30f;
					// The lateral step is proportional to speed and X, so it pushes the car back
					// toward the centre; the spin rate is set opposite to it.
					BHEngine.AutoX += BHEngine.AutoXSamm;
				}

				BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);

				// X is advanced by the step here and again just above, so the car moves two steps
				// in this frame.
				BHEngine.AutoX = BHEngine.AutoX + BHEngine.AutoXSamm;

				Heli.Stop(BHEngine.HELI_MOOTOR_KAIB);
				Heli.Stop(BHEngine.HELI_KOPTERMOOTOR_ID);
				Heli.Stop(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA);

				updateSpidokas();
				// uuendame andmeid
				if (BHEngine.AutoX < 0) 
				{
					// Wall limits are re-read, since X or the pointer may have changed.
					fAarParem = BHEngine.xAaredPSuund01[BHEngine.iAarOsuti];
					fAarVasak = BHEngine.xAaredVSuund01[BHEngine.iAarOsuti];
				}
				else {
					fAarParem = BHEngine.xAaredPSuund23[BHEngine.iAarOsuti];
					fAarVasak = BHEngine.xAaredVSuund23[BHEngine.iAarOsuti];
				}
			}

			// Sideways movement is allowed only after the countdown and only while the next X
			// stays between the limits.
			if ((BHEngine.bAlgus == false) && (BHEngine.AutoX+BHEngine.AutoXSamm > fAarParem)
				&&
				(BHEngine.AutoX+BHEngine.AutoXSamm < fAarVasak)) {
				BHEngine.AutoX += BHEngine.AutoXSamm;
				// Side-hit pushes add their own step on top.
				if (BHEngine.minuAuto.bgetKasKylgPorge())
					BHEngine.AutoX += BHEngine.minuAuto.getfKylgPorkeSamm();
				if (BHEngine.minuAuto.bCrashed)
					BHEngine.AutoXSamm *= 0.93f;
			}
			else
			if (BHEngine.bAlgus == false)
			{
				// inertsiaalne
				BHEngine.AutodXKylgSamm = -BHEngine.AutoXSamm * (BHEngine.AutoKiirus * 5.0f);
				// seinast tagasi
				if (BHEngine.AutoX+BHEngine.AutoXSamm < fAarParem) {
					// Hitting a wall pushes X back 0.1 inward, stops lateral motion and costs
					// speed; the opposite impulse is stored in AutodXKylgSamm.
					BHEngine.AutoX += 0.1f;
					BHEngine.AutoXSamm = 0.0f;
					BHEngine.minuAuto.doHoogLangeb(true);
				}
				if (BHEngine.AutoX+BHEngine.AutoXSamm > fAarVasak) {
					BHEngine.AutoX += -0.1;
					BHEngine.AutoXSamm = 0.0f;
					BHEngine.minuAuto.doHoogLangeb(true);
				}

				// Wall test mode cycles the sky on each wall hit.
				if (BHEngine.TEST == BHEngine.TESTKOLKS)
				{
					BHEngine.iTaevasSky++;
					if (BHEngine.iTaevasSky > BHEngine.iTaevasSkyMax)
						BHEngine.iTaevasSky = 0;
				}
				// The scrape sound and speed loss apply only while moving faster than 0.01.
				if (Math.abs(BHEngine.AutoKiirus) > 0.01f)
				{
					Heli.playSound(BHEngine.context, BHEngine.HELI_METALLIKOLKS_ID, 0.1f);
					BHEngine.minuAuto.doHoogLangeb(true);
					BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
				}
			}


			// Above X 0.05 the car is in the opposite lane, which updateSpidokas uses for the
			// bonus score.
			if (BHEngine.AutoX > 0.05f)
				BHEngine.bOppositeLine = true;
			else
				BHEngine.bOppositeLine = false;

				BHEngine.minuAuto.x = BHEngine.AutoX;
				BHEngine.minuAuto.doKaiguVahetus();
				// Almost stopped and intact, the car drops back to its starting gear and gets
				// throttle, so it does not stall.
				if ((BHEngine.AutoKiirus < 0.005f) && (!BHEngine.minuAuto.bCrashed)) {
					BHEngine.minuAuto.setKaikAlgAsend();
					BHEngine.minuAuto.doLisaGaasi();
					BHEngine.bNaidikudNaha = true;
				}

				BHEngine.minuAuto.setX(BHEngine.AutoX);
	}

	/**
	 * Sets up the hand animation: hands on (true) rise from -0.1 to 0, and hands off (false) drop
	 * from 0 to -0.4, both over iSammeKasiYMax steps.
	 */
	private void dosetKasiRoolile(boolean bOn){
		iSammeKasiYTeha = iSammeKasiYMax;
		if (bOn) {
			// With 50 steps, each step adds 0.002.
			fkasiYLisaSamm = 0.1f / iSammeKasiYMax;
			fkasiYLisa = -0.1f;
		}
		else {
			// Dropping moves -0.008 per step over 50 steps.
			fkasiYLisaSamm = -0.4f / iSammeKasiYMax;
			fkasiYLisa = 0.0f;
		}
	}

	/**
	 * Applies one animation step while steps remain.
	 */
	private void doLiigutaKasi(){
		if (iSammeKasiYTeha > 0)
		{
			iSammeKasiYTeha--;
			fkasiYLisa += fkasiYLisaSamm;
		}
	}

	/**
	 * Holds the hand animation until the car has moved a little (Distance above 0.01).
	 */
	private void doCalcKateLiikumine()
	{
		if (BHEngine.Distance > 0.01f) {
			if (iSammeKasiYTeha > 0)
				doLiigutaKasi();
		}
	}




	
	/**
	 * Draws the blended roadside object of each road slice by its object id, 40 units behind the
	 * slice's stored Z. Some ids draw extra models or set tunnel, sky and scenery flags.
	 */
	private void JoonistaPuudLabipaistvad(GL10 gl) {

		for (int i = 0; i < BHEngine.dzLen; i++) { // labipaistvad objektid
			// Ids 0, 1, 2, 11, 17 and unlisted values draw their own puulehed model, so an id must
			// index a loaded model.
			switch (BHEngine.dzPuuID[i]) {
			case 0:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				break;
			case 1:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				break;
			case 2:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				break;
			// Id 3 is a tunnel, drawn as two models unless in top-down test mode.
			case 3:
				bTunnelJoonistatud = true;
				if (BHEngine.TEST != BHEngine.TESTPEALTVAADE) {
					drawTunnel(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
							BHEngine.dzPuuID[i]);

				}

				// While bKaik is set, the tunnel's Z is recorded in dollariZ.
				if (BHEngine.bKaik) {
					dollariZ = BHEngine.dz[i] - BHEngine.dzPikkus;
				}

				break;
			case 4:
				bTunnelJoonistatud = true;
				// Id 4 changes the sky once per checkpoint while in a tunnel, clearing
				// bTaevasMuutus so it does not change again.
				if (BHEngine.bTunnel && bTaevasMuutus) {
					BHEngine.iTaevasSky++;
					if (BHEngine.iTaevasSky > BHEngine.iTaevasSkyMax) {
						BHEngine.iTaevasSky = 0;
					}
					bTaevasMuutus = false;
				}

				// On the single-lane road id 4 uses model 19 instead of model 4.
				if (BHEngine.bYherealineValik) {
					if (BHEngine.TEST != BHEngine.TESTPEALTVAADE) {
						drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i]
								- BHEngine.dzPikkus, 19);
					}
				} else {
					if (BHEngine.TEST != BHEngine.TESTPEALTVAADE) {
						drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i]
								- BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
					}
				}
				break;
			// Ids 5 to 8 draw their own model plus model 0; id 9 adds model 1.
			case 5:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus, 0);
				break;
			case 6:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus, 0);
				break;
			case 7:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus, 0);
				break;
			case 8:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus, 0);
				break;
			case 9:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus, 1);
				break;

			// Id 10 draws its model shifted by paatX, which moves on every draw and wraps at ±60,
			// plus the roadside posts.
			case 10:
				drawPuuLehed3D(gl, paatX, 0, BHEngine.dz[i]
						- BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				drawPostikad(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus);
				paatX += paatXSamm;
				if (paatX > paatXMax) {
					paatX = -paatXMax;
				}
				break;
			case 11:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				break;
			// Id 12 also sets bKaik once distance is past 2.
			case 12:
				if (BHEngine.Distance > 2) {
					BHEngine.bKaik = true;
				}
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				drawPostikad(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus);
				break;

			case 13:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				drawPostikad(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus);
				break;

			case 17:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				break;
				
			// Any other id is drawn directly as a puulehed index.
			default:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				break;

			}
		}
	}

	/**
	 * Draws the two bag meshes at one position inside one push/pop.
	 */
	private void drawDollariKott(GL10 gl, float x, float y, float z) {
		gl.glPushMatrix();
		gl.glTranslatef(x,y,z);
		BHEngine.dollarikott.draw(gl);
		BHEngine.dollariring.draw(gl);
		gl.glPopMatrix();		
		
	}

	/**
	 * Draws the posts mesh at the given position.
	 */
	private void drawPostikad(GL10 gl, float x, float y, float z) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		BHEngine.postikad.draw(gl);
		gl.glPopMatrix();
	}

	/**
	 * Draws the sky, the ground of each road slice with the road barriers, then mountains and
	 * clouds within range.
	 */
	private void JoonistaLiikuvKeskond(GL10 gl) {
		/* taevas */
		if (BHEngine.minuAuto.bCrashed) {
			// After a crash the sky is drawn on the crash-sky mesh at 100 × 50 × 100 with the
			// current sky's texture.
			BHEngine.crashtaevas.setTexture(BHEngine.taevas[BHEngine.iTaevasSky]
					.getTexture());
			gl.glPushMatrix();
			gl.glScalef(100, 50, 100);
			BHEngine.crashtaevas.draw(gl);
			gl.glPopMatrix();
		} else {
			BHEngine.taevas[BHEngine.iTaevasSky].draw(gl);
		}

		int i;

		// Slice 0 also draws the fixed-distance grass end piece at dzViimaneElement.
		for (i = 0; i < BHEngine.dz.length; i++) {
			// The grass variant for each slice comes from its object id through dzMuruTolge.
			if (i == 0) {
				draw2DobjektidStaatikloppu(gl, 0, 0.15f,
						BHEngine.dzViimaneElement, BHEngine.dzPuuID[i]);
			}
			draw2Dobjektid(gl, 0, 0.1f, BHEngine.dz[i], BHEngine.dzPuuID[i]);
			drawTeePiire(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus);
		}
		// Only mountains with Z between -1 and 700 are drawn, which also hides the ones parked at
		// -20.
		for (i = 0; i < BHEngine.maed.length; i++) {
			if (BHEngine.MaedZ[i] < 700 && BHEngine.MaedZ[i] > -1) { // kaugus
				drawMaed(gl, i);
			}
		}
		// Clouds are drawn in a second pass after every mountain, so all clouds come after all
		// mountains.
		for (i = 0; i < BHEngine.maed.length; i++) {
			if (BHEngine.MaedZ[i] < 700 && BHEngine.MaedZ[i] > -1) { // pilvede joonistamine
				drawPilved(gl, i);
			}
		}
	}

	/**
	 * Momentum sum m1 × v1 + m2 × v2.
	 */
	private float getImpulssideSumma(float SelleKiirus,
			float SelleMass, float TeiseKiirus, float TeiseMass) {
		return SelleKiirus * SelleMass + TeiseKiirus * TeiseMass;
	}

	/**
	 * Returns sqrt(m1 × v1² - v2 × m2²). A negative argument gives NaN from Math.sqrt.
	 */
	private float getCarSpeedAfterCrash(float SelleKiirus, float SelleMass,
			float TeiseKiirus, float TeiseMass) {
		float fRet = (SelleMass * SelleKiirus * SelleKiirus - TeiseKiirus
				* TeiseMass * TeiseMass);
		return (float) Math.sqrt(fRet);
	}

	/**
	 * One-dimensional elastic collision: v1' = ((m1 - m2) × v1 + 2 × m2 × v2) / (m1 + m2). With
	 * equal masses the result is the other car's speed.
	 */
	private float getCarSpeedAfterCollision(float SelleKiirus, float SelleMass,
			float TeiseKiirus, float TeiseMass) {
		float fRet = (SelleMass - TeiseMass) * SelleKiirus + 2
				* (TeiseMass * TeiseKiirus);
		return fRet / (SelleMass + TeiseMass);
	}

	/**
	 * Resolves a hit between the player and traffic car iAuto. A same-direction hit within the
	 * tolerated speed difference is a rear-end exchange; otherwise, hitting an oncoming car is
	 * head-on and ends the run.
	 */
	private void calculateCrashes(int iAuto) {
		// A positive difference means the player is faster than the other car.
		float fKiirusteVahe = BHEngine.AutoKiirus - BHEngine.autod[iAuto].get_Kiirus();

		// Rear-end only applies to same-direction cars when the speed difference stays under the
		// tolerance.
		if ((fKiirusteVahe < BHEngine.AutoTagantOtsaCrashTalutav)
				&& (BHEngine.autod[iAuto].getSuund() < 2)) { // tagantotsa
			// Whether the player is ahead or behind, both sides use the elastic formula with
			// unchanged signs.
			if (BHEngine.AutoZ > BHEngine.autod[iAuto].get_Z()) {
				float vastuTulijaKiirusEnne = BHEngine.autod[iAuto].get_Kiirus();
				float vastuTulijaMass = BHEngine.autod[iAuto].getMass();
				float MinuKiirusEnne = BHEngine.AutoKiirus;

				BHEngine.AutoKiirus = getCarSpeedAfterCollision(MinuKiirusEnne,
						BHEngine.AutoMass, vastuTulijaKiirusEnne, vastuTulijaMass);
				BHEngine.autod[iAuto].set_Kiirus(getCarSpeedAfterCollision(
						vastuTulijaKiirusEnne, vastuTulijaMass,
						MinuKiirusEnne, BHEngine.AutoMass));
				BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);

				System.out.println("M82 tagantotsa mulle:tema:"+BHEngine.autod[iAuto]+" mina:"+BHEngine.minuAuto);
			} else {
				float vastuTulijaKiirusEnne = BHEngine.autod[iAuto].get_Kiirus();
				float vastuTulijaMass = BHEngine.autod[iAuto].getMass();
				float MinuKiirusEnne = BHEngine.AutoKiirus;

				BHEngine.AutoKiirus = getCarSpeedAfterCollision(MinuKiirusEnne,
						BHEngine.AutoMass, vastuTulijaKiirusEnne, vastuTulijaMass);
				BHEngine.autod[iAuto].set_Kiirus(getCarSpeedAfterCollision(
						vastuTulijaKiirusEnne, vastuTulijaMass,
						MinuKiirusEnne, BHEngine.AutoMass));
				BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);

				// In top-down or normal test modes, the car hit from behind becomes an overtaker
				// moving from lane 1 to 3.
				if (BHEngine.TEST == BHEngine.TESTPEALTVAADE || BHEngine.TEST == BHEngine.NORMALTEST) {
					BHEngine.autod[iAuto].setMoodaSoitja(true);
					BHEngine.autod[iAuto].setReaVahetus(60, 1, 3, 0.1f);
				}

			}

			// Test mode 995 mutes the impact sound; Ytle with 1000 decides whether it plays
			// otherwise.
			if (BHEngine.TEST != 995) {
				if (BHEngine.minuAuto.Ytle(BHEngine.HELI_METALLIKOLKS_ID, 1000L)) {
					Heli.playSound(BHEngine.context, BHEngine.HELI_METALLIKOLKS_ID, 1.0f);

				}
			}

		} else {
			// laubakas vastutulijaga
			if (BHEngine.autod[iAuto].getSuund() > 1 && !BHEngine.minuAuto.bCrashed) {
				// Head-on with an oncoming car: stops the music and sounds, marks both cars, and
				// sets crash angles from the other car's X, speed, mass and direction.
				System.out.println("MK3371 laubakas");
				Muusika.Stop();
				Heli.Stop(BHEngine.AUTO_HELIRIDA);
				BHEngine.stopHelid();
				Heli.Stop(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA);
				Heli.playSound(BHEngine.context, BHEngine.HELI_CRASH_ID, 0.4f);
				// The other car is flagged for pushing and crashed, so its drawing switches to the
				// split model.
				BHEngine.autod[iAuto].setKasLykkan(true);
				BHEngine.autod[iAuto].setCrashed(true);
				float vastuTulijaKiirusEnne = BHEngine.autod[iAuto].get_Kiirus();
				float vastuTulijaMass = BHEngine.autod[iAuto].getMass();
				float MinuKiirusEnne = BHEngine.AutoKiirus;
				BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
				BHEngine.minuAuto.setCrashed();

				dosetKasiRoolile(false);

				BHEngine.minuAuto.setX(BHEngine.AutoX);

				// Crash tilts are set from the other car before the speeds change.
				BHEngine.minuAuto.setAvariiNurgad(BHEngine.autod[iAuto].get_X(),
						vastuTulijaKiirusEnne, vastuTulijaMass,
						BHEngine.autod[iAuto].getSuund());

				// The oncoming speed is negated for the formula and the other car's result flipped
				// back; both results keep 80%.
				BHEngine.AutoKiirus = 0.8f*getCarSpeedAfterCollision(MinuKiirusEnne,
						BHEngine.AutoMass, -vastuTulijaKiirusEnne, vastuTulijaMass);
				BHEngine.autod[iAuto].set_Kiirus(-0.8f*getCarSpeedAfterCollision(
						-vastuTulijaKiirusEnne, vastuTulijaMass,
						MinuKiirusEnne, BHEngine.AutoMass));
				BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);

				// Spin and sideways motion point away from the other car in proportion to the X
				// offset; for example, an offset of 0.2 gives a spin step of 6.
				BHEngine.minuAuto.nurkPooreSamm = (BHEngine.autod[iAuto].get_X() - BHEngine.AutoX) * 30;
				BHEngine.AutoXSamm = (BHEngine.AutoX - BHEngine.autod[iAuto].get_X()) * 5;

				Heli.Stop(BHEngine.HELI_MOOTOR_KAIB);
				Heli.Stop(BHEngine.HELI_KOPTERMOOTOR_ID);
			} else {
				// Other cases, such as a hit beyond the tolerance from behind: speeds are
				// exchanged, the car is crashed and the end dialog is raised at once.
				Heli.Stop(BHEngine.AUTO_HELIRIDA);
				Heli.Stop(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA);
				BHEngine.stopHelid();

				float vastuTulijaKiirusEnne = BHEngine.autod[iAuto].get_Kiirus();
				float vastuTulijaMass = BHEngine.autod[iAuto].getMass();
				float MinuKiirusEnne = BHEngine.AutoKiirus;

				BHEngine.AutoKiirus = getCarSpeedAfterCollision(MinuKiirusEnne,
						BHEngine.AutoMass, vastuTulijaKiirusEnne, vastuTulijaMass);
				BHEngine.autod[iAuto].set_Kiirus(getCarSpeedAfterCollision(
						vastuTulijaKiirusEnne, vastuTulijaMass,
						MinuKiirusEnne, BHEngine.AutoMass));
				BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);

				Heli.playSound(BHEngine.context, BHEngine.HELI_CRASH_ID, 0.4f);
				BHEngine.minuAuto.setCrashed(true);

				dosetKasiRoolile(false);

				BHEngine.minuAuto.nurkPooreSamm = (BHEngine.autod[iAuto].get_X() - BHEngine.AutoX) * 30;
				BHEngine.AutoXSamm = (BHEngine.AutoX - BHEngine.autod[iAuto].get_X()) * 5;

				// This path ends the run at once, without the crash-tick countdown.
				BHEngine.bKasViskaDialogEtte = true;

				Heli.Stop(BHEngine.HELI_MOOTOR_KAIB);
				Heli.Stop(BHEngine.HELI_KOPTERMOOTOR_ID);
			}

		}
	}

	/**
	 * Sound volume for a car at (autoZ, autoX) relative to the player: a Z falloff times an X
	 * falloff, each from 0 to 1.
	 */
	private float getAutodeVolume(float autoZ, float autoX) {
		// The Z falloff reaches 0 at 2 units ahead and 3 units behind.
		float rZj = 2; // ees
		if (autoZ > BHEngine.AutoZ) {

		} else { // taga tuleb kaugem
			// Cars behind fade over a longer distance.
			rZj = 3;
		}

		// For a car 1 unit ahead: |1 / 2| = 0.5, so rZ becomes 0.5 after the inversion below.
		float rZ = Math.abs(((autoZ - BHEngine.AutoZ) / rZj));
		if (rZ < 0) {
			rZ = 0;
		}
		if (rZ > 1) {
			rZ = 1;
		}
		rZ = 1 - rZ;

		// The X falloff is 1.8 - |dX| clamped to 0 to 1, so full volume up to 0.8 apart and
		// silence beyond 1.8.
		float rX = 1 - (Math.abs(autoX - BHEngine.AutoX)) + 0.8f;
		if (rX > 1) {
			rX = 1;
		}
		if (rX < 0) {
			rX = 0;
		}

		// For example, 1 unit ahead and 0.5 to the side gives 0.5 × 1 = 0.5.
		return (rZ * rX);
	}



  // teiste autode liigutamine, kokkupõrked, uuesti startimine ja möödasõidu punktid
  private void ArvutaAutod() {
    // Per active car: apply braking and acceleration, restart cars that have left the road,
    // refresh X limits and sounds, resolve contact with the player and award close-pass points.
    // The car count is then raised with distance.
    for (int iMuuAuto = 0; iMuuAuto < BHEngine.autosidPraegu; iMuuAuto++) {
      // paneb auto pidurdama
      if (BHEngine.autod[iMuuAuto].bPidurdab) {
        // Braking and acceleration run every frame while their flags are set.
        BHEngine.autod[iMuuAuto].doPidurdab();
      }
      if (BHEngine.autod[iMuuAuto].bKiirendab) {
        BHEngine.autod[iMuuAuto].doKiirendab();
      }

      // pidurdab crashinud autot
      if (BHEngine.autod[iMuuAuto].bCrashed) {
        // A crashed car loses 1.8% of its speed each frame.
        BHEngine.autod[iMuuAuto].set_Kiirus(BHEngine.autod[iMuuAuto].get_Kiirus() * 0.982f);
      }

      // max lubatud moodasoitjate arv on saabunud
      if (BHEngine.iMoodasoitjaid >= BHEngine.iMoodasoitjaidMax) {
        // At the overtaker cap, every car is told not to become one.
        BHEngine.autod[iMuuAuto].doVajaMoodaSoitjat(false);
      }

      // do_Soidab returns false when the car should be sent back to start; its sound stops and it
      // is rebuilt with a new random direction.
      if (!BHEngine.autod[iMuuAuto].do_Soidab(BHEngine.AutoKiirus)) {
        // auto peab uuesti stardipunkti saatma
        // eemaldab heli lisaks
        if (BHEngine.autod[iMuuAuto].getKasHeliSees()) {
          Heli.Stop(BHEngine.autod[iMuuAuto].HELI_RIDA);
          BHEngine.autod[iMuuAuto].HELI_RIDA = 0;
        }

        // A new random direction, then headlights off and road type, gain and lane balance before
        // restarting.
        BHEngine.autod[iMuuAuto].SetNewSuundRnd();
        // esituled välja
        BHEngine.autod[iMuuAuto].setEsituledSisse(false);

        // kas tee on üherealine
        BHEngine.autod[iMuuAuto].set2Realiseks(BHEngine.bYherealineValik);

        // Below the cap, the restarted car may become an overtaker.
        if (BHEngine.iMoodasoitjaid < BHEngine.iMoodasoitjaidMax) {
          BHEngine.autod[iMuuAuto].doVajaMoodaSoitjat(true);
        }

        BHEngine.autod[iMuuAuto].doSetVoimendi(BHEngine.iVoimendi2R, BHEngine.iVoimendi4R);

        // korrigeerib autode sõidurada kah
        BHEngine.autod[iMuuAuto].doKorrigeeriSuunad(BHEngine.iVasak, BHEngine.iParem);

        // uus start sama suuna kõige kaugema auto järgi
        BHEngine.autod[iMuuAuto].restart(getMaxZ(BHEngine.autod[iMuuAuto].getSuund()),
                BHEngine.AutoKiirus, BHEngine.autod[iMuuAuto].getAutoID());
        // Restarted overtakers raise the count that the cap is checked against.
        if (BHEngine.autod[iMuuAuto].getMoodaSoitja()) {
          BHEngine.iMoodasoitjaid += 1;
        }

      }
      else {
        // auto sõidab, kontrollime X aareid uuesti
        if (BHEngine.autod[iMuuAuto].get_Z() < 40.0f
                && BHEngine.autod[iMuuAuto].get_Z() > 3.0f) {
          // Between Z 3 and 40, cars on open or single-lane road get fixed X limits; in a tunnel
          // on the wide road they get the section limits for their side.
          if (!BHEngine.bTunnel || BHEngine.bYherealineValik) {
            if (BHEngine.bYherealineValik) {
              BHEngine.autod[iMuuAuto].setXAared(-0.97f, 0.87f);
            }
            else {
              BHEngine.autod[iMuuAuto].setXAared(-1.6f, 1.6f);
            }
          }
          else {
            // tunnelis
            if (BHEngine.autod[iMuuAuto].get_X() < 0.0f) {
              // vasakul pool teed
              BHEngine.autod[iMuuAuto].setXAared(BHEngine.xAaredPSuund01[BHEngine.iAarOsuti],
                      BHEngine.xAaredVSuund01[BHEngine.iAarOsuti]);
            }
            else {
              // paremal pool teed
              BHEngine.autod[iMuuAuto].setXAared(BHEngine.xAaredPSuund23[BHEngine.iAarOsuti],
                      BHEngine.xAaredVSuund23[BHEngine.iAarOsuti]);
            }
          }
        }

        // Oncoming cars start their passing sound once as they cross Z 4 to 6; the stored stream
        // id marks the sound as running.
        if (!BHEngine.autod[iMuuAuto].getKasHeliSees() && BHEngine.autod[iMuuAuto].get_Z() < 6.0f &&
          BHEngine.autod[iMuuAuto].get_Z() > 4.0f && BHEngine.autod[iMuuAuto].getSuund() > 1) {
          // vastutuleva auto heli
          BHEngine.autod[iMuuAuto].HELI_RIDA = Heli.playSound(BHEngine.context,
            BHEngine.HELI_VASTUTULEVAMYRA_ID, 3,
                  getAutodeVolume(BHEngine.autod[iMuuAuto].get_Z(),0.8f * BHEngine.autod[iMuuAuto].get_X()));
        }

        // Lane changes and post-change acceleration step once per frame while active.
        if (BHEngine.autod[iMuuAuto].bReaVahetusSees) {
          BHEngine.autod[iMuuAuto].doReavahetusVahetus();
        }

        // check kiirendamise data
        if (BHEngine.autod[iMuuAuto].bKiirendusSees) {
          BHEngine.autod[iMuuAuto].doKiirendusPealeReavahetust();
        }


        // heli reaalajas
        if (BHEngine.autod[iMuuAuto].getKasHeliSees()) {
          // A running car sound follows the distance-based volume every frame.
          Heli.setVolumeLive(BHEngine.autod[iMuuAuto].HELI_RIDA,
                  getAutodeVolume(BHEngine.autod[iMuuAuto].get_Z(),BHEngine.autod[iMuuAuto].get_X()));
        }
      }

      // auto on vastu teeäärt, kolksu heli mitte tihedamini kui 1 s
      if (BHEngine.autod[iMuuAuto].bKasVastuAart()) {
        // A car against the road edge is corrected, with Ytle and 1000 deciding whether the scrape
        // sound plays.
        BHEngine.autod[iMuuAuto].doKorrigeeriKylgPorge();

        if (BHEngine.autod[iMuuAuto].Ytle(BHEngine.HELI_METALLIKOLKS_ID, 1000L)) {
          Heli.playSound(BHEngine.context, BHEngine.HELI_METALLIKOLKS_ID, 0.1f);
        }
      }


      // Contact with the player's car at its current X and Z.
      if (BHEngine.autod[iMuuAuto].Collision(BHEngine.AutoX, BHEngine.AutoZ, BHEngine.autod[iMuuAuto].getAutoID(), 0) > 0) {

        // Relative sideways motion this frame; undoing it tells a side hit apart from a front or
        // rear hit.
        float xLiikumine = BHEngine.AutoXSamm - BHEngine.autod[iMuuAuto].getXSamm();

        // If stepping back sideways clears the overlap and this car is not already pushing
        // another, the hit came from the side.
        if (BHEngine.autod[iMuuAuto].Collision(BHEngine.AutoX - xLiikumine, BHEngine.AutoZ,
                BHEngine.autod[iMuuAuto].getAutoID(), 0) == 0 &&
                !BHEngine.autod[iMuuAuto].getKasLykkanKedagi()) {
          // külgkokkupõrge: lükkame teist autot
          BHEngine.AutodXKylgSamm -= xLiikumine;
          // The player gets the opposite impulse and the other car takes the relative step.
          BHEngine.minuAuto.doKylgKokkuporgeLiida();
          BHEngine.autod[iMuuAuto].setXSamm(xLiikumine);

          // nihutame paremale või vasakule
          // autodeDX[0] on minu auto
          if (BHEngine.autod[iMuuAuto].get_X() > BHEngine.AutoX) {
            // The car on the right is placed one combined half-width plus 0.1 beyond the player
            // and steered back to its lane.
            BHEngine.autod[iMuuAuto].setX(BHEngine.AutoX +
                    BHEngine.autodeDX[0] + BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] + 0.1f);

            BHEngine.autod[iMuuAuto].setReaVahetus(30, BHEngine.autod[iMuuAuto].getRidaArvatavMinuRida(),
                    BHEngine.autod[iMuuAuto].getSuundOrigin(), BHEngine.autod[iMuuAuto].get_Kiirus());
          }
          else { // vasakule
            // Otherwise the player is moved to the right of the car and the car is placed to the
            // left of the player.
            BHEngine.AutoX = BHEngine.autod[iMuuAuto].get_X() + BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] +
                    BHEngine.autodeDX[0] + 0.1f;
            BHEngine.autod[iMuuAuto].setX(BHEngine.AutoX -
                    BHEngine.autodeDX[0] -
                    BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] - 0.1f);
          }
          BHEngine.minuAuto.setX(BHEngine.AutoX);
          // The player's lateral step takes the size of the other car's step.
          BHEngine.minuAuto.setXSamm(Math.abs(BHEngine.autod[iMuuAuto].getXSamm()));

          // kui ikka kattuvad, siis radikaalsem nihutus
          if (BHEngine.autod[iMuuAuto].Collision(BHEngine.AutoX, BHEngine.AutoZ, BHEngine.autod[iMuuAuto].getAutoID(), 0) != 0) {
            System.out.println("M41 probleem ei ole lahendatud, collision on");
            System.out.println("M41 ja autode andmed, tema:" + BHEngine.autod[iMuuAuto] + " ja mina:" + BHEngine.minuAuto);
            // If the cars still overlap, a smaller 0.05 separation is tried, and the result is
            // logged.
            if (BHEngine.AutoX - BHEngine.autodeDX[0] > BHEngine.autod[iMuuAuto].get_X() +
                    BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] && BHEngine.AutoX + BHEngine.autodeDX[0] > BHEngine.autod[iMuuAuto].get_X() +
                    BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()]) {
              BHEngine.AutoX = BHEngine.autod[iMuuAuto].get_X() + 0.05f;
              BHEngine.minuAuto.setX(BHEngine.AutoX);
              BHEngine.autod[iMuuAuto].setX(BHEngine.autod[iMuuAuto].get_X()-0.05f);

              BHEngine.autod[iMuuAuto].setReaVahetus(30, BHEngine.autod[iMuuAuto].getRidaArvatavMinuRida(),
                      BHEngine.autod[iMuuAuto].getSuundOrigin(), BHEngine.autod[iMuuAuto].get_Kiirus());

              if (BHEngine.autod[iMuuAuto].Collision(BHEngine.AutoX, BHEngine.AutoZ, BHEngine.autod[iMuuAuto].getAutoID(), 0) == 0) {
                System.out.println("M41 peale radikaali on prblm lahendatud, collisionit ei ole");
              }
              else {
                System.out.println("M41 peale radikaali ikka jama, tema:" + BHEngine.autod[iMuuAuto] + " ja mina:" + BHEngine.minuAuto);
              }
            }
          }

          // Ytle with 1000 decides whether the side-hit sound plays.
          if (BHEngine.minuAuto.Ytle(BHEngine.HELI_METALLIKOLKS_ID,1000L)) {
            Heli.playSound(BHEngine.context, BHEngine.HELI_METALLIKOLKS_ID, 0.2f);
          }
        }

        else {
          System.out.println("M41 ei olnudki külgkokkupõrge");
          System.out.println("M41 teine:" + BHEngine.autod[iMuuAuto]);
          System.out.println("M41 minu:" + BHEngine.minuAuto);

          // külgkokkupõrge siiski, kui Z-ide vahe on X-ide vahest väiksem
          if (Math.abs(BHEngine.AutoZ - BHEngine.autod[iMuuAuto].get_Z()) < Math.abs(BHEngine.AutoX - BHEngine.autod[iMuuAuto].get_X()) && BHEngine.autod[iMuuAuto].getSuundOrigin() < 2) {
            // A smaller Z gap than X gap on a same-direction car is still treated as a side hit.
            System.out.println("M41 ei aga ikkagi on see külgkokkupõrge, sest Z-ide erinevus on X-ide omast väiksem");

            // Acts when the X overlap is under half the other car's width; the car on the left is
            // put beside the player.
            if (BHEngine.AutoX - BHEngine.autod[iMuuAuto].get_X() - BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] -
              BHEngine.autodeDX[0] < BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] * 0.5f) {
              BHEngine.minuAuto.doKylgKokkuporgeLiida();
              if (BHEngine.autod[iMuuAuto].get_X() < BHEngine.AutoX) {
                BHEngine.AutoX = BHEngine.autod[iMuuAuto].get_X() + BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] +
                        BHEngine.autodeDX[0] + 0.1f;
                BHEngine.autod[iMuuAuto].setX(BHEngine.AutoX - BHEngine.autodeDX[0] - BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] - 0.1f);
                System.out.println("M77 auto visati paremale" + BHEngine.autod[iMuuAuto]);
              }
              else {
                BHEngine.autod[iMuuAuto].setX(BHEngine.minuAuto.get_X() + BHEngine.autodeDX[0] + BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] + 0.1f);
              }

              BHEngine.autod[iMuuAuto].setReaVahetus(30, BHEngine.autod[iMuuAuto].getRidaArvatavMinuRida(),
                      BHEngine.autod[iMuuAuto].getSuundOrigin(), BHEngine.autod[iMuuAuto].get_Kiirus());

              BHEngine.minuAuto.setX(BHEngine.AutoX);
              System.out.println("M41 parantatud külgõrge, tema:" + BHEngine.autod[iMuuAuto] + " minu:" + BHEngine.minuAuto);

            }
          }
          else {
              // A same-direction car with overlapping X is a front or rear hit: its Z is moved
              // clear of the player first.
              if (BHEngine.autod[iMuuAuto].getSuundOrigin() < 2) {
                // oletatavasti oli minusuunas liikuv auto
                System.out.println("M42 Xide erinevus on Z-idest väiksem, siis on eest või tagant otsasõit ju");

                // A car behind the player is put behind the player and slowed to 95% of the
                // player's speed if it was faster.
                if (BHEngine.AutoZ > BHEngine.autod[iMuuAuto].get_Z()) {
                  System.out.println("M82 tagumine auto TAHA nihutaa" + BHEngine.autod[iMuuAuto]);

                  BHEngine.autod[iMuuAuto].setZ(BHEngine.AutoZ - BHEngine.autodeDZ[0] -
                          BHEngine.autodeDZ[BHEngine.autod[iMuuAuto].getAutoID()] - 0.1f);

                  if (BHEngine.autod[iMuuAuto].get_Kiirus() > BHEngine.AutoKiirus) {
                    System.out.println("M82 aga kiirust oleks pidand ka vähendama, tema:" + BHEngine.autod[iMuuAuto].get_Kiirus() +
                            " minukiirus:" + BHEngine.AutoKiirus);
                    BHEngine.autod[iMuuAuto].set_Kiirus(BHEngine.AutoKiirus * 0.95f);
                    System.out.println("M82 korrigeeritud kiirus tema:" + BHEngine.autod[iMuuAuto].get_Kiirus() + " minukiirus:" + BHEngine.AutoKiirus);
                  }
                }
                else {
                  System.out.println("M82 tagumine auto ETTEPOOLE nihutaa" + BHEngine.autod[iMuuAuto]);
                  // A car in front is placed ahead with 0.2 extra room.
                  BHEngine.autod[iMuuAuto].setZ(BHEngine.AutoZ + BHEngine.autodeDZ[0] + BHEngine.autodeDZ[BHEngine.autod[iMuuAuto].getAutoID()] + 0.2f);
                }
                System.out.println("M8241 autod[i] z korrigeeritud" + BHEngine.autod[iMuuAuto]);

                // A large X gap only logs; otherwise the crash is resolved or braked depending on
                // the new Z gap.
                if (Math.abs(BHEngine.autod[iMuuAuto].get_X() - BHEngine.AutoX) > 2 * BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()]) {
                  System.out.println("M39 aga X-ide vahe liiga väike, see ei ole tagant otsa sõit järelikult dx:" + BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()]);
                }
                else {
                  System.out.println("M82 pääses filtrist läbi " + BHEngine.autod[iMuuAuto] + " mina=" + BHEngine.minuAuto +
                          " tema:" + BHEngine.autod[iMuuAuto] + "dx:" + BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] + " DZ:" +
                          BHEngine.autodeDZ[BHEngine.autod[iMuuAuto].getAutoID()] + " minuDZ:" + BHEngine.autodeDZ[0]);
                  // With enough Z room behind the start line, the car only matches the player's
                  // speed and brakes; otherwise the crash is resolved.
                  if (Math.abs(BHEngine.autod[iMuuAuto].get_Z() - BHEngine.AutoZ) > BHEngine.autodeDX[BHEngine.autod[iMuuAuto].getAutoID()] + BHEngine.autodeDX[0] &&
                          BHEngine.autod[iMuuAuto].get_Z() < BHEngine.AutoZOrigin) {
                    System.out.println("M84 Zpikivahe on nüüd piisav");
                    // pidurdusfilter
                    if (BHEngine.autod[iMuuAuto].get_Kiirus() > BHEngine.AutoKiirus) {
                      System.out.println("M84 taganttulija kiirus maha");
                      BHEngine.autod[iMuuAuto].set_Kiirus(BHEngine.AutoKiirus);
                      BHEngine.autod[iMuuAuto].setPidurdamine(5, true);
                    }
                  }
                  else {
                    System.out.println("M84 tegelikult ka filtrist läbi");
                    calculateCrashes(iMuuAuto);
                  }
                }
              }
              else {
                // Oncoming cars go straight to crash resolution.
                calculateCrashes(iMuuAuto);
              }
          }
        }
      }


      // A close pass: a lane 1 car not already scored, up to 0.3 behind the player, while the
      // player is on the right half at X above 0.
      if (!BHEngine.autod[iMuuAuto].getCloseUp() && BHEngine.autod[iMuuAuto].get_Z() < 6.0f &&
      BHEngine.autod[iMuuAuto].get_Z() < BHEngine.AutoZ && BHEngine.autod[iMuuAuto].get_Z() > BHEngine.AutoZ - 0.3f && BHEngine.autod[iMuuAuto].getSuund() == 1
      && BHEngine.AutoX > 0.0f) {

        // Within 1.5 in X it scores 10 points and shows the right badge; setCloseUp makes this
        // count once per car.
        if (Math.abs(BHEngine.AutoX - BHEngine.autod[iMuuAuto].get_X()) < 1.5f) {
          // punktid reaalajas !
          BHEngine.iPunkteRightUpdateda = 1;
          BHEngine.iPunkteParemale = 10;

          // FSCORE is the float score; updateSpidokas copies its integer part into SCORE.
          BHEngine.FSCORE += 10f;

          BHEngine.iCloseUps += 1;
          BHEngine.iOverTakesClock = 10;

          // teade lähedasest möödasõidust
          BHEngine.autod[iMuuAuto].setCloseUp(true);

          // The badge starts 1 unit in front of the player's car.
          BHEngine.glTeadeR.setInitNewTeade(BHEngine.minuAuto.x,BHEngine.minuAuto.y,BHEngine.minuAuto.z + 1.0f);
        }
      }
    }


    // lisame autosid vastavalt läbitud distantsile
    if (BHEngine.autosidPraegu < BHEngine.autosidMax && BHEngine.Distance > BHEngine.distanceNext) {
      // Each added car pushes the next threshold out by DistanceMaastikNextSamm.
      BHEngine.distanceNext += BHEngine.DistanceMaastikNextSamm;
      BHEngine.autosidPraegu++;

      System.out.println("M25 autosidpraegu ++, distance samm:" + BHEngine.DistanceMaastikNextSamm);

      // After the increment, the car prepared is at index autosidPraegu, which is the next one to
      // become active.
      if (BHEngine.autosidPraegu < BHEngine.autosidMax) {
        // Prepared like a restarted car, but always with model ID 1 in restart.
        BHEngine.autod[BHEngine.autosidPraegu].setEsituledSisse(false);
        BHEngine.autod[BHEngine.autosidPraegu].doSetVoimendi(BHEngine.iVoimendi2R, BHEngine.iVoimendi4R);
        BHEngine.autod[BHEngine.autosidPraegu].SetNewSuundRnd();

        BHEngine.autod[BHEngine.autosidPraegu].set2Realiseks(BHEngine.bYherealineValik);

        // korrigeerib autode sõidurada kah
        BHEngine.autod[BHEngine.autosidPraegu].doKorrigeeriSuunad(BHEngine.iVasak, BHEngine.iParem);
        BHEngine.autod[BHEngine.autosidPraegu].restart(getMaxZ(BHEngine.autod[BHEngine.autosidPraegu].getSuund()),
                                BHEngine.minuAuto.get_Kiirus(), 1);
      }
    }
  }

  // suurim Z antud suunas sõitvate autode seas
  private float getMaxZ(int iSuund) {
    // Largest Z among active cars with direction iSuund; 0 when none qualifies or all have Z at or
    // below 0.
    float fRet = 0.0f;
    for (int iMuuAuto = 0; iMuuAuto < BHEngine.autosidPraegu; iMuuAuto++) {
      if (BHEngine.autod[iMuuAuto].getSuund() == iSuund && BHEngine.autod[iMuuAuto].get_Z() > fRet) {
        fRet = BHEngine.autod[iMuuAuto].get_Z();
      }
    }
    return fRet;
  }

  /**
   * Sets the player's heading, lean and the eased camera angles from the lateral step, then draws
   * the player's car and every visible traffic car.
   */
  private void JoonistaAutod(GL10 gl) {
    // Heading in degrees is 300 times the lateral step; for example, 0.01 gives 3 degrees.
    float nurk = BHEngine.AutoXSamm * 300f;

    if (!BHEngine.minuAuto.bCrashed) {
      BHEngine.minuAuto.nurkPoorde = nurk;
    }

    // Lean grows with speed and heading: at speed 0.1 and 3 degrees it is 0.3 times
    // AutoKaldeConst.
    BHEngine.AutoKaldeNurk = BHEngine.AutoKiirus * nurk * BHEngine.AutoKaldeConst;

    // kaamera Y-nurk järgib pööret
    if (BHEngine.Kaamera_YNurk > BHEngine.Kaamera_YNurkSamm + nurk) {
      // The camera yaw moves by a large step when far from the heading and by a small step when
      // near, so it settles close to the heading.
      BHEngine.Kaamera_YNurk -= BHEngine.Kaamera_YNurkSamm;
    }

    if (BHEngine.Kaamera_YNurk < nurk - BHEngine.Kaamera_YNurkSamm) {
      BHEngine.Kaamera_YNurk += BHEngine.Kaamera_YNurkSamm;
    }

    // sama väiksema sammuga
    if (BHEngine.Kaamera_YNurk > BHEngine.Kaamera_YNurkSammVaike + nurk) {
      // The small step brings the yaw closer once within the large step.
      BHEngine.Kaamera_YNurk -= BHEngine.Kaamera_YNurkSammVaike;
    }

    if (BHEngine.Kaamera_YNurk < nurk - BHEngine.Kaamera_YNurkSammVaike) {
      BHEngine.Kaamera_YNurk += BHEngine.Kaamera_YNurkSammVaike;
    }

    // kaamera kalle järgib auto kallet
    if (BHEngine.Kaamera_KaldeZNurk < BHEngine.AutoKaldeNurk) {
      // Roll and pitch move by fixed steps each frame, so they can swing by up to one step around
      // the target.
      BHEngine.Kaamera_KaldeZNurk += BHEngine.Kaamera_KaldeNurkSamm;
    }

    if (BHEngine.Kaamera_KaldeZNurk > BHEngine.AutoKaldeNurk) {
      BHEngine.Kaamera_KaldeZNurk -= BHEngine.Kaamera_KaldeNurkSamm;
    }

    // vertikaalnurk samuti
    if (BHEngine.Kaamera_NurkVert < BHEngine.AutoNurkVert) {
      // Pitch follows the car's pitch the same way.
      BHEngine.Kaamera_NurkVert += BHEngine.Kaamera_NurkVertSamm;
    }

    if (BHEngine.Kaamera_NurkVert > BHEngine.AutoNurkVert) {
      BHEngine.Kaamera_NurkVert -= BHEngine.Kaamera_NurkVertSamm;
    }

    // crashi järel auto keerleb, pöörlemine sumbub
    if (BHEngine.minuAuto.bCrashed) {
      // After a crash the spin rate shrinks by 10% per frame, so the spin comes to rest.
      BHEngine.minuAuto.nurkPoorde += BHEngine.minuAuto.nurkPooreSamm;
      BHEngine.minuAuto.nurkPooreSamm *= 0.9f;
    }

    // minu auto
    if (BHEngine.minuAuto.getVisible()) {
      // The player's car is drawn at AutoY with negative pitch and its two indicator states.
      drawAuto(gl, BHEngine.minuAuto.x, BHEngine.AutoY, BHEngine.minuAuto.z, BHEngine.minuAuto.nurkPoorde, -BHEngine.AutoNurkVert, BHEngine.minuAuto.bVasakVilgub(), BHEngine.minuAuto.bParemVilgub());
    }

    // Wheel spin grows by 410 times the absolute speed per frame.
    BHEngine.AutoRattaNurk += Math.abs(BHEngine.AutoKiirus) * 410f;

    // Traffic cars use their own X, Z, angle and original direction.
    for (int iMuuauto = 0; iMuuauto < BHEngine.autosidPraegu; iMuuauto++) {
      if (BHEngine.autod[iMuuauto].bVisible()) {
        drawAutodMuud(gl, BHEngine.autod[iMuuauto].get_X(), 0.1f,
                BHEngine.autod[iMuuauto].get_Z(), BHEngine.autod[iMuuauto].iNurk, BHEngine.autod[iMuuauto].getNurkVert(), BHEngine.autod[iMuuauto].getSuundOrigin(), iMuuauto);
      }
    }
  }




	/**
	 * Slow-tick speed readout, distance and score. Speed × 1000 is shown as km/h, or times 0.62137
	 * as miles/h; for example, 0.1 shows 100 km/h or 62 miles/h.
	 */
	private void updateSpidokas() {
		if (BHEngine.bMiles)
			BHEngine.sSpidonait = Integer.toString((int) ((1000 * BHEngine.AutoKiirus) * 0.62137f)) + " miles/h";
		else
			BHEngine.sSpidonait = Integer.toString((int) (1000 * BHEngine.AutoKiirus)) + " km/h";

		// Revs times 10 for the tachometer text.
		BHEngine.sSpidoTahokas = Integer.toString((int) (BHEngine.minuAuto.fPoorded() * 10));

		BHEngine.sSpidoKaik = Integer.toString(BHEngine.minuAuto.getMitmesKaik());
		// Distance grows by speed / 21.6 per slow tick.
		BHEngine.Distance += BHEngine.AutoKiirus / 21.6F;

		// Score accrues only above 60 on the speed readout.
		if (BHEngine.AutoKiirus * 1000 > 60) {
			// Each slow tick in the opposite lane adds 0.668 to the opposite-lane bonus; it is
			// added to the score when the car returns to its own side.
			if (BHEngine.bOppositeLine) {
				BHEngine.OppositeSCORE += 0.668F;
				BHEngine.iOppositeBonus = (int) BHEngine.OppositeSCORE;
			} else {
				if (BHEngine.iOppositeBonus > 0) {
					BHEngine.FSCORE += BHEngine.OppositeSCORE;
					BHEngine.OppositeSCORE = 0;
					BHEngine.iOppositeBonus = 0;
				}
			}

			// The base score is 0.167 per tick, doubled on the single-lane road.
			if (BHEngine.bYherealineValik)
				BHEngine.FSCORE += 0.167f * 2.0F;
			else
				BHEngine.FSCORE += 0.167F;

			BHEngine.SCORE = (int) BHEngine.FSCORE;

		}

		// Tells the HUD to redraw the speedometer.
		BHEngine.bSpidokasUpdatetida = true;

		// Any close pass so far unlocks the reward flag.
		if (BHEngine.iCloseUps > 0) BHEngine.bKasTehaUnlock = true;
	}

    /** Mis nupuga tehakse? */
    private void doNupustik() {
        // Gas adds throttle every frame while held.
        if (BHEngine.nuppGaasAll) {
            BHEngine.minuAuto.doLisaGaasi();
        }

        // Braking slows the car and counts the braking duration; under a lock-up brake a random
        // sideways step is added and copied to the car.
        if (BHEngine.nuppPidurAll) {
            BHEngine.minuAuto.doHoogLangeb();
            BHEngine.minuAuto.doCountPidurdus();
            // A lock-up brake adds a random sideways step through getxRandSamm.
            if (BHEngine.minuAuto.bPidurdabSuper) {
                System.out.println("L95 blokkpidurdus xSamm=" + BHEngine.AutoXSamm + " lisax=" + BHEngine.minuAuto.getxRandSamm());
                BHEngine.AutoXSamm += BHEngine.minuAuto.getxRandSamm();
                BHEngine.minuAuto.setXSamm(BHEngine.AutoXSamm);
            }
            BHEngine.nuppPidurAllJustOli = true;
        } else {
            // The braking count resets on release; nuppPidurAllJustOli is not cleared here, so
            // later frames without the brake also reset it.
            if (BHEngine.nuppPidurAllJustOli) {
                BHEngine.minuAuto.doCountPidurdusReset();
            }
        }
    }

	/** mootori soidumyra: the speed parts */
	private void muudaHeliVolumed() {
		// Road noise volume from speed: speed × 9 - 0.4, so 0.1 gives 0.5. Values below 0 or above
		// 1 are replaced by the configured minimum or maximum.
		float rkiirus = BHEngine.AutoKiirus * 10F * 0.9F - 0.4F;
		if (rkiirus < 0) rkiirus = BHEngine.Auto_Myra_MinVolume;
		if (rkiirus > 1) rkiirus = BHEngine.Auto_Myra_MaxVolume;
		Heli.setVolumeLive(BHEngine.Auto_SOIDUMYRA_HELIRIDA, rkiirus);

		// mootori myra: the engine parts

		if (BHEngine.minuAuto.fPoordedLast < BHEngine.minuAuto.fPoorded()) {
			// Engine volume rises while revs climb and falls otherwise, and is clamped to the
			// configured minimum and 1.
			BHEngine.Volume_auto_MootoriMyra += BHEngine.Volume_Samm_Kovemaks;

		} else {
			BHEngine.Volume_auto_MootoriMyra -= BHEngine.Volume_Samm_Vaiksemaks;
		}

		if (BHEngine.Volume_auto_MootoriMyra < BHEngine.Auto_MootoriMyra_VolMin) BHEngine.Volume_auto_MootoriMyra = BHEngine.Auto_MootoriMyra_VolMin;
		if (BHEngine.Volume_auto_MootoriMyra > 1.0F) BHEngine.Volume_auto_MootoriMyra = 1;

		// Revs are remembered so the next slow tick can compare against them.
		BHEngine.minuAuto.fPoordedLast = BHEngine.minuAuto.fPoorded();

		Heli.setVolumeLive(BHEngine.AUTO_HELIRIDA, BHEngine.Volume_auto_MootoriMyra);
		Heli.setVolumeLive(BHEngine.Auto_SOIDUMYRA_HELIRIDA, rkiirus);

		if (btunnelihaal) {
			Heli.setVolumeLive(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA, rkiirus);
		}
	}

    /** kui auto vabalt veereb ja ei pidurda */
    private void AutoVabaJooks() {
        // Coasting: speed drops only when neither pedal is held.
        if (!BHEngine.nuppGaasAll && !BHEngine.nuppPidurAll) {
            BHEngine.minuAuto.doHoogLangeb();
        }
    }

    // {{{ekraani aeg aega
    private void setTimeOn() {
        // Marks the start for setTimeStop.
        AegAlgus = System.currentTimeMillis();
    }

    /** restart ketsihääl */
    private void setRestartKetsiHaaled() {
        // A non-zero id means a previous skid stream exists and is stopped before the new one
        // starts.
        if (BHEngine.KETSI_HELIRIDA != 0) {
            Heli.Stop(BHEngine.KETSI_HELIRIDA);
            System.out.println("L95 ketsihääled restart");
        }
        // The new stream id is stored for the volume and stop calls.
        BHEngine.KETSI_HELIRIDA = Heli.playSound(BHEngine.context, BHEngine.HELI_KETS, -1, BHEngine.minuAuto.getfKetsiVolume());
    }

    /** restart mootorihääled */
    private void setRestartMootoriHaaled() {

        // Stops both engine streams before starting fresh ones at volume 0.5, so repeated restarts
        // do not stack streams.
        Heli.Stop(BHEngine.Auto_SOIDUMYRA_HELIRIDA);
        Heli.Stop(BHEngine.AUTO_HELIRIDA);
        BHEngine.Auto_SOIDUMYRA_HELIRIDA = Heli.playSound(BHEngine.context, BHEngine.HELI_SOIDUMYRA_ID, -1, 0.5F);
        BHEngine.AUTO_HELIRIDA = Heli.playSound(BHEngine.context, BHEngine.HELI_KOPTERMOOTOR_ID, -1, 0.5F);
    }

    /** set mootoriehaal : rate */
    private void setMootoriHaal(float poorded, float kiirus) {
        // Engine pitch follows revs and road pitch follows speed, both clamped to 0.5 to 2; speed
        // 0.1 gives a road rate of 1.5.
        float r = poorded;
        // rk is 0.5 plus 10 times the speed, before the clamp.
        float rk = 0.5F + kiirus * 10;
        if (rk > 2) rk = 2;
        if (rk < 0.5F) rk = 0.5F;
        if (r > 2) r = 2;
        if (r < 0.5F) r = 0.5F;

        Heli.setRate(BHEngine.AUTO_HELIRIDA, r);//poorded
        Heli.setRate(BHEngine.Auto_SOIDUMYRA_HELIRIDA, rk);
    }

    /**
     * Logs the time since setTimeOn under the given label and restarts the timer.
     */
    private void setTimeStop(String s) {
        long l = System.currentTimeMillis() - AegAlgus;
        if (l > 0) System.out.println(s + " Aeg:" + l);
        setTimeOn();
    }

    /**
     * Shows a hint only when no hint is already on screen; a busy slot drops the new hint.
     */
    private void infoHint(String sInfo, int iHintKood, int iSeconds) {
        // The seconds counter guards the slot.
        if (BHEngine.iInfoHoivatudSekonds < 1) {
            BHEngine.iInfoHoivatudSekonds = iSeconds;
            BHEngine.sInfoToastTxt = sInfo;
            BHEngine.iInfoToast = iHintKood;
        }
    }

    //}}}

    private void drawWrite(GL10 gl, float x, float y, String s) {

        // The letter atlas is a 6 × 6 grid, so each cell is 1/6 of the texture.
        float wX = 0.16666666666666666666666666666667f;//(float)2/12;
        float wY = wX;
        // tähe asukoht teksturis (6x6 ruudustik)
        float textuurX = 0f;
        float textuurY = 0f;
        // Letters advance by twice the write scale along X.
        float wletter = BHEngine.WRITE_SCALER * 2f;
        float wletterY = 0.04f;
        gl.glPushMatrix();

        // For each character the texture offset is chosen and one quad drawn; a space only
        // advances x.
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);

            // Digits fill the top rows, then letters. Characters not listed, such as lowercase,
            // 'W' and 'Z', use cell (0, 0), the same cell as 'U'.
            switch (c) {
                case '0':
                    textuurY = 5 * wY;
                    textuurX = 0 * wX;
                    wletterY = 0.03f;
                    break;
                case '1':
                    textuurY = 5 * wY;
                    textuurX = 1 * wX;
                    wletterY = 0.03f;

                    break;
                case '2':
                    textuurY = 5 * wY;
                    textuurX = 2 * wX;
                    wletterY = 0.03f;
                    break;
                case '3':
                    textuurY = 5 * wY;
                    textuurX = 3 * wX;
                    wletterY = 0.03f;

                    break;
                case '4':
                    textuurY = 5 * wY;
                    textuurX = 4 * wX;
                    wletterY = 0.03f;

                    break;
                case '5':
                    textuurY = 5 * wY;
                    textuurX = 5 * wX;
                    wletterY = 0.03f;

                    break;
                case '6':
                    textuurY = 4 * wY;
                    textuurX = 0;
                    wletterY = 0.03f;

                    break;
                case '7':
                    textuurY = 4 * wY;
                    textuurX = 1 * wX;
                    wletterY = 0.03f;

                    break;
                case '8':
                    textuurY = 4 * wY;
                    textuurX = 2 * wX;
                    wletterY = 0.03f;

                    break;
                case '9':
                    textuurY = 4 * wY;
                    textuurX = 3 * wX;
                    wletterY = 0.03f;

                    break;

                case 'A':
                    textuurY = 4 * wY;
                    textuurX = 4 * wX;
                    wletterY = 0.03f;

                    break;
                case 'B':
                    textuurY = 4 * wY;
                    textuurX = 5 * wX;
                    wletterY = 0.03f;

                    break;

                case 'C':
                    textuurY = 3 * wY;
                    textuurX = 0 * wX;
                    wletterY = 0.03f;
                    break;
                case 'D':
                    textuurY = 3 * wY;
                    textuurX = 1 * wX;
                    wletterY = 0.03f;
                    break;
                case 'E':
                    textuurY = 3 * wY;
                    textuurX = 2 * wX;
                    wletterY = 0.03f;
                    break;
                case 'F':
                    textuurY = 3 * wY;
                    textuurX = 3 * wX;
                    wletterY = 0.03f;
                    break;
                case 'G':
                    textuurY = 3 * wY;
                    textuurX = 4 * wX;
                    wletterY = 0.03f;
                    break;
                case 'H':
                    textuurY = 3 * wY;
                    textuurX = 5 * wX;
                    wletterY = 0.03f;
                    break;

                case 'I':
                    textuurY = 2 * wY;
                    textuurX = 0 * wX;
                    wletterY = 0.035f;
                    break;
                case 'J':
                    textuurY = 2 * wY;
                    textuurX = 1 * wX;
                    wletterY = 0.035f;
                    break;
                case 'K':
                    textuurY = 2 * wY;
                    textuurX = 2 * wX;
                    wletterY = 0.035f;
                    break;
                case 'L':
                    textuurY = 2 * wY;
                    textuurX = 3 * wX;
                    wletterY = 0.035f;
                    break;
                case 'M':
                    textuurY = 2 * wY;
                    textuurX = 4 * wX;
                    wletterY = 0.035f;
                    break;
                case 'N':
                    textuurY = 2 * wY;
                    textuurX = 5 * wX;
                    wletterY = 0.035f;
                    break;

                case 'O':
                    textuurY = 1 * wY;
                    textuurX = 0 * wX;
                    wletterY = 0.035f;
                    break;
                case 'P':
                    textuurY = 1 * wY;
                    textuurX = 1 * wX;
                    wletterY = 0.035f;
                    break;
                case 'Q':
                    textuurY = 1 * wY;
                    textuurX = 2 * wX;
                    wletterY = 0.035f;
                    break;
                case 'R':
                    textuurY = 1 * wY;
                    textuurX = 3 * wX;
                    wletterY = 0.035f;
                    break;
                case 'S':
                    textuurY = 1 * wY;
                    textuurX = 4 * wX;
                    wletterY = 0.035f;
                    break;
                case 'T':
                    textuurY = 1 * wY;
                    textuurX = 5 * wX;
                    wletterY = 0.035f;
                    break;
                case 'U':
                    textuurY = 0 * wY;
                    textuurX = 0 * wX;
                    wletterY = 0.04f;
                    break;
                case 'V':
                    textuurY = 0 * wY;
                    textuurX = 1 * wX;
                    wletterY = 0.04f;
                    break;
                case 'X':
                    textuurY = 0 * wY;
                    textuurX = 2 * wX;
                    wletterY = 0.04f;
                    break;
                case 'Y':
                    textuurY = 0 * wY;
                    textuurX = 3 * wX;
                    wletterY = 0.04f;
                    break;
                case ':':
                    textuurY = 0 * wY;
                    textuurX = 4 * wX;
                    wletterY = 0.04f;
                    break;
                // '%' keeps the row offset of the previous character.
                case '%':
                    textuurY = 0 * wY;
                    textuurX = 5 * wX;
                    break;
                default:
                    textuurY = 0 * wY;
                    textuurX = 0 * wX;
                    break;
            }
            // tühikut ei joonistata, ainult nihutatakse edasi
            if (c != ' ') {
                // Each glyph loads identity and is placed at an absolute x and y, so the
                // surrounding push/pop restores the caller's matrix.
                gl.glLoadIdentity();
                gl.glTranslatef(x, y, 0.0f);
                gl.glScalef(BHEngine.WRITE_SCALER, BHEngine.WRITE_SCALER, 1.0F);
                // The texture matrix selects the glyph cell and shrinks sampling to 0.155 by 0.1
                // of the texture.
                gl.glMatrixMode(GL10.GL_TEXTURE);
                gl.glPushMatrix();
                gl.glLoadIdentity();
                gl.glTranslatef(textuurX, textuurY + wletterY, 0.0f);
                gl.glScalef(0.155F, 0.1F, 1.0F);
                BHEngine.write.draw(gl, 0);
                gl.glPopMatrix();
                gl.glMatrixMode(GL10.GL_MODELVIEW);
            }

            // x advances for every character, including spaces.
            x += wletter;
        }

        // Restores the modelview matrix that each glyph overwrote.
        gl.glPopMatrix();
    }

    // {{{ debugging
    private void info() {
        // Prints scenery pointers for debugging.
        System.out.println("M05 distance:" + BHEngine.dzDistance);
        System.out.println("M05 iAarOsuti:" + BHEngine.iAarOsuti);
        System.out.println("M05 iObjektiosuti:" + BHEngine.iObjektiOsuti);
        System.out.println("M05 distance:" + BHEngine.dzDistance);
        System.out.println("M05 PuulehedZ" + BHEngine.puulehed);
    }
    // }}}

    private void draw2Dobjektid(GL10 gl, float xx, float yy, float zz, int iMuru) {

        // The object id is mapped to a grass variant index through dzMuruTolge.
        int iM = BHEngine.dzMuruTolge[iMuru];

        gl.glPushMatrix();

        gl.glTranslatef(xx, yy, zz);

        // The single-lane road draws the narrow road and its own grass; the wide road draws grass
        // and then the road.
        if (BHEngine.bYherealineValik) {
            teekitsas.draw(gl);
            BHEngine.muruYks[iM].draw(gl);

        } else {
            BHEngine.muru[iM].draw(gl);
            tee.draw(gl);
        }

        gl.glPopMatrix();
    }

    /**
     * draws only the grass part, without the road
     */
    private void draw2DobjektidStaatikloppu(GL10 gl, float xx, float yy, float zz, int iMuru) {

        // Same mapping as draw2Dobjektid, but without the road.
        int iM = BHEngine.dzMuruTolge[iMuru];

        gl.glPushMatrix();

        gl.glTranslatef(xx, yy, zz);

        if (BHEngine.bYherealineValik) {
            // On the single-lane road the grass sits 0.5 lower.
            gl.glTranslatef(0.0f, -0.5F, 0.0f);
            BHEngine.muruYks[iM].draw(gl);

        } else {
            BHEngine.muru[iM].draw(gl);
        }

        gl.glPopMatrix();
    }

    /**
     * Advances the sky scroll offset each call; the texture translate is pushed and popped without
     * drawing.
     */
    private void drawTaevas2(GL10 gl) {

        gl.glPushMatrix();
        gl.glNormal3f(0, BHEngine.TAEVAS_NORMAL, 0);
        gl.glTranslatef(-1f, BHEngine.TAEVAS2_KORGUS, -20.0f);
        gl.glScalef(110.f, 1f, 110f);
        gl.glRotatef(-90f, 1F, 0F, 0F);
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glPushMatrix();
        // The scroll offset is kept in BHEngine, so it keeps growing between calls.
        gl.glTranslatef(BHEngine.TAEVAS2_SCROLL_SEIS, 0.0f, 0.0f);
        BHEngine.TAEVAS2_SCROLL_SEIS += BHEngine.TAEVAS2_SCROLL_SAMM;

        gl.glPopMatrix();
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glPopMatrix();
    }

    /** draw mäed */
    private void drawMaed(GL10 gl, int iMagi) {

        // Places mountain iMagi at its stored Y and current scrolled Z.
        gl.glPushMatrix();
        gl.glTranslatef(0.0f, BHEngine.MaedY[iMagi], BHEngine.MaedZ[iMagi]);
        BHEngine.maed[iMagi].draw(gl);

        if (BHEngine.PILVB[iMagi]) {
            gl.glPushMatrix();
            gl.glPopMatrix();
        }
        gl.glPopMatrix();
    }

    /** draw clouds-PILVED */
    private void drawPilved(GL10 gl, int iMagi) {
        // Clouds are drawn at the mountain's position shifted by PILVX and 2 units farther back,
        // only when PILVB is set.
        gl.glPushMatrix();
        gl.glTranslatef(0.0f, BHEngine.MaedY[iMagi], BHEngine.MaedZ[iMagi]);

        // pilve joonistamine
        if (BHEngine.PILVB[iMagi]) {
            gl.glPushMatrix();

            // Offsets the cloud sideways by its own X.
            gl.glTranslatef(BHEngine.PILVX[iMagi], 0, -2f);
            BHEngine.pilv.draw(gl);
            gl.glPopMatrix();
        }
        gl.glPopMatrix();
    }

    /**
     * The single-lane road uses its own barrier mesh.
     */
    private void drawTeePiire(GL10 gl, float x, float y, float z) {

        gl.glPushMatrix();

        gl.glTranslatef(x, y, z);
        if (!BHEngine.bYherealineValik) {
            BHEngine.teepiire.draw(gl);
        } else {
            BHEngine.teepiireYks.draw(gl);
        }
        gl.glPopMatrix();
    }

    /**
     * iPuud must be a valid index into puulehed, which holds up to 21 models.
     */
    private void drawPuuLehed3D(GL10 gl, float x, float y, float z, int iPuud) {
        gl.glPushMatrix();
        gl.glTranslatef(x, y, z);

        BHEngine.puulehed[iPuud].draw(gl);
        gl.glPopMatrix();
    }

    /** draw kaks lehte kokku*/
    private void drawTunnel(GL10 gl, float x, float y, float z, int iPuud) {
        // The wide road draws models iPuud and iPuud + 1 as one tunnel; the single-lane road uses
        // models 20 and 19.
        gl.glPushMatrix();
        gl.glTranslatef(x, y, z);

        // For id 3 the wide road draws models 3 and 4.
        if (!BHEngine.bYherealineValik) {
            BHEngine.puulehed[iPuud].draw(gl);
            BHEngine.puulehed[iPuud + 1].draw(gl);
        } else {
            BHEngine.puulehed[20].draw(gl);
            BHEngine.puulehed[19].draw(gl);
        }
        gl.glPopMatrix();
    }

    /** draw "maastik" aka "terrain" */
    private void drawMaastik(GL10 gl) {

        // A flat ground quad, scaled by MAASTIK_SCALE and laid flat by the -90 degree turn.
        gl.glPushMatrix();
        gl.glTranslatef(0f, BHEngine.MAASTIK_Y, 0f);
        gl.glScalef(BHEngine.MAASTIK_SCALE, 1F, BHEngine.MAASTIK_SCALE);
        gl.glRotatef(-90f, 1, 0, 0);
        BHEngine.maastik.draw(gl);
        gl.glPopMatrix();
    }

    /** draw taevas aka sky */
    private void drawTaevas(GL10 gl) {
        // A flat sky quad at TAEVAS1_KORGUS using the current sky texture.
        gl.glPushMatrix();
        gl.glTranslatef(-1f, BHEngine.TAEVAS1_KORGUS, -20.0f);
        gl.glScalef(110.f, 1f, 110f);
        gl.glRotatef(-90f, 1, 0, 0);

        BHEngine.taevas[BHEngine.iTaevasSky].draw(gl);
        gl.glPopMatrix();
    }
    
    /** nurk targetini */
    public float get_NurkTargetiSuhtes(float myX, float myZ, float myNurk_Degr, float ftargetX, float ftargetZ) {
        // anna targeti jaoks suhteline nurk
        float fRet = myNurk_Degr - BHEngine.getNurkVaataMind_degr(myNurk_Degr, ftargetX - (myX), ftargetZ - (myZ));

        // nurk vahemikku -180...180
        if (fRet < -180F && fRet > -360F) fRet += 360F;

        // Wraps the angle into -180 to 180 only for values strictly between -360 and -180 or
        // between 180 and 360; for example, 270 becomes -90. Exactly ±180 and values beyond ±360
        // are returned unchanged.
        if (fRet > 180F && fRet < 360F) fRet -= 360F;

        return fRet;
    }

    /** võtme salvestamine */
    private void saveMissionLocked(String missionVoti) {
        // Stores true under the given key; any exception is only logged.
        try {
            Settingud.SetPrefBoolean(missionVoti, true, BHEngine.context);
        } catch (Exception e) {
            System.out.println("ERR võtme Salvestamisel. Level: ERR=" + e.getMessage());
        }
    }

    /**
     * Sets the shared flag and text that the UI shows as a message.
     */
    private void informeeriToastiga(String s) {
        BHEngine.bMissionInformeeriToastiga = true;
        BHEngine.sMissionInformeeriTxt = s;
    }

    /**
     * Steering-wheel angle from the lateral step: above speed 0.05 it is 0.7 times the step; below
     * that the step is scaled by speed × 20.
     */
    private float getRooliNurk() {

        float fRet = 0f;

        // For example, a step of 0.01 gives 0.007 at speed 0.06 and 0.008 at speed 0.04.
        if (BHEngine.AutoKiirus > 0.05f) {
            fRet = BHEngine.AutoXSamm * 0.7f;
        } else {
            fRet = BHEngine.AutoXSamm * (BHEngine.AutoKiirus * 20f);
        }

        return fRet;
    }


	/**
	 * Draws the player's car: the body, or split front and body after a crash, then the speed
	 * needle or its cover, the indicators, the steering wheel with hands, and the wheel blocks.
	 */
	private void drawAuto(GL10 gl, float xx, float yy, float zz, float fpoordenurk_crad, float vNurkVert_crad, 
			boolean bLSuund, boolean bPSuund) {
		// joonistab auto
		float suurendi = BHEngine.autodeSuurendi;
		gl.glPushMatrix();
		// The 0.08 X offset and 0.02 height are undone by the next translate once scaling starts,
		// so the car pivots around a slightly shifted point.
		gl.glTranslatef(xx+0.08f, 0.02f, zz);
		gl.glPushMatrix();
		gl.glPopMatrix();
		// The height is taken from yy minus the earlier 0.02 lift.
		gl.glTranslatef(-0.08f, yy-0.02f, 0f);
		gl.glScalef(suurendi, suurendi, suurendi);
		// Lean, then heading, then pitch, applied in that order to the scaled car.
		gl.glRotatef(BHEngine.AutoKaldeNurk, 0, 0, 1);
		gl.glRotatef(fpoordenurk_crad, 0, 1, 0);
		gl.glRotatef(vNurkVert_crad, 1, 0, 0);

		// After a crash the front part is tilted about a pivot 0.2 up and forward by the three
		// crash angles, and then the body is drawn.
		if (BHEngine.minuAuto.bCrashed) {
			gl.glPushMatrix();
			gl.glTranslatef(0, 0, 0.2f);
			gl.glTranslatef(0, 0.2f, 0);
			// avarii kalded x, y ja z telje ümber
			gl.glRotatef(BHEngine.minuAuto.fAvariiNurkXkalleettetaha
					, 1f, 0, 0);
			gl.glRotatef(BHEngine.minuAuto.fAvariiNurkYvasakuleparemale, 0, 1f, 0f);
			gl.glRotatef(BHEngine.minuAuto.fAvariiNurkZkallevasakparem, 0, 0, 1f);			
			gl.glTranslatef(0, -0.2f, -0.2f);
			// Slot 0 holds the player's model; traffic cars use slots 1 and up.
			BHEngine.autoesiosa[0].draw(gl);
			gl.glPopMatrix();
			BHEngine.autogr[0].draw(gl);
		} else {
			BHEngine.autogr[0].draw(gl);
		}

		// The needle shows from the "3" status onward while intact; otherwise the cover is drawn.
		// In brake test mode the needle is also hidden in tunnels.
		if (BHEngine.ClockStatusTagurpidi<=3 && 
				!BHEngine.minuAuto.bCrashed && 
				(BHEngine.TEST != BHEngine.TESTPIDURAJAD || !BHEngine.bTunnel)) {
			bSpidoKate = false;
			// KIIRUSNÄIT:
			gl.glPushMatrix();
			gl.glTranslatef(0.07f,0,0);
			gl.glTranslatef(0,0,0.193f);
			gl.glTranslatef(0,0.181f,0f);
			gl.glRotatef(42f, 1, 0, 0);

			// Needle angle is 60 + 1.091 × speed readout; for example, 100 on the readout gives
			// about 169 degrees.
			float harrkiirustelekaaltri=BHEngine.AutoKiirus*1000;
			// Speed 0 still leaves the needle at 60 degrees.
			float harrkiiruskraadides=60+harrkiirustelekaaltri*1.091f;

			gl.glRotatef(harrkiiruskraadides, 0, 0, 1);			
			BHEngine.spidoosuti.draw(gl);
			gl.glPopMatrix();
		} else {
			bSpidoKate = true;
			gl.glPushMatrix();
			
			gl.glTranslatef(0.081f,0,0);
			gl.glTranslatef(0,0,0.19f);
			gl.glTranslatef(0,0.19f,0f);
			gl.glRotatef(42f, 1, 0, 0);
			BHEngine.spidokate.draw(gl);
			gl.glPopMatrix();
		}

		// The indicators are drawn only while the needle is shown.
		if (!bSpidoKate) {
			// suunatuled
			if (bLSuund) {
				gl.glPushMatrix();
				gl.glTranslatef(0.088f+BHEngine.proovx,0,0);
				gl.glTranslatef(0,0,.191f);
				gl.glTranslatef(0, .192f+BHEngine.proovy,0f);
				// The indicator quad is flattened to 0.3 by 0.1; the left one is turned 180
				// degrees so it mirrors the right.
				gl.glScalef(0.3f, 0.1f, 1f);
				gl.glRotatef(42f, 1, 0, 0);
				// Rotating 180 degrees about Y mirrors the left indicator's quad.
				gl.glRotatef(180, 0, 1, 0);
				BHEngine.suunakas.draw(gl);
				gl.glPopMatrix();
			}
			if (bPSuund) {
				gl.glPushMatrix();
				gl.glTranslatef(0.052f-BHEngine.proovx,0,0);
				gl.glTranslatef(0,0,.191f);
				gl.glTranslatef(0, .192f+BHEngine.proovy,0f);
				gl.glScalef(0.3f, 0.1f, 1f);
				gl.glRotatef(42f, 1, 0, 0);
				BHEngine.suunakas.draw(gl);
				gl.glPopMatrix();
			}
		}

		// rool
		gl.glTranslatef(0.073f, 0, 0);

		// Moves to the steering-wheel hub; the transforms from here on stay in effect for the
		// hands and wheels below.
		gl.glTranslatef(0f,0.005f,0.167f);
		gl.glTranslatef(0f, 0.1735f, 0f);
		// The wheel turns -1800 times the steering value, so a value of 0.007 turns it -12.6
		// degrees.
		gl.glRotatef(-1800 *getRooliNurk(), 0, 0, 1);
		BHEngine.rool.draw(gl);

		// Hands are drawn after the wheel rotation, so they turn with the wheel.
		if (BHEngine.bkasiUus) {
			drawKasiV(gl);
			drawKasiP(gl);
		}

		// The wheel block moves to the side of the car matching its side of the road.
		if (BHEngine.AutoX < 0) gl.glTranslatef(0.179f, 0.06f, 0f);
		else gl.glTranslatef(-0.192f, 0.06f, 0f);

		// Both wheel blocks push, transform and pop without drawing.
		gl.glPushMatrix();
		gl.glTranslatef(0,0,0.32f);
		gl.glScalef(1, 0.6f, 1f);
		gl.glRotatef(BHEngine.AutoRattaNurk, 1, 0, 0f);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(0,0,-0.23f);
		gl.glRotatef(BHEngine.AutoRattaNurk, 1, 0, 0f);
		gl.glPopMatrix();

		// Pops the outer push made at the top of the method.
		gl.glPopMatrix();
	}

	/**
	 * Left hand on the wheel: its texture is picked by wheel angle and animation state, and it
	 * turns, tilts and twists by clamped amounts. The wheel angle it stores in frn is reused by
	 * drawKasiP.
	 */
	private void drawKasiV(GL10 gl10) {	
		// vasak käsi roolil, pöörab koos rooliga
		float skaeppunktist=0.25f;
		float klisaY=70f;
		// Recomputes the wheel angle and stores it for drawKasiP, which must run after this method
		// in the same frame.
		frn = (-1800 *getRooliNurk());
		// A small bob with the sine of the wheel angle; 90 degrees gives 0.009.
		float keziY=0.009f*(float)Math.sin(Math.toRadians(frn));
		float kezi2Y=8*(float)Math.sin(Math.toRadians(frn));

		// The first texture is used above -70 degrees once the hand is nearly settled, with fewer
		// than 4 steps left; the second texture otherwise.
		if ( frn>-klisaY
				&& iSammeKasiYTeha <4
				)
		{
			BHEngine.kasiv.setTexture(trahvitekstuurid[tekstuurid.kasiv1.getValue()]);	
		} else {
			BHEngine.kasiv.setTexture(trahvitekstuurid[tekstuurid.kasiv2.getValue()]);	
		}

		// Roll follows 0.8 of the wheel angle, held at -64 below -80; exactly -80 also gives -64
		// through the last branch.
		if ( (frn<0) && 
				(frn>-80)) frn2=frn*0.8f;
		else if ( (frn<-80)) frn2=-64;
		else frn2=frn*0.8f;

		// Twist starts at -5 and, past -80, follows the angle plus 80, never below -5.
		frn3=-5f; // algseis
		if (frn<-80) {
			frn3=frn+80;
			if (frn3<-5) frn3=-5f;
		}
		
		// Tilt about X is 0.3 of the wheel angle.
		frn1=0.3f*frn;
		gl10.glPushMatrix();		

		gl10.glTranslatef(-0.01f,0,BHEngine.kasivdz);

		// fkasiYLisa lifts or drops the hand during the hands-on or hands-off animation.
		gl10.glTranslatef(0,BHEngine.kasivdy+keziY+fkasiYLisa,0);

		gl10.glTranslatef(BHEngine.kasivdx,0,0);
		gl10.glScalef(skaeppunktist,0.1f,skaeppunktist);
		gl10.glRotatef(-55f, 1, 0, 0);
		gl10.glRotatef(-frn1, 1, 0, 0);
		gl10.glRotatef(frn2, 0, 0, 1);

		gl10.glRotatef(-kezi2Y, 0, 1, 0);
		// Below -80 the extra twist is applied.
		if ( frn<-80 ) 
			gl10.glRotatef(frn3, 1, 0, 0);

		BHEngine.kasiv.draw(gl10);
		gl10.glPopMatrix();
	}

	/**
	 * Right hand on the wheel, mirroring drawKasiV with opposite signs; it uses the frn written by
	 * drawKasiV.
	 */
	private void drawKasiP(GL10 gl10) {
		// parem käsi roolil
		float skaeppunktist=0.25f;
		float klisaY=70f;
		// The right hand bobs by 0.004, less than the left hand's 0.009.
		float keziY=0.004f*(float)Math.sin(Math.toRadians(frn));
		float kezi2Y=8*(float)Math.sin(Math.toRadians(frn));
		
		// The first texture is used below 70 degrees once the hand is nearly settled.
		if (
				(frn<klisaY)
				&& iSammeKasiYTeha<4
				) {
			BHEngine.kasiproolil.setTexture(trahvitekstuurid[tekstuurid.kasip1.getValue()]);
		} else {
			BHEngine.kasiproolil.setTexture(trahvitekstuurid[tekstuurid.kasip2.getValue()]);
		}

		// Roll is 0.8 of the angle, held at 64 above 80.
		if ( (frn>0) && 
				(frn<80)
				) frnp2=frn*0.8f;
		else if ( (frn>80) ) frnp2=64;
		else frnp2=frn*0.8f;

		// Twist starts at 5 and, past 80, follows the angle minus 80, never above 5.
		frnp3=5f; // algseis
		if (frn>80) {
			frnp3=frn-80;
			if (frnp3>5) frnp3=5f;
		}

		frnp1=0.3f*frn;
		gl10.glPushMatrix();		
		gl10.glTranslatef(-0.01f,0,BHEngine.kasipdz);
		gl10.glTranslatef(0,BHEngine.kasipdy+fkasiYLisa,0);
		gl10.glTranslatef(BHEngine.kasipdx,0,0);
		gl10.glScalef(skaeppunktist,0.1f,skaeppunktist);
		gl10.glRotatef(-55f, 1, 0, 0);
		gl10.glRotatef(frnp1, 1, 0, 0);
		gl10.glRotatef(frnp2, 0, 0, 1);
		gl10.glRotatef(-kezi2Y, 0, 1, 0);
		BHEngine.kasiproolil.draw(gl10);
		gl10.glPopMatrix();
	}

	/**
	 * Sets front material colours and places light 0 above the player's car.
	 */
	private void lightson(GL10 gl) {
		float no_mat[] = { 0.0f, 0.0f, 0.0f, 1.0f };
		float no_mat1[] =  {0.7f, 0.7f, 0.7f, 1.0f};
		float no_mat2[] =  {0.8f, 0.8f, 0.2f, 1.0f };
		float mat_diffuse[] = { 0.1f, 0.5f, 0.8f, 1.0f };
		float mat_specular[] = { 1.0f, 1.0f, 1.0f, 1.0f };
		float no_shininess[] = { 0.0f  };
		float low_shininess[] = { 5.0f };
		float high_shininess[] = { 100.0f };
		float[] fs0 = new float[] { 0.3f, 0.2f, 0.2f, 0.0f };

		float[] cyan = new float[] { 0.0f, 0.8f, 0.8f, 1.0f };

		// Later material calls override the earlier diffuse, specular and shininess, so the final
		// values are the mat_diffuse, mat_specular, high_shininess and zero emission set below.
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_DIFFUSE, cyan, 0);
		float[] white = new float[] { 0.9f, 0.9f, 0.9f, 1.0f };

		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_DIFFUSE, cyan, 0);
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_SPECULAR, white, 0);
		float[] shininess = new float[] { 100.0f };
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_SHININESS, shininess, 0);

		// Ambient and emission are set to black.
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_AMBIENT, no_mat, 0);
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_DIFFUSE, mat_diffuse, 0);
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_SPECULAR, mat_specular, 0);
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_SHININESS, high_shininess, 0);
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_EMISSION, no_mat, 0);

		// valgus auto kohale
		float[] lightpos = new float[] { 0.0f, 2.0f, 5.0f, 0.0f };
		// Light 0 follows the car's X and Z at height 2; w = 0 makes it a directional light.
		lightpos[0] = BHEngine.AutoX;
		lightpos[2] = BHEngine.AutoZ;
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightpos, 0);
	}

	/**
	 * Draws traffic car iAuto with its shadow, facing, crash split, headlights and brake lights.
	 * Lights are drawn with fog switched off.
	 */
	private void drawAutodMuud(GL10 gl, float xx, float yy, float zz, 
			int inurk_crad, int iVertNurk, int suund, 
			int iAuto) {
		float fSuundSamm;
    	// A 0.1 Z offset along the direction of travel: -0.1 for same-direction cars, +0.1 for
    	// oncoming ones.
    	if (suund < 2) fSuundSamm=-0.1f;
		else fSuundSamm = 0.1f;
		float suurendi = BHEngine.autodeSuurendi;
		gl.glPushMatrix();
		// The shadow is placed before scaling and turned by half the car's angle.
		gl.glTranslatef(xx+0.08f, 0.02f, zz+fSuundSamm);

		// auto vari
		gl.glPushMatrix();
		// The shadow uses shadow slot 1 for every car.
		gl.glRotatef(inurk_crad/2f, 0, 1, 0);

		BHEngine.autoVari[1].draw(gl);
		gl.glPopMatrix();

		// Removes the shadow offsets before scaling the car.
		gl.glTranslatef(-0.08f, yy-0.02f, 0f-fSuundSamm);
		gl.glScalef(suurendi, suurendi, suurendi);
		
		// Oncoming cars are turned 180 degrees and their angle is mirrored.
		if (suund > 1) {
			gl.glRotatef(180f, 0, 1, 0);
			gl.glRotatef(-inurk_crad, 0, 1, 0);
		} else {	
			gl.glRotatef(inurk_crad, 0, 1, 0);
		}

		if (iVertNurk!=0) gl.glRotatef(iVertNurk, 0, 0, 1);    

		// Model slot from the car's ID; it selects the intact model or the split rear and front
		// parts.
		iAutoID = BHEngine.autod[iAuto].getAutoID();
		iGaraaz = iAutoID;

		// A crashed car draws its rear and then a front tipped forward 25 degrees, plus any
		// animated crash tilt.
		if (BHEngine.autod[iAuto].bCrashed) {
			BHEngine.autotagaosa[iGaraaz].draw(gl);
			gl.glPushMatrix();
			// The crash tilt animates while its steps remain.
			if (BHEngine.autod[iAuto].bGetAvariiKaldeSammud()) {
				BHEngine.autod[iAuto].doAvariiKaldeSammud();			
				gl.glRotatef(BHEngine.autod[iAuto].iAvariiNurkKalleEtteTaha, 1, 0, 0);
			}
			gl.glRotatef(-25f, 1, 0, 0);

			BHEngine.autoesiosa[iGaraaz].draw(gl);
			gl.glPopMatrix();
		}
		else
		{
			BHEngine.autogr[BHEngine.autod[iAuto].getAutoID()].draw(gl);
		}

		// Headlights and brake lights index their arrays by model ID minus 1, so they rely on
		// traffic IDs starting at 1.
		if (BHEngine.autod[iAuto].bEsituledSees) {
			doDisableFog(gl);
			// Fog is switched off so the lights stay bright, then set up again; doFog re-enables
			// it only where fog applies.
			BHEngine.esituled[BHEngine.autod[iAuto].getAutoID() - 1].draw(gl);
			doFog(gl);
		}

		// Brake lights are drawn only for same-direction cars, and an exception from a missing
		// model is logged.
		if (BHEngine.autod[iAuto].bPidurdab && BHEngine.autod[iAuto].getSuund() < 2) {
			try {
				doDisableFog(gl);
				BHEngine.pidurituled[BHEngine.autod[iAuto].getAutoID() - 1].draw(gl);
				doFog(gl);
			} catch(Exception e) {
				System.out.println("Err pidurituledega:"+e.getLocalizedMessage());
			}
		}
		gl.glPopMatrix();

	}


	/**
	 * Grey exponential-squared fog using the ramped density fUdususAjutine from doCalculateFog, or
	 * the maximum in fog test mode; outside fog it does nothing.
	 */
	private void doFog(GL10 gl) {
		if (BHEngine.dzUdu[BHEngine.iObjektiOsuti]
				|| (BHEngine.iSammeTehaUdusus > 0)
				|| (BHEngine.TEST == BHEngine.TESTFOG)
				) {
			float[] fogColor = new float[] { 0.5f, 0.5f, 0.5f, 1.0f };
			gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);
			gl.glFogf(GL10.GL_FOG_START, 5f);
			gl.glFogf(GL10.GL_FOG_END, 20f);
			gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_EXP2);
			// Test mode uses the maximum density so the fog can be checked.
			if (BHEngine.TEST == BHEngine.TESTFOG)
				gl.glFogf(GL10.GL_FOG_DENSITY, BHEngine.dzUdususMax);
			else  gl.glFogf(GL10.GL_FOG_DENSITY, BHEngine.fUdususAjutine);
			gl.glEnable(GL10.GL_FOG);

		}
	}

	/**
	 * A pickup mesh at a quarter scale, turned 30 degrees.
	 */
	private void drawAmmoKast(GL10 gl, float xx, float yy, float zz) {
		gl.glPushMatrix();
		gl.glTranslatef(xx, yy, zz);
		gl.glRotatef(30f, 0, 1, 0);
		float fSuurendisisse=0.25f; 
		gl.glScalef(fSuurendisisse, fSuurendisisse, fSuurendisisse);
		BHEngine.ammokast.draw(gl);    
		gl.glPopMatrix();
	}
	/**
	 * Same placement and scale as drawAmmoKast with another mesh.
	 */
	private void drawArstipakike(GL10 gl, float xx, float yy, float zz) {
		gl.glPushMatrix();
		gl.glTranslatef(xx, yy, zz);
		gl.glRotatef(30f, 0, 1, 0);
		float fSuurendisisse=0.25f; 
		gl.glScalef(fSuurendisisse, fSuurendisisse, fSuurendisisse);
		BHEngine.arstipakike.draw(gl);    
		gl.glPopMatrix();
	}



    // Sets up the viewport and projection, then recomputes the HUD and joystick
    // layout values for the current orientation and screen size.
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // A surface change also resets the game-over timer and speed.
        BHEngine.iTimeForGameOver = BHEngine.iTimeForGameOverMax;
        BHEngine.AutoKiirus = BHEngine.AutoKiirusAlg;
        // The viewport covers the whole surface.
        gl.glViewport(0, 0, width, height);
        BHEngine.Viewport_KORGUS = height;
        BHEngine.Viewport_LAIUS = width;
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // 50 degree vertical field of view with near and far planes at 0.05 and 600; mountains up
        // to Z 700 may therefore be clipped by distance.
        GLU.gluPerspective(gl, 50.0F, (float) width / height, 0.05F, 600.0F);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        System.out.println("M88 bCockpit" + BHEngine.bCockpit);
        // Config values are copied only when a config exists; any error is logged and the copy
        // stops at the failing field.
        if (BHEngine.conf != null) {
            System.out.println("M02 Conf=" + BHEngine.conf.toString());
            try {
                BHEngine.bYherealine = BHEngine.conf.bYherealine;
                BHEngine.iVoimendi2R = BHEngine.conf.iVoim2R;
                BHEngine.iVoimendi4R = BHEngine.conf.iVoim4R;
                BHEngine.iMoodasoitjaidMax = BHEngine.conf.iMoodasoitjaid;
                System.out.println("M88 moodasoitjaid=" + BHEngine.iMoodasoitjaidMax);
            } catch (Exception e) {
                System.out.println("M02 byherealine ERROR " + e.getLocalizedMessage());
            }
        } else {
            System.out.println("M88 conf oli null muideks");
        }
        // A zero gain falls back to 3 for both road types.
        if (BHEngine.iVoimendi2R == 0) {
            BHEngine.iVoimendi2R = 3;
            BHEngine.iVoimendi4R = 3;
        }
        // Portrait defaults
        BHEngine.JoystickLeft_dY = -0.029F;
        BHEngine.nScaler = 0.1F;
        BHEngine.Portrait = true;
        // Portrait layout first; the landscape block below overrides parts of it.
        BHEngine.n = -(BHEngine.ScreenWith / BHEngine.Screen_Height) / 2.35F;
        BHEngine.ny = -(BHEngine.Screen_Height / BHEngine.ScreenWith) / 3.65F;
        BHEngine.ny *= BHEngine.niJagaja;
        BHEngine.JoystickFire_dY = BHEngine.ny * 0.5F;
        BHEngine.JoystickLeft_dY = BHEngine.ny;
        // Screens narrower than 700 use the smaller HUD offsets and text scale.
        if (BHEngine.ScreenWith < 700) {
            BHEngine.SCORE_dx = BHEngine.SCORE_dxPORT;
            BHEngine.HEALTH_dx = BHEngine.HEALTH_dxPORT;
            BHEngine.AMMO_dx = BHEngine.AMMO_dxPORT;
            BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_PORT;
        } else {
            BHEngine.SCORE_dx = BHEngine.SCORE_dxPORTHD;
            BHEngine.HEALTH_dx = BHEngine.HEALTH_dxPORTHD;
            BHEngine.AMMO_dx = BHEngine.AMMO_dxPORTHD;
            BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_PORTHD;
        }
        BHEngine.SCORE_dxkoef = BHEngine.SCORE_dxkoefport;
        // Landscape overrides
        if (width > height) {
            // Landscape uses a different horizontal divisor and a screen factor of 1.9 or 1.45 for
            // the vertical layout.
            BHEngine.n = -(BHEngine.ScreenWith / BHEngine.Screen_Height) / 2.0F;
            BHEngine.SCORE_dxkoef = BHEngine.SCORE_dxkoefland;
            float screenkoef;
            if (BHEngine.ScreenWith < 700) {
                BHEngine.SCORE_dx = BHEngine.SCORE_dxLAND;
                BHEngine.HEALTH_dx = BHEngine.HEALTH_dxLAND;
                BHEngine.AMMO_dx = BHEngine.AMMO_dxLAND;
                screenkoef = 1.9F;
                BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_LAND;
            } else {
                BHEngine.SCORE_dx = BHEngine.SCORE_dxLANDHD;
                BHEngine.HEALTH_dx = BHEngine.HEALTH_dxLANDHD;
                BHEngine.AMMO_dx = BHEngine.AMMO_dxLANDHD;
                screenkoef = 1.45F;
                BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_LANDHD;
            }
            BHEngine.ny = -(BHEngine.Screen_Height / BHEngine.ScreenWith) / screenkoef;
            BHEngine.ny *= BHEngine.niJagaja;
            BHEngine.JoystickLeft_dY = BHEngine.ny;
            BHEngine.JoystickFire_dY = BHEngine.ny * 0.1F;
            BHEngine.nScaler = 0.125F;
            BHEngine.Portrait = false;
        }
        // The horizontal base and joystick values are scaled down by 10 after the orientation
        // choice.
        BHEngine.n *= BHEngine.niJagaja;
        BHEngine.JoystickLeft_dX = BHEngine.n;
        BHEngine.nScaler /= 10.0F;
        BHEngine.JoystickLeft_dX /= 10.0F;
        BHEngine.JoystickLeft_dY /= 10.0F;
        BHEngine.JoystickFire_dY /= 10.0F;
        BHEngine.JoystickFire_dX = BHEngine.JoystickLeft_dX * 0.75F;
        // Several of these values are assigned again below; the last assignment is the one that
        // holds.
        BHEngine.JoystickLeft_dXCalculated = (BHEngine.JoystickLeft_dX_Base - BHEngine.ScreenWith / 2)
                * BHEngine.JoystickCalculatedScaler;
        BHEngine.JoystickLeft_dYCalculated = (BHEngine.JoystickLeft_dY - BHEngine.Screen_Height / 2.0F)
                * BHEngine.JoystickCalculatedScaler;
        BHEngine.JoystickVaheta_dXCalculated = BHEngine.JoystickLeft_dXCalculated * 1.25F;
        // Turn sensitivity per pixel: the reciprocal of half the screen width divided by the touch
        // turn speed.
        BHEngine.PLAYER_POORA_DELTAX_KORDAJA = 1.0F / (BHEngine.ScreenWith / 2 / BHEngine.xTouch_Turn_Kiirus);
        BHEngine.HEALTH_dx = BHEngine.JoystickLeft_dX * 1.05F;
        BHEngine.JoystickLeft_dYCalculated = (BHEngine.JoystickLeft_dY_Baas - BHEngine.Screen_Height / 2.0F)
                * BHEngine.JoystickCalculatedScaler;
        // Narrow screens use the raw joystick offsets, but the lines right after overwrite them
        // from HEALTH_dx and AMMO_y.
        if (BHEngine.ScreenWith < 699) {
            BHEngine.JoystickLeft_dXCalculated = BHEngine.JoystickLeft_dX;
            BHEngine.JoystickLeft_dYCalculated = BHEngine.JoystickLeft_dY;
            BHEngine.JoystickVaheta_dXCalculated = BHEngine.JoystickLeft_dXCalculated;
        }
        // The final layout is fixed by these lines from HEALTH_dx and AMMO_y.
        BHEngine.JoystickVaheta_dXCalculated = BHEngine.HEALTH_dx * 0.9F;
        BHEngine.JoystickFire_dX = BHEngine.JoystickLeft_dXCalculated * 0.75F;
        BHEngine.JoystickFire_dX = BHEngine.HEALTH_dx * 0.6F;
        BHEngine.JoystickFire_dY /= 10.0F;
        BHEngine.JoystickLeft_dXCalculated = BHEngine.HEALTH_dx * 0.7F;
        BHEngine.JoystickLeft_dYCalculated = BHEngine.AMMO_y * 0.7F;
        BHEngine.JoystickKopter_dX = -BHEngine.JoystickVaheta_dXCalculated * 0.9F;
        // Reset the run state
        BHEngine.Distance = 0.0F;
        // A surface change resets speed, distance and the car state.
        BHEngine.AutoKiirus = 0.0F;
        BHEngine.minuAuto.setReset();
        BHEngine.JoystickVaheta_dY = 0.8F * BHEngine.JoystickLeft_dYCalculated;
    }

	/**
	 * Sets up GL state, loads every mesh and texture into the static BHEngine fields, creates the
	 * car pool and the config if missing, and starts the countdown. Arrays are reused when already
	 * present, but textures are loaded again because the GL context is new.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// A new surface clears the end-of-game flags.
		BHEngine.bKasViskaDialogEtte = false;
		BHEngine.bMangLopetada = false;

		// The hands start their rise to the wheel.
		dosetKasiRoolile(true);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);

		// Additive blending (GL_ONE, GL_ONE) is why blended objects are drawn after the opaque
		// scene.
		gl.glEnable(GL10.GL_BLEND); // Enables Blending
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE); // Type Of Blending To Perform
		// Really Nice Perspective Calculations
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		gl.glClearColor(0, 0, 0, 1);

		gl.glEnable(GL10.GL_POLYGON_SMOOTH_HINT);

		// doPolygonSetup
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glClearDepthf(1.0f);
		// Back faces are culled, so meshes must be wound consistently.
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glShadeModel(GL10.GL_SMOOTH);

		gl.glClearStencil(0);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// end doPolygonSetup

		// doLightSetupGL
		// w = 0 makes this a directional light from (0, 2, 5), with no position. GL transforms it
		// by the modelview matrix current at this call.
		float[] lightpos = { 0, 2, 5, 0 };
		// GL10 gl, int light,int pname, float[] params, int offset
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightpos, 0);

		// Without a saved config, one is built from the car's current engine tables and printed as
		// JSON with Gson.
		if (BHEngine.conf == null) {
			System.out.println("M25 conf on ju null");
			BHEngine.conf = new Conf(BHEngine.minuAuto.getfPoordeSammud(),
					BHEngine.minuAuto.getfKaiguYlekanded(),
					BHEngine.minuAuto.getfVahenemisKordajad());
			Gson gson = new Gson();
			System.out.println("M25 conf:" + gson.toJson(BHEngine.conf,Conf.class));
		} else {
			System.out.println("M25 conf ei ole null");
		}

		gl.glDisable(GL10.GL_DITHER);

		// Texture loader for 17 textures; the later null check does not replace it.
		textureLoader = new SFTextures(gl, 17);
		
		// The stored "kiirusmax" value raises the top speed of gears 4 and 5 below.
		BHEngine.iKaik = Settingud.GetPrefInt("kiirusmax", BHEngine.context);
		// Both road meshes are loaded; the road type decides which one is drawn.
		tee = new TSAknad(BHEngine.context, BHEngine.TEE_FILE_ID[0]);
		tee.loadTexture(gl, BHEngine.ASFALTpicID[1], BHEngine.context, false);
		teekitsas = new TSAknad(BHEngine.context, BHEngine.TEE_FILE_ID[1]);
		teekitsas.loadTexture(gl, BHEngine.ASFALTpicID[2], BHEngine.context,
				false);
		tee.setBlend(false);
		teekitsas.setBlend(false);
		// The two +10 badges use 4x4 sprite sheets with blending.
		BHEngine.pluss10 = new BHRuut4x4();
		BHEngine.pluss10.loadTexture(gl, BHEngine.puss10textuur,
				BHEngine.context);
		BHEngine.pluss10.setLightBlend(false);
		BHEngine.pluss10.setBlend(true);
		BHEngine.pluss10R = new BHRuut4x4();
		BHEngine.pluss10R.loadTexture(gl, BHEngine.puss10textuurR,
				BHEngine.context);
		BHEngine.pluss10R.setLightBlend(false);
		BHEngine.pluss10R.setBlend(true);

		// Resets scenery pointers, fog and distance for the first run.
		BHEngine.iObjektiOsuti = 0;
		BHEngine.dzUdusus = BHEngine.dzUdususMin;
		BHEngine.fUdususAjutine = BHEngine.dzUdususMin;
		BHEngine.iSammeTehaUdusus = 0;
		BHEngine.iOsutiLiitja=0;
		BHEngine.Distance = 0;
		BHEngine.iAarOsuti = 0;
		BHEngine.iOppositeBonus = 0;

		BHEngine.DistanceKaik = 1;

		// sea crashitud false
		BHEngine.minuAuto.setCrashed(false);
		// The engine tables from the config replace the car defaults when present.
		if(BHEngine.conf != null && BHEngine.conf.fPoordeSammud != null){
			BHEngine.minuAuto.doSetAlgSeaded(BHEngine.conf.fPoordeSammud,
				BHEngine.conf.fKaiguylekanded,
				BHEngine.conf.fKahanemiskordajad);
			System.out.println("M23 algseaded BConfist"+BHEngine.conf.fPoordeSammud.toString());
		} else
			System.out.println("M23 ei loeta confist");

		// For example, a stored 10 sets gear 5 to 0.07 + 0.01 = 0.08 and gear 4 to 0.055 + 0.005 =
		// 0.06.
		if (BHEngine.iKaik != 0) {
			BHEngine.fKaik = 0.07f;
			BHEngine.fKaik += BHEngine.iKaik * 0.001f;
			BHEngine.bKaik = false;
			BHEngine.minuAuto.setMaxSpeedKaik(5, BHEngine.fKaik);
			BHEngine.fKaik = 0.055f;
			BHEngine.fKaik += BHEngine.iKaik * 0.0005f;
			BHEngine.minuAuto.setMaxSpeedKaik(4, BHEngine.fKaik);
		}

		// Mountains start at their original distances.
		for (int i = 0; i < BHEngine.MaedZ.length; i++)
			BHEngine.MaedZ[i] = BHEngine.MaedZOrig[i];

		// doCreateAutovari
		if (BHEngine.autoVari == null)
			BHEngine.autoVari = new BHRuutDynamic[4];
		// Four car shadows are loaded, but drawAutodMuud draws only slot 1.
		for (int i = 0; i < 4; i++) {
			if (BHEngine.autoVari[i] == null)
				BHEngine.autoVari[i] = new BHRuutDynamic(BHEngine.context,
						BHEngine.autoVariCol[i]);
			BHEngine.autoVari[i].loadTexture(gl, BHEngine.autoVariPIC[i],
					BHEngine.context, false);
			BHEngine.autoVari[i].setBlend(true);
			BHEngine.autoVari[i].setLightBlend(false);
		}
		// end doCreateAutovari()

		// Rool
		// doCreaetRool
		if (BHEngine.rool == null)
			BHEngine.rool = new BHRuutDynamic(BHEngine.context, BHEngine.autoRool);
		// Random fog distance threshold from 0 to 5.
		fUdususDistanceMin=r.nextFloat()*5;
		System.out.println("M78 udususmin="+fUdususDistanceMin);
		BHEngine.rool.loadTexture(gl, BHEngine.autoRoolPIC, BHEngine.context, false);
		BHEngine.rool.setBlend(true);
		BHEngine.rool.setLightBlend(false);
		System.out.println("MK3371 loeme kaed");
		// Hand meshes are set up only when the new hand drawing is enabled.
		if(BHEngine.bkasiUus){
			doLaeKaed(gl);
		}
		System.out.println("MK3371 kaed loetud");
		// end doCreateRool

		// ## DO SPIDOOSUTI
		if (BHEngine.spidoosuti == null)
			BHEngine.spidoosuti = new BHRuutDynamic(BHEngine.context,
					BHEngine.spidoOsuti);
		BHEngine.spidoosuti.loadTexture(gl, BHEngine.spidoOsutiPIC,
				BHEngine.context, false);
		BHEngine.spidoosuti.setBlend(true);
		BHEngine.spidoosuti.setLightBlend(true);
		
		// ## DO SUUNAKAS
		if (BHEngine.suunakas == null)
			BHEngine.suunakas = new BHRuutDynamic(BHEngine.context,
					BHEngine.spidoOsuti);
		BHEngine.suunakas.loadTexture(gl, BHEngine.suunakasPIC,
				BHEngine.context, false);
		BHEngine.suunakas.setBlend(true);
		BHEngine.suunakas.setLightBlend(true);

		if (BHEngine.spidokate == null)
			BHEngine.spidokate = new BHRuutDynamic(BHEngine.context,
					BHEngine.spidoKate);
		BHEngine.spidokate.loadTexture(gl, BHEngine.spidoKatePIC,
				BHEngine.context, false);
		BHEngine.spidokate.setBlend(true);
		BHEngine.spidokate.setLightBlend(false);

		// --DoTaevas
		BHEngine.iTaevasSkyMax = BHEngine.taevasPIC.length - 1;

		// One sky quad per sky texture; iTaevasSkyMax is the last index.
		if (BHEngine.taevas == null)
			BHEngine.taevas = new BHRuutDynamic[BHEngine.iTaevasSkyMax + 1];

		for (int i = 0; i < BHEngine.taevas.length; i++) {
			if (BHEngine.taevas[i] == null)
				BHEngine.taevas[i] = new BHRuutDynamic(BHEngine.context,
						BHEngine.taevascol);
			BHEngine.taevas[i].loadTexture(gl, BHEngine.taevasPIC[i],
					BHEngine.context, false);
			BHEngine.taevas[i].setBlend(false);
		}
		// The sky index is checked against the sky count before the crash sky takes its texture.
		if (BHEngine.iTaevasSky > BHEngine.iTaevasSkyMax)
			BHEngine.iTaevasSky = 0;
		// end DoTaevas

		if (BHEngine.maed == null)
			BHEngine.maed = new BH3DObject[10];

		// Ten mountain meshes with blending.
		for (int i = 0; i < BHEngine.maed.length; i++) {
			if (BHEngine.maed[i] == null)
				BHEngine.maed[i] = new BH3DObject(BHEngine.context,
						BHEngine.MAED_OBJ[i]);
			BHEngine.maed[i].loadTexture(gl, BHEngine.MAED_PIC[i],
					BHEngine.context, true);
			BHEngine.maed[i].setBlend(true);
			BHEngine.maed[i].setLightBlend(false);
		}

		if (BHEngine.dollarikott == null)
			BHEngine.dollarikott = new BH3DObject(BHEngine.context,
					BHEngine.dollarikott_OBJ);
		BHEngine.dollarikott.loadTexture(gl, BHEngine.dollarikott_PICID,
				BHEngine.context, true);
		BHEngine.dollarikott.setBlend(true);
		BHEngine.dollarikott.setLightBlend(false);

		if (BHEngine.dollariring == null)
			BHEngine.dollariring = new BH3DObject(BHEngine.context,
					BHEngine.dollarikott_OBJ);
		BHEngine.dollariring.loadTexture(gl, BHEngine.dollariring_PICID,
				BHEngine.context, true);
		BHEngine.dollariring.setBlend(true);
		BHEngine.dollariring.setLightBlend(true);

		if (BHEngine.d500 == null)
			BHEngine.d500 = new BH3DObject(BHEngine.context,
					BHEngine.dollarikott_OBJ);
		BHEngine.d500.loadTexture(gl, BHEngine.dollar500_PIC, BHEngine.context,
				false);
		BHEngine.d500.setBlend(true);
		BHEngine.d500.setLightBlend(false);

		if (BHEngine.pilv == null)
			BHEngine.pilv = new BH3DObject(BHEngine.context, BHEngine.PILV_OBJ);
		BHEngine.pilv.loadTexture(gl, BHEngine.PILV_PIC, BHEngine.context, false);
		BHEngine.pilv.setBlend(true);
		BHEngine.pilv.setLightBlend(false);

		if (BHEngine.crashtaevas == null)
			BHEngine.crashtaevas = new BH3DObject(BHEngine.context,
					BHEngine.crashTaevasObj);
		// The crash sky starts with the current sky's texture; JoonistaLiikuvKeskond updates it
		// each frame.
		BHEngine.crashtaevas.loadTexture(gl, BHEngine.taevasPIC[BHEngine.iTaevasSky],
				BHEngine.context, false);
		BHEngine.crashtaevas.setBlend(false);
		BHEngine.crashtaevas.setLightBlend(false);

		// The first run's sky is random from 0 to 6, set after the check above.
		BHEngine.iTaevasSky = r.nextInt(7);

		// The first music restart comes after a third of the usual interval.
		soidumusaClock = soidumusaClockMax / 3;

		BHEngine.FSCORE = 0;

		if (BHEngine.muru == null)
			BHEngine.muru = new TSAknad[11];

		// Grass meshes for the wide road; existing ones are kept and their textures reloaded.
		for (int i = 0; i < BHEngine.muru.length; i++) {
			if (BHEngine.muru[i] == null)
				BHEngine.muru[i] = new TSAknad(BHEngine.context,
						BHEngine.MURU_FILE_ID[i]);

			BHEngine.muru[i].loadTexture(gl, BHEngine.MURUpicID[i], BHEngine.context);
			BHEngine.muru[i].setBlend(false);
		}

		if (BHEngine.muruYks == null)
			BHEngine.muruYks = new TSAknad[11];

		// Single-lane grass meshes are always created anew.
		for (int i = 0; i < BHEngine.muruYks.length; i++) {

			BHEngine.muruYks[i] = new TSAknad(BHEngine.context, BHEngine.MURUYKS_FILE_ID[i]);
			BHEngine.muruYks[i].loadTexture(gl, BHEngine.MURUpicID[i], BHEngine.context);
			BHEngine.muruYks[i].setBlend(false);
		}

		if (BHEngine.autogr == null)
			BHEngine.autogr = new BH3DObject[5];
		// Five car models; slot 0 is the player's car.
		for (int i = 0; i < BHEngine.autogr.length; i++) {
			if (BHEngine.autogr[i] == null)
				BHEngine.autogr[i] = new BH3DObject(BHEngine.context, BHEngine.autoID[i]);
			BHEngine.autogr[i].loadTexture(gl, BHEngine.autoPICID[i], BHEngine.context, BHEngine.autob[i]);
		}

		if (BHEngine.autotagaosa == null)
			BHEngine.autotagaosa = new BH3DObject[BHEngine.autogr.length];

		// Split rear parts exist only for traffic slots 1 and up; slot 0 never gets one.
		for (int i = 1; i < BHEngine.autogr.length; i++) {
			if (BHEngine.autotagaosa[i] == null) {
				// The part data are read in one of two ways, with index 9 using the plain resource
				// constructor.
				if (BHEngine.TEST == 765) {
					System.out.println("L11 tagaosa write :" +
							BHEngine.autonimi[i] + "tagaosapk");
					BHEngine.autotagaosa[i] = new BH3DObject(BHEngine.context,
							BHEngine.autotagaosaID[i], "/focus1",
							new StringBuilder(String.valueOf(BHEngine.autonimi[i])).append("tagaosapk").toString());
				} else if (i != 9) {
				
					System.out.println("L11 tagaosa pakitult lugemine :"+ BHEngine.context.getResources().getResourceName(BHEngine.autotagapk[i]));
					
					BHEngine.autotagaosa[i] = new BH3DObject(BHEngine.context, "foc.",
							BHEngine.autotagapk[i]);
				} else {
					BHEngine.autotagaosa[i] = new BH3DObject(BHEngine.context,BHEngine.autotagaosaID[i]);
				}
			
			}
			// The parts share the intact model's texture.
			BHEngine.autotagaosa[i].setTexture(BHEngine.autogr[i].getTexture());
		}

		if (BHEngine.autoesiosa == null)
			BHEngine.autoesiosa = new BH3DObject[BHEngine.autogr.length];
		// Front parts for traffic slots 1 and up, loaded the same way as the rear parts.
		for (int i = 1; i < BHEngine.autogr.length; i++) {
			if (BHEngine.autoesiosa[i] == null) {
				if (BHEngine.TEST == 765) {
					System.out.println("L11 loeb kirjutab pakitult esiosa "
							+ BHEngine.autonimi[i] + " file:" + BHEngine.context.getResources().getResourceEntryName(BHEngine.autoesiosaID[i]));
				} else if (i != 9) {
					System.out.println("L11 loeb pakitult esiosa "
							+BHEngine.autonimi[i]);
					BHEngine.autoesiosa[i] = new BH3DObject(BHEngine.context, "foc.",
							BHEngine.autoeespk[i]);
				} else {
					System.out.println("L11 loeb lahtiselt esiosa "
							+BHEngine.autonimi[i]);
					BHEngine.autoesiosa[i] = new BH3DObject(BHEngine.context,
							BHEngine.autoesiosaID[i]);

				}
			}
			BHEngine.autoesiosa[i].setTexture(BHEngine.autogr[i].getTexture());
		}
		
		// The player's front part is created separately for the crash drawing.
		if (BHEngine.autoesiosa[0] == null) {
			BHEngine.autoesiosa[0] = new BH3DObject(BHEngine.context,
					BHEngine.autoesiosaID[0]);
		}
		BHEngine.autoesiosa[0].setTexture(BHEngine.autogr[0].getTexture());

		if (BHEngine.pidurituled == null)
			BHEngine.pidurituled = new BH3DObject[4];
		// Brake lights for model IDs 1 to 4, all using the first brake-light texture.
		for (int i = 0; i < BHEngine.pidurituled.length; i++) {
			if (BHEngine.pidurituled[i] == null)
				BHEngine.pidurituled[i] = new BH3DObject(BHEngine.context,
						BHEngine.autopidurituledOBJ[i]);
			BHEngine.pidurituled[i].loadTexture(gl, BHEngine.autopidurituledPIC[0],
					BHEngine.context, false);
			BHEngine.pidurituled[i].setBlend(true);
			BHEngine.pidurituled[i].setLightBlend(true);
		}
		if (BHEngine.esituled == null)
			BHEngine.esituled = new BH3DObject[5];
		// Headlights for model IDs 1 to 5.
		for (int i = 0; i < BHEngine.esituled.length; i++) {
			if (BHEngine.esituled[i] == null)
				BHEngine.esituled[i] = new BH3DObject(BHEngine.context,
						BHEngine.autoESITULEDID[i]);
			BHEngine.esituled[i].loadTexture(gl, BHEngine.autodESITULEDPIC,
					BHEngine.context, false);
			BHEngine.esituled[i].setBlend(true);
			BHEngine.esituled[i].setLightBlend(true);
		}

		// dzPikkus

		BHEngine.dzPikkus = 40F;
		// Road slices at 120, 80 and 40, as in UusMang.
		BHEngine.dz[0] = BHEngine.dzPikkus * 3;
		BHEngine.dz[1] = BHEngine.dzPikkus * 2;
		BHEngine.dz[2] = BHEngine.dzPikkus * 1;
		BHEngine.iCloseUps = 0;
		BHEngine.dzMaxI = 0;
		BHEngine.dzDistance = BHEngine.dzPikkus * 3;
		BHEngine.AutodXKylgSamm = 0;
		BHEngine.AutoXSamm = 0;

		if (BHEngine.autoratas == null)
			BHEngine.autoratas = new BH3DObject(BHEngine.context, BHEngine.autoratasOBJ);
		BHEngine.autoratas.loadTexture(gl, BHEngine.autoratasPIC, BHEngine.context, false);
				

		// The car cap comes from the config by road type; conf is non-null by now, since it is
		// created above when missing.
		if (BHEngine.bYherealineValik) {
			BHEngine.autosidMax = BHEngine.conf.iAutosidMax2h;
		} else {
			BHEngine.autosidMax = BHEngine.conf.iAutisidMax4h;
		}
		// The pool of 30 cars is created once and reused.
		if (BHEngine.autod == null) {
			System.out.println("M23 AutosidMax seataxe:" + BHEngine.autosidMax);
			BHEngine.autod = new Auto[30];
		}
		
		// autosid is the pool size; autosidPraegu is how many are active.
		BHEngine.autosid=BHEngine.autod.length;
		
		// Both road types start with 3 active cars; only the distance step between additions
		// differs.
		if (BHEngine.bYherealineValik) {
			BHEngine.autosidPraegu = 3;
			BHEngine.DistanceMaastikNextSamm = BHEngine.conf.fAutosidSamm2r;
		} else {
			BHEngine.autosidPraegu = 3;
			BHEngine.DistanceMaastikNextSamm = BHEngine.conf.fAutosidSamm4r;
		}
		System.out.println("M23 autosid praegu sätiti:" + BHEngine.autosidPraegu);
		System.out.println("M25 distance samm confis:" + BHEngine.conf.fAutosidSamm4r);
		// The first extra car joins once distance passes 0.2.
		BHEngine.distanceNext = 0.2f;
		System.out.println("M23 distanceNext sätiti:"
				+ BHEngine.DistanceMaastikNextSamm);

		// doResetLanes
		BHEngine.dzUdusus = BHEngine.dzUdususMin;
		// Every pool slot gets a car, a fixed ID equal to its index and a random model ID.
		for (int i = 0; i < BHEngine.autosid; i++) {

			if (BHEngine.autod[i] == null)
				BHEngine.autod[i] = new Auto(BHEngine.AutodeVisibilityKaugus);
			BHEngine.autod[i].ID = i;

			BHEngine.autod[i].setMaxAutoTyype(BHEngine.autogr.length);
			// Model IDs come from getNewAutoID, which is told the model count through
			// setMaxAutoTyype.
			BHEngine.autod[i].setAutoID(BHEngine.autod[i].getNewAutoID(0));
			BHEngine.autod[i].setKiirusKoef(1.2f);
		}

		BHEngine.Distance = 0;
		BHEngine.AutoKiirus = 0;
		// Start lane X as in UusMang.
		if (BHEngine.bYherealineValik) {
			BHEngine.AutoX = -0.8f;
		} else {
			BHEngine.AutoX = -1.2f;
		}
		
		BHEngine.minuAuto.setReset();
		BHEngine.minuAuto.setZ(BHEngine.AutoZOrigin);
		// Each car is given a random direction and restarted behind the farthest car going the
		// same way.
		for (int i = 0; i < BHEngine.autosid; i++) {

			BHEngine.autod[i].SetNewSuundRnd();
			BHEngine.autod[i].setEsituledSisse(false);
			BHEngine.autod[i].set2Realiseks(BHEngine.bYherealineValik);
			BHEngine.autod[i].doSetVoimendi(BHEngine.iVoimendi2R, BHEngine.iVoimendi4R);

			// getMaxZ looks only at the first autosidPraegu cars.
			BHEngine.autod[i].restart(getMaxZ(BHEngine.autod[i].getSuund()),BHEngine.minuAuto.get_Kiirus(),  BHEngine.autod[i].getAutoID());
		}
		// The next scenery step is measured from the current distance.
		BHEngine.DistanceMaastikNext = BHEngine.Distance + BHEngine.DistanceMaastikNextSamm;

		// end doResetLanes

		BHEngine.iPuud = 0;
		// Road slices start with object id 0.
		for (int i = 0; i < BHEngine.dzPuuID.length; i++) {
			BHEngine.dzPuuID[i] = 0;
		}

		if (BHEngine.puulehed == null)
			BHEngine.puulehed = new BH3DObject[21];
		// Roadside models; model 4 is drawn without blending, all others with it.
		for (int i = 0; i < BHEngine.PUU_LEHED_FILE_ID.length; i++) {
			if (BHEngine.puulehed[i] == null)
				BHEngine.puulehed[i] = new BH3DObject(BHEngine.context,
						BHEngine.PUU_LEHED_FILE_ID[i]);
			BHEngine.puulehed[i].loadTexture(gl, BHEngine.PUULEHEDpicID[i],
					BHEngine.context, false);
			if (i != 4) {
				BHEngine.puulehed[i].setBlend(true);
			} else
				BHEngine.puulehed[i].setBlend(false);

			BHEngine.puulehed[i].setLightBlend(false);
		}

		if (BHEngine.postikad == null)
			BHEngine.postikad = new BH3DObject(BHEngine.context, BHEngine.postikas_OBJ);
		BHEngine.postikad.loadTexture(gl, BHEngine.postikas_PICID, BHEngine.context,
				true);
		BHEngine.postikad.setBlend(true);
		BHEngine.postikad.setLightBlend(false);

		if (BHEngine.teepiire == null)
			BHEngine.teepiire = new BH3DObject(BHEngine.context,
					BHEngine.teepiire_OBJ[0]);
		BHEngine.teepiire.loadTexture(gl, BHEngine.teepiire_PICID, BHEngine.context,
				true);

		if (BHEngine.teepiireYks == null)
			BHEngine.teepiireYks = new BH3DObject(BHEngine.context,
					BHEngine.teepiire_OBJ[1]);
		BHEngine.teepiireYks.loadTexture(gl, BHEngine.teepiire_PICID, BHEngine.context,
				true);

		BHEngine.teepiire.loadTexture(gl, BHEngine.teepiire_PICID, BHEngine.context,
				true);

		// The ground quad spans -4 to 4 in X and Z before scaling.
		if (BHEngine.maastik == null)
			BHEngine.maastik = new BHRuut();
		BHEngine.maastik.loadTexture(gl, BHEngine.MAASTIK_TEXTUUR_ID, BHEngine.context,
				false);
		BHEngine.maastik.setCoords(-4, 4, 0, 0, -4, 4);
		BHEngine.maastik.setBlend(false);

		// One glass mesh for the crash overlay.
		if (BHEngine.klaas == null)
			BHEngine.klaas = new BH3DObject[1];
		if (BHEngine.klaas[0] == null)
			BHEngine.klaas[0] = new BH3DObject(BHEngine.context, BHEngine.klaas_OBJ[0]);
		BHEngine.klaas[0].loadTexture(gl, BHEngine.klaas_PIC[0], BHEngine.context, true);

		BHEngine.klaas[0].setBlend(true);
		BHEngine.klaas[0].setLightBlend(false);

		// The earlier loader is kept, so this fallback creates one only if it is missing.
		if (textureLoader == null)
			textureLoader = new SFTextures(gl, 5);

		// Each call returns the loader's texture array; after the last call trahvitekstuurid holds
		// that result, indexed by the tekstuurid values.
		trahvitekstuurid=textureLoader.loadTexture(gl, BHEngine.kasivPIC2, BHEngine.context,tekstuurid.kasiv2.getValue()+1);
		trahvitekstuurid=textureLoader.loadTexture(gl, BHEngine.kasivPIC, BHEngine.context,tekstuurid.kasiv1.getValue()+1);
		trahvitekstuurid=textureLoader.loadTexture(gl, BHEngine.kasipPIC, BHEngine.context,tekstuurid.kasip1.getValue()+1);
		trahvitekstuurid=textureLoader.loadTexture(gl, BHEngine.kasipPIC2, BHEngine.context,tekstuurid.kasip2.getValue()+1);

		BHEngine.lx = 0;
		BHEngine.lz = -1;
		// Starts the countdown and plays the start sound.
		BHEngine.ClockAlgus = BHEngine.ClockAlgusMax;
		BHEngine.ClockAlgusSekundid=BHEngine.ClockAlgusSekundidMax;
		BHEngine.ClockAlgusDisplayStatus=0;
		BHEngine.bAlgus=true;
		BHEngine.ClockStatusTagurpidi=BHEngine.ClockAlgusSekundidMax;
		// Plays the start sound at full volume when the surface is ready.
		Heli.playSound(BHEngine.context, BHEngine.HELI_SYYDE_ID, 1f);
	}

	/**
	 * Creates the two hand meshes if missing and sets their blending; their textures are assigned
	 * each frame in drawKasiV and drawKasiP.
	 */
	private void doLaeKaed(GL10 gl) {
		if (BHEngine.kasiv == null)
			BHEngine.kasiv = new BH3DObject(BHEngine.context, BHEngine.kasiv_obj);
		
		BHEngine.kasiv.setBlend(true);
		BHEngine.kasiv.setLightBlend(false);
		// The right hand is built from the same mesh resource as the left and is mirrored only by
		// its transforms.
		if (BHEngine.kasiproolil == null)
			BHEngine.kasiproolil = new BH3DObject(BHEngine.context, BHEngine.kasiv_obj);
				
		BHEngine.kasiproolil.setBlend(true);
		BHEngine.kasiproolil.setLightBlend(false);
	}
}
