package games.trafficracing;

import java.util.Calendar;

import shooter.predator.action.sniper.tablets.graphic.Settingud;

public class Reklaam {
	/** kui palju on reklaame kuvatud */
	private int exitInterShowCount = 0;
	/** kui palju on viimasest kuvamisest sessioone möödas */
	private int exitSessionCountFromLastShown = 0;
	/** sessionite arv seniks kuni järgmise exitInterKuvamiseni */
	private final int exitInterShowPause = 3;
	
	/** reklaami klikkide arv */
	private int exitInterClickDay = 0 ;

	/** arvestussalvestuse võti  reklaam on klikatud numbri salvestus*/
	private final String ExitInterClickedDayVoti = "ExitInterClickedDayVoti";
	/** arvestussalvestuse võti salvestatud päevade järgi*/
	private final String paevanumbervoti = "tanaVoti";
	private final String exitSessionCountvoti = "sessioncountvoti";
	
	private int tanaInt = 0;
	
	/**
	 * tagastab salvestamise võtme currentInt jaoks
	 * 
	 * @return
	 */
	public String get_TanaVoti() {
		return paevanumbervoti;
	}
	
	/**
	 * tagastab tänase nädalapäeva int väärtusena
	 * @return
	 */
	public int get_TanaInt() {
		// Calendar numbers days 1 to 7, with Sunday as 1.
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	public void SessiounCountReset() {
		exitSessionCountFromLastShown = 0;
	}
	
	public void addSessioncount() {
		exitSessionCountFromLastShown++;
	}
	
	public int get_SessionCountFromLast() {
		return exitSessionCountFromLastShown;
	}
	
	/**
	 * küsib kas saab laadida exit intezitit
	 * 
	 * @return
	 */
	public boolean get_KasTohibLaadidaInter() {
		// Allowed right after a show if the score is above 6, or once more than 3 sessions have
		// passed.
		return (exitSessionCountFromLastShown == 0 && BHEngine.SCORE > 6)
				|| (exitSessionCountFromLastShown > 3); 
	}
	
	public void SaveSettings() {
		Settingud.SetPrefInt(this.exitSessionCountvoti, exitSessionCountFromLastShown,BHEngine.context);
	}
	
	public void LoeSettingud() {
		exitSessionCountFromLastShown = Settingud.GetPrefInt(this.exitSessionCountvoti, BHEngine.context);
	}
	

	public int get_InterstitialShowedCount() {
		return exitInterShowCount;
	}
	
	/**
	 * This count lives only in memory and starts at 0 for each instance.
	 */
	public void exitInterShowed() {
		exitInterShowCount++;
	}
		

	/** lisab uhe klick salvestuse objekti koguarvu **/
	public void InterClicked() {
		// Adds to the stored total, so clicks before a restart still count.
		exitInterClickDay = Settingud.GetPrefInt(this.ExitInterClickedDayVoti, BHEngine.context) + 1;
		Settingud.SetPrefInt(this.ExitInterClickedDayVoti,
				exitInterClickDay, BHEngine.context);
	}

}
