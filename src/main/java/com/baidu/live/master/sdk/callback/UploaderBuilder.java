package com.baidu.live.master.sdk.callback;

import com.baidu.live.master.tbadk.img.ImageUploader;

/**
 * The host's uploader of the SDK's images.
 */
public interface UploaderBuilder {
    ImageUploader build(String filePath, String from);
}
