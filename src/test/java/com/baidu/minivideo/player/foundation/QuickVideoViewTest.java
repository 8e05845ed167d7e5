/*
 * Builds each QuickVideoView inside a set-up Activity and registers a ShadowMediaPlayer media
 * entry for its path. Prepared, completed and looped callbacks are recorded in events. The main
 * looper is advanced in short steps with real sleeps between them so playback can proceed. Tests
 * then check the view's state and the callback order after a given amount of clock.
 */
package com.baidu.minivideo.player.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.minivideo.player.foundation.plugin.RetryPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A video view given a path and told to start: the player is opened, prepared, played from the
 * start, and at its end the completion is told; played in a loop, the loop is told instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class QuickVideoViewTest {

    /**
     * Splits the span into 20 looper advances of millis/20 + 1 ms each: idle(300) moves 320 ms,
     * idle(1000) 1020 ms and idle(2000) 2020 ms. The 5 ms sleeps give threads outside the looper
     * time between steps.
     */
    private static void idle(long millis) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 20 + 1));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private final List<String> events = new ArrayList<>();

    private QuickVideoView view(String path) {
        // MediaInfo(1500, 0) is a 1500 ms clip with no preparation delay, which is where
        // getDuration's 1500 comes from.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1500, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickVideoView view = new QuickVideoView(activity);
        // Set as the content view so the view is attached to the activity's window before use.
        activity.setContentView(view);
        view.setOnPreparedListener(mp -> events.add("prepared"));
        view.setOnCompletionListener(mp -> events.add("completed"));
        view.setOnLoopingListener(() -> events.add("looped"));
        return view;
    }

    @Test
    public void playsFromPathToCompletion() {
        String path = "file:///sdcard/rap/clip.mp4";
        QuickVideoView view = view(path);

        assertTrue(view.setVideoPath(path));
        // A second call with the same path must return false.
        assertFalse(view.setVideoPath(path));
        view.start();
        idle(300);
        assertEquals(QuickVideoView.STATE_PLAYING, view.getCurrentState());
        assertTrue(view.isPlaying());
        assertEquals(1500, view.getDuration());

        // 2020 ms more takes playback past the clip's 1500 ms end.
        idle(2000);
        // Prepared, then completed, each exactly once.
        assertEquals(List.of("prepared", "completed"), events);
        assertFalse(view.isPlaying());
    }

    @Test
    public void loopingVideoStartsAgainAtItsEnd() {
        String path = "file:///sdcard/rap/loop.mp4";
        QuickVideoView view = view(path);
        view.setLoop(true);
        view.setVideoPath(path);
        view.start();
        idle(2000);
        // Only the first two events are fixed; later loops may add more entries.
        assertEquals(List.of("prepared", "looped"), events.subList(0, 2));
        assertFalse(events.contains("completed"));
        assertTrue(view.isPlaying());
        assertEquals(QuickVideoView.STATE_PLAYING, view.getCurrentState());
    }

    @Test
    public void playbackErrorRecordsTheScreensPlayingConditions() {
        String path = "file:///sdcard/rap/broken.mp4";
        QuickVideoView view = view(path);
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1500, 0);
        info.scheduleErrorAtOffset(500, 1, 0);
        // Registered again for the same data source after view() did, so the entry that fails at
        // 500 ms replaces the plain one. This must happen before setVideoPath so the player opens
        // with it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), info);
        RetryPlugin retry = (RetryPlugin) view.getPlugin(RetryPlugin.class.getName());
        // The callback answers that playing conditions are met, and the retry message must report
        // that as true.
        retry.setOnMeetingPlayingConditionsCallback(() -> true);
        view.setVideoPath(path);
        view.start();
        idle(1000);
        // The retry message doubles as the failure text, so a mismatch shows what was recorded.
        assertTrue(retry.getRetryMsg(), retry.getRetryMsg().contains("\"isMeetingPlayingConditions\":true"));
    }
}
