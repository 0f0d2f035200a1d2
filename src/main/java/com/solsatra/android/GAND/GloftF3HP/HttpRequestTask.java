/*
 * Sends one friend-related HTTP request and reports the result through Game's static fields.
 * friendRequestCount picks the method. Zero sends a GET to friendRequestTarget after URL-encoding
 * its access_token value. Any other value sends a POST whose form body is parsed from
 * friendRequestPayload. A body read from the response goes to friendRetrieveData and sets
 * friendRetrieveStatus to 3. A response with no entity, or any exception, sets the status to 2.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

import java.net.URLEncoder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class HttpRequestTask implements Runnable {
	
	HttpRequestTask() {}
	
	public void run() {
		try {          
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            
            // The library's browser-compatible rule lets a wildcard certificate match more than
            // one subdomain level of the host.
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            
            HttpParams params = new BasicHttpParams();
            // The version and charset go into the params given to the connection manager, while
            // the client is built with myParams below.
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            
            SchemeRegistry registry = new SchemeRegistry();
            // Only http and https are registered, so a target with any other scheme throws and
            // ends as status 2.
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            
            // The thread-safe manager, and the client built on it, are created fresh on every run and
            // shut down once the response is read.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
               
            HttpParams myParams = new BasicHttpParams();
            // Both values are in milliseconds: 15 s to connect, and 30 s with no data on the
            // socket before a read fails.
            int timeoutConnection = 15000;
            HttpConnectionParams.setConnectionTimeout(myParams, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(myParams, timeoutSocket);
            
            DefaultHttpClient httpclient = new DefaultHttpClient(ccm, myParams);
            HttpResponse response;
            
            if (Game.friendRequestCount == 0) {
                // URL-encode the access token value in place
                int inx = Game.friendRequestTarget.indexOf("access_token=");
                if(inx != -1) {
                    // 13 is the length of "access_token=", so inx now points at the first
                    // character of the token value.
                    inx = inx + 13;
                    
                    String inp = "";
                    
                    // The value ends at the next '&', or at the end of the URL when the token is
                    // the last parameter. For example, "access_token=a|b&x=1" yields "a|b", which
                    // is encoded as "a%7Cb".
                    int inx2 = Game.friendRequestTarget.indexOf("&",inx); 
                    if(inx2 != -1)
                        inp = Game.friendRequestTarget.substring(inx,inx2);
                    else
                        inp = Game.friendRequestTarget.substring(inx);
                    
                    String encoded = URLEncoder.encode(inp, "UTF-8");
                    // String.replace swaps every occurrence of the raw value in the URL, not only
                    // the one after access_token=.
                    Game.friendRequestTarget = Game.friendRequestTarget.replace(inp, encoded);        
                }
            }

            if (Game.friendRequestCount != 0) {
                HttpPost httpost = new HttpPost(Game.friendRequestTarget);
                httpost.setHeader("Cache-Control", "no-cache");
                httpost.setHeader("Cache-Control", "no-store");
                
                // A pair without '=' is skipped, and only the first '=' splits a pair. For
                // example, "a=b=c" gives the name "a" and the value "b=c".
                String[] inputData = Game.friendRequestPayload.split("&");
                List<NameValuePair> nvps = new ArrayList<NameValuePair>();
                
                for (int i=0; i<inputData.length; i++) {
                    int index = inputData[i].indexOf("=");
                    if (index == -1)
                        continue;

                    String name = inputData[i].substring(0, index);
                    String value = inputData[i].substring(index + ("=").length());
                    nvps.add(new BasicNameValuePair(name, value));
                }

                // The entity URL-encodes each name and value itself, so a percent-encoded payload
                // would be encoded a second time.
                httpost.setEntity(new UrlEncodedFormEntity(nvps));
                response = httpclient.execute(httpost);
            } else {                
                HttpGet httpget = new HttpGet(Game.friendRequestTarget);
                httpget.setHeader("Cache-Control", "no-cache");
                httpget.setHeader("Cache-Control", "no-store");
                response = httpclient.execute(httpget);
            }

            HttpEntity entity = response.getEntity();

            if (entity != null) {
                Game.friendRetrieveData = EntityUtils.toString(entity);
                Game.friendRetrieveStatus = 3;
            } else {
                Game.friendRetrieveStatus = 2;
            }
            ccm.shutdown();
        } catch (Exception ex) {
            Log.d("Thread-sendFriendRequest--ERROR", "Error " + ex);
            Game.friendRetrieveStatus = 2;
        }
	}
}
