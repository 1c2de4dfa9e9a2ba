/*
 * Moves a helicopter between beacon points read into four resource arrays, one of which is active
 * at a time. Liigub is called once per frame and runs a four-state cycle: 0 waits, 1 targets the
 * next beacon and splits the distance into equal steps, 2 applies one step per call until none
 * remain, and 3 refills the step count before returning to 0. loeMajakad must run before any
 * beacon access, and loadGraphics before draw. The models are static, so every instance shares
 * them. draw renders body, rotor and glass at the current position, then advances the rotor angle
 * with a speed that grows with height.
 */
package games.trafficracing;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import shooter.predator.action.sniper.tablets.graphic.BH3DObject;
import shooter.predator.action.sniper.tablets.graphic.GPUEngine;
import shooter.predator.action.sniper.tablets.graphic.Vector3;
import shooter.predator.action.sniper.tablets.graphic.Vector4;

@SuppressWarnings("unused")

public class Kopter { 
	/**
	 * <b>Kopteri objekt majakate koordinaatidega</b>
	 */ 
	
	static BH3DObject kopter; 
	/**
	 * Static models, shared by every Kopter; a later loadGraphics replaces them for all instances.
	 */
	static BH3DObject klaasid;
	static BH3DObject tiivik; 
 
	/**
	 * Beacon arrays stay null until loeMajakad, so getMajakas, getMajakadCount and getH_X/getH_Z
	 * throw before that.
	 */
	private Vector4[] majakad1;
	private Vector4[] majakad2;
	private Vector4[] majakad3;
	private Vector4[] majakad4;

	/**
	 * While false, kasInBounds always returns 0.
	 */
	public boolean bOlemas = false; 

	/**
	 * oota loads the counter with this value, and kasOotabVeel stays true for 12 ootamine calls.
	 */
	private int iOotePausMax = 12;  //TODO - vabalta väärtustada
	private int iOotePausTehtud = 0;  //TODO - vabalta väärtustada
	private boolean bInimeneTulebPeale = false; 
	
	/**
	 * Index of the beacon last reached; iMajakasJargmine is the target, and iMajakasALG is the
	 * wrap index, which stays 0 in this class.
	 */
	private int iMajakasPraegu = 0; 
	private int iMajakasJargmine = 0; 
	private int iMajakasALG = 0; 
	private int iAktiivneMajakaMassiiv = 0;
 
	//Tiiva pöörlemise nurgad ja kiirus. 
	private float nurk_tiivik = 0;
	/**
	 * Starts at 3 but is overwritten on every draw as 2 * (y + 1).
	 */
	private float nurk_tempo_Tiivik = 3;

	private Vector4 targetCoords = new Vector4(0, 0, 0, 0);
	private Vector4 sammCoords = new Vector4(0, 0, 0, 0);
	
	/**
	 * State of the Liigub cycle, 0 to iLiikumiseStatusMax; doNextLiikumiseStatus wraps it.
	 */
	private int iLiikumiseStatus = 0;
	private int iLiikumiseStatusMax = 3;
	/**
	 * Steps left in the current move; 0 makes the next target calculation use
	 * iLiikumineSammeTehaDefault.
	 */
	private int iLiikumineSammeTeha = 0;
	private int iLiikumineSammeTehaDefault = 100;
	 
	private float fLiikumisKiirusKoef = 0.05f; //TODO - kasutatakse?
	private boolean bYheotsaPilet = false;
 
	// Kopteri koordinaadid, kuhu kasutaja peaks jõudma liikumisanimatsioonis, annavad vastavad koordinaadid. getter/setter. Peale seda i++;
	private Vector4 coords = new Vector4(0, 0, 0, 0);
	private Vector3 target_angle_crad;
 	private Vector3 angle_crad = new Vector3(0, 0, 0); //vaheldus

	public int HELIRIDA = 0;
	/**
	 * Half-width of the square pickup area around coords.
	 */
	private float myDX = 2.5f;		// Default. kui kasutaja asub kopteri BOUNDS sees.
	private int iVangiID = 0;
	private boolean OutSide = false;
	
	public Kopter(){
		if (BHEngine.TEST == 577) System.out.println("Kopter nulliti");
	}
	
	public void setOutside(boolean b){
		OutSide = b;
	}
	
	public void oota(){
		iOotePausTehtud= iOotePausMax;
	}
	
	public void ootamine(){
		if (iOotePausTehtud > 0) iOotePausTehtud--;
	}
	
	public boolean kasOotabVeel(){
		return (iOotePausTehtud > 0);
	}

	public void setInimeneTulebPeale(boolean b){
		bInimeneTulebPeale = b;
	}
	
	public boolean getKasInimeneTulebPeale(){
		return bInimeneTulebPeale;
	}
	 
	//ehk on inimene (jalitan) see kellele korterit anda
	public int kasInBounds(float x, float z){
		// The check is strict: with coords at x=10, z=5 and myDX 2.5, x must lie in (7.5, 12.5)
		// and z in (2.5, 7.5), so the edges do not count.
		int iRet=0;

		if (!bOlemas) iRet=0;
		else if ( x > coords.x - myDX && x < coords.x + myDX && z > coords.z - myDX && z < coords.z + myDX) iRet=1;
		return iRet;
	}
	
	public float getPunktEes_X(float r, float fNurkDelta){ //PredatoriEesX
		// Point r units ahead: with angle 0 and r 2 it is (x, z-2), so heading 0 faces -z.
		return getCoords().x+(float)Math.sin(getCoords().angle_rad + fNurkDelta)* r ;
	}
	
	public float getPunktEes_Z(float r, float fNurkDelta){
		return getCoords().z-(float)Math.cos(getCoords().angle_rad + fNurkDelta)* r ;
	}

	public float getmootoriHELIRate(){
		// Engine sound rate is (y + 2) / 5, clamped to [0.5, 2]; y=0 gives 0.4, raised to 0.5, y=3
		// gives 1.0, and y=8 or more gives 2.
		float korgus=(coords.y+2.0f)/5.0f;
		if (korgus<0.5f) korgus=0.5f;
		if (korgus>2.0f) korgus=2.0f;
 		return korgus;
	}    
	
	public boolean get_KasYheOtsaPilet(){
		return bYheotsaPilet;
	}
  
	public void setYheotsapilet(boolean bkasYheOtsaPilet){
		this.bYheotsaPilet = bkasYheOtsaPilet;
	}
	
	public void loadGraphics(Context con, GL10 gl, int KopterObj, int KopterPNG, int TiivikObj, int TiivikPNG, int KlaasidObj, int KlaasidTextureID) {
		tiivik = new BH3DObject(con, TiivikObj);
		tiivik.loadTexture(gl, TiivikPNG,con, false);
		kopter = new BH3DObject(con, KopterObj);
		kopter.loadTexture(gl, KopterPNG,con, false);
		klaasid = new BH3DObject(con, KlaasidObj);
		// The glass reuses an existing texture ID rather than loading a PNG, and is drawn blended.
		klaasid.setTexture(KlaasidTextureID);
		klaasid.setBlend(true);
	}  
	
	public float getH_X(){
		// Always reads the first beacon of the fourth array, whatever array is active.
		return majakad4[0].x; //4-s on esimest majakat h-z
	}
	 
	public float getH_Z(){
		return majakad4[0].z; //4-s on esimest majakat h-z
	}
	
	public Vector4 getMajakas(int iIndeks) {
		Vector4 vector;
		
		// An unknown array number falls back to majakad1; the index is not range-checked.
		switch (iAktiivneMajakaMassiiv) {
		case 0:
			vector = majakad1[iIndeks];
			break;
		case 1:
			vector = majakad2[iIndeks];
			break;
		case 2:
			vector = majakad3[iIndeks];
			break;
		case 3:
			vector = majakad4[iIndeks];
			break;
		default:
			vector = majakad1[iIndeks];
		}
		return vector; 
	} 
	
	public int getMajakasPraegu() {
		return iMajakasPraegu;
	} 
	
	public void loeMajakad(Context con, int fileID1, int fileID2, int fileID3, int fileID4) {
		majakad1 = GPUEngine.loeVector4(con, fileID1);
		majakad2 = GPUEngine.loeVector4(con, fileID2);
		majakad3 = GPUEngine.loeVector4(con, fileID3);
		majakad4 = GPUEngine.loeVector4(con, fileID4);
	}
	 
	public int getMajakadCount() {
		int length;
		switch (iAktiivneMajakaMassiiv) {
		case 0:
			// With BHEngine.TEST at 577, the length is printed first; the access below still
			// throws if majakad1 is null.
			if (BHEngine.TEST == 577){
				System.out.println("Siin null pointer error.");
				try{
					System.out.println("majakad1.len=" + majakad1.length);
				} catch (Exception e){
					System.out.println("majakad1 len andis errori "+e.getMessage());
				}
			}
			length = majakad1.length;
			break;
		case 1:
			length = majakad2.length;
			break;
		case 2:
			length = majakad3.length;
			break;
		case 3:
			length = majakad4.length;
			break;
		default:
			length = majakad1.length;
		}
	 	
		return length;
	}
  
	 
	public void setMajakasJargmine(int iSuund) {
		// Järgmine majakas aktiivses massiivis; üle otsa minnes algusesse, alla nulli minnes viimasele
		iMajakasJargmine = iMajakasPraegu + iSuund;
			// With 5 beacons, current 4 and direction +1 gives 5, which wraps to iMajakasALG (0);
			// current 0 and direction -1 gives 4.
			if (iMajakasJargmine > getMajakadCount() - 1) {
				iMajakasJargmine = iMajakasALG;
			}
			if (iMajakasJargmine < 0) {
				iMajakasJargmine = getMajakadCount() - 1;
			}
	}
  
	public void setMajakasAktiivseks(int iMajakasID){
 		// Applies the same wrap to an absolute ID; it only sets the target and does not start
 		// moving.
 		iMajakasJargmine = iMajakasID;
		if (iMajakasJargmine > getMajakadCount() - 1) iMajakasJargmine = iMajakasALG;  
		if (iMajakasJargmine<0) iMajakasJargmine = getMajakadCount() - 1;
	}
	
	public void setVangiID(int iVang){
		this.iVangiID=iVang;
	}
	
	public int getVangiID(){
		return this.iVangiID;
	}

	public void LiiguToMajakasJargmine(){
		targetCoords.x = getMajakas(iMajakasJargmine).x;
		targetCoords.y = getMajakas(iMajakasJargmine).y;
		targetCoords.z = getMajakas(iMajakasJargmine).z;
		targetCoords.angle_rad = getMajakas(iMajakasJargmine).angle_rad;
		// Advances the state by one after copying the target beacon.
		doNextLiikumiseStatus();
	}
	
	public void LiiguToTargetCoords(){
		// Divides the remaining distance evenly: target x 10 from x 0 over 100 steps gives 0.1 per
		// step.
		if (iLiikumineSammeTeha==0) iLiikumineSammeTeha=iLiikumineSammeTehaDefault;
		sammCoords.x = (targetCoords.x - coords.x) / iLiikumineSammeTeha;
		sammCoords.y = (targetCoords.y - coords.y) / iLiikumineSammeTeha;
		sammCoords.z = (targetCoords.z - coords.z) / iLiikumineSammeTeha;
		sammCoords.angle_rad = (targetCoords.angle_rad - coords.angle_rad) / iLiikumineSammeTeha;
		doNextLiikumiseStatus();
	}
	
	private boolean doLiikumisSammud(){
		boolean bSammTehtud=false;
		// Returns false without moving once the counter reaches 0, which is what ends state 2.
		if (iLiikumineSammeTeha > 0) {
			iLiikumineSammeTeha--;
 			
			coords.x=coords.x+sammCoords.x;
			coords.y=coords.y+sammCoords.y;
			coords.z=coords.z+sammCoords.z;
			coords.angle_rad=coords.angle_rad+sammCoords.angle_rad;
			bSammTehtud=true;
		} else {
			bSammTehtud=false;
		} 
		return bSammTehtud;
	}
	
	public int getLiikumiseStatus(){
		return iLiikumiseStatus;
	}
	
	public void setMajakasMassAktiivseks(int iAktiivneMajakas) {
		// Resets the current index and state to 0 and puts the helicopter on element 0. The target
		// index and step counter are left as they were, and an unknown array number leaves coords
		// unchanged.
		iAktiivneMajakaMassiiv = iAktiivneMajakas;	 
		iMajakasPraegu = 0;
		iLiikumiseStatus = 0;
		
		switch (iAktiivneMajakaMassiiv) {
		case 0:
			coords.x = majakad1[0].x;
			coords.y = majakad1[0].y;
			coords.z = majakad1[0].z;
			coords.angle_rad = majakad1[0].angle_rad;
			break;
		case 1:
			coords.x = majakad2[0].x;
			coords.y = majakad2[0].y;
			coords.z = majakad2[0].z;
			coords.angle_rad = majakad2[0].angle_rad;
			break;
		case 2:
			coords.x = majakad3[0].x;
			coords.y = majakad3[0].y;
			coords.z = majakad3[0].z;
			coords.angle_rad = majakad3[0].angle_rad;
			break;
		case 3:
			coords.x = majakad4[0].x;
			coords.y = majakad4[0].y;
			coords.z = majakad4[0].z;
			coords.angle_rad = majakad4[0].angle_rad;
			break;
		default:
		}
	}

	public void setLiikumineSammeDefault(int iSamme){
		iLiikumineSammeTehaDefault=iSamme;
	}

	
	/**
	 * Call once per frame.
	 */
	public void Liigub() {
		switch (iLiikumiseStatus) {
		case 0: // Ootab
			break;
		case 1: // TargetCoords patchimine..
			// targetCoords gets a copy of the beacon, so later writes to its fields leave the
			// beacon as it is.
			setTarget(getMajakas(iMajakasJargmine));
			// Same step split as LiiguToTargetCoords, but the target is first re-read from the
			// beacon array.
			if (iLiikumineSammeTeha==0) iLiikumineSammeTeha=iLiikumineSammeTehaDefault;
			sammCoords.x = (targetCoords.x - coords.x) / iLiikumineSammeTeha;  
			sammCoords.y = (targetCoords.y - coords.y) / iLiikumineSammeTeha;
			sammCoords.z = (targetCoords.z - coords.z) / iLiikumineSammeTeha;
			sammCoords.angle_rad = (targetCoords.angle_rad - coords.angle_rad) / iLiikumineSammeTeha;
			doNextLiikumiseStatus();
			break;
			
		case 2: // Liigub 
			// When the steps run out, state goes 2 to 3, the target becomes the current beacon,
			// and the counter is refilled.
			if (!doLiikumisSammud() == true) {
				doNextLiikumiseStatus();
				iMajakasPraegu = iMajakasJargmine;
				iLiikumineSammeTeha = iLiikumineSammeTehaDefault;
			} 
			break;
			 
		case 3: // Stopib
 			// 3 wraps to 0 (waiting) and refills the step count for the next move.
 			doNextLiikumiseStatus();
 			iLiikumineSammeTeha = iLiikumineSammeTehaDefault;
			break; 
			
		default:
			
		}
	}
 
	public void doNextLiikumiseStatus() {
		// Increments the state and wraps past iLiikumiseStatusMax to 0.
		iLiikumiseStatus++;
		if (iLiikumiseStatus > iLiikumiseStatusMax) iLiikumiseStatus = 0;  
	}
  
	public void setCoords(float x, float y, float z, float nurkrad) {
		coords.x = x;
		coords.y = y;
		coords.z = z;
		coords.angle_rad = nurkrad;
	}
	 
 	public void addCoords(float dx, float dy, float dz, float nurkrad){
		coords.x+=dx;
		coords.y+=dy;
		coords.z+=dz;
		// Position is offset but the angle is replaced outright.
		coords.angle_rad=nurkrad;
 	}
 	 
	public void changeAngle(float dx, float dy, float dz) { // ANIMATSIOONIKS see.. korjata pigem
		// Adds deltas in degrees, as draw passes angle_crad to glRotatef unconverted.
		angle_crad.x = angle_crad.x + dx;
		angle_crad.y = angle_crad.y + dy;
		angle_crad.z = angle_crad.z + dz;
	}

	public void setAngle(float dx, float dy, float dz) { // ANIMATSIOONIKS see.. korjata pigem
		// Adds the deltas too, exactly like changeAngle.
		angle_crad.x = angle_crad.x + dx;
		angle_crad.y = angle_crad.y + dy;
		angle_crad.z = angle_crad.z + dz;
	} 
	
	//getterid
	public Vector3 getAngle() {
		return angle_crad;
	}

	public Vector4 getCoords() {
		// Returns the live object, so changes made by callers move the helicopter.
		return coords;
	}

	//settterid
	public void setTarget(Vector4 target4) {
		// Copies the beacon so later writes to targetCoords leave it unchanged.
		targetCoords = new Vector4(target4.x, target4.y, target4.z, target4.angle_rad);
	}
	
	public void draw(GL10 gl) {
 
		gl.glPushMatrix();
		gl.glTranslatef(coords.x, coords.y, coords.z);
		
 		// Heading is stored in radians and is negated and converted for the y-axis GL rotation.
 		gl.glRotatef( (float) Math.toDegrees(-coords.angle_rad), 0 , 1, 0 );

		gl.glRotatef(angle_crad.x, 1f, 0f, 0f);
		gl.glRotatef(angle_crad.y, 0f, 1f, 0f);
		gl.glRotatef(angle_crad.z, 0f, 0f, 1f);
		
		// The scale comes after the rotations and applies to body, rotor and glass alike.
		if (OutSide) gl.glScalef(0.75f, 0.75f, 0.75f);
		kopter.draw(gl);

    	// The rotor's spin gets its own matrix so it does not rotate the glass drawn after it.
    	gl.glPushMatrix(); //tiivik. matrix
		gl.glRotatef(nurk_tiivik, 0f, 1f, 0f);
		tiivik.draw(gl);
    	gl.glPopMatrix();
    	
    	klaasid.draw(gl);  //klaasid. ots
		gl.glPopMatrix();
  
		// Tiiva nurga muutmine ja korrigeerimine
		nurk_tiivik += nurk_tempo_Tiivik;
		// The angle advances by the previous speed, and then the speed is recomputed from height:
		// y=0 gives 2 degrees per frame, y=4 gives 10.
		nurk_tempo_Tiivik = 2 * (coords.y + 1);

		// Subtracts 360 once, keeping the angle bounded as long as the speed stays below 360.
		if (nurk_tiivik > 360) {
			nurk_tiivik -= 360;
		}
	}

}
