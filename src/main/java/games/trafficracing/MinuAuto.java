/*
 * Simulates the player's car as engine revs (fPoorded), a gear (iKaik) and a speed (fKiirus),
 * where speed is revs times the current gear's ratio. doLisaGaasi raises revs and requests an
 * upshift past a threshold, and doHoogLangeb lowers revs, applies braking and requests downshifts.
 * doKaiguVahetus is a state machine the caller steps through states 1 to 4 while
 * iStatusKaiguVahetus is non-zero. While that state is non-zero, throttle is ignored and speed is
 * frozen. The class reads and writes static state in BHEngine: brake button, road speed, engine
 * volume and spawn position.
 */
package games.trafficracing;

import chipset.myCar;

import java.util.List;

public class MinuAuto extends myCar{

	/**
	 * Per-gear tables indexed by iKaik, which gear changes keep between 1 and iKaike (5). They are
	 * static, so doSetAlgSeaded and setMaxSpeedKaik change them for every instance.
	 */
	private static float [] 	fpoordeSammud=            {0.000f, 0.020f, 0.010f, 0.007f, 0.0025f, 0.0007f, 0.0000f, 0.000f, 0.000f} ;
	/**
	 * Smaller rev steps that doLisaGaasi uses once BHEngine.AutoKiirus reaches AutoKiirusPiiraja.
	 */
	private static float []       fpoordeSammudKiirusSees={ 0.000f,0.010f, 0.005f, 0.002f, 0.0010f, 0.00030f, 0.0003f, 0.000f, 0.000f} ;
	/**
	 * Gear ratios. For example, revs of 1.6 in gear 2 give a speed of 1.6 × 0.035 = 0.056.
	 */
	private static float [] 	fKaiguYlekanded=          {0,      0.020f, 0.035f, 0.050f, 0.0750f, 0.100f, 0.095f, 0.2f, 0,0,0} ;	
	/**
	 * Revs lost per doHoogLangeb call in each gear while no shift is running.
	 */
	private static float []       fKaiguVahenemisKordajad = { 0.0f , 0.003f   , 0.0025f  , 0.0022f  , 0.0020f  , 0.0010f, 0.00025f};
	private static float []       fVertMaxbyKaik          = { 2.0f ,  2.0f  , 1.5f     , 1.0f     , 0.5f     , 0.2f, 0.0f};  
	private static float []       fVertSammbyKaik         = { 0.15f, 0.15f  , 0.10f    , 0.05f    , 0.025f   , 0.0100f, 0.005f};
	

	private int iKaiguSuund;

	private int iStatusKaiguVahetus=0;	
	private int iSammeTeha=0;
	private int iKaik=1;
	private float fKiirus=0;	
	private float fPoorded=0;	
	public float fKiirusLast=0;	
	public float fPoordedLast=0;
	private float minPoorded=0.5f;
	private float MaxPoorded=2.0f;
	/**
	 * Initialised after MaxPoorded, so the upshift threshold is 1.6 and the downshift threshold
	 * below is 1.2.
	 */
	private float PoordedKaikJargmiseks=0.8f * MaxPoorded;
	private float allaVahetusPoorded=0.6f * MaxPoorded;
	public float nurkPoorde;
	
	
	public float nurkPooreSamm=0;
	
	public float nurkVert=0;  //vertikaalne nurk
	
	public float nurkVertdelta=0.15f;
	public float nurkVertMax=3.f;
	public float nurkVertMin= -2.f;
	
	private int iKaike=5;

	private float fpidurdusKoef=0.995f;
	private float AutoKiirusPiiraja=0.15f;
	private int iPidurdusCount=0; // see on loendur pidurdus sekventside loendamiseks
	private int iPidurdusCountMax=5;
	public boolean bLibisemine=false;
	public boolean bPidurdabSuper=false;
	private int iPidurdusSuperCounter=0;
	private int iPidurdusSuperCounterMax=5;

	private int iHeliRida=0;
	
	public boolean bPidurdusBlokib=false;
	public short iBlokkHeliStatus=0;
	private float fKetsiVolume=0;
	private float xRandSamm=0;
	private boolean bHoogLangema=false;
	
	public float fKlaasiNurk=0;
	public int iAkenKatki=0;
	public boolean bAvariVasakNurkSodi=false;
	public boolean bAvariiParemNurkSodi=false;
	
	public MinuAuto(float VisibilityKaugus) {
		super(VisibilityKaugus);

	}
	
	
	public void setAkenKatki(int iAken){
		iAkenKatki=iAken;
	}

	public float[] getfPoordeSammud() {
		return fpoordeSammud;
	}

	public float[] getfKaiguYlekanded() {
		return fKaiguYlekanded;
	}


	public float[] getfVahenemisKordajad() {
		return fKaiguVahenemisKordajad;
	}

	/**
	 * Copies the lists over the static tables by index, leaving any entries beyond each list's
	 * size unchanged.
	 */
	public void doSetAlgSeaded(List<Float> fPoore, List<Float> fkaik, List<Float> fVaheneb){
		System.out.println("M23 fpoordesammud len:" + fpoordeSammud.length);
		System.out.println("M23 fpoordesammud list size:" + fPoore.size());
		// An empty fPoore list throws here, before anything is copied.
		System.out.println("M23 flist viimane element:"+ (fPoore.size()-1) + ":"+ String.valueOf( fPoore.get(fPoore.size()-1) ));
     
		
		for(int i=0;i<fPoore.size();i++){
		   try{
			    System.out.println("M23 poordes:" + i + "." +String.valueOf( fPoore.get(i)));
				fpoordeSammud[i]=fPoore.get(i).floatValue();

		   }
		   catch(Exception e){
				System.out.println("M23 viga:"+e.getMessage() );
		   }
			System.out.println("M23 poordes omistatud:" + i + "." +String.valueOf( fPoore.get(i)));
		}

			System.out.println("M23 teine tsükkel algab");
		
		// There is no try here, so a list longer than its table throws out of the method after the
		// earlier entries are copied.
		for(int i=0;i<fkaik.size();i++){
			fKaiguYlekanded[i]=fkaik.get(i);
		}
		System.out.println("M23 kolmas tsükkel  fvaheneb size:"+fVaheneb.size());
		for(int i=0;i<fVaheneb.size();i++){
			fKaiguVahenemisKordajad[i]=fVaheneb.get(i);
		}
	}

	public void doAvariiNurgadReset(){
		bAvariiParemNurkSodi=false;
		bAvariVasakNurkSodi=false;
	}
	
	public void setMaxSpeedKaik(int iKaik, float fYlekanne){
		fKaiguYlekanded[iKaik]=fYlekanne;
	}

	public float getMaxSpeedKaik(){
		return fKaiguYlekanded[iKaike];
	}

	public float getSpeedKaik(int ikaik){
		return fKaiguYlekanded[ikaik];
	}


	/**
	 * From the sixth call without a reset, while speed is above 0.05, it sets iBlokkHeliStatus
	 * from 0 to 1. doCountPidurdusReset does not clear that status.
	 */
	public void doCountPidurdus(){
		
		iPidurdusCount++;

		if(iPidurdusCount>iPidurdusCountMax && iBlokkHeliStatus ==0 && this.getKiirus()>0.05f)
		   {iBlokkHeliStatus =1;
		   }
	}
	
	public void doKlaasiNurk() {
		fKlaasiNurk=(r.nextInt(10))*10; 
	}
	/**
	 * The flag makes the 0.995 brake factor apply for this one call only.
	 */
	public void doHoogLangeb(boolean b) {
		bHoogLangema=b;
		this.doHoogLangeb();
		bHoogLangema=false;
	}
	public void doCountPidurdusReset(){
		iPidurdusCount=0;
		bPidurdabSuper=false;
		iPidurdusSuperCounter=0;
	}
	
	public float getfKetsiVolume() {
		return fKetsiVolume;
	}


	public float getxRandSamm() {
		return xRandSamm;
	}

	/**
	 * Volume grows by 0.2 per call, with no cap here, while the BHEngine.minuAuto instance has
	 * status 2. Otherwise, or after a crash, it drops to 0.
	 */
	public void doCountKetsiVoluum(){
		if(BHEngine.minuAuto.iBlokkHeliStatus ==2){
			fKetsiVolume+=0.2f;
		}
		else{
			fKetsiVolume=0f;
		}
		if(bCrashed){
			fKetsiVolume=0;
		}
	}
	
	public void setReset(){
		iKaik=1;
		iStatusKaiguVahetus=0;
		fKiirus=0;
		fPoorded=0;
		z = BHEngine.AutoZOrigin;
		x=BHEngine.AutoX;
		bVisible = true;
		bCrashed=false;
		bCrashedBetooni=false;
	}
	
	public float getVertMax(){
		return fVertMaxbyKaik[iKaik];
	}

	public float getVertSamm(){
		return fVertSammbyKaik[iKaik];
	}

	
	public boolean getVisible(){
		return bVisible;
	}
	
	public void setCrashed(){
		bCrashed=true;
	}
	
	
	public float getKiirus(){
			return fKiirus;
	}
	


	public float fPoorded(){
		return fPoorded;
	}
	
	public void setVisibility(boolean b){
		bVisible=b;
	}
	

	/**
	 * Speed holds its value during a gear change or after a crash.
	 */
	public void doUpdateKiirusByPoordedJaKaik(){
		if((iStatusKaiguVahetus == 0) && !bCrashed){
			fKiirus = fPoorded*fKaiguYlekanded[iKaik];
		}
	}

	public int getMitmesKaik(){
		return iKaik;
	}

	
	/**
	 * In gear 1 below the speed limit, revs of 1.0 gain 0.020, while revs above 1.3 gain double,
	 * 0.040.
	 */
	public void doLisaGaasi(){
	if(iStatusKaiguVahetus == 0){
		
		if(BHEngine.AutoKiirus < AutoKiirusPiiraja){
			if(fPoorded >0.65f*this.MaxPoorded){
				fPoorded=fPoorded +(fpoordeSammud[iKaik] * 2) ;
			}
			else
			{
		    	fPoorded=fPoorded + fpoordeSammud[iKaik];
			}
		}
		else{
			fPoorded=fPoorded + fpoordeSammudKiirusSees[iKaik];
		}
		// The MaxPoorded clamp only runs inside this branch, and gear 5 never requests an upshift.
		if(fPoorded > this.PoordedKaikJargmiseks){  //kas tuleks käiku vahetada
			 System.out.println("M83 pöörded:" +Float.toString(fPoorded));
			 if(fPoorded > this.MaxPoorded){
				 fPoorded= this.MaxPoorded;
			 }
			 if(iKaik<iKaike)
			 {
				 iKaiguSuund=1;
				 // Speed is fixed here with the old gear's ratio, so case 4 of doKaiguVahetus can
				 // derive the new gear's revs from it.
				 fKiirus=fKaiguYlekanded[iKaik]*fPoorded;
			 	 iStatusKaiguVahetus=1;  //teha kaiku vahetus	
			 }
		 }
	  }
	}
	
	/**
	 * Each call applies decay and braking, and may start a downshift by setting iKaiguSuund to -1
	 * and iStatusKaiguVahetus to 1.
	 */
	public void doHoogLangeb(){
		if(iStatusKaiguVahetus == 0){  //käigu vahetus ei ole käsil
			fPoorded=fPoorded - fKaiguVahenemisKordajad[iKaik];
			// The drop of 0.6 can overshoot below zero. The next check snaps it back to 0 unless
			// the brake is held.
			if(nurkVert>0){
				nurkVert-=nurkVertdelta*4; 
			}
			if(nurkVert<0){
				if(BHEngine.nuppPidurAll==false ){
					nurkVert=0;
				}
			}
			
			if(BHEngine.nuppPidurAll || bHoogLangema){
				fPoorded=fPoorded*(this.fpidurdusKoef);
			}
			
			
			
			
			
			if(BHEngine.nuppPidurAll==false){  //kui pidur ei ole all
				iPidurdusSuperCounter=0;
				iPidurdusCount=0;
			    xRandSamm=0;			
			}
			// Past five brake counts, revs take a second 0.995 factor, 0.990025 per call in all.
			// Every sixth such call draws a new xRandSamm up to 5% of speed, and the calls in
			// between keep the old value.
			if((BHEngine.nuppPidurAll && (iPidurdusCount>iPidurdusCountMax  ))){  //kui pidurdab super
				fPoorded=fPoorded*(this.fpidurdusKoef);
				bPidurdabSuper=true;
				iPidurdusSuperCounter++;
				if(iPidurdusSuperCounter>iPidurdusSuperCounterMax  ){
					iPidurdusSuperCounter=0;
					xRandSamm=(r.nextFloat()*0.05f*this.getKiirus());
				}
			}
			else{
				xRandSamm=0;
			}
			// In gear 1 without braking, revs never fall below 0.5.
			if(fPoorded < minPoorded && BHEngine.nuppPidurAll==false && iKaik==1){
				fPoorded = minPoorded ; // see on minimaalne poordenurk ainult esimesel käigul
			}

			// Without braking, revs under 1.2 in gears 2–5 request a downshift.
			if(fPoorded <allaVahetusPoorded && BHEngine.nuppPidurAll == false && iKaik > 1 && iStatusKaiguVahetus ==0 && iKaik>1){
				iKaiguSuund=-1;
				iStatusKaiguVahetus =1;
			}
			
			// While braking, a downshift waits until revs fall under 0.5. In gear 1 they are held
			// at 0.5.
			if(fPoorded < minPoorded && BHEngine.nuppPidurAll){
				if(iStatusKaiguVahetus ==0 && iKaik>1){
					iKaiguSuund=-1; //alla vahetus
					iStatusKaiguVahetus =1;
				}
				else{
					fPoorded = minPoorded;
				}
			}
		}
		else
		//kaigu vahetus ajal pidurdusefekt aktiivne ei ole
		{
			// During a shift the decay is always gear 1's value, and no braking applies.
			fPoorded=fPoorded - fKaiguVahenemisKordajad[1]; 
			if(nurkVert>0){
				nurkVert-=nurkVertdelta*4; 
			}
			if(nurkVert<0){
				nurkVert=0;
			}
		}
	}
	
	/**
	 * This is float division, so a zero ratio yields Infinity or NaN rather than an exception.
	 */
	private float getPoordedByKiirus(){
		
		return fKiirus / fKaiguYlekanded[iKaik];
	}
	
	public void setKiirus(float f){
		fKiirus=f;
		fPoorded=getPoordedByKiirus();
	}
	
	public void setKaikAlgAsend(){
		iKaik=1;
		iStatusKaiguVahetus=0;
	}
	
	/**
	 * Each call advances one state. State 2 repeats until the counter passes below zero, which
	 * takes 29 calls.
	 */
	public void doKaiguVahetus(){

		switch(iStatusKaiguVahetus)
		{
		case 1:
			
				iSammeTeha=28;
				iStatusKaiguVahetus++;
				break;
		case 2:
			
				iSammeTeha--;
				// Here doHoogLangeb takes its shift branch and lowers revs by 0.003 per call.
				// Speed stays frozen meanwhile.
				doHoogLangeb();
				if(iSammeTeha<0){
					iSammeTeha=0;
					iStatusKaiguVahetus++;
				}
				break;
		case 3:          //käigu vahetus ise
			
				iKaik = iKaik + iKaiguSuund;
				iStatusKaiguVahetus++;
				break;
		case 4:          //vahetus tehtud
			
				iStatusKaiguVahetus=0;
				iKaiguSuund=0;
				// Revs are recomputed from the unchanged speed. For example, 0.056 in new gear 3
				// gives 0.056 / 0.05 = 1.12, so the revs lost during the shift do not carry over.
				fPoorded = getPoordedByKiirus();
				if(BHEngine.Volume_auto_MootoriMyra<BHEngine.Auto_MootoriMyra_VolKaiguAllavahetusel){
					BHEngine.Volume_auto_MootoriMyra=BHEngine.Auto_MootoriMyra_VolKaiguAllavahetusel;
				}
				break;
		}
	}
		
}
