// Stands in for ExoPlayer's TrackGroupArray (shrunk c.c.b.a.n0.n): not served here; plain
// stand-in.
package c.c.b.a.n0;

public class n {
}
