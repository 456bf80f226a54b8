// Stand-in for okhttputils' OkHttpRequestBuilder (library not served): the url and headers every builder shares.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected final List<String[]> headers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        headers.add(new String[]{key, value});
        return (T) this;
    }

    /** The request's url with anything the builder appends to it. */
    protected String requestUrl() {
        return url;
    }

    /** The body to send, or null for a request without one. */
    protected abstract RequestBody body();

    protected abstract String method();

    /** Builds the okhttp request; a bad url or a null header value throws here. */
    public Request toRequest() {
        Request.Builder builder = new Request.Builder().url(requestUrl());
        for (String[] header : headers) {
            builder.addHeader(header[0], header[1]);
        }
        return builder.method(method(), body()).build();
    }

    public RequestCall build() {
        return new RequestCall(this, 0);
    }
}
