package com.baidu.rap.app.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.hao123.framework.ResourceIds;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.AppTestSetup;
import com.baidu.rap.R;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.rap.app.beat.data.BeatEntity;
import com.baidu.rap.app.filemanager.BeatDownLoadManager;
import com.baidu.rap.app.lyricview.view.LyricView;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.repository.model.WorkEntity;
import com.baidu.rap.app.setting.MusicWorkActivity;
import com.baidu.rap.app.songedit.SongEditActivity;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.activity.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import standin.api.ApiStandInServer;

/**
 * A work opened from the feed (the work item starts the preview screen with the work and show
 * mode 1): the screen plays the work's file, and once the player is prepared it shows the work's
 * name and its timed lyric as text. An audio work opened from 音频作品 (online) is deleted from its
 * menu, made again on its beat as the server gives it, or, rejected, appealed.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewAudioTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;

    @Test
    public void workFromTheFeedPlaysAndShowsItsNameAndLyric() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File work = new File(context.getCacheDir(), "work.aac");
        try (FileOutputStream out = new FileOutputStream(work)) {
            out.write(new byte[64]);
        }
        // The shadow player needs info for each data source it prepares: a 20000 ms duration and a
        // 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(work.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(20000, 0));

        BeatEntity beat = new BeatEntity();
        beat.setId("b1");
        WorkEntity workInfo = new WorkEntity();
        workInfo.setName("Night Flow");
        workInfo.setWorkPath(work.getAbsolutePath());
        // Two timed lines. The lyric view shows them with the timestamps removed, one per line:
        // "first bar\nsecond bar".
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
        // Idling lets the player's prepare callback run, and only after it do the name and lyric
        // appear.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Night Flow", ((TextView) activity.findViewById(R.id.music_name)).getText().toString());
        LyricView lyric = activity.findViewById(R.id.lyric_view);
        assertEquals("first bar\nsecond bar", lyric.getText().toString());
        assertTrue(activity.findViewById(R.id.play_controller).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAudioWorkIsDeletedFromItsMenu() throws Exception {
        // The server lists one published work. Deleting it should leave the list empty.
        server.put("raps", new JSONArray().put(rap("r1", "Night Flow", "publish")));
        PreviewAudioActivity preview = openFromMusicWorks("Night Flow");
        UserTaps.tap(preview.findViewById(R.id.right_menu_view));
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.more_text_delete));
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        AppTestSetup.waitFor(preview::isFinishing, "the preview closed once deleted");
        assertEquals(0, ((JSONArray) server.get("raps")).length());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAudioWorkIsDeletedOnceSignedInAgain() throws Exception {
        PrivacyHelper.Companion.getInstance().agreePrivacyProtocol(); // a signed-in user has agreed: push is set up
        ((com.baidu.rap.Application) RuntimeEnvironment.getApplication()).trackDeviceInfo(false);
        server.put("raps", new JSONArray().put(rap("r4", "Late Flow", "publish")));
        PreviewAudioActivity preview = openFromMusicWorks("Late Flow");
        // The server now answers the delete call as a lapsed session, and the test expects the
        // login screen next.
        server.put("session_expired", "resource/delrap");
        UserTaps.tap(preview.findViewById(R.id.right_menu_view));
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.more_text_delete));
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        started(preview, LoginActivity.class);
        // After sign-in finishes, the delete is expected to go through and the preview to close.
        PassportSDK.getInstance().finishLogin("mc_flow");
        AppTestSetup.waitFor(preview::isFinishing, "the preview closed once deleted");
        assertEquals(0, ((JSONArray) server.get("raps")).length());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRejectedAudioWorkIsAppealed() throws Exception {
        // Replaces the audit info with a rejected status and a failure reason that the screen
        // should show.
        server.put("raps", new JSONArray().put(rap("r2", "Day Flow", "rejected").put("audit_info",
                new JSONObject().put("audit_status", "rejected").put("failed_reason", "歌词不清"))));
        PreviewAudioActivity preview = openFromMusicWorks("Day Flow");
        AppTestSetup.waitFor(() -> preview.findViewById(R.id.appeal_btn).isShown(), "the rejected work's appeal");
        assertEquals("歌词不清", ((TextView) preview.findViewById(R.id.reject_reason)).getText().toString());
        UserTaps.tap(preview.findViewById(R.id.appeal_btn));
        String received = preview.getString(R.string.reject_recevice);
        AppTestSetup.waitFor(() -> ShadowToast.getLatestToast() != null && received.equals(((TextView) ShadowToast
                .getLatestToast().getView().findViewById(ResourceIds.IdRes2.toast_text)).getText().toString()),
                "the appeal received");
        // The server records the appeal: the work's status turns to appealing, and an appeal
        // naming nid r2 is stored.
        assertEquals("appealing", ((JSONArray) server.get("raps")).getJSONObject(0)
                .getJSONObject("audit_info").getString("audit_status"));
        assertEquals("r2", ((JSONArray) server.get("appeals")).getJSONObject(0).getString("nid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAudioWorkIsMadeAgainOnItsBeatAsTheServerGivesIt() throws Exception {
        // Beat b1 matches the listed rap's beat_id. Its served name must reach the song edit
        // screen.
        server.put("beats", new JSONArray().put(new JSONObject().put("beat_id", "b1").put("beat_name", "Boom Bap")
                .put("beat_duration", "01:30").put("flow_list", new JSONArray())));
        server.put("raps", new JSONArray().put(rap("r3", "Old Flow", "publish")));
        PreviewAudioActivity preview = openFromMusicWorks("Old Flow");
        UserTaps.tap(preview.findViewById(R.id.right_menu_view));
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.more_text_rework));
        Intent songEdit = started(preview, SongEditActivity.class);
        assertEquals("Boom Bap", ((RapStoreEntity) songEdit.getSerializableExtra("extra_beat")).getBeatInfo().getTitle());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theUploadCountStopsWhenThePublishEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The beat file is placed at the path the download manager's fetcher gives for beat b5 at
        // index 1.
        File beatFile = new File(BeatDownLoadManager.getInstance().getFetcher().getFilePath("b5", 1));
        try (FileOutputStream out = new FileOutputStream(beatFile)) {
            out.write(new byte[64]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beatFile.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(20000, 0));
        BeatEntity beat = new BeatEntity();
        beat.setId("b5");
        RapStoreEntity entity = new RapStoreEntity();
        entity.setBeatInfo(beat);
        entity.setWorkInfo(new WorkEntity());
        // Creates the audio processor service directly and registers its binder, so the preview
        // binds to it in this process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AudioProcessorService.class),
                new ComponentName(app, AudioProcessorService.class),
                Robolectric.buildService(AudioProcessorService.class).create().get().onBind(null));
        // The file holds 64 zero bytes, which is not audio.
        File vocal = new File(app.getCacheDir(), "vocal.aac");
        try (FileOutputStream out = new FileOutputStream(vocal)) {
            out.write(new byte[64]);
        }
        // save mode with a recording that isn't audio: the mix, and so the publish, fails
        PreviewAudioActivity preview = Robolectric.buildActivity(PreviewAudioActivity.class,
                new Intent(app, PreviewAudioActivity.class).putExtra("rap_transter_data", entity)
                        .putExtra("output_file", vocal.getAbsolutePath())).setup().get();
        UserTaps.tap(preview.findViewById(R.id.save_music));
        View progress = preview.findViewById(R.id.download_beats_layout);
        // The progress layout going GONE marks the end of the failed publish.
        AppTestSetup.waitFor(() -> progress.getVisibility() == View.GONE, "the publish ended");
        Thread.sleep(1500); // past the count's first tick
        shadowOf(Looper.getMainLooper()).idle();
        // The label is read after that tick, so it shows where the count stood once the publish
        // ended.
        assertEquals(preview.getString(R.string.work_uploading, "99%"),
                ((TextView) progress.findViewById(R.id.merge_ing)).getText().toString());
    }

    /** The activity of the class that the screen started (a permission request may come before it). */
    private static Intent started(Activity screen, Class<?> activity) throws Exception {
        // A one-element array lets the lambda store the intent it finds.
        Intent[] found = new Intent[1];
        AppTestSetup.waitFor(() -> {
            // Drains started intents in order, skipping ones of other classes such as permission
            // requests, and stops at the first match.
            for (Intent i; found[0] == null && (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && activity.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        }, activity.getSimpleName() + " started");
        return found[0];
    }

    /** An audio work as user/raplist lists it. */
    private JSONObject rap(String nid, String title, String audit) throws Exception {
        String url = server.baseUrl() + "rap/" + nid + ".aac";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(20000, 0));
        return new JSONObject().put("id", nid).put("nid", nid).put("title", title).put("beat_id", "b1")
                .put("flow_id", "f1").put("rap_source", 2).put("audit_info", new JSONObject().put("audit_status", audit))
                .put("play_info", new JSONObject().put("duration", 20).put("clarity_info", new JSONObject().put("url", url)));
    }

    /**
     * The work listed in 音频作品, opened as its item opens the preview: the work the item made of it, online, show
     * mode 1. (The item's view is set wider than its cell of that grid, so it is not tapped here.)
     */
    private PreviewAudioActivity openFromMusicWorks(String title) throws Exception {
        AppTestSetup.signInSdk();
        MusicWorkActivity works = Robolectric.buildActivity(MusicWorkActivity.class).setup().get();
        // Waits until the list shows a text containing the title, which means the server's list
        // has loaded.
        ScreenPrinter.waitForTexts(works, t -> t.contains(title));
        // The item view is tpl_work's parent. Its holder's rapStore field is the entity that the
        // item itself would pass on.
        View item = (View) works.findViewById(R.id.tpl_work).getParent();
        Object holder = ((RecyclerView) item.getParent()).getChildViewHolder(item);
        Intent opened = new Intent(works, PreviewAudioActivity.class).putExtra("show_mode", 1)
                .putExtra("is_online", true).putExtra("rap_transter_data",
                        (RapStoreEntity) ReflectionHelpers.getField(holder, "rapStore"));
        return Robolectric.buildActivity(PreviewAudioActivity.class, opened).setup().get();
    }
}
