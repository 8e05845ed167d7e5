/*
 * Carries a download failure's message together with its underlying cause.
 */
package com.baidu.live.master.download.exception;

/**
 * Why a download failed.
 */
public class DownloadException extends Exception {

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
