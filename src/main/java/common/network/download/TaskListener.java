package common.network.download;

/**
 * Hears the events of every task of the download manager.
 */
public interface TaskListener {

    void onStart(DownloadTask task);

    void onProgress(DownloadTask task);

    void onComplete(DownloadTask task);

    void onFail(DownloadTask task, Exception e);
}
