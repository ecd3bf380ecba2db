// Stands in for ExoPlayer's MediaSource (shrunk c.c.b.a.n0.f_2): not served here; plain stand-in.
package c.c.b.a.n0;

public interface f_2 {
}
