// Stand-in for PRDownloader's DownloadRequestBuilder (com.downloader.request); a() is build().
package c.b.q;

public class DownloadRequestBuilder {

    private final String url;
    private final String dir;
    private final String name;

    public DownloadRequestBuilder(String url, String dir, String name) {
        this.url = url;
        this.dir = dir;
        this.name = name;
    }

    /**
     * Build carries only URL, folder and name; the library's builder can also set headers,
     * timeouts and priority.
     */
    public a_2 a() {
        return new a_2(url, dir, name);
    }
}
