/*
 * Holds the per-tick state of one moving figure on the x/z ground plane: its position, a heading
 * in degrees, and indices into a ring of iMajakaid points. A caller sets a target, starts a motion
 * (Poora or PooraKoosJarelSihtimisega to turn, Konni to walk, KahurPoora for the cannon) and then
 * calls the matching tick method (Pooramine, Konnib, KahurPooramine) once per frame. A running
 * cannon turn holds back body turning and walking, and a body turn holds back walking, so the
 * motions run one after another. Body turning and walking also share the SammeTehtud counter.
 * Separate counters drive the visibility states, the arm angle, the wounded knockback and the
 * volley offsets, while BHEngine supplies a second position (BHEngine.x, BHEngine.z), the angle
 * helper and the mission settings.
 */
package games.trafficracing;

import java.util.Random;

import shooter.predator.action.sniper.tablets.graphic.Vector3;

public class PredatorAju extends Olend {
	private int Look_Status;
	private int iKukkumiseStatus;
	private boolean olek_Muutuv_Nahtamatuks;
	/**
	 * Index of the point last reached; Konnib copies iMajakasJargmine into it when a walk ends.
	 */
	private int iMajakasPraegu = 0;
	/**
	 * Kept in 0..iMajakaid-1 by the wrap rules in setMajakasJargmine.
	 */
	private int iMajakasJargmine = 0;
	/**
	 * While true, Konnib does not move the figure.
	 */
	private boolean bPooramineSees = false;
	/**
	 * Marks a turn started by PooraKoosJarelSihtimisega; it also blocks walking until Pooramine
	 * finishes that turn.
	 */
	private boolean bPooramineAfter = false;
	private boolean bKontrollib = false;
	private boolean bKondimineSees = false;
	private boolean bKahurSihtimineSees = false;
	private boolean bKahurTulistada = false;
	private final int cKahur_Tuld_Status_MAX = 2;
	private boolean bPeaPooramineSees = false;
	/**
	 * Heading in degrees; Pooramine pulls it back by 360 only once it passes +360 or -360.
	 */
	private float fNurkPredator_Praegu_crad = 0;
	private float fNurkPredator_Target_crad = 0;
	private float NurkSihtMark_crad = 0;
	private float NurkTargetAfter_rad = 0;
	/**
	 * Per-tick heading change set by Poora, one twentieth of the folded angle difference.
	 */
	private float NurkSamm_crad = 0;
	private float NurkSammKahur_crad = 0;
	private float fKahurTargetNurk_crad = 0;
	private int iKahurSammeTeha = 30;
	private int iKahurSammeTehtud = 0;
	private float fKahur_Nurk_Max = 30;
	private float fNurk_Kahur_Praegu_crad = 0;
	public float Predator_Samm_Korgus_dy;
	private float fNurk_Kahur_Samm_yhik = 0.4f; // kahuri pooramise samm kraadides
	private float fNurk_Kahur_Samm = 0;
	private int iMajakaid = 0;
	/**
	 * Step counter shared by Pooramine and Konnib; Pooramine resets it to 0 when it ends so the
	 * walk that follows counts from zero.
	 */
	private int SammeTehtud = 0;
	private int SammeTehaPoordeks = 20;
	private int SammeTehaKondimiseks = 100;
	private float SammX = 0;
	private float SammZ = 0;
	private int Health = 0;
	private int Valang = 0; // veel tegemata valangu lasud
	private float ValangSamm = 0;
	/**
	 * Sign of the next volley offset, +1 or -1; setValangReset leaves it as it is, so the sign
	 * carries over from one volley to the next.
	 */
	private int ValangSammMark = 1;
	private float ValangSammMuutuja = 0;
	/**
	 * Numerator of ValangSamm; dividing it by the target distance makes the offsets smaller for
	 * far targets.
	 */
	private int ValangRaadiuseSamm = 6;
	private int iStatusKateliigutamine = 0;
	private float targetX;
	private float targetZ;
	/**
	 * The two limits form the open range tested by getKasPredatorLubatudKaugusel; the upper one is
	 * replaced by setTulistamiseMaxRaadius.
	 */
	private float tulistamiseMiinimumRaadius = 0.6f;
	private float tulistamiseMaximumRaadius = 2.0f;
	private float loomiseMaxRaadius = 0.5f;
	private float loomiseMaxNurkHalve = 20;
	public Liikumine liikumine;
	public boolean bElab = false;
	private boolean bKukkumine = false;
	public PoorduvAsi poorduvKere = new PoorduvAsi(0, 0, 0);
	public int haavatud_sammeteha = 30;
	public int haavatud_sammeTehtud = 0;
	public boolean bHaavatud = false;
	public float porkab_dX = 0;
	public float porkab_dZ = 0;

	private int iJalitamine_Status=0;
	private int iParimSuund=0;
	private int iParimMajakas=0;
	private int iTargetMajakas=0;
	/**
	 * Point saved by SaveAjutineMajakas; haavatudPredator sends the figure back here after a
	 * knockback.
	 */
	private Vector3 ajutineKoht=new Vector3(0,0,0);
	private boolean ajutineLiikumineSees=false;
	
	private float x;
	private float z;
	private float y;

	public float getRaadiusFrom(float x2 ,float z2)
	{
		return getRaadius(this.getX() , this.getZ(),x2,z2);
	}
	/**
	 * Heading minus the BHEngine angle toward (BHEngine.x, BHEngine.z), folded into -180..180 when
	 * it falls in either open band between 180 and 360; e.g. heading 10 and angle 350 give -340,
	 * which becomes 20. Values of exactly ±360 or beyond are not folded.
	 */
	public float get_NurkMinuSuhtes()
	{
		float fRet=fNurkPredator_Praegu_crad-BHEngine.getNurkVaataMind_degr(fNurkPredator_Praegu_crad,BHEngine.x-this.getX(),
		BHEngine.z-this.getZ());
		if (fRet < -180 && fRet > -360)
	   	{
	   		fRet+=360;
	   	}
	   	
	   	if (fRet > 180 && fRet < 360)
		{
		    fRet-=360;
		}
		return fRet;
		
	}
	/*Returns the relative angle from the Target Coords.*/
	public float get_NurkTargetiSuhtes(float ftargetX,float ftargetZ)
	{
		float fRet=fNurkPredator_Praegu_crad-BHEngine.getNurkVaataMind_degr(fNurkPredator_Praegu_crad,ftargetX-this.getX(),
		ftargetZ-this.getZ());
		if (fRet < -180 && fRet > -360)
	   	{
	   		fRet+=360;
	   	}
	   	
	   	if (fRet > 180 && fRet < 360)
		{
		    fRet-=360;
		}
		return fRet;
		
	}
	/**
	 * Cycles through 0..7 and wraps back to 0 after 7.
	 */
	public void setNextJalitamiseStatus()
	{
		iJalitamine_Status++;
		if (iJalitamine_Status>7)iJalitamine_Status=0;
	}
	public void set_TargetMajakas(int targetMajakas	)
	{
		iTargetMajakas=targetMajakas;
	}
	/**
	 * True only when the current index equals the one given to set_TargetMajakas.
	 */
	public boolean get_KasTargetMajakaniJoutud()
	{
		return iMajakasPraegu==iTargetMajakas;
	}

	public void setParimSuund(int iParim_Suund)
	{
		iParimSuund=iParim_Suund;
	}
	public void setParimMajakas(int parimMajakas)
	{
		iParimMajakas=parimMajakas;
	}
	public int getParimSuund()
	{
		return iParimSuund;
	}
	public int getParimMajakas()
	{
		return iParimMajakas;
	}
	public int get_JalitamineStatus()
	{
		return iJalitamine_Status;
	}
	public boolean get_AjutineLiikumineSees()
	{
		return ajutineLiikumineSees;
	}
	/**
	 * Saves only when no saved move is active, so repeated calls keep the first point until
	 * setAjutineLiikumineValja clears the flag.
	 */
	public void SaveAjutineMajakas(){
		if (!ajutineLiikumineSees){
		this.ajutineKoht.x=x;
		this.ajutineKoht.y=y;
		this.ajutineKoht.z=z;
		this.ajutineLiikumineSees=true;
		}
	}
	public void setAjutineLiikumineValja()
	{
		ajutineLiikumineSees=false;
	}
	/**
	 * Returns the stored Vector3 itself, so changing its fields changes the saved point.
	 */
	public Vector3 get_AjutineKoht()
	{
		
		return ajutineKoht;

	}

	private int Look_SammudeArv = 15;
	private int Look_SammeTeha = 0;
	private float Look_KasiP_Nurk_Varukas_Alg = 0;
	private float Look_KasiP_NurkVarukas_Samm = 0;
	private float Look_KasiP_Nurk_ETTE_TAHA = 0;
	private float Look_KasiP_Nurk_ETTE_TAHA_Samm = 0;
	private float Look_KasiP_NurkOlg_ETTETAHA_Alg = 0;
	private float Look_KasiP_NurkOlg_ETTETAHA_LAKS = -60;
	private float Look_KasiP_NurkOlg_ETTETAHA_LOPP = -80;
	private boolean olek_Nahtav = true; // kas predator on nahtav voi mitte
	private boolean olek_Muutuv = false; // kas predator muudab olekut
	private int olek_MuutuseSuund = 1; // +1 nahtamatuks; -1 nahtavaks;
	private int olek_Samme_Max = 1; // mitu sammu on vaja teha, et olek muutuks 
	private int olek_Samme_Teha = 0;
	private int olek_Status = 0;
	
	private Random r=new Random();
	public PredatorAju(int majakaid,float fx, float fy, float fz) {
		
		iMajakaid = majakaid;
		x =fx;
		z =fz;
		y=fy;
		iMajakasPraegu = 0;
		bElab = false;
		liikumine = new Liikumine();
	}
	/**
	 * Five states: 0 is visible and steady, 1 is visible and changing, 2 and 3 are hidden and
	 * changing, 4 is hidden and steady. Each call lowers the counter, and when it drops below 0
	 * the counter reloads and the state moves by olek_MuutuseSuund. With olek_Samme_Max 1, each
	 * state lasts two calls, so 1 to 4 takes six calls.
	 */
	public void olekJargmisseOlekusse() {
		// A state pushed to -1 or 5 by the step below is reset to 0 here, visible and not
		// changing.
		if (olek_Status < 0 || olek_Status > 4)
		{
			olek_Status = 0;
			olek_Muutuv=false;
		}
		
		// The countdown and the step run in every case, including the steady states 0 and 4.
		switch (olek_Status) {
			
			case 0:
				olek_Muutuv=false;
				olek_Nahtav = true;
				olek_Samme_Teha--;
				if (olek_Samme_Teha < 0) // sammud otsas
				{
					olek_Samme_Teha = olek_Samme_Max;
					olek_Status += olek_MuutuseSuund;
				}
				break;
			case 1:
				olek_Muutuv=true;
				olek_Nahtav = true;
				olek_Samme_Teha--;
				if (olek_Samme_Teha < 0) // sammud otsas
				{
					olek_Samme_Teha = olek_Samme_Max;
					olek_Status += olek_MuutuseSuund;
				}
				break;
			case 2:
				olek_Muutuv=true;
				olek_Nahtav = false;
				olek_Samme_Teha--;
				if (olek_Samme_Teha < 0) // sammud otsas
				{
					olek_Samme_Teha = olek_Samme_Max;
					olek_Status += olek_MuutuseSuund;
				}
				break;
			case 3:
				olek_Muutuv=true;
				olek_Nahtav = false;
				olek_Samme_Teha--;
				if (olek_Samme_Teha < 0) // sammud otsas
				{
					olek_Samme_Teha = olek_Samme_Max;
					olek_Status += olek_MuutuseSuund;
				}
				break;
			case 4:
				olek_Muutuv=false;
				olek_Nahtav=false;
				olek_Samme_Teha--;
				if (olek_Samme_Teha < 0) // sammud otsas
				{
					olek_Samme_Teha = olek_Samme_Max;
					olek_Status += olek_MuutuseSuund;
				}
				break;
		}
	}
	/**
	 * Starts the change at state 1 moving upward, toward 4.
	 */
	public void olekNahtamatuks() {
		olek_Muutuv=true;
		olek_MuutuseSuund = 1;
		olek_Status = 1; 
		olek_Samme_Teha = olek_Samme_Max;
	}

	/**
	 * Starts at state 3 moving downward, toward 0.
	 */
	public void olekNahtavaks() {
		olek_Muutuv=true;
		olek_Status = 3;
		olek_MuutuseSuund = -1;
		olek_Samme_Teha = olek_Samme_Max;
	}
	public boolean getKasMuundumine()
	{
		return olek_Muutuv;
	}
	public boolean getKasNahtav() {
		return olek_Nahtav;
	}
  
	/**
	 * Adds one arm-angle step per call; once the counter drops below 0, set_LookStatusJargmine
	 * moves to the next phase and reloads the counter.
	 */
	public void KaeLiigutamine()
	{
		
		Look_SammeTeha--;
		Look_KasiP_Nurk_ETTE_TAHA += Look_KasiP_Nurk_ETTE_TAHA_Samm;
		if (Look_SammeTeha < 0) {
			set_LookStatusJargmine();
		}
	}
	
	public boolean get_KasLookToimub()
	{
		return Look_Status != 0;
	}
	public float get_Look_KasiP_NurkEtteTaha() {
		return Look_KasiP_Nurk_ETTE_TAHA;
	}
	/**
	 * Picks the start angle and a per-step change of one fifteenth of the span: phase 1 runs 0 to
	 * -60 at -4 per step, phase 2 runs -60 to -80 at about -1.33, and phase 3 runs -80 back to 0
	 * at about 5.33. Any other value leaves both unchanged.
	 */
	public void SetLoogiAlgNurgad(int i) {
		switch (i) {
			case 1:
				Look_KasiP_Nurk_ETTE_TAHA = Look_KasiP_NurkOlg_ETTETAHA_Alg;
				Look_KasiP_Nurk_ETTE_TAHA_Samm = (Look_KasiP_NurkOlg_ETTETAHA_LAKS - Look_KasiP_NurkOlg_ETTETAHA_Alg) / Look_SammudeArv;
				break;
			case 2:
				Look_KasiP_Nurk_ETTE_TAHA = Look_KasiP_NurkOlg_ETTETAHA_LAKS;
				Look_KasiP_Nurk_ETTE_TAHA_Samm = (Look_KasiP_NurkOlg_ETTETAHA_LOPP - Look_KasiP_NurkOlg_ETTETAHA_LAKS) / Look_SammudeArv;
				break;
			case 3:
				Look_KasiP_Nurk_ETTE_TAHA = Look_KasiP_NurkOlg_ETTETAHA_LOPP;
				Look_KasiP_Nurk_ETTE_TAHA_Samm = (Look_KasiP_NurkOlg_ETTETAHA_Alg - Look_KasiP_NurkOlg_ETTETAHA_LOPP) / Look_SammudeArv;
				break;
		}
	}
	/**
	 * Phase runs 0..7 and wraps to 0; get_KasLookToimub treats 0 as idle.
	 */
	public void set_LookStatusJargmine(){
		Look_Status++;
		Look_SammeTeha = Look_SammudeArv;
		if (Look_Status > 7)
			Look_Status = 0;
	}
	public int get_LookStatus()
	{
		return Look_Status;	
	}
	public void Look_Loo(){
		 
		 set_LookStatusJargmine();
	}
	/**
	 * In mission 0 the range grows with level (level 2 gives 5); otherwise it grows with the
	 * mission, e.g. mission 2 gives 2*5+12 = 22.
	 */
	public void setTulistamiseMaxRaadius(int level){
		if (BHEngine.Mission == 0)
		{
			tulistamiseMaximumRaadius=level+3;
		}
		else
		{
			tulistamiseMaximumRaadius=BHEngine.Mission*5+12;
		}
	}
	/**
	 * Both limits are excluded, so a distance of exactly 0.6 returns false.
	 */
	public boolean getKasPredatorLubatudKaugusel(float r) {
		boolean bRet;
		
		if (r > tulistamiseMiinimumRaadius && r < tulistamiseMaximumRaadius)
			bRet = true;
		else
			bRet = false;
		return bRet;
	}
	 /**
	  * Always false while falling; otherwise true only when the point is closer than
	  * loomiseMaxRaadius (0.5).
	  */
	 public boolean kasTahaksLyya(float Bx, float Bz) {
        boolean bRet = false;

        if (this.getKasKukub()) {
            bRet = false;
        } else {
            float r = this.getRaadius(x, z, Bx, Bz);
			if (r < loomiseMaxRaadius )
				bRet = true;
        }
        return bRet;
    }

	/**
	 * Stores the push velocity and restarts the knockback tick count at 0 for haavatudPredator.
	 */
	public void initHaavaPredatorit(float kx, float kz, float dx, float dz)
	{
		porkab_dX = dx;
		porkab_dZ = dz;

		bHaavatud = true;
		haavatud_sammeTehtud = 0;
		mangija_porkab_HNurk_d = get_NurkTargetiSuhtes(kx,  kz);
		
		// The spin takes the opposite sign of the angle to (kx, kz): a positive angle gives -15
		// degrees, and zero or negative gives 15.
		if (mangija_porkab_HNurk_d>0)
		mangija_porkab_HNurk_d= -15;
		else mangija_porkab_HNurk_d=15;
	}
	
	/**
	 * Each tick first scales the push and the spin by 0.8 and then applies them, so the first move
	 * is 0.8*dx and the total nears 4*dx. The spin's first 15 degrees is added before it decays,
	 * so the turn totals close to 75 degrees. The knockback ends on the 31st call, once the count
	 * passes haavatud_sammeteha (30).
	 */
	public void haavatudPredator() {
		porkab_dX *= 0.8F;
		porkab_dZ *= 0.8F;
		fNurkPredator_Praegu_crad += mangija_porkab_HNurk_d;
		mangija_porkab_HNurk_d *= 0.8;
		
		x += porkab_dX;
		z += porkab_dZ;
		
		haavatud_sammeTehtud++;
		if (haavatud_sammeTehtud > haavatud_sammeteha) {
			bHaavatud = false;
			
			Seisata();
		
			BHEngine.collisionMajad.kasCollision(this.x, this.z, this.x+this.porkab_dX, this.z+this.porkab_dZ);
			
			// tagasi ajutisse kohta
			setTargetCoords(ajutineKoht.x , ajutineKoht.z, 0);
			setTargetNurk(BHEngine.getNurkVaataMind_degr(getNurkPraeg(),getTargetX()-x,getTargetZ()-z));
			Poora();
			Konni();
			
			// Set to true so that SaveAjutineMajakas keeps the saved point during this walk back.
			ajutineLiikumineSees=true;
		}
	}
		
	/**
	 * Sets only the target heading; a turn starts only when Poora or PooraKoosJarelSihtimisega is
	 * called.
	 */
	public void setTargetNurkSinna(float targetX, float targetZ) {
		float nurk;
		
		nurk = BHEngine.getNurkVaataMind_degr(fNurkPredator_Praegu_crad, targetX - this.getX(), targetZ - getZ());

		fNurkPredator_Target_crad=nurk;
	}
	public void setJalitamiseStatus(int iStatus)
	{
		iJalitamine_Status=iStatus;
	}
	public void set_TargetNurk_Minu_Poole()
	{
		float nurk;
		nurk = BHEngine.getNurkVaataMind_degr(fNurkPredator_Praegu_crad, BHEngine.x-this.getX(), BHEngine.z-getZ());
		this.setTargetNurk(nurk);
		
	}

	public void setKateLiikumiseStatus(int iStatus) {
		iStatusKateliigutamine = iStatus;
	}

	public boolean getKasKaedLiiguvad() {
		return iStatusKateliigutamine != 0;
	}

	/**
	 * v is the number of shots that getNextValangSamm hands out; the distance to (targetX,
	 * targetZ) sets the size of each offset.
	 */
	public void setValangReset(int v, float fKahuriKiirus,float targetX, float targetZ) {
		Valang = v;
		fNurk_Kahur_Samm_yhik = fKahuriKiirus;
		float r=getRaadius(x,
				z,
				 targetX,
				 targetZ);
		    setValangSamm(r);
	
		
	}

	public boolean getKasValang() {
		return Valang > 0;
	}

/**
 * Offset is sign * ValangSamm * remaining shots, and the sign flips on each call; e.g. v 3 at
 * distance 2 gives ValangSamm 3 and the results 9, -6, 3 when the sign starts at +1.
 */
public float getNextValangSamm() {

		ValangSammMuutuja = ValangSammMark * ValangSamm * Valang;
		ValangSammMark = -ValangSammMark;
		Valang--;
		return ValangSammMuutuja;
	}

	public void setValangSamm(float raadius) {
		
		ValangSamm = ValangRaadiuseSamm / raadius;
	}

	/**
	 * Advances the cannon angle by one step per call until iKahurSammeTeha steps are done. The
	 * call after that zeroes the step and clears the flag, which frees Pooramine and Konnib.
	 */
	public void KahurPooramine() {
		if (bKahurPooramineSees) {
			if (iKahurSammeTehtud < iKahurSammeTeha) {
				iKahurSammeTehtud++;
				fNurk_Kahur_Praegu_crad += fNurk_Kahur_Samm;
				if (BHEngine.TEST == 345)
					System.out.print("kp");
			} else {
				fNurk_Kahur_Samm = 0;
				bKahurPooramineSees = false;
				if (BHEngine.TEST == 345) {
					System.out.println("KahurPooramine().Kahur on pooramise lopetanud.Kahuri nurk:" + fNurk_Kahur_Praegu_crad);
					System.out.println("KahurPooramine().Tulistamine=" + bKahurTulistada);
				}
			}
		}
	}

	public void KahurPoora(float nurkTarget) {

		if (BHEngine.TEST == 345) {
			System.out.println("KahurPoora()! targetnurk:" + nurkTarget);
			System.out.println("KahurPoora() TulistamineSees=" + bKahurTulistada);
		}

		iKahurSammeTehtud = 0;

		// Truncated to a whole count; e.g. from 0 to 10 with a unit of 0.4 gives 25 steps of 0.4
		// each.
		iKahurSammeTeha = (int) Math.abs((nurkTarget - fNurk_Kahur_Praegu_crad) / fNurk_Kahur_Samm_yhik);

		
		bKahurPooramineSees = true;
		bKahurSihtimineSees = false;

		// Step is recomputed from the whole count so that the steps add up to the full angle
		// difference.
		fNurk_Kahur_Samm = (nurkTarget - fNurk_Kahur_Praegu_crad) / iKahurSammeTeha;

	}

	private boolean bKahurPooramineSees = false;

	/**
	 * Does nothing while the cannon turns. Otherwise it adds NurkSamm_crad for SammeTehaPoordeks
	 * ticks, and on the tick after the last step it ends the turn and wraps the heading.
	 */
	public void Pooramine() {
		if (!bKahurPooramineSees) {
			if (SammeTehtud < SammeTehaPoordeks) {
				SammeTehtud++;
				fNurkPredator_Praegu_crad += NurkSamm_crad;
			} else {
				bPooramineSees = false;
				SammeTehtud = 0;
				if (fNurkPredator_Praegu_crad > 360) {
					fNurkPredator_Praegu_crad -= 360;
				}
				if (fNurkPredator_Praegu_crad < -360) 
					fNurkPredator_Praegu_crad += 360;
				// Only a turn started by PooraKoosJarelSihtimisega, with no walk pending, copies
				// the check flag from liikumine and, if shooting is on, switches on aiming.
				if (!bKondimineSees && bPooramineAfter) {
					bKontrollib = liikumine.getKasKontrollida();
					if (bKahurTulistada) {
						bKahurSihtimineSees = true;
						if (BHEngine.TEST == 345) {System.out.println("P\u0446\u0446ramine l\u0445ppes. Sihtimine sisse.");}
					}
				}
				bPooramineAfter = false;
			}
		}
	}

	/**
	 * The difference is folded into about -180..180 so the figure turns the short way; e.g. 350 to
	 * 10 gives -340, then +20, so 1 degree per tick. After 20 ticks the heading is 370, and
	 * Pooramine wraps it to 10.
	 */
	public void Poora() {
		bPooramineSees = true;
		float NurkDelta = fNurkPredator_Target_crad - fNurkPredator_Praegu_crad;
		if (NurkDelta > 180)
			NurkDelta -= 360;
		if (NurkDelta < -180)
			NurkDelta += 360;
		NurkSamm_crad = NurkDelta / SammeTehaPoordeks;
		
		SammeTehtud = 0;
	}

	public void PooraKoosJarelSihtimisega() {
		bPooramineAfter = true;
		float NurkDelta = fNurkPredator_Target_crad - fNurkPredator_Praegu_crad;
		if (NurkDelta > 180)
			NurkDelta -= 360;
		if (NurkDelta < -180)
			NurkDelta += 360;
		NurkSamm_crad = NurkDelta / SammeTehaPoordeks;
		bPooramineSees = true;
		SammeTehtud = 0;
	}

	public void setTulistamineAktiveerida() {
		bKahurTulistada = true;
	}
	public float getRaadius(float x1, float z1, float x2, float z2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (z2 - z1) * (z2 - z1));
	}

	/**
	 * Distance is clamped to 7 and mapped linearly: 0 gives 1, 4 gives 0.5, and 7 or more gives
	 * 0.125.
	 */
	public float getVolumeMono(float raadius) {
		float r;
		r = Math.abs(raadius);
		if (r > 7)
			r = 7;
		
		float v = 1 - Math.abs(r / 8);
		
		if (BHEngine.TEST == 345) {
			System.out.println("Volume=" + v);
		}
		if (v > 1) {
			v = 1;
			if (BHEngine.TEST == 345) {
				System.out.println("Volume corrected to=" + v);
			}
		} 
		
		return v;
	}

	/**
	 * Step count is distance / speed, and each step has length equal to the speed. With distance 5
	 * and speed 2 that is 2.5, truncated to 2 steps covering 4 units; Konnib then snaps the figure
	 * to the target for the last unit.
	 */
	public void Konni() {
		float dx = targetX - x;
		float dz = targetZ - z;
		float Raadius = (float) Math.sqrt(dx * dx + dz * dz);
		float SammudeArv = Raadius / BHEngine.Predator_Konni_Kiirus;
		SammZ = dz / SammudeArv;
		SammX = dx / SammudeArv;
		bKondimineSees = true;
		SammeTehaKondimiseks = (int) SammudeArv;
	}

	public float getSammX() {
		return SammX;
	}

	public float getSammZ() {
		return SammZ;
	}

	/**
	 * Waits while any body or cannon turn is running; SammeTehtud must start at 0, as set by Konni
	 * or by the end of Pooramine.
	 */
	public void Konnib() {
		if (!bPooramineSees && !bPooramineAfter && !bKahurPooramineSees) {
			if (SammeTehtud < SammeTehaKondimiseks) {
				SammeTehtud++;
				// When BHEngine.TEST is 336 the counter still runs but the position stays where it
				// is.
				if (BHEngine.TEST != 336) {
					x += SammX;
					z += SammZ;
				}
			} else {
				// Snapping to the exact target takes up the fraction lost when Konni truncated the
				// step count.
				x = targetX;
				z = targetZ;
				iMajakasPraegu = iMajakasJargmine;

				if (BHEngine.TEST == 345) {
					System.out.println("");
					System.out.println("----Predator K\u0445ndimine l\u0445ppes()----:");
					System.out.println("targetX oli=" + targetX);
					System.out.println("targetZ oli =" + targetZ);
					System.out.println("x n\u044c\u044cd=" + x);
					System.out.println("z n\u044c\u044cd=" + z);
					System.out.println("targetX=" + targetX);
					System.out.println("targetZ=" + targetZ);
					System.out.println("Majakas praegu=" + getMajakasIPraegu());
					System.out.println("Majakas jargmine=" + getMajakasIJargmine());
				}
				bKondimineSees = false;
				// If liikumine asks for a check at this point, a turn with aiming afterwards
				// starts right away.
				if (liikumine.getKasKontrollida()) {
					PooraKoosJarelSihtimisega();
				}
			}
		}
	}

	public void Seisata() {
		// The check flag is copied from liikumine only past index 1; at indices 0 and 1 it is
		// cleared.
		if (iMajakasPraegu>1)
		{
		bKontrollib = liikumine.getKasKontrollida();
		}
		else
			bKontrollib=false;
		SammeTehtud = 0;
		setSilmadPolevad(false);
		bKondimineSees = false;
		bPooramineSees = false;
		bPooramineAfter = false;
		if (BHEngine.TEST == 345) {
			System.out.println("predaju.Seisata() :Jargm Maj:" + iMajakasJargmine);
		}
	}

	public void setTargetNurk(float targetNurk_crad) {
		fNurkPredator_Target_crad = targetNurk_crad;
		if (BHEngine.TEST == 345)
			System.out.println("predator1.setTargetNurk:" + fNurkPredator_Target_crad);
	}

	public int getMajakasIJargmine() {
		return iMajakasJargmine;
	}

	public int getMajakasIPraegu() {
		return iMajakasPraegu;
	}

	/**
	 * Adds isuund, then wraps: past the last index it goes to 0 and below 0 it goes to
	 * iMajakaid-1. E.g. with 5 points, 4+1 gives 0 and 0-1 gives 4. Setting the turn flag keeps
	 * Konnib waiting.
	 */
	public void setMajakasJargmine(int isuund) {
		iMajakasJargmine += isuund;

		liikumine.missionCounterPlusPlus();

		if (BHEngine.TEST == 345)
			System.out.println("SetMajakasJ\u0434rgmine() :" + iMajakasJargmine);
		if (iMajakasJargmine > iMajakaid - 1) {
			iMajakasJargmine = 0;
			if (BHEngine.TEST == 345)
				System.out.println("SetMajakasJ\u0434rgmine.pred.aju iMajakas nulliti");
		}
		if (iMajakasJargmine < 0) 
			iMajakasJargmine = iMajakaid - 1;
		
		bPooramineSees = true;
	}

	public void setHealth(int h) {
		Health = h;
	}

	public void setCoords(float fx, float fy, float fz) {
		x = fx;
		z = fz;
		y = fy;
		}

	public void setKontrolli() {
		bKontrollib = true;
		
	}

	public void setKontrollitud() {
		bKontrollib = false;
		liikumine.setKohtKontrollitud();
	}

	/**
	 * The angle is only stored here; no method shown reads NurkTargetAfter_rad.
	 */
	public void setTargetCoords(float fx, float fz, float fangle) {
		targetX = fx;
		targetZ = fz;
		NurkTargetAfter_rad = fangle;
	}

	/**
	 * Stores target heading minus current heading without folding, so the result can lie outside
	 * -180..180.
	 */
	public void setKahuriTargetid(float Nurk_Mangija_vs_Predator) {
		NurkSihtMark_crad = fNurkPredator_Target_crad - fNurkPredator_Praegu_crad;
	}

	public float getSihtMarkNurk()
	{
		return NurkSihtMark_crad;
	}

	public float getX() {
		return x;
	}

	public float getZ() {
		return z;
	}

	public float getY() {
		return y;
	}

	public float getTargetX() {
	        return targetX;
		}
	public float getTargetZ() {
        return targetZ;
	 
	}

	public float getNurkPraeg() {
		return fNurkPredator_Praegu_crad;
		}
	public void setNurkPraegu(float f) {
		fNurkPredator_Praegu_crad=f;

		}
	public float getNurkTarget() {
	        return fNurkPredator_Target_crad;
		}
	public boolean getPooramineSees() {
		return bPooramineSees;
	}
	/**
	 * Returns the same flag as getKasKontrollib.
	 */
	public boolean getSeisab() {
		return bKontrollib;
	}
	public boolean getKonnib() {
		return bKondimineSees;
	}
	public boolean getKasKontrollib() {
		return bKontrollib;
	}
	public float getKahurNurk() {
		return fNurk_Kahur_Praegu_crad;
	}
	public int getHealth() {
		return Health;
	}
	public boolean getKahurKasPooramineSees() {
		return bKahurPooramineSees;
	}
	/**
	 * Needs at least 2 points, since nextInt throws on a bound of 0 or less. i falls in
	 * 0..iMajakaid-2, so with 5 points the current index is 0..3 and the next is one higher.
	 */
	public void setJargmineMajakasJuhuslikult()
	{
		int i=r.nextInt(iMajakaid-1);
		if (i==iMajakaid) i=0;
		iMajakasJargmine=i;
		iMajakasPraegu=i;
		iMajakasJargmine=i+1;
		if (iMajakasJargmine>iMajakaid-1) iMajakasJargmine=0;
		if (BHEngine.TEST == 345) System.out.println("juhuslik j\u0434rgmine majakas"	+ iMajakasJargmine);
	}
	/**
	 * True only when the figure is neither alive nor falling.
	 */
	public boolean getKasArgata()
	{
		return ! (bElab || bKukkumine);
	}

	/**
	 * Clears every motion and shooting flag before switching on the first arm movement and setting
	 * health to 100.
	 */
	public void doPredatorArgake() {
		bElab = true;
		bKukkumine = false;
		
		bKahurPooramineSees = false;
		bKahurTulistada = false;
		bKondimineSees = false;
		bKontrollib = false;
		
		bPeaPooramineSees = false;
		
		bPooramineAfter = false;

		bKukkumine = false;

		liikumine.deAktivateHaire();

		this.setKateLiikumiseStatus(1);
		this.setHealth(100);
	}
	public boolean getKasKukub() {
		return bKukkumine;
	}
	public int getKukkumiseStatus() {
		return iKukkumiseStatus;
	}
	public void setKukkumiseStatus(int i) {
		iKukkumiseStatus=i;
	}
	public void setSammeTehtud(int i)
	{
		SammeTehtud=i;
	}
	public int getSammeTehtud()
	{
		return SammeTehtud;
	}
	public boolean getKahurSihtimineSees() {
		return bKahurSihtimineSees;
	}
	public float getKahurTargetNurk() {
		return fKahurTargetNurk_crad;
	}
	public boolean getKasKahurTulistamineSees() {
		return bKahurTulistada;
	}
	public void setTulistamineValja() {
		bKahurTulistada = false;
	}
	public void setKahurTargetNurk(float fNurk_local) {
		if (BHEngine.TEST == 345)
			System.out.println("setKahurTargetNurk:" + fNurk_local);
		fKahurTargetNurk_crad = fNurk_local;

	}

	private float fKaugus;

	/**
	 * Angle in degrees of -offset over the ground distance, and that distance is kept in fKaugus;
	 * e.g. offset 1 at distance 1 gives -45.
	 */
	public float getKahurNurkVaataMind(float dX, float dZ, float NihevsPred) {
		fKaugus = (float) Math.sqrt(dX * dX + dZ * dZ);

		return (float) Math.toDegrees(Math.atan(-NihevsPred / fKaugus));
	}

}
