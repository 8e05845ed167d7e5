package com.baidu.live.arch.api;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.baidu.live.arch.ComponentArchManager;

/**
 * A part of a room without a view: the manager hands it itself, lets it register its services,
 * then drives it through the host's lifecycle and forwards the host's callbacks.
 */
public interface IPlugin {

    void injectManager(ComponentArchManager manager);

    void injectService();

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onNewIntent(Intent intent);
}
