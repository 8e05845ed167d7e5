/*
 * Wraps one OpenGL ES texture of a given size. createTexture must run with a current GL context:
 * it allocates an empty RGBA texture with linear filtering and edge clamping, then sets mtx to a
 * 4x4 identity matrix. Until it runs, textureId is 0 and mtx is null.
 */
package com.baidu.areffect;

import android.opengl.GLES20;
import android.opengl.Matrix;

public class GlTexture {
    public int width;
    public int height;
    public int textureId;
    public float[] mtx;
    public int target = GLES20.GL_TEXTURE_2D;

    public GlTexture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void createTexture() {

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];

        GLES20.glBindTexture(target, textureId);
        // A null data pointer allocates width by height RGBA storage without uploading any pixels.
        GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(target, 0);
        mtx = new float[16];
        Matrix.setIdentityM(mtx, 0);
    }

}
