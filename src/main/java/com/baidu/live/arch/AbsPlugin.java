package com.baidu.live.arch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.baidu.live.arch.api.IPlugin;

/**
 * Base of the room's parts: it holds the manager and its context, and does nothing at each step
 * of the lifecycle until a subclass says otherwise.
 */
public abstract class AbsPlugin implements IPlugin {

    protected ComponentArchManager manager;
    protected Context context;

    @Override
    public void injectManager(ComponentArchManager manager) {
        this.manager = manager;
        this.context = manager.getContext();
    }

    public ComponentArchManager getManager() {
        return manager;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Registers this part's services on the manager, before any part is created.
     */
    @Override
    public void injectService() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * @return true when the key was handled, which stops it there
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
