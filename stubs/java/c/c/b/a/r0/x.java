// Stands in for ExoPlayer's Util (shrunk c.c.b.a.r0.x): not served here; plain stand-in.
package c.c.b.a.r0;

import android.content.Context;

public class x {

    // getUserAgent
    public static String a(Context context, String applicationName) {
        return applicationName + " (Linux; Android " + android.os.Build.VERSION.RELEASE + ")";
    }
}
