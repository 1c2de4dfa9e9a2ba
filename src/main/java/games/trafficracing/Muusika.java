/*
 * Plays background music through one static MediaPlayer that the Android service and the static
 * control methods share. setMusicOptions builds the player from a resource and must run before
 * Play or setVolume have anything to act on. onStartCommand and Play start playback and set
 * isRunning, and onDestroy stops, releases and clears the player. Every exception is caught and
 * printed.
 */
package games.trafficracing;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class Muusika extends Service {
	private static MediaPlayer player;
	public static boolean isRunning = false;

	/**
	 * Returns null, so clients cannot bind; the service is only started.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * With no player yet, the call throws NullPointerException, which is caught and printed.
	 */
	public static void setVolume(float vol) {
		try {
			if(isRunning ==false){
				System.out.println("L95 Aga muusika ei kai ju isRunning=" + isRunning );
			}
			player.setVolume(vol ,vol);
		} catch (Exception e) {
			System.out.println("M7170 muusika vol error" + e.getLocalizedMessage());
		}
	}

	/**
	 * Stops playback but keeps the player and leaves isRunning set.
	 */
	public static void Stop() {
		try {
			
			player.stop();
			System.out.println("MK335 Muusika Stop()");
			
		} catch (Exception e) {
			System.out.println("MK335 muusika stop error" + e.getLocalizedMessage());
		}
	}
	
	public static void doPause() {
		try {
			
			if(player != null){
			   player.pause();
				System.out.println("MK335 Muusika.doPause()");
			}
			
		}
		catch (Exception e) {
			System.out.println("MK335 ERROR Muusika.doPause()"+e.getMessage());
		}

	}

	/**
	 * The old player is stopped only when isRunning is set, and released either way before the new
	 * one replaces the reference.
	 */
	public static void setMusicOptions(Context context, boolean isLooped, float leftVolume, float rightVolume, int soundFile) {
		try {
			System.out.println("L95 Muusika.setMusicOptions()");

			if((isRunning) && (player!=null)){
				player.stop();
			}
			if(player!=null) player.release();
		    // MediaPlayer.create returns null on failure, so the next line throws. The catch then
		    // leaves player null.
		    player = MediaPlayer.create(context,soundFile);
		    player.setLooping(isLooped);
			player.setVolume(leftVolume, rightVolume);
		
		} catch (Exception e) {
			System.out.println("M7170 Muusika SetOptions ERR" + e.getMessage());
		}

	}

	/**
	 * isRunning becomes true even when no player exists.
	 */
	public static void Play() {
		try {
			System.out.println("MK335 Muusika.Play() try");
			if(player!=null){
				player.start();
			}
			isRunning = true;
			System.out.println("MK335 Muusika.Play() tehtud");

		} catch (Exception e) {
			System.out.println("MK335 Muusika play ERR" + e.getMessage());
		}

	}

	/**
	 * START_STICKY asks the system to restart the service after it is killed.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			System.out.println("MK335 Muusika onStartCommand");
			if(player!=null)
			{
				player.start();
			}
		
			isRunning = true;
		} catch (Exception e) {

			isRunning = false;
			
			if(player!=null)player.stop();
			System.out.println("MK335 Muusika onStart ERR" + e.getMessage());

		}

		
		return START_STICKY;

	}

	@Override
	public void onStart(Intent intent, int startId) {
	}

	public IBinder onUnBind(Intent arg0) {
		return null;
	}

	public void onStop() {
		isRunning = false;
		System.out.println("MK335 Muusika.onStop()");
	}

	public void onPause() {
		System.out.println("MK335 Muusika onPause()");
	}

	@Override
	public void onDestroy() {
		System.out.println("MK335 Muusika onDestroy()");
		if(player!=null){
			player.stop();
			player.release();
			player = null;
		}
	}

	/**
	 * Stops but does not release, so the player object stays allocated.
	 */
	@Override
	public void onLowMemory() {
		System.out.println("MK335 Muusika:Player stopped on low mem.");
		if(player!=null) player.stop();
	}

}
