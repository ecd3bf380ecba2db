// Stand-in for a Firebase Realtime Database reference (DatabaseReference under its shrunk name
// d_2): e() is getRoot(), a(child) child(path), a(p) addListenerForSingleValueEvent. A read
// fetches the database document (a JSON object) from the URL in the system property
// "vidstatus.database.url", walks this reference's path and answers on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class d_2 {

    private static final String URL_PROPERTY = "vidstatus.database.url";
    private static final int TIMEOUT_MS = 5000;

    private final String[] path;

    d_2(String[] path) {
        this.path = path;
    }

    public d_2 e() {
        return new d_2(new String[0]);
    }

    public d_2 a(String child) {
        List<String> keys = new ArrayList<>(Arrays.asList(path));
        for (String key : child.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return new d_2(keys.toArray(new String[0]));
    }

    /**
     * Unlike Firebase, which reports onCancelled only when the server refuses a read, every
     * failure here, such as no network, an unset URL, a non-200 answer or a timeout, goes to the
     * listener's error callback; each call fetches the whole document anew on its own daemon
     * thread.
     */
    public void a(final p listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Object value = read();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(new a_2(value));
                        }
                    });
                } catch (Exception e) {
                    Log.w("Database", "read failed", e);
                    final b_2 error = new b_2(String.valueOf(e.getMessage()));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(error);
                        }
                    });
                }
            }
        }, "database-read");
        worker.setDaemon(true);
        worker.start();
    }

    private Object read() throws Exception {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            throw new IOException("no database url set in " + URL_PROPERTY);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("database answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            Object value = new JSONTokener(body.toString("UTF-8")).nextValue();
            if (!(value instanceof JSONObject)) {
                throw new IOException("database document is not a JSON object");
            }
            for (String key : path) {
                value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
            }
            return value;
        } finally {
            connection.disconnect();
        }
    }
}
