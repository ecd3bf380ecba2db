// Stand-in for PRDownloader's OnStartOrResumeListener (shrunk name c.b.f_2): a() is
// onStartOrResume.
package c.b;

public interface f_2 {

    void a();
}
