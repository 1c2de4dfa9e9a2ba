package shooter.predator.action.sniper.tablets.graphic;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * A flat model (road, grass) read from an OBJ raw resource, drawn as a BH3DObject.
 */
public class TSAknad extends BH3DObject {

	public TSAknad(Context con, int iFile) {
		super(con, iFile);
	}

	/** Loads the texture without mipmaps. */
	public void loadTexture(GL10 gl, int iRawTextureID, Context context) {
		loadTexture(gl, iRawTextureID, context, false);
	}
}
