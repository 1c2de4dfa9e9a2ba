package games.trafficracing;

/**Klass, mis kontrollib Haire või pisteliiseeotsing*/
public class Liikumine {
private boolean bHaire=false;
private boolean bPistelineKontroll=false;
private boolean bKohtKontrollitud=false;
private int imissionCounter=0;
private int imajakasSuund=0;
private int imajakasJookse=3; //default 3
private int imajakasRR=4;
private int iPisteliseKontrolliAktivaator=2;
private int getMissionCounter() {
	return imissionCounter;
}
public void setHairePikkus(int pikkus) { imajakasJookse=pikkus;
}
public void aktivateHaire() {
	bHaire=true;
	imissionCounter=0;
	imajakasSuund=1;
	}
/**
 * True only when the counter has just reached the alarm length, the step before the alarm ends;
 * with length 3, that means a count of 3.
 */
public boolean getKasMoirata() { return imissionCounter==imajakasJookse; }
public void deAktivateHaire() {bHaire=false; imissionCounter=0; imajakasSuund=1;}
public boolean getKasHaire() {return bHaire;}
public void setKohtKontrollitud() {
	bKohtKontrollitud=true;
}

public boolean getKasKontrollida() {
	
	// Checking is needed during an alarm or a spot check, but not again once setKohtKontrollitud
	// marks the current place.
	return ((bHaire || (!bHaire && bPistelineKontroll)) && !bKohtKontrollitud);
}
/**Kas häire on aktiivne ja selle sammud veel pooleli. */
public boolean getKasJooksmine() {
	
	return bHaire && imissionCounter<imajakasJookse;
}
/**Suurendab loendurit; lülitab pistelise kontrolli sisse või lõpetab häire. */
public void missionCounterPlusPlus() {
	imissionCounter++;
	bKohtKontrollitud=false;
    if (BHEngine.TEST==556) System.out.println("MissionCounter="+imissionCounter);
	// A spot check lasts only for the step that turned it on.
	bPistelineKontroll=false;
	if (!bHaire && imissionCounter==iPisteliseKontrolliAktivaator) { bPistelineKontroll=true; imissionCounter=0;
	if (BHEngine.TEST==345) System.out.println("Pred.Liikumine.  Pisteline kontroll sisse"); }
	if (bHaire && imissionCounter>imajakasJookse) { imissionCounter=0; bHaire=false;
    }
}


}
