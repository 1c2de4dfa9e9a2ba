/*
 * Nine states with int values 0 through 8 in declaration order; getValue returns each constant's
 * number.
 */
package games.trafficracing;

 public enum Roheplekk_Status {
		Vaba(0),
		Lendab(1),
		LoikVoolab(2),
		LoikSeisev(3),
		SeisevRohelisedpritsmed(4),
		BloodLendab(5),
		BloodLoikVoolab(6),
		BloodPritsmedSeisev(7),
		BloodLoikSeisev(8)
		
		;
		
		private int value;

		Roheplekk_Status(int val) { value = val; }

		public int getValue() { return value;} 	


	}
