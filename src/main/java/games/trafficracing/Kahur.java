/*
 * Declares an empty class with no fields or methods.
 */
package games.trafficracing;

public class Kahur {
}
