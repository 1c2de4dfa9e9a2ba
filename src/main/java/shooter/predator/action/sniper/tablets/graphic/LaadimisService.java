package shooter.predator.action.sniper.tablets.graphic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Downloads one URL on a worker thread and then broadcasts the result, which comes from
 * LaeFile.getResult.
 */
public class LaadimisService extends Service {
	
	private boolean isRunning=false;
	public  String  sUrl = null;
	public  String  sPath= null;
	public  int 	iBroadCastCount = 0;
	public  int     iTimeOut;
	public  int     iconTimeOut;
	private String  sBroadCast = "";
	private LaeFile loadFile;

	 
	 
	@Override
	public void onCreate() {
	    isRunning = true;
	}
	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try { 
			// The defaults are 1 broadcast, a 500 ms delay before each broadcast, and a 500 ms
			// connect timeout. A null intent lands in the catch, and the fields keep their
			// previous values.
			sUrl = intent.getStringExtra("url");
			sBroadCast = intent.getStringExtra("broadcast");
			iBroadCastCount = intent.getIntExtra("broadcastcount",1);
			iTimeOut = intent.getIntExtra("timeout",500);
			iconTimeOut = intent.getIntExtra("contimeout",500);
			System.out.println("planegg Laadimis service " + sUrl );
			if (sPath == null)  sPath = "/";			
		} catch(Exception e) {
			System.out.println("planegg service ei saand parameetreid:" + e.getMessage());
			e.printStackTrace();
		}
		if (sUrl != null) {
			// The thread keeps this start's task and extras, so a later start cannot swap them.
			final LaeFile loadFile = this.loadFile = new LaeFile(sUrl, iconTimeOut);
			final String sUrl = this.sUrl, sBroadCast = this.sBroadCast;
			final int iBroadCastCount = this.iBroadCastCount, iTimeOut = this.iTimeOut;
			 Thread thread = new Thread(new Runnable(){
				    @Override
				    public void run() {
				    	if (!loadFile.isRunning()) loadFile.execute(sUrl);
				    	// Polls every 100 ms until the task is neither running nor cancelled.
				    	do {
							try {
								Thread.sleep(100);
								System.out.println("M02 sleepe");
								
							} catch (InterruptedException e) { e.printStackTrace(); }							
				    	} while (loadFile.isRunning() || loadFile.isCancelled());
				    	System.out.println("planegg Service lõpetas, saadab broadcasti timeout:"+ iTimeOut + " pohjus isRunning:" + loadFile.isRunning() + " isCancelled:" + loadFile.isCancelled());
				    	System.out.println("M02 stringbuffe:" + loadFile.getResult() );
				    	 					    	 
  				        Intent intent = new Intent();
				        intent.setAction(sBroadCast);       
				        intent.putExtra("strResult", loadFile.getResult()) ;
				        // Reports success only if the download succeeded and the task was not
				        // cancelled.
				        intent.putExtra("success", (loadFile.isSuccessFul() && (!loadFile.isCancelled()) ) );
				        // Each send waits iTimeOut ms first, so a count of 3 with 500 ms sends at
				        // about 0.5, 1.0 and 1.5 s. After the last send the service stops itself,
				        // unless a later start is still running.
				        for (int i = 0; i < iBroadCastCount; i++) { 	
				        	try { Thread.sleep(iTimeOut); } catch (InterruptedException e) { e.printStackTrace(); }
				        	System.out.println("M02 sendBroadCast :" + i);	
				        	sendBroadcast(intent);
				        } 
				    	LaadimisService.this.stopSelf(startId);
				    }
				});
			    thread.start();
		}
		return START_STICKY;
	}
	 
	@Override
	public IBinder onBind(Intent i) {
	    return null;
	}
	
	@Override
	public void onDestroy() {
	    isRunning = false;
	}
	
}
