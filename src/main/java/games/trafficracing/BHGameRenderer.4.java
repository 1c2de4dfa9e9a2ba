package games.trafficracing;

import android.opengl.GLSurfaceView;

import java.util.Random;

public class BHGameRenderer  implements GLSurfaceView.Renderer {

	private boolean bTunnel = false;
	boolean bTaevasMuutus = false;
	private Random r = new Random();
	private float fkasiYLisa = 0.0f;
	private int iSammeKasiYMax = 50;
	private int iSammeKasiYTeha = 0;
	private float fkasiYLisaSamm = 0.0f;

	private int bKasAutolKeegiEes(int iAuto, float autoTagaX, float autoTagaZ){
		int iRet = -1;

		int iDAutoTaga = BHEngine.autod[iAuto].ID;
		int suundAutoTaga = BHEngine.autod[iAuto].getRidaArvatavMinuRida();
		int suundTagaOrigin = BHEngine.autod[iAuto].getSuundOrigin();

		// auto on minu auto vahetus läheduses
		if ((autoTagaZ < BHEngine.AutoZ) &&
				(autoTagaZ > (BHEngine.AutoZ - BHEngine.AutodeZPikivaheMin)) &&
				(autoTagaX < (BHEngine.AutoX +0.3f)) &&
				(autoTagaX > (BHEngine.AutoX -0.3f))) {
			// 99 is kept apart from car indices and -1. It means the car is within
			// AutodeZPikivaheMin behind mine and within 0.3 in X, and is only returned for origin
			// directions 0 and 1.
			if (suundTagaOrigin < 2) {
				return 99;
			}
		}


		// Returns the first visible car in the same guessed lane that is not changing lanes and
		// lies within AutodeZPikivaheMin. For directions 0-1 that car must have a larger Z, for
		// 2-3 a smaller Z.
		for (int i=0; i < BHEngine.autosidPraegu; i++) {
			if (BHEngine.autod[i].ID != iDAutoTaga) {
				if (BHEngine.autod[i].bVisible)
					if (BHEngine.autod[i].ID != iDAutoTaga)
						if (BHEngine.autod[i].getRidaArvatavMinuRida() == suundAutoTaga)
							if (!BHEngine.autod[i].bReaVahetusSees) {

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
										iRet = i;
										break;
									}
							}
		
			}
		}

		return iRet;
	}

	/**
	 * This compares getSuund and the car's own Z, and does not check bVisible.
	 */
	private int bKasAutolKeegiEes_old(int iAuto){
		int iRet = -1;

		float z = BHEngine.autod[iAuto].get_Z();
		int suund = BHEngine.autod[iAuto].getSuund();
		int iDAuto = BHEngine.autod[iAuto].ID;

		for (int i=0; i < BHEngine.autosidPraegu; i++) {
			if (BHEngine.autod[i].ID != iDAuto) {
				if (BHEngine.autod[i].getSuund() == suund)
					if (!BHEngine.autod[i].bReaVahetusSees) {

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

	private void setKetsiVilin(){
		if ((Math.abs(BHEngine.AutoXSamm) > 0.01f) || (BHEngine.nuppPidurAll)) {
			BHEngine.iMuutusCounter++;
		} else
			BHEngine.iMuutusCounter = 0;

		// This needs 11 calls in a row with steering above 0.01 or the brake held. The counter
		// resets as soon as neither holds.
		if (BHEngine.iMuutusCounter > 10)
			if (BHEngine.AutoKiirus > 0.05) {
				if (BHEngine.minuAuto.Ytle(BHEngine.HELI_KETS_ID, 500L)) {
					// Pitch rises with speed: speed 0.1 gives a rate of 1.1.
					float fRate = 0.5f + BHEngine.AutoKiirus * 6;

					Heli.playSoundR(BHEngine.context,BHEngine.HELI_KETS_ID, 0.5f, 0, fRate);
				}
			}
	}

	private void ArvutaMaastikuScrollimine()
	{
		if ((!this.bTunnel) && (!BHEngine.bTunnel))
			bTaevasMuutus = false;

	    for (int i = 0; i < BHEngine.MaedZ.length; i++) {
	        // Hills that reach Z<=0 are parked at -20 until the next segment restores MaedZOrig.
	        if (BHEngine.MaedZ[i] > 0)
	            BHEngine.MaedZ[i] -= BHEngine.AutoKiirus * 1.2f;
	        else
	            BHEngine.MaedZ[i] = -20;
	    }

		// Each time Distance passes another iOsutiLiitjaSamm, the object and wall pointers restart
		// and the fog step wraps to dzUdususMin past its max. Hills and the three dz slots
		// (120/80/40) also restart, and the sky is flagged to change.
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

		// The pointers advance at most one entry per call, so a single frame never skips past two
		// markers.
		if (BHEngine.Distance-BHEngine.iOsutiLiitja > BHEngine.iAarNext[BHEngine.iAarOsuti])
		{
			BHEngine.iAarOsuti++;
		}
		if (BHEngine.Distance-BHEngine.iOsutiLiitja > BHEngine.fObjektikmpostid[BHEngine.iObjektiOsuti])
		{
			BHEngine.iObjektiOsuti++;
		}

		for (int i1=0; i1<BHEngine.dzLen; i1++)
			BHEngine.dz[i1] -= BHEngine.AutoKiirus * 1.2f;

	    for (int i = 0; i < BHEngine.dzLen; i++) {
	        if (BHEngine.dz[i] < 0) {
	            BHEngine.dz[i] = (BHEngine.dzPikkus * 3) ;
	            BHEngine.dzMaxI = 0;
	            BHEngine.dzPuuID[i] = BHEngine.dzObjekt[BHEngine.iObjektiOsuti];
				// When a slot passes behind the camera it is put back at the far end, at
				// dzPikkus*3 (120 with dzPikkus 40), and given the current object ID. The first
				// three slots then rotate so the old slot 2 becomes slot 0, whatever dzLen is.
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
		// Speed*1000 is clamped to at most 90. Values under 30 give 40, not 30, and 0.05 gives 50.
		int iKiirusPreview = (BHEngine.AutoKiirus*1000) > 90 ? 90 : ((BHEngine.AutoKiirus*1000) < 30 ? 40 : (int)(BHEngine.AutoKiirus*1000));

		return iKiirusPreview;
	}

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


		// Speed is clamped to 0.05..0.09, so the steering gain runs from 0.04 down to about 0.022
		// and eases off as the car goes faster.
		return 0.002f / fKiirus;
	}

	private void ArvutaAutoLiikumine()
	{
		BHEngine.AutoX = BHEngine.minuAuto.x;
		BHEngine.AutoZ = BHEngine.minuAuto.z;

		float fKiirusEnne = BHEngine.AutoKiirus;

		if (BHEngine.glTeade.bArvuta)
			BHEngine.glTeade.doArvuta();

		if (BHEngine.glTeadeR.bArvuta)
			BHEngine.glTeadeR.doArvuta();

		doCalcKateLiikumine();

		int iTest = BHEngine.TEST;
		int iNormalTest = BHEngine.NORMALTEST;
		float fAarParem, fAarVasak;

		if (BHEngine.minuAuto.bCrashed==false) {

			BHEngine.minuAuto.doUpdateKiirusByPoordedJaKaik();
			BHEngine.AutoKiirus = BHEngine.minuAuto.getKiirus();
		}
		else
		{
			// While crashed, speed decays by 1% per frame.
			BHEngine.AutoKiirus *= 0.99f;
			BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
		}

		float fKiirusParast = BHEngine.AutoKiirus;
		if (fKiirusParast > fKiirusEnne) {

			if (BHEngine.AutoNurkVert < BHEngine.AutonurkVertMax) {
				if (BHEngine.minuAuto.getMitmesKaik() > 0) {
					// Lower gears lift the nose more: gear 1 adds 0.125 and gear 5 adds 0.025.
					BHEngine.AutoNurkVert += (6 - BHEngine.minuAuto.getMitmesKaik()) * 0.025f;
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
					BHEngine.AutoNurkVert -= BHEngine.AutoNurkVertStabilSamm;
			}
		}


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

		// This subtracts 360 at most once per call.
		if (BHEngine.AutoRattaNurk > 720)
			BHEngine.AutoRattaNurk = BHEngine.AutoRattaNurk - 360;

		// liikumine paralleelselt teega
		BHEngine.XSammInerts = 1.0f - BHEngine.AutoKiirus*1.5f;

			BHEngine.AutoXSamm *= BHEngine.XSammInerts;

		// juhuslik kaldekiirus
		BHEngine.AutoXSamm += r.nextFloat()*0.003f*BHEngine.AutoKiirus;
		BHEngine.AutoXSamm -= r.nextFloat()*0.003f*BHEngine.AutoKiirus;

		// #### UUS ROOL
		if (!BHEngine.minuAuto.bCrashed) {
			if (BHEngine.bUusRool)
			{
				BHEngine.AutoXSamm += doGetRooliVoimendi() * BHEngine.SensorKalle * BHEngine.SensorConst;
			}
			else
				BHEngine.AutoXSamm += (BHEngine.AutoKiirus * BHEngine.SensorKalle * BHEngine.SensorConstOld / 300.0f) + BHEngine.AutodXKylgSamm;
		}

		BHEngine.AutodXKylgSamm *= 0.7f;

		if (BHEngine.AutoXSamm > BHEngine.AutoMaxKaldeSamm)
			BHEngine.AutoXSamm = BHEngine.AutoMaxKaldeSamm;
		if (BHEngine.AutoXSamm < -BHEngine.AutoMaxKaldeSamm)
			BHEngine.AutoXSamm = -BHEngine.AutoMaxKaldeSamm;


		if (BHEngine.AutoX < 0) {
			fAarParem = BHEngine.xAaredPSuund01[BHEngine.iAarOsuti];
			fAarVasak = BHEngine.xAaredVSuund01[BHEngine.iAarOsuti];
		}
		else {
			fAarParem = BHEngine.xAaredPSuund23[BHEngine.iAarOsuti];
			fAarVasak = BHEngine.xAaredVSuund23[BHEngine.iAarOsuti];
		}

		// Single-lane mode replaces the wall table with fixed edges.
		if (BHEngine.bYherealineValik) {
			fAarVasak = 0.87f;
			fAarParem = -0.97f;

		}



		// Tunnel mode is on while the wall on the car's side is within 1.5.
		if ((BHEngine.AutoX < 0) && (fAarVasak < 1.5)
			|| (BHEngine.AutoX > 0) && (fAarParem > -1.5))
			BHEngine.bTunnel = true;
		else
			BHEngine.bTunnel = false;


			// A concrete crash fires once, when X goes more than 0.2 past the wall on its own
			// side. bCrashedBetooni blocks any repeat.
			if ((((BHEngine.AutoX > (fAarVasak+0.2f)) && (BHEngine.AutoX < 0))
				|| ((BHEngine.AutoX < (fAarParem-0.2f)) && (BHEngine.AutoX > 0)))
				&& (BHEngine.minuAuto.bCrashedBetooni == false)
				  )
			{
				BHEngine.minuAuto.bCrashedBetooni = true;
				Heli.Stop(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA);
				Heli.playSound(BHEngine.context,BHEngine.HELI_CRASH_ID, 0.2f);
				Heli.Stop(BHEngine.AUTO_HELIRIDA);
				Heli.Stop(BHEngine.Auto_SOIDUMYRA_HELIRIDA);
				Heli.Stop(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA);
				BHEngine.stopHelid();

				float MinuKiirusEnne = BHEngine.AutoKiirus;

				float fporkelaius = Math.abs(BHEngine.autodeDX[0])/2.0f;
				BHEngine.minuAuto.setCrashed();
				dosetKasiRoolile(false);
				BHEngine.minuAuto.setX(BHEngine.AutoX);
				BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
				BHEngine.minuAuto.setAvariiNurgad(0.0f, 0.001f, 30.0f, 2);
				// A hit near the centre line (|AutoX| below half of |autodeDX[0]|) or below 0.06
				// speed steps the wall pointer back one entry and halves the collision speed.
				// Otherwise speed is scaled by |AutoX|/fporkelaius and then by 0.3: fporkelaius
				// 0.5 with AutoX 1.0 leaves 0.6 of the old speed.
				if ((Math.abs(BHEngine.AutoX) < fporkelaius) || (BHEngine.AutoKiirus < 0.06f))
				{
					BHEngine.iAarOsuti--;
					BHEngine.AutoKiirus = getCarSpeedAfterCollision(MinuKiirusEnne,BHEngine.AutoMass,-0.001f,1000f)*0.5f;

					BHEngine.AutoXSamm = (BHEngine.AutoKiirus * 10.0f * BHEngine.AutoX);
					BHEngine.minuAuto.nurkPooreSamm = -BHEngine.AutoXSamm * 30f;
					BHEngine.AutoX += BHEngine.AutoXSamm;
				}
				else
				{
					BHEngine.AutoKiirus /= Math.abs(fporkelaius/BHEngine.AutoX);
					BHEngine.AutoKiirus *= 0.3f;
					BHEngine.AutoXSamm = (BHEngine.AutoKiirus * 10.0f * BHEngine.AutoX);
					BHEngine.minuAuto.nurkPooreSamm = -BHEngine.AutoXSamm * 30f;
					BHEngine.AutoX += BHEngine.AutoXSamm;
				}

				BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);

				BHEngine.AutoX = BHEngine.AutoX + BHEngine.AutoXSamm;

				Heli.Stop(BHEngine.HELI_MOOTOR_KAIB);
				Heli.Stop(BHEngine.HELI_KOPTERMOOTOR_ID);
				Heli.Stop(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA);

				updateSpidokas();
				// uuendame andmeid
				if (BHEngine.AutoX < 0) 
				{
					fAarParem = BHEngine.xAaredPSuund01[BHEngine.iAarOsuti];
					fAarVasak = BHEngine.xAaredVSuund01[BHEngine.iAarOsuti];
				}
				else {
					fAarParem = BHEngine.xAaredPSuund23[BHEngine.iAarOsuti];
					fAarVasak = BHEngine.xAaredVSuund23[BHEngine.iAarOsuti];
				}
			}

			// The car only moves if the next step stays between the walls. Otherwise it is pushed
			// back 0.1 and its step is zeroed.
			if ((BHEngine.bAlgus == false) && (BHEngine.AutoX-BHEngine.AutoXSamm > fAarParem)
				&&
				(BHEngine.AutoX+BHEngine.AutoXSamm < fAarVasak)) {
				BHEngine.AutoX += BHEngine.AutoXSamm;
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
					BHEngine.AutoX += 0.1f;
					BHEngine.AutoXSamm = 0.0f;
					BHEngine.minuAuto.doHoogLangeb(true);
				}
				if (BHEngine.AutoX+BHEngine.AutoXSamm > fAarVasak) {
					BHEngine.AutoX += -0.1;
					BHEngine.AutoXSamm = 0.0f;
					BHEngine.minuAuto.doHoogLangeb(true);
				}

				if (BHEngine.TEST == BHEngine.TESTKOLKS)
				{
					BHEngine.iTaevasSky++;
					if (BHEngine.iTaevasSky > BHEngine.iTaevasSkyMax)
						BHEngine.iTaevasSky = 0;
				}
				if (Math.abs(BHEngine.AutoKiirus) > 0.01f)
				{
					Heli.playSound(BHEngine.context, BHEngine.HELI_METALLIKOLKS_ID, 0.1f);
					BHEngine.minuAuto.doHoogLangeb(true);
					BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
				}
			}


			if (BHEngine.AutoX > 0.05f)
				BHEngine.bOppositeLine = true;
			else
				BHEngine.bOppositeLine = false;

				BHEngine.minuAuto.x = BHEngine.AutoX;
				BHEngine.minuAuto.doKaiguVahetus();
				// Near standstill and not crashed, the gear and throttle are reset.
				if ((BHEngine.AutoKiirus < 0.005f) && (!BHEngine.minuAuto.bCrashed)) {
					BHEngine.minuAuto.setKaikAlgAsend();
					BHEngine.minuAuto.doLisaGaasi();
					BHEngine.bNaidikudNaha = true;
				}

				BHEngine.minuAuto.setX(BHEngine.AutoX);
	}

	private void dosetKasiRoolile(boolean bOn){
		iSammeKasiYTeha = iSammeKasiYMax;
		if (bOn) {
			// Over 50 steps, on moves from -0.1 up to 0 and off moves from 0 down to -0.4.
			fkasiYLisaSamm = 0.1f / iSammeKasiYMax;
			fkasiYLisa = -0.1f;
		}
		else {
			fkasiYLisaSamm = -0.4f / iSammeKasiYMax;
			fkasiYLisa = 0.0f;
		}
	}

	private void doLiigutaKasi(){
		if (iSammeKasiYTeha > 0)
		{
			iSammeKasiYTeha--;
			fkasiYLisa += fkasiYLisaSamm;
		}
	}

	private void doCalcKateLiikumine()
	{
		// The hand animation waits until Distance exceeds 0.01.
		if (BHEngine.Distance > 0.01f) {
			if (iSammeKasiYTeha > 0)
				doLiigutaKasi();
		}
	}

}
