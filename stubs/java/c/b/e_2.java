// Stand-in for PRDownloader's OnProgressListener (shrunk name c.b.e_2): a(progress) is
// onProgress.
package c.b;

public interface e_2 {

    void a(i_2 progress);
}
