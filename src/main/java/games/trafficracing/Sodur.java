/*
 * Models one animated 3D character that patrols a loop of points loaded from a raw resource, first
 * turning toward each point and then stepping to it over a fixed number of frames. A per-frame
 * driver (jalutamine or tatsamine) calls Konnib to move and Pooramine to turn. Poora and Konni
 * precompute the per-step increments from targetX/targetZ and fNurkPredator_Target_crad, so a
 * target must be set before either is called. Falling, knockback, the arm look swing, the
 * visibility fade and the chase status are separate counters, each advanced by its own per-frame
 * method. draw renders body, head, arms and legs from the current angles with the OpenGL ES matrix
 * stack.
 */
package games.trafficracing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import shooter.predator.action.sniper.tablets.graphic.Vector3;
import shooter.predator.action.sniper.tablets.graphic.Vector4;

/**
 * Every method reads and writes these fields without locking.
 */
public class Sodur extends Olend{

	private int FILE_ID_MAJAKAD;

	/**
	 * 0 means no look animation. set_LookStatusJargmine cycles it through 1..7 and back to 0, and
	 * both walking drivers pause movement while it is nonzero.
	 */
	private int Look_Status;


protected float Predator_Konni_Kiirus;
/**
 * Konni reads this to choose between run and walk speed, so a change takes effect at the next
 * Konni call.
 */
private boolean bJooksmineSees;

private int iLastMajakasNexttoGo;
private int iLastMajakasNexttoOverwrite;
/**
 * Filled by loeMajakad. Every method that indexes it assumes loeMajakad has already run and uses
 * indexes up to iMajakaid-1.
 */
private Vector4[] majakad; // Group array
private boolean olek_Muutuv_Nahtamatuks;
private float targetX, targetZ;
	public int myID=0;
	/**
	 * Size of the lastMajakad ring buffer. iLastMajakasMax is the highest valid index (6), and
	 * both the write cursor and the read cursor wrap from there to 0.
	 */
	private int iRecordSize=7;
	private int iLastMajakasMax=iRecordSize-1;

	public boolean bMajakasRecording=false;

	private int iMajakaid =0;
	private boolean bKopteris=false;
	public boolean bElab=false;


	private boolean bLohistatav=false;
	private boolean bLohistab=false;
	private int iLohistatavaID=-1;
	private int iKasiLohistamiseksTaga=45;
public	boolean bRecorderOn=false;

	/**
	 * 0 means the arms are at rest. Values 1 and 2 make draw move KASIP_NURK on every frame.
	 */
	private int iStatusKateliigutamine=0;
	protected float	Look_KasiP_Nurk_Varukas_Alg=0;
	protected float	Look_KasiP_NurkVarukas_Samm=0;

	protected float Look_KasiP_Nurk_ETTE_TAHA=0f;
	protected float Look_KasiP_Nurk_ETTE_TAHA_Samm=0.0f;

	protected float Look_KasiP_NurkOlg_ETTETAHA_Alg=0.0f;
	protected float Look_KasiP_NurkOlg_ETTETAHA_LAKS=-80.0f;
	protected float Look_KasiP_NurkOlg_ETTETAHA_LOPP=-100.0f;



	protected float	Predator_Samm_Korgus_dy=0f;
	protected float	JALGP_SAMM_NURK;
	protected	float	Predator_Jagaja=700.0f;
	protected float 	KASIP_NURK = -50;
	protected float 	KASIP_NURK_MIN = -90;
	protected float 	KASIP_NURK_MAX = -10;
	protected float KASIP_NURK_SAMM = 2.0f;
	protected float X=-4.3f;
	private float Y_origin=0.5f;
	protected float Y=Y_origin, Z=-4.2f;
	protected float Samm_Korgus_dy=0.0f;
	private float Jagaja=700;
	private float	Predator1_Nurk=0;
	/**
	 * -1 means nobody. When it holds any other value, kasJalitabVangi is true and jalutamine does
	 * not pick a new patrol point.
	 */
	private int iJalitadKeda=-1;
	public PoorduvAsi poorduvKere=new PoorduvAsi(0,0,0);


	private int Predator_Kukkumine_Status=0;

	protected float PredatoriPea_dX=0;
	protected float	PredatoriPea_dZ=0;
	protected float	PredatoriPea_dY=0.12f;
	protected 	float	PredatoriPea_NURK=0;
	protected float	KASIV_dX=0.09f;
	protected float	KASIV_dY=0.01f;
	protected float	KASIV_dZ=-0.02f;
	protected float	KASIV_NURK=20+0;


	protected float	Predator_PEA_dY=0;
	protected float KASIP_dX=-0.09f;
	protected float	KASIP_dY=0.04f;
	protected float	KASIP_dZ=0f;
	protected float	JALGV_SAMM_NURK=0;
	protected float	JALGP_dX=-0.05f;
	protected float	JALGP_dY=-0.17f;
	protected float	JALGP_dZ=0;
	protected float JALGP_NURK=0;
	protected float JALGP_SAMM_NURK_SAMM=3.7f;

	protected float	JALGV_dX=0.05f;
	protected float	JALGV_dY=-0.17f;
	protected float	JALGV_dZ=0;
	protected float JALGV_NURK=0;
	protected float JALGV_SAMM_NURK_SAMM=3.7f;



	public float JALG_SAMM_NURK_MAX=45.0f;
	public float JALG_SAMM_NURK_SAMM_KONNI=2.0f;
	public float JALG_SAMM_NURK_SAMM_JOOKSE=4.0f;
	public float JALG_SAMM_NURK_SAMM=2.0f;

	private int SammeTehtud=0;
	private int SammeTehtudPooramisel=0;
	/**
	 * Every turn started by Poora spreads the angle difference over exactly this many Pooramine
	 * steps.
	 */
	private int SammeTehaPoordeks=20;
	private int SammeTehaKondimiseks=100;
	private float SammX=0;
	private float SammZ=0;

	private int Health=0;
	/**
	 * Index of the last point reached. Konnib copies iMajakasJargmine into it on arrival, except
	 * during a detour.
	 */
	private int iMajakasPraegu=0;
	private int iMajakasJargmine=0;
	private boolean bPooramineSees=false;
	private boolean bPooramineAfter=false;
private boolean bKontrollib=false;
	private boolean bKondimineSees=false;
	public Liikumine liikumine = new Liikumine();
	/**
	 * Heading in degrees. It is passed straight to glRotatef and converted with Math.toRadians.
	 */
	protected float fNurkPredator_Praegu_crad=0; // Vaatenurk
	protected float fNurkPredator_Target_crad =0;// Vaatenurk

	protected float NurkSihtMark_crad=0;
	protected float NurkTargetAfter_rad =0;// Vaatenurk





	protected 	float NurkSamm_crad =0;
	protected int Look_SammeTeha=0;
	private boolean olek_Nahtav=true;
	private boolean olek_Muutuv=false;
	/**
	 * Added to olek_Status at each phase change, so +1 walks states 0 to 4 and -1 walks them back.
	 */
	private int olek_MuutuseSuund=1; // 1 v6i -1
	private int olek_Samme_Max=1;
	private int olek_Samme_Teha=0;
	private int olek_Status=0;
	private Random r = new Random();

	private int Look_SammudeArv=10;
	private float loomiseMaxRaadius=0.5f;
	/**
	 * A nonzero value suspends patrolling in both drivers. setNextJalitamiseStatus advances it.
	 */
	private int iJalitamine_Status=0;
	private int iParimSuund=0;
	private int iParimMajakas=0;


private int iTargetMajakas=0;
	/**
	 * Limit in degrees for the absolute bearing to BHEngine.x/z, used in jalutamine's sight test.
	 */
	private int iNagemisNurk=100;
	private int iCollisionCorridor=0;
	protected int iKukkumineStatus=0;


	protected int haavatud_sammeteha=60;
	protected int haavatud_sammeTehtud=0;
	public boolean bHaavatud=false;

	public float porkab_dX=0;
public 	float porkab_dZ=0;

	private int iKukkumine_SammudeArv=0;
	private 	float Kukkumine_dY=0;
	private float fKukkumine_Nurk_dX=0;
	private float Nurk_X=0;
 private Vector3 ajutineKoht= new Vector3(0,0,0);
	private boolean ajutineLiikumineSees=false;
	private 		int iMaxJalitamiseSamme=8;
	private int iUksID=-1;


	public Sodur(){

		bElab=false;
		// This constructor, also run by Sodur(int), allocates the recorder buffer, which the
		// recording methods index directly.
		lastMajakad=new Vector4[iRecordSize];

		// Each slot gets its own Vector4, because recordMajakas changes slots in place.
		for(int i=0;i<iRecordSize;i++){
			lastMajakad[i]=new Vector4(0, 0, 0, 0);
		}

}

	/**
	 * Calls the no-arg constructor first so lastMajakad exists. It then sets iUksID to 0 so that
	 * getUksID skips its -1 branch.
	 */
	public Sodur(int id) {
		this();
		myID=id;
		setUksID(0);
	}


	public void setUksID(int uksID){
		iUksID=uksID;
	}

	/**
	 * When iUksID still holds -1, which only the no-arg constructor leaves, this prints an error
	 * and returns 0.
	 */
	public int getUksID(){
		int i;
		if(iUksID==-1){
			System.out.println("--ERROR UKS_ID = -1 ");
			i=0;
		}else{
			i=iUksID;
		}
		return i;
	}


	public void setKopteristValjas(){
		bKopteris=false;
	}

	public boolean getKasKopterisSees(){
		return bKopteris;
	}

	public void setLohistataV(boolean b){
		bLohistatav=b;
	}

	public boolean getKasLohistatav(){
		return bLohistatav;
	}

	/**
	 * A negative id clears bLohistab but is stored unchanged. getKasLohistabKedagi reads only the
	 * id, not the flag.
	 */
	public void setLohistab(int iKedaLohistab){
		if(iKedaLohistab>-1){
			bLohistab=true;
		}else{
			bLohistab=false;
		}
		iLohistatavaID=iKedaLohistab;
	}

	/**
	 * Needs both a non-negative id and the flag. draw uses this to choose the dragging arm pose.
	 */
	public boolean get_KasLohistabKedagi(){
		return iLohistatavaID !=-1 && bLohistab;
	}

	public int get_LohistatavaID(){
		return iLohistatavaID;
	}

	public boolean getKasLohistabKedagi(){
		return iLohistatavaID !=-1;
	}

	/**
	 * Straight-line distance in the XZ plane only. Y is ignored.
	 */
	public boolean getKasJoudisTargetCoordsini(float rVordlus){
		return getRaadius(X, Z, targetX, targetZ)<rVordlus;
	}

public void setMaxJalitamiseSamme(int maxSamme){
	iMaxJalitamiseSamme=maxSamme;
}

	public int getJalitadKeda(){
		return iJalitadKeda;
	}

	public void setJalitadKeda(int iJalitatav){
		iJalitadKeda=iJalitatav;
	}

	public boolean kasJalitabVangi(){
		return iJalitadKeda !=-1;
	}

	public boolean getOnKopteris(){
		return bKopteris;
	}

	/**
	 * Also clears the chase status and stops walking and turning. tatsamine additionally skips
	 * both of its branches while bKopteris is set.
	 */
	public void setKopterisse(){
		bKopteris=true;
		iJalitamine_Status=0;
		bKondimineSees=false;
		bPooramineSees=false;
	}

	/**
	 * The order matters. The target angle must be set before Poora computes the turn step, and
	 * Konni then splits the distance to targetX/targetZ into steps.
	 */
	public void doTargetCoordsPooleTaisTeenus(){
		setTargetNurkSinna(targetX,targetZ);
		Poora();
		Konni();
	}

	/**
	 * Same sequence, but it first loads targetX/targetZ from point iMajakasJargmine.
	 */
	public void doTargetMajakasTaisTeenus(){
		setTargetCoords(iMajakasJargmine);
		setTargetNurkSinna(targetX, targetZ);
		Poora();
		Konni();
	}


	public void setJooksmineSisse(){
		bJooksmineSees=true;
	}

	public boolean get_kasJooksmineSees(){
		return bJooksmineSees;
	}

	public void setJooksmineValja(){
		bJooksmineSees=false;
	}


	public boolean get_AjutineLiikumineSees(){
		return ajutineLiikumineSees;
	}

	public void setAjutineLiikumineValja(){
		ajutineLiikumineSees=false;
	}

	/**
	 * Saves the position only on the first call of a detour, and later calls keep that spot. The
	 * flag is cleared by setAjutineLiikumineValja or by Konnib on arrival, and haavatudSodur walks
	 * back to this spot.
	 */
	public void SaveAjutineMajakas(){
		if(!ajutineLiikumineSees){
			ajutineKoht.x=X;
			ajutineKoht.y=Y;
			ajutineKoht.z=Z;
			ajutineLiikumineSees=true;
		}
	}

	/**
	 * 80/iKukkumine_SammudeArv is an integer division done before the float store. For example, 30
	 * steps gives 2, not 2.67, and 0 steps throws ArithmeticException.
	 */
	public void set_Kukkumine_Nurk_dX(){
		fKukkumine_Nurk_dX=80/iKukkumine_SammudeArv;
		Nurk_X=0;
	}

/**
 * Offsets X by sin(heading+fNurkDelta)*r. The Taga and Ees X variants give the same value; only
 * the Z variants differ in sign.
 */
public float getPunktTaga_X(float r, float fNurkDelta){
System.out.println("this.fNurkPredator_Praegu_crad"+fNurkPredator_Praegu_crad);
	return X+(float)Math.sin(Math.toRadians(fNurkPredator_Praegu_crad+fNurkDelta))*r;
}

/**
 * Adds cos(heading+fNurkDelta)*r. For example, heading 0, delta 0 and r 1 give Z+1, where
 * getPunktEes_Z gives Z-1.
 */
public float getPunktTaga_Z(float r, float fNurkDelta){
	return Z+(float)Math.cos(Math.toRadians(fNurkPredator_Praegu_crad+fNurkDelta))*r;
}

	public float getPunktEes_X(float r, float fNurkDelta){
		System.out.println("this.fNurkPredator_Praegu_crad"+fNurkPredator_Praegu_crad);
		return X+(float)Math.sin(Math.toRadians(fNurkPredator_Praegu_crad+fNurkDelta))*r;
	}

	public float getPunktEes_Z(float r, float fNurkDelta){
		return Z-(float)Math.cos(Math.toRadians(fNurkPredator_Praegu_crad+fNurkDelta))*r;
	}

	 private Vector4[] lastMajakad; // Group array

	public void recordMajakas(){
		// The cursor advances before the write, so the first call after construction fills slot 1
		// rather than 0. After slot 6 it wraps to 0.
		iLastMajakasNexttoOverwrite++;
		if(iLastMajakasNexttoOverwrite>iLastMajakasMax)
		{
			iLastMajakasNexttoOverwrite=0;
		}
		lastMajakad[iLastMajakasNexttoOverwrite].x=X;
		lastMajakad[iLastMajakasNexttoOverwrite].z=Z;
		lastMajakad[iLastMajakasNexttoOverwrite].y=Y;
		// Stores the heading in degrees, and getRecorded_angle_crad returns it unchanged.
		lastMajakad[iLastMajakasNexttoOverwrite].angle_rad=fNurkPredator_Praegu_crad;
	}

	public void setRecordedLastUsed(){
		// The read cursor wraps the same way as the write cursor, but moves independently of it.
		iLastMajakasNexttoGo++;
		if(iLastMajakasNexttoGo>iLastMajakasMax)
		{
			iLastMajakasNexttoGo=0;
		}
	}

	/**
	 * The read cursor starts at slot 0, which holds zeros until ResetRecorder runs or
	 * recordMajakas wraps around to it.
	 */
	public float getRecordedX(){
		return	lastMajakad[iLastMajakasNexttoGo].x;
	}

	public float getRecordedZ(){
		return	lastMajakad[iLastMajakasNexttoGo].z;
	}

	public float getRecorded_angle_crad(){
		return	lastMajakad[iLastMajakasNexttoGo].angle_rad;
	}


	public void do_SodurKukub(){
		Y+=Kukkumine_dY;
	}

	public void initKukkuminedY(){
		// Sets the per-step drop so Y reaches 0 after iKukkumine_SammudeArv calls to
		// do_SodurKukub. For example, Y 0.5 over 10 steps gives -0.05 per step. Call
		// setKukkumineSammudeArv first; with zero steps the float division gives an infinite or
		// NaN step.
		Kukkumine_dY=-Y/iKukkumine_SammudeArv;
	}

	public void setKukkumineSammudeArv(int Sammude_arv){
		iKukkumine_SammudeArv=Sammude_arv;
	}

	/**
	 * Counts down the same field that sizes the steps, so initKukkuminedY and
	 * set_Kukkumine_Nurk_dX must read it before the countdown starts. Once the count drops below
	 * 1, the fall moves to its next status.
	 */
	public void doKukkumisteFaas(){
		iKukkumine_SammudeArv--;
		if(iKukkumine_SammudeArv<1){
			set_NextKukkumineStatus();
		}
	}

	/**
	 * Linear falloff after clamping the distance to 7, returning 1-r/8. So 0 gives 1, 4 gives 0.5,
	 * and 7 or more gives 0.125.
	 */
	public float getVolumeMono(float raadius){
		float r=Math.abs(raadius);
		if(r>7){
			r=7;
		}
		float v=1-Math.abs((r/8));
		if(v>1){
			v=1.0f;
		}
		return v;
	}

	public boolean getHaavatudJust(){
		return bHaavatud;
	}

	/**
	 * One frame of knockback. Each call halves the push before applying it, so an initial dx of 1
	 * moves 0.5, then 0.25, then 0.125, and so on. The spin is applied first and then halved: 15,
	 * 7.5, and so on.
	 */
	public void haavatudSodur(){
		porkab_dX=porkab_dX*0.5f;
		porkab_dZ=porkab_dZ*0.5f;
		fNurkPredator_Praegu_crad+=mangija_porkab_HNurk_d;
		mangija_porkab_HNurk_d*=0.5;
		X+=porkab_dX;
		Z+=porkab_dZ;
		haavatud_sammeTehtud++;
		// After haavatud_sammeteha+1 calls (61 by default) the character stops and walks back to
		// ajutineKoht. That spot is whatever SaveAjutineMajakas last stored.
		if(haavatud_sammeTehtud>haavatud_sammeteha){
			bHaavatud=false;
			Seisata();

			setTargetCoords(ajutineKoht.x, ajutineKoht.z,0);
			// The angle is computed from the freshly set target before Poora turns it into
			// per-step increments.
			setTargetNurk(BHEngine.getNurkVaataMind_degr(fNurkPredator_Praegu_crad, getTargetX()-get_X(), getTargetZ()-get_Z()));
			Poora();
			Konni();
		}
	}

	/**
	 * The spin direction depends only on the sign of the bearing to (kx,kz). A positive bearing
	 * gives -15 degrees; zero or negative gives +15.
	 */
	public void initHaavaSodurit(float kx,float kz,float dx, float dz){
		porkab_dX=dx;
		porkab_dZ=dz;
		mangija_porkab_HNurk_d=get_NurkTargetiSuhtes(kx, kz);
		if(mangija_porkab_HNurk_d>0){
			mangija_porkab_HNurk_d=-15;
		}else{
			mangija_porkab_HNurk_d=15;
		}
		bHaavatud=true;
		haavatud_sammeTehtud=0;
	}

	public int get_Health(){
		return Health;
	}

	public int get_KukkumineStatus(){
		return iKukkumineStatus;
	}

	public void set_ResetKukkumineStatus(){
		iKukkumineStatus=0;
	}

	public void setJargmineMajakasJuhuslikult() {

	// nextInt(iMajakaid-1) yields 0 to iMajakaid-2, and throws IllegalArgumentException unless at
	// least two points are loaded. A positive BHEngine.Mission fixes the start at 0.
	int i=r.nextInt(iMajakaid-1);

		if(BHEngine.Mission>0){
		i=0;
		}


	    if(i==iMajakaid){
	    	i=0;
	    }

	// The chosen point becomes current and the one after it becomes next, wrapping past the last.
	// For example, with 5 points and i 3, current is 3 and next is 4.
	iMajakasJargmine=i;
	iMajakasPraegu=i;
			iMajakasJargmine=i+1;
			if(iMajakasJargmine>iMajakaid-1){
				iMajakasJargmine=0;
			}

		if(BHEngine.TEST==345){
			System.out.println("juhuslik j\u0434rgmine majakas"+iMajakasJargmine);
		}
	}

	
	/**
	 * Cycles through 1..6 and then back to 0. getKasKukub treats 0 as not falling.
	 */
	public void set_NextKukkumineStatus(){
		iKukkumineStatus++;
		if(iKukkumineStatus>6){
			iKukkumineStatus=0;
		}
	}
	


	
	/**
	 * Tests (X,Z) against a box around the shot's path from (kuulX,kuulZ) to (kuulX+dX, kuulZ+dZ),
	 * padded by 0.15 at both ends. The bounds are ordered by direction, so both orders are
	 * checked. Returns 1 on a hit and 0 otherwise.
	 */
	public int collision(float kuulX, float kuulZ, float kuul_dX, float kuul_dZ){
		int tulemus=0;
		float xmin=0;
		float xmax=0;
		if(kuul_dX<0){
			xmin=kuulX+0.15f;
			xmax=kuulX+kuul_dX-0.15f;
		}else{
			xmin=kuulX-0.15f;
			xmax=kuulX+kuul_dX+0.15f;
		}
		float zmin=0;
		float zmax=0;
		if(kuul_dZ<0){
			zmin=kuulZ+0.15f;
			zmax=kuulZ+kuul_dZ-0.15f;
		}else{
			zmin=kuulZ-0.15f;
			zmax=kuulZ+kuul_dZ+0.15f;
		}

		float px=X;
		float pz=Z;
		
			// The comparisons are strict, so a point exactly on the padded edge misses. For
			// example, a shot at (0,0) with dX 1 and dZ 0 covers X -0.15..1.15 and Z -0.15..0.15,
			// so a character at (1, 0.1) is hit.
			if(
					(
						(px>xmin && px<xmax)
						||
						(px>xmax && px<xmin)
						)	
						&&
						(
							(pz>zmin && pz<zmax)
							||
							(pz>zmax && pz<zmin)
						)
				){
					tulemus=1;
				}
		
		return tulemus;
	}
	
	public int getParimSuund(){
		return iParimSuund;
	}
	
	public int getParimMajakas(){
		return iParimMajakas;
	}

	public void setCollisionCorridor(int CollisionCorridor){
		iCollisionCorridor=CollisionCorridor;

	}
	
	/**
	 * Wraps to 0 after iMaxJalitamiseSamme (8 by default), and also resets whenever bLohistatav is
	 * set.
	 */
	public void setNextJalitamiseStatus(){
		iJalitamine_Status++;
		if(iJalitamine_Status>iMaxJalitamiseSamme || bLohistatav){
			iJalitamine_Status=0;
		}

	}

	public void set_TargetMajakas(int targetMajakas){
	iTargetMajakas=targetMajakas;
	}
public 	int get_TargetMajakas(){
	return iTargetMajakas;
}

/**
 * Compares the point index last reached, which Konnib updates on arrival, with iTargetMajakas.
 */
public boolean get_KasTargetMajakaniJoutud(){
	return iMajakasPraegu==iTargetMajakas;
}

	public int get_JalitamineStatus(){
		return iJalitamine_Status;
	}
	
	public void setParimSuund(int iParim_Suund){
		iParimSuund=iParim_Suund;
	}
	
	public void setParimMajakas(int parimMajakas){
		iParimMajakas=parimMajakas;
	}
	
	public float get_X(){
		return X;
	}
	
	public boolean kas_Jalitamine_Sees()
	{
		return iJalitamine_Status != 0 ? true : false;
	}
	
	public float get_Y(){
		return Y;
	}
	
	public float get_Z(){
		return Z;
	}
	
	public int get_Majakaid_Length(){
		return iMajakaid;
	}
	
	public float get_Majakas_X(int i){
		// Indexes at or above iMajakaid return 0 instead of throwing. Negative indexes still
		// throw.
		return i<iMajakaid ? majakad[i].x: 0;
	}
	
	public float get_MajakasPraegu_X(){
		return majakad[iMajakasPraegu].x;
	}
	
	public float get_MajakasPraegu_Z(){
		return majakad[iMajakasPraegu].z;
	}
	
	public float get_Majakas_Z(int i){
		return i<iMajakaid ? majakad[i].z:0;
	}
	
	public float get_Nurk_Praegu(){
		return fNurkPredator_Praegu_crad;
	}
	
	/**
	 * Picks run or walk speed, then splits the distance into equal steps, with steps =
	 * distance/speed. For example, 3 units at speed 0.1 gives 30 steps. The step count is
	 * truncated to an int, and Konnib's final snap covers the remainder.
	 */
	public void Konni(){
		
		if(bJooksmineSees){
		Predator_Konni_Kiirus = BHEngine.Predator_Konni_Kiirus_JOOKSE;
		JALG_SAMM_NURK_SAMM= BHEngine.JALG_SAMM_NURK_SAMM_JOOKSE;
		}else{
			Predator_Konni_Kiirus = BHEngine.Predator_Konni_Kiirus_KONNI;
			JALG_SAMM_NURK_SAMM= BHEngine.JALG_SAMM_NURK_SAMM_KONNI;
		}
		float dx = targetX-X;
		float dz = targetZ-Z;
		float Raadius = (float) Math.sqrt(dx * dx + dz * dz);

		// A zero distance makes the step sizes NaN. The count is then 0, so Konnib snaps to the
		// target without using them.
		float SammudeArv=Raadius/Predator_Konni_Kiirus ;
		
		SammZ=dz/SammudeArv;
		SammX=dx/SammudeArv;
		bKondimineSees=true;
		SammeTehaKondimiseks= Math.abs((int)SammudeArv);
		// SammeTehtud counts the remaining steps downward, so getKondimine_SammeTeha returns the
		// steps already taken.
		SammeTehtud= SammeTehaKondimiseks;
		if(BHEngine.TEST==345){
			System.out.println("Predator Konni():");
			System.out.println("targetX="+targetX);
			System.out.println("targetZ="+targetZ);
			System.out.println("x="+targetX);
			System.out.println("z="+targetZ);
			System.out.println("Majakas praegu="+getMajakasIPraegu());
			System.out.println("Majakas jargmine="+getMajakasIJargmine());
			System.out.println("Majakas praegu="+getMajakasIPraegu());
		}
	}
	
	public void setJalitamiseStatus(int iStatus){
		iJalitamine_Status=iStatus;
	}

	public int getMajakasIJargmine() {
		return iMajakasJargmine;
	}

	public int getMajakasIPraegu() {
		return iMajakasPraegu;
	}

	public void setTargetNurkSinna(int Majakas){
		setTargetNurkSinna(majakad[Majakas].x, majakad[Majakas].z);
	}
	
	/**
	 * The parameters shadow the fields of the same name, so only the target angle changes;
	 * targetX/targetZ are left as they were.
	 */
	public void setTargetNurkSinna(float targetX, float targetZ){
		float nurk=BHEngine.getNurkVaataMind_degr(fNurkPredator_Praegu_crad, targetX-X, targetZ-Z);
		// SELLISEN NURGA OLEKS PREDATOR MAJAKASSE
		 fNurkPredator_Target_crad=nurk;
	}
	
	public void setTargetCoords(int majakas){
		setTargetCoords(majakad[majakas].x, majakad[majakas].z,0);
	}
	
	/**
	 * Sets the position that Konni, Konnib and getKasJoudisTargetCoordsini work from.
	 */
	public void setTargetCoords(float fx, float fz, float fangle_crad){
		targetX=fx;
		targetZ=fz;
		NurkTargetAfter_rad =fangle_crad;
	}

	/**
	 * Wraps the difference into -180..180 so the turn takes the short way. For example, from 350
	 * to 10 the raw delta of -340 becomes 20, which is 1 degree per step over 20 steps.
	 */
	public void Poora() {
		bPooramineSees = true;
		float NurkDelta = fNurkPredator_Target_crad - fNurkPredator_Praegu_crad;
		if (NurkDelta > 180.0f) {
			NurkDelta = NurkDelta - 360.0f;
		}
		if (NurkDelta < -180.0f) {
			NurkDelta = NurkDelta + 360.0f;
		}
		NurkSamm_crad = NurkDelta / SammeTehaPoordeks;
		SammeTehtudPooramisel = SammeTehaPoordeks;
	}


	/**
	 * Adds one step per call while steps remain. The call after the last step ends the turn, so a
	 * 20-step turn takes 21 calls.
	 */
	public void Pooramine(){
		if(bPooramineSees){
			if(SammeTehtudPooramisel>0){
				SammeTehtudPooramisel--;
				fNurkPredator_Praegu_crad+=NurkSamm_crad;
			}else{
				bPooramineSees=false;

				// Pulls the heading back by only one 360, so it can rest anywhere between -360 and
				// 360.
				if(fNurkPredator_Praegu_crad>360){
					fNurkPredator_Praegu_crad=fNurkPredator_Praegu_crad-360;
				}
				if(fNurkPredator_Praegu_crad<-360){
					fNurkPredator_Praegu_crad=fNurkPredator_Praegu_crad+360;
				}

				// Only a turn flagged with bPooramineAfter, finishing while not walking, refreshes
				// bKontrollib from liikumine.
				if(!bKondimineSees && bPooramineAfter){
				bKontrollib=liikumine.getKasKontrollida();
				}
				bPooramineAfter=false;
			}

		}
	}

	public float getTargetX() {
		return targetX;
	}

	public float getTargetZ() {
		return targetZ;
	}

	



	public void setJargmiseMajakaSuunas() {
		setTargetCoords(majakad[getMajakasIJargmine()].x, majakad[getMajakasIJargmine()].z, majakad[getMajakasIJargmine()].angle_rad);
		setTargetNurk(BHEngine.getNurkVaataMind_degr(fNurkPredator_Praegu_crad, targetX - X, targetZ - Z));
	}

	/**
	 * Per-frame driver with awareness of BHEngine.x/z. It advances any walk in progress. When
	 * idle, it either heads for the next patrol point or, if that position is within 7 units and
	 * within iNagemisNurk of the heading with no collision corridor, starts the chase status.
	 */
	public void jalutamine(){
		if(bKondimineSees && !bPooramineSees && Look_Status==0 && iKukkumineStatus==0){
			Konnib();
		}

		if(!bKondimineSees && !bPooramineSees && Look_Status==0 && iJalitamine_Status==0 && !kasJalitabVangi()){


			// The value starts above the limit, so a nonzero corridor keeps patrolling without
			// computing the bearing.
			float nurk=iNagemisNurk+1;
			if(iCollisionCorridor==0){
				nurk=Math.abs(get_NurkMinuSuhtes());
			}
			// Any one of these conditions keeps the patrol going: a bearing wider than
			// iNagemisNurk, a collision corridor, or a distance over 7.
			if(	nurk>iNagemisNurk ||
				iCollisionCorridor!=0 ||
				getRaadiusFrom(BHEngine.x, BHEngine.z)>7
			){
				// During a detour the next index is kept, so the walk returns to the same point.
				// Otherwise the index advances by one and the mission counter increases.
				if(!ajutineLiikumineSees) {
					setMajakasJargmine(1);
					ajutineLiikumineSees=false;
				}

				setTargetCoords(majakad[getMajakasIJargmine()].x, majakad[getMajakasIJargmine()].z, majakad[getMajakasIJargmine()].angle_rad);
				setTargetNurk(BHEngine.getNurkVaataMind_degr(fNurkPredator_Praegu_crad, this.targetX - X, this.targetZ - Z));
				Poora();
				Konni();

			}else{
				// player is close and in sight: start chasing
				setJalitamiseStatus(1);
				setJalitadKeda(-1);
			}
		}


		// Konnib only runs when no turn is active, so each new leg first turns for its steps and
		// then walks.
		if(bPooramineSees){
			Pooramine();
		}
	}

	/**
	 * Runs the patrol step only when the argument is 0, and prints the value otherwise.
	 */
	protected void tatsamine(int i){
		if(i==0){
			tatsamine();
		}else{
			System.out.println("ei saa tatsata, sest istatuskaes ei ole null:"+i);
		}
	}


	/**
	 * The same patrol loop as jalutamine without the sight test, suspended while bKopteris is set.
	 */
	private void tatsamine(){
		if(bKondimineSees && !bPooramineSees && Look_Status==0 && iKukkumineStatus==0 && !bKopteris){
			Konnib();
		}

		if(!bKondimineSees && !bPooramineSees && Look_Status==0 && iJalitamine_Status==0 && !bKopteris){
				if(!ajutineLiikumineSees) {
					setMajakasJargmine(1);
					ajutineLiikumineSees=false;
				}


			setTargetCoords(majakad[getMajakasIJargmine()].x, majakad[getMajakasIJargmine()].z, majakad[getMajakasIJargmine()].angle_rad);
			setTargetNurk(BHEngine.getNurkVaataMind_degr(fNurkPredator_Praegu_crad, this.targetX - X, this.targetZ - Z));
			Poora();
			Konni();
		}


		if(bPooramineSees){
			Pooramine();
		}

	}

	/**
	 * Fills every slot with the current position and heading, so reads return where the character
	 * stands now. The read and write cursors are left unchanged.
	 */
	public void ResetRecorder(){
		for(int i=0;i<iRecordSize;i++){
			lastMajakad[i]=new Vector4(get_X(), get_Y(), get_Z(), fNurkPredator_Praegu_crad);
		}
	}


public int getKondimine_SammeTeha(){
	return SammeTehaKondimiseks-SammeTehtud;
}

	/**
	 * Moves one precomputed step per call. On the call after the count reaches 0 it sets the
	 * position exactly to the target, which removes accumulated float error. The legs animate on
	 * every call, even when movement is held back.
	 */
	public void Konnib() {
		if (!bPooramineSees && !bPooramineAfter) {


				if (SammeTehtud > 0) {
					SammeTehtud--;
					X += SammX;
					Z += SammZ;
				} else {


					X = targetX;
					Z = targetZ;

					// Arriving at a detour spot does not count as reaching a patrol point, so
					// iMajakasPraegu keeps the last point reached.
					if(!ajutineLiikumineSees) {
						iMajakasPraegu = iMajakasJargmine;
					}


						ajutineLiikumineSees=false;
					bKondimineSees = false;

						liikumine.getKasKontrollida();


			}
		}

		JalgadeLiikumine();
	}

	/**
	 * Stops walking and turning at once. bKontrollib is refreshed from liikumine only when the
	 * current point index is above 1; at points 0 and 1 it is cleared.
	 */
	public void Seisata(){
		if (iMajakasPraegu > 1) {
			bKontrollib = liikumine.getKasKontrollida();
		} else {
			bKontrollib = false;
		}

		SammeTehtud = 0;
		bKondimineSees = false;
		bPooramineSees = false;
		bPooramineAfter = false;
		setSilmadPolevad(false);
		if(BHEngine.TEST==345){
			System.out.println("predaju.Seisata() :Jargm Maj:"+iMajakasJargmine);
		}
	}

	public void set_TargetNurk_Minu_Poole(float ftargetX, float ftargetZ){
		setTargetNurk(BHEngine.getNurkVaataMind_degr(fNurkPredator_Praegu_crad, ftargetX-X, ftargetZ-Z));
	}
	

	/**
	 * Signed difference between the heading and the bearing to BHEngine.x/z. Values strictly
	 * between ±180 and ±360 are folded by 360, so 350 becomes -10. Exactly ±180 and values beyond
	 * ±360 pass through unchanged.
	 */
	public float get_NurkMinuSuhtes(){
		float fRet=fNurkPredator_Praegu_crad- BHEngine.getNurkVaataMind_degr(fNurkPredator_Praegu_crad,
				BHEngine.x-X, BHEngine.z-Z);
	if(fRet<-180 && fRet>-360){
		fRet+=360;
	}
		if(fRet>180 && fRet<360){
			fRet-=360;
		}
		return fRet;
		
	}	
	
	
	/**
	 * The same fold for any point. initHaavaSodurit uses only its sign.
	 */
	public float get_NurkTargetiSuhtes(float ftargetX, float ftargetZ){
		float fRet=fNurkPredator_Praegu_crad- BHEngine.getNurkVaataMind_degr(fNurkPredator_Praegu_crad, ftargetX-X, ftargetZ-Z);
		if(fRet<-180 && fRet>-360){
			fRet+=360;
		}
		if(fRet>180 && fRet<360){
			fRet-=360;
		}
		return fRet;
		
	}
	
	/**
	 * Aims at iMajakasJargmine and also loads that point into targetX/targetZ.
	 */
	public void setTargetNurk(int iMajak){
			setTargetCoords(majakad[getMajakasIJargmine()].x, majakad[getMajakasIJargmine()].z, majakad[getMajakasIJargmine()].angle_rad);
			setTargetNurk(BHEngine.getNurkVaataMind_degr(fNurkPredator_Praegu_crad, this.targetX - X, this.targetZ - Z));

	}


	public void setTargetNurk(float targetNurk_crad){
		fNurkPredator_Target_crad = targetNurk_crad;
		if (BHEngine.TEST == 345) {
			System.out.println("predator1.setTargetNurk:" + fNurkPredator_Target_crad);
		}
	}





/**
 * Moves the next index by isuund. Any overshoot resets to 0 or to the last index instead of
 * wrapping by the excess. For example, with 5 points, 4+1 gives 0 and 0-1 gives 4.
 */
public void setMajakasJargmine(int isuund) {

	iMajakasJargmine+=isuund;
	liikumine.missionCounterPlusPlus();
	if(BHEngine.TEST==345){
			System.out.println("SetMajakasJ\u0434rgmine() :"+iMajakasJargmine);
	}
	if(iMajakasJargmine>iMajakaid-1){
		iMajakasJargmine=0;
			if(BHEngine.TEST==345){
				System.out.println("SetMajakasJ\u0434rgmine.pred.aju iMajakas nulliti");
			}
	}
	if (iMajakasJargmine < 0) {
	iMajakasJargmine = iMajakaid - 1;
	}
	// Marks a turn as active. Callers follow with Poora, which recomputes the turn steps.
	bPooramineSees=true;

}

	public void setHealth(int h){
		Health=h;
	}


	public void setCoords(float fx, float fy, float fz){
		X=fx;
		Y=fy;
		Z=fz;
	}

	public void setCoords(int iMajakas){
		X=majakad[iMajakas].x;
		Y=majakad[iMajakas].y;
		Z=majakad[iMajakas].z;
	}


	public boolean getKasKaedLiiguvad(){
		return iStatusKateliigutamine!=0;
	}

	/**
	 * Respawns the character at a random point, aimed and walking toward the following point, with
	 * full health and no chase target. The calls must keep this order, because setCoords and the
	 * target both read the indexes that setJargmineMajakasJuhuslikult sets. Status 1 starts one
	 * arm swing.
	 */
	public void doArgake(){
setJargmineMajakasJuhuslikult();
		setKateLiikumiseStatus(1);
		Y=Y_origin;
bLohistatav=false;
		setCoords(iMajakasPraegu);
		set_TargetMajakas(iMajakasJargmine);
		setTargetNurk(iMajakasJargmine);
		Poora();
		Konni();
		Health=100;
	bElab=true;
iJalitadKeda=-1;
	}

	public void doKilled(){
		bElab=false;

	}

	public void setKontrollitud(){
		bKontrollib=false;
		liikumine.setKohtKontrollitud();
	}


	
	/**
	 * Visibility state machine: 0 is visible and static, 1 is visible and changing, 2 and 3 are
	 * invisible and changing, 4 is invisible and static. Each state lasts olek_Samme_Max+1 calls
	 * (2 by default) before moving by olek_MuutuseSuund. A status outside 0..4 is reset to 0 on
	 * the next call.
	 */
	public void olekJargmisseOlekusse(){
	if(olek_Status<0 || olek_Status>4){
		olek_Status=0;
		olek_Muutuv=false;
	}
	
	switch(olek_Status)
	{
	case 0:// Muutustetub, Nahtav
		olek_Muutuv=false;
		olek_Nahtav=true;
		olek_Samme_Teha--;
		if(olek_Samme_Teha<0){
			olek_Samme_Teha=olek_Samme_Max;
			olek_Status+=olek_MuutuseSuund;
		}
	break;	
	case 1://Muutub, Nahtav
		olek_Muutuv=true;
		olek_Nahtav=true;
		olek_Samme_Teha--;
		if(olek_Samme_Teha<0){
			olek_Samme_Teha=olek_Samme_Max;
			olek_Status+=olek_MuutuseSuund;
		}
	break;
	case 2://Muutub Nahtamatu
		olek_Muutuv=true;
		olek_Nahtav=false;
		olek_Samme_Teha--;
		if(olek_Samme_Teha<0){
			olek_Samme_Teha=olek_Samme_Max;
			olek_Status+=olek_MuutuseSuund;
		}
	break;	
	case 3://Muutub Nahtamatu
		olek_Muutuv=true;
		olek_Nahtav=false;
		olek_Samme_Teha--;
		if(olek_Samme_Teha<0){
			olek_Samme_Teha=olek_Samme_Max;
			olek_Status+=olek_MuutuseSuund;
		}
	break;		
	case 4://Muutustetu Nahtamatu
		olek_Muutuv=false;
		olek_Nahtav=false;
		olek_Samme_Teha--;
		if(olek_Samme_Teha<0){
			olek_Samme_Teha=olek_Samme_Max;
			olek_Status+=olek_MuutuseSuund;
		}
	break;	
	}
	
	}
	
	/**
	 * Starts a fade-out at state 1, counting up. olekNahtavaks starts at state 3, counting down.
	 */
	public void olekNahtamatuks(){
		olek_Muutuv=true;
		olek_MuutuseSuund=1;
		olek_Status=1;
		olek_Samme_Teha=olek_Samme_Max;

	}

	public void olekNahtavaks(){
		olek_Muutuv=true;
		olek_Status=3;
		olek_MuutuseSuund=-1;
		olek_Samme_Teha=olek_Samme_Max;
	}
	
	public boolean getKasMuundumine(){
		return olek_Muutuv;
	}
	
	public boolean getKasNahtav(){
		return olek_Nahtav;
	}
	
	

	public void setNurkPraegu(float f){
		fNurkPredator_Praegu_crad=f;
	}

	public float getNurkTarget(){
		return fNurkPredator_Target_crad;
	}

	public boolean getPooramineSees() {
		return bPooramineSees;
	}

	public boolean getSeisab(){
		return bKontrollib;
	}

	public boolean getKonnib() {
		return bKondimineSees;
	}

	public boolean getKasKontrollib(){
		return bKontrollib;
	}




/**
 * One frame of the look swing. Look_Status advances once the countdown drops below 0, which takes
 * Look_SammudeArv+1 calls (11 by default).
 */
public void KaeLiigutamine(){
	Look_SammeTeha--;
	Look_KasiP_Nurk_ETTE_TAHA+=Look_KasiP_Nurk_ETTE_TAHA_Samm;
	if(Look_SammeTeha<0){
			set_LookStatusJargmine();
	}
}

	/**
	 * Sets the start angle and per-frame step for phase i, so that Look_SammudeArv steps reach the
	 * next key angle. Phase 1 goes from 0 to -80 at -8 per step, phase 2 from -80 to -100 at -2,
	 * and phase 3 from -100 back to 0 at +10. Any other value changes nothing.
	 */
	public void SetLoogiAlgNurgad(int i){
		switch(i){
			case 1:
				Look_KasiP_Nurk_ETTE_TAHA=Look_KasiP_NurkOlg_ETTETAHA_Alg;
				Look_KasiP_Nurk_ETTE_TAHA_Samm=
						(Look_KasiP_NurkOlg_ETTETAHA_LAKS-Look_KasiP_NurkOlg_ETTETAHA_Alg)/Look_SammudeArv;
				break;
			case 2:
				Look_KasiP_Nurk_ETTE_TAHA=Look_KasiP_NurkOlg_ETTETAHA_LAKS;
				Look_KasiP_Nurk_ETTE_TAHA_Samm=
						(Look_KasiP_NurkOlg_ETTETAHA_LOPP-Look_KasiP_NurkOlg_ETTETAHA_LAKS)/Look_SammudeArv;
				break;
			case 3:
				Look_KasiP_Nurk_ETTE_TAHA=Look_KasiP_NurkOlg_ETTETAHA_LOPP;
				Look_KasiP_Nurk_ETTE_TAHA_Samm=
						(Look_KasiP_NurkOlg_ETTETAHA_Alg-Look_KasiP_NurkOlg_ETTETAHA_LOPP)/Look_SammudeArv;
				break;
		}
	}

/**
 * Euclidean distance in the XZ plane.
 */
public float getRaadius(float x1, float z1, float x2, float z2){
	return (float)Math.abs(Math.sqrt((x2 - x1)*(x2 - x1) + (z2 - z1)*(z2 - z1)));
}


public float getRaadiusFrom(float x2, float z2){
	return getRaadius(get_X(), get_Z(), x2, z2);
}


/**
 * True only when not falling and the point is closer than loomiseMaxRaadius (0.5).
 */
public boolean kasTahaksLyya(float Bx, float Bz){
	boolean bRet=false;

	if(!getKasKukub()){
		if(getRaadius( X ,  Z ,  Bx ,  Bz )<loomiseMaxRaadius){
			bRet=true;
		}

	}

	return bRet;
}


public boolean getKasKukub(){
return iKukkumineStatus!=0;
	}

	/**
	 * Values 1..7 are active phases, and 8 resets to 0. Each advance reloads the frame countdown.
	 */
	public void set_LookStatusJargmine(){
Look_Status++;
		Look_SammeTeha=Look_SammudeArv;
		if(Look_Status>7){
			Look_Status=0;
		}
	}

	public int get_LookStatus(){
		return Look_Status;
	}

	public void Look_Loo(){
		set_LookStatusJargmine();
	}

	public void setKateLiikumiseStatus(int iStatus)
	{
		iStatusKateliigutamine=iStatus;
	}

	
	
	/**
	 * The look counts only while the character is alive. draw adds its rotation to one arm.
	 */
	public boolean get_KasLookToimub(){
		return  Look_Status!=0 && bElab ? true:false ;
	}

	
	public float get_Look_KasiP_NurkEtteTaha(){
		return Look_KasiP_Nurk_ETTE_TAHA ;
	}

	/**
	 * Jalgde liigutamine / samm
	 */
	public void JalgadeLiikumine() {

		// Swings one leg angle back and forth, reversing at the limits, and mirrors it onto the
		// other leg; while turning, both are held at 0. The upper limit is read from BHEngine and
		// the lower from the field. The first reversal replaces the initial 3.7 step with
		// JALG_SAMM_NURK_SAMM, which Konni sets.
		if (!bPooramineSees) {
			JALGP_SAMM_NURK = JALGP_SAMM_NURK + JALGP_SAMM_NURK_SAMM;

			if (JALGP_SAMM_NURK > BHEngine.JALG_SAMM_NURK_MAX) {
				JALGP_SAMM_NURK_SAMM = -JALG_SAMM_NURK_SAMM;
			}
			if (JALGP_SAMM_NURK < -JALG_SAMM_NURK_MAX) {
				JALGP_SAMM_NURK_SAMM = JALG_SAMM_NURK_SAMM;
			}

			JALGV_SAMM_NURK = -JALGP_SAMM_NURK;
		} else {
			JALGV_SAMM_NURK=0;
			JALGP_SAMM_NURK=0;
		}
	}

	/**
	 * Places and rotates the whole body in one outer push/pop, and draws each part in its own
	 * push/pop at 0.1 scale, so no part's rotations reach the next. Every push is paired with a
	 * pop. draw also advances the arm swing, so it should run once per frame. iSodur 0 selects the
	 * first head mesh; any other value selects the second.
	 */
	public void draw(GL10 gl, int iSodur) {

		BHEngine.kere.setBlend(false);
		BHEngine.sodur1_Pea.setBlend(false);
		BHEngine.sodur2_Pea.setBlend(false);
		BHEngine.kasiv.setBlend(false);
		BHEngine.kasip.setBlend(false);
		BHEngine.jalgp.setBlend(false);
		BHEngine.jalgv.setBlend(false);
		// The body drops in proportion to the leg angle, divided by BHEngine.Predator_Jagaja.
		Samm_Korgus_dy=Math.abs(JALGP_SAMM_NURK/ BHEngine.Predator_Jagaja);

		if (getKasKaedLiiguvad()) {

			// Change direction
			if (KASIP_NURK < BHEngine.KASIP_NURK_MIN) {
				// Passing the lower limit sets status 2 and turns the arm upward. Passing the
				// upper limit sets status 0, which stops the arm, and sets the step negative for
				// the next start.
				setKateLiikumiseStatus(2);
				KASIP_NURK_SAMM = Math.abs(KASIP_NURK_SAMM);
			}
			if (KASIP_NURK > BHEngine.KASIP_NURK_MAX) {
				setKateLiikumiseStatus(0);
				KASIP_NURK_SAMM = -Math.abs(KASIP_NURK_SAMM);
			}
			KASIP_NURK = KASIP_NURK + KASIP_NURK_SAMM;
		}

			gl.glPushMatrix();

		gl.glTranslatef(X,Y-Samm_Korgus_dy, Z);

			gl.glRotatef(fNurkPredator_Praegu_crad, 0, 1, 0);


		// Applied after the heading, so falling or being dragged tilts the body along its own
		// facing.
		if(iKukkumineStatus>0 || bLohistatav){
			gl.glRotatef(poorduvKere.getNurkPraeg(), 1, 0, 0);
		}

			//KERE
			gl.glPushMatrix();
			gl.glScalef(0.1f, 0.1f, 0.1f);
			BHEngine.kere.draw(gl);
			gl.glPopMatrix();


			// PEA
			gl.glPushMatrix();
			gl.glTranslatef(PredatoriPea_dX, PredatoriPea_dY +Predator_PEA_dY, PredatoriPea_dZ);
			gl.glScalef(0.1f, 0.1f, 0.1f);
			// KASIV_NURK is updated only after the head is drawn, so the head uses the previous
			// frame's value.
			gl.glRotatef(KASIV_NURK / 4.0f, 1, 0, 0);
			gl.glRotatef(JALGP_SAMM_NURK / 3.0f, 0, 1, 0); // Pea hoiakut muudab
			if(iSodur==0){
			BHEngine.sodur1_Pea.draw(gl);
			}else{
				BHEngine.sodur2_Pea.draw(gl);
			}


			// kasiv
			KASIV_NURK = -KASIP_NURK;

			gl.glPopMatrix();
			gl.glPushMatrix();


			gl.glTranslatef(KASIV_dX, KASIV_dY , KASIV_dZ);
			gl.glScalef(0.1f, 0.1f, 0.1f);
			// The dragging pose replaces the walk swing with a fixed backward tilt of
			// iKasiLohistamiseksTaga degrees (45).
			if(get_KasLohistabKedagi()){
gl.glRotatef(iKasiLohistamiseksTaga, 1, 0, 0);
				gl.glRotatef(-KASIV_NURK, 0, 0, 1);
			}else{
				gl.glRotatef(JALGP_SAMM_NURK, 1, 0, 0);
				gl.glRotatef(KASIV_NURK, 0, 0, 1);
			}
			BHEngine.kasiv.draw(gl);
			gl.glPopMatrix();

			// kasip
			gl.glPushMatrix();
			gl.glTranslatef(KASIP_dX, KASIP_dY, KASIP_dZ);
			gl.glScalef(0.1f, 0.1f, 0.1f);

			// The look rotation is added on top of the walk or drag rotations that follow it.
			if(get_KasLookToimub()){
				gl.glRotatef(get_Look_KasiP_NurkEtteTaha(), 1, 0, 0);
				gl.glRotatef(KASIP_NURK-get_Look_KasiP_NurkEtteTaha()/2.0f, 0, 0, 1);
			}
			if(get_KasLohistabKedagi()){
				gl.glRotatef(iKasiLohistamiseksTaga, 1, 0, 0);
				gl.glRotatef(-KASIP_NURK, 0, 0, 1);
			}else{
				gl.glRotatef(JALGV_SAMM_NURK, 1, 0, 0);
				gl.glRotatef(KASIP_NURK, 0, 0, 1);
			}

			BHEngine.kasip.draw(gl);

			gl.glPopMatrix();


			// jalgp
			gl.glPushMatrix();
			gl.glTranslatef(JALGP_dX, JALGP_dY, JALGP_dZ);
			gl.glScalef(0.1f, 0.1f, 0.1f);
			gl.glRotatef(JALGP_NURK, 0, 0, 1);

			gl.glRotatef(JALGP_SAMM_NURK, 1, 0, 0);
			BHEngine.jalgp.draw(gl);
			gl.glPopMatrix();

			// jalgv
			gl.glPushMatrix();
			gl.glTranslatef(JALGV_dX, JALGV_dY, JALGV_dZ);
			gl.glScalef(0.1f, 0.1f, 0.1f);
			gl.glRotatef(JALGV_NURK, 0, 0, 1);

			gl.glRotatef(JALGV_SAMM_NURK, 1, 0, 0);
			BHEngine.jalgv.draw(gl);
			gl.glPopMatrix();

			// Pops the outer body matrix pushed before the translate.
			gl.glPopMatrix();
		}


	/**
	 * Each line is split on whitespace, and fields 1, 2 and 3 become x, y and z. Field 0 is
	 * skipped and the angle is set to 0. Lines with fewer than four fields are skipped, and
	 * iMajakaid is set from the final count.
	 */
	public void loeMajakad(int MajakadFileID) {
		// BHEngine.context must be ready before this runs.
		FILE_ID_MAJAKAD=MajakadFileID;
		InputStream inputStream;
		InputStreamReader inputreader;
		BufferedReader buffreader;
		inputStream = BHEngine.context.getResources().openRawResource(FILE_ID_MAJAKAD);
		inputreader = new InputStreamReader(inputStream);
		buffreader = new BufferedReader(inputreader);
		ArrayList<Vector4> loetudMajakad= new ArrayList<Vector4>();
		String line;
		try {
			while ((line = buffreader.readLine()) != null) {

				String elements[] = line.split("\\s+");
				if (elements.length > 3) {
					// A non-numeric field throws NumberFormatException, which the IOException
					// handler does not catch.
					loetudMajakad.add(new Vector4(Float.parseFloat(elements[1]), Float.parseFloat(elements[2]), Float.parseFloat(elements[3]), 0));
				}
			}
			buffreader.close();
		} catch (IOException e) {
			// Points read before the IOException are kept.
			e.printStackTrace();
		}



		// Replaces any earlier set of points, so indexes held from before the call may now be past
		// the new count.
		majakad=new Vector4[loetudMajakad.size()];
		for(int i=0;i<majakad.length;i++){
			majakad[i] = new Vector4(loetudMajakad.get(i).x, loetudMajakad.get(i).y,loetudMajakad.get(i).z,loetudMajakad.get(i).angle_rad );
		}

		iMajakaid=majakad.length;
	}



}
