// Stand-in for PRDownloader's OnDownloadListener (shrunk name c.b.c_2): a() is
// onDownloadComplete, a(error) onError.
package c.b;

public interface c_2 {

    void a();

    void a(a_2 error);
}
