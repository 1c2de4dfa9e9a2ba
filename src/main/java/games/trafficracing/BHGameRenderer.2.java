package games.trafficracing;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import javax.microedition.khronos.opengles.GL10;

public class BHGameRenderer implements GLSurfaceView.Renderer {
    private float fUdususDistanceMin;
	private boolean btunnelihaal = false;
	
	
	private int soidumusaClockMax = 18*30;
	private int soidumusaClock = 0;
    private int iMootoriHaalteTaastamineMax = 1000;
    private int iMootoriHaaledSammeTeha = 1000;


    private int kell;
    private int kellMax = 10;


	private void drawCameraCockpit(GL10 gl)
    {
		float dx2, dz2;
		float dx3, dz3, dy3;
		float dx, dy, dz;

		BHEngine.Kaamera_KaldeZNurk = BHEngine.AutoKaldeNurk;

		gl.glLoadIdentity();

        // The rotation order is roll about Z, pitch about X, then heading about Y. Reordering
        // these changes the view.
        gl.glRotatef(BHEngine.Kaamera_KaldeZNurk,0.0f,0.0f,1.0f);
        gl.glRotatef(-BHEngine.Kaamera_NurkVert + 13.6f
                     - 40.0f + 40.0f //cockpit
                      - BHEngine.AutoNurkVert //kalle
                      + BHEngine.KaameraYnurgad[0],
		              1,0,0);
        gl.glRotatef(0.0f - BHEngine.minuAuto.nurkPoorde,0.0f,1.0f,0.0f);

			BHEngine.CAM_LookatX_Running = 0.0f;
			BHEngine.y = BHEngine.Kaamera_KORGUS_COCKP;

		// kokpiti keskpunkt auto keskpunktist
		dx = BHEngine.kaamera_Xnihe[0] - 0.04f + 0.085f;
		dz = BHEngine.kaamera_Znihe[0];
		// This rotates the cockpit offset by the car heading. At heading 0, dx3 = -dx and dz3 =
		// dz. At 90 degrees, dx3 = dz and dz3 = dx.
		dx3 =   -dx * (float)Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		dz3 =   dx * (float)Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		dx3+=   dz * (float)Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		dz3+=   dz * (float)Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		dy = 0.045999974f;
		dy3	= dy * (float)Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk));
		// Roll shrinks the horizontal offset by cos(roll) and shifts height by -dx * sin(roll).
		dx3 = dx3 * (float)Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk));
		dz3 = dz3 * (float)Math.cos(Math.toRadians(BHEngine.AutoKaldeNurk));

		dy3 -= dx * (float)Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk));
		dx3 -=  dy * (float)Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk)) * (float)Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		dz3 += dy * (float)Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk)) * (float)Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		// vertikaalse nurga mõju
		dz3 += (float)Math.sin(Math.toRadians(BHEngine.AutoNurkVert)) * (float)Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		dx3 += (float)Math.sin(Math.toRadians(BHEngine.AutoNurkVert)) * (float)Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		dx3 +=  0.5f * (float)Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk)) * (float)Math.cos(Math.toRadians(BHEngine.minuAuto.nurkPoorde));
		dz3 += 0.5f * (float)Math.sin(Math.toRadians(BHEngine.AutoKaldeNurk)) * (float)Math.sin(Math.toRadians(BHEngine.minuAuto.nurkPoorde));

		dx2 = - BHEngine.AutoX;
		dz2 = - BHEngine.AutoZOrigin;

	         GLU.gluLookAt(gl, BHEngine.x + BHEngine.lx,
                              BHEngine.y,
                              BHEngine.CameraKorgus + (BHEngine.z + BHEngine.lz),
		                      BHEngine.x, BHEngine.y, BHEngine.z,
		                      BHEngine.CAM_LookatX_Running, 1.0f, 0.0f);
		 // Applied after gluLookAt, this moves the world by -AutoX and -AutoZOrigin, which places
		 // the car's point at the view origin.
		 gl.glTranslatef(dx2, dy3 - 0.54f + 0.05f, dz2  - 0.065f);
		 gl.glTranslatef(dx3, 0, dz3 );
	}

	private void JoonistaKlaas(GL10 gl) {
		float dy,dz, dy3, dz3;
		float fNurk, fnurkVert;

		dy = 0.02f;
      dz = 0.0f;
	
		fNurk = (float)Math.toRadians(BHEngine.minuAuto.nurkPoorde);
		fnurkVert = (float)Math.toRadians(BHEngine.AutoNurkVert);
		// Because dz is 0, dz3 is always 0, and dy3 is 0.02 * cos(vertical angle), for example
		// 0.02 on level road.
		dz3      = dz * (float)Math.cos(fNurk);
		dz3= dz3 * (float)Math.cos(fnurkVert);
		dy3 =   dy * (float)Math.cos(fnurkVert);
		dy3 = dy3 + dz * (float)Math.sin(fnurkVert);

		
		drawKlaas(gl, 0,BHEngine.AutoX, BHEngine.AutoY + dy3, BHEngine.AutoZ  + dz3, BHEngine.minuAuto.fKlaasiNurk);
	}

	
	private void drawKlaas(GL10 gl, int i, float x,float y,float z, float klaasinurk)
    {
		gl.glPushMatrix();


        gl.glTranslatef(x, y, z);

		gl.glScalef(BHEngine.autodeSuurendi, BHEngine.autodeSuurendi, BHEngine.autodeSuurendi);

		gl.glRotatef(BHEngine.minuAuto.nurkPoorde  , 0.0f, 1.0f, 0.0f);
        gl.glRotatef(- BHEngine.AutoNurkVert  , 1.0f, 0.0f, 0.0f);
		// klaasi tekstuuri pööramine
		gl.glMatrixMode(GL10.GL_TEXTURE);
			// The texture matrix is rotated, then the mode returns to modelview so the draw uses
			// the rotated texture coordinates. The texture matrix is popped afterwards so later
			// draws are unaffected, and modelview is left current.
			gl.glPushMatrix();
			gl.glRotatef(klaasinurk, 0.0f, 0.0f, 1.0f);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			BHEngine.klaas[i].draw(gl);
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
	}

    /**
     * Fog density is eased rather than switched. When the current object's fog flag changes,
     * fUdususAjutine ramps toward dzUdusus over twice iSammeTehaUdususMax steps when entering fog,
     * or toward 0 over iSammeTehaUdususMax steps when leaving. For example, with dzUdusus 0.1, a
     * start value of 0 and a max of 50, that is 100 steps of 0.001.
     */
    private void doCalculateFog()
    {
    	boolean bU = BHEngine.dzUdu[BHEngine.iObjektiOsuti];
    	if (BHEngine.bLastUdusus != bU )
    	{
    		if (bU == true)
    		{
    			BHEngine.iSammeTehaUdusus = BHEngine.iSammeTehaUdususMax * 2;
    			BHEngine.fUdususSamm = (BHEngine.dzUdusus - BHEngine.fUdususAjutine) / (float)BHEngine.iSammeTehaUdusus;
    		}
    	    else
    	    {
        		BHEngine.iSammeTehaUdusus = BHEngine.iSammeTehaUdususMax;
        		BHEngine.fUdususSamm = (0.0f - BHEngine.fUdususAjutine) / (float)BHEngine.iSammeTehaUdusus;
    	    	
       		// Each exit from fog beyond fUdususDistanceMin raises the next fog density by one
       		// step, wrapping back to dzUdususMin once it passes dzUdususMax.
       		if (BHEngine.Distance > fUdususDistanceMin)
       		{
        			BHEngine.dzUdusus += BHEngine.dzUdususSamm;
	    			if (BHEngine.dzUdusus > BHEngine.dzUdususMax)
	    				BHEngine.dzUdusus = BHEngine.dzUdususMin;
       		}
    	    }
    	}
    	
    	if (BHEngine.iSammeTehaUdusus > 0)
    	{
    		BHEngine.fUdususAjutine += BHEngine.fUdususSamm;
    		BHEngine.iSammeTehaUdusus--;
    	}
    	else
    	{
    		// After the ramp ends, the value decays by 2% per call while it stays above one step
    		// size.
    		if (BHEngine.fUdususAjutine > BHEngine.fUdususSamm)
    			BHEngine.fUdususAjutine *= 0.98f;
    	}
    	// This is updated last so that a change in the flag starts only one ramp.
    	BHEngine.bLastUdusus = bU;
    	
    }
    
   
	  private void doFog(GL10 gl, float fUdu)
	  {	
	      float fogColor[] = {0.9f, 0.9f, 0.9f, 1.0f};      // Fog Color

		// Fog is enabled only while the current object has fog, a ramp is still running, or the
		// fog test is on. Nothing here disables it.
		if (BHEngine.dzUdu[BHEngine.iObjektiOsuti]
		    || BHEngine.iSammeTehaUdusus > 0
			|| BHEngine.TEST == BHEngine.TESTFOG)
		{
	      gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);            	// Set Fog Color
	      gl.glFogf(GL10.GL_FOG_START, 5.0f);                      	// Set Fog Start Depth
	      gl.glFogf(GL10.GL_FOG_END,   20.0f);                       	// Set Fog End Depth
	      // In GL_EXP2 mode the density drives the fog, and the start and end depths go unused.
	      gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_EXP2);  		                     	// Set Fog Mode
	      if (BHEngine.TEST == BHEngine.TESTFOG)
	    	  fUdu = BHEngine.dzUdususMax;
	     gl.glFogf(GL10.GL_FOG_DENSITY, fUdu);                  	// Set Fog Density 
	      gl.glEnable(GL10.GL_FOG);        	                       	// Turn Fog On
		}
	  }

	  private void doFog2(GL10 gl)
	  {

	      float fogColor[] = {0.5f, 0.5f, 0.5f, 1.0f};      // Fog Color
		      gl.glEnable(GL10.GL_FOG);
		      gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);            	// Set Fog Color
		      gl.glFogf(GL10.GL_FOG_START, 0.0f);                      	// Set Fog Start Depth
		      gl.glFogf(GL10.GL_FOG_END,   100.0f);                       	// Set Fog End Depth
		      gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_LINEAR);  		
	
	     	  gl.glFogf(GL10.GL_FOG_DENSITY, 0.55f);                  	// Set Fog Density
	      	  gl.glHint(GL10.GL_FOG_HINT, GL10.GL_FASTEST);         	// Fog Hint Value
	  }
	  
    private void doDisableFog2(GL10 gl)
    
	{
		// Fog stays on while the current object has fog.
		if (!BHEngine.dzUdu[BHEngine.iObjektiOsuti])
    		gl.glDisable(GL10.GL_FOG);

	}

	  private void doDisableFog(GL10 gl)
	  {
		  gl.glDisable(GL10.GL_FOG);
	   }
	  
	  /**
	   * This acts as a divider. Starting from kell 0, the first call runs the body at once, then
	   * every kellMax + 1 calls, which is 11 calls with kellMax 10. Every counter below therefore
	   * counts these slow ticks, not frames.
	   */
	  private void doClock()
	    {
	    	kell--;
	    	if (kell < 0)
	    	{
	    		kell = kellMax;
	        	
	    		soidumusaClock--;
	    		// The engine sounds restart every iMootoriHaalteTaastamineMax + 1 slow ticks,
	    		// which is 1001.
	    		iMootoriHaaledSammeTeha--;
	    		if (iMootoriHaaledSammeTeha < 0)
	    		{
	    			iMootoriHaaledSammeTeha = iMootoriHaalteTaastamineMax; 
	    	    	setRestartMootoriHaaled();
	    		}
	    		
	    		  if (!BHEngine.minuAuto.bCrashed)
	    			  muudaHeliVolumed();
	    		  else 
	    		  {
	    			  BHEngine.iTimeForGameOver--;
	    			  if (BHEngine.iTimeForGameOver < 0)
	    			  {
	    				  BHEngine.bKasViskaDialogEtte = true;
	    			  }
	    		  }
	    		  
	    		  if (BHEngine.iSpidokasRohelineCounter>0)
	    		      BHEngine.iSpidokasRohelineCounter--;
	    		  
	    		  BHEngine.skood = "cars:" + Integer.toString(BHEngine.autosidPraegu) +  " max:" + Integer.toString(BHEngine.autosidMax) + 
	    		  " ms:" + Integer.toString(BHEngine.iMoodasoitjaid) + "mr:" + BHEngine.minuAuto.getRidaArvatavMinuRida() + 
	    		  "v:" + Integer.toString(BHEngine.iVasak) + "p:" + Integer.toString(BHEngine.iParem);

	    	
	    	// stardi tagurpidi loendus
	    	if (BHEngine.ClockAlgusSekundid > -1)
	    	{
				if (BHEngine.bAlgus == true)
				{
		    		BHEngine.ClockAlgus--;
		    		if (BHEngine.ClockAlgus < 0)
		    		{
		    			// From status 5 and above, the reload is 0, so those statuses step down on
		    			// consecutive ticks. Lower statuses wait ClockAlgusSekundidMax ticks each.
		    			if (BHEngine.ClockStatusTagurpidi > 4)
		    				BHEngine.ClockAlgus = 0;
		    			else
							BHEngine.ClockAlgus = BHEngine.ClockAlgusSekundidMax;
						if (BHEngine.ClockStatusTagurpidi > -1)
							BHEngine.ClockStatusTagurpidi--;
									
						// Only statuses 1 to 5 change the countdown message.
						if ((BHEngine.ClockStatusTagurpidi < 6) && BHEngine.ClockStatusTagurpidi>0)
			    		{
		    				BHEngine.SensorOrigin = 0.0f;
			    			switch(BHEngine.ClockStatusTagurpidi)
			    			{
			    				case -1:
									BHEngine.bAlgus = false;
			    					BHEngine.sClockTeade = "GO";
									BHEngine.ClockAlgusDisplayStatus = 3;																
			    					break;
			    				case 0:
									BHEngine.sClockTeade = "GO";									
									BHEngine.bAlgus = false;
									BHEngine.ClockAlgusDisplayStatus = 3;								
									break;
								// Reaching 1 clears bAlgus, which stops any further countdown
								// decrements.
								case 1:
									BHEngine.sClockTeade = "GO";									
									BHEngine.bAlgus = false;
									BHEngine.ClockAlgusDisplayStatus = 2;								
									break;
			    				case 2:
			    					BHEngine.sClockTeade = "1";
									BHEngine.ClockAlgusDisplayStatus = 2;
			    					break;
			    				case 3:
			    					BHEngine.sClockTeade = "2";
									BHEngine.ClockAlgusDisplayStatus = 2;
									break;
			    				// At "3" the car and its lateral step are reset and the engine
			    				// sounds restart before the race begins.
			    				case 4:
			    					BHEngine.sClockTeade = "3";
									BHEngine.ClockAlgusDisplayStatus = 1;
									BHEngine.AutoXSamm = 0.0f;
									BHEngine.minuAuto.setReset();
							    	setRestartMootoriHaaled();
			    					break;
			    		  		default:
			    				break;
			    			}
			    		}
		    		}
		    	}
	    	}
	    	

	    		
	    	// Since soidumusaClock starts at 0, the music starts on the first slow tick and
	    	// restarts every soidumusaClockMax + 1 ticks.
	    	if (this.soidumusaClock<0)
	    	{
	    		soidumusaClock = this.soidumusaClockMax;
								 BHEngine.vol = 0.1f;									
								chipset.Muusika.setMusicOptions(BHEngine.context, false, BHEngine.vol, BHEngine.vol, R.raw.soiduajal);
								if (!BHEngine.bNoMusic)
									chipset.Muusika.Play();
	    	}
	    	
	    	  doAutoVahedeKontroll();
	    	  BHEngine.minuAuto.doSuunakaRelee();
	    	  doMinuSuunakaLylitused();
	          doUpdateMuusikaVol();
	          doUpdateKylglibisemine();
	          updateSpidokas();
   	
	          // btunnelihaal makes the echo sound start once on entering a tunnel and stop once on
	          // leaving it.
	          if (BHEngine.bTunnel)
	          {
	        	  if (!btunnelihaal)
	        		  dostartTunnelihaaled();
	          }
	          else
	          {
	        	  if (btunnelihaal)
	        	  {
	        		  Heli.Stop(BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA);
	        		  btunnelihaal = false;
	        	  }
	          }
	    	}
	    }	
	  
	  /**
	   * A lateral step above 0.002 can switch an indicator on, while 0.001 in the other direction
	   * switches the opposite one off. The offs run after the ons in the same call, so they win
	   * when both match.
	   */
	  private void doMinuSuunakaLylitused()
	  {
		  if (BHEngine.bYherealineValik)
		  {
			  if ((BHEngine.AutoXSamm > 0.002f) && (BHEngine.AutoX > -0.3f))	
				  BHEngine.minuAuto.setSuundVasak(true);
			  if ((BHEngine.AutoXSamm < -0.002f) && (BHEngine.AutoX < 0.8f) && (BHEngine.AutoX > 0))
				  BHEngine.minuAuto.setSuundParem(true);
				  
			  if (BHEngine.AutoXSamm > 0.001f)
				  BHEngine.minuAuto.setSuundParem(false);
			  if ((BHEngine.AutoXSamm < -0.001f) && (BHEngine.AutoX < 0.2f))
				  BHEngine.minuAuto.setSuundVasak(false);
		  }
		  else
		  {
    		  if ((BHEngine.AutoXSamm > 0.002f) && ((BHEngine.AutoX > -0.4f) ||
					  (BHEngine.AutoX < -0.9f) && (BHEngine.AutoX > -1.2f)))	
				  BHEngine.minuAuto.setSuundVasak(true);
    		  if ((BHEngine.AutoXSamm < -0.002f) && ((BHEngine.AutoX > -0.1f && BHEngine.AutoX < 0.2f) ||
    				  (BHEngine.AutoX < -0.7f) && (BHEngine.AutoX > -1.0f)))	
				  BHEngine.minuAuto.setSuundParem(true);
    		  
			  if ((BHEngine.AutoXSamm > - 0.001f) && (BHEngine.AutoX < -0.3f) ||
    			  (BHEngine.AutoXSamm > 0.0f) && (BHEngine.AutoX < -0.6f))	
				  BHEngine.minuAuto.setSuundParem(false);
			  if ((BHEngine.AutoXSamm < -0.001f) && (BHEngine.AutoX < 0.1f))
				  BHEngine.minuAuto.setSuundVasak(false);
		  }
      }

    /**
     * The slip measure is |AutoXSamm| * AutoKiirus * 10. For example, 0.01 * 0.3 * 10 = 0.03,
     * which is above 0.02. iBlokkHeliStatus moves 0 -> 1 (start requested) -> 2 (playing) -> 3
     * (stop requested) -> 0.
     */
    private void doUpdateKylglibisemine()
    {
    	float f = Math.abs(BHEngine.AutoXSamm) * BHEngine.AutoKiirus * 10.0f;
    	if ((f > 0.02f ) && (BHEngine.AutoKiirus > 0.06))
    	{
			BHEngine.minuAuto.doHoogLangeb(true);
			if (BHEngine.minuAuto.iBlokkHeliStatus == 0)
				BHEngine.minuAuto.iBlokkHeliStatus = 1;
    	}
    	else
    	{
    		if (BHEngine.minuAuto.iBlokkHeliStatus == 2)
    		{
    			if ((f < 0.02f) && !BHEngine.nuppPidurAll)
    				BHEngine.minuAuto.iBlokkHeliStatus = 3;
    			else
    			{
					if (BHEngine.AutoKiirus < 0.03f)
						BHEngine.minuAuto.iBlokkHeliStatus = 3;
    			}
    		}
    	}
    	
		if (BHEngine.minuAuto.iBlokkHeliStatus == 1)
		{
			this.setRestartKetsiHaaled();
			BHEngine.minuAuto.iBlokkHeliStatus = 2;
		}
		if (BHEngine.minuAuto.iBlokkHeliStatus == 3)
		{
			// A failure to set the volume is only logged, so Stop and the reset to 0 still run.
			try {
					Heli.setVolumeLive(BHEngine.KETSI_HELIRIDA,0.0f);
				} 
			catch (Exception e) {
					System.out.println("L95 ERROR ");
				}
				Heli.Stop(BHEngine.KETSI_HELIRIDA);
				BHEngine.minuAuto.iBlokkHeliStatus = 0;
		}
    }
    
	/**
	 * The returned handle is kept so the sound can be stopped when leaving the tunnel.
	 */
	private void dostartTunnelihaaled()
	{
                  BHEngine.Auto_SOIDUMYRA_KAJA_HELIRIDA =  Heli.playSound(BHEngine.context, BHEngine.HELI_SOIDUMYRA_KAJA_ID, -1, 1.0f);
				  btunnelihaal = true;
	              System.out.println("L94 tunnelihaaled sisse");
	}                          
	
    
  
  /**
   * The result depends only on this car's speed and the mass ratio. For example, speed 0.4 with
   * masses 1 (this car) and 2 (the other car) gives -0.4 * 0.05 * 2 = -0.04. A zero SelleAutoMass
   * yields an infinite or NaN float instead of an exception.
   */
  private float fPeegeldundKiirus(float SelleAutoKiirus, float SelleAutoMass,
		  						float VastuTulijaKiirus, float VastuTulijaMass)
  {
      float fRet = -SelleAutoKiirus * 0.05f;
    fRet *= (VastuTulijaMass / SelleAutoMass);
	  
	  return fRet;
  }  
	  
  
private void calculateAutodeCrashid(int iBuf1, int iBuf2)
{
		 if ((BHEngine.autod[iBuf1].getRidaArvatavMinuRida() == BHEngine.autod[iBuf2].getRidaArvatavMinuRida()) &&
			    (BHEngine.autod[iBuf1].bgetKasParemPool() == BHEngine.autod[iBuf2].bgetKasParemPool()))
		 {
		// samas reas: tagant otsasõit
		BHEngine.autod[iBuf1].getSuund();
		float fKiirusteVahe = BHEngine.autod[iBuf1].get_Kiirus() - BHEngine.autod[iBuf2].get_Kiirus();
		int iEK, //ees olev auto
	    iTK;     //taga olev auto
		
	    // The car with the larger Z counts as ahead. On equal Z, iBuf2 is taken as the car in
	    // front.
	    if (BHEngine.autod[iBuf1].get_Z()>BHEngine.autod[iBuf2].get_Z())
	    {
	    	iEK = iBuf1;
	    	iTK = iBuf2;
	    }
	    else
	    {
	    	iEK = iBuf2;
	    	iTK = iBuf1;
	    }
	    
    int iCollisionType = BHEngine.autod[iEK].CollisionOmavahelAutod(BHEngine.autod[iTK].get_X(), BHEngine.autod[iTK].get_Z(), BHEngine.autod[iEK].getAutoID(),
       		          BHEngine.autod[iTK].getAutoID());
    
		if (iCollisionType > 0)
		{
			float fkiirusE = BHEngine.autod[iEK].get_Kiirus();
			BHEngine.autod[iTK].get_Kiirus();

			// Both new speeds derive from the front car's speed: the front car gets 1.1x, and the
			// rear car gets 0.7x and brakes.
			BHEngine.autod[iEK].set_Kiirus(1.1f * fkiirusE);
			BHEngine.autod[iTK].set_Kiirus(0.7f * fkiirusE);
			BHEngine.autod[iTK].setPidurdamine(10, true);
			BHEngine.autod[iTK].getMoodaSoitja();
				
				// The bump sound plays only for a rear car strictly between Z 2 and 20.
				if ((BHEngine.autod[iTK].get_Z() < 20.0f) && (BHEngine.autod[iTK].get_Z()  > 2))
				{
							Heli.playSound(BHEngine.context, BHEngine.HELI_METALLIKOLKS_ID, getAutodeVolume(BHEngine.autod[iTK].get_Z(), BHEngine.autod[iTK].get_X()));
				}
		}
		else if (BHEngine.autod[iEK].getMoodaSoitja() || BHEngine.autod[iTK].getMoodaSoitja())
		{
			float kvahesIm = Math.abs(BHEngine.autod[iEK].get_Z() -  BHEngine.autod[iTK].get_Z());
		}
		 }
		else 
			if (BHEngine.autod[iBuf1].CollisionOmavahelAutod(BHEngine.autod[iBuf2].get_X(), BHEngine.autod[iBuf2].get_Z(),
			        		BHEngine.autod[iBuf1].getAutoID(), BHEngine.autod[iBuf2].getAutoID()) > 0)
			{
				// crashid face to face
				float fkiirusE = BHEngine.autod[iBuf1].get_Kiirus();
				float fkiirusT = BHEngine.autod[iBuf2].get_Kiirus();
				float vastuTulijaKiirusEnne = fkiirusE;
				float vastuTulijaMass = BHEngine.autod[iBuf1].getMass();
				float OhtlikuKiirus = fkiirusT;
				float OhtlikuMass = BHEngine.autod[iBuf2].getMass();
				// The oncoming speed is negated so both speeds share one direction for the
				// calculation. The sign of iBuf1's result is flipped back afterwards.
				fkiirusT = getCarSpeedAfterCollision(OhtlikuKiirus, OhtlikuMass, -vastuTulijaKiirusEnne, vastuTulijaMass);
							fkiirusE = -getCarSpeedAfterCollision(-vastuTulijaKiirusEnne, vastuTulijaMass, OhtlikuKiirus, OhtlikuMass);

				BHEngine.autod[iBuf1].set_Kiirus(fkiirusE);
				BHEngine.autod[iBuf2].set_Kiirus(fkiirusT);
				if (BHEngine.autod[iBuf2].getMoodaSoitja() == false)
					BHEngine.autod[iBuf1].getMoodaSoitja();
				BHEngine.autod[iBuf1].setCrashed(true);
				BHEngine.autod[iBuf2].setCrashed(true);

	     		// The crash sound plays only for Z strictly between 0 and 30 and when Ytle returns
	     		// true.
	     		if ((BHEngine.autod[iBuf2].get_Z() < 30.0f) && (BHEngine.autod[iBuf2].get_Z()  > 0.0f))
				  	{
						if (BHEngine.autod[iBuf2].Ytle(BHEngine.HELI_CRASH_ID, 500L))
				  	{
                           	Heli.playSound(BHEngine.context, BHEngine.HELI_CRASHSHORT_ID, getAutodeVolume(BHEngine.autod[iBuf2].get_Z(), BHEngine.autod[iBuf2].get_X() * 0.5f));
				  	}
				}
			}
}

	  
}
