package chipset;

// callback receiving the response text of an HTTP request
public interface HttpResponseListener {
	/**
	 * Called on the UI thread with a non-null body that is never "working".
	 */
	public void onHttpResponse(String strResponse);
}
