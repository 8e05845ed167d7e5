package com.baidu.searchbox.ugc.upload;

import android.graphics.BitmapFactory;

import com.baidubce.services.bos.model.ObjectMetadata;

/**
 * An image of a post to upload; it knows its size in pixels before the upload.
 */
public class UploadImageTask extends UploadFileTask {

    public UploadImageTask(String pathOrUri) {
        super(pathOrUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType(options.outMimeType != null ? options.outMimeType : "image/jpeg");
        setMetadata(metadata);
    }

    @Override
    public boolean isRetryable() {
        return true;
    }
}
