package com.quavadex.cool;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.TemplateServer;

/**
 * What the device supplies in the tests: the template server replacement on loopback (one per
 * test JVM) with the database replacement pointed at it, granted storage permissions, and a way to
 * let the main looper run until background work has answered.
 */
public final class AppTestSupport {
    private static TemplateServer server;

    private AppTestSupport() {
    }

    public static synchronized TemplateServer server() throws IOException {
        if (server == null) {
            server = new TemplateServer(new File("stubs/data"));
            server.start();
        }
        System.setProperty("vidstatus.database.url", server.baseUrl() + "database.json");
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantStorage() {
        Shadows.shadowOf(app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Runs the main looper until the condition holds, failing after timeoutMillis. */
    public static void waitFor(String what, long timeoutMillis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Starts the server, grants storage and opens the launcher, returning the home screen it opens. */
    public static HowtoActivity startApp() throws Exception {
        server();
        grantStorage();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(HowtoActivity.class, home).setup().get();
    }

    /** The intent of the next activity that activity started (fails when none). */
    public static Intent nextStarted(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started from " + activity.getClass().getSimpleName());
        }
        return intent;
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
