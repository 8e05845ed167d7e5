/*
 * Stand-in for the player kernel's progress helper (an outside SDK that no registry serves): while
 * started, tells the player's layers the playing position and duration once a second.
 */
package com.baidu.searchbox.player.helper;

import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.player.UniversalPlayer;
import com.baidu.searchbox.player.event.ControlEvent;

public class ProgressHelper {
    /** The layers' event: extra 1 is the position, extra 2 the duration (seconds). */
    public static final String ACTION_SYNC_PROGRESS = "control_event_sync_progress";
    private static final long INTERVAL_MS = 1000;

    private final UniversalPlayer<?> player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            player.sendEvent(ControlEvent.obtainEvent(ACTION_SYNC_PROGRESS)
                    .putExtra(1, player.getPosition())
                    .putExtra(2, player.getDuration()));
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public ProgressHelper(UniversalPlayer<?> player) {
        this.player = player;
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }
}
