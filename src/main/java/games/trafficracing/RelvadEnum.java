/*
 * Weapon kinds whose int values 0 to 3 follow declaration order.
 */
package games.trafficracing;

public enum RelvadEnum {
		Kasi(0), Pyss(1),Uzi(2) ,Kang(3);
		
		private int value;

		RelvadEnum(int val) { value = val; }

		public int getValue() { return value;} 	

	

}
