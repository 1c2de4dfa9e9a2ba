/*
 * Floating score message for one side of the screen. setInitNewTeade starts it offset from the
 * given point, or adds 10 to the score while it is running. Each doArvuta call then raises y,
 * lowers z and shifts x until 180 steps pass and bArvuta clears. igetLED maps score and height to
 * an index.
 */
package games.trafficracing;

public class GLTeade {
	protected float x;
    
	protected float y;
    
	protected float z;
    
    protected float fYSamm;
    protected int iSammeYTehtud = 0;
    
    protected int iKaadriNR;
    protected int iTextuur;
    protected int iSammeY = 180;
    private int iSammeX = 320;
    /**
     * The rise per step is 1.8/180 = 0.01, so a full run lifts y by 1.8.
     */
    protected float dy = 1.8f/iSammeY;
    protected float dz = -1.5f/iSammeY;
    protected float dxHoriz = 1f/iSammeX;
    protected boolean bArvuta=false;

    private boolean bVasak=true;
    private int iScore=0;
	public GLTeade(boolean bVasakPool){
		bVasak=bVasakPool;
	}
	public void setbArvuta(boolean b){
		bArvuta=b;
	}
	// aktiivse teate korral lisab skoori, muidu alustab uut teadet
    public void setInitNewTeade(float xx,float yy,float zz){
    	System.out.println("glteade skoor oli uus sammetehtud "+iSammeYTehtud);
    	if (bArvuta) {
    		iScore+=10;
    		 System.out.println("glteade skoor lisab "+iScore);
    	}
    	else {
    	iSammeYTehtud = iSammeY;
    	bArvuta=true;
    	iScore=10;
    	y=yy;
    	z=zz;
    	float dx =0;
    	if (bVasak) { dx=0.45f;}
      	else {dx=-0.85f;}
      	

    	x = xx+dx;
    	}
    }
    
    public void doArvuta(){
    	if (iSammeYTehtud>0) { 
    		iSammeYTehtud--;
    		y+=dy;
    		z+=dz;
        	if (bVasak) {
           		x+=dxHoriz;}
        	else {
        		x-=dxHoriz;
        	
        	}
    	}
    	
    	else 
    	{ bArvuta=false;
    	System.out.println("vasakult glteade t\u00fchistatud");
    	}
    }
    
    public int igetLED(){
    	int iLED=0;
    	int iLEDPluss=0;
    	// Scores 10, 20, 30 and 40 give bases 0, 5, 9 and 13, and any other score gives 0. Quarter
    	// bands of y add 0 to 3, but exactly 0.25, 0.5 or 0.75 adds 0, so score 20 at y=0.6 gives
    	// 7.
    	switch (iScore){
    	case 10 : {iLED =0;break;}
    	case 20 : {iLED =5;break;}
    	case 30 : {iLED =9;break;}
    	case 40 : {iLED =13;break;}
    	
    	}
    	if (y<0.25f) {iLEDPluss=0;} 
    	if ((y>0.25f) && (y < 0.5f)) {iLEDPluss=1;}
    	if ((y > 0.5f) && (y < 0.75f)) {iLEDPluss=2;} 
    	if (y > 0.75f) {iLEDPluss=3;}
    	return iLED+iLEDPluss;
    }
    
}
