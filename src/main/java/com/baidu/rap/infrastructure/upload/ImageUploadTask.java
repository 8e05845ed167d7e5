/*
 * Makes an upload task for one image file. The constructor uses the file path as the object name
 * and fixes the content type to image/jpeg. `run` sets the status to 2, tells the listener that
 * the task started, uploads, and then records 4 or 5 depending on the result before reporting
 * completion.
 */
package com.baidu.rap.infrastructure.upload;

import com.baidubce.services.bos.model.ObjectMetadata;

/**
 * 图片上传Task
 */

public class ImageUploadTask extends com.baidu.rap.infrastructure.upload.UploadTask {

    private static String contentType = "image/jpeg";

    public ImageUploadTask(String filePath) {
        super(filePath);
        setFilePath(filePath);
        setObjectName(filePath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType(contentType);
        setMetadata(metadata);
    }

    @Override
    public void run() {
        setStatus(2);
        if (listener != null) {
            listener.onStart(this);
        }
        boolean success = doUpload(getUploadPath()); // 执行上传
        // The status is set before `notifyFinished` so that code reacting to completion sees the
        // final value.
        status = success ? 4 : 5;//设置status状态
        notifyFinished(success);
    }

    @Override
    public void onCleanup() {
        super.onCleanup();
    }

    @Override
    public boolean isRetryable() {
        return true;
    }
}
