/*
 * Plays game sounds through one shared static SoundPool, with each sound addressed by a 1-based
 * number. addSoundtoMap stores the raw resource ID for that number in Sounds and maps it in
 * soundPoolMap to the sample ID that load returns. The play methods resolve a number through both
 * tables, call play, and store the returned stream ID in iSoundStreams at number-1, so setLoop and
 * setVolume can later change the stream that sound last started. initSounds must run before
 * addSoundtoMap, and calling it again replaces both the pool and the map, so every sound has to be
 * registered again. Errors are caught and printed, not thrown.
 */
package games.trafficracing;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.HashMap;

/** Helid SoundPool'i kaudu. */
public class Heli {
	public static SoundPool soundPool;
	/**
	 * Keys are raw resource IDs and values are SoundPool sample IDs, both boxed as Integer; the
	 * play methods cast the values back to Integer.
	 */
	public static HashMap soundPoolMap;
  /**
   * Sound number n uses index n-1, so numbers 1 to 60 fit; any other number throws inside the try
   * blocks and is only printed.
   */
  private static int [] Sounds= new int[60];
	/**
	 * Passed to the pool as its limit on simultaneous streams, and used as the map capacity when a
	 * play method creates the pool on demand.
	 */
	private static int iMaxSounds=20;
	/**
	 * Holds stream IDs under caller-chosen indexes 0 to 59; playSoundStoppAble fills a slot and
	 * StopStream sets it back to 0.
	 */
	private static int [] iRunningStreams = new int [60];
	/** The stream ID play() last returned for each 1-based sound number, at index n-1. */
	private static int [] iSoundStreams = new int [60];
	
	/**
	 * iMapSize is only the map's initial capacity, not a limit on how many sounds can be added.
	 */
	public static void  initSounds(Context con, int iMapSize){
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
	        soundPool = new SoundPool(iMaxSounds, AudioManager.STREAM_MUSIC, 100);
	    }
	    else {
	        soundPool = new SoundPool(iMaxSounds, AudioManager.STREAM_MUSIC, 100); }
    
		if (soundPool!=null) {
			System.out.println("MK335 SOundpool crated:");
			// The listener body is empty, so load completion is not tracked here.
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
	        @Override
	        public void onLoadComplete(SoundPool soundPool, int sampleId,int status) {    
	        }
		});
		}
		soundPoolMap=new HashMap(iMapSize);
		
		System.out.println("MK335 Heli.initSounds() iMapsize:"+iMapSize+" sounds:"+iMaxSounds+" : mapSize"+soundPoolMap.size());
	}
	
	public static void  addSoundtoMap(Context con, int iRawSoundID, int iNo){
		try{
			// For example, iNo 3 stores the resource ID in Sounds[2].
			Sounds[iNo-1] = iRawSoundID;
		    // iNo is also passed as the priority argument of load.
		    int iSnd = soundPool.load(con, iRawSoundID,iNo);
			// Because the key is the resource ID, two numbers that register the same resource
			// share one entry, and the later sample ID replaces the earlier one.
			soundPoolMap.put(Sounds[iNo-1], iSnd);
			
		}
		catch (Exception x) { System.out.println("MK335 addSoundtoMap error:"+x.getMessage());}
		
	}
   /** kordus */
   public static void setLoop(int soundID, boolean b){
		// The stream that the 1-based sound number last played is changed.
		int iLoop; if(b) iLoop= -1; else iLoop=0; // -1 = lõputu kordus
    	try {
    		soundPool.setLoop(iSoundStreams[soundID-1], iLoop);

    		} catch (Exception x) { System.out.println("ERR sound..loop");}
    	
    }
    public static void Lopeta(){
        try {
            if(soundPool!=null){
                soundPool.release();
            }
        } catch (Exception x) {
            System.out.println("MK335 err Lopeta"+x.getMessage());
        }

    }
    public static void Paus(){
        try{
        // autoPause pauses every active stream of the pool, and autoResume below resumes those
        // same streams.
        if(soundPool!=null) soundPool.autoPause();
        } catch (Exception x) {
            System.out.println("T59 err paus" + x.getMessage());
        }
    }

    public static void Jatka(){
		try{
        if(soundPool!=null) soundPool.autoResume();
		}catch (Exception x){ System.out.println("MK335 err  soundPool.autoResume();"+x.getMessage()); }
	}
    
    public static void setRate(int iStreamID, float rate){
    	// The rate is clamped to 0.5 through 2.0, so 3.0 becomes 2.0 and 0.2 becomes 0.5.
    	if(rate<0.5f) rate=0.5f;
    	if (rate > 2.0f) rate=2.0f;
    	try {
    		soundPool.setRate(iStreamID, rate);

    	} catch (Exception x) { System.out.println("M12 ERR sound..loop"+x.getLocalizedMessage());}
    	
    }
    /**
     * Takes a stream ID returned by play(); setVolume below takes a 1-based sound number instead
     * and changes the stream that sound last played.
     */
    public static void setVolumeLive(int streamID, float vol ) {
    	try {
    		soundPool.setVolume(streamID, vol, vol);
    	} catch (Exception x) { System.out.println("M7170 ERR sound..volume"); }
    }
    
    public static void setVolume(int soundID, float vol ) {
       	try{
       		soundPool.setVolume(iSoundStreams[soundID-1], vol, vol);
    			} catch (Exception x) { System.out.println("M7170 ERR sound..volume"); }
    }
    
    
   
    /** Tagastab streamID */
    public static int playSoundStopitav(Context con, int soundID, float volume, int iLoop) {

        int priority=0;
    	// Sound numbers 1 and 2 get priority 1 and all others get 0, so those two win when the
    	// pool has to drop a stream.
    	if(soundID<3) {
    		priority=1;
    	}
    	int iRet=0;
    	// Creates the pool and an empty map when either is missing; sounds are not loaded here.
    	if(soundPool==null || soundPoolMap==null) initSounds(con, iMaxSounds);
    	try{
    	   // An unregistered number makes get return null and unboxing throw; the exception is
    	   // caught and iRet stays 0.
    	   iRet=iSoundStreams[soundID-1]=soundPool.play((Integer) soundPoolMap.get(Sounds[soundID-1]), volume,volume,
           priority, iLoop, 1.0f);
    	   // A stream ID of 0 means play did not start a stream.
    	   if (iRet==0) System.out.println("M7170 heli feilis ju+"+soundID);
    	} catch (Exception x) { System.out.println("M7170 Err playsound:"+x.getMessage()); }
    	
    	return iRet;
    }   
    
    public static void playSound(Context con, int soundID, float volume ) {

        int priority=0;
    	if(soundID<3) {
    		priority=1;
    	}
    	if(soundPool==null || soundPoolMap==null) initSounds(con, iMaxSounds);
    	try{
          int iRet=iSoundStreams[soundID-1]=soundPool.play((Integer) soundPoolMap.get(Sounds[soundID-1]), volume,volume,
          priority, 0, 1.0f);
          if (iRet==0) System.out.println("M7170 heli feilis ju+"+soundID);
    	} catch (Exception x) { System.out.println("M7170 Err playsound:"+x.getMessage()); }
    	
    }
      
    
     public static void playSoundStoppAble(Context con, int soundID, int iStreamIndeks, float volume ) {
        
    	int priority=0;
        if(soundID<3) priority=1;

        if(soundPool==null || soundPoolMap==null) initSounds(con, iMaxSounds);
        
        try {
        // The same stream ID goes to two places: iSoundStreams for setLoop and setVolume, and
        // iRunningStreams for StopStream.
        iRunningStreams[iStreamIndeks]=iSoundStreams[soundID-1]=soundPool.play((Integer) soundPoolMap.get(Sounds[soundID-1]), volume,volume,
        priority, 0, 1.0f);
        } catch (Exception x) { System.out.println("M7170 Err Playstobbable:"+x.getMessage()); }

    } 
    
    public static void playSoundR(Context con, int soundID, float volume, int iLoop, float fRate) {
        int priority=0;
        
        if(soundPool==null || soundPoolMap==null) initSounds(con, iMaxSounds);
        try {
        // Priority is always 0 here, and fRate is passed without the clamping that setRate
        // applies.
        iSoundStreams[soundID-1]=soundPool.play((Integer) soundPoolMap.get(Sounds[soundID-1]), volume,volume,
        priority, iLoop, fRate); 
        } catch (Exception x) { System.out.println("M7170 Err playstoundR:"+x.getMessage());}

    }

    /** Kasutamiseks MITTE soundpool map ID'ga, vaid otse soundPool'i play() tagastatud stream'i ID'ga. */
    public static void Stop(int streamID){
        try {
            soundPool.stop(streamID);
        } catch (Exception x) { System.out.println("T59 ERR sound stop:"+x.getMessage()+" stream:"+streamID); }
    } public static void StopStream(int istreamIndeks) {
    	// Stops the stream that playSoundStoppAble saved under this index and then zeroes that
    	// slot.
    	try {
        soundPool.stop(iRunningStreams[istreamIndeks]);
        iRunningStreams[istreamIndeks]=0;
        }catch (Exception x) { System.out.println("M7170 ERR sound stop:"+x.getMessage()); }
    }
            
    public static int playSound(Context con, int soundID, int iLoop, float volume) {

    	int iRet=0;
        if(soundPool==null || soundPoolMap==null) initSounds(con,iMaxSounds);
        try {
        // The stream loops until stopped (loop -1) and gets priority 1 for every sound number. The
        // method returns the stream ID, or 0 on failure.
        iRet=iSoundStreams[soundID-1]=soundPool.play((Integer) soundPoolMap.get(Sounds[soundID-1]), volume,volume, 1, -1, 1.0f);
        if (iRet==0) { System.out.println("M7170 kummaline, et heli anndis STREAM=0"); }
        } catch (Exception x) { System.out.println("M7170 Error Sound:"+x.getMessage()); }
        
        return iRet;

    }


}
