package shooter.predator.action.sniper.tablets.graphic;

public class LoadFilefromUrl extends LaeFile {
	private FileLoadListener listener;
	
	public LoadFilefromUrl(String sUrl, int itimeout, FileLoadListener _listener) {
		super(sUrl, itimeout);
		listener = _listener;
	}
	@Override
    protected void onPostExecute(String result) {
		// super runs first, so the running flag is cleared and the text stored before the listener
		// receives it.
		super.onPostExecute(result);
    	System.out.println("M02 LoadFilefromUrl onPostExecute:"+result);
    	listener.onFileLoaded(result);
    	System.out.println("M02 LoadFilefromUrl onPostExecute chip tehtud");
	}
		
	
}
