// Stand-in for OkGo's PostRequest (com.lzy.okgo.request.PostRequest): collects form fields,
// file parts or a JSON body, then sends them through OkGo.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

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

/**
 * A POST: x-www-form-urlencoded, multipart/form-data when a file part is present, or a raw JSON
 * body set with upJson. A key with several values (e.g. "img1[]") is sent as repeated fields;
 * null values are not sent.
 */
public class PostRequest<T> {

    private final String url;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, List<File>> files = new LinkedHashMap<>();
    private String json;
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(String key, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        params.put(key, values);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        List<File> list = new ArrayList<>();
        list.add(file);
        files.put(key, list);
        return this;
    }

    public PostRequest<T> addUrlParams(String key, List<String> values) {
        if (!params.containsKey(key)) {
            params.put(key, new ArrayList<String>());
        }
        params.get(key).addAll(values);
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> list) {
        if (!files.containsKey(key)) {
            files.put(key, new ArrayList<File>());
        }
        files.get(key).addAll(list);
        return this;
    }

    /**
     * Sends this text as the body, typed application/json.
     */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    /**
     * Marks the request for OkGo.getInstance().cancelTag(tag).
     */
    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(AbsCallback<T> callback) {
        OkGo.getInstance().enqueue(url, "POST", body(), tag, callback);
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        }
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    if (value != null) {
                        form.add(entry.getKey(), value);
                    }
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                if (value != null) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
        }
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                if (file != null) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(mediaType, file));
                }
            }
        }
        return multipart.build();
    }
}
