// Stands in for ExoPlayer's DefaultDataSourceFactory (shrunk c.c.b.a.q0.m): not served here;
// plain stand-in.
package c.c.b.a.q0;

import android.content.Context;

public class m implements g_2.a_2 {

    public m(Context context, String userAgent, u listener) {
    }
}
