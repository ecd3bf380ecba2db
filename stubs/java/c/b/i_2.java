// Stand-in for PRDownloader's Progress (shrunk name c.b.i_2): c is currentBytes, d totalBytes.
package c.b;

public class i_2 {

    public long c;
    public long d;

    public i_2(long c, long d) {
        this.c = c;
        this.d = d;
    }
}
