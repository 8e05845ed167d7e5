/* Stand-in for the GL full-frame drawing helper of the edit SDK's GL kit (GL drawing, which the
 * host that runs this build has no GPU for): it records the texture kind it draws and draws
 * nothing. */
package com.baidu.ugc.editvideo.faceunity.gles;

public class RenderTarget {

    public static final int TEXTURE_2D = 0;

    public static final int TEXTURE_EXT = 1;

    private final int textureType;

    public RenderTarget(int textureType) {
        this.textureType = textureType;
    }

    public int getTextureType() {
        return textureType;
    }

    public void drawFrame(int textureId, float[] texMatrix) {
    }

    public void release() {
    }
}
