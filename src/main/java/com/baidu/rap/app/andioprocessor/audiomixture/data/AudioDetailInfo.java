package com.baidu.rap.app.andioprocessor.audiomixture.data;

/**
 * The mixed file.
 */
public class AudioDetailInfo {

    private final String sourcePath;

    public AudioDetailInfo(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getSourcePath() {
        return sourcePath;
    }
}
