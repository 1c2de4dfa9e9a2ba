/*
 * Extends car with two private floats that start at zero and are read back through getters.
 */
package chipset;

public class myCar extends car {
	private float fCrashXSamm;
	private float fCrashXNurk;

	public myCar(float VisibilityKaugus){
		super(VisibilityKaugus);
		fCrashXSamm=0;
		fCrashXNurk=0;
	}
	
	public float getCrashXSamm(){
		return fCrashXSamm;
	}
	public float getCrashXNurk(){
		return fCrashXNurk;
	}
	/**
	 * Scales both by the same factor; 0.5 halves each.
	 */
	public void doUpdateCrashSammud(float fKoef){
		fCrashXSamm *= fKoef;
		fCrashXNurk *= fKoef;
	}

}
