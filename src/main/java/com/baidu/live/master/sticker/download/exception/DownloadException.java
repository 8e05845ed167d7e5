package com.baidu.live.master.sticker.download.exception;

/**
 * Why a download failed: an error code (an HTTP status, or -1 for an I/O failure) and its message.
 */
public class DownloadException extends Exception {
    private final int errorCode;
    private final String errorMessage;

    public DownloadException(String message) {
        this(-1, message);
    }

    public DownloadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.errorMessage = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
