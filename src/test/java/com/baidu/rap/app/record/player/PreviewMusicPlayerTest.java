/*
 * Checks that the preview player prepares a beat's original and accompaniment tracks and starts
 * and pauses them as one. Placeholder audio files get durations registered with Robolectric's
 * media player shadow. The player reports each prepared track to its listener once the main looper
 * runs, and the durations it then reports must match the registered ones.
 */
package com.baidu.rap.app.record.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.baidu.rap.app.record.bean.MusicData;
import com.baidu.rap.app.record.player.ijk.IMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The record screens' music player: given a beat's original and accompaniment files it prepares
 * both, tells its listener, and then plays and pauses them together.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewMusicPlayerTest {

    /**
     * Writes a small file so the path exists, then registers a duration for it with the shadow
     * media player. The second MediaInfo argument is the preparation delay, so 0 lets preparation
     * finish as soon as the looper is idled.
     */
    private static String audio(Context context, String name, int durationMs) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[32]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return file.getAbsolutePath();
    }

    @Test
    public void beatPlaysAndPausesOriginalAndAccompanimentTogether() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MusicData music = new MusicData();
        music.bgOriginalLocalPath = audio(context, "original.aac", 30000);
        music.bgAccompanimentLocalPath = audio(context, "accompaniment.aac", 20000);

        PreviewMusicPlayer player = new PreviewMusicPlayer();
        List<IMediaPlayer> prepared = new ArrayList<>();
        player.setOnPreparedListener(prepared::add);
        player.setMusicData(music, false);
        // Preparation callbacks are posted to the main looper, so nothing reaches the listener
        // until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, prepared.size());
        assertTrue(player.getIsReady());
        // The background duration comes from the accompaniment (20000 ms) and the original
        // duration from the original (30000 ms), so swapping the two tracks fails here.
        assertEquals(20000, player.getBgDuration());
        assertEquals(30000, player.getOriginalDuration());

        player.start();
        assertTrue(player.isPlaying());
        player.pause();
        assertFalse(player.isPlaying());
        player.onDestroy();
    }
}
