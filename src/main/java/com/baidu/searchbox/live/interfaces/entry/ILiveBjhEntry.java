package com.baidu.searchbox.live.interfaces.entry;

import android.app.Application;
import android.net.Uri;

/**
 * Entry to the anchor (start-live) side.
 */
public interface ILiveBjhEntry {
    void startLiveMasterActivity(Application context, String params, Uri uri);
}
