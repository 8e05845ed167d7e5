/*
 * Walks the anchor's editing screens for a replay cut using Robolectric, the ReplayPages helper
 * and a local API server. The server holds one whole replay (r1) and one cut (c1, from 90 s to 215
 * s) under "replay:8042". The highlights page is reached by sending a RoomUserConfig message from
 * a host activity. Each later screen is built from the intent the previous page started, after its
 * target and extras are checked. A CustomRule on START_GO_ACTION records the configs sent through
 * MessageManager, which is how the cropper request is seen. publishTheCut sets up the media
 * shadows, permissions and logged-in anchor that the cover screens use.
 */
package com.baidu.live.master.replay;

import static com.baidu.live.master.prepare.PrepareServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.controller.CustomRule;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.task.MessageTask;
import com.baidu.live.master.atomdata.RoomUserConfig;
import com.baidu.live.master.atomdata.VideoEditConfig;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.live.master.replay.activity.LiveHighlightsActivity;
import com.baidu.live.master.replay.activity.LiveVideoCoverChoiceActivity;
import com.baidu.live.master.replay.activity.LiveVideoPublishActivity;
import com.baidu.live.master.replay.data.list.LiveReplayListVideoInfo;
import com.baidu.live.master.replay.player.bdcloud.BDCloudVideoView;
import com.baidu.live.master.replay.trim.LiveTrimVideoActivity;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.CameraCropConfig;
import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;
import com.baidu.live.master.tbadk.core.data.AccountData;
import com.baidu.rap.UserTaps;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.api.ApiStandInServer;

/**
 * Editing a cut of the highlights: its edit opens the trim page, whose range goes on to the cover
 * choice; the publish page's cover change opens the cover choice on the cut's video, whose frame
 * is saved and handed to the cropper.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayEditingTest {

    /**
     * The cut's video URL. The player and retriever shadows are keyed by it, so it must match the
     * mp4_url put on the server.
     */
    private static final String VIDEO = "https://video.example/c1.mp4";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ReplayPages pages = new ReplayPages();
    /**
     * Every IntentConfig sent with START_GO_ACTION while the rule is registered, kept in order.
     */
    private final List<IntentConfig> asked = new ArrayList<>();
    /**
     * The rule records each config and returns the same message it received.
     */
    private final CustomRule screens = new CustomRule(TbadkCoreApplication.START_GO_ACTION) {
        @Override
        public Message<?> process(Message<?> message, MessageTask task) {
            asked.add((IntentConfig) ((CustomMessage<?>) message).getData());
            return message;
        }
    };
    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;

    @Before
    public void setUp() throws Exception {
        // The cut runs from 90 to 215 seconds; the trim and seek checks below are derived from
        // these two numbers.
        JSONObject cut = new JSONObject().put("cut_id", "c1").put("title", "周末直播精彩回放片段").put("cover_url", "https://img.example/c1.jpg")
                .put("screen", 1).put("start_time", 90).put("end_time", 215).put("download_status", 1).put("mp4_url", VIDEO);
        JSONObject whole = new JSONObject().put("cut_id", "r1").put("title", "完整回放").put("screen", 1).put("duration", 600)
                .put("download_status", 1).put("mp4_url", "https://video.example/r1.mp4");
        server.put("replay:8042", new JSONObject().put("replay", whole).put("segment", new JSONArray().put(cut)));
        // ReplayPages is started before the rule is added, and tearDown undoes the two in reverse
        // order.
        pages.start(app);
        MessageManager.getInstance().addMessageRule(screens);
    }

    @After
    public void tearDown() throws Exception {
        MessageManager.getInstance().removeMessageRule(screens);
        pages.stop();
        // Clears the account that publishTheCut logs in, so the next test starts with no anchor.
        TbadkCoreApplication.setCurrentAccount(null, app);
    }

    /**
     * A second of main-looper time runs first, so the guard time of any earlier tap has passed
     * before this one.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTaps.tap(view);
    }

    /** The cut's row (the whole replay, the section, the cut) on the highlights the SDK opens. */
    private View cutRow(LiveHighlightsActivity[] page) throws Exception {
        // A plain activity acts as the host that sends the message and receives the started page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The room id "8042" and anchor id "77" reach the highlights through RoomUserConfig.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new RoomUserConfig(host, "8042", "77")));
        page[0] = pages.open(LiveHighlightsActivity.class, shadowOf(host).getNextStartedActivity());
        RecyclerView list = page[0].findViewById(R2.id.ala_live_rv_highlights);
        // Three rows: the whole replay, the section header and the cut, which is at position 2.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Scrolling first ensures the RecyclerView has bound a view holder at position 2.
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(2).itemView;
    }

    @Test
    public void theTrimOfACutHandsItsRangeToTheCoverChoice() throws Exception {
        // Tells the player shadow that the cut's video is 600 000 ms long and prepares with no
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        LiveHighlightsActivity[] highlights = new LiveHighlightsActivity[1];
        // The edit icon on the cut's row starts the trim page from the highlights activity.
        tap(cutRow(highlights).findViewById(R2.id.iv_edit));

        Intent trimIntent = shadowOf(highlights[0]).getNextStartedActivity();
        assertEquals(LiveTrimVideoActivity.class.getName(), trimIntent.getComponent().getClassName());
        LiveTrimVideoActivity trim = pages.open(LiveTrimVideoActivity.class, trimIntent);
        // The content becomes visible once the player is ready, and the loading view must already
        // be hidden by then.
        waitFor(() -> trim.findViewById(R2.id.live_master_replay_rl_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, trim.findViewById(R2.id.live_master_replay_loading).getVisibility());

        UserTaps.tap(trim.findViewById(R2.id.live_master_replay_icon_ok));

        Intent coverIntent = shadowOf(trim).getNextStartedActivity();
        assertEquals(LiveVideoCoverChoiceActivity.class.getName(), coverIntent.getComponent().getClassName());
        // The cover choice learns that it came from the trim and which room the cut belongs to;
        // the video info travels as a string that LiveReplayListVideoInfo parses.
        assertTrue(coverIntent.getBooleanExtra(VideoEditConfig.EXTRA_FROM_TRIM, false));
        assertEquals("8042", coverIntent.getStringExtra("room_id"));
        LiveReplayListVideoInfo trimmed = new LiveReplayListVideoInfo();
        trimmed.parse(coverIntent.getStringExtra(VideoEditConfig.EXTRA_VIDEO_INFO));
        // No trim handle was moved, so the range handed on is the cut's own 90 to 215.
        assertEquals("c1", trimmed.cutId);
        assertEquals(90, trimmed.segmentStartTime);
        assertEquals(215, trimmed.segmentEndTime);
    }

    @Test
    public void aFrameOfTheCutIsSavedAndHandedToTheCropper() throws Exception {
        LiveVideoPublishActivity publish = publishTheCut();
        UserTaps.tap(publish.findViewById(R.id.tv_change_cover_publish_option));

        org.robolectric.shadows.ShadowActivity.IntentForResult coverRequest = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(LiveVideoCoverChoiceActivity.class.getName(), coverRequest.intent.getComponent().getClassName());
        // The cover choice is started for a result with this request code.
        assertEquals(25051, coverRequest.requestCode);
        LiveVideoCoverChoiceActivity cover = pages.open(LiveVideoCoverChoiceActivity.class, coverRequest.intent);
        View select = cover.findViewById(R2.id.select_cover_btn);
        // The Select button is enabled only once the cover page has a frame to offer.
        waitFor(select::isEnabled);
        assertEquals(View.VISIBLE, select.getVisibility());

        UserTaps.tap(cover.findViewById(R2.id.select_cover_btn));
        // The cropper arrives as a CameraCropConfig sent through MessageManager, where the screens
        // rule records it, not as a started activity.
        waitFor(() -> asked.stream().anyMatch(c -> c instanceof CameraCropConfig));

        CameraCropConfig crop = (CameraCropConfig) asked.stream().filter(c -> c instanceof CameraCropConfig).findFirst().get();
        String path = crop.getIntent().getStringExtra("file_path");
        assertNotNull(path);
        // A non-empty file at file_path shows that the chosen frame was written before it was
        // handed to the cropper.
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void aSecondDragOfTheFrameStripMovesThePreviewAgain() throws Exception {
        LiveVideoPublishActivity publish = publishTheCut();
        UserTaps.tap(publish.findViewById(R.id.tv_change_cover_publish_option));
        LiveVideoCoverChoiceActivity cover = pages.open(LiveVideoCoverChoiceActivity.class,
                shadowOf(publish).getNextStartedActivityForResult().intent);
        waitFor(cover.findViewById(R2.id.select_cover_btn)::isEnabled);
        SeekBar strip = cover.findViewById(R2.id.cover_seekbar);
        BDCloudVideoView preview = cover.findViewById(R2.id.cover_view);

        // the cut runs from 90 s to 215 s: half way is 152.5 s, four fifths 190 s
        strip.setProgress(500);
        // The preview position is in milliseconds; the second setProgress must move it from 152
        // 500 to 190 000, not leave it at the first seek.
        waitFor(() -> preview.getCurrentPosition() == 152_500);
        strip.setProgress(800);
        waitFor(() -> preview.getCurrentPosition() == 190_000);

        assertEquals(190_000, preview.getCurrentPosition());
    }

    /** The anchor (whose video has a frame at the cut's start) uploads the cut and opens the publish page it starts. */
    private LiveVideoPublishActivity publishTheCut() throws Exception {
        // Built with an empty header map; the metadata and frames below are registered under this
        // data source.
        DataSource video = DataSource.toDataSource(VIDEO, new HashMap<>());
        // The retriever reports a length of 600000 ms, given as a string as metadata values are.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");
        Bitmap frame = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        // Frames are registered at 90 000 000 µs, which is the cut's 90 s start, and at 0; frame
        // times are given in microseconds.
        ShadowMediaMetadataRetriever.addFrame(video, 90_000_000L, frame);
        ShadowMediaMetadataRetriever.addFrame(video, 0L, frame);
        // Camera and storage permissions are granted before the pages open.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountData anchor = new AccountData();
        anchor.setID("77");
        // The logged-in anchor's id is 77, the same as the anchor id passed in RoomUserConfig.
        TbadkCoreApplication.setCurrentAccount(anchor, app);

        LiveHighlightsActivity[] highlights = new LiveHighlightsActivity[1];
        tap(cutRow(highlights).findViewById(R2.id.iv_upload));
        // The upload asks for a confirmation first, and its yes button is tapped on the latest
        // dialog.
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(com.baidu.live.sdk.res.R.id.liveshow_dialog_opt_yes));
        Intent publishIntent = null;
        // Drains every activity started from the application context and keeps the last one aimed
        // at the publish page, skipping the rest; if there is none, publishIntent stays null.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (LiveVideoPublishActivity.class.getName().equals(i.getComponent().getClassName())) {
                publishIntent = i;
            }
        }
        return pages.open(LiveVideoPublishActivity.class, publishIntent);
    }
}
