// Stand-in for AppUpdate's HttpManager (com.vector.update_app.HttpManager): the HTTP work the
// update manager hands to the app.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

/**
 * Requests and downloads for the update check; callbacks run on the main thread.
 */
public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callback);

    void asyncPost(String url, Map<String, String> params, Callback callback);

    /**
     * Saves url to the file target.
     */
    void download(String url, File target, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /**
         * progress is 0..1 of total bytes; total is -1 when unknown.
         */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
