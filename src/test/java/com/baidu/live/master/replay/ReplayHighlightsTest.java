/*
 * Opens the replay highlights the way the SDK does and drives them against a local API server. The
 * server holds a whole replay r1 of 3600 s and two cuts, c1 and c2, under "replay:8042".
 * openHighlights sends RoomUserConfig from a host activity and opens the page it started.
 * openPublishOfFirstCut taps c1's upload, confirms, and finds the publish intent among those the
 * application started. Later pages come from the intents these pages start or the results they
 * return. After each action the server's records, such as "replay_posts:8042" and the segment
 * list, show what the pages sent. The highlights field keeps the last opened page for the
 * result-page test.
 */
package com.baidu.live.master.replay;

import static com.baidu.live.master.prepare.PrepareServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.atomdata.RoomUserConfig;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.live.master.replay.activity.LiveHighlightsActivity;
import com.baidu.live.master.replay.download.ReplayDownloadManager;
import com.baidu.live.master.replay.activity.LivePublishResultActivity;
import com.baidu.live.master.replay.activity.LiveVideoPublishActivity;
import com.baidu.live.master.replay.activity.LiveVideoSearchActivity;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.api.ApiStandInServer;

/**
 * The replay's highlights as the anchor SDK opens them (RoomUserConfig through START_GO_ACTION, once
 * the SDK has loaded LiveReplayInitialize): the room's cuts come from the server; a cut is deleted
 * after its confirm; a cut's publish opens the publish page, which sends the title and the cover and
 * ends on the result page, tells a too-short title without sending it, and saves a draft back to the
 * highlights.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayHighlightsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ReplayPages pages = new ReplayPages();
    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    /**
     * Set by openHighlights and read again after the result page sends the anchor back to it.
     */
    private LiveHighlightsActivity highlights;

    @Before
    public void setUp() throws Exception {
        JSONObject cut = new JSONObject().put("cut_id", "c1").put("title", "周末直播精彩回放片段").put("cover_url", "https://img.example/c1.jpg")
                .put("screen", 1).put("start_time", 90).put("end_time", 215).put("download_status", 1)
                .put("mp4_url", "https://video.example/c1.mp4");
        JSONObject other = new JSONObject().put("cut_id", "c2").put("title", "第二个片段").put("screen", 1)
                .put("start_time", 300).put("end_time", 420).put("download_status", 1).put("mp4_url", "https://video.example/c2.mp4");
        JSONObject whole = new JSONObject().put("cut_id", "r1").put("title", "完整回放").put("screen", 1).put("duration", 3600)
                .put("download_status", 1).put("mp4_url", "https://video.example/r1.mp4");
        // With two cuts the list has four rows: the whole replay, the section header, c1 and c2.
        server.put("replay:8042", new JSONObject().put("replay", whole).put("segment", new JSONArray().put(cut).put(other)));
        pages.start(app);
    }

    @After
    public void tearDown() throws Exception {
        pages.stop();
    }

    private LiveHighlightsActivity openHighlights() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The room id "8042" and anchor id "77" travel in RoomUserConfig, which the host activity
        // turns into a started page.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new RoomUserConfig(host, "8042", "77")));
        Intent started = shadowOf(host).getNextStartedActivity();
        // The host must be sent straight to the highlights page, not to another screen first.
        assertEquals(LiveHighlightsActivity.class.getName(), started.getComponent().getClassName());
        LiveHighlightsActivity page = pages.open(LiveHighlightsActivity.class, started);
        RecyclerView list = page.findViewById(R2.id.ala_live_rv_highlights);
        // Four rows mean the server's answer has been bound to the list.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        highlights = page;
        return page;
    }

    /** The screen the application context was asked to open (the app's own start opens others before). */
    private Intent startedFromApp(Class<?> screen) {
        Intent intent;
        // Started intents are consumed in order. Ones for other screens are dropped and won't be
        // seen by a later call. When the queue runs out, the screen counts as not opened.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getName() + " was not opened");
    }

    /** The row at a position, the list scrolled to it as a user would. */
    private static View row(RecyclerView list, int position) {
        // An off-screen position may have no view holder, so the list is scrolled and laid out
        // before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String titleAt(RecyclerView list, int position) {
        View row = row(list, position);
        TextView title = row.findViewById(R2.id.tv_title);
        // The section row has no tv_title and is itself a TextView, so its own text stands in as
        // the title.
        return title != null ? title.getText().toString() : ((TextView) row).getText().toString();
    }

    /** A tap on a row's button; the rows take no second tap within half a second. */
    private static void tap(View view) {
        // One second of main-looper time passes first, which is more than the rows' half-second
        // guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTaps.tap(view);
    }

    private static void confirm() {
        // Idling lets the confirmation dialog appear before its yes button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        UserTaps.tap(ShadowDialog.getLatestDialog().findViewById(com.baidu.live.sdk.res.R.id.liveshow_dialog_opt_yes));
    }

    @Test
    public void theRoomsCutsShowAndADeletedCutLeavesTheList() throws Exception {
        LiveHighlightsActivity page = openHighlights();
        RecyclerView list = page.findViewById(R2.id.ala_live_rv_highlights);
        // the whole replay, the section of the replay's cuts, then the cuts
        assertEquals("完整回放", titleAt(list, 0));
        // The section header's title comes from the page itself, not from the server's answer.
        assertEquals("回放精彩片段", titleAt(list, 1));
        assertEquals("周末直播精彩回放片段", titleAt(list, 2));

        // Row 3 is c2; deleting it leaves three rows in the list and only c1 in the server's
        // segments.
        tap(row(list, 3).findViewById(R2.id.iv_delete));
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("replaycut/delete", server.apisCalled().get(server.apisCalled().size() - 1));
        assertEquals(1, server.getObject("replay:8042").getJSONArray("segment").length());
    }

    private LiveVideoPublishActivity openPublishOfFirstCut() throws Exception {
        LiveHighlightsActivity page = openHighlights();
        RecyclerView list = page.findViewById(R2.id.ala_live_rv_highlights);
        // Row 2 is c1, the first cut, whose upload leads to the publish page.
        tap(row(list, 2).findViewById(R2.id.iv_upload));
        confirm();
        return pages.open(LiveVideoPublishActivity.class, startedFromApp(LiveVideoPublishActivity.class));
    }

    @Test
    public void aPublishedCutEndsOnTheResultPage() throws Exception {
        LiveVideoPublishActivity publish = openPublishOfFirstCut();
        View titleOption = publish.findViewById(R.id.option_publish_title);
        EditText title = titleOption.findViewById(R.id.edit_value_publish_option);
        // The publish page starts with the cut's own title in the title field.
        assertEquals("周末直播精彩回放片段", title.getText().toString());
        title.setText("周末直播的精彩回放");

        UserTaps.tap(publish.findViewById(R.id.live_replay_tv_publish));
        // The page finishes only after the server has taken the post.
        waitFor(publish::isFinishing);

        JSONObject post = ((JSONArray) server.get("replay_posts:8042")).getJSONObject(0);
        assertEquals("c1", post.getString("cut_id"));
        // Type 2 marks a publish; the draft test below expects type 1.
        assertEquals(2, post.getInt("type"));
        assertEquals("周末直播的精彩回放", post.getString("title"));
        assertEquals("https://img.example/c1.jpg", post.getString("cover_url"));
        // ext_data is JSON text inside the post, and its start_time is the cut's 90.
        assertEquals(90, new JSONObject(post.getString("ext_data")).getInt("start_time"));
        Intent result = shadowOf(publish).getNextStartedActivity();
        assertEquals(LivePublishResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("c1", result.getStringExtra("cutid"));

        // the result page's next video goes back to the highlights, where the published cut is a card
        LivePublishResultActivity done = pages.open(LivePublishResultActivity.class, result);
        // The next-video button finishes the result page and returns to the highlights page kept
        // in the field.
        UserTaps.tap(done.findViewById(R2.id.load_next));
        assertTrue(done.isFinishing());
        RecyclerView list = highlights.findViewById(R2.id.ala_live_rv_highlights);
        assertEquals("完整回放", titleAt(list, 0));
        // The published cut now shows at row 1 under its new title, compared after trimming; the
        // old title appears in no row.
        assertEquals("周末直播的精彩回放", titleAt(list, 1).trim());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertFalse("周末直播精彩回放片段".equals(titleAt(list, i)));
        }
    }

    @Test
    public void aTooShortTitleIsToldAndNothingIsSent() throws Exception {
        LiveVideoPublishActivity publish = openPublishOfFirstCut();
        EditText title = publish.findViewById(R.id.option_publish_title).findViewById(R.id.edit_value_publish_option);
        // Two characters, which the page rejects as too short.
        title.setText("回放");
        // The call count before the tap; an unchanged count afterwards shows that nothing was
        // sent.
        int calls = server.calls().size();

        UserTaps.tap(publish.findViewById(R.id.live_replay_tv_publish));
        // A plain idle is enough because the toast follows from the tap without any request.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(publish.getString(R.string.live_replay_input_title_illegal), ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.calls().size());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void aSavedDraftGoesBackToTheHighlights() throws Exception {
        LiveVideoPublishActivity publish = openPublishOfFirstCut();

        UserTaps.tap(publish.findViewById(R.id.live_replay_tv_save_draft));
        waitFor(publish::isFinishing);

        JSONObject post = ((JSONArray) server.get("replay_posts:8042")).getJSONObject(0);
        // Type 1 marks a saved draft, against type 2 for a publish.
        assertEquals(1, post.getInt("type"));
        Intent back = shadowOf(publish).getNextStartedActivity();
        assertNotNull(back);
        assertEquals(LiveHighlightsActivity.class.getName(), back.getComponent().getClassName());
        // The way back to the highlights carries the room id, so the page reopens on the same
        // room.
        assertEquals("8042", back.getStringExtra(RoomUserConfig.ROOM_ID));
    }

    @Test
    public void searchWordsChosenOnTheSearchPageGoWithThePublish() throws Exception {
        // a replay of the goods template, by an anchor the server lets add search words
        server.getObject("replay:8042").getJSONObject("replay").put("template_id", 2);
        server.put("anchor_rights", new JSONObject().put("search_enabled", 1));
        LiveVideoPublishActivity publish = openPublishOfFirstCut();
        View searchOption = publish.findViewById(R.id.option_publish_search);
        waitFor(() -> searchOption.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, searchOption.getVisibility());

        UserTaps.tap(searchOption);
        Intent toSearch = shadowOf(publish).getNextStartedActivity();
        assertEquals(LiveVideoSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        LiveVideoSearchActivity search = pages.open(LiveVideoSearchActivity.class, toSearch);
        RecyclerView words = search.findViewById(R2.id.ala_live_search_container);
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = words.findViewById(R2.id.ala_live_search_edit);
        // The spaces around the word are dropped; the posted list holds it as "嘻哈现场".
        input.setText("  嘻哈现场 ");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        // a word longer than twenty characters is cut to them and told
        input = (EditText) words.findViewHolderForAdapterPosition(1).itemView.findViewById(R2.id.ala_live_search_edit);
        // Twenty-two characters; only the first twenty are kept, and the limit toast is shown.
        input.setText("一二三四五六七八九十一二三四五六七八九十多余");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(search.getString(R.string.live_replay_word_limited), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The header title is formatted with 2 and 5 after the two words have been entered.
        assertEquals(search.getString(R2.string.live_replay_search_title, 2, 5),
                ((NavigationBar) search.findViewById(R2.id.ala_live_include_header_nav)).mCenterText.getText().toString());

        // The confirm item in the navigation bar is found by its text via textView, then tapped.
        UserTaps.tap(textView(search.findViewById(R2.id.ala_live_include_header_nav), search.getString(R2.string.live_replay_search_confirm)));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The search page's result is handed to the publish page with the intent the publish page
        // started.
        shadowOf(publish).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        UserTaps.tap(publish.findViewById(R.id.live_replay_tv_publish));
        waitFor(publish::isFinishing);

        JSONObject post = ((JSONArray) server.get("replay_posts:8042")).getJSONObject(0);
        // Both words go with the publish as a JSON array in query_words, trimmed and cut as
        // entered.
        assertEquals(new JSONArray().put("嘻哈现场").put("一二三四五六七八九十一二三四五六七八九十").toString(), post.getString("query_words"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one; returns null when
     * none matches.
     */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theWholeReplayIsDownloadedToThePhoneAfterItsConfirm() throws Exception {
        // 64 KiB of random bytes from a fixed seed; the saved file must match them byte for byte.
        byte[] video = new byte[64 * 1024];
        new java.util.Random(7).nextBytes(video);
        // the whole replay's video (only its row offers a download), served on this machine
        com.sun.net.httpserver.HttpServer files = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        // Each request gets the whole video in one response, and then the exchange is closed.
        files.createContext("/r1.mp4", exchange -> {
            exchange.sendResponseHeaders(200, video.length);
            exchange.getResponseBody().write(video);
            exchange.close();
        });
        files.start();
        String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/r1.mp4";
        // The whole replay's mp4_url points at the local file server before the highlights load
        // it.
        server.getObject("replay:8042").getJSONObject("replay").put("mp4_url", url);
        try {
            LiveHighlightsActivity page = openHighlights();
            RecyclerView list = page.findViewById(R2.id.ala_live_rv_highlights);
            // Row 0 is the whole replay, the only row with a download button.
            tap(row(list, 0).findViewById(R2.id.iv_download));
            confirm();
            String done = page.getString(R.string.live_master_replay_download_complete_toast);
            waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));

            assertEquals(done, ShadowToast.getTextOfLatestToast());
            // The download manager's cache directory must hold exactly one file, the downloaded
            // video.
            java.io.File[] saved = new java.io.File(ReplayDownloadManager.getInstance().getCacheDir()).listFiles();
            assertNotNull(saved);
            assertEquals(1, saved.length);
            org.junit.Assert.assertArrayEquals(video, java.nio.file.Files.readAllBytes(saved[0].toPath()));
        } finally {
            // the downloads are kept by the process's download manager
            ReplayDownloadManager.getInstance().deleteVideo(url);
            shadowOf(Looper.getMainLooper()).idle();
            // Stopped with no wait, once the downloaded video has been deleted.
            files.stop(0);
        }
    }
}
