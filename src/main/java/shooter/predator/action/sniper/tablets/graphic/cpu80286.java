package shooter.predator.action.sniper.tablets.graphic;

/**
 * Callback of LoadFilefromUrl: receives the downloaded text on the UI thread.
 */
public interface cpu80286 {
	void cpuString(String s);
}
