/*
 * Mutable holder of tracking settings: frame width and height, crop width and height, a model path
 * and a cache size. Unset sizes stay 0 and the model path stays null. FrameDetector logs the model
 * path, and the config is handed to the engine's start call.
 */
package com.baidu.ar.track2d.tracking;

public class TrackConfig {
    private int width;
    private int height;
    private int cropWidth;
    private int cropHeight;
    private String modelPath;
    /**
     * There is no setter, so getCacheSize always returns 5.
     */
    private int mCacheSize = 5;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void setModelPath(String path) {
        modelPath = path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public String getModelPath() {
        return modelPath;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCacheSize() {
        return mCacheSize;
    }
}
