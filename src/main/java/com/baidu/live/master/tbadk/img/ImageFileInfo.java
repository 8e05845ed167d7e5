/*
 * Holds the path of one picked picture, set by constructor or setter; WriteImagesInfo makes one
 * per chosen file.
 */
package com.baidu.live.master.tbadk.img;

/**
 * A picture the user picked: its file.
 */
public class ImageFileInfo {

    private String filePath;

    public ImageFileInfo() {
    }

    public ImageFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
