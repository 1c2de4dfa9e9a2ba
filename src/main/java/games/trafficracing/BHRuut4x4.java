package games.trafficracing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A quad that draws one cell of a texture grid. By default it shows the bottom-left cell of a 4x4
 * grid.
 */
public  class BHRuut4x4 {
	    private int[] tekstuurid = new int[1];
	    private boolean Blend=false;
	    private boolean LightBlend=true;
		private float[] vertices={-1.0f, -1.0f, 0.0f, // 0, bottom left
                1.0f, -1.0f, 0.0f, // 1, bottom right
                1.0f, 1.0f, 0.0f,  // 2, top right
                -1.0f, 1.0f, 0.0f, // 3, top left
		};
	
		/**
		 * Right-corner u values sit at indices 2 and 4, and top-corner v values at 5 and 7.
		 */
		private float[] texture={ 0, 0, // bottom-left
                0.25f, 0, // bottom-right
                0.25f, 0.25f, //top-right
                0, 0.25f //top-left
		};
	
		private byte[] indices={0,1,2,
                0,2,3};
	
		private	FloatBuffer vertexBuffer;
	 	private FloatBuffer textureBuffer;
	 	private ByteBuffer indexBuffer;
	
	    /**
	     * Returns PLAHVATUS_SCALE_LOPP, which is 0 until set.
	     */
	    public 	float get_PLAHVATUSCALE(){
			return PLAHVATUS_SCALE_LOPP;
		}
	
		private float PLAHVATUS_SCALE_LOPP;
		    public void set_PLAHVATUSSCALE_LOPP(float scale){
		    	PLAHVATUS_SCALE_LOPP=scale;
		    }
	 	
	 	
	 	/**
	 	 * The vertex, texture and index arrays are copied into direct native-order buffers here;
	 	 * the setTexture setters copy the texture array again.
	 	 */
	 	public BHRuut4x4(){
			ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vertexBuffer = vbb.asFloatBuffer();
			vertexBuffer.put(vertices);
			vertexBuffer.position(0);
			
			ByteBuffer tbb = ByteBuffer.allocateDirect(texture.length * 4);
			tbb.order(ByteOrder.nativeOrder());
			textureBuffer = tbb.asFloatBuffer();
			textureBuffer.put(texture);
			textureBuffer.position(0);

			indexBuffer = ByteBuffer.allocateDirect(indices.length);
			indexBuffer.put(indices);
			indexBuffer.position(0);
		}
	
	    public void setBlend(boolean b){
	    	Blend = b;
	    } 
	    public void setLightBlend(boolean b){
	    	LightBlend = b;
	    }	 
	    private float x1;
	    private float x2;
	    private float y1;
	    private float y2;
	    private float z1;
	    private float z2;
	    private float deltax;
	    private float deltaz;

    public void setCoords(float xx1,float xx2,float yy1,float yy2,float zz1,float zz2){
    x1=xx1;
    x2=xx2;
    y1=yy1;
    y2=yy2;
    z1=zz1;
    z2=zz2;
    
    deltax = x2  - x1;
    deltaz = z2  - z1;
    
    }

    /**
     * Writes 0.5 into the corner entries so the texture array covers one cell of a 2x2 grid, and
     * copies the array into the buffer that draw uses.
     */
    public void setTexture2x2(){
    	texture[2]=0.5f;
    	texture[4]=0.5f;
    	texture[5]=0.5f;
    	texture[7]=0.5f;
    	textureBuffer.put(texture).position(0);
    }
    public void setTexture4x4(){
    	texture[2]=0.25f;
    	texture[4]=0.25f;
    	texture[5]=0.25f;
    	texture[7]=0.25f;
    	textureBuffer.put(texture).position(0);
    }
    public void setTexture1x1(){
    	texture[2]=1f;
    	texture[4]=1f;
    	texture[5]=1f;
    	texture[7]=1f;
    	textureBuffer.put(texture).position(0);
    }

    
    // 1, kui punkt (X,Z) jääb ruudu sisse, mille nurk on (targetX,targetZ)
    public int Collision(float X,float Z,float X2,float Z2,float targetX,float targetZ){
    	int iRet = 0;
  
    	 x1 = targetX;
    	 z1 = targetZ;
    	 
		 // Strict bounds: a point on an edge returns 0, and a negative delta never returns 1.
		 if (X < x1 + deltax && X >x1  ) iRet =1;
		 if (iRet > 0)
			 if (Z < z1 + deltaz && Z >z1 ) iRet =1; else iRet =0;
    	
    	return iRet;
    }

      public void draw(GL10 gl) {
			// bind the previously generated texture
	    	gl.glBindTexture(GL10.GL_TEXTURE_2D, tekstuurid[0]);
	    	// Blend is false by default, so the quad is opaque until setBlend(true) is called.
	    	// LightBlend picks additive blending over alpha blending.
	    	if (Blend){
	    		gl.glEnable(GL10.GL_BLEND);
	    		
	    		
	    		if (!LightBlend)
	    			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
	    		else gl.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE);
			}
	    	else
	    	{
	    		gl.glDisable(GL10.GL_BLEND);
			}
	
	// Set the face rotation
		gl.glFrontFace(GL10.GL_CCW);
		
		
		// Enable the vertex and texture state
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	
		// Set the vertex pointer to the vertex buffer
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		
		// Set the texture coordinate pointer to the texture buffer
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
	
		// Draw the vertices as triangles, based on the Index Buffer information
		gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_BYTE, indexBuffer);
	
		// Disable the client state before leaving
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		 gl.glDisable(GL10.GL_CULL_FACE);	
		     // Blending is always off after this draw, so the next draw does not inherit it.
		     gl.glDisable(GL10.GL_BLEND);
           
	}	


	/**
	 * Generates no mipmaps. The GL_NEAREST min filter works from level 0 alone.
	 */
	public void loadTexture(GL10 gl, int iRawTextureID,Context context) {
		// loading texture
		InputStream imagestream = context.getResources().openRawResource(iRawTextureID);
		Bitmap bitmap = null;
		try {
			
			// BitmapFactory is an Android graphics utility for images
			bitmap = BitmapFactory.decodeStream(imagestream);
			
		} catch (Exception e) {
			// dekodeerimise viga: bitmap jääb nulliks
		} finally {
			// Always close
			try {
				imagestream.close();
			} catch (IOException e) {
			}
		}
			
		// generate one texture pointer
		gl.glGenTextures(1, tekstuurid, 0);
		// ...and bind it to our array
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tekstuurid[0]);
		
		// create nearest filtered texture
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		
		// Different possible texture parameters, e.g. GL10.GL_CLAMP_TO_EDGE
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

		// Use Android GLUtils to specify a two-dimensional texture image
		// from our bitmap
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// Clean up
		bitmap.recycle();
	}

}
