package games.trafficracing;

/** The list of states in which lights on helicopter can be. */
public enum KopteriMajakad {
	AlgusSaabub (0),
	Algus_Laheb (1),
	Paastmine_Saabub (2),
	Paastmine_Laheb (3);
	/**
	 * Matches declaration order, so it always equals ordinal().
	 */
	private int value;
	
	private KopteriMajakad(int val) {
		value=val;
	}
	public int getValue() {
		return value;
	}
	

}
