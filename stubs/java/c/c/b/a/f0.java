// Stands in for ExoPlayer's SimpleExoPlayer (shrunk c.c.b.a.f0): not served here; plain
// stand-in. Preparing tells the listeners buffering (state 2), then checks the media's address
// on a worker thread and tells them ready (state 3) when it answers 2xx, or the error callback
// when it doesn't. Callbacks come on the main thread. While ready and playing, the position
// moves on with the clock.
package c.c.b.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import c.c.b.a.n0.d_2;
import c.c.b.a.n0.f_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class f0 implements y {

    private static final int STATE_IDLE = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_READY = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<y.b_2> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode;
    private int windowIndex;
    private long positionMs;
    // Clock time at which positionMs was last right.
    private long positionAt;
    // Bumped by each prepare, stop and release, so a late answer for an older one is dropped.
    private int generation;

    f0() {
    }

    // addListener
    public void a(y.b_2 listener) {
        listeners.add(listener);
    }

    // setRepeatMode
    public void a(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    // setPlayWhenReady
    public void a(boolean playWhenReady) {
        seek(getCurrentPosition());
        this.playWhenReady = playWhenReady;
    }

    // getPlayWhenReady
    public boolean J() {
        return playWhenReady;
    }

    // seekTo
    public void a(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        seek(positionMs);
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public long getCurrentPosition() {
        boolean playing = playbackState == STATE_READY && playWhenReady;
        return playing ? positionMs + SystemClock.uptimeMillis() - positionAt : positionMs;
    }

    private void seek(long positionMs) {
        this.positionMs = positionMs;
        positionAt = SystemClock.uptimeMillis();
    }

    // prepare
    public void a(f_2 mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        final int token = ++generation;
        final String address = String.valueOf(((d_2) mediaSource).getUri());
        playbackState = STATE_BUFFERING;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (token == generation) {
                    tellState();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final IOException failure = check(address);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (token != generation) {
                            return;
                        }
                        if (failure == null) {
                            seek(positionMs);
                            playbackState = STATE_READY;
                            tellState();
                        } else {
                            playbackState = STATE_IDLE;
                            for (y.b_2 listener : new ArrayList<>(listeners)) {
                                listener.a(new h_2(failure));
                            }
                        }
                    }
                });
            }
        }).start();
    }

    public void stop() {
        seek(getCurrentPosition());
        generation++;
        playbackState = STATE_IDLE;
    }

    // release
    public void a() {
        stop();
        listeners.clear();
    }

    private void tellState() {
        for (y.b_2 listener : new ArrayList<>(listeners)) {
            listener.a(playWhenReady, playbackState);
        }
    }

    // Null when the media answers (2xx over HTTP), else what went wrong.
    private static IOException check(String address) {
        try {
            URLConnection connection = new URL(address).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) connection;
                try {
                    int code = http.getResponseCode();
                    if (code < 200 || code >= 300) {
                        return new IOException("HTTP " + code + " for " + address);
                    }
                } finally {
                    http.disconnect();
                }
            } else {
                connection.getInputStream().close();
            }
            return null;
        } catch (IOException e) {
            return e;
        }
    }
}
