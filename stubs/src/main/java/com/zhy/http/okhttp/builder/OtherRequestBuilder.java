// Stand-in for okhttputils' OtherRequestBuilder (library not served): the app sends DELETE with no body.
package com.zhy.http.okhttp.builder;

import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    protected RequestBody body() {
        return null;
    }

    @Override
    protected String method() {
        return method;
    }
}
