package games.trafficracing;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import javax.microedition.khronos.opengles.GL10;

public class BHGameRenderer implements GLSurfaceView.Renderer {

    // Sets up the viewport and projection, then recomputes the HUD and joystick
    // layout values for the current orientation and screen size.
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // This runs on every surface change, rotation included, so each resize refills the
        // game-over timer and, further down, restarts the run from distance zero.
        BHEngine.iTimeForGameOver = BHEngine.iTimeForGameOverMax;
        BHEngine.AutoKiirus = BHEngine.AutoKiirusAlg;
        gl.glViewport(0, 0, width, height);
        BHEngine.Viewport_KORGUS = height;
        BHEngine.Viewport_LAIUS = width;
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, 50.0F, (float) width / height, 0.05F, 600.0F);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        System.out.println("M88 bCockpit" + BHEngine.bCockpit);
        if (BHEngine.conf != null) {
            System.out.println("M02 Conf=" + BHEngine.conf.toString());
            // If reading conf throws, fields assigned before the failure keep their new values and
            // the rest keep their previous ones.
            try {
                BHEngine.bYherealine = BHEngine.conf.bYherealine;
                BHEngine.iVoimendi2R = BHEngine.conf.iVoim2R;
                BHEngine.iVoimendi4R = BHEngine.conf.iVoim4R;
                BHEngine.iMoodasoitjaidMax = BHEngine.conf.iMoodasoitjaid;
                System.out.println("M88 moodasoitjaid=" + BHEngine.iMoodasoitjaidMax);
            } catch (Exception e) {
                System.out.println("M02 byherealine ERROR " + e.getLocalizedMessage());
            }
        } else {
            System.out.println("M88 conf oli null muideks");
        }
        // Both power values fall back to 3 when there is no config or it gave zero; only the 2R
        // value is tested.
        if (BHEngine.iVoimendi2R == 0) {
            BHEngine.iVoimendi2R = 3;
            BHEngine.iVoimendi4R = 3;
        }
        // Portrait defaults
        BHEngine.JoystickLeft_dY = -0.029F;
        BHEngine.nScaler = 0.1F;
        BHEngine.Portrait = true;
        BHEngine.n = -(BHEngine.ScreenWith / BHEngine.Screen_Height) / 2.35F;
        BHEngine.ny = -(BHEngine.Screen_Height / BHEngine.ScreenWith) / 3.65F;
        BHEngine.ny *= BHEngine.niJagaja;
        BHEngine.JoystickFire_dY = BHEngine.ny * 0.5F;
        BHEngine.JoystickLeft_dY = BHEngine.ny;
        if (BHEngine.ScreenWith < 700) {
            BHEngine.SCORE_dx = BHEngine.SCORE_dxPORT;
            BHEngine.HEALTH_dx = BHEngine.HEALTH_dxPORT;
            BHEngine.AMMO_dx = BHEngine.AMMO_dxPORT;
            BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_PORT;
        } else {
            BHEngine.SCORE_dx = BHEngine.SCORE_dxPORTHD;
            BHEngine.HEALTH_dx = BHEngine.HEALTH_dxPORTHD;
            BHEngine.AMMO_dx = BHEngine.AMMO_dxPORTHD;
            BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_PORTHD;
        }
        BHEngine.SCORE_dxkoef = BHEngine.SCORE_dxkoefport;
        // Landscape overrides
        if (width > height) {
            BHEngine.n = -(BHEngine.ScreenWith / BHEngine.Screen_Height) / 2.0F;
            BHEngine.SCORE_dxkoef = BHEngine.SCORE_dxkoefland;
            float screenkoef;
            if (BHEngine.ScreenWith < 700) {
                BHEngine.SCORE_dx = BHEngine.SCORE_dxLAND;
                BHEngine.HEALTH_dx = BHEngine.HEALTH_dxLAND;
                BHEngine.AMMO_dx = BHEngine.AMMO_dxLAND;
                screenkoef = 1.9F;
                BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_LAND;
            } else {
                BHEngine.SCORE_dx = BHEngine.SCORE_dxLANDHD;
                BHEngine.HEALTH_dx = BHEngine.HEALTH_dxLANDHD;
                BHEngine.AMMO_dx = BHEngine.AMMO_dxLANDHD;
                screenkoef = 1.45F;
                BHEngine.WRITE_SCALER = BHEngine.WRITE_SCALER_LANDHD;
            }
            BHEngine.ny = -(BHEngine.Screen_Height / BHEngine.ScreenWith) / screenkoef;
            BHEngine.ny *= BHEngine.niJagaja;
            BHEngine.JoystickLeft_dY = BHEngine.ny;
            BHEngine.JoystickFire_dY = BHEngine.ny * 0.1F;
            BHEngine.nScaler = 0.125F;
            BHEngine.Portrait = false;
        }
        BHEngine.n *= BHEngine.niJagaja;
        BHEngine.JoystickLeft_dX = BHEngine.n;
        // The values set in each orientation are in tenths; for example, landscape nScaler goes
        // from 0.125 to 0.0125.
        BHEngine.nScaler /= 10.0F;
        BHEngine.JoystickLeft_dX /= 10.0F;
        BHEngine.JoystickLeft_dY /= 10.0F;
        BHEngine.JoystickFire_dY /= 10.0F;
        BHEngine.JoystickFire_dX = BHEngine.JoystickLeft_dX * 0.75F;
        BHEngine.JoystickLeft_dXCalculated = (BHEngine.JoystickLeft_dX_Base - BHEngine.ScreenWith / 2)
                * BHEngine.JoystickCalculatedScaler;
        BHEngine.JoystickLeft_dYCalculated = (BHEngine.JoystickLeft_dY - BHEngine.Screen_Height / 2.0F)
                * BHEngine.JoystickCalculatedScaler;
        BHEngine.JoystickVaheta_dXCalculated = BHEngine.JoystickLeft_dXCalculated * 1.25F;
        // With ScreenWith 800 and xTouch_Turn_Kiirus 4, this is 1/(400/4) = 0.01.
        BHEngine.PLAYER_POORA_DELTAX_KORDAJA = 1.0F / (BHEngine.ScreenWith / 2 / BHEngine.xTouch_Turn_Kiirus);
        // The HUD-table HEALTH_dx picked above is replaced here, and the joystick X positions
        // below all derive from this value.
        BHEngine.HEALTH_dx = BHEngine.JoystickLeft_dX * 1.05F;
        BHEngine.JoystickLeft_dYCalculated = (BHEngine.JoystickLeft_dY_Baas - BHEngine.Screen_Height / 2.0F)
                * BHEngine.JoystickCalculatedScaler;
        if (BHEngine.ScreenWith < 699) {
            BHEngine.JoystickLeft_dXCalculated = BHEngine.JoystickLeft_dX;
            BHEngine.JoystickLeft_dYCalculated = BHEngine.JoystickLeft_dY;
            BHEngine.JoystickVaheta_dXCalculated = BHEngine.JoystickLeft_dXCalculated;
        }
        BHEngine.JoystickVaheta_dXCalculated = BHEngine.HEALTH_dx * 0.9F;
        BHEngine.JoystickFire_dX = BHEngine.JoystickLeft_dXCalculated * 0.75F;
        BHEngine.JoystickFire_dX = BHEngine.HEALTH_dx * 0.6F;
        // This is the second division by ten, so the fire offset ends at ny*0.005 in portrait and
        // ny*0.001 in landscape.
        BHEngine.JoystickFire_dY /= 10.0F;
        BHEngine.JoystickLeft_dXCalculated = BHEngine.HEALTH_dx * 0.7F;
        BHEngine.JoystickLeft_dYCalculated = BHEngine.AMMO_y * 0.7F;
        BHEngine.JoystickKopter_dX = -BHEngine.JoystickVaheta_dXCalculated * 0.9F;
        // Reset the run state
        BHEngine.Distance = 0.0F;
        BHEngine.AutoKiirus = 0.0F;
        BHEngine.minuAuto.setReset();
        // This must follow the final JoystickLeft_dYCalculated assignment.
        BHEngine.JoystickVaheta_dY = 0.8F * BHEngine.JoystickLeft_dYCalculated;
    }
}
