package games.trafficracing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A set of texture names, filled slot by slot. Slot n is stored at index n - 1; the renderer
 * passes tekstuurid values plus one, so one more name than the count is made.
 */
public class SFTextures {
	private int[] textures;

	public SFTextures(GL10 gl, int count) {
		textures = new int[count + 1];
		gl.glGenTextures(textures.length, textures, 0);
	}

	/** Uploads the bitmap of a raw resource into slot iSlot and returns all the names. */
	public int[] loadTexture(GL10 gl, int iRawTextureID, Context context, int iSlot) {
		InputStream imagestream = context.getResources().openRawResource(iRawTextureID);
		Bitmap bitmap = BitmapFactory.decodeStream(imagestream);
		try {
			imagestream.close();
		} catch (IOException e) {
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[iSlot - 1]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		return textures;
	}
}
