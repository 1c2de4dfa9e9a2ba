/*
 * Stores one weapon's settings. The constructor copies the fixed values (normal Y angle,
 * weapon-swap angle, automatic mode, shot spacing, forward distance and zoom), and the getters
 * return them. The public position, angle and offset fields are written and read directly by
 * callers.
 */
package games.trafficracing;

/**
 * Selles tubades panime kirja relvade omadused 
 */
public class Relv {
	private int kuulideVahe = 195;
	
	public float X=0;
	
	public float Y=0;

	public float Z=0;

	public float Nurk_X=0;
	
	public float Nurk_Y=0;

	public float Nurk_Z=0;
	
	private float Nurk_Xnormal=0;
	private float Nurk_Ynormal=0;
	private float Nurk_Relvavahetus=-27;

	private int automaat = 1;


	private float kaugus_ette_Normal = 1000;
	public float Nurk_Znormal=0;
	
	private float LookSamm_X = 0;
	private float LookSamm_Y = 0;
	private float LookSamm_Z = 0;
	private float LookNurkSamm_X = 0;
	private float LookNurkSamm_Y = 0;
	private float LookNurkSamm_Z = 0;
	public boolean kasMangijaKaes = false;  
	private int LookStatus = 0 ;
	private int LookStatusMax = 0;
	
	public float Nihe_dx = 0;
	public float Nihe_dY = 0;
	public float Nihe_dZ = 0;
	
		
	private float fZoomLaos=0.1f;
	

	/**
	 * Each of the six arguments replaces one field's initializer; for example, at overrides
	 * automaat's default of 1, and RelvaVahetus overrides -27.
	 */
	public Relv(float nurkYNormal,float RelvaVahetus , int at, int iKuulideVahe,float fKaugusEtteNormal, float fZoomLadu) {
		//andmete import relvadebaasi
		Nurk_Ynormal = nurkYNormal;
		Nurk_Relvavahetus  = RelvaVahetus;
		automaat = at;
		kuulideVahe = iKuulideVahe;
		kaugus_ette_Normal =  fKaugusEtteNormal;
		fZoomLaos = fZoomLadu;
	}
	
	public float getZoomLaos() {return fZoomLaos;}
	
	
	public int getAutomaat() {return automaat;}

	public float getRelvavahetusNurk() {return Nurk_Relvavahetus;}

	public float get_Nurk_Normal_Y() {return Nurk_Ynormal;	}

	public float get_kaugus_ette_Normal() { 	return kaugus_ette_Normal;	}
	
	public int get_KuulideVahe() { return kuulideVahe;}  
	
}
