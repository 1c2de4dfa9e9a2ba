/*
 * Holds game settings as public fields, most with defaults, plus three tuning lists that the
 * constructor builds from the given float arrays, boxing each value into an ArrayList in array
 * order.
 */
package games.trafficracing;

import java.util.ArrayList;
import java.util.List;

/**
 * Mängu seaded; konstruktorile antakse kolm float[] listi.
 */
public class Conf {
	public Conf(float[] _fPoordeSammud,float[] _fKaiguylekanded,float[] _fKahanemiskordajad){
		// Field initializers run before this body, so a4gRefrR ends at 240, not the declared 22.
		a4gRefrR = 240;
		
		// A null array throws NullPointerException here, and an empty one gives an empty list.
		fPoordeSammud = new ArrayList<Float>(_fPoordeSammud.length);
		for (float fTemp: _fPoordeSammud){
			fPoordeSammud.add(fTemp);
		}

		fKaiguylekanded = new ArrayList<Float>(_fKaiguylekanded.length);
		for (float fTemp: _fKaiguylekanded){
			fKaiguylekanded.add(fTemp);
		}

		fKahanemiskordajad = new ArrayList<Float>(_fKahanemiskordajad.length);
		for (float fTemp: _fKahanemiskordajad){
			fKahanemiskordajad.add(fTemp);
		}

		
	}
	public boolean bKiirusKasvab = false;            //def
	
	public int iIntPaus = 0;                         // def
	
	public boolean bYherealine = true;               // def
	
	public int iVoim2R = 4;                          //def
	
	public int iVoim4R = 3;                          // def
	
	public int a4gRefrR = 22;
	
	public int iAutosidMax2h = 6;                    // def
	
	public int iAutisidMax4h = 20;                    // def
	
	public int iAds = 2; 
	public int iMoodasoitjaid = 4;
	public List<Float> fPoordeSammud;
	public List<Float> fKaiguylekanded;
	public List<Float> fKahanemiskordajad;
	public String country;
	public float fAutosidSamm2r = 0.6f;// def
	public float fAutosidSamm4r = 0.3f;// def
	

	
	@Override
	public String toString(){
	
	// Reports only the two boolean flags, not the lists or counts.
	return ("bKasKiirusKasvab - " +Boolean.toString(bKiirusKasvab)+"yhereal:"+Boolean.toString(bYherealine));
	}
}
