/*
 * Audio codecs, each mapped to the lowercase name returned by encodeType; currently the only one
 * is opus.
 */
package com.baidu.live.alablmsdk.config.enums;

public enum BLMAudioEncodeType {
    OPUS("opus");

    private String encodeType;
    BLMAudioEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }

    public String encodeType() {
        return encodeType;
    }
}
