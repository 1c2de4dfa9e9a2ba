package shooter.predator.action.sniper.tablets.graphic;

/**
 * Callback of LoadFilefromUrl: receives the downloaded text on the UI thread.
 */
public interface FileLoadListener {
	void onFileLoaded(String s);
}
