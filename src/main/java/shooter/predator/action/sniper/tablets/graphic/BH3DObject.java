/*
 * Holds one triangle mesh as four parallel arrays (positions, normals, texture coordinates and
 * indices) and copies each into a direct native-order NIO buffer that the GL10 fixed-function
 * calls read. The mesh comes from one of two sources. The first is a Wavefront OBJ text resource
 * parsed by readObjFile, which expands every triangle into three unshared corners. The second is a
 * zip resource whose entries hold the same arrays as big-endian binary. The four-argument
 * constructor also writes those arrays to external storage under the suffixes that the zip
 * constructor matches, and draw, draw2 and drawelem all switch off face culling and blending
 * before they return.
 */
package shooter.predator.action.sniper.tablets.graphic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * Every constructor must end with vertices, normals and indices non-null, because each one sizes a
 * buffer from their lengths; only texture has an empty default.
 */
public class BH3DObject
{
	
	/**
	 * Direct buffers handed to glVertexPointer, glNormalPointer, glTexCoordPointer and
	 * glDrawElements; they hold copies of the arrays below and are not refreshed if those arrays
	 * change later.
	 */
	private FloatBuffer vertexBuffer;
	private FloatBuffer normalBuffer;
	private FloatBuffer textureBuffer;
	private ShortBuffer indexBuffer;
	
	/**
	 * Flattened per-corner data: three floats per corner in vertices and normals, two in texture,
	 * and one short per corner in indices.
	 */
	private float vertices[];
	private float normals[];
	private short indices[];
	/**
	 * Starts empty, so a zip without a _tex entry still yields a zero-length texture buffer.
	 */
	private float texture[] = new float[0];
	/**
	 * A one-slot array because glGenTextures fills an int array; slot 0 is shared by setTexture,
	 * getTexture, loadTexture and draw(GL10).
	 */
	private int[] textures = new int[1];
	
	/**
	 * With Blend off, every draw disables GL_BLEND; with it on, LightBlend true selects additive
	 * blending (ONE, ONE) and false selects alpha blending (SRC_ALPHA, ONE_MINUS_SRC_ALPHA).
	 */
	private boolean Blend = false;
	private boolean LightBlend = true;
	
	/**
	 * Parses OBJ resource iFile, builds the four GL buffers, then saves each array in directory
	 * sPath under the external storage root as sAuto plus ._ver, ._nor, ._tex and ._ind. sPath is
	 * appended to the root as a plain string, so it needs its own leading separator, e.g.
	 * "/models". Floats take 4 bytes and shorts 2, big-endian, so 100 triangles give a 3600-byte
	 * ._ver file and a 600-byte ._ind file.
	 */
	public BH3DObject(Context con, int iFile, String sPath, String sAuto) {
		readObjFile(con, iFile);

		// GL10 pointer calls need a direct buffer in native byte order, at 4 bytes per float; put
		// leaves the position at the end, so position(0) rewinds it for GL to read from the first
		// element.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		System.out.println("T11 write params :"+sPath+" sAuto="+sAuto);
        	// Each of the four exports sits in its own try, so a FileNotFoundException for one
        	// file is logged and the remaining files and buffers are still produced.
        	try  {
	    		File sdCard = Environment.getExternalStorageDirectory();
	    		File dir = new File (sdCard.getAbsolutePath() + sPath);
	    			// mkdirs also creates missing parent directories; if the directory still
	    			// cannot be made, opening the file below throws FileNotFoundException.
	    			if (!dir.exists())
	    			{
	    				System.out.println("T11 write teeme kataloogi "+ sPath);
	    				dir.mkdirs();
	    			}
	    			else System.out.println("T11 write kataloog oli olemas "+ sPath);
	    		// The name ends in _ver, the suffix the zip constructor tests with endsWith, and
	    		// DataOutputStream's big-endian floats are what its DataInputStream reads back.
	    		String s = sAuto+"._ver";
    			File file = new File(dir, s);
    			// FileOutputStream truncates an existing file of the same name, so running this
    			// again replaces the earlier export.
    			FileOutputStream fos = new FileOutputStream(file);
    			DataOutputStream dOut = new DataOutputStream(fos);
    			System.out.println("T11 write vertic tsykkel hakkam");
        	    // A failed writeFloat is logged and the loop goes on with the next value instead
        	    // of stopping.
        	    for(int i=0;i<vertices.length; i++){
        	           try {
        	           dOut.writeFloat(vertices[i]);
        	           } catch (IOException e1){
        	        	   System.out.println("T11 ERROR vertices: "+e1.getLocalizedMessage());
        	        	   e1.printStackTrace();
        	           }
        	    }
        	    try { dOut.flush();
        	    if (dOut != null) {
        	    	
        	    	dOut.close();
        	    }
        	    } catch (Exception e) {
        	    	System.out.println("T11 write flush error"+e.getLocalizedMessage());
        	    }
   	 
        	} catch (FileNotFoundException e) {
        		System.out.println("T11 write Error :"+e.getLocalizedMessage()+" params:"+sPath+" sAuto="+sAuto);
        		e.printStackTrace();
        	}
        	
		System.out.println("T11 write normalite tsykkel hakkab");
		byteBuf = ByteBuffer.allocateDirect(normals.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		normalBuffer = byteBuf.asFloatBuffer();
		normalBuffer.put(normals);
		normalBuffer.position(0);

       	try  {
	    		File sdCard = Environment.getExternalStorageDirectory();
	    		File dir = new File (sdCard.getAbsolutePath() + sPath);
	    			if (!dir.exists())
	    			{
	    				System.out.println("T11 write teeme kataloogi "+ sPath);
	    				dir.mkdirs();
	    			}
	    		// Same layout as ._ver; the name ends in _nor, the suffix the zip constructor
	    		// matches for normals.
	    		String s = sAuto+"._nor";
    			File file = new File(dir, s);
    			FileOutputStream fos = new FileOutputStream(file);
    			DataOutputStream dOut = new DataOutputStream(fos);
        	    for(int i=0;i<normals.length; i++){
        	           try {
        	           dOut.writeFloat(normals[i]);
        	           } catch (IOException e1){
        	        	   System.out.println("T11 ERROR normalid: "+e1.getLocalizedMessage());
        	        	   e1.printStackTrace();
        	           }
        	    }
        	    try { dOut.flush();
        	    if (dOut != null) {
        	    	
        	    	dOut.close();
        	    }
        	    } catch (Exception e) {
        	    	System.out.println("T11 write flush error"+e.getLocalizedMessage());
        	    }
        	} catch (FileNotFoundException e) {
        		System.out.println("T11 write 2 Error :"+e.getLocalizedMessage()+" params:"+sPath+" sAuto="+sAuto);
        		e.printStackTrace();
        	}
        	
		System.out.println("T11 write textur tsykkel hakkab");
		byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuf.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);

       	try  {
	    		File sdCard = Environment.getExternalStorageDirectory();
	    		File dir = new File (sdCard.getAbsolutePath() + sPath);
	    			if (!dir.exists())
	    			{
	    				System.out.println("T11 write teeme kataloogi "+ sPath);
	    				dir.mkdirs();
	    			}
	    		// Texture coordinates are two floats per corner, so this file is two thirds the
	    		// size of ._ver for the same mesh.
	    		String s = sAuto+"._tex";
    			File file = new File(dir, s);
    			FileOutputStream fos = new FileOutputStream(file);
    			DataOutputStream dOut = new DataOutputStream(fos);
        	    for(int i=0;i<texture.length; i++){
        	           try {
        	           dOut.writeFloat(texture[i]);
        	           } catch (IOException e1){
        	        	   System.out.println("T11 write 3 Error :"+e1.getLocalizedMessage()+" params:"+sPath+" sAuto="+sAuto);
        	        	   e1.printStackTrace();
        	           }
        	    }
        	    try { dOut.flush();
        	    if (dOut != null) {
        	    	
        	    	dOut.close();
        	    }
        	    } catch (Exception e) {
        	    	System.out.println("T11 write flush error"+e.getLocalizedMessage());
        	    }
        	} catch (FileNotFoundException e) {
        		System.out.println("T11 write 4 Error :"+e.getLocalizedMessage()+" params:"+sPath+" sAuto="+sAuto);
        		e.printStackTrace();
        	}
        	
		System.out.println("T11 write indices tsykkel hakkab");
		// Two bytes per index, matching the GL_UNSIGNED_SHORT type that glDrawElements is given.
		byteBuf = ByteBuffer.allocateDirect(indices.length * 2);
		byteBuf.order(ByteOrder.nativeOrder());
		indexBuffer = byteBuf.asShortBuffer();
		indexBuffer.put(indices);
		indexBuffer.position(0);

       	try  {
	    		File sdCard = Environment.getExternalStorageDirectory();
	    		File dir = new File (sdCard.getAbsolutePath() + sPath);
	    			if (!dir.exists())
	    			{
	    				System.out.println("T11 write teeme kataloogi "+ sPath);
	    				dir.mkdirs();
	    			}
	    		String s = sAuto+"._ind";
    			File file = new File(dir, s);
    			FileOutputStream fos = new FileOutputStream(file);
    			DataOutputStream dOut = new DataOutputStream(fos);
        	    for(int i=0;i<indices.length; i++){
        	           try {
        	           // writeShort keeps only the low 16 bits of indices[i], i.e. exactly the
        	           // short stored there.
        	           dOut.writeShort(indices[i]);
        	           } catch (IOException e1){
        	        	   System.out.println("T11 write normalite tsykkel hakkab"+e1.getLocalizedMessage());
        	        	   e1.printStackTrace();
        	           }
        	    }
        	    try { dOut.flush();
        	    if (dOut != null) {
        	    	
        	    	dOut.close();
        	    }
        	    } catch (Exception e) {
        	    	System.out.println("T11 write flush error"+e.getLocalizedMessage());
        	    }
        	} catch (FileNotFoundException e) {
        		System.out.println("T11 write 5 Error :"+e.getLocalizedMessage()+" params:"+sPath+" sAuto="+sAuto);
        		e.printStackTrace();
        	}
		
		System.out.println("T11 on oma töö ära teinud");
	}
	
	/**
	 * Loads the mesh from raw resource iR, which must be a zip archive. Entries are matched by
	 * name suffix (_ver, _nor, _tex, _ind) in whatever order they appear, and their bytes are read
	 * as big-endian floats or shorts, the format the four-argument constructor writes.
	 */
	public BH3DObject(Context con, String oFn, int iR)
	{
		int test=1;
		
     if (test==1)
     {
    	    System.out.println("T67 katse algus ");

    	    int i=0; 
    	    
    		InputStream is = con.getResources().openRawResource(iR);
      	    System.out.println("T67 zipi nimi= "+con.getResources().getResourceName(iR));
    	    // dist reads through bist and zis, so every read comes from the entry that
    	    // getNextEntry opened last; closing zis in the finally block also closes the raw
    	    // resource stream.
    	    ZipInputStream zis = new ZipInputStream(is);
    	    BufferedInputStream bist = new BufferedInputStream(zis);
    	    DataInputStream dist = new DataInputStream(bist);
    	    
    	    	ZipEntry ze;
  
          try {

    	    // An entry matching no suffix is passed over when getNextEntry moves on, and a second
    	    // entry with the same suffix replaces the array read from the earlier one.
    	    while ((ze = zis.getNextEntry()) != null) {
    	         
    	    	String sn = ze.getName();
    	         
    	        	       if (sn.endsWith("_ver")) {
                           
    	        	    	   int ii=0;
     	           
    	        		       System.out.println("T67 pakis vertised:"+sn+" size2 "+(ze.getSize()/4l));
    	        		       try {
    	        		    	   // The array length comes from the entry's recorded uncompressed
    	        		    	   // size: a 3600-byte entry gives 900 floats, i.e. 300 corners. A
    	        		    	   // read failure is logged and leaves the rest of the array at
    	        		    	   // zero.
    	        		    	   int suurus = (int) ze.getSize();

    	        		    	     System.out.println("T67 malu algus ");
    	        		    	     vertices = new float[suurus/4];
    	             
    	        		    	     int iimax = vertices.length;
    	         
    	        		    	     System.out.println("T67 malu lopp ");
    	        		    	     
    	        		    	     System.out.println("T67 lugemistsykkel algab vertices ");
    	        		    	     for (i=0;i<iimax;i++)
    	        		    	    		 {
    	        	   			    	    vertices[i] = dist.readFloat();
    	        		    	    		 }
    	                
    	        		    	     System.out.println("T67 lugemistsykkel loppes vertices ");
    	           
    	        		       } catch(Exception g)
    	        		       {
    	        		    	   System.out.println("T67 ii="+ii+" ze getsize="+ze.getSize());
    	        		    	   System.out.println("T67 read vertice error ja "+g.getLocalizedMessage()+"ze.getsize="+ze.getSize());
    	        		       }
    	        	       }
    	        
    	        	       if (sn.endsWith("_ind")) {
                        
    	        	    	   int ii=0;
    	        		       System.out.println("T67 pakis indiced:"+sn+" size2 "+(ze.getSize()/2l));
    	        		       try {
    	        		    	     // Two bytes per index: a 600-byte entry gives 300 shorts,
    	        		    	     // three per triangle.
    	        		    	     int iimax = (int) ze.getSize();
    	        		    	     indices = new short[iimax/2];
    	        		    	     iimax = indices.length;
    	        		    	     System.out.println("T67 indices faili suurus "+indices.length);
    	         
    	        		    	     for (ii=0;ii<iimax;ii++)
    	        		    	     {
    	        		    	    	indices[ii] = dist.readShort();
    	        		    	     }
    	           
    	        		       } catch(Exception g)
    	        		       {
    	        		    	   System.out.println("T67 read error "+g.getLocalizedMessage());
    	        		       }
    	        	       }
    	        	
    	        	       if (sn.endsWith("_nor")) {
                        
    	        	    	   int ii=0;
    	        		   System.out.println("T67 pakis normalid:"+sn+" size2 "+(ze.getSize()/4l));
    	        		   try {
    	        			   int suurus = (int) ze.getSize(); 
    	        			   normals = new float[suurus/4];
    	        			   int iimax = normals.length;
    	        			   System.out.println("T67 normals faili suurus "+normals.length);
    	        			   for (ii=0;ii<iimax;ii++)
    	    	    		   {
    	        		    	   normals[ii] = dist.readFloat();
    	    	    		   }
    	        			   
    	    		   } catch(Exception g)
    	    		   {
    	    			   System.out.println("T67 read error "+g.getLocalizedMessage());
    	    		   }
    	        	       }
    	        	       if (sn.endsWith("_tex")) {
                        
    	        	    	   int ii=0;
    	        		   System.out.println("T67 pakis tekstures:"+sn+" size2 "+(ze.getSize()/4l));
    	        		   try {
    	    		    	    int suurus = (int) ze.getSize();
    	    		    	    texture = new float[suurus/4];
    	    		    	    int iimax = texture.length;
    	    		    	    System.out.println("T67 texture faili suurus "+texture.length);
    	    		    	    for (ii=0;ii<iimax;ii++)
    	                		   {
    	        		    	    	texture[ii] = dist.readFloat();
    	                		   }
    	        		       } catch(Exception g)
    	        		       {
    	        		    	   System.out.println("T67 read error "+g.getLocalizedMessage());
    	        		       }
    	        	       }
    	}
          } catch (IOException e) {
        	  System.out.println("T67 error lugemisel"+e.getLocalizedMessage());
    	       e.printStackTrace();
    	     } finally {
    	       try {
    	        zis.close();
    	     
    	       } catch (IOException e) {
    	                  System.out.println("T67 error zis.close"+e.getLocalizedMessage());
    	             e.printStackTrace();
    	       }
    	      }
     }

    System.out.println("T67 tavalugemine jätkub");
		  
     if (test==2)
	    {
		          try {
          	   InputStream inputStream = con.getResources().openRawResource(iR);
	    	   BufferedInputStream bis = new BufferedInputStream(inputStream);
	    	   DataInputStream dis = new DataInputStream(bis);
	    
				int i=0;
	    
	    	    vertices = new float[dis.available()/4];
	   
	    	    	while (dis.available() > 0) {
				    	vertices[i] = dis.readFloat();
				    	i++;
				      }
	    
			      dis.close();
		          
		          }
		          catch (Exception e)
		          {
		        	  System.out.println("T66 read error "+e.getLocalizedMessage());
		          }
	    }

		// By this point vertices, normals and indices must have been filled from their entries;
		// texture may still be the empty default.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

	    if (test==2)
	    {
		          try {
          	     InputStream inputStream = con.getResources().openRawResource(iR);
 	    	   BufferedInputStream bis = new BufferedInputStream(inputStream);
 	    	   DataInputStream dis = new DataInputStream(bis);
          	        int i=0;
		        	        
		    	    normals = new float[dis.available()/4];
		    	    System.out.println("T67 normals faili suurus "+normals.length);
		    	    while (dis.available() > 0) {
				    	normals[i] = dis.readFloat();
				    	i++;
				      }
		        	        
		            dis.close();
		          
		          }
		          catch (Exception e)
		          {
		        	  System.out.println("T66 read error "+e.getLocalizedMessage());
		          }
		}
		byteBuf = ByteBuffer.allocateDirect(normals.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		normalBuffer = byteBuf.asFloatBuffer();
		normalBuffer.put(normals);
		normalBuffer.position(0);

	    if (test==2)
	    {
		          try {
		        	   InputStream inputStream = con.getResources().openRawResource(iR);
		   	    	   BufferedInputStream bis = new BufferedInputStream(inputStream);
		   	    	   DataInputStream dis = new DataInputStream(bis);

  	        	int i=0;
	    	  
  	    	    texture = new float[dis.available()/4];
  	    	    System.out.println("T67 texture faili suurus "+texture.length);
  	    	    while (dis.available() > 0) {
		    	texture[i] = dis.readFloat();
		    	i++;
		      }
  	            dis.close();
	        }
		          catch (Exception e)
		          {
		        	  System.out.println("T66 read error "+e.getLocalizedMessage());
		          }
	    }
		byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuf.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);
     
		if (test==2)
	    {
          try {
          	 InputStream inputStream = con.getResources().openRawResource(iR);
	    	   BufferedInputStream bis = new BufferedInputStream(inputStream);
	    	   DataInputStream dis = new DataInputStream(bis);
		         int i=0;
		         
		    	    indices = new short[dis.available()/2];
		    	    System.out.println("T67 indices faili suurus "+indices.length);
		    	    while (dis.available() > 0) {
				    	indices[i] = dis.readShort();
				    	i++;
		    	    }
		         dis.close();
		          
		          }
		          catch (Exception e)
		          {
		        	  System.out.println("T66 read error "+e.getLocalizedMessage());
		          }
	    }
		 byteBuf = ByteBuffer.allocateDirect(indices.length * 2);
			byteBuf.order(ByteOrder.nativeOrder());
			indexBuffer = byteBuf.asShortBuffer();
			indexBuffer.put(indices);
			indexBuffer.position(0);
	}

	/**
	 * Read by draw and draw2 on their next call; nothing is changed in GL until then.
	 */
	public void setBlend(boolean b) {
		Blend = b;
	}

	/**
	 * Only consulted while Blend is true.
	 */
	public void setLightBlend(boolean b) {
		LightBlend = b;
	}

	/**
	 * Builds the mesh from an OBJ resource the same way as the exporting constructor, but writes
	 * no files.
	 */
	public BH3DObject(Context con, int iFile) {
	  
	    readObjFile(con, iFile);
		
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		byteBuf = ByteBuffer.allocateDirect(normals.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		normalBuffer = byteBuf.asFloatBuffer();
		normalBuffer.put(normals);
		normalBuffer.position(0);

		byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuf.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);

		byteBuf = ByteBuffer.allocateDirect(indices.length * 2);
		byteBuf.order(ByteOrder.nativeOrder());
		indexBuffer = byteBuf.asShortBuffer();
		indexBuffer.put(indices);
		indexBuffer.position(0);
	}

	
	/**
	 * Replaces slot 0, which draw(GL10) binds; a later loadTexture overwrites it with a freshly
	 * generated id.
	 */
	public void setTexture(int iTextureID) {
		textures[0] = iTextureID;
	}
    
	public int getTexture() {
		return textures[0];
	}
	
	/**
	 * Reads OBJ text line by line into position, normal, texture-coordinate and face lists, and at
	 * end of input expands every face into three independent corners. Corners are never shared, so
	 * the index array is simply 0, 1, 2, … and shared positions are duplicated in the vertex data.
	 * Only v, vn, vt and triangular f lines are used; any other keyword falls through every check.
	 */
	private void readObjFile(Context con, int resId) {
		     InputStream inputStream = con.getResources().openRawResource(resId);
	    	 InputStreamReader inputreader = new InputStreamReader(inputStream);
	    	 BufferedReader buffreader = new BufferedReader(inputreader);
	 	    
	    	 ArrayList<Vector3> v = new ArrayList<Vector3>();
	    	 ArrayList<Vector3> vn = new ArrayList<Vector3>(); 
	    	 ArrayList<Vector2> vt = new ArrayList<Vector2>();
	    	 ArrayList<Face> faces = new ArrayList<Face>();
	    	 
	    	  String line="";
	    	  
	    	  try {
	    	  while(true) {
	    		  line = buffreader.readLine();
	    		  if (line == null) {

	    			  // Sizes per face: 9 position floats, 9 normal floats, 3 indices and 6
	    			  // texture floats, so 2 faces give arrays of 18, 18, 6 and 12.
	    			  vertices = new float[faces.size() * 3 * 3];
	    			  normals = new float[faces.size() * 3 * 3];
	    			  indices = new short[faces.size() * 3];
	    			  texture = new float[faces.size() * 3 * 2];
	    			  int j = 0;
	    			  int jin = 0;
	    	          int jt = 0; 
	    	          int jn = 0; 
	    	          // j, jn, jt and jin advance by 3, 3, 2 and 1 per corner, so after zero-based
	    	          // corner k they stand at 3k+3, 3k+3, 2k+2 and k+1.
	    	          for (int i = 0; i < faces.size(); i++) {
	    	              for (int ii = 0; ii < 3; ii++) {
	    	                
	    	            	  try {
		    	            	  // Face indices are already zero-based. An index past the end of
		    	            	  // a list throws; the catch logs it and leaves this face's corner
		    	            	  // loop, and the next face continues.
		    	            	  vertices[j] = v.get(faces.get(i).v[ii]).x;
		    	            	  j++;
		  	                    vertices[j] = v.get(faces.get(i).v[ii]).y;
		  	                    j++;
		  	                    vertices[j] = v.get(faces.get(i).v[ii]).z;
		  	                    j++;
		  	                    
	  	                    // A corner without a normal or texture reference keeps zeros there,
	  	                    // and the counters still move on so the corners stay in step.
	  	                    if (faces.get(i).vn[ii] < 0) jn += 3; else {
	  	                    normals[jn] = vn.get(faces.get(i).vn[ii]).x;
	  	                    jn++;
	  	                    
	  	                    normals[jn] = vn.get(faces.get(i).vn[ii]).y;
	  	                    jn++;
	  	                    
	  	                    normals[jn] = vn.get(faces.get(i).vn[ii]).z;
	  	                    jn++;
	  	                    }
	  	                    if (faces.get(i).vt[ii] < 0) jt += 2; else {
	  	                    
	  	                    texture[jt] = vt.get(faces.get(i).vt[ii]).x;
	  	                    jt++;
	  	                    
	  	                    texture[jt] = vt.get(faces.get(i).vt[ii]).y;
	  	                    jt++;
	  	                    }
	  	                    
	  	                    // Each corner's index is its own position cast to short;
	  	                    // glDrawElements reads it as unsigned, so up to 65536 corners (21845
	  	                    // triangles) are addressed correctly.
	  	                    indices[jin] = (short)jin;
	  	                    jin++;
	    	            	  } catch (Exception e)
	    	            	  {
	    	            		  System.out.println(e.getLocalizedMessage()); 
	    	            		  break;
	    	            	  }
	    	              }
	    	            }
	    	    		  
	    			  // The expanded arrays are complete at this point, and leaving the read loop
	    			  // here is its only normal exit.
	    			  break;
	    		  }
	    		  
	    		  // A line with leading whitespace splits into an empty first element and matches
	    		  // no keyword.
	    		  String[] elements = line.split("\\s+");
	    		  
	    		  if (elements.length > 0) {
	    			  
	    			  if (elements[0].equals("v")) {
	    					   
	    					  // Fields after z are ignored. A non-numeric field throws
	    					  // NumberFormatException, which the IOException handler below does
	    					  // not catch, so it propagates out of the constructor.
	    					  if (elements.length < 4) { System.out.println("Something is wrong with the obj loading"); } else
	    					  {
	    						  v.add(new Vector3(Float.parseFloat(elements[1]), Float.parseFloat(elements[2]) ,Float.parseFloat(elements[3])));
	    					  } 
	    			  }
	    			  
	    			  if (elements[0].equals("vn")) {
	    					  
	    					  if (elements.length < 4) { System.out.println("Something is wrong with the obj loading"); } else
	    					  {
	    						  vn.add(new Vector3(Float.parseFloat(elements[1]), Float.parseFloat(elements[2]) ,Float.parseFloat(elements[3])));
	    					  } 
	    				  }
	    			  
	    			  if (elements[0].equals("vt")) {
	    					  
	    					  // Only u and v are kept; a third w value is ignored.
	    					  if (elements.length < 3) { System.out.println("Something is wrong with the obj loading"); } else
	    					  {
	    						  vt.add(new Vector2(Float.parseFloat(elements[1]), Float.parseFloat(elements[2])));
	    					  }  
	    			  }
	    			  if (elements[0].equals("f")) {
	    					  
	    					  // Only triangles are accepted: the keyword plus exactly three corner
	    					  // tokens. A quad such as "f 1 2 3 4" has five elements, so it is
	    					  // logged and dropped.
	    					  if (elements.length != 4) { System.out.println("Something is wrong with the obj loading"); } else
	    					  {
	    						  Face newFace = new Face();
	    						  int i=1; 
	    						  String seg;
	    						  while (i<4)
	    						  {
	    						  
	    						  seg = elements[i];
	    						  
	    						  // "v", "v/vt", "v//vn" and "v/vt/vn" references are read
	    						  if (seg.indexOf("/") != 0) {
	    							  String[] faceOrder = seg.split("/");
	    							  
	    							  // OBJ indices start at 1: the token 7/2/5 gives v=6, vt=1,
	    							  // vn=4.
	    							  if (faceOrder.length > 0) newFace.v[i-1] = Integer.valueOf(faceOrder[0]).intValue() - 1;
	    							  
	    							  if (faceOrder.length > 1) 
	    								  {
	    								  // For v//vn, the split yields an empty middle element,
	    								  // so vt keeps Face's initial value while vn is still
	    								  // read from element 2.
	    								  if (faceOrder[1].length() > 0) newFace.vt[i-1] = Integer.valueOf(faceOrder[1]).intValue() - 1; 
	    								  }
	    							  if (faceOrder.length > 2) {
	    								  newFace.vn[i-1] = Integer.valueOf(faceOrder[2]).intValue() - 1; 
	    								  }
	    						  } 
	    						  i++;
	    						  }
	    						  faces.add(newFace);
	    					  } 
	    			  }
	    		  }	  
	    	  }
	    	  } catch (IOException e)
	    	  {
	    		  // On a read error the loop exits before the end-of-input branch, so the arrays
	    		  // are not built from the partial lists.
	    		  System.out.println("Mingi jama :");
	    	  } finally {
	    		  try {
	    			  buffreader.close();
	    		  } catch (IOException e) {
	    		  }
	    	  }
	    	  
	    	  System.out.println("stop here");
	}

    /**
     * Binds no texture; it supplies this object's coordinates between texturecoords_init, which
     * enables the texture-coordinate array, and drawelem, which draws.
     */
    public void texturecoords_only(GL10 gl) {
    	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
    }
	
    /**
     * First step of the sequence texturecoords_init, texturecoords_only, drawelem. It enables all
     * three client arrays and points vertices and normals at this object, leaving the texture
     * pointer to texturecoords_only.
     */
    public void texturecoords_init(GL10 gl) {
    	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    	
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);
    }
    
    /**
     * Draws indices.length corners as triangles with whatever pointers are current, then disables
     * the three client arrays, culling and blending; it sets no texture or blend state of its own.
     */
    public void drawelem(GL10 gl) {
    	gl.glDrawElements(GL10.GL_TRIANGLES, indices.length,
				GL10.GL_UNSIGNED_SHORT, indexBuffer);
    	gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_BLEND);
    }
	   
	   /**
	    * Binds the given texture id instead of textures[0] and sets blending from the flags. It
	    * also sets shininess 6 on both faces, which stays in effect for later draws.
	    */
	   public void draw(GL10 gl, int tekstuurID) {
		   gl.glBindTexture(GL10.GL_TEXTURE_2D,  tekstuurID);
	    	if (Blend)
	    		
			{
	    		gl.glEnable(GL10.GL_BLEND);
	    		if (!LightBlend)
	    		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); else gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			} else gl.glDisable(GL10.GL_BLEND);
	    	
	    	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);

	    	gl.glMaterialf (GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 6);
	    	
	    	// The count is the number of indices, three per triangle, not the number of triangles.
	    	gl.glDrawElements(GL10.GL_TRIANGLES, indices.length,
				GL10.GL_UNSIGNED_SHORT, indexBuffer);
		// Culling and blending are always off on return, so a caller that wants them for the next
		// object must enable them again.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_BLEND);
    }   
	   
	   /**
	    * The same pipeline as draw(GL10, int) without the shininess change, using the texture id
	    * in slot 0.
	    */
	   public void draw(GL10 gl) {
	    	gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
	    	if (Blend)
	    		
			{
	    		gl.glEnable(GL10.GL_BLEND);
	    		if (!LightBlend)
	    		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); else gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			} else gl.glDisable(GL10.GL_BLEND);
	    	
	    	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		
		gl.glDrawElements(GL10.GL_TRIANGLES, indices.length,
				GL10.GL_UNSIGNED_SHORT, indexBuffer);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_BLEND);
    }    
   
	   /**
	    * Binds no texture. With bjoonista false it only enables the arrays and sets the pointers,
	    * leaving them enabled and pointing at this object; culling and blending are disabled
	    * either way.
	    */
	   public void draw2(GL10 gl, boolean bjoonista) {
	    	if (Blend)
	    		
			{
	    		gl.glEnable(GL10.GL_BLEND);
	    		if (!LightBlend)
	    		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); else gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
			} else gl.glDisable(GL10.GL_BLEND);
	    	
	    	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		    gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		    gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);
		    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		
		if (bjoonista)
		{
		gl.glDrawElements(GL10.GL_TRIANGLES, indices.length,
				GL10.GL_UNSIGNED_SHORT, indexBuffer);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		}
		
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_BLEND);
    }
	
	/**
	 * Decodes an image raw resource, generates a new texture name into textures[0] (replacing any
	 * id from setTexture), binds it and uploads the bitmap as level 0. With bMipMapOn, the
	 * minifying filter samples mipmap levels and MipmapGenerator receives the bitmap while this
	 * texture is bound.
	 */
	public void loadTexture(GL10 gl, int iRawTextureID, Context context, boolean bMipMapOn) {
        
        InputStream imagestream = context.getResources().openRawResource(iRawTextureID);        
        
        Bitmap bitmap = null;
        try {
        	bitmap = BitmapFactory.decodeStream(imagestream);

        } catch (Exception e) {
        	// decoding failures are ignored; bitmap stays null
        } finally
        {
        	        try {
							imagestream.close();	                    
          } catch(IOException e) {
          }
        } 

        // Filter, wrap and image calls below apply to whichever texture is bound, so this bind
        // must come before them.
        gl.glGenTextures(1, textures, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        
        if (bMipMapOn == true){
        	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST_MIPMAP_LINEAR);
        	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        	MipmapGenerator.generateMipmapsForBoundTexture(bitmap);
        }else{
        	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
                 gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        }
        
	// REPEAT tiles the image for texture coordinates outside 0..1.
	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
        
	// Uploads level 0 from the bitmap; recycle then frees the bitmap's pixels, since GL keeps its
	// own copy after the upload.
	GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
}
	
}
