/*
 * Moves an object in equal steps from a start pose to a target pose. Liiguta sets coords to the
 * start and sammCoords to one step, (target minus start) divided by iLiikumineSammeTehaDefault.
 * Each call to Liigutab adds one step while steps remain; after that, three more calls move the
 * status from 1 through 2 and 3 to 0. The start and end angles are only stored and read here.
 * destroyit lowers Health and clears bOlemas once Health drops below 1.
 */
package games.trafficracing;

import shooter.predator.action.sniper.tablets.graphic.Vector4;

/**Objekt, mis liigub sammhaaval ühest asendist teise ja muudab nurka.*/
public class LiikuvAsi {

	private float fAlgNurk=0;
	private float fLoppNurk=0;
	private float olekSamm;
	private int iNurkStatus=0;
	private int Health=60;
	public Vector4 coords= new Vector4(0,0,0,0);
	public Vector4 sammCoords=new Vector4(0,0,0,0);
	private int Status=0;
	public  float olekPraegu=0;
	public float olekMax=0;

	private int iLiikumiseStatus=0; // 0 - seisab, 1 - liigub sammhaaval sihtkohta
	private int iLiikumiseStatusMax=3;
	private int iLiikumineSammeTeha=0;

	/**
	 * Set it with setSammeDefault before calling Liiguta. With 60, a move from x 0 to x 6 adds 0.1
	 * on each call.
	 */
	public int iLiikumineSammeTehaDefault=60;

	public boolean bOlemas=false;
	public int HELIRIDA=0;

private boolean bJoonistada=true;

	public boolean getKasJoonistada() { return bJoonistada; }
	public void setKasJoonistada(boolean b) { bJoonistada=b; }
    /**
     * @return algnurk
     */
    public float get_AlgNurk() {
        return fAlgNurk;
    }

    /**
     * @return lõppnurk
     */
    public float get_LoppNurk() {
        return fLoppNurk;
    }

    public int get_PooramiseStatus() {
        return iNurkStatus;
    }

public boolean bKasPoordubPraegu() {
	return iNurkStatus!=0;
	}
public int getLiikumisStatus() {
	return iLiikumiseStatus;
	}
public void setNurgadAlgvaartustamine(float falg, float flopp) { fAlgNurk=falg; fLoppNurk=flopp; }

public void StopIT() {
iLiikumiseStatus=0;
}

public int getiLiikumineSammeTeha() {
	return iLiikumineSammeTeha;
}

public void Liiguta(float xt, float yt, float zt, float nt, float xn, float yn, float zn, float nn) { // siht (t) ja algus (n)
	// A step count of 0 gives infinite or NaN steps, because float division does not throw.
	sammCoords.x=(xt-xn)/iLiikumineSammeTehaDefault;
	sammCoords.y=(yt-yn)/iLiikumineSammeTehaDefault;
	sammCoords.z=(zt-zn)/iLiikumineSammeTehaDefault;
	sammCoords.angle_rad=(nt-nn)/iLiikumineSammeTehaDefault;
	coords.x=xn;
	coords.y=yn;
	coords.z=zn;
	coords.angle_rad=nn;
	iLiikumineSammeTeha=iLiikumineSammeTehaDefault;
	// Status 1 from any status, so a new target during a move restarts the stepping.
	iLiikumiseStatus=1;
}
public void setSammeDefault(int sd) {iLiikumineSammeTehaDefault=sd;}
/**
 * Keeps the current coords and step size, so the object moves the same distance again in the same
 * direction.
 */
public void Liiguta() {
    iLiikumineSammeTeha=iLiikumineSammeTehaDefault;
    iLiikumiseStatus=1;
}
public void Liigutab() {
if (iLiikumiseStatus!=0)
    switch (iLiikumiseStatus) {
            case 1:
                // The call that finds no steps left does not move the object; it only moves the
                // status to 2.
                if (!doLiikumisSammud()) {
                    doNextLiikumiseStatus();
                }
                break;
            case 2:
                doNextLiikumiseStatus();
                break;
            case 3:
            doNextLiikumiseStatus();
                            break;
        }

}

/**
 * With iLiikumiseStatusMax 3, status 3 wraps to 0 and the object stops.
 */
private void doNextLiikumiseStatus() {
	iLiikumiseStatus++;
	if (iLiikumiseStatus>iLiikumiseStatusMax)
		iLiikumiseStatus=0;
}
public void destroyit(int kuipalju) {
	// Starting from 60, two hits of 25 leave 10 and a third leaves -15, which clears bOlemas.
	// Nothing here sets it back to true.
	Health=Health-kuipalju;
	if (Health<1) { bOlemas=false;
	}
}
public void setHealth(int h) {
	Health=h;
}

private boolean doLiikumisSammud() {
	boolean bSammTehtud;
	if (iLiikumineSammeTeha>0) {
		iLiikumineSammeTeha--;
		coords.x+=sammCoords.x;
		coords.y+=sammCoords.y;
		coords.z+=sammCoords.z;
		coords.angle_rad+=sammCoords.angle_rad;	
		bSammTehtud=true;
	} else bSammTehtud=false;
    return bSammTehtud;
}



public int getLiikumiseStatus() {
	return iLiikumiseStatus;
}



}
