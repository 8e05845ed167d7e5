package com.baidu.live.utils.download;

/**
 * A step of a resource download, as the message bus carries it: the task's state (1 waiting,
 * 2 failed, 5 done, 6 cancelled, ...) and the task.
 */
public class DownloadEvent {
    public int mCurrentStatus;
    public DownloadData mDownloadData;

    public DownloadEvent(int status, DownloadData data) {
        this.mCurrentStatus = status;
        this.mDownloadData = data;
    }

    /** A download task: what it fetches (id and URL), whether the user asked for it, and its tries left. */
    public static class DownloadData {
        private final String id;
        private final String url;
        private final boolean forceDownload;
        private int retriesLeft;

        public DownloadData(String id, String url, boolean forceDownload, int retriesLeft) {
            this.id = id;
            this.url = url;
            this.forceDownload = forceDownload;
            this.retriesLeft = retriesLeft;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public boolean isForceDownload() {
            return forceDownload;
        }

        public boolean canRetry() {
            return retriesLeft > 0;
        }
    }
}
