/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.dumixar;

/** Reads rendered frames back as pixels. */
public class EGLTextureReader {

    /** Receives each frame read back (RGBA bytes and size) while pixel output is on. */
    public interface OnPixelReadCallback {
        void onPixelRead(byte[] pixels, int width, int height);
    }
}
