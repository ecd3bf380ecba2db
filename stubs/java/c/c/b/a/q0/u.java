// Stands in for ExoPlayer's TransferListener (shrunk c.c.b.a.q0.u): not served here; plain
// stand-in.
package c.c.b.a.q0;

public interface u {
}
