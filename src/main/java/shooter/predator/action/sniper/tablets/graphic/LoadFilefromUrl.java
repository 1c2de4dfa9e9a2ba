package shooter.predator.action.sniper.tablets.graphic;

public class LoadFilefromUrl extends LaeFile {
	private cpu80286 chip;
	
	public LoadFilefromUrl(String sUrl, int itimeout, cpu80286 _chip) {
		super(sUrl, itimeout);
		chip = _chip;
	}
	@Override
    protected void onPostExecute(String result) {
		// super runs first, so the running flag is cleared and the text stored before chip
		// receives it.
		super.onPostExecute(result);
    	System.out.println("M02 LoadFilefromUrl onPostExecute:"+result);
    	chip.cpuString(result);
    	System.out.println("M02 LoadFilefromUrl onPostExecute chip tehtud");
	}
		
	
}
