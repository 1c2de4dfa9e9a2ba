package shooter.predator.action.sniper.tablets.graphic;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * Mipmaps for the texture that is bound now.
 */
public class MipmapGenerator {

	/**
	 * Uploads the levels 1..n of the bound texture, each half the size of the one before, down to
	 * 1x1. Level 0 and the given bitmap are left to the caller.
	 */
	public static void generateMipmapsForBoundTexture(Bitmap texture) {
		Bitmap bmp = texture;
		int level = 0;
		int w = texture.getWidth();
		int h = texture.getHeight();
		while (w > 1 || h > 1) {
			w = Math.max(1, w / 2);
			h = Math.max(1, h / 2);
			Bitmap next = Bitmap.createScaledBitmap(bmp, w, h, true);
			if (bmp != texture) bmp.recycle();
			level++;
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, level, next, 0);
			bmp = next;
		}
		if (bmp != texture) bmp.recycle();
	}
}
