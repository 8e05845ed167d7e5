/* Stand-in for the client-update SDK (an outside SDK that no registry serves): the states of a package download. */
package com.baidu.clientupdate.download;

public enum DownloadState {
    WAITING, DOWNLOADING, PAUSE, FAILED, CANCEL, FINISH
}
