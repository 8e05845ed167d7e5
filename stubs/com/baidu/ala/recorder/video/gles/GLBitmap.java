/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.recorder.video.gles;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/** A frame read back from GL. */
public class GLBitmap {

    /** Receives a picture the recorder took: its pixels, size and pixel format. */
    public interface Callback {
        void onResult(ByteBuffer buffer, int width, int height, Bitmap.Config config);
    }
}
