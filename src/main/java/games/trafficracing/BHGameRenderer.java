package games.trafficracing;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import java.util.Random;
import javax.microedition.khronos.opengles.GL10;

import shooter.predator.action.sniper.tablets.graphic.BH3DObject;
import shooter.predator.action.sniper.tablets.graphic.BHAknad;
import shooter.predator.action.sniper.tablets.graphic.BHCorridor;
import shooter.predator.action.sniper.tablets.graphic.BHRuutDynamic;
import shooter.predator.action.sniper.tablets.graphic.TSAknad;
import shooter.predator.action.sniper.tablets.graphic.Vector4;
import shooter.predator.action.sniper.tablets.graphic.Vector7;

/**
 * Renderer for a GLSurfaceView. Each frame it reads and writes the shared game state held in
 * BHEngine's static fields, so it draws and steps the game in the same call.
 */
public class BHGameRenderer implements GLSurfaceView.Renderer {

	private Vector7 asjad[];
	private boolean bSpidoKate;
	private boolean bmoodaSoitja;
	private int iAutoID;
	private int iGaraaz;
	private float msoitjaZ;
	private float msoitjaX;
	private float zVahe;
	private int iMootoriHaalteTaastamineMax = 1000;
	private int iMootoriHaaledSammeTeha = 1000;

	float fSumma = 0;
	int iSagedusi = 0;
	int algusMusaKell = 0;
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

	private float[] greenEmissiveMaterial = { 1.0f, 0.0f, 0.0f, 0.0f };

	private float playerpoorabdnurk = 0.01f;
	private float playerpoorabnurksamm = 0.0005f;

	long AegAlgus, AegLopp;
	


	private float frn1;
	private float frnp1;
	private float frn2;
	private float frnp2;
	private float frn3;
	private float frnp3;

	BH3DObject test;


	private void doUpdateMuusikaVol() {
		// Volume rises by 0.01 per call above speed 0.08 and stops once it reaches or passes 1.0.
		// Otherwise it falls by 0.005 per call down to a floor near 0.1. From 0.1 to 1.0 takes 90
		// calls, about 1.5 s at 60 fps.
		if (BHEngine.AutoKiirus > 0.08f) {
			if (BHEngine.vol < 1.0f) {
				BHEngine.vol += 0.01f;
				chipset.Muusika.setVolume(BHEngine.vol);
			}
		} else if (BHEngine.vol > 0.1f) {
			BHEngine.vol -= 0.005f;
			chipset.Muusika.setVolume(BHEngine.vol);
		}

		if (BHEngine.minuAuto.iBlokkHeliStatus == 2 && !BHEngine.minuAuto.bCrashed)
			Heli.setVolumeLive(BHEngine.KETSI_HELIRIDA, BHEngine.minuAuto.getfKetsiVolume());
		BHEngine.minuAuto.doCountKetsiVoluum();
	}


	@Override
	public void onDrawFrame(GL10 gl) {
		// The start time is taken before the sleep, so loopRunTime includes that sleep. Example:
		// sleep 10 ms plus 6 ms of work gives 16, and the next frame sleeps 0.
		loopStart = System.currentTimeMillis();
		try {
			// Pads each frame toward 16 ms, about 60 frames per second. Frames that already took
			// 16 ms or more do not sleep.
			if (loopRunTime < 16)
				Thread.sleep(16-loopRunTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		// The clock stays frozen while a dialog is shown or the game is ending.
		if (!BHEngine.DialogKaivitatud
				&& !BHEngine.bMangLopetada)
			doClock();
		if (!BHEngine.bCockpit)
			drawCamera(gl);
		else
			drawCameraCockpit(gl);
		doFog(gl);


		JoonistaLiikuvKeskond(gl);
		JoonistaAutod(gl);
		JoonistaPuudLabipaistvad(gl);
		
		if (BHEngine.glTeade.bArvuta)
			drawPluss10(gl, true);
		if (BHEngine.glTeadeR.bArvuta)
			drawPluss10(gl, false);

		// Drawn after the rest of the scene and before fog is turned off, so the glass sits on top
		// of the cars and trees.
		if (BHEngine.minuAuto.bCrashed)
			JoonistaKlaas(gl);
		doDisableFog(gl);
		
		
		// Movement and scrolling are computed after drawing, so the frame on screen shows the
		// state from the previous step.
		ArvutaAutoLiikumine();
		ArvutaAutod();
		
		AutoVabaJooks();

		ArvutaMaastikuScrollimine();
		doCalculateFog();

if (!BHEngine.minuAuto.bCrashed && !BHEngine.bMangLopetada)
	setMootoriHaal(BHEngine.minuAuto.fPoorded(),BHEngine.minuAuto.getKiirus());
				
		doNupustik();

		// The restart waits while binter_EES is set and runs on a later frame.
		if (BHEngine.bUusMang && !BHEngine.binter_EES) {
			System.out.println("M03 UUS mang");
			UusMang();
		}
		

		loopEnd = System.currentTimeMillis();
		loopRunTime = loopEnd - loopStart;
		
		if (BHEngine.TEST == 777) {
		// If loopRunTime is 0, the float division gives Infinity, and the cap below turns it into
		// 60. Example: 20 ms gives 50 fps and 10 missing frames.
		fSagedus = 1000.0f/loopRunTime;
		if (fSagedus > 60)
			fSagedus = 60;
		iPuuduvadKaadrid = 60 - (int)fSagedus;
		fSumma += fSagedus;
		iSagedusi--;
		// iSagedusi starts at 0, so the first pass resets at once and divides a single sample by
		// 30. After that each average covers 30 frames.
		if (iSagedusi < 1) {
			iSagedusi = 30;
			BHEngine.skaadrisagedus = Integer.toString((int)(fSumma/iSagedusi));
			fSumma = 0;
		}
		}

	}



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
					
					
					// The modelview push must be matched by the final pop. The texture push and
					// pop sit inside it, and the mode must be switched back to modelview before
					// that last pop.
					gl.glPushMatrix();
					
 
				
					gl.glTranslatef(x, y, z);
					gl.glRotatef(180f, 0.0f, 1.0f, 0.0f);
					gl.glScalef(0.35f,0.35f,1.0f);
					gl.glTranslatef(0f, 2.0f, -1.2f);

   				 gl.glMatrixMode(GL10.GL_TEXTURE);  
					gl.glPushMatrix();// save the default texture matrix.  
		// offset of the LED cell in the 4x4 sprite sheet
		float dx = 0;
		float dy = 0;
				
		// Each step of 1/4 moves one cell in the 4x4 sheet. Values 1 to 16 walk the cells row by
		// row, with dy going from 3/4 down to 0. Value 0 repeats cell 1. Any value outside 0 to 16
		// leaves the offset at 0,0, the same cell as 13.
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

		gl.glTranslatef(dx, dy, 0);
		if (bVasak)
		BHEngine.pluss10.draw(gl);	
			else BHEngine.pluss10R.draw(gl);	

					gl.glPopMatrix();// retrieve the default texture matrix.  
					
					gl.glMatrixMode(GL10.GL_MODELVIEW);  
					gl.glPopMatrix();
		}

	}

	
	
	
	private void drawCamera(GL10 gl) {
		float fDegrees_Z = 0;
		float fLookAtTlt = 13.6f;
		float fCamNZ = 7.6f;


		float fDeltaLook = 22;

		float fEyeDistanceZ = 10;

		// The order matters: tilt and spin are applied before gluLookAt, and the car offset is
		// applied after it.
		gl.glLoadIdentity();

		if (BHEngine.minuAuto.bCrashed)
			gl.glRotatef(-(BHEngine.minuAuto.nurkPoorde), 0.0f, 1.0f, 0.0f);
		
		
		gl.glRotatef(BHEngine.Kaamera_KaldeZNurk, 0, 0, 1);
		

		// With the constants this is 35.6 degrees minus Kaamera_NurkVert.
		gl.glRotatef(-BHEngine.Kaamera_NurkVert + fLookAtTlt + fDeltaLook,
				1.0f, 0.0f, 0.0f);
		
		gl.glRotatef(-BHEngine.Kaamera_YNurk + fDegrees_Z, 0, 1, 0);

	

		BHEngine.CAM_LookatX_Running = 0;

		// Eye and target share this y, so the look direction is level before the rotations above.
		// The up vector is +Y because CAM_LookatX_Running is 0.
		BHEngine.y = BHEngine.kaamera_korgus + fCamNZ + BHEngine.proovy;

		GLU.gluLookAt(gl, BHEngine.x + BHEngine.lx, BHEngine.y,
				BHEngine.CameraKorgus + (BHEngine.z + BHEngine.lz), BHEngine.x, BHEngine.y,
				BHEngine.z, 
		
				BHEngine.CAM_LookatX_Running, 1f, 0);
		

	
		// The z offset works out to 6.93 + 10 × proovx.
		gl.glTranslatef(-BHEngine.AutoX -0.1f,
				BHEngine.kaamera_korgus_TRANSLATES + .54f, -3.07f
						+ fEyeDistanceZ + BHEngine.proovx*10);
		gl.glRotatef(BHEngine.kaamera_nurk - 6.74f + .5f, 1.0f, 0.0f, 0.0f);

		
	}


	private SFTextures textureLoader;
	private int[] spriteSheets = new int[5];
	private BHAknad klaasid;
	private BHRuutDynamic klaasZ;
	private TSAknad onn,onn2,tee,teekitsas,muru,porand;
	private Vector4[] majakad;
	private BHCorridor corridor;
private int msoitjaRida;
	private int minuRida;
	private int moodasoiduRida;
	private boolean bTunnel = false;
	private float paatX = 0;
	private float paatXSamm = .05f;
	private float paatXMax = 60;
	private boolean btunnelihaal = false;
	private Map kaart = new Map();
	private int soidumusaClockMax = 540;
	private float MuusikaVol = .1f;
	private int soidumusaClock = 0;

	private float[] aa = {-5, 0.0f, -6.0f, 5, 0.0f, -6.0f,
			5, 0.0f, 6.0f, -5, 0.0f, 6.0f};
	
	private long loopStart = 0;
	private long loopEnd = 0;
	private long loopRunTime = 0;

	private Random r = new Random();
	
	LiikuvAsi[] Uks;
	LiikuvAsi[] UkseKett;
	private int kellMax = 10;
	private int clockOppositeLine = 0;
	private boolean bOppositeNahtamatuksteha = false;
	private float dollariZ = 0;
	private int[] trahvitekstuurid = new int[16];

	
	
	private void UusMang() {
		System.out.println("M03 UUSmang()");
		
		iSammeKasiYTeha = -1;
		fkasiYLisaSamm = 0;
		dosetKasiRoolile(true);
		
		
		BHEngine.binter_naidatud = false;
		BHEngine.iTaevasSky++;

		
		// This overwrites the increment above with a random sky from 0 to 6. A value above
		// iTaevasSkyMax falls back to 0.
		BHEngine.iTaevasSky = r.nextInt(7);
		if(BHEngine.iTaevasSky > BHEngine.iTaevasSkyMax)BHEngine.iTaevasSky = 0;

		
		fUdususDistanceMin = r.nextFloat()*5;
		BHEngine.autosidPraegu = 4;
		
		for (int i = 0; i<BHEngine.MaedZ.length; i++) 
			BHEngine.MaedZ[i] = BHEngine.MaedZOrig[i];
		
		for (int i=0;i<BHEngine.autosid;i++)
			BHEngine.autod[i].setZ(BHEngine.AutodeZMaximum);
		
		BHEngine.iObjektiOsuti = 0;
		BHEngine.iAarOsuti = 0;
		BHEngine.iOsutiLiitja = 0;
		BHEngine.iCloseUps = 0;
		BHEngine.dzPikkus = 40.0f;
		// Spacing of 40 gives dz values of 120, 80 and 40.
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
		BHEngine.ClockStatusTagurpidi = BHEngine.ClockAlgusSekundidMax;
		BHEngine.minuAuto.setCrashed(false);
		BHEngine.minuAuto.setAkenKatki(0);
		BHEngine.minuAuto.doAvariiNurgadReset();
		BHEngine.iCloseUps = 0;
		BHEngine.AutoKiirus = 0;
		BHEngine.DistanceOpposite = 0;
		BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
		BHEngine.minuAuto.setZ(BHEngine.AutoZOrigin);
		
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

	
	// The car limit comes from the config and depends on whether the two-lane mode was chosen.
	if (BHEngine.bYherealineValik)
		BHEngine.autosidMax = BHEngine.conf.iAutosidMax2h;
	else BHEngine.autosidMax = BHEngine.conf.iAutisidMax4h;
	
	setRestartMootoriHaaled();

	BHEngine.bUusMang = false; 
	BHEngine.minuAuto.nurkPooreSamm = 0;
	BHEngine.AutoXSamm = 0.0f;
	
	BHEngine.Distance = 0;
	BHEngine.iAarOsuti = 0;
		
	BHEngine.distanceNext = BHEngine.iAlgDistanceautodeta;
	
	
	BHEngine.minuAuto.setReset();
	
	BHEngine.dzUdusus = BHEngine.dzUdususMin;
	
	BHEngine.iTimeForGameOver = BHEngine.iTimeForGameOverMax;
		
	// The start lane x depends on the road mode and is also copied into minuAuto.
	if (BHEngine.bYherealineValik)
		BHEngine.AutoX = -0.8f;
		else
		BHEngine.AutoX = -1.2f;
		BHEngine.minuAuto.setX(BHEngine.AutoX);

		for (int i=0;i<BHEngine.dzPuuID.length;i++)
		BHEngine.dzPuuID[i] = 0;
		

		for (int i=0;i<BHEngine.autosid;i++) {
			BHEngine.autod[i].setEsituledSisse(false);	// tuled
			BHEngine.autod[i].set2Realiseks(BHEngine.bYherealineValik);
			BHEngine.autod[i].doSetVoimendi(BHEngine.iVoimendi2R,BHEngine.iVoimendi4R);
			BHEngine.autod[i].doKorrigeeriSuunad(BHEngine.iVasak, BHEngine.iParem);

			BHEngine.autod[i].restart(getMaxZ(BHEngine.autod[i].getSuund()), BHEngine.minuAuto.get_Kiirus(), BHEngine.autod[i].getAutoID());
			if (BHEngine.autod[i].getMoodaSoitja())
				BHEngine.iMoodasoitjaid++;
		


			// Cars starting below z 50 are pushed ahead by 40 to 139. Example: z 10 becomes 50 to
			// 149.
			if (BHEngine.autod[i].get_Z() < 50) // see on milles esmakordselt hakkab
				// liikuma
				BHEngine.autod[i].setZ(BHEngine.autod[i].get_Z() + 40
						+ r.nextInt(100));
		}

		for(int i = 0; i<BHEngine.autosidPraegu;i++) {
			BHEngine.autod[i].getSuund();
			BHEngine.autod[i].getRidaArvatavMinuRida(); 
		}
			
		BHEngine.bAlgus = true;
	}

	float fSagedus;
	int iPuuduvadKaadrid;


	private float frn = 0;
	private float fkasiYLisa = 0;

	private int iSammeKasiYMax = 50;
	private int iSammeKasiYTeha = 0;
	private float fkasiYLisaSamm = 0; 
	private float fUdususDistanceMin;

}
