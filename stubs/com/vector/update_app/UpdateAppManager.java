// Stand-in for AppUpdate's UpdateAppManager (com.vector.update_app.UpdateAppManager)
// and its Builder: checks the update url and downloads the new apk through the app's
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
 * Made by Builder.build(); checkNewApp checks for a new version, download downloads it.
 */
public class UpdateAppManager {

    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean post;
    private final Map<String, String> params;
    private final String targetPath;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        post = builder.post;
        params = builder.params;
        targetPath = builder.targetPath;
    }

    /**
     * Sends params to the update url, parses the reply with the callback, then
     * reports a newer version (update "Yes") or none. A failed request only ends the check.
     */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback reply = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                updateApp = callback.parseJson(result);
                if (updateApp != null && "Yes".equals(updateApp.getUpdate())) {
                    callback.hasNewApp(updateApp, UpdateAppManager.this);
                } else {
                    callback.noNewApp();
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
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
     * Saves the new version's apk under the target path, reporting progress.
     */
    public void download(final DownloadService.DownloadCallback callback) {
        String url = updateApp.getApkFileUrl();
        String name = Uri.parse(url).getLastPathSegment();
        File target = new File(targetPath, name == null || name.isEmpty() ? "update.apk" : name);
        callback.onStart();
        httpManager.download(url, target, new HttpManager.FileCallback() {
            private boolean maxSent;

            @Override
            public void onProgress(float progress, long total) {
                if (!maxSent && total > 0) {
                    maxSent = true;
                    callback.setMax(total);
                }
                callback.onProgress(progress, total);
            }

            @Override
            public void onResponse(File file) {
                callback.onFinish(file);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * The manager's settings.
     */
    public static class Builder {
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private String targetPath;

        /**
         * The calling Activity; the stand-in shows no UI of its own, so it is not kept.
         */
        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /**
         * The update check url.
         */
        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /**
         * true: POST the params; false: GET with them as the query.
         */
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * The folder the apk is saved in.
         */
        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
