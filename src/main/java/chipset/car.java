/*
 * Models one computer-driven car on a multi-lane road: lateral position x, distance z, speed
 * fkiirus, current lane Suund and spawn lane iSuundOrigin, with lanes 0..3 placed at the x values
 * in autodeX. The caller steps it each frame through do_Soidab, which moves z against the player's
 * speed and then advances whichever timed manoeuvres are armed. The set* methods for lane change,
 * braking, acceleration and straight driving only load a step counter and a coefficient; the
 * matching do* methods spend one step per call. Lane choices read the bRidaVabaz1..3 occupancy
 * flags, and restart needs setMaxAutoTyype to have set a positive type count first.
 */
package chipset;

import java.util.Random;

public class car {

	private boolean bAvariVasakNurkSodi;
	private boolean bAvariiParemNurkSodi;

	public int iAvariiNurkKalleEtteTaha; // kalle auto nurkadel
	public float x, y, z;
	protected float x1, x2, z1, z2;
	/**
	 * Added to fKiirendusKoef by doKiirendab while the speed is below 0.06, so slow cars pick up
	 * speed faster than the per-type factor alone gives.
	 */
	private float fLisakiirendus = 0.0012f;
	
/**
 * Left and right signals exclude each other through their setters; hazards make both sides blink.
 */
private boolean bOhukadSees, bParemSuundSees,bVasakSuundSees;

/**
 * iKylgporkeSamme counts the remaining side-impact drift steps; iSammeTehaAvariiNurgal counts the
 * remaining tilt-decay steps.
 */
private int iCrashiaID, iKylgporkeSamme, iSammeTehaAvariiNurgal;

private int iSammeTehaAvariiNurgalMax;
 private String sInfo;

private float fkylgporgeXSamm;
public int HELI_RIDA = 0;

public boolean bCrashedBetooni = false,bReaVahetusSees = false;

/**
 * Crash angles written by setAvariiNurgad and clamped there to ±15 (turn), -48 (forward tilt) and
 * ±23 (side tilt).
 */
public float 	fAvariiNurkXkalleettetaha=0.0f,
				fAvariiNurkYvasakuleparemale=0.0f,
				fAvariiNurkZkallevasakparem=0.0f; 
/**
 * Side-collision count; bGetKlaasPuruks reports true once it passes 3.
 */
public int  	iKylgKokkuporkeid=0 ;

	public boolean bLiiklusParempoolne = true;

	private int iYTlemisiMax=10,iKiirendusSammeTeha=0, iPidurSammeTeha=0,
			 iReaVahetusSammeMax=10, iReaVahetusSammeTeha=0, iKiirendusSammeTehaMax=0, iReavahetus=0,
			iMaxAutoTyype=0, iReaVahetusNurgaSamme=10,iReaVahetusSammeNurgajaoks=0,
			iPidurdabStatud=0, iSuundOrigin=0,iSammeTehaOtse=0;
public int ID=0;
	private float fPidurkoef=1.0f, AutodeZPikivaheMin=4.0f, fKiirendusKoef=1.0f, fXSamm=0.0f;
	/**
	 * Ten slots of sound ID and start time that Ytle uses to stop the same sound from restarting
	 * while it still plays.
	 */
	private HeliBuffer[] ytlemised;
	/**
	 * Window in milliseconds for a sound slot; Ytle(id, length) overwrites it, and the new value
	 * stays in force for later calls.
	 */
	private long lHeliKestus = 2000, lHeliKestusDefault = 2000;

	/**
	 * Gains that doKorrigeeriSuunad applies in two-lane and four-lane mode.
	 */
	private float pVoimendi2R=5.0f,pVoimendi4R=3.0f; // voimendused rajal
	
	private boolean bcloseup = false, bMoodaSoitja = false; // et kas on mööda
															// soitja
	
	private boolean b2Realiseks=false; // et kas 2realine tee või ei

	public boolean bKiirendusSees = false;
	public boolean bOtse = false;

	public boolean bVisible=false; // et kas autit nägema peab kohe
	/**
	 * Spawn-distance limits read by getStartZ and getStartZ_orig; AutodeJuhuZKordaja is cast to
	 * int as a Random bound, so random offsets are 0 or 1.
	 */
	private float AutodeMinZ=50.0f,AutodeJuhuZKordaja=2.0f,AutoZOrigin=3.0f,
			 AutodeZMaximum=80.0f,
			 AutodeZMaxParemMaha=200.0f,fMyMinKiirus = 0.010f;
	public float AutodeVisibilityKaugus=50.0f;
	
	public int autoTyyp = 1; // indeks tyybiNimi-s
	private int iMoodaSoidetavaID = -1, iVilkujaSammeMax=4,
			iVilkujaSammeTehaPooled=2,iVilkujaSammeTeha=0;

	private boolean bVajaMoodaSoitjat=false, bPunaneAutoTagant=false;

	private float fMoodaSoidetavaKiirus = 0.0f,

			fPidurduskoefNork = 0.998f, fPidurduskoefTugev = 0.987f,
			fMyMaxKiirus = 0.0f,
			fNurkPoordeSamm=0.0f;
	public boolean bKiirendab = false, bPidurdab = false,bOhtlik=false;
	
	/**
	 * Per-type tables indexed by autoTyyp, which restart holds below iMaxAutoTyype.
	 */
	private float[] AutodeMaxKiirused = { 1.4f, 0.11f, 0.09f, 0.13f, 0.135f,
			0.09f, 0.09f, 0.100f },

	AutodeKiirendused = { 1.02f, 1.001f, 1.0008f, 1.0012f, 1.0014f, 1.005f,
			1.023f, 1.013f };

	private String[] tyybiNimi = { "kollane", "sinine", "tnt", "kirsipunane",
			"punane", "ei tea", "ei tea" };

	/**
	 * AutodeMassid is indexed by autoID; the ...Ridadel tables are indexed by lane (Suund).
	 */
	private float[] AutodeMassid = { 1.0f, 1.5f, 3.0f, 1.2f, 1.2f, 1.2f },

	AutoKiirusKoefitsendidRidadel = { 0.85f, 0.95f, 0.95f, 0.85f, 0.8f, 0.9f },
			AutoMoodasoiduKiirenduskoef = { 1.0f, 1.0025f, 1.0020f, 1.0030f,
					1.0015f, 1.0015f, 1.0015f },

					AutoMinimumKiirusedRidadel = { 0.06f, 0.09f, 0.09f, 0.06f },
					AutoMaxKiirusedRidadel = { 0.09f, 0.14f, 0.14f, 0.09f };

	/**
	 * Starts visible in lane 0 and fills every sound slot with ID 0, which getVabaHeliBuffer
	 * treats as free.
	 */
	public car(float VisibilityKaugus) {
		bVisible = true;
		bcloseup = false;
		Suund = 0;
		iKylgKokkuporkeid=0;
		bMoodaSoitja=false;
		AutodeVisibilityKaugus =VisibilityKaugus;
		ytlemised = new HeliBuffer[iYTlemisiMax];
		for (int i = 0; i < iYTlemisiMax; i++) {
			ytlemised[i] = new HeliBuffer();
		}
	}

	/**
	 * The integer gains are widened to float before doKorrigeeriSuunad uses them.
	 */
	public void doSetVoimendi(int iVoimendi2R, int iVoimendi4R){
	  pVoimendi2R=iVoimendi2R;
	  pVoimendi4R=iVoimendi4R;
	  
	}
	public void doSuunakaRelee() {
 		// Meant to be called once per frame: the counter runs 4, 3, 2, 1, 0, then wraps back to 4,
 		// so one blink cycle lasts five calls.
 		iVilkujaSammeTeha--;
		if (iVilkujaSammeTeha < 0)
			iVilkujaSammeTeha = iVilkujaSammeMax;
	}

	public void setXAared(float xMiinus, float xPluss) {
		xAarMiinus = xMiinus;
		xAarPluss = xPluss;
	}
	public void setSuundVasak(boolean b) {
		bVasakSuundSees = b;
		if (b)
			bParemSuundSees = false;

	}
	public void setSuundParem(boolean b) {
		bParemSuundSees = b;
		if (b)
			bVasakSuundSees = false;
	}
	public void setOhukadPeale(boolean b) {
		bOhukadSees = b;
	}
	public boolean bGetKasSuunakatesVool() {
		// True while the counter is 3 or 4, so the lamps are lit for two of every five relay
		// calls.
		return iVilkujaSammeTeha > iVilkujaSammeTehaPooled;
	}
	public  boolean bVasakVilgub(){
		return bGetKasSuunakatesVool() && (bVasakSuundSees || bOhukadSees);
		
	}
	public  boolean bParemVilgub(){
		return bGetKasSuunakatesVool() && (bParemSuundSees || bOhukadSees);
		
	}
	public boolean  bGetKlaasPuruks(){
		// Becomes true on the fourth side collision.
		return iKylgKokkuporkeid>3;
	}
	public void doKylgKokkuporgeLiida(){
		iKylgKokkuporkeid++;
	}
	

	public void doCorrectSuund() {
		// Only in two-lane mode, and only when no lane change is running: a car left in lane 0
		// that matches neither its estimated lane nor its origin is sent back to its origin lane.
		if (b2Realiseks) {
			if (Suund != getRidaArvatavMinuRida() && !bReaVahetusSees
					&& Suund != getSuundOrigin()) {
				if (Suund == 0){
				  Suund = getSuundOrigin();
				}
			}
		} 
	}
	public String toString() {
		return getTyypnimi() + " Snd:" + Integer.toString(Suund) +
		" origS:" + Integer.toString(iSuundOrigin)+"trgS:"+Integer.toString(iTargetSuund)+" arvSnd:" + getRidaArvatavMinuRida()
			 + " z:" + Float.toString(get_Z()) + " x:" + Float.toString(get_X())
			+ " kiirus:" + Float.toString(get_Kiirus()) + " xSamm:"
				+ Float.toString(fXSamm) + " kiirendus:"
				+ Boolean.toString(bKiirendab) + " rv:"+bReaVahetusSees+" b2r:"+b2Realiseks;
	}

	public boolean bgetKasParemPool() {
		boolean bRet;
		// Origin lanes 0 and 1 count as the right-hand side; lanes 2 and 3 do not.
		if (iSuundOrigin < 2) {
			bRet = true;
		} else {
			bRet = false;
		}
		return bRet;
	}

	public void doResetReadVaba() {
		// Marks every lane free in all three z zones.
		for (int i = 0; i < bRidaVabaz1.length; i++) {
			bRidaVabaz1[i] = true;
			bRidaVabaz2[i] = true;
			bRidaVabaz3[i] = true;
		}
	}

	public int getSuundOrigin() {
		return iSuundOrigin;

	}

	public void doVajaMoodaSoitjat(boolean b) {
		bVajaMoodaSoitjat = b;
	}
	public int getRidaArvatavMinuRida(){
	  // Estimates the lane from the current x, using the current lateral step to lean toward the
	  // lane the car is moving into.
	  return getRidaArvatav(x,fXSamm);	
	}
	public void doActivateKylgPorge(float xSamm, int iSamme){
		// Arms a side drift: doKylgPorgeDoArvutus then moves x by the step for iSamme calls.
		fkylgporgeXSamm=xSamm;
		iKylgporkeSamme=iSamme;
	}	
	public void doKylgPorgeDoArvutus(){
		if (iKylgporkeSamme>0){
			iKylgporkeSamme--;
			// The step shrinks by 5% each call, e.g. 0.1, 0.095, 0.09025, so the drift eases off
			// instead of stopping sharply.
			x+=fkylgporgeXSamm;
			fkylgporgeXSamm*=0.95f;
		}
	}
	public boolean bgetKasKylgPorge() {
		return iKylgporkeSamme > 0;
	}

	public float getfKylgPorkeSamm() {
		return fkylgporgeXSamm;
	}
	public int getRidaArvatav(float fx, float fXSamm)  {
		// Later blocks override earlier ones where the ranges overlap, e.g. x = 0.805 ends as lane
		// 2. x exactly 0.0 matches no block and yields 0.
		int iRida = 0;
		if (fx > 0.800f) {
			iRida = 3;
			if (fx < 1.0f) {
				// Hysteresis: a step below -0.014 means the car is moving left fast, so it already
				// counts as the next lane down. For example, x = 0.9 with step -0.02 gives lane 2
				// instead of 3.
				if (fXSamm < -0.014f) {
					iRida = 2;
				}
			}
		}
		if (fx < 0.81f && fx > 0.0f) {
			iRida = 2;
			if (fx < 0.4f) {
				if (fXSamm < -0.014f) {
					iRida = 1;
				}
			}
			if (fx > 0.6f) {
				// x = 0.7 with step 0.02 gives lane 3; with step 0 it stays lane 2.
				if (fXSamm > 0.014f) {
					iRida = 3;
				}
			}

		}
		if (fx < 0.0f && fx > -0.9f) {
			iRida = 1;
			if (fx > -0.2f) {
				// Near the centre line a car not moving left fast counts as lane 2, e.g. x = -0.1,
				// step 0 gives 2.
				if (fXSamm > -0.014f) {
					iRida = 2;
				}
			}
			if (fx < -0.7f) {
				if (fXSamm < -0.014f) {
					iRida = 0;
				}
			}
		}
		if (fx < -0.89f) {
			iRida = 0;
			if (fx > -0.1f) {
				if (fXSamm > -0.014f) {
					iRida = 1;
				}
			}
		}
		return iRida;

	}

	public void setMoodaSoitja(boolean b) {
		bMoodaSoitja = b;
	}

	public boolean getMoodaSoitja() {
		return bMoodaSoitja;
	}

	public void setKiirusKoef(float fkiirusk) {
		fKiirusKoef = fkiirusk;
	}

	public void setCloseUp(boolean b) {
		bcloseup = b;
	}
	public void setZ(float zz){
	  z=zz;	
	}

	public boolean bKasLaubakaCrashKohe() {
		// Only lanes 2 and 3 are checked: the result is true when the nearest or second zone of
		// the estimated lane is occupied.
		boolean bRet = false;
		int iRidaArvatav = getRidaArvatavMinuRida();
		if (iRidaArvatav > 1) {
			if (!bRidaVabaz1[iRidaArvatav] || !bRidaVabaz2[iRidaArvatav]) {
				bRet = true;
			}
		}
		return bRet;
	}

	/**
	 * Autod muutuvad kahe realiseks
	 */
	public void set2Realiseks(boolean b) {
		// Copies the chosen lane table into autodeX, which getStartX and setReaVahetus read, so
		// cars spawned or redirected later use the new lane positions.
		b2Realiseks = b;
		for (int i = 0; i < autodeX.length; i++) {
			if (b) {
				autodeX[i] = autodeX2realine[i];
			}else {
				autodeX[i] = autodeX4realine[i];
			}
		}
	}

	public boolean getCloseUp() {
		return bcloseup;
	}
	public void setVasakpoolneLiiklus(boolean bv){
	  // Only a true argument acts: the oncoming lanes become 0 and 1 instead of 3 and 2. False
	  // leaves the current setting unchanged.
	  if (bv){
	    bLiiklusParempoolne=false;
	    iAutodeSuund1Rida=0; 
	    iAutodeSuund2Rida=1;   
	    
	  }
	  
	}
	
	public void setAvariiNurgad(float xOtsasoitja,float kiirusOtsaSoitjal, float temaMass,int otsasoitjaSuund)
		{
	  float dx=0.0f,dk=0.0f;
	  // Worked example: other x = 0.5, own x = 0, so dx = 0.04. With other direction < 2, speed
	  // 0.1, mass 1 and own speed 0.05, dk = |0.3 - 0.05| = 0.25. Then turn = 22, clamped to 15;
	  // forward tilt = -25; side tilt = 12.
	  dx=(xOtsasoitja-x)*0.08f;
	  if (otsasoitjaSuund<2){
		  dk=(Math.abs((3.0f*kiirusOtsaSoitjal*temaMass)-fkiirus));
	  }else{
		  dk=(Math.abs((2.0f*kiirusOtsaSoitjal*temaMass)+fkiirus));
	  }
	  // Very heavy colliders (mass above 10) multiply the impact measure by ten, so their angles
	  // usually hit the clamps.
	  if (temaMass>10.0f){
		  dk*=10.0f;
	  }
	  fAvariiNurkYvasakuleparemale=dk*dx*2200.0f;
	  fAvariiNurkXkalleettetaha=-100.0f*dk;
	  //+/-23f
	  fAvariiNurkZkallevasakparem=dk*dx*1200.0f;
	  if (fAvariiNurkZkallevasakparem>0.0f && fAvariiNurkZkallevasakparem>23.0f){ fAvariiNurkZkallevasakparem=23.0f;}
	  if (fAvariiNurkZkallevasakparem<0.0f && fAvariiNurkZkallevasakparem<-23.0f){ fAvariiNurkZkallevasakparem=-23.0f;}
	  if (fAvariiNurkXkalleettetaha<0.0f && fAvariiNurkXkalleettetaha<-48.0f){System.out.println("kalle oli"+fAvariiNurkXkalleettetaha); fAvariiNurkXkalleettetaha=-48.0f;}
	  if (fAvariiNurkYvasakuleparemale>0.0f  && fAvariiNurkYvasakuleparemale>15.0f){ fAvariiNurkYvasakuleparemale=15.0f;}
	  if (fAvariiNurkYvasakuleparemale<0.0f  && fAvariiNurkYvasakuleparemale<-15.0f){ fAvariiNurkYvasakuleparemale=-15.0f;}
	  
	 System.out.println("dk="+dk);
	 System.out.println("Otsasoitja suund:"+otsasoitjaSuund+" xOtsasoitja="+xOtsasoitja+" x="+x+" kiirusOtsasotj:"+kiirusOtsaSoitjal);
	  System.out.println("Otsasoitja mass:"+temaMass+" fkiirus="+fkiirus);
	  System.out.println("fAvariiNurkZkallevasakparem vasakparem kalle peab olema 23f on :"+fAvariiNurkZkallevasakparem);
	  System.out.println("fAvariiNurkXkalleettetaha ettetaha kalle: peab olema -48f on :"+fAvariiNurkXkalleettetaha);
	  System.out.println("fAvariiNurkYvasakuleparemale poorde nurk : peab olema 15f on : "+ fAvariiNurkYvasakuleparemale);
	  
	}
	public void setEsituledSisse(boolean b) {
		// Both flags start equal; doVilgutaEsitulesid then toggles only bEsituledSees.
		bTuledPolevad = b;
		bEsituledSees = b;
	}

	public String getTyypnimi() {
		return tyybiNimi[autoTyyp];
	}

	public void doVilgutaEsitulesid() {
		// The counter starts at 0, so the first call toggles; after that the lamps toggle on every
		// third call.
		iClockTuliSeesSamme--;
		if (iClockTuliSeesSamme < 0) {
			iClockTuliSeesSamme = iClockTuliSeesMax;
			bEsituledSees = !bEsituledSees;
		}
	}

	public boolean bKasVastuAart() {

		// True when x lies outside the road edges set by setXAared or doSetXAar.
		return x < xAarMiinus || x > xAarPluss;
	}

	/**
	 * iAvariiNurkKalleEtteTaha is an int, so each step truncates: 10, 9, 8, 7, 6, 5, 4, 3, 2, 1,
	 * 0.
	 */
	public void doAvariiKaldeSammud(){
		// Runs only while its countdown is positive; doSetAvariiKalleEtteTaha sets tilt and
		// countdown together.
		if (iSammeTehaAvariiNurgal>0){
		iSammeTehaAvariiNurgal--;
		try{
		    iAvariiNurkKalleEtteTaha*=0.97f;
		}catch(Exception e){}
		}
	}
	public void doSetAvariiKalleEtteTaha(){
		// Both corner flags are set only when neither was set before.
		iAvariiNurkKalleEtteTaha=10;
		iSammeTehaAvariiNurgal=iSammeTehaAvariiNurgalMax;
		if (!bAvariiParemNurkSodi && !bAvariVasakNurkSodi){
		  bAvariiParemNurkSodi=true;
		  bAvariVasakNurkSodi=true;  
		}
	
	}
	public boolean bGetAvariiKaldeSammud(){
		return iSammeTehaAvariiNurgal>0;
	}

	public void doKorrigeeriKylgPorge() {
		// A car past an edge is put back at 90% of that edge (e.g. edge 1.6 gives x = 1.44), and
		// its lateral step is reversed and damped by 0.8. Past the left edge with speed at or
		// below zero, x stays put and the car is only marked crashed.
		if (x > xAarPluss || x < xAarMiinus) {
			if (x > xAarPluss) {
				if (fkiirus > 0.0f) {
					x = xAarPluss * 0.9f;
				} else {
					x = xAarPluss * 0.9f;
					setCrashed(true);
				}
			}
			if (x < xAarMiinus) {
				if (fkiirus > 0.0f) {
					x = xAarMiinus * 0.9f;
				} else {
					setCrashed(true);
				}
			}
			setXSamm(-getXSamm() * 0.8f);
			setiCrashiaID(0);
	
		}
		// Reversal of the turn step and cancelling of any lane change happen even when x was
		// inside the edges.
		fNurkPoordeSamm=-fNurkPoordeSamm*0.8f;
		if (bReaVahetusSees){bReaVahetusSees=false;}
		// Crashed if one more lateral step in either direction would cross an edge.
		if (x + fXSamm > xAarPluss || x - fXSamm < xAarMiinus) {
			bCrashed = true;
		}
	}

	public void setiCrashiaID(int iCrashia) {
		iCrashiaID = iCrashia;
	}

	public void doPidurdab() {
		// Speed is multiplied by the coefficient once per step, e.g. strong 0.987 over 10 steps
		// leaves about 0.877 of the speed. When the steps run out, braking clears and the
		// coefficient resets to 1.
		if (iPidurSammeTeha > 0 ) {
			iPidurSammeTeha--;
			fkiirus *= fPidurkoef;
		} else{
			bPidurdab = false;
			fPidurkoef = 1.0f;
		}

		
	}

	public void doOtseSoit() {
		// While bOtse holds, setReaVahetus refuses to start a lane change.
		if (iSammeTehaOtse > 0 ) {
			iSammeTehaOtse--;
		} else {
			bOtse = false;
		}
		
	}

	public void setSoidaOtse(int iSamme) {
		// Ignored while straight driving or a lane change is already active, so an existing
		// countdown is not extended.
		if (!bOtse && !bReaVahetusSees){
  	        bOtse = true;
  	        iSammeTehaOtse=iSamme;
		}      
         if(bMoodaSoitja){System.out.println("M42 mööda sõitjale car.SetsoidaOtse "+iSamme);}
	}
	public void setSoidaOtseValja() {
		
		  	iSammeTehaOtse=0;
			bOtse=false;
	}

	public void doKiirendab() {
		// Each step first adds 0.005 to speeds below 0.02, then multiplies. For type 1 (1.001) at
		// speed 0.01: 0.015 × 1.0022 ≈ 0.015033.
		if (iKiirendusSammeTeha > 0) {
			iKiirendusSammeTeha--;
			bKiirendab = true;
			bKiirendusSees = true;
			if (fkiirus<0.02f) fkiirus+=0.005f;
			if (fkiirus < 0.06) {
				fkiirus *= fKiirendusKoef + fLisakiirendus;
			} else {
				fkiirus *= fKiirendusKoef;
			}
		} else {
			bKiirendab = false;
			bKiirendusSees = false;
			// Resetting the coefficient to 1 lets setKiirendamine detect a finished run and reload
			// the per-type factor.
			fKiirendusKoef = 1.0f;
		}
	}

	public void setPidurdamine(int iSamme, boolean bTugev) {
		// A request while braking is ignored, so a strong brake cannot replace a weak one already
		// running.
		if (!bPidurdab) {
			if (bTugev) {
				fPidurkoef = fPidurduskoefTugev;
			} else {
				fPidurkoef = fPidurduskoefNork;
			}
			bPidurdab = true;
			iPidurSammeTeha = iSamme ;
		}
	}

	public void setKiirendamine(int iSamme) {
      // A slow own-direction car right beside the player (z < 1, x < -0.4, below 20% of its max)
      // has its braking cancelled before acceleration is armed.
      if (z<1.0f && Suund<2 && !bVastasSuunas){
        if (bPidurdab && x<-0.4f && fkiirus<0.2f*fMyMaxKiirus){
        	bPidurdab=false;  
        }  
      }
		if (!bKiirendab) {
			fKiirendusKoef = AutodeKiirendused[autoTyyp];
			bKiirendab = true;
			iKiirendusSammeTeha = iSamme;
		} else {
			if (fKiirendusKoef == 1.0f) {
				fKiirendusKoef = AutodeKiirendused[autoTyyp];
			}
		}
	}

	public void setMaxAutoTyype(int iMax) {
		iMaxAutoTyype = iMax;
	}

	public float getXSamm() {
		return fXSamm;
	}

	public boolean bKasOmaSuund(int iiSuund) {
		// True when the given lane is one of the oncoming lanes (3 and 2, or 0 and 1 with
		// left-hand traffic).
		return iiSuund == iAutodeSuund1Rida || iiSuund == iAutodeSuund2Rida;
	}

	public float GetEesoitevZ() {
		float zz;
		// The gap is subtracted except for oncoming cars in lanes 0 or 1, where it is added.
		if (!bVastasSuunas) {
			zz = z - AutodeZPikivaheMin;
		} else if (Suund < 2) {
			zz = z + AutodeZPikivaheMin;
		} else {
			zz = z - AutodeZPikivaheMin;
		}
		return zz;
	}

	public float getEesoitevX() {
		return x;
	}

	public boolean do_Soidab(float fMinuAutoKiirus) {
		boolean bRet = true;
		// Own-direction cars move by their speed relative to the player: speed 0.1 against player
		// 0.12 lowers z by 0.02. Oncoming cars close by the sum, 0.22.
		if (iSuundOrigin != iAutodeSuund1Rida && iSuundOrigin != iAutodeSuund2Rida) {
			z += fKiirusKoef * (fkiirus - fMinuAutoKiirus);
		} else {
			z -= fKiirusKoef * (fkiirus + fMinuAutoKiirus);
		}
		// A negative speed creeps back toward zero by 0.001 per frame.
		if (fkiirus < 0.0f) {
			fkiirus += 0.001f;
		}
		if (fXSamm == 0.0f) {
			iNurk = 0;
		}
		// Out of range: behind -20 (origin 2/3) or -25 (origin 0/1), beyond AutodeZMaximum for
		// origin 0/1, or origin -1. Then no timed manoeuvre advances this frame, though the lane
		// logic below still runs.
		if ((z < -20.0f && iSuundOrigin > 1) || (z < -25.0f && iSuundOrigin < 2)
				|| (z > AutodeZMaximum && iSuundOrigin < 2) || iSuundOrigin == -1) {
			bRet = false;
		} else {
			// With right-hand traffic, bOhtlik is true for an origin 0/1 car at x > 0 or an origin
			// 2/3 car at x < 0; left-hand traffic inverts it.
			if ((x > 0.0f && iSuundOrigin < 2) || (iSuundOrigin > 1 && x < 0.0f)) {
				bOhtlik = bLiiklusParempoolne;
			} else {
				bOhtlik = !bLiiklusParempoolne;
			}
			// Order matters: the lane change runs before acceleration and braking, so speed
			// changes it arms start this same frame.
			if (bReaVahetusSees) {
				doReavahetusVahetus();
			}
			if (bKiirendab) {
				doKiirendab();
			}
			if (bPidurdab) {
				doPidurdab();
			}
			if (bOtse) {
				doOtseSoit();
			}
		}
		if (!bReaVahetusSees && z > 5.0f && iSuundOrigin < 2 && getRidaArvatavMinuRida() > 1 && x > 0.0f) {
			if (z < 4.0f && !bKiirendusSees) {
				if (bKasLaubakaCrashKohe()) {
					if (bMoodaSoitja) {System.out.println("M42 Car.setReavahetus-1");}
					setReaVahetus(-1, getRidaArvatavMinuRida(), 1, fkiirus);
					setPidurdamine(5, true);
				} else {
					setKiirendamine(30);
				}
			} else if (bRidaVabaz1[1]) {
				if (bMoodaSoitja) {System.out.println("M42 Car.ssoidab-1setreavahetus 2-1");}
				setReaVahetus(-1, 2, 1, fMyMaxKiirus);
			} else {
				setKiirendamine(20);
				System.out.println("M36 rida polnd tal vaba:" + bRidaVabaz1[1]);
			}
		} else if (x > 0.0f && !bKiirendusSees && Suund == 1) {
			setKiirendamine(30);
		}
		return bRet;
	}

	public float getMass() {
		// Indexed by autoID, which restart and setAutoID keep in step with autoTyyp.
		return AutodeMassid[autoID];
	}

	public void setCrashed(boolean b) {
		// A crash also drops any overtaking role, pending or active.
		bCrashed = b;
		bMoodaSoitja = false;
		bVajaMoodaSoitjat = false;
	}

	public boolean isReaVahetus() {
		// Reads the step counter, not bReaVahetusSees, so it turns false as soon as the last step
		// is used.
		return iReaVahetusSammeTeha > 0;
	}

	public void doSetXAar(float fAarPluss, float fAarMiinus) {
		// Arguments are plus then minus, the reverse of setXAared.
		xAarPluss = fAarPluss;
		xAarMiinus = fAarMiinus;
	}

	public float getXAarMiinus() {
		return xAarMiinus;
	}

	public float getXAarPluss() {
		return xAarPluss;
	}

	private int iTargetSuund = 0; // ** Autorada jrk nr 0..3

	/**
	 * Lane centres in x for lanes 0..3; set2Realiseks overwrites this table from one of the two
	 * below.
	 */
	private float[] autodeX = { -1.4f, -0.58f, 0.58f, 1.35f, 0.0f },
			autodeX2realine = { -0.56f, -0.60f, 0.42f, -5.0f, 0.45f },
			autodeX4realine = { -1.4f, -0.58f, 0.58f, 1.35f, 0.0f };

	private float xAarMiinus = -1.6f, xAarPluss = 1.6f;

	private int iAutodeSuund1Rida = 3, iAutodeSuund2Rida = 2; // saab muuta

public boolean bVastasSuunas = false;

	public int iNurk=0; // nurk autol reavahetuse ajal

	/**
	 * Per-lane free flags (true = free) for three z zones.
	 */
	public boolean[] bRidaVabaz1 = new boolean[4], bRidaVabaz2 = new boolean[4],
	bRidaVabaz3 = new boolean[4];// kas iga rida on vaba

	protected float 		fkiirus=0;
	public float 			fKiirusLast=0f, 			fPoordedLast=0f;

	protected float 		fnurk = 0, voluume = 0;
	protected boolean 		bSuunakasLeft = false, 	bSuunakasRight = false;

	protected float 		dx = 0.3f, 		dz = 0.92f, 			dAx = 0.5f, 	dAz = 0.5f;
	protected int 			lastSuund=0;
	protected int 			health=100;
	protected int 			autoID = 1, Suund;

	protected boolean 		bKasLykkan = false;
	protected Random 		r = new Random();
	public boolean 			bCrashed = false;
	
	
	private float fEesSoitjaKiirus=0.0f;
	public boolean bTuledPolevad=false, bEsituledSees=false;
	private int iClockTuliSeesSamme=0,	iClockTuliSeesMax=2; 
	
	private float fKiirusKoef=1.0f;

	public void restart(float maxZ, float minuAutoKiirus, int iLastAutoType) {
		// Steps run in order: roles cleared, new type, lane snapped, speed, start z, x, direction,
		// then a new max speed.
		setMoodaSoitja(false);
		bKasLykkan = false;
		setCloseUp(false);
		bCrashed = false;
		autoTyyp = getNewAutoID(iLastAutoType);
		if (autoTyyp > iMaxAutoTyype - 1)
			autoTyyp = iMaxAutoTyype - 1;
		autoID = autoTyyp;
		// The increment comes before snapping, so in four-lane mode 0 becomes 1 and snaps back to
		// 0, while 1 becomes 2 and snaps to 3.
		if (Suund == lastSuund)
			Suund++;
		lastSuund = Suund;
		bReaVahetusSees = false;
		this.iReaVahetusSammeTeha = 0;
		if (b2Realiseks) {
			if (Suund > 1)
				Suund = 2;
			if (Suund < 2)
				Suund = 1;
		} else {
			if (Suund > 1)
				Suund = 3;
			if (Suund < 2)
				Suund = 0;
		}
		iSuundOrigin = Suund;

		if (minuAutoKiirus == 0.0f) {
			// fMyMaxKiirus here is still the previous spawn's value; it is replaced further down.
			// Example: lane 0, type 1, player speed 0.1 gives 0.85 × 0.80 × 0.1 = 0.068.
			fkiirus = AutoKiirusKoefitsendidRidadel[Suund]
			                                        * AutodeTyybiKiirusKoefitsendid[autoTyyp] * fMyMaxKiirus;
		} else {
			fkiirus = AutoKiirusKoefitsendidRidadel[Suund]
			                                        * minuAutoKiirus * AutodeTyybiKiirusKoefitsendid[autoTyyp];
		}
		if (fkiirus > 0.2) {
		}
		// At player speeds strictly between 0.06 and 0.13, a car in lanes 0/1 spawns just behind
		// (z between -7 and -4) at 80% of its type max. It does so on a coin flip, or whenever an
		// overtaker was requested.
		if (minuAutoKiirus < 0.130f && minuAutoKiirus > 0.06f && Suund < 2) {
			if (r.nextFloat() > 0.5f || bVajaMoodaSoitjat) {
				z = -7 + (r.nextFloat() * 3.0f);
				fkiirus = AutodeMaxKiirused[autoTyyp] * 0.8f;
				if (bVajaMoodaSoitjat) {
					setMoodaSoitja(true);
					bVajaMoodaSoitjat = false;
				}
			} else {
				z = getStartZ(maxZ);
			}
		} else {
			z = getStartZ(maxZ);
		}
		if (Suund < 2) {
			System.out.println("M32 parem uus:" + getTyypnimi() + " z:"
					+ get_Z());
		}
		x = getStartX();
		sInfo = "startx:" + Float.toString(x);
		if (Suund == iAutodeSuund1Rida || Suund == iAutodeSuund2Rida) {
			bVastasSuunas = true;
		} else {
			bVastasSuunas = false;
		}
		fMyMaxKiirus = AutodeMaxKiirused[autoTyyp];
		// Each spawn gets its own max: type max plus up to 0.08 at random.
		fMyMaxKiirus += r.nextFloat() * 0.08f;
		// The floor is applied last, after every speed branch.
		if (fkiirus < fMyMinKiirus) {
			fkiirus = fMyMinKiirus;
		}
		bKasLykkan = false;
	}

	public float getMaxKiirus() {
		return fMyMaxKiirus;
	}

	public float getVolume() {
		return voluume;
	}

	private class HeliBuffer {
		/**
		 * HeliRidaID 0 marks the slot as free.
		 */
		public int HeliRidaID;
		public long TimeStarted;
	}

	public boolean getKasHeliSees() {
		return HELI_RIDA != 0;
	}

	public int getNewAutoID(int iLastAutoTyyp) {
		// Random.nextInt throws for a non-positive bound, so iMaxAutoTyype must be set first. Type
		// 0 is lifted to 1, and a repeat of the last type is bumped by one (last 3, draw 3 gives
		// 4), wrapping to 1 above iMaxAutoTyype.
		int iRet = r.nextInt(iMaxAutoTyype);
		if (iRet == 0)
			iRet = 1;
		if (iRet > iMaxAutoTyype - 1)
			iRet = iMaxAutoTyype - 1;
		if (iRet == iLastAutoTyyp) {
			iRet = iRet + 1;
			if (iRet > iMaxAutoTyype)
				iRet = 1;
		}
		return iRet;

	}

	public void setHealth(int ih) {
		health = ih;
	}

	public int getAutoID() {
		return autoID;
	}

	public void setSuund(int iSuund) {

		Suund = iSuund;
		// Prints a diagnostic when a car from lanes 0/1 is put into lane 3.
		if (Suund == 3 && iSuundOrigin < 2) {
			System.out.println("M28 " + tyybiNimi + " imelik");
		}
	}

	public int getSuund() {
		return Suund;
	}

	/**
	 *  suund kuhu reavahetus toimub
	 */
	public int getTargetSuund() {
		// Holds -1 after a lane change that switched lanes has finished.
		return iTargetSuund;
	}

	public int getHealth() {
		return health;
	}

	public void setX(float xx) {
		x = xx;
	}

	public boolean getKasLykkanKedagi() {
		return bKasLykkan;
	}

	public void setDZ(float ddz) {
		dz = ddz;
	}

	public void setKasLykkan(boolean b) {
		bKasLykkan = b;
	}

	public void setDX(float ddx) {
		dx = ddx;
	}

	public void setAutoID(int id) {
		// Only the upper bound is clamped.
		if (id > iMaxAutoTyype - 1)
			autoID = iMaxAutoTyype - 1;
		else
			autoID = id;
	}

	public void set_ReduceKiirusBy(float fMultiplier) {
		float f = fkiirus * fMultiplier;
		// For a multiplier above 1, the new speed is kept only while it stays below fMyMaxKiirus,
		// so repeated calls stop short of the cap.
		if (fMultiplier > 1.0f) {
			if (f < fMyMaxKiirus) {
				fkiirus = f;
			}
		} else {
			if (f < fMyMinKiirus) {
				fkiirus = f;
			}
		}
	}

	public void set_Kiirus(float f) {
		fkiirus = f;
	}

	public float get_Kiirus() {
		return fkiirus;
	}

	public float get_X() {
		return x;
	}

	public float get_Z() {
		return z;
	}

	public boolean Ytle(int iHeliID, long lHeliPikkus) {
		// The duration persists for later one-argument calls.
		lHeliKestus = lHeliPikkus;
		return Ytle(iHeliID);
	}

	/**
	 * Returns true only when this ID is not playing within the window and a free slot exists.
	 * Expired slots (e.g. started 2500 ms ago with a 2000 ms window) are cleared first. Math.abs
	 * makes a clock that jumps backwards count the same way.
	 */
	public boolean Ytle(int iHeliID) {
		boolean bRet = false;

		long aegPraegu = System.currentTimeMillis();
		if (!isThisHeliRunning(iHeliID)) {
			// kontrollin ja kustutan vanad heli välja
			for (int i = 0; i < iYTlemisiMax; i++) {
				if (Math.abs(aegPraegu - ytlemised[i].TimeStarted) > lHeliKestus) {
					ytlemised[i].HeliRidaID = 0;
					ytlemised[i].TimeStarted = 0;
				}
			}
			// Leida siis vaba koht !
			int iVabaRida = getVabaHeliBuffer();
			if (iVabaRida != -1) {
				bRet = true;
				ytlemised[iVabaRida].HeliRidaID = iHeliID;
				ytlemised[iVabaRida].TimeStarted = aegPraegu;

			}

			return bRet;
		} else {
			// juba n2in et heli mängib
			return bRet;
		}

	}

	private boolean isThisHeliRunning(int iHeli) {
		boolean bRet = false;
		long aegPraegu = System.currentTimeMillis();
		for (int i = 0; i < iYTlemisiMax; i++) {
			if (ytlemised[i].HeliRidaID == iHeli) {
				// Strict less-than: a slot exactly at the window length neither counts as running
				// nor gets expired.
				if (Math.abs(aegPraegu - ytlemised[i].TimeStarted) < lHeliKestus) {
					bRet = true;
				}
			}
		}
		return bRet;
	}

	private int getVabaHeliBuffer() {
		// Returns the first slot with ID 0, or -1 when all ten are busy.
		int iRet = -1; // vabal kohal
		for (int i = 0; i < iYTlemisiMax; i++) {
			if (ytlemised[i].HeliRidaID == 0) {
				iRet = i;
				break;
			}
		}
		return iRet;
	}

	public void setReaVahetus(int iSamme, int iRidaPraegu, int iRidaTarget,
			float eesSoitjaK) {
		int iSammeLisa=0;
		if (bReaVahetusSees){
			if (bMoodaSoitja)	         System.out.println ("M42 Car.SetReavahetus, mööda sõitjal oli juba RVteha:"+ iReaVahetusSammeTeha);	
		}
		
		if (iSamme == -1) {
			// Default length is 90 steps per lane crossed; an explicit 0 becomes 50.
			iSamme = Math.abs(iRidaPraegu - iRidaTarget) * 90;
		}
		if (iSamme == 0){
		  iSamme=50;
		}
		if(bMoodaSoitja) {System.out.println("M42 setReavahetusMS ridaPraegu:"+iRidaPraegu +"Rtarget:"+iRidaTarget +" samme:"+iSamme);}
		if (iRidaTarget == 0 && iSuundOrigin > 1) {
			System.out.println("M36 auto:samme:"+iSamme+" n:"+getTyypnimi()+" saadetakse siia 0 ritta" );
		}
		int iTargetR = iRidaTarget;
		if (iTargetR == -1)
			iTargetR = this.iSuundOrigin;

		// In two-lane mode, targets above 2 are capped at 2.
		if (iTargetR > 2) {
			if (b2Realiseks){
				iTargetR = 2;
			}
		}
		// Starts only if the car is not crashed, not already changing lanes and not driving
		// straight. Faster cars get extra steps: lane 2 to 1 at speed 0.1 takes 90 + 120 = 210
		// steps. With four lanes from x = 0.58, the step is -1.16 / 210 ≈ -0.0055.
		if (bCrashed == false && bReaVahetusSees==false && !bOtse) {
			if (fkiirus>0.03f){iSammeLisa=(int)(fkiirus*1200);}
			
			iReaVahetusSammeTeha = iSamme+iSammeLisa;
			iReaVahetusSammeMax = iSamme+iSammeLisa;
			// A quarter of the steps (52 of 210) is used to ramp the steer angle up, and another
			// quarter to ramp it down.
			iReaVahetusSammeNurgajaoks = iReaVahetusSammeTeha/4;
			bReaVahetusSees = true;
			fEesSoitjaKiirus=eesSoitjaK;
			fXSamm = (autodeX[iTargetR] - x) / this.iReaVahetusSammeTeha;
			iTargetSuund = iTargetR;
			lastSuund = Suund;
			// A slower car in front triggers 10 braking steps: strong below 70% of own speed, weak
			// below 90%.
			if (fEesSoitjaKiirus < 0.700 * fkiirus) {
				setPidurdamine(10, true);
			} else if (fEesSoitjaKiirus < 0.900 * fkiirus) {
				setPidurdamine(10, false);
			}

		}
		if (Suund < 0){
		System.out.println("M25 suund vigne !!!!");
		}
		if (bMoodaSoitja && ! bReaVahetusSees ){
	         System.out.println("M42 Car.SetRV seati:"+bReaVahetusSees+" bOtse:"+bOtse);
        }
	}

	public void setXSamm(float fx) {
		fXSamm = fx;
	}

	public int getNurkVert() {
		int iRet = 0;
		if (iNurk != 0) {
			// Integer division, so angles between -3 and 3 give 0.
			iRet = iNurk / 4;
		}
		return iRet;
	}

	public void doKiirendusPealeReavahetust() {
		// Uses iKiirendusSammeTeha, the same counter doKiirendab spends, so both draw from one
		// step budget.
		if (bKiirendusSees) {
			iKiirendusSammeTeha--;
			if (iKiirendusSammeTeha < 0) {
				bKiirendusSees = false;
				this.iKiirendusSammeTeha = 0;
			} else {
				if (fkiirus < fMyMaxKiirus) {
					set_ReduceKiirusBy(AutoMoodasoiduKiirenduskoef[autoTyyp]);
				}
			}
		}
	}

	public void doReavahetusVahetus() {
		if (bReaVahetusSees) {
			float fSammudeJaak=iReaVahetusSammeMax-iReaVahetusSammeNurgajaoks;
			// The angle is the lateral step × 800, truncated, e.g. -0.0055 gives -4. With 210
			// steps and a 52-step ramp, at 200 steps left it is scaled by 10/52 to 0; at 26 left,
			// by 0.5 to -2.
			iNurk = (int) (fXSamm * 800f);
			if (iReaVahetusSammeTeha>fSammudeJaak){
				iNurk =(int) (iNurk*((float)(iReaVahetusSammeMax-iReaVahetusSammeTeha)/(float)iReaVahetusSammeNurgajaoks));
			}
			if (iReaVahetusSammeTeha<iReaVahetusSammeNurgajaoks){
				iNurk =(int) (iNurk*((float)(iReaVahetusSammeTeha)/(float)iReaVahetusSammeNurgajaoks));
			}
			if (iReaVahetusSammeTeha > 0) {
				iReaVahetusSammeTeha--;
				x += fXSamm;

				// During the change the car brakes (60 weak steps) when faster than the car it
				// follows and ahead of the player; otherwise it accelerates toward its max.
				if (fkiirus > fEesSoitjaKiirus && !bPidurdab && z>1.0f) {
					setPidurdamine(60, false);
				} else if (fkiirus < fMyMaxKiirus && !bKiirendab) {
					setKiirendamine(60);

				}
			} else {
				bReaVahetusSees = false;
				if (bMoodaSoitja) System.out.println("M42 doReavahetus läks välja");
				// A move between lanes 1 and 2 keeps Suund unchanged and only accelerates; any
				// other move adopts the target lane and clears the target to -1.
				if (Suund == 1 && iTargetSuund == 2 || Suund == 2
						&& iTargetSuund == 1) {
					setKiirendamine(90);
				} else {
					if (this.iTargetSuund<0){System.out.println("M25 siin on probleem target"+iTargetSuund);}
					Suund = iTargetSuund;
					if (Suund == 3 && iSuundOrigin < 2) {
						System.out.println("M28 " + tyybiNimi + " imelik");
					}
					if (Suund > 1 && getRidaArvatavMinuRida() == 0) {
						System.out.println("M28 oi oi " + getTyypnimi()
								+ " real:" + getRidaArvatavMinuRida()+ " origin:"+iSuundOrigin);
					}
					iTargetSuund = -1;
				}
				// bReaVahetusSees is already false here, so straight driving is armed for 200
				// steps, which blocks an immediate new lane change.
				setSoidaOtse(200);
				fXSamm = 0.0f;
				iNurk = 0;
			}
		} else {
			if (iNurk !=0){
				iNurk=0;
			}
		}
		if (Suund <0){
			System.out.println("M25 Suund seatakse jõuga 0-iks, oli -1");
		}
	}

	public void doMoodaSoit() {
		// Uses its own speed as the front car's speed, so setReaVahetus adds no braking for a
		// positive speed.
		int iMoodaSoiduR = icpuGetMoistlikMoodaSoiduRida(true);
		if (iMoodaSoiduR != -1) {
			setKiirendamine(90);
			if(bMoodaSoitja){System.out.println("M42 doMoodaSoit iMoosaSoiduR:setreavahetus"+iMoodaSoiduR);}
			setReaVahetus(-1, getRidaArvatavMinuRida(), iMoodaSoiduR,fkiirus);
		} else {
			if(bMoodaSoitja){System.out.println("M42 mSoitjale mööda sõidu rida ei antud");}
		}
	}

	/**
	 * Indexed by autoTyyp in restart; as an instance field initializer it is set before any
	 * constructor body or method runs, despite its position.
	 */
	private float AutodeTyybiKiirusKoefitsendid[] = { // *** auto tüübi kiiruskoefitsendid
			// Kollane
			1.0f,
			// Sinine
			0.80f,
			// tnt
			0.70f,
			// kirsipunane
			0.85f,
			// punane
			1.05f,
			// teab ma
			0.90f, 0.90f };

	public void doCPU() {
		// does nothing
	}

	public void doPidurIfNeeded(float Z) {
		// Gap ahead of this car: 5 weak braking steps between 3 and 6, 5 strong steps between 0
		// and 3; a gap of exactly 3 or 6 does nothing.
		float zVahe = Z - z;
		if (zVahe > 3.0f && zVahe < 6.0f) {
			setPidurdamine(5, false);
		} else if (zVahe < 3.0f && zVahe > 0.0f) {
			setPidurdamine(5, true);
		}
	}

	public boolean getAvoidCrash() {
		return false;
	}

	public int icpuGetMoistlikMoodaSoiduRida(boolean bTurvaline) {
		// Two-lane mode offers only lane 2. With four lanes, lane 0 tries 1 then 2, lane 1 tries 0
		// then 2, and lanes 2/3 get -1.
		int iRet = -1;
		int iRidaPraegu = getRidaArvatavMinuRida();
		if (b2Realiseks) {
			if (this.bcpuKasMoodaSoiduksRidaVaba(2, bTurvaline)) {
				iRet = 2;
			}
		} else {
			if (iRidaPraegu == 0) {
				if (bcpuKasMoodaSoiduksRidaVaba(1, bTurvaline)) {
					iRet = 1;
				} else if (bcpuKasMoodaSoiduksRidaVaba(2, bTurvaline)) {
					iRet = 2;
				}
			}
			if (iRidaPraegu == 1) {
				if (bcpuKasMoodaSoiduksRidaVaba(0, bTurvaline)) {
					iRet = 0;
				} else if (bcpuKasMoodaSoiduksRidaVaba(2, bTurvaline)) {
					iRet = 2;
				}
			}
		}
		return iRet;
	}

	public boolean bcpuKasMoodaSoiduksRidaVaba(int iRidaKysitud,
			boolean bTurvaline) {
		boolean bRet;
		// Lanes 0 and 1 need the first two zones free; lanes 2 and 3 also need the third when
		// bTurvaline is set.
		if (iRidaKysitud < 2) {
			if (bRidaVabaz1[iRidaKysitud] && bRidaVabaz2[iRidaKysitud])
				bRet = true;
			else
				bRet = false;
		} else {
			if (bTurvaline) {

				if (bRidaVabaz1[iRidaKysitud] && bRidaVabaz2[iRidaKysitud]
						&& bRidaVabaz3[iRidaKysitud])
					bRet = true;
				else
					bRet = false;

			} else {

				if (bRidaVabaz1[iRidaKysitud] && bRidaVabaz2[iRidaKysitud])
					bRet = true;
				else
					bRet = false;
			}
		}
		return bRet;
	}

	/**
	 * sellega CPU arvestab, et tagant autot kui selline kallale ei sõidaks
	 */
	public boolean bcpuKasTagantSisse() {
		// Only for lanes 0/1: true when the nearest zone of the current lane, or of the lane being
		// changed into, is occupied.
		boolean bRet = false;
		if (Suund < 2) {
			int iRidaPraegu = getRidaArvatavMinuRida();
			if (!bRidaVabaz1[iRidaPraegu]) {
				bRet = true;
			}
			if (this.bReaVahetusSees) {
				if (!bRidaVabaz1[iTargetSuund]) {
					bRet = true;
				}
			}

		}

		return bRet;
	}

	public void doKorrigeeriKiirust(float fminuAutoKiirus) {
		// Below both its max and the lane minimum, a car that is not braking gets a nudge when
		// nearly stopped, then 60 acceleration steps.
		if (fkiirus < fMyMaxKiirus && fkiirus < AutoMinimumKiirusedRidadel[Suund]) {
			if (!bPidurdab){
				if (fkiirus<0.02f){
					fkiirus+=0.005f;
				}
				setKiirendamine(60);
			}
		}
		if (bMoodaSoitja){
			if ((fkiirus < fMyMaxKiirus && !bPidurdab && !bKiirendab) ){
				setKiirendamine(30);
				
			}
		}
		// Above its max, the car brakes strongly for 30 steps when over 1.2× max, otherwise weakly
		// for 20.
		if (fkiirus > fMyMaxKiirus && !bPidurdab ) {

			if (fkiirus > fMyMaxKiirus * 1.2) {
				setPidurdamine(30, true);
			} else {
				setPidurdamine(20, false);
			}
		}
		// A car on the other half of the road for its lane (under the current traffic side) is
		// slowed toward the lane limits, e.g. lane 0 above 0.09 brakes strongly. Overtakers are
		// exempt.
		if ((Suund < 2 && x < 0.0f && bLiiklusParempoolne)
				|| (Suund > 1 && x > 0.0f && !bLiiklusParempoolne)) {
			if (fkiirus > AutoMinimumKiirusedRidadel[Suund]&& z>130.0f) {
				if (!bPidurdab && !bMoodaSoitja)
					setPidurdamine(20, false);
			}
			if (fkiirus > AutoMaxKiirusedRidadel[Suund]) {
				if (!bPidurdab && !bMoodaSoitja)
					setPidurdamine(30, true);
			}
		}
	}

	public float getStartZ(float maxZ) {
		float fRet;
		// Lanes 2/3 spawn 10 beyond maxZ, plus 25 if that is below 50. Lanes 0/1 spawn 5 short of
		// maxZ, or at 50 or 51 when that would exceed 160.
		if (Suund > 1) {
			fRet = maxZ + 10.0f;
			if (fRet < AutodeMinZ) {
				fRet+= AutodeMinZ*0.5f;
			}
		} else {
			fRet = maxZ - 5.0f;
			if (fRet> AutodeZMaxParemMaha*0.8f){
				fRet= AutodeMinZ+r.nextInt((int) AutodeJuhuZKordaja);	
			}
		}
		// Example for lanes 0/1 with maxZ 30: 25 is below 40, so it becomes 75, which is past a
		// visibility distance of 50 and gains nothing more.
		if (fRet<AutodeMinZ*0.8f){
			fRet+=AutodeMinZ;
		}
		if (fRet<AutodeVisibilityKaugus){
			fRet+=r.nextInt((int) AutodeJuhuZKordaja);
		}
		
		return fRet;
	}
	public float getStartZ_orig(float maxZ) {
		// Adds 0 to 3 to maxZ from two draws of 0 or 1, the second doubled.
		float fRet = maxZ + r.nextInt((int) AutodeJuhuZKordaja) + r.nextInt((int)AutodeJuhuZKordaja )*2;
		if (fRet<AutodeMinZ){fRet+= AutodeMinZ;}
		if (fRet<AutodeVisibilityKaugus){
			fRet+=r.nextInt((int) AutodeJuhuZKordaja);
		}
		return fRet;
	}

	public float getStartX() {
		// Reads the current lane table, so set2Realiseks before restart changes spawn positions.
		return autodeX[Suund];
	}

	public void SetNewSuundRnd() {
		// The draw covers -1..3, folded to lane 0 (three of five outcomes) or 3 (two of five),
		// then to 1 or 2 in two-lane mode.
		Suund = r.nextInt(5) - 1;
		if (Suund < 2) {
			Suund = 0;
		}
		if (Suund > 1) {
			Suund = 3;
		}
		if (Suund < 0) {
			Suund = 0;
		}

		if (b2Realiseks) {
			if (Suund == 0) {
				Suund = 1;
			}
			if (Suund == 3) {
				Suund = 2;
			}
		}
	}

	public void doKorrigeeriSuunad(int v, int p) {
		float fVoimendi;
		if (b2Realiseks)
			fVoimendi = pVoimendi2R;
		else         
		  fVoimendi = pVoimendi4R;

		// Example: v = 10, p = 40, gain 5 gives 50 > 40, so a car in lanes 2/3 is moved to lane 1
		// (two-lane) or lane 0.
		if (v * fVoimendi > p) {
			if (Suund > 1) {
				if (b2Realiseks) {
					Suund = 1;
				} else {
					Suund = 0;
				}
			}
		}
	}

	public boolean bgetKas2Realine() {
		return b2Realiseks;
	}

}
