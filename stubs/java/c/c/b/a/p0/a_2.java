// Stands in for ExoPlayer's AdaptiveTrackSelection (shrunk c.c.b.a.p0.a_2): not served here;
// plain stand-in.
package c.c.b.a.p0;

import c.c.b.a.q0.d_2;

public class a_2 {

    // AdaptiveTrackSelection.Factory
    public static class a_3 {

        public a_3(d_2 bandwidthMeter) {
        }
    }
}
