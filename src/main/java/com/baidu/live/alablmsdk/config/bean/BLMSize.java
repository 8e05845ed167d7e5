/*
 * A mutable pair of integer width and height with value equality and a zero check; the no-arg
 * constructor starts at 0 by 0.
 */
package com.baidu.live.alablmsdk.config.bean;

public class BLMSize {

    private int mWidth;
    private int mHeight;

    public BLMSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public BLMSize() {
        this.mWidth = 0;
        this.mHeight = 0;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        // Sizes are equal only when both width and height match exactly; null or any object that
        // is not a BLMSize is never equal.
        if (obj instanceof BLMSize) {
            BLMSize size = (BLMSize) obj;
            if (mWidth == size.mWidth && mHeight == size.mHeight) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * True when either side is exactly 0, for example 0 by 720; negative sides do not count.
     */
    public boolean hasZero() {
        return mWidth == 0 || mHeight == 0;
    }
}
