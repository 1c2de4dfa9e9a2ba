/*
 * Four texture kinds numbered 1 to 4; getValue returns each number, starting from one.
 */
package games.trafficracing;

public enum TextuuridEnum {
	TulistamineHall(1),Labipaistev(2),NupuvahetusHall(3), TulistamineTyhi(4);
	
	private int value;

	TextuuridEnum(int val) { value = val; };

	public int getValue() { return value;}

}
