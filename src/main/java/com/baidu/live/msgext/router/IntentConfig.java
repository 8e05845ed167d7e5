package com.baidu.live.msgext.router;

import android.content.Context;
import android.content.Intent;

/**
 * A page to open, described by an intent whose extras the page (or the plugin that shows it) reads.
 */
public class IntentConfig {

    private final Context context;
    private final Intent intent = new Intent();

    public IntentConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Intent getIntent() {
        return intent;
    }
}
