/*
 * Tests a car's footprint against another car's and reports whether the car is within drawing
 * range. Both collision methods load half-widths from BHEngine's per-car arrays into inherited
 * fields. They return 1 only when the two rectangles overlap on both x and z, and edges that just
 * touch count as no overlap.
 */
package games.trafficracing;

import chipset.car;

public class Auto extends car {


	
	public Auto(float VisibilityKaugus) {
		super(VisibilityKaugus);
	}

     // argumendid: teise auto x,z, selle auto indeks ja teise auto indeks
	public int CollisionOmavahelAutod(float tagantX,float tagantZ,int iEtteJaand,int iTagant) {
		
		dx = BHEngine.autodeDX[iEtteJaand];
		dz = BHEngine.autodeDZ[iEtteJaand];
		
		// vastaseisva auto laiused
		
		dAx = BHEngine.autodeDX[iTagant];
		dAz = BHEngine.autodeDZ[iTagant];	
		
		int iRet=0;
		// Example: x=0 and dx=1 give -1..1, while another car at 1.5 with dAx=0.4 spans 1.1..1.9,
		// so there is no x overlap and the result is 0.
		if (dAx + tagantX > x - dx && tagantX - dAx < x + dx) iRet=1; 
		
		if (iRet==0) return 0;
		
		if (dAz + tagantZ > z - dz && tagantZ - dAz < z + dz) iRet =1; else iRet =0;

		
		return iRet;
	}
	
	
	// kontroll, kas autod kattuvad x- ja z-teljel
	public int Collision(float xMinu,float zMinu,int iAuto1, int iAuto2) {
				
		
		dx = BHEngine.autodeDX[iAuto1];
		dz = BHEngine.autodeDZ[iAuto1];
		
		// vastaseisva auto laiused
		
		dAx = BHEngine.autodeDX[iAuto2];
		dAz = BHEngine.autodeDZ[iAuto2];	
		
		int iRet=0;
		if (dAx + xMinu > x - dx && xMinu - dAx < x + dx) iRet=1; 
		
		if (iRet==0) return 0;
		
		if (zMinu - dAz <z + dz  &&dAz + zMinu >z - dz) iRet =1; else iRet =0;
	
		
		return iRet;
	}
	
    	

	public boolean bVisible() {
		
		if ( (z > -8) && (z < BHEngine.AutodeVisibilityKaugus) && bVisible) return true;
		return false;
	}

}
