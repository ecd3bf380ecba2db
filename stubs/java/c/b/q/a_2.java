// Stand-in for PRDownloader's DownloadRequest (shrunk name c.b.q.a_2). The listener setters
// a(f_2), a(d_2), a(b_2), a(e_2) are setOnStartOrResumeListener, setOnPauseListener,
// setOnCancelListener, setOnProgressListener; a(c_2) is start(listener). The download is real:
// OkHttp fetches the URL into dir/name on a worker thread, and the callbacks run on the main
// thread. Nothing in the app pauses or cancels, so those two listeners are never called.
package c.b.q;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import c.b.b_2;
import c.b.c_2;
import c.b.d_2;
import c.b.e_2;
import c.b.f_2;
import c.b.i_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class a_2 {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private final String url;
    private final String dir;
    private final String name;
    private final Handler main = new Handler(Looper.getMainLooper());
    private f_2 startListener;
    private e_2 progressListener;

    a_2(String url, String dir, String name) {
        this.url = url;
        this.dir = dir;
        this.name = name;
    }

    public a_2 a(f_2 listener) {
        this.startListener = listener;
        return this;
    }

    public a_2 a(d_2 listener) {
        return this;
    }

    public a_2 a(b_2 listener) {
        return this;
    }

    public a_2 a(e_2 listener) {
        this.progressListener = listener;
        return this;
    }

    /**
     * Returns nothing, while the library's start returns the download id.
     */
    public void a(final c_2 listener) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        }, "download");
        worker.setDaemon(true);
        worker.start();
    }

    private void download(final c_2 listener) {
        if (startListener != null) {
            final f_2 start = startListener;
            main.post(new Runnable() {
                @Override
                public void run() {
                    start.a();
                }
            });
        }
        File folder = new File(dir);
        File file = new File(folder, name);
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot make " + folder);
            }
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("server answered " + response.code() + " for " + url);
                }
                long total = body.contentLength();
                long done = 0;
                long lastPercent = -1;
                // FileOutputStream empties any earlier file, so each download starts again from
                // byte zero; the library can resume a partial download.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Reported only with a known total (callers divide by it), once per percent.
                        if (total > 0 && done * 100 / total != lastPercent) {
                            lastPercent = done * 100 / total;
                            progress(done, total);
                        }
                    }
                }
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.a();
                }
            });
        } catch (final Exception e) {
            Log.w("Download", "download failed: " + url, e);
            // Every failure also deletes what was written, so nothing is left to resume.
            file.delete();
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(new c.b.a_2(String.valueOf(e.getMessage())));
                }
            });
        }
    }

    private void progress(long done, long total) {
        if (progressListener == null) {
            return;
        }
        final e_2 target = progressListener;
        final i_2 report = new i_2(done, total);
        main.post(new Runnable() {
            @Override
            public void run() {
                target.a(report);
            }
        });
    }
}
