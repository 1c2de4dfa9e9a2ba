/*
 * Performs one HTTP request off the UI thread and hands the response body to an
 * HttpResponseListener. The execute parameters are the URL, a mode, then name=value pairs.
 * doInBackground uses the mode to choose a GET, a form POST or a JSON POST, builds the request,
 * and reads the body into a string. onPostExecute passes a usable result to the listener. Failures
 * are logged and give null, so the listener is then not called.
 */
package chipset;

import android.content.Context;
import android.os.AsyncTask;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.utils.URIBuilder;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// params: [0] url, [1] GET / POST / POSTJSON, [2..] name=value pairs
public class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
    	HttpPost httpPost;
		HttpGet httpGet;
		HttpResponse httpResponse;
		URI url;
		String sUrl;
		String sJson;
	    private HttpResponseListener listener;
		private Context con;
	    String	 s1,s2,s3;
	    JSONObject	jOb1, jOb2;
	    JSONArray jArr1, jArr2;
 	    /**
 	     * doInBackground sets this from params[1], replacing any value given through
 	     * setbMethodPost.
 	     */
 	    private boolean bMethodPost=false; //defa get
 	    /**
 	     * Set true only for the POSTJSON mode and never reset within this class.
 	     */
 	    private boolean bJson=false; //defa normal stringid
	    
	    /**
	     * The listener is called on the UI thread from onPostExecute, so it must be non-null when
	     * a result arrives.
	     */
	    public SendPostReqAsyncTask (Context _con, HttpResponseListener _listener){
	    	listener = _listener;
	    	con = _con;
	    }
	    
	    public void setbMethodPost(boolean bMethod){
	    	bMethodPost = bMethod;
	    	System.out.println("M02 set meethod:"+bMethod);
	    }

	    @Override
	    protected String doInBackground(String...params) {
	        HttpClient client = new DefaultHttpClient();
	        System.out.println("M02 doInBackGround paramsLen:"+params.length);
	        for (int i = 0; i < params.length; i++) {
				System.out.println("M02 "+i+"."+params[i]);
			}
	        
	        sUrl=params[0];
	        // Modes are compared ignoring case; any value other than POST or POSTJSON gives a GET.
	        if(params[1].equalsIgnoreCase("POST")){
	        	bMethodPost = true;
	        }else if(params[1].equalsIgnoreCase("POSTJSON")){
	        	bMethodPost = true;
	        	bJson=true;
	        }else{
	        	bMethodPost = false;
	        }
	        if(bMethodPost){
	        httpPost = new HttpPost(sUrl);
	        }else{
	        	httpGet = new HttpGet(sUrl);
	        }
	        
	        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
	        System.out.println("M02 nameValuePairList="+params.length);
	        // Stays "{}" when no pairs follow the mode, so a JSON POST without data sends an empty
	        // object.
	        sJson="{}";
	        for (int i = 2; i < params.length; i++) {
	        	System.out.println("M02 i:"+i);
		        // The name ends at the first '=': "a=b=c" gives name "a", value "b=c". A pair
		        // without '=' gets the value "".
		        String[] nimiVaartus = params[i].split("=", 2);
		        BasicNameValuePair param0BasicNameValuePair = new BasicNameValuePair(nimiVaartus[0], nimiVaartus.length > 1 ? nimiVaartus[1] : "");
		        nameValuePairList.add(param0BasicNameValuePair);
		        System.out.println("M02 i="+i+" added:"+param0BasicNameValuePair.getName()+" val:"+param0BasicNameValuePair.getValue());
		        // In JSON mode only the value is used and each pair overwrites it, so the last
		        // pair wins; with params [url, "POSTJSON", "d={\"a\":1}"] the body is {"a":1}.
		        if(bJson){
		        	sJson=param0BasicNameValuePair.getValue();
		        }
			}
	        for (NameValuePair n : nameValuePairList) {
				System.out.println("M02 n:"+n.getName()+" :"+n.getValue());
			}
            System.out.println("M02 erlencode tehakse n\u00fc\u00fcd");
	        try {
	            // Built for every mode, but used only for a form POST; its constructor is what may
	            // throw UnsupportedEncodingException.
	            UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList);
	            if(bMethodPost){
	            		if(bJson){
							httpPost.setHeader("Accept", "application/json");
							httpPost.setHeader("Content-type", "application/json");
	            			System.out.println("M02 httpPost jsoniks headeris");	            			
	            			// The JSON text is sent as given, without validation.
	            			httpPost.setEntity(new StringEntity(sJson));//json
	            		}else{
					         //SIIN sainD jo paarid	          
					        httpPost.setEntity(urlEncodedFormEntity);
		            		System.out.println("M02 urlEncoded :"+urlEncodedFormEntity.toString());
					         System.out.println("M02 httpPost EncodedFormiks"); 
	            		}

	            }else{
			        //SIIN Tuleksb ainult uris panna 
	            	url=new URIBuilder(sUrl).addParameters(nameValuePairList).build();
			        // Replaces the HttpGet created earlier, which had no query string.
			        httpGet = new HttpGet(url);
			        System.out.println("M02 httpGet getUri :"+httpGet.getURI());
	            }
	            
		        try {
		            if(bMethodPost){
		            	httpResponse = client.execute(httpPost);
		            }else{
		            	httpResponse = client.execute(httpGet);                	
		            }
		            // The reader uses the platform default charset.
		            InputStream inputStream = httpResponse.getEntity().getContent();
		            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		            StringBuilder stringBuilder = new StringBuilder();
		            String bufferedStrChunk = null;
		            // readLine strips line breaks, so a two-line body "a" and "b" comes back as
		            // "ab".
		            while((bufferedStrChunk = bufferedReader.readLine()) != null){
		                stringBuilder.append(bufferedStrChunk);
		                System.out.println("M02 while lines: output:"+bufferedStrChunk);
		            }
		            System.out.println("M02 str output:"+stringBuilder.toString());
		            return stringBuilder.toString();
		        } catch (ClientProtocolException cpe) {
		            System.out.println("M02 First Exception caz of HttpResponese :" + cpe);
		            cpe.printStackTrace();
		        } catch (IOException ioe) {
		            System.out.println("M02 Second Exception caz of HttpResponse :" + ioe);
		            ioe.printStackTrace();
		        }
	        } catch (UnsupportedEncodingException uee) {
	            System.out.println("M02 An Exception given because of UrlEncodedFormEntity argument :" + uee);
	            uee.printStackTrace();
	        } catch (URISyntaxException e) {
				e.printStackTrace();
				System.out.println("M02 URISyntaxTrace Error:"+e.getMessage());
			}
	        return null;
	    }

	    @Override
	    protected void onPostExecute(String result) {
	        super.onPostExecute(result);
	        // A null result, or the literal text "working", is not delivered to the listener.
	        if(result!=null && !result.equals("working")){
	        	if(bMethodPost){
	                System.out.println("M02 onPostExec POST oli:"+ result.toString());	                	
	        	}else{
	                System.out.println("M02 onPostExec get oli:"+ result.toString());	                	
	        	}
	        	listener.onHttpResponse(result.toString());
	        }
	    }
	}
