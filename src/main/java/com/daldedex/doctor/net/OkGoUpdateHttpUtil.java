/*
 * Adapts the update checker's HttpManager calls to OkGo. GET params are added to the url's query
 * string, POST params are sent as form params, and a download is written into the given file.
 * Every reply or failure goes back to the checker's callback, and a failure passes only the
 * exception's message as text.
 */
package com.daldedex.doctor.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * The update checker's HTTP work, done through OkGo.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callback) {
        // HttpUrl.parse returns null for a url it cannot read; the request then goes out with the
        // url unchanged and the params are not sent.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed != null) {
            HttpUrl.Builder builder = parsed.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
            url = builder.build().toString();
        }
        OkGo.<String>get(url).execute(reply(callback));
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callback) {
        PostRequest<String> request = OkGo.post(url);
        for (Map.Entry<String, String> param : params.entrySet()) {
            request.params(param.getKey(), param.getValue());
        }
        request.execute(reply(callback));
    }

    @Override
    public void download(String url, File target, final FileCallback callback) {
        OkGo.<File>get(url).execute(new com.lzy.okgo.callback.FileCallback(target) {
            @Override
            public void onProgress(long done, long total) {
                // Reports the fraction done, from 0 to 1; for example, 512 of 2048 bytes gives
                // 0.25. When the total size is unknown (0 or less) it reports 0 instead of
                // dividing by it.
                callback.onProgress(total > 0 ? (float) done / total : 0f, total);
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                // String.valueOf turns a null message into the text "null", so the callback never
                // gets null.
                callback.onError(String.valueOf(response.getException().getMessage()));
            }
        });
    }

    /**
     * Shared by the GET and POST requests; the reply body goes to onResponse as it is.
     */
    private StringCallback reply(final Callback callback) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                callback.onError(String.valueOf(response.getException().getMessage()));
            }
        };
    }
}
