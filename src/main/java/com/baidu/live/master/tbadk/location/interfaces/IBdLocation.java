package com.baidu.live.master.tbadk.location.interfaces;

import android.app.Activity;

/**
 * The host's own location request (it asks the user for the permission itself).
 */
public interface IBdLocation {
    void requestLocation(Activity activity);

    void release();
}
