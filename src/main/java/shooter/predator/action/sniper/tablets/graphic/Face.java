package shooter.predator.action.sniper.tablets.graphic;

public class Face
{
	// which elements make up this face.
	public int v[] = new int[3];
	public int vt[] = new int[3];
	public int vn[] = new int[3];
	
	/**
	 * Every index starts at -1 so that an unset slot can be told apart from index 0.
	 */
	public Face()
	{
		for (int i = 0; i < 3; i++)
			vn[i] = vt[i] = v[i] = -1;
	}
}
