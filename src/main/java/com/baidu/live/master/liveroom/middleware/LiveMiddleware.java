package com.baidu.live.master.liveroom.middleware;

import android.content.Intent;
import android.view.KeyEvent;

import java.util.List;

/**
 * The host's part in the anchor's room (LiveSdk.setMiddleware): it is told the room's
 * lifecycle, its IM messages and its keys.
 */
public interface LiveMiddleware {

    void resume();

    void pause();

    void halt();

    void stop();

    void exit();

    void keyboardChanged(boolean shown, int keyboardHeight);

    void activityResult(int requestCode, int resultCode, Intent data);

    void permissionResult(int requestCode, String[] permissions, int[] grantResults);

    /** The room's IM messages; history is true for the messages of before entering. */
    void dispatchMessages(List<?> messages, boolean history);

    /** True when the middleware took the key. */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
