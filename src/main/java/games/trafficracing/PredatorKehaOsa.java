package games.trafficracing;

/**
 * Plain data holder. Callers read and write the public fields directly.
 */
public class PredatorKehaOsa {
	/**
	 * Predatori keha osade variablite andmebaas, kière igal osal eraldi 
	 * 
	 * Nurk initside määrab keha osa nurga Y teljega
	 * SammNurk määrab mitme astme jagu ühe sammuga keha osa pöördub
	 * dX dY dZ on osa keha asukoht võrreldes keha keskpunktiga
	 */
		public float Nurk;
		public float SammNurk;
		public float dX;
		public float dY;
		public float dZ; 
}
