package com.pridatec.imagebrowser.photoview;

import android.widget.ImageView;

/**
 * Callback for a tap that lands on the drawn image itself.
 */
public interface OnPhotoTapListener {
    
    /**
     * callback when the photo is tapped, with the x, y coordinates of the tap
     */
    void onPhotoTap(ImageView view, float x, float y);

}
