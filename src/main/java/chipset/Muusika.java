/*
 * Plays one sound through a single static MediaPlayer that the static methods and the service
 * lifecycle callbacks share. setMusicOptions has to run first because it creates the player. After
 * that, Play or a service start begins playback and sets isRunning, while setVolume and stop act
 * on whichever player exists. Errors are caught and printed rather than thrown, including calls
 * made while the player is null. onDestroy stops and releases the player and clears the field.
 */
package chipset;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class Muusika extends Service {
    /**
     * Set true only after start() succeeds, and set false by a failed start, onStop or onDestroy;
     * stop() leaves it unchanged.
     */
    public static boolean isRunning = false;
    private static MediaPlayer player;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
			
	/**
	 * Applies the same value to both channels; before setMusicOptions the null player's exception
	 * is caught and printed.
	 */
	public static void setVolume(float Vol){
		try{
			if(isRunning==false){
				System.out.println("Aga muusika ei kai ju isRunning="+isRunning);
			}
			player.setVolume(Vol, Vol);
		}catch(Exception er){
			System.out.println("muusika vol error"+er.getLocalizedMessage());
		}
	}
	
	public static void stop(){
		try{
			player.stop();
		}catch(Exception er){
			System.out.println("muusika stop error"+er.getLocalizedMessage());
		}
	}
	
	public static void setMusicOptions(Context cont, boolean isLooped, float leftVolume, float rightVolume, int soundFile){
		try{
			// Only a player flagged as running is stopped; the old player is released before the
			// field is pointed at the new player.
			if(isRunning==true){player.stop();}
			if(player!=null) player.release();
			// soundFile is a resource id, passed straight to MediaPlayer.create.
			player = MediaPlayer.create(cont, soundFile);
			player.setLooping(isLooped);
			player.setVolume(leftVolume, rightVolume);
		}catch(Exception er){
			System.out.println("Muusika SetOptions ERR"+er.getMessage());
		}
	}
	
	/**
	 * On failure, resets the flag and stops the player if one exists.
	 */
	public static void Play(){
		try{
			player.start();
			isRunning=true;
		}catch(Exception er){
			System.out.println("Muusika play ERR"+er.getMessage());
			isRunning=false;
			if(player!=null) player.stop();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try{
			player.start();
			isRunning=true;
		}catch(Exception er){
			isRunning=false;
			if(player!=null) player.stop();
			System.out.println("Muusika onStart ERR"+er.getMessage());
		}
		return START_STICKY;
	}

	@Override
	public void onStart(Intent intent, int startId) {}

	public IBinder onUnBind(Intent arg0) {	return null; }

	public void onStop() {
		isRunning = false;
	}

	public void onPause() {}

	@Override
	public void onDestroy() {
		if(player!=null){
			player.stop();
			player.release();
			player=null;
		}
		isRunning=false;
	}

	@Override
	public void onLowMemory() {
		System.out.println("Muusika:Player stopped on low mem.");
		if(player!=null) player.stop();
	}

}
