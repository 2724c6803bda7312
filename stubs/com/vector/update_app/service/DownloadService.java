// Stand-in for AppUpdate's DownloadService (com.vector.update_app.service.DownloadService): only
// its download callback is used; the download itself runs in the update manager.
package com.vector.update_app.service;

import java.io.File;

/**
 * Holds the download callback.
 */
public class DownloadService {

    /**
     * Every member runs on the main thread.
     */
    public interface DownloadCallback {
        /**
         * The download starts.
         */
        void onStart();

        /**
         * progress is 0..1; total is the size in bytes.
         */
        void onProgress(float progress, long total);

        /**
         * The size in bytes, once known.
         */
        void setMax(long total);

        /**
         * The apk is saved at the target path. The stand-in does not install it (that needs a
         * FileProvider the app does not declare), so the result is not used.
         */
        boolean onFinish(File file);

        void onError(String error);
    }
}
