/*
 * Links each game mode to a leaderboard identifier string, which getValue returns exactly as given
 * to the constructor.
 */
package games.trafficracing;

public enum Enum_Leaderboards {
	Arcade("YOUR_LEADERBOARD_ID_ARCADE"),
	Rescue1("YOUR_LEADERBOARD_ID_RESCUE1"),
	Rescue2("YOUR_LEADERBOARD_ID_RESCUE2"),
	Rescue3("YOUR_LEADERBOARD_ID_RESCUE3"),
	Rescue4("YOUR_LEADERBOARD_ID_RESCUE4");
	
    private String value;

	private Enum_Leaderboards(String val) {
	this.value = val;
	}
	
	public String getValue() {
	return value;
	}

}
