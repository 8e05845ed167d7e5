package com.baidu.searchbox.live.master.upload;

import com.baidu.live.master.sdk.callback.UploaderBuilder;
import com.baidu.live.master.tbadk.img.ImageUploader;

/**
 * Builds the SDK's image uploader for a file.
 */
public class LiveUploaderBuilderImpl implements UploaderBuilder {

    @Override
    public ImageUploader build(String filePath, String from) {
        return new ImageUploader(filePath, from);
    }
}
