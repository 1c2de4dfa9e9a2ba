package games.trafficracing;

import android.opengl.GLSurfaceView;

import com.google.gson.Gson;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import shooter.predator.action.sniper.tablets.graphic.BH3DObject;
import shooter.predator.action.sniper.tablets.graphic.BHRuutDynamic;
import shooter.predator.action.sniper.tablets.graphic.Settingud;
import shooter.predator.action.sniper.tablets.graphic.TSAknad;

/**
 * Builds all GL state and resets the shared BHEngine race state whenever the surface is created.
 * Every object is reused when already non-null but its texture is always reloaded, because texture
 * names from an earlier GL context are no longer valid after the surface is recreated. As a
 * result, recreating the surface also starts a fresh run.
 */
public class BHGameRenderer implements GLSurfaceView.Renderer {

	private float fUdususDistanceMin;
	private SFTextures textureLoader; // texture loader
	/**
	 * 60 * 9 = 540 ticks.
	 */
	private int soidumusaClockMax = 60 * 9;
	private int soidumusaClock = 0;
	private Random r = new Random();
	
	private int[] trahvitekstuurid = new int[16];

	private TSAknad tee;
	private TSAknad teekitsas;

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		BHEngine.bKasViskaDialogEtte = false;
		BHEngine.bMangLopetada = false;

		dosetKasiRoolile(true);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// LEQUAL lets geometry drawn at the same depth as earlier geometry still pass the test.
		gl.glDepthFunc(GL10.GL_LEQUAL);

		gl.glEnable(GL10.GL_BLEND); // Enables Blending
		// Additive blending: source and destination colours are summed. Black adds nothing, and
		// overlapping blended objects brighten.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE); // Type Of Blending To Perform
		// Really Nice Perspective Calculations
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		gl.glClearColor(0, 0, 0, 1);

		gl.glEnable(3155);

		// doPolygonSetup
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glClearDepthf(1.0f);
		// With default settings back faces are dropped, so models need front-facing winding toward
		// the camera.
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glShadeModel(GL10.GL_SMOOTH);

		gl.glClearStencil(0);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// end doPolygonSetup

		// doLightSetupGL
		float[] diff = { 0, 0, 0, 1.0f };
		float[] spec = { 0.7f, 0.7f, 0.7f, 1.0f };
		float[] spec2 = { 0.8f, 0.8f, 0.2f, 1.0f };
		float[] spec3 = { 0.1f, 0.5f, 0.8f, 1.0f };
		float[] lightAmb = { 1f, 1f, 1f, 1f };
		float[] constAtt = { 0 };
		float[] linAtt = { 5 };
		float[] quadAtt = { 100 };

		float fogColorRGB[] = { 0.3f, 0.2f, 0.2f, 0 };

		// w = 0 makes this a directional light from (0, 2, 5), with no position. GL transforms it
		// by the modelview matrix current at this call.
		float[] lightpos = { 0, 2, 5, 0 };
		// GL10 gl, int light,int pname, float[] params, int offset
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightpos, 0);

		// After this block conf is never null. The rest of the method reads conf fields
		// (iAutosidMax2h, fAutosidSamm4r and others) without checking it.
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

		textureLoader = new SFTextures(gl, 17);
		
		BHEngine.iKaik = Settingud.GetPrefInt("kiirusmax", BHEngine.context);
		tee = new TSAknad(BHEngine.context, BHEngine.TEE_FILE_ID[0]);
		tee.loadTexture(gl, BHEngine.ASFALTpicID[1], BHEngine.context, false);
		teekitsas = new TSAknad(BHEngine.context, BHEngine.TEE_FILE_ID[1]);
		teekitsas.loadTexture(gl, BHEngine.ASFALTpicID[2], BHEngine.context,
				false);
		tee.setBlend(false);
		teekitsas.setBlend(false);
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

		// Per-run counters are cleared so a recreated surface starts from zero distance and score
		// state.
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
		// Stored settings are applied only when fPoordeSammud exists. Otherwise minuAuto keeps the
		// values it already has.
		if(BHEngine.conf != null && BHEngine.conf.fPoordeSammud != null){
			BHEngine.minuAuto.doSetAlgSeaded(BHEngine.conf.fPoordeSammud,
				BHEngine.conf.fKaiguylekanded,
				BHEngine.conf.fKahanemiskordajad);
			System.out.println("M23 algseaded BConfist"+BHEngine.conf.fPoordeSammud.toString());
		} else
			System.out.println("M23 ei loeta confist");

		// iKaik 0 leaves the speed limits as they are. For iKaik 100: Kaik 5 gets 0.07 + 100 *
		// 0.001 = 0.17, and Kaik 4 gets 0.055 + 100 * 0.0005 = 0.105. fKaik ends up holding the
		// Kaik 4 value.
		if (BHEngine.iKaik != 0) {
			BHEngine.fKaik = 0.07f;
			BHEngine.fKaik += BHEngine.iKaik * 0.001f;
			BHEngine.bKaik = false;
			BHEngine.minuAuto.setMaxSpeedKaik(5, BHEngine.fKaik);
			BHEngine.fKaik = 0.055f;
			BHEngine.fKaik += BHEngine.iKaik * 0.0005f;
			BHEngine.minuAuto.setMaxSpeedKaik(4, BHEngine.fKaik);
		}

		// Mountain Z positions are restored from MaedZOrig so each run starts with the original
		// layout. MaedZOrig must be at least as long as MaedZ.
		for (int i = 0; i < BHEngine.MaedZ.length; i++)
			BHEngine.MaedZ[i] = BHEngine.MaedZOrig[i];

		// doCreateAutovari
		if (BHEngine.autoVari == null)
			BHEngine.autoVari = new BHRuutDynamic[4];
		// Indices 0..3 must be valid in autoVariCol and autoVariPIC.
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
		// A value in the range [0, 5).
		fUdususDistanceMin=r.nextFloat()*5;
		System.out.println("M78 udususmin="+fUdususDistanceMin);
		BHEngine.rool.loadTexture(gl, BHEngine.autoRoolPIC, BHEngine.context, false);
		BHEngine.rool.setBlend(true);
		BHEngine.rool.setLightBlend(false);
		System.out.println("MK3371 loeme kaed");
		// Hand objects are created only when bkasiUus is set.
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

		// Sized so that its length equals taevasPIC.length.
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
		// Keeps the sky index inside taevasPIC before crashtaevas uses it as an array index.
		if (BHEngine.iTaevasSky > BHEngine.iTaevasSkyMax)
			BHEngine.iTaevasSky = 0;
		// end DoTaevas

		if (BHEngine.maed == null)
			BHEngine.maed = new BH3DObject[10];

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
		BHEngine.crashtaevas.loadTexture(gl, BHEngine.taevasPIC[BHEngine.iTaevasSky],
				BHEngine.context, false);
		BHEngine.crashtaevas.setBlend(false);
		BHEngine.crashtaevas.setLightBlend(false);

		BHEngine.iTaevasSky = BHEngine.iTaevasSky + 1;
		// Draws 0..6 for the next surface creation. The check above resets it to 0 if it exceeds
		// iTaevasSkyMax.
		BHEngine.iTaevasSky = r.nextInt(7);

		// 540 / 3 = 180 ticks.
		soidumusaClock = soidumusaClockMax / 3;

		BHEngine.FSCORE = 0;

		if (BHEngine.muru == null)
			BHEngine.muru = new TSAknad[11];

		for (int i = 0; i < BHEngine.muru.length; i++) {
			if (BHEngine.muru[i] == null)
				BHEngine.muru[i] = new TSAknad(BHEngine.context,
						BHEngine.MURU_FILE_ID[i]);

			BHEngine.muru[i].loadTexture(gl, BHEngine.MURUpicID[i], BHEngine.context);
			BHEngine.muru[i].setBlend(false);
		}

		if (BHEngine.muruYks == null)
			BHEngine.muruYks = new TSAknad[11];

		for (int i = 0; i < BHEngine.muruYks.length; i++) {

			// New muruYks objects are built on every call, even when the array already holds them.
			BHEngine.muruYks[i] = new TSAknad(BHEngine.context, BHEngine.MURUYKS_FILE_ID[i]);
			BHEngine.muruYks[i].loadTexture(gl, BHEngine.MURUpicID[i], BHEngine.context);
			BHEngine.muruYks[i].setBlend(false);
		}

		if (BHEngine.autogr == null)
			BHEngine.autogr = new BH3DObject[5];
		for (int i = 0; i < BHEngine.autogr.length; i++) {
			if (BHEngine.autogr[i] == null)
				BHEngine.autogr[i] = new BH3DObject(BHEngine.context, BHEngine.autoID[i]);
			BHEngine.autogr[i].loadTexture(gl, BHEngine.autoPICID[i], BHEngine.context, BHEngine.autob[i]);
		}

		if (BHEngine.autotagaosa == null)
			BHEngine.autotagaosa = new BH3DObject[BHEngine.autogr.length];

		for (int i = 1; i < BHEngine.autogr.length; i++) {
			if (BHEngine.autotagaosa[i] == null) {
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
			// The rear part shares the texture of autogr[i], so autogr must be loaded first, as
			// the loop above does. Index 0 has no rear part and is skipped.
			BHEngine.autotagaosa[i].setTexture(BHEngine.autogr[i].getTexture());
		}

		if (BHEngine.autoesiosa == null)
			BHEngine.autoesiosa = new BH3DObject[BHEngine.autogr.length];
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
			// Same texture sharing as the rear parts. Front index 0 is handled separately below.
			BHEngine.autoesiosa[i].setTexture(BHEngine.autogr[i].getTexture());
		}
		
		if (BHEngine.autoesiosa[0] == null) {
			BHEngine.autoesiosa[0] = new BH3DObject(BHEngine.context,
					BHEngine.autoesiosaID[0]);
		}
		BHEngine.autoesiosa[0].setTexture(BHEngine.autogr[0].getTexture());

		if (BHEngine.pidurituled == null)
			BHEngine.pidurituled = new BH3DObject[4];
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
		// With dzPikkus 40 the three segments start at 120, 80 and 40, and dzDistance starts at
		// 120.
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
				

		// Both the traffic limit and the landscape step depend on whether bYherealineValik is set.
		if (BHEngine.bYherealineValik) {
			BHEngine.autosidMax = BHEngine.conf.iAutosidMax2h;
		} else {
			BHEngine.autosidMax = BHEngine.conf.iAutisidMax4h;
		}
		// autod is allocated once with 30 slots. autosid is set to the array length, so all 30
		// cars are reset regardless of autosidMax.
		if (BHEngine.autod == null) {
			System.out.println("M23 AutosidMax seataxe:" + BHEngine.autosidMax);
			BHEngine.autod = new Auto[30];
		}
		
		BHEngine.autosid=BHEngine.autod.length;
		
		if (BHEngine.bYherealineValik) {
			BHEngine.autosidPraegu = 3;
			BHEngine.DistanceMaastikNextSamm = BHEngine.conf.fAutosidSamm2r;
		} else {
			BHEngine.autosidPraegu = 3;
			BHEngine.DistanceMaastikNextSamm = BHEngine.conf.fAutosidSamm4r;
		}
		System.out.println("M23 autosid praegu sätiti:" + BHEngine.autosidPraegu);
		System.out.println("M25 distance samm confis:" + BHEngine.conf.fAutosidSamm4r);
		BHEngine.distanceNext = 0.2f;
		System.out.println("M23 distanceNext sätiti:"
				+ BHEngine.DistanceMaastikNextSamm);

		// doResetLanes
		BHEngine.dzUdusus = BHEngine.dzUdususMin;
		BHEngine.autosid=BHEngine.autod.length;
		for (int i = 0; i < BHEngine.autosid; i++) {

			if (BHEngine.autod[i] == null)
				BHEngine.autod[i] = new Auto(BHEngine.AutodeVisibilityKaugus);
			// ID always equals the car's array index.
			BHEngine.autod[i].ID = i;

			BHEngine.autod[i].setMaxAutoTyype(BHEngine.autogr.length);
			BHEngine.autod[i].setAutoID(BHEngine.autod[i].getNewAutoID(0));
			BHEngine.autod[i].setKiirusKoef(1.2f);
		}

		BHEngine.Distance = 0;
		BHEngine.AutoKiirus = 0;
		if (BHEngine.bYherealineValik) {
			// The starting X of the player's car depends on the lane mode.
			BHEngine.AutoX = -0.8f;
		} else {
			BHEngine.AutoX = -1.2f;
		}
		
		// minuAuto is reset and placed before traffic restarts, because each restart reads
		// minuAuto's current speed. AutoKiirus and Distance are zeroed above for the same reason.
		BHEngine.minuAuto.setReset();
		BHEngine.minuAuto.setZ(BHEngine.AutoZOrigin);
		for (int i = 0; i < BHEngine.autosid; i++) {

			BHEngine.autod[i].SetNewSuundRnd();
			BHEngine.autod[i].setEsituledSisse(false);
			BHEngine.autod[i].set2Realiseks(BHEngine.bYherealineValik);
			BHEngine.autod[i].doSetVoimendi(BHEngine.iVoimendi2R, BHEngine.iVoimendi4R);

			// Each car restarts at the maximum Z for its own direction.
			BHEngine.autod[i].restart(getMaxZ(BHEngine.autod[i].getSuund()),BHEngine.minuAuto.get_Kiirus(),  BHEngine.autod[i].getAutoID());
		}
		// Distance is 0 at this point, so the first landscape step falls at exactly
		// DistanceMaastikNextSamm.
		BHEngine.DistanceMaastikNext = BHEngine.Distance + BHEngine.DistanceMaastikNextSamm;

		// end doResetLanes

		BHEngine.iPuud = 0;
		for (int i = 0; i < BHEngine.dzPuuID.length; i++) {
			BHEngine.dzPuuID[i] = 0;
		}

		if (BHEngine.puulehed == null)
			BHEngine.puulehed = new BH3DObject[21];
		// The loop runs over PUU_LEHED_FILE_ID, but the array is allocated with 21 slots.
		// PUU_LEHED_FILE_ID and PUULEHEDpicID must therefore hold at least that many entries
		// without going past 21. Entry 4 is the only one drawn without blending.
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

		BH3DObject tunnelisein1 = BHEngine.tunnelisein1;

		if (BHEngine.maastik == null)
			BHEngine.maastik = new BHRuut();
		BHEngine.maastik.loadTexture(gl, BHEngine.MAASTIK_TEXTUUR_ID, BHEngine.context,
				false);
		BHEngine.maastik.setCoords(-4, 4, 0, 0, -4, 4);
		BHEngine.maastik.setBlend(false);

		if (BHEngine.klaas == null)
			BHEngine.klaas = new BH3DObject[1];
		if (BHEngine.klaas[0] == null)
			BHEngine.klaas[0] = new BH3DObject(BHEngine.context, BHEngine.klaas_OBJ[0]);
		BHEngine.klaas[0].loadTexture(gl, BHEngine.klaas_PIC[0], BHEngine.context, true);

		BHEngine.klaas[0].setBlend(true);
		BHEngine.klaas[0].setLightBlend(false);

		// doOnCreatePart3
		if (textureLoader == null)
			textureLoader = new SFTextures(gl, 5);

		// Each texture goes to the slot one past its tekstuurid value.
		trahvitekstuurid=textureLoader.loadTexture(gl, BHEngine.kasivPIC2, BHEngine.context,tekstuurid.kasiv2.getValue()+1);
		trahvitekstuurid=textureLoader.loadTexture(gl, BHEngine.kasivPIC, BHEngine.context,tekstuurid.kasiv1.getValue()+1);
		trahvitekstuurid=textureLoader.loadTexture(gl, BHEngine.kasipPIC, BHEngine.context,tekstuurid.kasip1.getValue()+1);
		trahvitekstuurid=textureLoader.loadTexture(gl, BHEngine.kasipPIC2, BHEngine.context,tekstuurid.kasip2.getValue()+1);

		BHEngine.lx = 0;
		BHEngine.lz = -1;
		BHEngine.lx = 0;
		BHEngine.lz = -1;
		BHEngine.ClockAlgus = 0;
		BHEngine.ClockAlgus = BHEngine.ClockAlgusMax;
		BHEngine.ClockAlgusSekundid=BHEngine.ClockAlgusSekundidMax;
		BHEngine.ClockAlgusDisplayStatus=0;
		BHEngine.bAlgus=true;
		BHEngine.ClockStatusTagurpidi=BHEngine.ClockAlgusSekundidMax;
		Heli.playSound(BHEngine.context, BHEngine.HELI_SYYDE_ID, 1f);
	}

	/**
	 * Creates the hand objects and sets their blending only. It loads no textures. Both objects
	 * are built from kasiv_obj.
	 */
	private void doLaeKaed(GL10 gl) {
		if (BHEngine.kasiv == null)
			BHEngine.kasiv = new BH3DObject(BHEngine.context, BHEngine.kasiv_obj);
		
		BHEngine.kasiv.setBlend(true);
		BHEngine.kasiv.setLightBlend(false);
		if (BHEngine.kasiproolil == null)
			BHEngine.kasiproolil = new BH3DObject(BHEngine.context, BHEngine.kasiv_obj);
				
		BHEngine.kasiproolil.setBlend(true);
		BHEngine.kasiproolil.setLightBlend(false);
	}


}
