package com.baidu.searchbox.ugc.upload;

import com.baidu.searchbox.ugc.model.HttpRequestPublishModule;
import com.baidubce.services.bos.model.ObjectMetadata;

/**
 * The video of a post to upload. Once it is up, the post's video (HttpRequestPublishModule) holds its
 * media id, for the publish request to fill in the rest.
 */
public class UploadVideoTask extends UploadFileTask {

    public UploadVideoTask(String pathOrUri) {
        super(pathOrUri);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("video/mp4");
        setMetadata(metadata);
    }

    @Override
    protected boolean doUpload(String uploadPath) {
        boolean success = super.doUpload(uploadPath);
        if (success) {
            HttpRequestPublishModule.VideoUploadModel model = new HttpRequestPublishModule.VideoUploadModel();
            model.mediaId = getMediaId();
            HttpRequestPublishModule.videoInfo = model;
        }
        return success;
    }
}
