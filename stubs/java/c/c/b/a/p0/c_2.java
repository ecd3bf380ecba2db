// Stands in for ExoPlayer's DefaultTrackSelector (shrunk c.c.b.a.p0.c_2): not served here; plain
// stand-in.
package c.c.b.a.p0;

public class c_2 {

    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
