/*
 * Holds one string, ip, set through the package-private setIP.
 */
package games.trafficracing;

public class Parameetrid {

	String ip;
	
	void setIP(String _ip ){
		this.ip=_ip;
	}
	
}
