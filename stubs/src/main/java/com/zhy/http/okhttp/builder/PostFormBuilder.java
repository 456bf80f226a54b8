// Stand-in for okhttputils' PostFormBuilder (library not served): params as a form body, or, once files are
// added, as parts of a multipart/form-data body beside the file parts.
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    protected final Map<String, String> params = new LinkedHashMap<>();
    /** Each file part: form key, file name, file. */
    private final List<Object[]> files = new ArrayList<>();
    private boolean multipart;

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params.clear();
        this.params.putAll(params);
        return this;
    }

    /** Every entry is sent under the same key, with the map key as its file name. */
    public PostFormBuilder files(String key, Map<String, File> files) {
        multipart = true;
        for (Map.Entry<String, File> entry : files.entrySet()) {
            this.files.add(new Object[]{key, entry.getKey(), entry.getValue()});
        }
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        multipart = true;
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    protected RequestBody body() {
        if (!multipart || (params.isEmpty() && files.isEmpty())) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Object[] part : files) {
            String filename = (String) part[1];
            String type = URLConnection.getFileNameMap().getContentTypeFor(filename);
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            body.addFormDataPart((String) part[0], filename, RequestBody.create(mediaType, (File) part[2]));
        }
        return body.build();
    }

    @Override
    protected String method() {
        return "POST";
    }
}
