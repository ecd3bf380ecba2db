// Stands in for ExoPlayer's BandwidthMeter (shrunk c.c.b.a.q0.d_2): not served here; plain
// stand-in.
package c.c.b.a.q0;

public interface d_2 {
}
