/*
 * Plays short sounds by a 1-based sound number through one static SoundPool shared by the whole
 * app. addSoundtoMap stores a sound's raw resource id in Sounds and maps that id to the pool's
 * load id. The play methods follow that chain and store the stream id they get back in Streams,
 * which setLoop and setVolume then reach by sound number, while setRate, setVolumeLive and Stop
 * take a stream id directly. initSounds must run before addSoundtoMap, and Lopeta releases the
 * pool.
 */
package shooter.predator.action.sniper.tablets.graphic;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class Heli {
	private static SoundPool soundPool;
	private static HashMap soundPoolMap;
	/**
	 * Raw resource id for each sound number, kept in slot number minus 1, so numbers 1 to 60 fit.
	 */
	private static int[] Sounds = new int[60]; 
	/** The stream id play last returned for each sound number, in the same slots as Sounds. */
	private static int[] Streams = new int[60];
	/**
	 * Stream limit handed to the SoundPool, and also the map size when a play method builds the
	 * pool itself.
	 */
	private static int iMaxSounds = 50;
	
	public  static void  initSounds( Context theContext, int iMapSize) { 
		 soundPool = new SoundPool( iMaxSounds , AudioManager.STREAM_MUSIC, 100);
		 soundPoolMap = new HashMap( iMapSize );				
	} 	

	public static void addSoundtoMap(Context theContext, int iRawSoundID, int iNo) {
		// Sound number 1 goes in slot 0; a number outside 1 to 60 throws here, and nothing in this
		// method catches it.
		Sounds[iNo-1] = iRawSoundID;
		// The map key is the raw resource id and the value is the load id; the sound number
		// doubles as the load priority.
		soundPoolMap.put(Sounds[iNo-1], soundPool.load(theContext, iRawSoundID, iNo));
	}

	
	public static void setLoop(int soundID, boolean b) {
		int iLoop = 0;
		// -1 makes the stream repeat until stopped, and 0 stops any further repeats.
		if (b) iLoop = -1;
		try { soundPool.setLoop(Streams[soundID-1], iLoop); } catch(Exception e) { System.out.println("ERR sound..loop"); }
	}
	
	
	public static void Lopeta() { 
		soundPool.release();
	}
	
	public static void Paus() {
		soundPool.autoPause();
	}
	public static void Jatka() {
		soundPool.autoResume();
	}
	
	
	public static void setRate(int iStreamID, float rate) { 
		// Clamps to the range 0.5 to 2.0, so 3.0 becomes 2.0 and 0.2 becomes 0.5.
		if (rate < 0.5 ) rate = 0.5f;
		if (rate > 2 ) rate = 2.0f;
		try { 
			soundPool.setRate( iStreamID, rate ); 
		} catch(Exception e) { System.out.println("ERR sound..loop"); }
	}
	

	public static void setVolumeLive(int streamID, float vol) {
		try { soundPool.setVolume(streamID, vol, vol); } catch(Exception e) { System.out.println("ERR sound..volume"); }
	}
	
	
	public static void setVolume(int soundID, float vol) {
		try { soundPool.setVolume(Streams[soundID-1], vol, vol); } catch(Exception e) { System.out.println("ERR sound..volume"); }
	}
	
	public static void playSound(Context theContext, int soundID, float volume) {
		int priority = 0;
		// Sound numbers 1 and 2 play at priority 1 and all others at 0, so the pool drops the
		// others first when its stream limit is reached.
		if (soundID < 3) priority = 1;
		if (soundPool == null || soundPoolMap == null) { initSounds( theContext, iMaxSounds );	}
		// Sound number leads to raw id, then to load id. A sound never added gives null, whose
		// unboxing throws and is caught, so nothing plays and the old Streams entry stays.
		try { Streams[soundID-1] = soundPool.play((Integer) soundPoolMap.get(Sounds[soundID-1]), volume, volume, priority, 0, 1f); } catch(Exception e) { System.out.println("Err:" + e.getMessage()); }		
	}
	
	public static void playSoundR(Context theContext, int soundID, float volume, int iLoop, float fRate) {
		if (soundPool == null || soundPoolMap == null) { initSounds( theContext, iMaxSounds );	}
		try { Streams[soundID-1] = soundPool.play((Integer) soundPoolMap.get(Sounds[soundID-1]), volume, volume, 0, iLoop, fRate); } catch(Exception e) { System.out.println("Err:" + e.getMessage()); }
	}
	
	public static void Stop(int streamID) {
		try { soundPool.stop(streamID); } catch(Exception e) { System.out.println("ERR sound stop");}
	}
	
	public static int playSound(Context theContext, int soundID, int iLoop, float volume) {
		int iRet = 0;
		if (soundPool == null || soundPoolMap == null) { initSounds( theContext, iMaxSounds );	}		
		// Plays with loop -1 at priority 1 and returns the stream id, or 0 if play failed or
		// threw.
		try {  iRet = Streams[soundID-1] = soundPool.play((Integer) soundPoolMap.get(Sounds[soundID-1]), volume, volume, 1, -1, 1f); } catch(Exception e) { System.out.println("Error Sound:" + e.getMessage()); }
		return iRet;
	}
	
	
}
