package games.trafficracing;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

public class BHGameRenderer
		implements GLSurfaceView.Renderer {
	private float paatX = 0;
	private boolean bTunnel = false;
	private float paatXSamm = 0.05f;
	private float paatXMax = 60;

	boolean bTaevasMuutus = false;

	private float dollariZ = 0;
	
	private void JoonistaPuudLabipaistvad(GL10 gl) {

		for (int i = 0; i < BHEngine.dzLen; i++) { // labipaistvad objektid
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
			case 3:
				bTunnel = true;
				if (BHEngine.TEST != BHEngine.TESTPEALTVAADE) {
					drawTunnel(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
							BHEngine.dzPuuID[i]);

				}

				if (BHEngine.bKaik) {
					dollariZ = BHEngine.dz[i] - BHEngine.dzPikkus;
				}

				break;
			case 4:
				bTunnel = true;
				// The flag is cleared after one advance, so the sky index moves once per flag set,
				// not once per frame. It wraps to 0 after iTaevasSkyMax.
				if (BHEngine.bTunnel && bTaevasMuutus) {
					BHEngine.iTaevasSky++;
					if (BHEngine.iTaevasSky > BHEngine.iTaevasSkyMax) {
						BHEngine.iTaevasSky = 0;
					}
					bTaevasMuutus = false;
				}

				// With bYherealineValik set, model 19 replaces this entry's own model.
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

			case 10:
				drawPuuLehed3D(gl, paatX, 0, BHEngine.dz[i]
						- BHEngine.dzPikkus, BHEngine.dzPuuID[i]);
				drawPostikad(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus);
				// This advances once per drawn case-10 entry, so speed depends on frame rate. At
				// 0.05 per step, going from -60 to 60 takes 2400 draws.
				paatX += paatXSamm;
				if (paatX > paatXMax) {
					paatX = -paatXMax;
				}
				break;
			case 11:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				break;
			case 12:
				// bKaik set here is what lets case 3 record dollariZ.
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
				
			default:
				drawPuuLehed3D(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus,
						BHEngine.dzPuuID[i]);
				break;

			}
		}
	}

	private void drawDollariKott(GL10 gl, float x, float y, float z) {
		// Push and pop keep this translation from leaking into later draws.
		gl.glPushMatrix();
		gl.glTranslatef(x,y,z);
		BHEngine.dollarikott.draw(gl);
		BHEngine.dollariring.draw(gl);
		gl.glPopMatrix();		
		
	}

	private void drawPostikad(GL10 gl, float x, float y, float z) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		BHEngine.postikad.draw(gl);
		gl.glPopMatrix();
	}

	private void JoonistaLiikuvKeskond(GL10 gl) {
		/* taevas */
		if (BHEngine.minuAuto.bCrashed) {
			// The crash sky reuses the current sky's texture, so both stay in step with
			// iTaevasSky.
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

		for (i = 0; i < BHEngine.dz.length; i++) {
			// The static end piece is drawn once, at dzViimaneElement, before the regular entries.
			if (i == 0) {
				draw2DobjektidStaatikloppu(gl, 0, 0.15f,
						BHEngine.dzViimaneElement, BHEngine.dzPuuID[i]);
			}
			draw2Dobjektid(gl, 0, 0.1f, BHEngine.dz[i], BHEngine.dzPuuID[i]);
			drawTeePiire(gl, 0, 0, BHEngine.dz[i] - BHEngine.dzPikkus);
		}
		// All mountains are drawn in a separate loop before any clouds. Only Z values strictly
		// between -1 and 700 are drawn.
		for (i = 0; i < BHEngine.maed.length; i++) {
			if (BHEngine.MaedZ[i] < 700 && BHEngine.MaedZ[i] > -1) { // kaugus
				drawMaed(gl, i);
			}
		}
		for (i = 0; i < BHEngine.maed.length; i++) {
			if (BHEngine.MaedZ[i] < 700 && BHEngine.MaedZ[i] > -1) { // pilvede joonistamine
				drawPilved(gl, i);
			}
		}
	}

	/**
	 * Returns the summed momentum m1 * v1 + m2 * v2.
	 */
	private float getSpeedAfterSamaSuundCrash(float SelleKiirus,
			float SelleMass, float TeiseKiirus, float TeiseMass) {
		float fRet = SelleKiirus * SelleMass + TeiseKiirus * TeiseMass;
		return fRet;
	}

	private float getCarSpeedAfterCrash(float SelleKiirus, float SelleMass,
			float TeiseKiirus, float TeiseMass) {
		float fRet = (SelleMass * SelleKiirus * SelleKiirus - TeiseKiirus
				* TeiseMass * TeiseMass);
		return (float) Math.sqrt(fRet);
	}

	/**
	 * One-dimensional elastic collision: v' = ((m1 - m2) * v1 + 2 * m2 * v2) / (m1 + m2). With
	 * equal masses the speeds swap; for example m1 = m2 = 1, v1 = 10, v2 = 4 gives 4. A zero mass
	 * sum divides by zero.
	 */
	private float getCarSpeedAfterCollision(float SelleKiirus, float SelleMass,
			float TeiseKiirus, float TeiseMass) {
		float fRet = (SelleMass - TeiseMass) * SelleKiirus + 2
				* (TeiseMass * TeiseKiirus);
		return fRet / (SelleMass + TeiseMass);
	}

	private void calculateCrashes(int iAuto) {
		// This is the closing speed, not a sum. The rear-end path needs it below the tolerated
		// limit and a direction value below 2.
		float fKiirusteSumma = BHEngine.AutoKiirus - BHEngine.autod[iAuto].get_Kiirus();

		if ((fKiirusteSumma < BHEngine.AutoTagantOtsaCrashTalutav)
				&& (BHEngine.autod[iAuto].getSuund() < 2)) { // tagantotsa
			float f = BHEngine.AutoKiirus;
			if (BHEngine.AutoZ > BHEngine.autod[iAuto].get_Z()) {
				float vastuTulijaKiirusEnne = BHEngine.autod[iAuto].get_Kiirus();
				float vastuTulijaMass = BHEngine.autod[iAuto].getMass();
				float MinuKiirusEnne = BHEngine.AutoKiirus;

				// Both new speeds are computed from the saved pre-collision values, so overwriting
				// AutoKiirus first does not change the other car's result.
				BHEngine.AutoKiirus = getCarSpeedAfterCollision(MinuKiirusEnne,
						BHEngine.AutoMass, vastuTulijaKiirusEnne, vastuTulijaMass);
				BHEngine.autod[iAuto].set_Kiirus(getCarSpeedAfterCollision(
						vastuTulijaKiirusEnne, vastuTulijaMass,
						MinuKiirusEnne, BHEngine.AutoMass));
				BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);

				System.out.println("M82 tagantotsa mulle:tema:"+BHEngine.autod[iAuto]+" mina:"+BHEngine.minuAuto);

				float x = Math.abs(BHEngine.autod[iAuto].get_Z() - BHEngine.AutoZ);
				float autoDZ = BHEngine.autodeDZ[BHEngine.autod[iAuto].getAutoID()];
				float y = Math.abs(BHEngine.autod[iAuto].get_X() - BHEngine.AutoX);
				float autoDX = BHEngine.autodeDX[BHEngine.autod[iAuto].getAutoID()];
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

				if (BHEngine.TEST == BHEngine.TESTPEALTVAADE || BHEngine.TEST == BHEngine.NORMALTEST) {
					for (int i1 = 0; i1 < BHEngine.autosidPraegu; i1++) {
					}
					BHEngine.autod[iAuto].setMoodaSoitja(true);
					BHEngine.autod[iAuto].setReaVahetus(60, 1, 3, 0.1f);

					float ahead = BHEngine.autod[iAuto].get_Z();
					float my = BHEngine.AutoZ;
					float x = Math.abs(ahead - my);
					float autoDZ = BHEngine.autodeDZ[BHEngine.autod[iAuto].getAutoID()];
					float y = Math.abs(BHEngine.autod[iAuto].get_X() - BHEngine.AutoX);
					float autoDX = BHEngine.autodeDX[BHEngine.autod[iAuto].getAutoID()];
				}

			}

			if (BHEngine.TEST != 995) {
				if (BHEngine.minuAuto.Ytle(BHEngine.HELI_METALLIKOLKS_ID, 1000L)) {
					Heli.playSound(BHEngine.context, BHEngine.HELI_METALLIKOLKS_ID, 1.0f);

				}
			}

		} else {
			// laubakas vastutulijaga
			if (BHEngine.autod[iAuto].getSuund() > 1 && !BHEngine.minuAuto.bCrashed) {
				System.out.println("MK3371 laubakas");
				chipset.Muusika.stop();
				Heli.Stop(BHEngine.AUTO_HELIRIDA);
				BHEngine.stopHelid();
				Heli.Stop(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA);
				Heli.playSound(BHEngine.context, BHEngine.HELI_CRASH_ID, 0.4f);
				BHEngine.autod[iAuto].setKasLykkan(true);
				BHEngine.autod[iAuto].setCrashed(true);
				float vastuTulijaKiirusEnne = BHEngine.autod[iAuto].get_Kiirus();
				float vastuTulijaMass = BHEngine.autod[iAuto].getMass();
				float MinuKiirusEnne = BHEngine.AutoKiirus;
				// The pre-collision speed is stored before AutoKiirus is recomputed below.
				// setAvariiNurgad also receives the other car's pre-collision values.
				BHEngine.minuAuto.set_Kiirus(BHEngine.AutoKiirus);
				BHEngine.minuAuto.setCrashed();

				dosetKasiRoolile(false);

				BHEngine.minuAuto.setX(BHEngine.AutoX);

				BHEngine.minuAuto.setAvariiNurgad(BHEngine.autod[iAuto].get_X(),
						vastuTulijaKiirusEnne, vastuTulijaMass,
						BHEngine.autod[iAuto].getSuund());

				float f = BHEngine.AutoKiirus;
				// The oncoming car's speed is negated because it moves toward the player. Both
				// results keep only 80 percent, and the other car's result is negated back. With
				// equal masses, mine 10 and theirs 6, this gives mine -4.8 and theirs -8.
				BHEngine.AutoKiirus = 0.8f*getCarSpeedAfterCollision(MinuKiirusEnne,
						BHEngine.AutoMass, -vastuTulijaKiirusEnne, vastuTulijaMass);
				BHEngine.autod[iAuto].set_Kiirus(-0.8f*getCarSpeedAfterCollision(
						-vastuTulijaKiirusEnne, vastuTulijaMass,
						MinuKiirusEnne, BHEngine.AutoMass));
				BHEngine.minuAuto.setKiirus(BHEngine.AutoKiirus);

				// Spin and sideways push scale with the X offset. For example, other X 1.2 and
				// player X 1.0 give a spin step of 6 and a push of -1.
				BHEngine.minuAuto.nurkPooreSamm = (float) ((BHEngine.autod[iAuto].get_X() - BHEngine.AutoX) * 30);
				BHEngine.AutoXSamm = (float) ((BHEngine.AutoX - BHEngine.autod[iAuto].get_X()) * 5);

				Heli.Stop(BHEngine.HELI_MOOTOR_KAIB);
				Heli.Stop(BHEngine.HELI_KOPTERMOOTOR_ID);
			} else {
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

				BHEngine.minuAuto.nurkPooreSamm = (float) ((BHEngine.autod[iAuto].get_X() - BHEngine.AutoX) * 30);
				BHEngine.AutoXSamm = (float) ((BHEngine.AutoX * 5 - BHEngine.autod[iAuto].get_X()));

				BHEngine.bKasViskaDialogEtte = true;

				Heli.Stop(BHEngine.HELI_MOOTOR_KAIB);
				Heli.Stop(BHEngine.HELI_KOPTERMOOTOR_ID);
			}

		}
	}

	/**
	 * Returns a volume factor from 0 to 1. The Z falloff spans 2 units when the car's Z is greater
	 * and 3 otherwise. For example, dz 1 and dx 0.3 give 0.5 times 1 (clamped from 1.5), which is
	 * 0.5. The X factor reaches 0 at dx 1.8.
	 */
	private float getAutodeVolume(float autoZ, float autoXX) {
		float rZj = 2; // ees
		if (autoZ > BHEngine.AutoZ) {

		} else { // taga tuleb kaugem
			rZj = 3;
		}

		float rZ = Math.abs(((autoZ - BHEngine.AutoZ) / rZj));
		if (rZ < 0) {
			rZ = 0;
		}
		if (rZ > 1) {
			rZ = 1;
		}
		rZ = 1 - rZ;

		float rX = 1 - (Math.abs(autoXX - BHEngine.AutoX)) + 0.8f;
		if (rX > 1) {
			rX = 1;
		}
		if (rX < 0) {
			rX = 0;
		}

		return (rZ * rX);
	}

}
