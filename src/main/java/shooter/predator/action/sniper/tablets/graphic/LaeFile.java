/*
 * Downloads a URL with an HTTP GET as an AsyncTask and returns the whole body as text. Each line
 * is joined with "\n". bIsRunning is set in onPreExecute and cleared in onPostExecute, so another
 * thread can poll the task until it finishes. bSuccess tells whether a response body was actually
 * read. The connect timeout comes from the constructor.
 */
package shooter.predator.action.sniper.tablets.graphic;

import android.os.AsyncTask;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches a URL as text. The constructor stores the URL, and onPostExecute replaces it with the
 * downloaded text, so getResult returns the URL before completion and the body
 * afterwards.
 */
public class LaeFile extends AsyncTask<String, Void, String> {
 
 
    private String sPath;
    private String sPiltUrl;
    /**
     * Volatile because a thread other than the one that sets it polls it through isRunning.
     */
    private volatile Boolean bIsRunning = false;
    /**
     * Starts true; downloadFile sets it false before connecting and true only once the body has
     * been read.
     */
    private Boolean bSuccess = true;
    /**
     * Connect timeout in milliseconds; 0 means no limit, and only the connect phase is limited.
     */
    private int iconTimeOut = 0;
    
    public LaeFile(String sUrl, int itimeout) {
    	System.out.println("M02 LaeFile constructor");
    	sPiltUrl = sUrl;
    	iconTimeOut = itimeout;
    }

    public boolean isSuccessFul() {return bSuccess;}
    public boolean isRunning() { return bIsRunning; }
    
    public String getResult() {
    	return sPiltUrl;
    }

    @Override
    protected void onPreExecute() {   
    	super.onPreExecute();
    	// Set by execute, so a task still queued behind another counts as running.
    	bIsRunning = true;
    }

 
    @Override
    protected void onPostExecute(String result) {
    	sPiltUrl = result;
    	bIsRunning = false;
    	System.out.println("M02 onPostExecute string oli:"+sPiltUrl);
    }

 
    @Override
    protected String doInBackground(String... strings) {
        String sResult = null;
        // Called with no argument, the result is null, which onPostExecute then stores as the
        // result.
        if (strings.length > 0) sResult = downloadFile(strings[0]);
        return sResult;
    }
 
  
 
	private String downloadFile(String url) {
		String sOutfName = null;

		try { sOutfName =URLUtil.guessFileName(url ,  null, MimeTypeMap.getFileExtensionFromUrl(url)); } catch (Exception e) { bIsRunning = false; }
		System.out.println("M02 soutFname=" + sOutfName);
		// Reset before connecting, so a failure at any later point leaves it false.
		bSuccess = false;
        int bufferSize = 100;
        StringBuilder sb = new StringBuilder(bufferSize);
      	try {		
			StringWriter writer = new StringWriter();
			InputStream stream = getHttpConnection(url);
			if (stream != null ) {			
					BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
					String line;
					// readLine strips line endings and each line gets "\n" added, so "a\r\nb"
					// comes out as "a\nb\n".
					while ((line = reader.readLine()) != null) {
						sb.append(line);
				        sb.append("\n");
						}
					stream.close();
					bSuccess = true;
			} else {
					System.out.println("M02 stream oli null");
					bSuccess = false;
			}		
		} catch (IOException e1) {
			bSuccess = false;
			e1.printStackTrace();
		}
    	
        // Returns "" rather than null on failure, so callers must check isSuccessFul to tell an
        // empty body from an error.
        return sb.toString();
    }
 
        
        
    /**
     * A malformed URL throws out of new URL to downloadFile's catch. Errors after the connection
     * opens are caught here and give null.
     */
    private InputStream getHttpConnection(String urlString)  throws IOException {
        InputStream in = null;
         URL url = new URL(urlString);
         URLConnection conn = url.openConnection();
         try {
            // A URL that is not HTTP, such as file:, fails this cast; the failure is caught below
            // and null is returned.
            HttpURLConnection httpConn = (HttpURLConnection)conn;
            httpConn.setRequestMethod("GET");
            httpConn.setConnectTimeout(iconTimeOut);
            httpConn.connect();
            // Only 200 yields a stream, so a 404 or a 408 both return null; a 408 is only logged.
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            	in = httpConn.getInputStream();
            }
            else if ( httpConn.getResponseCode() ==  HttpURLConnection.HTTP_CLIENT_TIMEOUT ) { System.out.println("M02 timeout ju"); }
            
        } catch(Exception ex) { bSuccess = false; System.out.println("M02 laeFile prob:" + ex.getMessage()); ex.printStackTrace(); }
		return in;
    }
    
    

}
