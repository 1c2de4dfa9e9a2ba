package shooter.predator.action.sniper.tablets.graphic;

/**
 * Mutable triple: x, y and z stay public after construction.
 */
public class Vector3 {

	public float x = 0;
	public float y = 0;
	public float z = 0;

	public Vector3(float fx, float fy, float fz) {
		x = fx;
		y = fy;
		z = fz;
	}
}
