// Stands in for ExoPlayer's ExtractorMediaSource (shrunk c.c.b.a.n0.d_2): not served here; plain
// stand-in. It keeps the media's address for the player.
package c.c.b.a.n0;

import android.net.Uri;

import c.c.b.a.q0.g_2;

public class d_2 implements f_2 {

    private final Uri uri;

    d_2(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    // ExtractorMediaSource.Factory
    public static class b_2 {

        public b_2(g_2.a_2 dataSourceFactory) {
        }

        // createMediaSource
        public d_2 a(Uri uri) {
            return new d_2(uri);
        }
    }
}
