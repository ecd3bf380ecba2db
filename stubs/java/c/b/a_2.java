// Stand-in for PRDownloader's Error (shrunk name c.b.a_2): why a download failed.
package c.b;

public class a_2 {

    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DownloadError: " + message;
    }
}
