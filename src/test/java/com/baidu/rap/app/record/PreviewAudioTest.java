package com.baidu.rap.app.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.rap.R;
import com.baidu.rap.app.beat.data.BeatEntity;
import com.baidu.rap.app.lyricview.view.LyricView;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.repository.model.WorkEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A work opened from the feed (the work item starts the preview screen with the work and show
 * mode 1): the screen plays the work's file, and once the player is prepared it shows the work's
 * name and its timed lyric as text.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewAudioTest {

    @Test
    public void workFromTheFeedPlaysAndShowsItsNameAndLyric() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File work = new File(context.getCacheDir(), "work.aac");
        try (FileOutputStream out = new FileOutputStream(work)) {
            out.write(new byte[64]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(work.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(20000, 0));

        BeatEntity beat = new BeatEntity();
        beat.setId("b1");
        WorkEntity workInfo = new WorkEntity();
        workInfo.setName("Night Flow");
        workInfo.setWorkPath(work.getAbsolutePath());
        workInfo.setLyric("[00:00.00]first bar\n[00:02.50]second bar");
        workInfo.setPoster(""); // a saved work keeps its beat's poster; this beat has none
        RapStoreEntity entity = new RapStoreEntity();
        entity.setId("w1");
        entity.setBeatInfo(beat);
        entity.setWorkInfo(workInfo);

        Intent intent = new Intent(context, PreviewAudioActivity.class);
        intent.putExtra("rap_transter_data", entity);
        intent.putExtra("show_mode", 1);
        PreviewAudioActivity activity = Robolectric.buildActivity(PreviewAudioActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Night Flow", ((TextView) activity.findViewById(R.id.music_name)).getText().toString());
        LyricView lyric = activity.findViewById(R.id.lyric_view);
        assertEquals("first bar\nsecond bar", lyric.getText().toString());
        assertTrue(activity.findViewById(R.id.play_controller).isShown());
    }
}
