// Stands in for ExoPlayer's DefaultBandwidthMeter (shrunk c.c.b.a.q0.k): not served here; plain
// stand-in.
package c.c.b.a.q0;

public class k implements d_2, u {
}
