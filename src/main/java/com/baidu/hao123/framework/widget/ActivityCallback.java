/*
 * Declares the Activity lifecycle hooks, named after Activity's own callbacks, that an implementer
 * receives, and it extends ThemeListener; it fixes no call order of its own.
 */
package com.baidu.hao123.framework.widget;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.hao123.framework.manager.ThemeListener;

public interface ActivityCallback extends ThemeListener {

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onPause();

    void onStop();

    void onRestart();

    void onResume();

    void onStart();

    void onSaveInstanceState(Bundle ouState);

    /**
     * see {@link android.app.Activity#onNewIntent(android.content.Intent)}.
     */
    void onNewIntent(Intent intent);

}
