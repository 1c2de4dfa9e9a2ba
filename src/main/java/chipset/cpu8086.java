package chipset;

// callback receiving the response text of an HTTP request
public interface cpu8086 {
	/**
	 * Called on the UI thread with a non-null body that is never "working".
	 */
	public void cpu8087(String strMessageFromHttpPOST);
}
