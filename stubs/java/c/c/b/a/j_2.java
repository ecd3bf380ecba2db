// Stands in for ExoPlayer's ExoPlayerFactory (shrunk c.c.b.a.j_2): not served here; plain
// stand-in.
package c.c.b.a;

import android.content.Context;

import c.c.b.a.p0.c_2;

public class j_2 {

    // newSimpleInstance
    public static f0 a(Context context, c_2 trackSelector) {
        return new f0();
    }
}
