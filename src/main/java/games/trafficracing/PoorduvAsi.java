/*
 * Holds an object's position, a target point and a steering angle that moves toward a target in
 * equal steps. initPooramine sets the target and the per-step increment and arms the shared step
 * counter, and each Pooramine call then adds one increment until the counter runs out. Seisata
 * arms the same counter for a stop phase that Seisatab counts down, and Liigu counts it down for a
 * move phase, so only one countdown runs at a time.
 */
package games.trafficracing;

public class PoorduvAsi {

	private int NurkStatusPraegu;
	private int NurkStatusTarget ;
	private float targetX;
	private float targetZ;
	private int iMajakasPraegu = 0;
	private int iMajakasJargmine = 0;
	
	public boolean PooramineSees = false;
	public boolean Seisab = false;
	public boolean Liigub = false;
	
	private float NurkPraegu_crad = 0;
	private float NurkTarget_crad = 0;
	private float NurkSamm_crad = 0;
	private int SammeTehtud = 0;
	private int SammeTeha = 100;
	private float NurkNormal = 0; 
	private float NurkMin = -30;
	private float NurkMax = 30;
	
	private float x;
	private float z;
	private float y;
	
	public PoorduvAsi(float fx,float fy, float fz) {
		x = fx;
		z = fz;
		y = fy;
	} 
	
	public void Pooramine() {
	    // With SammeTeha at 100, the angle reaches the target after 100 calls, give or take float
	    // rounding, and the 101st call clears PooramineSees.
	    if (SammeTehtud > 0) {
	    	SammeTehtud--;
	    	NurkPraegu_crad +=  NurkSamm_crad;
	    } else PooramineSees = false;
	} 
	
	
	/**
	 * Alustab pooramist kindla nurga poole
	 * 
	 * @param targetNurk
	 *            nurk
	 */
	public void initPooramine(float targetNurk) {
		NurkTarget_crad = targetNurk;
		// Turns set by float always start from NurkNormal, while the int overload continues from
		// the current angle.
		NurkPraegu_crad = NurkNormal;
		initPoore();
	}
	
	/**
	 * Alustab pooramist kindla nurga poole
	 */
	public void initPooramine(int targetStatus) {
		
		// -1 aims at NurkMin (-30) and 1 aims at NurkMax (30); 0 and any other value aim at 0, and
		// only the default also resets NurkStatusPraegu.
		switch (targetStatus) {
		case -1:
			NurkTarget_crad = NurkMin;	
			
			break;
		case 0:
			NurkTarget_crad = 0;
			break;
		case 1:
			NurkTarget_crad = NurkMax;
			break;
		default:
			NurkTarget_crad = 0;
			NurkStatusPraegu = 0;
			break;
		}
		initPoore();
	}

	
	private void initPoore() {
		PooramineSees = true;
		Seisab = false; 
		Liigub = false;
		// Only one 360 shift is made, so 300 becomes -60 and a turn to 0 then runs in steps of (0
		// - -60) / 100 = 0.6 instead of -3.
		if (NurkPraegu_crad < -270) NurkPraegu_crad += 360;
		if (NurkPraegu_crad > 270) NurkPraegu_crad -= 360;
		
		NurkSamm_crad =  (NurkTarget_crad - NurkPraegu_crad) / SammeTeha;		
		SammeTehtud = SammeTeha;
	}
	
	
	public void Liigu() {
	    if (SammeTehtud > 0) {
	    	SammeTehtud--;
	    } else Liigub = false;
	}
	
	public void Seisatab() {
	    if (SammeTehtud > 0) {
	    	SammeTehtud--;
	    } else {
	    	Seisab = false; 
	    }
	}
	
	public void Seisata() {
		Seisab = true;
		SammeTehtud = SammeTeha;
		Liigub = false;
		PooramineSees = false;
	}
	
	
	public void setTargetNurk(float targetNurk_crad) {
		NurkTarget_crad = targetNurk_crad;
	}
	
	public void setCoords(float fx,float fy, float fz) { 
		x = fx;
		z = fz;
		y = fy;
	}

	public void setTargetCoords(float fx, float fz) { 
		targetX = fx; 
		targetZ = fz;		
	}
	
	public void setSammudeArv(int samme) { 
		SammeTeha = samme;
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
		return NurkPraegu_crad;
	} 

	public float getNurkTarget() {
		return NurkTarget_crad;
	} 
	
}
