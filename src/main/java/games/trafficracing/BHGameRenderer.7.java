package games.trafficracing;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;
import shooter.predator.action.sniper.tablets.graphic.Settingud;
import shooter.predator.action.sniper.tablets.graphic.TSAknad;

/**
 * Renderer for the racing view. Nearly all state it reads and changes lives in static BHEngine
 * fields.
 */
public class BHGameRenderer implements GLSurfaceView.Renderer {

	/**
	 * Start time in milliseconds for setTimeStop.
	 */
	long AegAlgus;

	private TSAknad tee;
	private TSAknad teekitsas;
	private boolean btunnelihaal = false;

	private void updateSpidokas() {
		if (BHEngine.bMiles)
			BHEngine.sSpidonait = Integer.toString((int) ((1000 * BHEngine.AutoKiirus) * 0.62137f)) + " miles/h";
		else
			BHEngine.sSpidonait = Integer.toString((int) (1000 * BHEngine.AutoKiirus)) + " km/h";

		BHEngine.sSpidoTahokas = Integer.toString((int) (BHEngine.minuAuto.fPoorded() * 10));

		BHEngine.sSpidoKaik = Integer.toString(BHEngine.minuAuto.getMitmesKaik());
		BHEngine.Distance += BHEngine.AutoKiirus / 21.6F;

		// AutoKiirus * 1000 is the shown km/h figure, so scoring happens only above 60 km/h. Below
		// that, leaving the opposite lane does not bank the pending bonus either.
		if (BHEngine.AutoKiirus * 1000 > 60) {
			if (BHEngine.bOppositeLine) {
				BHEngine.OppositeSCORE += 0.668F;
				BHEngine.iOppositeBonus = (int) BHEngine.OppositeSCORE;
			} else {
				// Bonus is banked only once it has reached a whole point, which takes at least two
				// calls at 0.668 (1.336). A single opposite-lane call leaves 0.668 pending, and
				// that carries over to the next stint.
				if (BHEngine.iOppositeBonus > 0) {
					BHEngine.FSCORE += BHEngine.OppositeSCORE;
					BHEngine.OppositeSCORE = 0;
					BHEngine.iOppositeBonus = 0;
				}
			}

			// Per-call score is 0.167, doubled to 0.334 when bYherealineValik is set. SCORE is the
			// truncated FSCORE, so fractions accumulate silently.
			if (BHEngine.bYherealineValik)
				BHEngine.FSCORE += 0.167f * 2.0F;
			else
				BHEngine.FSCORE += 0.167F;

			BHEngine.SCORE = (int) BHEngine.FSCORE;

		}

		BHEngine.bSpidokasUpdatetida = true;

		// Sets the unlock flag on every call while any close-up has been counted. It never clears
		// it.
		if (BHEngine.iCloseUps > 0) BHEngine.bKasTehaUnlock = true;
	}

    /** Mis nupuga tehakse? */
    private void doNupustik() {
        if (BHEngine.nuppGaasAll) {
            BHEngine.minuAuto.doLisaGaasi();
        }

        if (BHEngine.nuppPidurAll) {
            BHEngine.minuAuto.doHoogLangeb();
            BHEngine.minuAuto.doCountPidurdus();
            // A locking brake adds a random sideways step to AutoXSamm and writes the result back
            // to the car.
            if (BHEngine.minuAuto.bPidurdabSuper) {
                System.out.println("L95 blokkpidurdus xSamm=" + BHEngine.AutoXSamm + " lisax=" + BHEngine.minuAuto.getxRandSamm());
                BHEngine.AutoXSamm += BHEngine.minuAuto.getxRandSamm();
                BHEngine.minuAuto.setXSamm(BHEngine.AutoXSamm);
            }
            BHEngine.nuppPidurAllJustOli = true;
        } else {
            if (BHEngine.nuppPidurAllJustOli) {
                BHEngine.minuAuto.doCountPidurdusReset();
            }
        }
    }

	/** mootori soidumyra: the speed parts */
	private void muudaHeliVolumed() {
		// Maps speed to 0..1: zero near AutoKiirus 0.044 (44 km/h) and 1 near 0.156 (156 km/h).
		// Out-of-range values become the configured min/max volumes, not 0 and 1.
		float rkiirus = BHEngine.AutoKiirus * 10F * 0.9F - 0.4F;
		if (rkiirus < 0) rkiirus = BHEngine.Auto_Myra_MinVolume;
		if (rkiirus > 1) rkiirus = BHEngine.Auto_Myra_MaxVolume;
		Heli.setVolumeLive(BHEngine.Auto_SOIDUMYRA_HELIRIDA, rkiirus);

		// mootori myra: the engine parts

		if (BHEngine.minuAuto.fPoordedLast < BHEngine.minuAuto.fPoorded()) {
			BHEngine.Volume_auto_MootoriMyra += BHEngine.Volume_Samm_Kovemaks;

		} else {
			BHEngine.Volume_auto_MootoriMyra -= BHEngine.Volume_Samm_Vaiksemaks;
		}

		if (BHEngine.Volume_auto_MootoriMyra < BHEngine.Auto_MootoriMyra_VolMin) BHEngine.Volume_auto_MootoriMyra = BHEngine.Auto_MootoriMyra_VolMin;
		if (BHEngine.Volume_auto_MootoriMyra > 1.0F) BHEngine.Volume_auto_MootoriMyra = 1;

		// This must run after the comparison above, or the next call would compare revs against
		// themselves and always fade.
		BHEngine.minuAuto.fPoordedLast = BHEngine.minuAuto.fPoorded();

		Heli.setVolumeLive(BHEngine.AUTO_HELIRIDA, BHEngine.Volume_auto_MootoriMyra);
		Heli.setVolumeLive(BHEngine.Auto_SOIDUMYRA_HELIRIDA, rkiirus);

		if (btunnelihaal) {
			Heli.setVolumeLive(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA, rkiirus);
		}
	}

    /** kui auto vabalt veereb ja ei pidurda */
    private void AutoVabaJooks() {
        // Coasting slowdown applies only with no pedal held; while braking, doNupustik already
        // calls doHoogLangeb.
        if (!BHEngine.nuppGaasAll && !BHEngine.nuppPidurAll) {
            BHEngine.minuAuto.doHoogLangeb();
        }
    }

    // {{{ekraani aeg aega
    private void setTimeOn() {
        AegAlgus = System.currentTimeMillis();
    }

    /** restart ketsihääl */
    private void setRestartKetsiHaaled() {
        // Zero means no stream is running. Otherwise the old loop is stopped first so that two
        // loops never play at once.
        if (BHEngine.KETSI_HELIRIDA != 0) {
            Heli.Stop(BHEngine.KETSI_HELIRIDA);
            System.out.println("L95 ketsihääled restart");
        }
        BHEngine.KETSI_HELIRIDA = Heli.playSound(BHEngine.context, BHEngine.HELI_KETS, -1, BHEngine.minuAuto.getfKetsiVolume());
    }

    /** restart mootorihääled */
    private void setRestartMootoriHaaled() {

        // Both old streams are stopped before new ones start, and the stored ids are replaced by
        // the new ones.
        Heli.Stop(BHEngine.Auto_SOIDUMYRA_HELIRIDA);
        Heli.Stop(BHEngine.AUTO_HELIRIDA);
        BHEngine.Auto_SOIDUMYRA_HELIRIDA = Heli.playSound(BHEngine.context, BHEngine.HELI_SOIDUMYRA_ID, -1, 0.5F);
        BHEngine.AUTO_HELIRIDA = Heli.playSound(BHEngine.context, BHEngine.HELI_KOPTERMOOTOR_ID, -1, 0.5F);
    }

    /** set mootoriehaal : rate */
    private void setMootoriHaal(float poorded, float kiirus) {
        float r = poorded;
        // The speed-sound rate is 0.5 at standstill and 1.5 at AutoKiirus 0.1, and is capped at 2
        // from 0.15 on. Both rates are kept within 0.5..2.
        float rk = 0.5F + kiirus * 10;
        if (rk > 2) rk = 2;
        if (rk < 0.5F) rk = 0.5F;
        if (r > 2) r = 2;
        if (r < 0.5F) r = 0.5F;

        Heli.setRate(BHEngine.AUTO_HELIRIDA, r);//poorded
        Heli.setRate(BHEngine.Auto_SOIDUMYRA_HELIRIDA, rk);
    }

    private void setTimeStop(String s) {
        // This prints the time since the last setTimeOn or setTimeStop, then restarts the timer so
        // that calls can be chained. Zero-length intervals are not printed.
        long l = System.currentTimeMillis() - AegAlgus;
        if (l > 0) System.out.println(s + " Aeg:" + l);
        setTimeOn();
    }

    private void infoHint(String sInfo, int iHintKood, int iSeconds) {
        // A hint is accepted only when no other is showing. A hint that arrives while one is
        // active is dropped, not queued.
        if (BHEngine.iInfoHoivatudSekonds < 1) {
            BHEngine.iInfoHoivatudSekonds = iSeconds;
            BHEngine.sInfoToastTxt = sInfo;
            BHEngine.iInfoToast = iHintKood;
        }
    }

    //}}}

    private void drawWrite(GL10 gl, float x, float y, String s) {

        // One sixth: the font texture is a 6x6 grid of glyph cells, with digits starting on row 5.
        float wX = 0.16666666666666666666666666666667f;//(float)2/12;
        float wY = wX;
        // tähe asukoht teksturis (6x6 ruudustik)
        float textuurX = 0f;
        float textuurY = 0f;
        float wletter = BHEngine.WRITE_SCALER * 2f;
        float wletterY = 0.04f;
        gl.glPushMatrix();

        for (int tmp = 0; tmp < s.length(); tmp++) {
            char i = s.charAt(tmp);

            switch (i) {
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
                    textuurY = 0 * wY;
                    wletterY = 0.04f;
                    break;
                case 'V':
                    textuurY = 0 * wY;
                    textuurX = 1 * wX;
                    textuurY = 0 * wY;
                    wletterY = 0.04f;
                    break;
                case 'X':
                    textuurY = 0 * wY;
                    textuurX = 2 * wX;
                    textuurY = 0 * wY;
                    wletterY = 0.04f;
                    break;
                case 'Y':
                    textuurY = 0 * wY;
                    textuurX = 3 * wX;
                    textuurY = 0 * wY;
                    wletterY = 0.04f;
                    break;
                case ':':
                    textuurY = 0 * wY;
                    textuurX = 4 * wX;
                    wletterY = 0.04f;
                    break;
                case '%':
                    textuurY = 0 * wY;
                    textuurX = 5 * wX;
                    break;
                // Characters without a case, including space, 'W', 'Z' and lowercase, use cell
                // (0,0), the same cell as 'U'. They keep the previous character's wletterY, and so
                // does '%'.
                default:
                    textuurY = 0 * wY;
                    textuurX = 0 * wX;
                    break;
            }
            // tühikut ei joonistata, ainult nihutatakse edasi
            if (i != ' ') {
                // The modelview is reset for every glyph, so position comes only from x and y. The
                // outer push/pop is what restores the caller's matrix.
                gl.glLoadIdentity();
                gl.glTranslatef(x, y, 0.0f);
                gl.glScalef(BHEngine.WRITE_SCALER, BHEngine.WRITE_SCALER, 1.0F);
                // The texture matrix is pushed and popped around each glyph, and the mode is set
                // back to MODELVIEW. Callers expect modelview mode after this returns.
                gl.glMatrixMode(GL10.GL_TEXTURE);
                gl.glPushMatrix();
                gl.glLoadIdentity();
                gl.glTranslatef(textuurX, textuurY + wletterY, 0.0f);
                // The sampled area (0.155 x 0.1) is smaller than a 1/6 cell, so neighbouring
                // glyphs do not bleed in.
                gl.glScalef(0.155F, 0.1F, 1.0F);
                BHEngine.write.draw(gl, 0);
                gl.glPopMatrix();
                gl.glMatrixMode(GL10.GL_MODELVIEW);
            }

            // Every character, including an undrawn space, advances x by WRITE_SCALER * 2.
            x += wletter;
        }

        gl.glPopMatrix();
    }

    // {{{ debugging
    private void info() {
        System.out.println("M05 distance:" + BHEngine.dzDistance);
        System.out.println("M05 iAarOsuti:" + BHEngine.iAarOsuti);
        System.out.println("M05 iObjektiosuti:" + BHEngine.iObjektiOsuti);
        System.out.println("M05 distance:" + BHEngine.dzDistance);
        System.out.println("M05 PuulehedZ" + BHEngine.puulehed);
    }
    // }}}

    private void draw2Dobjektid(GL10 gl, float xx, float yy, float zz, int iMuru) {

        // The grass index passes through dzMuruTolge, so iMuru is a slot in that table, not an
        // index into muru.
        int iM = BHEngine.dzMuruTolge[iMuru];

        gl.glPushMatrix();

        gl.glTranslatef(xx, yy, zz);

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

        int iM = BHEngine.dzMuruTolge[iMuru];

        gl.glPushMatrix();

        gl.glTranslatef(xx, yy, zz);

        if (BHEngine.bYherealineValik) {
            // In narrow mode the grass sits 0.5 lower than in draw2Dobjektid.
            gl.glTranslatef(0.0f, -0.5F, 0.0f);
            BHEngine.muruYks[iM].draw(gl);

        } else {
            BHEngine.muru[iM].draw(gl);
        }

        gl.glPopMatrix();
    }

    private void drawTaevas2(GL10 gl) {

        gl.glPushMatrix();
        gl.glNormal3f(0, BHEngine.TAEVAS_NORMAL, 0);
        gl.glTranslatef(-1f, BHEngine.TAEVAS2_KORGUS, -20.0f);
        gl.glScalef(110.f, 1f, 110f);
        gl.glRotatef(-90f, 1F, 0F, 0F);
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glPushMatrix();
        gl.glTranslatef(BHEngine.TAEVAS2_SCROLL_SEIS, 0.0f, 0.0f);
        // The scroll offset advances once per call, so its speed depends on frame rate.
        BHEngine.TAEVAS2_SCROLL_SEIS += BHEngine.TAEVAS2_SCROLL_SAMM;

        gl.glPopMatrix();
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glPopMatrix();
    }

    /** draw mäed */
    private void drawMaed(GL10 gl, int iMagi) {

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
        gl.glPushMatrix();
        gl.glTranslatef(0.0f, BHEngine.MaedY[iMagi], BHEngine.MaedZ[iMagi]);

        // pilve joonistamine
        if (BHEngine.PILVB[iMagi]) {
            gl.glPushMatrix();

            // The cloud is placed 2 units behind its hill and shifted sideways by PILVX.
            gl.glTranslatef(BHEngine.PILVX[iMagi], 0, -2f);
            BHEngine.pilv.draw(gl);
            gl.glPopMatrix();
        }
        gl.glPopMatrix();
    }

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

    private void drawPuuLehed3D(GL10 gl, float x, float y, float z, int iPuud) {
        gl.glPushMatrix();
        gl.glTranslatef(x, y, z);

        BHEngine.puulehed[iPuud].draw(gl);
        gl.glPopMatrix();
    }

    /** draw kaks lehte kokku*/
    private void drawTunnel(GL10 gl, float x, float y, float z, int iPuud) {
        gl.glPushMatrix();
        gl.glTranslatef(x, y, z);

        // The wide road draws leaves iPuud and iPuud + 1, so iPuud + 1 must be a valid index.
        // Narrow mode ignores iPuud and always uses 20 and 19.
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

        gl.glPushMatrix();
        gl.glTranslatef(0f, BHEngine.MAASTIK_Y, 0f);
        gl.glScalef(BHEngine.MAASTIK_SCALE, 1F, BHEngine.MAASTIK_SCALE);
        // The -90 degree turn about X lays the mesh flat. The scale stretches it in X and Z only.
        gl.glRotatef(-90f, 1, 0, 0);
        BHEngine.maastik.draw(gl);
        gl.glPopMatrix();
    }

    /** draw taevas aka sky */
    private void drawTaevas(GL10 gl) {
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

        if (fRet > 180F && fRet < 360F) fRet -= 360F;

        return fRet;
    }

    /** võtme salvestamine */
    private void saveMissionLocked(String missionVoti) {
        try {
            Settingud.SetPrefBoolean(missionVoti, true, BHEngine.context);
        } catch (Exception r) {
            System.out.println("ERR võtme Salvestamisel. Level: ERR=" + r.getMessage());
        }
    }

    private void informeeriToastiga(String s) {
        BHEngine.bMissionInformeeriToastiga = true;
        BHEngine.sMissionInformeeriTxt = s;
    }

    private float getRooliNurk() {

        float fRet = 0f;

        // Above 0.05 the steering is 70% of AutoXSamm. Below it, it scales with speed (factor 20 *
        // speed): 0.5 at 0.025, 0 when stopped, and 1.0 just at 0.05.
        if (BHEngine.AutoKiirus > 0.05f) {
            fRet = BHEngine.AutoXSamm * 0.7f;
        } else {
            fRet = BHEngine.AutoXSamm * (BHEngine.AutoKiirus * 20f);
        }

        return fRet;
    }
}
