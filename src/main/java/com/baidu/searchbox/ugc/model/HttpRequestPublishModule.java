package com.baidu.searchbox.ugc.model;

/**
 * The video of the post being published: set once its upload succeeded, then filled with its cover and
 * first frame before the publish request.
 */
public class HttpRequestPublishModule {
    public static VideoUploadModel videoInfo;

    public static VideoUploadModel getVideoUploadInfo() {
        return videoInfo;
    }

    public static class VideoUploadModel {
        public String mediaId;
        public String coverUrl;
        public String videoFirstFrame;
        public String videoProductionType;
    }
}
