package com.baidu.ugc.editvideo.data;

import android.graphics.SurfaceTexture;

import java.io.Serializable;
import java.util.UUID;

/**
 * One clip of an edit: an image (type 0) or a video (type 1) at path, shown from start to end
 * (milliseconds) with its place, scale and rotation on the frame, and the GL textures that render it
 * while the edit is open (not saved with a draft).
 */
public class MultiMediaData implements Serializable, Cloneable {

    public static final int TYPE_IMAGE = 0;

    public static final int TYPE_VIDEO = 1;

    public String uuid = UUID.randomUUID().toString();

    public String path;

    public int type;

    public int inputType;

    public long start;

    public long end;

    public long originalDuration;

    public int width;

    public int height;

    public int rotation;

    public float angle;

    public float x;

    public float y;

    public float scaleX = 1f;

    public float scaleY = 1f;

    public String scaleType;

    public boolean loop;

    public boolean mipmap;

    public boolean addDefaultEffect;

    public float[] mtx;

    public int frameCount;

    public int frameFps;

    public String frameSuffix;

    public String subTitleText;

    public float speed = 1f;

    public boolean header;

    public boolean footer;

    public transient int textureId;

    public transient int backupFrameTextureId;

    public transient SurfaceTexture surfaceTexture;

    public float getCurrentSpeed() {
        return speed <= 0 ? 1f : speed;
    }

    public boolean isHeader() {
        return header;
    }

    public boolean isFooter() {
        return footer;
    }

    /**
     * The clip's length in milliseconds at its speed.
     */
    public long length() {
        return (long) ((end - start) / getCurrentSpeed());
    }

    @Override
    public Object clone() {
        try {
            MultiMediaData copy = (MultiMediaData) super.clone();
            copy.mtx = mtx == null ? null : mtx.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
