/*
 * Declares the page events an implementer gets forwarded: visibility, resume, pause, destroy,
 * start, stop, restart, activity results, configuration changes and key presses.
 */
package com.baidu.live.master.lifecycle;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

/**
 * 页面声明周期回调
 *
 */
public interface LifecycleCallbacks {

    void onVisibilityChanged(boolean visible);

    void onResume();

    void onPause();

    void onDestroy();

    void onStart();

    void onStop();

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    boolean onKeyDown(int keyCode, KeyEvent event);
}
