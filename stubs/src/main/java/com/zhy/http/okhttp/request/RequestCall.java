// Stand-in for okhttputils' RequestCall (library not served): per-call timeouts, then an asynchronous okhttp
// call whose outcome goes to the callback on the main thread. A status outside 2xx, a transport failure or a
// request that cannot be built (a bad url, a null header value) goes to onError.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Timeouts of zero or less count as unset; if any is set, a copy of the shared client is used,
 * with each unset one at OkHttpUtils.DEFAULT_MILLISECONDS.
 */
public class RequestCall {
    private final OkHttpRequestBuilder<?> builder;
    private final int id;
    private long connTimeOut, readTimeOut, writeTimeOut;

    public RequestCall(OkHttpRequestBuilder<?> builder, int id) {
        this.builder = builder;
        this.id = id;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    private OkHttpClient client() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut <= 0 && readTimeOut <= 0 && writeTimeOut <= 0) {
            return client;
        }
        long def = OkHttpUtils.DEFAULT_MILLISECONDS;
        return client.newBuilder()
                .connectTimeout(connTimeOut > 0 ? connTimeOut : def, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeOut > 0 ? readTimeOut : def, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeOut > 0 ? writeTimeOut : def, TimeUnit.MILLISECONDS)
                .build();
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call call;
        try {
            call = client().newCall(builder.toRequest());
        } catch (final RuntimeException e) {
            utils.runOnMain(() -> callback.onError(null, e, id));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                utils.runOnMain(() -> callback.onError(c, e, id));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("request failed , reponse's code is : " + response.code());
                        utils.runOnMain(() -> callback.onError(c, e, id));
                        return;
                    }
                    T result = callback.parseNetworkResponse(response, id);
                    utils.runOnMain(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    utils.runOnMain(() -> callback.onError(c, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }
}
