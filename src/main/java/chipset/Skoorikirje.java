/*
 * Plain data holder with public fields; the int and float start at zero.
 */
package chipset;

public class Skoorikirje {
	public String sNimi;
	public int iPunkte=0;
	public float fDistance=0;
	public String tAeg;
	public String sCountry;
	}
