// Stands in for ExoPlayer's PlaybackParameters (shrunk c.c.b.a.w): not served here; plain
// stand-in.
package c.c.b.a;

public class w {
}
