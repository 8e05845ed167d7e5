/*
 * ShareMessageTask calls doShare with an entity to share, and calls onDestroy when a request has
 * fromType 3.
 */
package com.baidu.live.master.sdk.callback;

import android.app.Activity;
import android.view.View;

import com.baidu.live.master.tbadk.data.ShareEntity;

public interface ShareCallback {
    void doShare(Activity activity, View rootView, ShareEntity shareEntity);

    void onDestroy();
}
