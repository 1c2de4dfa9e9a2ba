/*
 * Static helpers that read and write the app's default SharedPreferences. Every value, including
 * floats, ints and booleans, is stored as a String with toString and parsed back when read. These
 * getters therefore only read values written by these setters; a key stored by putInt makes
 * getString throw, and the error is caught and a fallback is returned. Each setter commits at
 * once, and its errors are logged and then ignored.
 */
package shooter.predator.action.sniper.tablets.graphic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Settingud {
	Boolean bmuutusiOli = false;
	
	public static void SetPrefString(String Voti, String Vaartus, Context Con) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences   ( Con );	
		try {
			// commit writes to storage before returning, so a value is already saved when a setter
			// returns.
			sharedPrefs.edit().putString(Voti, Vaartus).commit();			
		} catch (Exception e) {
			System.out.println("Setoptions viga");
		}
	}
	
	
	public static float GetPrefFloat(String Voti,  Context Con, float fDefaultValue) {
		float Ret = 0;
		try  {	
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences   ( Con );
			// A missing key yields the default's text form, which is parsed back, so a default of
			// 1.5f gives "1.5" and then 1.5. Text that is stored but can't be parsed falls back to
			// the default too.
			Ret = Float.parseFloat(sharedPrefs.getString(Voti,Float.toString(fDefaultValue)));
		} catch (Exception e) {
			System.out.println("Probleem GetPrefInt voti " + Voti + " : " + e.getMessage());
			Ret = fDefaultValue;
		}
		return Ret;
		
	}
	
	public static void SetPrefFloat(String Voti, float Vaartus, Context Con) {
		try {
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences   ( Con );	
			sharedPrefs.edit().putString(Voti, Float.toString(Vaartus)).commit();			
		} catch (Exception e) {
			System.out.println("Setoptions viga");
		}
	}
	
	public static void  SetPrefBoolean(String Voti, boolean bVaartus, Context Con) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences   ( Con );
		try { sharedPrefs.edit().putString(Voti, Boolean.toString(bVaartus)).commit();			
		} catch (Exception e) {
			System.out.println("Setoptions viga");
		}
			
	}
	
	public static boolean GetPrefBoolean(String Voti, Context Con) {
			 SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences   ( Con );
			 boolean bRet = false;
			 // Boolean.valueOf gives true only for "true" in any case, so "1", "yes" or a missing
			 // key all give false.
			 try {  bRet = Boolean.valueOf(defaultSharedPreferences.getString( Voti, "false")); } catch (Exception e) {
					System.out.println("Probleem GetPrefInt voti " + Voti + " : " + e.getMessage());	
			 }
			 return bRet;
	}
	
	public static void SetPrefInt(String Voti, int Vaartus, Context Con) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences   ( Con );	
		try {	
			sharedPrefs.edit().putString(Voti, Integer.toString(Vaartus) ).commit();			
		} catch (Exception e) {
			System.out.println("Setoptions viga");
		}		
	}
	
	public static String GetPrefString(String Voti,  Context Con) {
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences ( Con );
		// "N/A" comes back only if getString throws; a missing key gives "0".
		String Ret = "N/A";
		try { Ret = defaultSharedPreferences.getString(Voti, "0"); } catch (Exception e) {
			System.out.println("Probleem GetPrefInt voti " + Voti + " : " + e.getMessage());	
		}		
		return Ret;	
	}
	
	public static int GetPrefInt(String Voti,  Context Con) {	
		 SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences   ( Con );
		 int Ret = 0;
		 // A missing key gives "0" and so 0; stored text such as "abc" throws
		 // NumberFormatException, which is caught, giving 0.
		 try {  Ret = Integer.valueOf(defaultSharedPreferences.getString( Voti, "0")); } catch (Exception e) {
				System.out.println("Probleem GetPrefInt voti " + Voti + " : " + e.getMessage());	
		 }
		 return Ret;
	}
	
	public static int GetPrefInt(String Voti, String sPuuduvVaartus, Context Con) {	
		 SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences   ( Con );
		 int Ret = 0;
		 // A missing key parses sPuuduvVaartus itself, e.g. "5" gives 5.
		 try {  Ret = Integer.valueOf(sharedPrefs.getString( Voti, sPuuduvVaartus)); } catch (Exception e) {
				System.out.println("Probleem GetPrefInt voti " + Voti + " : " + e.getMessage());	
				// Unparsable stored text falls back to the default. If the default is not an
				// integer either, this second parse throws out of the method.
				Ret = Integer.valueOf(sPuuduvVaartus);
		 }
		 return Ret;
	}


	
}
