/*
 * Mutable pair of public float fields, set together by the constructor.
 */
package shooter.predator.action.sniper.tablets.graphic;

public class Vector2 {


	 
	public float x =0;	
	public float  y =0;
	 

	public Vector2(float fx, float fy) {

		x = fx;
		y = fy;
		 
	}

	 
}
