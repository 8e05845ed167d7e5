/*
 * Receives create, resume, pause, stop and destroy notifications, plus back-press,
 * orientation-change and key-down events, from a LivePlayerActivity. Each method is handed only
 * the activity itself; onKeyDown carries no key code or event.
 */
package com.baidu.live.master.sdk.callback;

import com.baidu.live.master.sdk.activity.LivePlayerActivity;

public interface PlayerActivityListener {
    void onCreatePlayer(LivePlayerActivity context);
    void onResumePlayer(LivePlayerActivity context);
    void onPausePlayer(LivePlayerActivity context);
    void onStopPlayer(LivePlayerActivity context);
    void onDestroyPlayer(LivePlayerActivity context);
    void onBackPressed(LivePlayerActivity context);
    void onOrientationChanged(LivePlayerActivity context);
    void onKeyDown(LivePlayerActivity context);
}
