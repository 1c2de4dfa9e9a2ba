/*
 * Represents a person figure built on Sodur, adding a hand-animation phase, a drag state and a
 * chaser ID on top of the inherited body. The draw method swings the right arm back and forth
 * between BHEngine limits, mirrors it onto the left arm, and tilts the body when the figure is
 * falling, in a hand phase or being dragged. It then draws the body, head, arms and legs, each in
 * its own pushed matrix. While dragged, the position and heading are copied in from
 * lohistamiskoords through doGetLohistamisCoords, and the legs trail at a fixed angle.
 */
package games.trafficracing;

import javax.microedition.khronos.opengles.GL10;

@SuppressWarnings("unused") 
public class Inimene extends Sodur {
	/**
	 * Hand phase, cycled by setNextKaesStatus; any non-zero value also makes draw tilt the body.
	 */
	private int iStatusKaes = 0; //0 - puurisseisus
	private int iStatusKaesMax = 3;
	private float dYLamab = .2f;												// Inimesele magamisel kopteri alla lamades on koptleri poolt antud korguse delta.
	private float dZlamab=0.45f;
	/**
	 * Fixed x-axis angle used for both legs instead of the step angle while the figure is dragged.
	 */
	private int iNurkJalgadelLohiseb=-50;
	private float fPredatoriNurk = 0;
	/**
	 * Holds -1 until setJalitajaID stores a soldier ID.
	 */
	private int iJalitaja_iSodur = -1;
	public LiikuvAsi lohistamiskoords = new LiikuvAsi(); 
	private int iRecorderiJarg = 0;

//****************************************
	public int getRecorderiJarg(){
		return iRecorderiJarg; 
	}
	
	public void updateRecorderiJarg(int iRecorderilt){
		iRecorderiJarg = iRecorderilt;
	}
//****************************************
 
	public Inimene(int iSodur){
		super(iSodur);
	}
	
	public void setJalitajaID(int iSodur){
		iJalitaja_iSodur = iSodur;
	}
	
	public int getJalitaja_iSodur(){
		return iJalitaja_iSodur;
	}
	
	/**
	 * Overwrites position and heading from lohistamiskoords, so that object must be filled before
	 * this call or the figure jumps to stale coordinates.
	 */
	public void doGetLohistamisCoords(){
		X = lohistamiskoords.coords.x;
		Y = lohistamiskoords.coords.y;
		Z = lohistamiskoords.coords.z;
		fNurkPredator_Praegu_crad = lohistamiskoords.coords.angle_rad; 
	}
	
	public void set_PredatoriNurk(float fNurk){
		fPredatoriNurk = fNurk;
	}
	
	public void set_LamabDY(float dY){ //MAAHA e. klopsti andmine
		dYLamab=dY;
	}
	
	public float get_LamabDY(){
		return dYLamab;
	}

	public void setResetStatusKaes(){
		iStatusKaes=0;
	}
 
	public void setNextKaesStatus(){
		// Wraps after iStatusKaesMax, giving the phase sequence 0, 1, 2, 3, 0, 1 and so on.
		iStatusKaes++;
		if (iStatusKaes > iStatusKaesMax){
			iStatusKaes=0; //loputu kaesfaas...
		}
	}
	
	public boolean getKasOnPuurisLukutaga(){
		// True only when all three hold at once: not dragged, not inside the helicopter, and chase
		// status 0.
		if (getKasLohistatav() == false && getKasKopterisSees() == false && get_JalitamineStatus() == 0) return true;
		else return false;
	}
	
	public void tatsamine(){
		try{
			// Any exception from the parent step animation is printed and swallowed, so the caller
			// carries on.
			super.tatsamine(iStatusKaes); 	// kaesStatus -> tatsamiseks
		} catch (Exception e) {
			System.out.println("Tatsamine error:"+e.getMessage());
		}
	}
	 
	public int getStatusKaes(){
		return iStatusKaes;
	}

	/**
	 * Mutates arm-angle fields while drawing, so each call also advances the arm swing by one
	 * step.
	 */
	@Override 
	public void draw(GL10 gl, int Jrk){
		//setTekstuurid:
 		BHEngine.kere.setBlend(false); 
		BHEngine.sodur1_Pea.setBlend(false);
		BHEngine.sodur2_Pea.setBlend(false);
 		BHEngine.kasiv.setBlend(false);
		BHEngine.kasip.setBlend(false); 
		BHEngine.jalgp.setBlend(false);
		BHEngine.jalgv.setBlend(false);
		
		//Uued ariarvutused:  
		Samm_Korgus_dy = Math.abs(JALGP_SAMM_NURK / BHEngine.Predator_Jagaja);
		
		if (getKasKaedLiiguvad() == true){
			// The swing reverses at each limit by forcing the sign of the step, then applies it,
			// so the arm oscillates between KASIP_NURK_MIN and KASIP_NURK_MAX.
			if (KASIP_NURK<BHEngine.KASIP_NURK_MIN) {
				setKateLiikumiseStatus(2);
				KASIP_NURK_SAMM = Math.abs(KASIP_NURK_SAMM);		
			} 
			if (KASIP_NURK>BHEngine.KASIP_NURK_MAX) {
				setKateLiikumiseStatus(0);
				KASIP_NURK_SAMM = -Math.abs(KASIP_NURK_SAMM);
			}
			
			KASIP_NURK = KASIP_NURK+KASIP_NURK_SAMM;
		}
		
		// ARDETAILID ja JOONISTAMINE
		gl.glPushMatrix();

		// Outer matrix popped at the very end; the body is lowered by Samm_Korgus_dy, which is
		// never negative, so a step only dips the figure.
		gl.glTranslatef(X, Y -	Samm_Korgus_dy, Z);

		gl.glRotatef(fNurkPredator_Praegu_crad, 0, 1, 0);
		
		if (getKasLohistatav()){ 
			gl.glRotatef(fPredatoriNurk, 0, 1, 0);
		}
		
		// Leans the whole figure forward around x when it is falling, in a non-zero hand phase, or
		// dragged.
		if ( iKukkumineStatus > 0 || iStatusKaes!=0 || getKasLohistatav() ) gl.glRotatef(poorduvKere.getNurkPraeg(), 1, 0, 0);
		
		//KERE JOONISTAMINE
		gl.glPushMatrix();	
		// The 0.1 scale is pushed per part so it does not compound onto later parts.
		gl.glScalef(0.1f, 0.1f, 0.1f);
		BHEngine.inimene_kere[myID].draw(gl); 
		gl.glPopMatrix();
		
		//PEA JOONISTAMINE
		gl.glPushMatrix();
		gl.glTranslatef(PredatoriPea_dX, PredatoriPea_dY+Predator_PEA_dY, PredatoriPea_dZ);
		gl.glScalef(0.1f, 0.1f, 0.1f); // Eraldi scaleda, muidu läheb kõigile objektidele peale.
	 	// KASIV_NURK is reassigned after the head is drawn, so the head nods with the previous
	 	// frame's left-arm angle.
	 	gl.glRotatef(KASIV_NURK/4, 1, 0, 0);
		gl.glRotatef(JALGP_SAMM_NURK/3, 0, 1, 0);
		BHEngine.inimene_pea[myID].draw(gl);
		gl.glPopMatrix();
 
		// VASAKA KÄEVARRE JOONISTAMINE
		KASIV_NURK = -KASIP_NURK;
		// KASIV_NURK now mirrors the right arm; the left arm itself is rotated by the right leg's
		// step angle.
		gl.glPushMatrix();
		gl.glTranslatef(KASIV_dX, KASIV_dY, KASIV_dZ);  	
		gl.glScalef(0.1f, 0.1f, 0.1f);
		gl.glRotatef(JALGP_SAMM_NURK, 1, 0, 0); //inversed
		if (getKasKukub()) {
			// Falling pins the arm to -90 and stores it in the field, so the head nod uses this
			// value on the next frame.
			KASIV_NURK = -90;
			gl.glRotatef(KASIV_NURK, 1, 0, 0); 
		}
		BHEngine.inimene_kasiv.draw(gl); 
			
		gl.glPopMatrix();

		//PAREMA KÄEVARRE JOONISTAMINE
		gl.glPushMatrix();	
		gl.glTranslatef(KASIP_dX, KASIP_dY, KASIP_dZ);
		gl.glScalef(0.1f, 0.1f, 0.1f);
	
		// The right arm swings with the left leg's step angle.
		gl.glRotatef(JALGV_SAMM_NURK, 1, 0, 0); //inversed
		if (getKasKukub()) {
			KASIP_NURK = -90+0;
			gl.glRotatef(KASIP_NURK, 1, 0, 0); 
		}
		BHEngine.inimene_kasip.draw(gl);
 
		gl.glPopMatrix();
		
		//PAREMA JALA JOONISTAMINE
		gl.glPushMatrix();	
		gl.glTranslatef(JALGP_dX, JALGP_dY, JALGP_dZ); //NB! Kui ei ole vöötmes, ei kallutata ja sama kui ees
		gl.glScalef(0.1f, 0.1f, 0.1f);
		gl.glRotatef(JALGP_NURK, 0, 0, 1);
		// A dragged person's legs use the fixed iNurkJalgadelLohiseb angle (-50) instead of the
		// walking step angle.
		if (getKasLohistatav()==true){
			gl.glRotatef(iNurkJalgadelLohiseb, 1, 0, 0);
		} else {
			gl.glRotatef(JALGP_SAMM_NURK, 1, 0, 0);
		}
		BHEngine.inimene_jalgp.draw(gl);
		
		gl.glPopMatrix();
		
		//VASAKA JALA JOONISTAMINE
		gl.glPushMatrix();	
		gl.glTranslatef(JALGV_dX, JALGV_dY, JALGV_dZ); //NB! Kui ei ole vöötmes, ei kallutata ja sama kui ees
		gl.glScalef(0.1f, 0.1f, 0.1f);
		gl.glRotatef(JALGV_NURK, 0, 0, 1);
		
		if (getKasLohistatav()==true) {
			gl.glRotatef(iNurkJalgadelLohiseb, 1, 0, 0);
		} else {
			gl.glRotatef(JALGV_SAMM_NURK, 1, 0, 0);
		}
		BHEngine.inimene_jalgv.draw(gl);

		gl.glPopMatrix();
		// Closes the outer matrix pushed before the body translation.
		gl.glPopMatrix();

	}

}
