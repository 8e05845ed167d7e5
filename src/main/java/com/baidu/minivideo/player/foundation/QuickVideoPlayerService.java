package com.baidu.minivideo.player.foundation;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the player kernel is given at install for playing in a process of its own. The kernel here
 * plays in the app's process, so the service offers no binding.
 */
public class QuickVideoPlayerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
