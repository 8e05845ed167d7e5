package common.network.download;

/**
 * A file to fetch: its URL and the name it is saved under (a plain name goes into the download
 * directory, an absolute path is used as it is). connectionCount 1 fetches in one stream; more
 * allows ranged pieces when the server supports them.
 */
public class DownloadRequest {

    private final String url;
    private final String name;
    private int connectionCount = 1;

    public DownloadRequest(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getConnectionCount() {
        return connectionCount;
    }

    public DownloadRequest setConnectionCount(int connectionCount) {
        this.connectionCount = connectionCount;
        return this;
    }

    String key() {
        return url + "|" + name;
    }
}
