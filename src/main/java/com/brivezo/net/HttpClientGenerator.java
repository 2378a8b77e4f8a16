/*
 * Builds an Apache DefaultHttpClient from RequestConfiguration defaults. initHttpClient sets
 * timeouts, connection limits and buffer size, registers http on port 80 and https on 443, and
 * wraps them in a thread-safe connection manager. createDefault then adds the gzip request and
 * response interceptors and a retry handler limited to maxRetryCount.
 */
package com.brivezo.net;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpClientGenerator {

	/**
	 * The interceptor instances are static, so every client from createDefault shares the same two
	 * objects.
	 */
	private static final HttpRequestInterceptor sRequestInterceptor = new GZipInterceptor.GZipHttpRequestInterceptor();
    private static final HttpResponseInterceptor sResponseInterceptor = new GZipInterceptor.GZipHttpRespondInterceptor();
    
    private static DefaultHttpClient initHttpClient(
    		RequestConfiguration requestConfig){
        DefaultHttpClient httpClient = null;
        
        BasicHttpParams httpParams = new BasicHttpParams();
        // timeout serves as the pool wait, the read timeout and the connect timeout alike.
        ConnManagerParams.setTimeout(httpParams, requestConfig.timeout);
        // maxConnectionCount caps both a single route and the total, so one host can use the whole
        // pool.
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(requestConfig.maxConnectionCount));
        ConnManagerParams.setMaxTotalConnections(httpParams, requestConfig.maxConnectionCount);
        HttpConnectionParams.setSoTimeout(httpParams, requestConfig.timeout);
        HttpConnectionParams.setConnectionTimeout(httpParams, requestConfig.timeout);
        // Disables Nagle's algorithm so small request packets are sent without waiting to be
        // coalesced.
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpConnectionParams.setSocketBufferSize(httpParams, requestConfig.socketBufferSize);
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);

        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sf, 443));

            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
            httpClient = new DefaultHttpClient(ccm, httpParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return httpClient;
    }
    
	public static DefaultHttpClient createDefault(){
		RequestConfiguration requestConfig = RequestConfiguration.createDefault();
		
		DefaultHttpClient httpClient = initHttpClient(requestConfig);
		// Callers of createDefault must handle a null client, since this check only skips the
		// interceptor and retry setup.
		if(httpClient != null) {
			httpClient.addRequestInterceptor(sRequestInterceptor);
	        httpClient.addResponseInterceptor(sResponseInterceptor);
	        httpClient.setHttpRequestRetryHandler(new RetryHandler(requestConfig.maxRetryCount));
		}
        
		return httpClient;
	}
}
