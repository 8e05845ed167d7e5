/*
 * Handles an Intent passed together with a Context.
 */
package com.baidu.live.master.sdk.callback;

import android.content.Context;
import android.content.Intent;

public interface IntentListener {
    void handleIntent(Context context, Intent intent);
}
