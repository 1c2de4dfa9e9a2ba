package games.trafficracing;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

public class BHGameRenderer implements GLSurfaceView.Renderer {
	private boolean bSpidoKate;
	private float frn1;
	private float frn2;
	private float frn3;
	private float frnp1;
	private float frnp2;
	private float frnp3;
	private int iAutoID;
	private int iGaraaz;
	float[] no_mat = { 0.0f, 0.0f, 0.0f, 1.0f };
	private float frn = 0.0f;
	private float fkasiYLisa = 0.0f;
	private int iSammeKasiYTeha = 0;
	private int[] trahvitekstuurid = new int[16];

	private void drawAuto(GL10 gl, float xx, float yy, float zz, float fpoordenurk_crad, float vNurkVert_crad, 
			boolean bLSuund, boolean bPSuund) {
		// joonistab auto
		float suurendi = BHEngine.autodeSuurendi;
		gl.glPushMatrix();
		gl.glTranslatef(xx+0.08f, 0.02f, zz);
		gl.glPushMatrix();
		gl.glPopMatrix();
		// Together with the translate above, this nets to (xx, yy, zz).
		gl.glTranslatef(-0.08f, yy-0.02f, 0f);
		gl.glScalef(suurendi, suurendi, suurendi);
		gl.glRotatef(BHEngine.AutoKaldeNurk, 0, 0, 1);
		gl.glRotatef(fpoordenurk_crad, 0, 1, 0);
		gl.glRotatef(vNurkVert_crad, 1, 0, 0);

		if (BHEngine.minuAuto.bCrashed) {
			gl.glPushMatrix();
			// The crash tilts pivot about a point offset 0.2 along y and z. Only the front part
			// tilts; the body is drawn untilted.
			gl.glTranslatef(0, 0, 0.2f);
			gl.glTranslatef(0, 0.2f, 0);
			// avarii kalded x, y ja z telje ümber
			gl.glRotatef(BHEngine.minuAuto.fAvariiNurkXkalleettetaha
					, 1f, 0, 0);
			gl.glRotatef(BHEngine.minuAuto.fAvariiNurkYvasakuleparemale, 0, 1f, 0f);
			gl.glRotatef(BHEngine.minuAuto.fAvariiNurkZkallevasakparem, 0, 0, 1f);			
			BHEngine.autoesiosa[0].draw(gl);
			gl.glPopMatrix();
			BHEngine.autogr[0].draw(gl);
		} else {
			BHEngine.autogr[0].draw(gl);
		}

		// The needle is drawn only while ClockStatusTagurpidi is 3 or less, the car is not
		// crashed, and it is not the TESTPIDURAJAD tunnel case. Otherwise the cover is drawn,
		// which also hides the turn signals.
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

			float harrkiirustelekaaltri=BHEngine.AutoKiirus*1000;
			// The needle sits at 60 degrees at rest and turns 1.091 degrees per unit of
			// AutoKiirus*1000. AutoKiirus 0.1 gives 60+109.1 = 169.1 degrees.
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

		if (!bSpidoKate) {
			// suunatuled
			if (bLSuund) {
				gl.glPushMatrix();
				gl.glTranslatef(0.088f+BHEngine.proovx,0,0);
				gl.glTranslatef(0,0,.191f);
				gl.glTranslatef(0, .192f+BHEngine.proovy,0f);
				gl.glScalef(0.3f, 0.1f, 1f);
				gl.glRotatef(42f, 1, 0, 0);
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

		gl.glTranslatef(0f,0.005f,0.167f);
		gl.glTranslatef(0f, 0.1735f, 0f);
		gl.glRotatef(-1800 *getRooliNurk(), 0, 0, 1);
		BHEngine.rool.draw(gl);

		if (BHEngine.bkasiUus) {
			// The left hand goes first because it sets frn for the right hand.
			drawKasiV(gl);
			drawKasiP(gl);
		}

		if (BHEngine.AutoX < 0) gl.glTranslatef(0.179f, 0.06f, 0f);
		else gl.glTranslatef(-0.192f, 0.06f, 0f);

		gl.glPushMatrix();
		gl.glTranslatef(0,0,0.32f);
		gl.glScalef(1, 0.6f, 1f);
		gl.glRotatef(BHEngine.AutoRattaNurk, 1, 0, 0f);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(0,0,-0.23f);
		gl.glRotatef(BHEngine.AutoRattaNurk, 1, 0, 0f);
		gl.glPopMatrix();

		// This closes the push at the top, discarding every transform since then, including the
		// wheel's.
		gl.glPopMatrix();
	}

	private void drawKasiV(GL10 gl10) {	
		// vasak käsi roolil, pöörab koos rooliga
		float skaeppunktist=0.25f;
		float klisaY=70f;
		// frn is also read by drawKasiP, so this method must run before it in every frame. It is
		// the wheel's own rotation in degrees: getRooliNurk 0.05 gives -90.
		frn = (-1800 *getRooliNurk());
		float keziY=0.009f*(float)Math.sin(Math.toRadians(frn));
		float kezi2Y=8*(float)Math.sin(Math.toRadians(frn));

		if ( frn>-klisaY
				&& iSammeKasiYTeha <4
				)
		{
			BHEngine.kasiv.setTexture(trahvitekstuurid[tekstuurid.kasiv1.getValue()]);	
		} else {
			BHEngine.kasiv.setTexture(trahvitekstuurid[tekstuurid.kasiv2.getValue()]);	
		}

		// The hand roll follows 80% of the wheel angle and is held at -64 past -80, so it joins
		// the ramp without a jump. frn -100 gives -64.
		if ( (frn<0) && 
				(frn>-80)) frn2=frn*0.8f;
		else if ( (frn<-80)) frn2=-64;
		else frn2=frn*0.8f;

		frn3=-5f; // algseis
		// The extra wrist tilt applies only beyond -80. frn -83 gives -3, and anything below -85
		// is held at -5.
		if (frn<-80) {
			frn3=frn+80;
			if (frn3<-5) frn3=-5f;
		}
		
		frn1=0.3f*frn;
		gl10.glPushMatrix();		

		gl10.glTranslatef(-0.01f,0,BHEngine.kasivdz);

		gl10.glTranslatef(0,BHEngine.kasivdy+keziY+fkasiYLisa,0);

		gl10.glTranslatef(BHEngine.kasivdx,0,0);
		gl10.glScalef(skaeppunktist,0.1f,skaeppunktist);
		gl10.glRotatef(-55f, 1, 0, 0);
		gl10.glRotatef(-frn1, 1, 0, 0);
		gl10.glRotatef(frn2, 0, 0, 1);

		gl10.glRotatef(-kezi2Y, 0, 1, 0);
		if ( frn<-80 ) 
			gl10.glRotatef(frn3, 1, 0, 0);

		BHEngine.kasiv.draw(gl10);
		gl10.glPopMatrix();
	}

	private void drawKasiP(GL10 gl10) {
		// parem käsi roolil
		float skaeppunktist=0.25f;
		float klisaY=70f;
		float keziY=0.004f*(float)Math.sin(Math.toRadians(frn));
		float kezi2Y=8*(float)Math.sin(Math.toRadians(frn));
		
		if (
				(frn<klisaY)
				&& iSammeKasiYTeha<4
				) {
			BHEngine.kasiproolil.setTexture(trahvitekstuurid[tekstuurid.kasip1.getValue()]);
		} else {
			BHEngine.kasiproolil.setTexture(trahvitekstuurid[tekstuurid.kasip2.getValue()]);
		}

		// This mirrors the left hand: 80% of frn, capped at 64 beyond 80.
		if ( (frn>0) && 
				(frn<80)
				) frnp2=frn*0.8f;
		else if ( (frn>80) ) frnp2=64;
		else frnp2=frn*0.8f;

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

		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_DIFFUSE, cyan, 0);
		float[] white = new float[] { 0.9f, 0.9f, 0.9f, 1.0f };

		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_DIFFUSE, cyan, 0);
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_SPECULAR, white, 0);
		float[] shininess = new float[] { 100.0f };
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_SHININESS, shininess, 0);

		// These calls replace the cyan and white values set above. The final front material is
		// mat_diffuse, mat_specular and shininess 100.
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_AMBIENT, no_mat, 0);
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_DIFFUSE, mat_diffuse, 0);
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_SPECULAR, mat_specular, 0);
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_SHININESS, high_shininess, 0);
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_EMISSION, no_mat, 0);

		// valgus auto kohale
		float[] lightpos = new float[] { 0.0f, 2.0f, 5.0f, 0.0f };
		// w is 0, so this is a directional light and AutoX/AutoZ set its direction. GL transforms
		// it by the modelview matrix current at this call.
		lightpos[0] = BHEngine.AutoX;
		lightpos[2] = BHEngine.AutoZ;
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightpos, 0);
	}

	private void drawAutodMuud(GL10 gl, float xx, float yy, float zz, 
			int inurk_crad, int iVertNurk, int suund, 
			int iAuto) {
		float fSuundSamm;
    	if (suund < 2) fSuundSamm=-0.1f;
		else fSuundSamm = 0.1f;
		float suurendi = BHEngine.autodeSuurendi;
		gl.glPushMatrix();
		// The z step moves only the shadow and is undone before the body is drawn.
		gl.glTranslatef(xx+0.08f, 0.02f, zz+fSuundSamm);

		// auto vari
		gl.glPushMatrix();
		gl.glRotatef(inurk_crad/2f, 0, 1, 0);

		BHEngine.autoVari[1].draw(gl);
		gl.glPopMatrix();

		gl.glTranslatef(-0.08f, yy-0.02f, 0f-fSuundSamm);
		gl.glScalef(suurendi, suurendi, suurendi);
		
		// Cars with suund above 1 are turned to face the other way, and their yaw sign is reversed
		// after the flip.
		if (suund > 1) {
			gl.glRotatef(180f, 0, 1, 0);
			gl.glRotatef(-inurk_crad, 0, 1, 0);
		} else {	
			gl.glRotatef(inurk_crad, 0, 1, 0);
		}

		if (iVertNurk!=0) gl.glRotatef(iVertNurk, 0, 0, 1);    

		iAutoID = BHEngine.autod[iAuto].getAutoID();
		iGaraaz = iAutoID;

		if (BHEngine.autod[iAuto].bCrashed) {
			BHEngine.autotagaosa[iGaraaz].draw(gl);
			gl.glPushMatrix();
			// The tilt advances one step on each draw while bGetAvariiKaldeSammud holds. The fixed
			// -25 tilt is applied either way.
			if (BHEngine.autod[iAuto].bGetAvariiKaldeSammud()) {
				BHEngine.autod[iAuto].doAvariiKaldeSammud();			
				gl.glRotatef(BHEngine.autod[iAuto].fAvariiNurkKalleEtteTaha, 1, 0, 0);
			}
			gl.glRotatef(-25f, 1, 0, 0);

			BHEngine.autoesiosa[iGaraaz].draw(gl);
			gl.glPopMatrix();
		}
		else
		{
			BHEngine.autogr[BHEngine.autod[iAuto].getAutoID()].draw(gl);
		}

		if (BHEngine.autod[iAuto].bEsituledSees) {
			// The lights are drawn without fog. doFog turns fog back on only when its own
			// conditions hold, so fog stays off otherwise.
			doDisableFog(gl);
			// getAutoID must be at least 1 here, because the light arrays are indexed from ID 1.
			// Unlike the brake lights below, an out-of-range index is not caught.
			BHEngine.esituled[BHEngine.autod[iAuto].getAutoID() - 1].draw(gl);
			doFog(gl);
		}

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


	private void doFog(GL10 gl) {
		if (BHEngine.dzUdu[BHEngine.iObjektiOsuti]
				|| (BHEngine.iSammeTehaUdusus > 0)
				|| (BHEngine.TEST == BHEngine.TESTFOG)
				) {
			float[] fogColor = new float[] { 0.5f, 0.5f, 0.5f, 1.0f };
			gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);
			gl.glFogf(GL10.GL_FOG_START, 5f);
			gl.glFogf(GL10.GL_FOG_END, 20f);
			// With GL_EXP2 only the density is used; start and end apply to linear fog.
			gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_EXP2);
			if (BHEngine.TEST == BHEngine.TESTFOG)
				gl.glFogf(GL10.GL_FOG_DENSITY, BHEngine.dzUdususMax);
			else  gl.glFogf(GL10.GL_FOG_DENSITY, BHEngine.fUdususAjutine);
			gl.glEnable(GL10.GL_FOG);

		}
	}

	private void drawAmmoKast(GL10 gl, float xx, float yy, float zz) {
		gl.glPushMatrix();
		gl.glTranslatef(xx, yy, zz);
		gl.glRotatef(30f, 0, 1, 0);
		float fSuurendisisse=0.25f; 
		gl.glScalef(fSuurendisisse, fSuurendisisse, fSuurendisisse);
		BHEngine.ammokast.draw(gl);    
		gl.glPopMatrix();
	}
	private void drawArstipakike(GL10 gl, float xx, float yy, float zz) {
		gl.glPushMatrix();
		gl.glTranslatef(xx, yy, zz);
		gl.glRotatef(30f, 0, 1, 0);
		float fSuurendisisse=0.25f; 
		gl.glScalef(fSuurendisisse, fSuurendisisse, fSuurendisisse);
		BHEngine.arstipakike.draw(gl);    
		gl.glPopMatrix();
	}

}
