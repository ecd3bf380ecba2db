// Stands in for ExoPlayer's DataSource (shrunk c.c.b.a.q0.g_2): not served here; plain stand-in.
package c.c.b.a.q0;

public interface g_2 {

    // DataSource.Factory
    interface a_2 {
    }
}
