// Stand-in for AppUpdate's UpdateAppManager (com.vector.update_app.UpdateAppManager, here a_2)
// and its Builder (a_2.a_3): checks the update url and downloads the new apk through the app's
// HttpManager.
package com.vector.update_app;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Made by a_3.j(); a(b) checks for a new version, a(DownloadService.b) downloads it.
 */
public class a_2 {

    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean post;
    private final Map<String, String> params;
    private final String targetPath;
    private UpdateAppBean updateApp;

    private a_2(a_3 builder) {
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        post = builder.post;
        params = builder.params;
        targetPath = builder.targetPath;
    }

    /**
     * checkNewApp: sends params to the update url, parses the reply with the callback, then
     * reports a newer version (update "Yes") or none. A failed request only ends the check.
     */
    public void a(final b callback) {
        callback.a();
        HttpManager.Callback reply = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.b();
                updateApp = callback.a(result);
                if (updateApp != null && "Yes".equals(updateApp.getUpdate())) {
                    callback.a(updateApp, a_2.this);
                } else {
                    callback.c();
                }
            }

            @Override
            public void onError(String error) {
                callback.b();
                Log.e("update_app", "check failed: " + error);
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, reply);
        } else {
            httpManager.asyncGet(updateUrl, params, reply);
        }
    }

    /**
     * download: saves the new version's apk under the target path, reporting progress.
     */
    public void a(final DownloadService.b callback) {
        String url = updateApp.getApkFileUrl();
        String name = Uri.parse(url).getLastPathSegment();
        File target = new File(targetPath, name == null || name.isEmpty() ? "update.apk" : name);
        callback.a();
        httpManager.download(url, target, new HttpManager.FileCallback() {
            private boolean maxSent;

            @Override
            public void onProgress(float progress, long total) {
                if (!maxSent && total > 0) {
                    maxSent = true;
                    callback.a(total);
                }
                callback.a(progress, total);
            }

            @Override
            public void onResponse(File file) {
                callback.a(file);
            }

            @Override
            public void onError(String error) {
                callback.a(error);
            }
        });
    }

    /**
     * Stand-in for UpdateAppManager.Builder.
     */
    public static class a_3 {
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private String targetPath;

        /**
         * The calling Activity; the stand-in shows no UI of its own, so it is not kept.
         */
        public a_3 a(Activity activity) {
            return this;
        }

        public a_3 a(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /**
         * The update check url.
         */
        public a_3 c(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /**
         * true: POST the params; false: GET with them as the query.
         */
        public a_3 a(boolean post) {
            this.post = post;
            return this;
        }

        public a_3 a(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * The folder the apk is saved in.
         */
        public a_3 a(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        /**
         * build.
         */
        public a_2 j() {
            return new a_2(this);
        }
    }
}
