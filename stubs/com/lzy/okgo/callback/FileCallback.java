// Stand-in for OkGo's FileCallback (com.lzy.okgo.callback): saves the reply body to a file,
// reporting progress on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Callback whose body is the downloaded file.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private final File target;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileCallback(File target) {
        this.target = target;
    }

    /**
     * Runs on the main thread whenever another percent has arrived; total is -1 when unknown.
     */
    public void onProgress(long done, long total) {
    }

    @Override
    public File convert(okhttp3.Response response) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        final long total = response.body().contentLength();
        long done = 0;
        long reported = -1;
        byte[] buffer = new byte[8192];
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(target);
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long percent = total > 0 ? done * 100 / total : done;
                if (percent != reported) {
                    reported = percent;
                    postProgress(done, total);
                }
            }
        } finally {
            out.close();
        }
        return target;
    }

    private void postProgress(final long done, final long total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(done, total);
            }
        });
    }
}
