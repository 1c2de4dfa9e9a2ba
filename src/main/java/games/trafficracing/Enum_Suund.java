package games.trafficracing;

// sõidusuunad: P = parem, V = vasak

public enum Enum_Suund {
	/**
	 * The values match declaration order 0..3. Reordering the constants changes their ordinal but
	 * not their value.
	 */
	ParemPP(0),ParemVP(1),VasakPP(2),VasakVP(3);
	
    private int value;

	private Enum_Suund(int val) {
	this.value = val;
	}
	
	public int getValue() {
	return value;
	}
}
