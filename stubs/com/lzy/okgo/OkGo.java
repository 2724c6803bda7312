// Stand-in for OkGo's entry class (com.lzy.okgo.OkGo): starts requests and runs them on OkHttp,
// delivering each outcome to its callback on the Android main thread.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Holds the one OkHttp client. The system property {@code chief.url} (e.g.
 * {@code http://127.0.0.1:34567}), when set, replaces the scheme, host and port of every request
 * the client sends: the app's requests and, through the app's Glide registration, its images.
 */
public class OkGo {

    private static OkGo instance;

    /**
     * Every call on this client, Glide's included, goes through rewrite; the real OkGo client has
     * no such interceptor.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(rewrite(chain.request().url())).build()))
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /**
     * Cancels every queued or running request made with this tag; their callbacks are not run.
     */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Sends a request (body null for GET). A failed HTTP status, an IO error or a failed
     * conversion goes to the callback's error member.
     */
    public <T> void enqueue(String url, String method, RequestBody body, Object tag,
                            final AbsCallback<T> callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).method(method, body).tag(tag).build();
        } catch (RuntimeException e) {
            deliver(null, callback, null, e);
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    deliver(call, callback, callback.convert(response), null);
                } catch (Exception e) {
                    deliver(call, callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void deliver(final Call call, final AbsCallback<T> callback, final T body,
                             final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    return;
                }
                Response<T> response = new Response<>(body, error);
                if (error == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }

    /**
     * The one place where chief.url takes effect: path and query are kept.
     */
    static HttpUrl rewrite(HttpUrl target) {
        String base = System.getProperty("chief.url");
        if (base == null || base.isEmpty()) {
            return target;
        }
        HttpUrl server = HttpUrl.get(base);
        return target.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
    }
}
