package com.pridatec.imagebrowser.photoview;

import android.widget.ImageView;

/**
 * Callback for a tap outside the drawn image but inside the view.
 */
public interface OnOutsidePhotoTapListener {
    
    /**
     * callback for click the blank space around image
     */
    void onOutsidePhotoTap(ImageView imageView);
    
}
