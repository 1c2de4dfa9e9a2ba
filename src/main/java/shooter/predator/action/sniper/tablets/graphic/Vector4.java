package shooter.predator.action.sniper.tablets.graphic;

/**
 * A position with a heading: x, y, z and angle_rad stay public after construction.
 */
public class Vector4 {

	public float x = 0;
	public float y = 0;
	public float z = 0;
	public float angle_rad = 0;

	public Vector4(float fx, float fy, float fz, float fangle_rad) {
		x = fx;
		y = fy;
		z = fz;
		angle_rad = fangle_rad;
	}
}
