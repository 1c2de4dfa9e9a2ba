/*
 * Shows a full-screen splash with animated title, subtitle and version labels, then opens
 * MainActivity after a delay. While the stored "bPolicy" flag is false, a policy panel appears
 * instead and nothing launches until accept is pressed. Accepting stores the flag, may start
 * LaadimisService, and starts the delay thread. IntentLauncher sleeps, then starts MainActivity
 * and finishes the splash. onStop interrupts that thread to cancel the launch, and onRestart
 * starts a fresh one.
 */
package games.trafficracing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import shooter.predator.action.sniper.tablets.graphic.LaadimisService;
import shooter.predator.action.sniper.tablets.graphic.Settingud;

public class SplashScreen extends Activity {
	private static String TAG = SplashScreen.class.getName();
	/**
	 * run multiplies this by 100, so 20 gives a 2000 ms sleep.
	 */
	private static long SLEEP_TIME = 20; // Sets the sleep delay(thread) for
											// splash screen

	// Labels to be updated
	public static TextView tiitel;
	public static TextView tiitelalus;
	public static TextView versioon;
	public static TextView btnLinkPolicy;
	// Animation
	public static Animation fade;
	public static Animation push_left_out;
	public static Animation pushLeftIn;
	public static Animation pushLeftIn2;
	public static Animation pushLeftIn3; 
	 
	private Button btnAccept;
	/**
	 * Stays null until a launch path runs, so leaving the unaccepted policy panel neither
	 * interrupts nor relaunches anything.
	 */
	IntentLauncher launcher;

	private LinearLayout linPolicyEkraan;
	private boolean bPolicy;
	
	/**
	 * Sent to LaadimisService as the "url" extra.
	 */
	private String sInputedUrl = "http://gamedata.example/traffic/cockpit.csv";
	private String sInputTESTURL = "http://10.0.0.100/gamedata/traffic/hinnad.csv";
	// naitab kaas LAADIMISSERVICE 
	private boolean bLaadimisServiceLubatud = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.splash);

	
		// false sends onCreate to the policy panel, and true goes straight to the delayed launch.
		bPolicy = Settingud.GetPrefBoolean("bPolicy", this);
		System.out.println("T11 bpolicy tuli settingutest:" + bPolicy);
		versioon = (TextView) findViewById(R.id.splash_versioon);
		tiitel = (TextView) findViewById(R.id.Tiitel);
		tiitelalus = (TextView) findViewById(R.id.Tiitelalus);
		this.btnAccept = (Button) findViewById(R.id.policy_accept);
		this.btnLinkPolicy = (TextView) findViewById(R.id.linkprivatepolicty);
		this.linPolicyEkraan = (LinearLayout) findViewById(R.id.policiekraan);
		// The panel starts hidden and only kaivitaPolicyEkraan reveals it.
		linPolicyEkraan.setVisibility(View.GONE);
		
		
		linPolicyEkraan.setVisibility(View.GONE);
		
		// Any failure to open the policy page, such as no app to view it, is swallowed so the
		// splash stays up.
		btnLinkPolicy.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        try{
		            i.setData(Uri.parse(BHEngine.sPrivatePolicyUrl));
		            startActivity(i);
		        }catch(Exception e){}
		    }
		});
		
		
		btnAccept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				System.out.println("T11 accept klikati");
				kaivitaMangPolicyst();
			}
		});

		// Three separate instances of the same animation let each label get its own duration:
		// 1000, 1600 and 1500 ms.
		pushLeftIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_left_inmod);
		pushLeftIn2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_left_inmod);
		pushLeftIn3 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_left_inmod);
		pushLeftIn.setDuration(1000);
		pushLeftIn2.setDuration(1600);
		pushLeftIn3.setDuration(1500);

		tiitel.setAnimation(pushLeftIn);
		tiitel.setVisibility(View.INVISIBLE);
		tiitel.setVisibility(View.VISIBLE);

		tiitelalus.setVisibility(View.INVISIBLE);
		tiitelalus.setAnimation(pushLeftIn2);
		tiitelalus.setVisibility(View.VISIBLE);
		versioon.setAnimation(pushLeftIn3);

		// Kept hidden until the version text is filled in, then shown at the later setVisibility
		// call.
		versioon.setVisibility(View.INVISIBLE);

		System.out.println("T11 f1 devstudio splash enne settinguid");

		try {
			// Appends " name.code" to the label's text; versionName "1.2" with versionCode 7 adds
			// " 1.2.7".
			PackageInfo pinfo =  getPackageManager().getPackageInfo(getPackageName(), 0);
			String versionName = pinfo.versionName;
			System.out.println("T11 f2 devstudio splash enne settinguid");
			String versionCode = Integer.toString(pinfo.versionCode);
			System.out.println("T11 f3 devstudio splash enne settinguid");
			versioon.setText(versioon.getText() + " " + versionName + "."
					+ versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		pushLeftIn2.start();
		pushLeftIn.start();
		
		pushLeftIn3.start();
		versioon.setVisibility(View.VISIBLE);
		
		System.out.println("T11 devstudio splash enne settinguid");
		
		if (BHEngine.context == null) { 
			System.out.println("T11 nulliga lahed v\u00f5i?"); 
		}
		System.out.println("T11 nei olnd null");
		// Read here so that kaivitaMangPolicyst can skip the service for a second game.
		BHEngine.bTeineMang = Settingud.GetPrefBoolean("bTeineMang", this);
		System.out.println("T11 devstudio splash");
		try {
			System.out.println("devstudio servic peaks olema käivitatud");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("devstudio error ei käivitatud servicet");
		}


		// First run shows the panel, and later runs start the delayed launch directly.
		if (bPolicy == false)
			kaivitaPolicyEkraan();
		else 
			kaivitaMang();
		
		
		
		overridePendingTransition(R.layout.fadein, R.layout.fadeout);
	}

	
    /**
     * The service gets the URL, timeouts of 10000 and 3000, a broadcast name and a count; if
     * starting it throws, the error is printed and the splash continues.
     */
    private void kaivitaLaadimisService() {
    	try {
    		Intent intent = new Intent(this,
    				LaadimisService.class);
    		intent.putExtra("url", sInputedUrl);
    			intent.putExtra("timeout", 10000);
    			intent.putExtra("contimeout", 3000);
    			intent.putExtra("broadcast", "streamBroadcast");
    			intent.putExtra("broadcastcount", 1); 
    			startService(intent);
    			System.out.println("G13 SplashScreenis servic peaks olema käivitatud");
    				} catch (Exception e) {
    					e.printStackTrace();
    					System.out.println("G13 SplashScreenis ei käivitatud servicet");
    				}
    	
	}


	private void kaivitaPolicyEkraan() {
		   // View changes must run on the UI thread; when called from onCreate, runOnUiThread runs
		   // the block immediately.
		   runOnUiThread(new Runnable() {
				  public void run() {
		linPolicyEkraan.setAnimation(pushLeftIn3);
		linPolicyEkraan.setVisibility(View.INVISIBLE);
		linPolicyEkraan.setVisibility(View.VISIBLE);
				  }});
	}

	private void kaivitaMangPolicyst() {
		
		bPolicy = true;
		System.out.println("T11 policy läheb animation  settingutesse:"+ bPolicy);
		

		linPolicyEkraan.setVisibility(View.GONE);
		// Persisting the flag makes later starts skip the panel.
		Settingud.SetPrefBoolean("bPolicy", bPolicy, this);

		System.out.println("T11 policy läks settingutesse:"+ bPolicy);



		// The single & evaluates both booleans but gives the same result as &&: the service starts
		// only when it is not a second game and loading is allowed.
		if (!BHEngine.bTeineMang & bLaadimisServiceLubatud)
			 kaivitaLaadimisService();
		else System.out.println("T11 teine mäng, siis ei loe enam hindasid");
		System.out.println("T11 policy läheb laucherisse" + bPolicy);
		// A new thread is made each time because a Thread cannot be started twice.
		launcher = new IntentLauncher();

		launcher.start();
		runOnUiThread(new Runnable() {
			  public void run() {
		linPolicyEkraan.setVisibility(View.GONE);
			  }
		});
	}

	private void kaivitaMang() {
		
		// Replaces any earlier launcher, so onStop always interrupts the latest one.
		launcher = new IntentLauncher();
		System.out.println("M211 normal mängu käivitus");
		launcher.start();
	}

	/** Intent called When pause for a moment */
	private class IntentLauncher extends Thread {
		@Override
		/**
		 * Sleep Setting to create Welcome Screen delay for whatever secs you
		 * want
		 */
		public void run() {
			try { 
				// An interrupt from onStop during this sleep jumps to the catch and returns
				// without launching.
				sleep(SLEEP_TIME * 100);
				
				
			} catch (Exception e) {
				// Interrupted because the splash was left (onStop): MainActivity is not opened.
				Log.e(TAG, e.getMessage());
				return;
			}
			// Runs only after the full delay; finish removes the splash so Back does not return to
			// it.
			Intent intent = new Intent(SplashScreen.this, MainActivity.class);
			SplashScreen.this.startActivity(intent);
			SplashScreen.this.finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the splash during the delay cancels the launch; onRestart waits again.
		if (launcher != null) launcher.interrupt();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Waits the full delay again after a return, but only if a launcher was ever created.
		if (launcher != null) kaivitaMang();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		View decorView = getWindow().getDecorView();
		// Reapplied whenever focus comes back, hiding the status and navigation bars and laying
		// content out full screen.
		if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
	}
}
