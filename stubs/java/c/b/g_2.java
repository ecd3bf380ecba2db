// Stand-in for PRDownloader (com.downloader.PRDownloader under its shrunk name c.b.g_2):
// a(url, dir, name) is download(url, dirPath, fileName).
package c.b;

import c.b.q.DownloadRequestBuilder;

public final class g_2 {

    private g_2() {
    }

    public static DownloadRequestBuilder a(String url, String dir, String name) {
        return new DownloadRequestBuilder(url, dir, name);
    }
}
