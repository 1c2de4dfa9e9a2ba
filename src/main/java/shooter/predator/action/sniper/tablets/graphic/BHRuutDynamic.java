package shooter.predator.action.sniper.tablets.graphic;

import android.content.Context;

/**
 * A quad (sky, shadow, steering wheel, speedometer) whose corners come from an OBJ raw resource,
 * drawn as a BH3DObject.
 */
public class BHRuutDynamic extends BH3DObject {

	public BHRuutDynamic(Context con, int iFile) {
		super(con, iFile);
	}
}
