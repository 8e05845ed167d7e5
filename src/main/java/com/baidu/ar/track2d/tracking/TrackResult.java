/*
 * Plain data holder for one tracking outcome. It holds flags for tracked, valid, visible, locked
 * and stable, plus a frame number, a transform matrix, a confidence and a timestamp. Every setter
 * stores its value without any check, and every getter returns the stored value.
 */
package com.baidu.ar.track2d.tracking;

/**
 * Track结果
 */
public class TrackResult {

    private long frameNumber;
    private boolean tracked;
    private boolean valid;
    private boolean visible;
    private boolean locked;
    private boolean stable;
    /**
     * Stored and returned by reference, so writes to the caller's array after setMatrix are
     * visible through getMatrix.
     */
    private float[] matrix;
    /**
     * Any float is accepted, and no range is enforced.
     */
    private float confidence;
    /**
     * TrackEvent copies this value into its own timestamp when it is built from this result.
     */
    private long mTimestamp;

    /**
     * 设置是否有效
     *
     * @param valid 是否有效
     */
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * 设置是否可见
     *
     * @param visible 是否可见
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 设置是否锁定
     *
     * @param locked 是否锁定
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setStable(boolean stable) {
        this.stable = stable;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isStable() {
        return stable;
    }

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    /**
     * 获取变换矩阵
     *
     * @return 变换矩阵
     */
    public float[] getMatrix() {
        return matrix;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * 检测是否追踪到了视野
     *
     * @return 如果追踪到了，返回true
     */
    public boolean isTracked() {
        return tracked;
    }

    public void setFrameNumber(long frameNumber) {
        this.frameNumber = frameNumber;
    }

    /**
     * 设置变换矩阵
     *
     * @param matrix 变换矩阵
     */
    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    /**
     * 设置时间戳
     *
     * @param timestamp 新的时间戳
     */
    public void setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
    }

    /**
     * 设置是否追踪到了视野
     *
     * @param tracked true表示追踪到了
     */
    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }
}
