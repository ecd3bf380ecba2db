// Stand-in for PRDownloader's OnPauseListener (shrunk name c.b.d_2).
package c.b;

public interface d_2 {

    void onPause();
}
