// Stands in for ExoPlayer's Timeline (shrunk c.c.b.a.g0): not served here; plain stand-in.
package c.c.b.a;

public abstract class g0 {
}
