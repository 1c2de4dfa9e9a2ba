/*
 * Limits how often sounds are "said", keeping up to five slots of sound ID and start time. Ytle
 * refuses a sound whose earlier slot is younger than lHeliKestus milliseconds, and also refuses
 * when no slot is free. It also holds simple flags: someone nearby, eyes glowing, and a flash
 * toggle.
 */
package games.trafficracing;

public class Olend {

	private boolean bKellegiLahedal=false;
	private int iYTlemisiMax;
	private long lHeliKestus;
	private long lHeliKestusDefault;
	private boolean bSilmadPolevadFlash=false;
	private boolean bSilmadPolevad=false;
	private int myID=0;
	
	public float  mangija_porkab_HNurk_d=0f;
	
	
	private HeliBuffer[] ytlemised;

	public Olend(){
		this.iYTlemisiMax=5;
		this.lHeliKestus=2000; 
		this.lHeliKestusDefault=2000;
		ytlemised=new HeliBuffer[iYTlemisiMax];
		for(int i=0;i<iYTlemisiMax;i++){
			ytlemised[i]=new HeliBuffer();
		}
		
		
	}
	
	public int get_MyID(){
		return myID;
	}
	
	public void set_MyID(int myid){
		myID=myid;
	}
	
	public void setKellegiLahedal(boolean b){
		bKellegiLahedal=b;
	}
	
	public boolean getKasKellegiLahedal(){
	   return bKellegiLahedal;
	}
	
	public boolean getSilmadPolevadFlash(){
		return bSilmadPolevadFlash;
	}
	
	public void doUpdateSilmadPolevadFlash(){
		bSilmadPolevadFlash=!bSilmadPolevadFlash;
	}
	
	public boolean getKasSilmadPolevad(){
		return bSilmadPolevad;
	}
	
	public void setSilmadPolevad(boolean b){
		bSilmadPolevad=b;
		bSilmadPolevadFlash=b;
	}
	
	
	public boolean Ytle(int iHeliID, long lHeliPikkus){
		
		// The new duration stays in effect for every later call, not just this one.
		lHeliKestus=lHeliPikkus;
		return Ytle(iHeliID);
		
		
	}
	
	/**
	 * With a duration of 2000, sound 7 said at 0 ms is refused at 1500 ms. At 2500 ms its slot has
	 * expired, so it is accepted again.
	 */
	public boolean Ytle(int iHeliID){
		boolean bRet=false;
		long aegPraegu = System.currentTimeMillis();
		
		if(this.isThisHeliRunning(iHeliID)== false){  //kas sama heli on juba käsil
			

			
			//aegunud kirjed vabastatakse
			for(int i=0;i<iYTlemisiMax;i++){
				// Math.abs makes an age measured against a clock that went backwards count as
				// positive.
				if(Math.abs(aegPraegu-this.ytlemised[i].TimeStarted)>lHeliKestus)
				{
					ytlemised[i].HeliRidaID=0;
					ytlemised[i].TimeStarted=0;
				}
			}	
				int iVabaRida=	this.getVabaHeliBuffer();
				
				if(iVabaRida != -1){
					bRet=true;
					ytlemised[iVabaRida].HeliRidaID=iHeliID;
					ytlemised[iVabaRida].TimeStarted=aegPraegu;
				}
				return bRet;
		}
		else{
			return bRet;
		}
	}
	private boolean isThisHeliRunning(int iHeli){
		boolean bRet=false;
		
	    long aegPraegu = System.currentTimeMillis();

		for(int i=0;i<iYTlemisiMax;i++){
			if( (this.ytlemised[i].HeliRidaID ==iHeli ) 
				&& (
					   (Math.abs(aegPraegu-this.ytlemised[i].TimeStarted) < lHeliKestus))){
				
				bRet=true;
			}
		}
		return bRet;
	}
	
	/**
	 * ID 0 marks a free slot, so saying ID 0 fills no slot.
	 */
	private int getVabaHeliBuffer(){
		int iRet=-1;
		for(int i=0;i<iYTlemisiMax;i++){
			if(ytlemised[i].HeliRidaID ==0 ){
				iRet=i;
				break;
			}
		}
		return iRet;
	}
	
	private class HeliBuffer{   //heli ID ja käivitamise aeg

		public int HeliRidaID;
		public long TimeStarted;	
	}	
	
}
