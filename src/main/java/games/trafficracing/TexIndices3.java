/*
 * Empty class with no fields or methods; only its name is declared.
 */
package games.trafficracing;

public class TexIndices3 {
}
