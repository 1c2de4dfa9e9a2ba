/*
 * An Android surface view that builds a BHGameRenderer and hands it to GLSurfaceView to drive
 * drawing.
 */
package games.trafficracing;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class BHGameView extends GLSurfaceView {
	private BHGameRenderer renderer;
	
	public BHGameView(Context context) { 
		super(context);
		renderer = new BHGameRenderer();
		setRenderer(renderer);
	}

}
