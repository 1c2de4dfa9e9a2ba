package games.trafficracing;

public class Indices3 { //vastab kolmnurgale
	/** kolmnurga tippude sisendjärjestus (Indices)*/
	public short i1,i2,i3;
	// sisend on 1-põhine, hoitakse 0-põhisena
	public Indices3(int ii1, int ii2, int ii3) {
		// Converts from 1-based to 0-based: input 1, 2, 3 is stored as 0, 1, 2.
		i1=(short)(ii1-1); i2=(short)(ii2-1); i3=(short)(ii3-1);
	}
		
}
