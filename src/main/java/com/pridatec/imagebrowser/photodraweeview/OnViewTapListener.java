package com.pridatec.imagebrowser.photodraweeview;

import android.view.View;

/**
 * Callback for a single tap anywhere on the view.
 */
public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
