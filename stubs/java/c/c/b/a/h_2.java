// Stands in for ExoPlayer's ExoPlaybackException (shrunk c.c.b.a.h_2): not served here; plain
// stand-in.
package c.c.b.a;

public class h_2 extends Exception {

    public h_2(Throwable cause) {
        super(cause);
    }
}
