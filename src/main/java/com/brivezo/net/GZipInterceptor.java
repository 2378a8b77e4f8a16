/*
 * Pairs an Apache HttpClient request interceptor that asks for gzip with a response interceptor
 * that swaps a gzip-encoded entity for a decompressing one, so readers of the entity see plain
 * bytes.
 */
package com.brivezo.net;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.protocol.HttpContext;

/** Gzip for the Apache client: asks for gzip and unpacks gzip answers. */
public class GZipInterceptor {

    public static class GZipHttpRequestInterceptor implements HttpRequestInterceptor {
        @Override
        public void process(org.apache.http.HttpRequest request, HttpContext context) {
            // An Accept-Encoding header the caller already set is left untouched.
            if (!request.containsHeader("Accept-Encoding")) {
                request.addHeader("Accept-Encoding", "gzip");
            }
        }
    }

    public static class GZipHttpRespondInterceptor implements HttpResponseInterceptor {
        @Override
        public void process(HttpResponse response, HttpContext context) {
            HttpEntity entity = response.getEntity();
            Header encoding = entity == null ? null : entity.getContentEncoding();
            // The value is lower-cased before the check, so GZIP or Gzip also match; a missing
            // entity or encoding header leaves the response as it is.
            if (encoding != null && encoding.getValue().toLowerCase().contains("gzip")) {
                response.setEntity(new GzipDecompressingEntity(entity));
            }
        }
    }
}
