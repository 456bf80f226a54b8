// Stand-in for okhttputils' GetBuilder (library not served): params become the url's query string.
package com.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    protected final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        this.params.clear();
        this.params.putAll(params);
        return this;
    }

    @Override
    protected String requestUrl() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        // A url HttpUrl can't parse is returned here without the params, whereas okhttputils still
        // appends them through Android's Uri builder.
        if (parsed == null || params.isEmpty()) {
            return url;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    @Override
    protected RequestBody body() {
        return null;
    }

    @Override
    protected String method() {
        return "GET";
    }
}
