// Stands in for ExoPlayer's TrackSelectionArray (shrunk c.c.b.a.p0.g_2): not served here; plain
// stand-in.
package c.c.b.a.p0;

public class g_2 {
}
