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

import shooter.predator.action.sniper.tablets.graphic.MipmapGenerator;

public class BHRuut {
    private Boolean blend = true;
    private int[] tekstuurid = new int[1];

    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private ByteBuffer indexBuffer;
    /**
     * The buffers are filled once in init. Corners run counterclockwise to match GL_CCW front
     * faces.
     */
    public float[] vertices={-1.0f, -1.0f, 0.0f, // 0, bottom left
            1.0f, -1.0f, 0.0f, // 1, bottom right
            1.0f, 1.0f, 0.0f,  // 2, top right
            -1.0f, 1.0f, 0.0f, // 3, top left
    };
    private float[] texture={ 0, 0, // bottom-left
            1, 0, // bottom-right
            1, 1, //top-right
            0, 1 //top-left
    };
    /**
     * The two triangles 0-1-2 and 0-2-3 cover the quad, both counterclockwise.
     */
    private byte[] indices={0,1,2,
            0,2,3};

    private float x1;
    private float x2;
    private float y1;
    private float y2;
    private float z1;
    private float z2;

    private float PLAHVATUS_SCALE;

    private float deltax;
    private float deltaz;

    public float get_PLAHVATUSCALE(){
        return PLAHVATUS_SCALE;
    }

    public void set_PLAHVATUSSCALE(float scale){
        PLAHVATUS_SCALE=scale;
    }
    public BHRuut(){
        init();
    }

    /**
     * Copies vv over the default corners. More than 12 values throw, and fewer keep the remaining
     * defaults. With GL_REPEAT, a factor of 3 tiles the texture three times across the quad.
     */
    public BHRuut(float[] vv, float TextureKordaja) {

        for (int i = 0; i < vv.length; i++ )
            vertices[i]=vv[i];

        for (int i = 0; i < texture.length; i++)
            texture[i]=texture[i]*TextureKordaja;
        init();

    }

    // ruudu nurgad ning x ja z suunaline laius
    public void setCoords(float xx1,float xx2,float yy1,float yy2,float zz1,float zz2){
        // Collision uses only deltax and deltaz from here. It replaces x1 and z1 with its own
        // target.
        x1=xx1;
        x2=xx2;
        y1=yy1;
        y2=yy2;
        z1=zz1;
        z2=zz2;

        deltax = x2  - x1;
        deltaz = z2  - z1;

    }


    // 1, kui punkt (X,Z) jääb ruudu sisse, mille nurk on (targetX,targetZ)
    public int Collision(float X,float Z,float X2,float Z2,float targetX,float targetZ){
        // Bounds are strict, and a negative delta never returns 1. Example: deltax=2, targetX=0
        // gives 1 for X=1, but 0 for X=0 or X=2.
        int iRet = 0;

        x1 = targetX;
        z1 = targetZ;

        if (X < x1 + deltax && X >x1  ) iRet =1;

        if (iRet > 0)
            if (Z < z1 + deltaz && Z >z1 ) iRet =1; else iRet =0;

        return iRet;
    }

    /**
     * Direct buffers in native byte order let GL read the data outside the Java heap. Position 0
     * makes GL read from the start. Byte indices need no ordering.
     */
    private void init(){
        // a float has 4 bytes so we allocates for each coordinate 4 bytes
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
        blend=b;
    }

    /**
     * tekstuurid[0] stays 0 until loadTexture has run.
     */
    public void draw(GL10 gl) {
        // bind the previously generated texture
        gl.glBindTexture(GL10.GL_TEXTURE_2D, tekstuurid[0]);
        gl.glFrontFace(GL10.GL_CCW);
        if (blend) {
            gl.glEnable(GL10.GL_BLEND);;
            // With additive GL_ONE/GL_ONE, black texels leave the background unchanged. Blending
            // is left enabled after this draw.
            gl.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE);
        }
        else
        {
            gl.glDisable(GL10.GL_BLEND);;
        }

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
        // Culling is always turned off on exit, whatever state it had before.
        gl.glDisable(GL10.GL_CULL_FACE);
    }

    /**
     * Call this on the GL thread while its context is current.
     */
    public void loadTexture(GL10 gl, int iRawTextureID,Context context,boolean bMipMapOn) {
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
        // glBindTexture must come first, because the mipmaps are generated for the texture that is
        // currently bound. A mipmap min filter needs every level, or the texture is incomplete.
        if (bMipMapOn) // mipmap filtering
        {
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST_MIPMAP_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

            // tekitan ka mipmapid
            MipmapGenerator.generateMipmapsForBoundTexture(bitmap);

        }
        else
        {
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        }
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
