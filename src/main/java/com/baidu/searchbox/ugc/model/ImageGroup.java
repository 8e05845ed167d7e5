package com.baidu.searchbox.ugc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of one folder; the album puts the group of all images first.
 */
public class ImageGroup extends GroupFolder {
    public List<ImageStruct> images = new ArrayList<>();

    public List<ImageStruct> getImages() {
        return images;
    }

    public String getBucketName() {
        return mFolderName;
    }
}
