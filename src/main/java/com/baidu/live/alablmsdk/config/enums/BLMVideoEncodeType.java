/*
 * Video codecs, each mapped to the lowercase name returned by encodeType; currently the only one
 * is h264.
 */
package com.baidu.live.alablmsdk.config.enums;

public enum BLMVideoEncodeType {
    H264("h264");

    private String encodeType;
    BLMVideoEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }

    public String encodeType() {
        return encodeType;
    }
}
