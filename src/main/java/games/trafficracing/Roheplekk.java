/*
 * Names ten slots whose int values run 0 through 9 in declaration order, returned by getValue.
 */
package games.trafficracing;

public enum Roheplekk {
		x(0),
		y(1),
		z(2),
		zoom(3),
		SammX(4),
		SammY(5),
		SammZ(6),
	    VNurk(7),
	    HNurk(8),
	    Status(9)
		;
		
		private int value;

		Roheplekk(int val) { value = val; }

		public int getValue() { return value;} 	


}
