/* Stand-in for the GL full-frame drawing helper of the edit SDK's GL kit (GL drawing, which the
 * host that runs this build has no GPU for): it records the texture kind it draws, its matrix,
 * border, scale and offset, hands out texture ids and draws nothing. */
package com.baidu.ugc.editvideo.faceunity.gles;

import java.util.concurrent.atomic.AtomicInteger;

public class RenderTarget {

    public static final int TEXTURE_2D = 0;

    public static final int TEXTURE_EXT = 1;

    private static final AtomicInteger NEXT_TEXTURE = new AtomicInteger(1);

    private final int textureType;

    private final float[] borderSize = new float[2];

    private final float[] scaleAndOffset = {1, 1, 0, 0};

    private final float[] matrix = new float[16];

    public RenderTarget(int textureType) {
        this.textureType = textureType;
    }

    public RenderTarget(Texture2dProgram program) {
        this(TEXTURE_2D);
    }

    public int createTexture() {
        return NEXT_TEXTURE.getAndIncrement();
    }

    public int createFrameTexture() {
        return NEXT_TEXTURE.getAndIncrement();
    }

    public int createInputTexture() {
        return NEXT_TEXTURE.getAndIncrement();
    }

    public void setBorderSize(float width, float height) {
        borderSize[0] = width;
        borderSize[1] = height;
    }

    public void setScaleAndOffset(float scaleX, float scaleY, float offsetX, float offsetY) {
        scaleAndOffset[0] = scaleX;
        scaleAndOffset[1] = scaleY;
        scaleAndOffset[2] = offsetX;
        scaleAndOffset[3] = offsetY;
    }

    public void setMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, this.matrix, 0, this.matrix.length);
    }

    public void draw(int textureId, float[] texMatrix) {
    }

    public void draw(float[] matrix) {
    }

    public void drawTexture(int textureId, float[] texMatrix) {
    }

    public int getTextureType() {
        return textureType;
    }

    public void drawFrame(int textureId, float[] texMatrix) {
    }

    public void release() {
    }
}
