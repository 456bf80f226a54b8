// Stand-in for okhttputils' PostStringBuilder (library not served): posts the raw content with its media type.
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Body is the content under text/plain UTF-8 unless mediaType sets another type.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType = TEXT_PLAIN;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected RequestBody body() {
        return RequestBody.create(mediaType, content);
    }

    @Override
    protected String method() {
        return "POST";
    }
}
