/*
 * Callback that receives each captured frame as a Bitmap.
 */
package com.baidu.ugc.record.callback;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onFrame(Bitmap bitmap);
}
