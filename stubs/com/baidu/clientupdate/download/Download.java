/* Stand-in for the client-update SDK (an outside SDK that no registry serves): one package download, sent with its status broadcasts. */
package com.baidu.clientupdate.download;

import java.io.Serializable;

public class Download implements Serializable {
    public String mSourceKey;
    public String mUrl;
    public String mSavedPath;
    public long mCurrentLength;
    public long mFileLength;
    private DownloadState state = DownloadState.WAITING;

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }
}
