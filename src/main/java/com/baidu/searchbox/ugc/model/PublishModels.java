package com.baidu.searchbox.ugc.model;

/**
 * The publish request's pieces: an uploaded image and the server's answer.
 */
public class PublishModels {

    /** An uploaded image: its URL, size in pixels and in bytes. */
    public static class ImageData {
        public String url;
        public int width;
        public int height;
        public long size;
    }

    /** The answer: the request id (JSON: status, params.nid) and, for a video, its ids. */
    public static class PublishResultInfo {
        public String requestId;
        public ResultData data;
    }

    public static class ResultData {
        public SubData subData;
    }

    public static class SubData {
        public String vid;
        public String metaId;
    }
}
