/*
 * Receives an upload's failure, its finished file name and per-message progress.
 */
package com.im.impush.im.net.upload;

public interface UploadCallback {
    public void onFailed(int i, String s);

    public void sendMessage(String fileName);

    public void onProgress(String msgId, int progess);

}
