/*
 * Opens rooms through followTheLiveLinkAndSignIn after seeding the PrepareServer rule, then checks
 * votes, questions, a question reward and ranks. The vote and reward tests keep the JSONObjects
 * they seeded and wait for the server to change them in place, for example a count or gift_count
 * going up. The reward test pushes a message into the room's chat cast through McastManager. The
 * rank tests poll the latest popup window, and for tabbed ranks they draw frames with
 * waitForThePage so the pager moves. hold must run before the link is followed; holdAVote and
 * rankFromTheViewerCount build on it.
 */
package com.baidu.searchbox.live.social;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.followTheLiveLinkAndSignIn;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.searchbox.live.business.R;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The room's votes, questions and ranks as a viewer of this app reaches them in the room the app's link opens: an
 * audio room's vote takes the viewer's choice and the stand-in counts it (a viewer who voted already sees the counts,
 * with nothing to vote); a shop room's chat shows the question its anchor answers now; the show and new media rooms'
 * viewer count opens the room's rank; a date room's anchor rank entrance opens the anchors' shop rank.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveVotesQuestionsTest {

    /**
     * Tests seed keys such as "votes:5002", "questions:6150", "gifts:6150" and "ranks:6140" here;
     * JUnit gives each test method a new rule.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();

    /** Gives the stand-in the living room (its anchor Captain, the signed-in viewer Lyra, uid 31) and answers it. */
    private JSONObject hold(String roomId, String templateId, String title) throws Exception {
        // The signed-in viewer uid "31" is the uid that the vote and question data use for "the
        // viewer".
        JSONObject room = new JSONObject().put("room_id", roomId).put("template_id", templateId).put("title", title)
                .put("online_user_count", 77).put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra"))
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Captain"));
        // Replaces the room list with this single room.
        api.server.put("live_rooms", new JSONArray().put(room));
        return room;
    }

    /** Holds audio room 5002 with its vote on: Drums or Bass, one viewer for each (and the given voters). */
    private JSONObject holdAVote(JSONObject voters) throws Exception {
        // Audio template "5" with the vote switch enabled.
        hold("5002", "5", "Late verses").put("switch", new JSONObject().put("vote", new JSONObject().put("enable", 1)));
        // voters maps uid to option_id. Drums' count is fixed at 1 and Bass's is voters.length() −
        // 1, so two voters give 1 and 1. An empty voters object would give Bass −1.
        JSONObject vote = new JSONObject().put("vote_id", "v1").put("title", "Who keeps the beat?").put("voters", voters)
                .put("options", new JSONArray().put(new JSONObject().put("option_id", 1).put("value", "Drums").put("num", 1))
                        .put(new JSONObject().put("option_id", 2).put("value", "Bass").put("num", voters.length() - 1)));
        // The vote list is keyed by room id, and holds the same vote object that is returned.
        api.server.put("votes:5002", new JSONArray().put(vote));
        return vote;
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.vote")
    public void aVoteTakesTheViewersChoice() throws Exception {
        // Uid 31 is not among the voters, so the viewer has yet to vote.
        JSONObject vote = holdAVote(new JSONObject().put("40", 1).put("41", 2));
        View screen = followTheLiveLinkAndSignIn("5002", "5", "Late verses", null).get().getWindow().getDecorView();
        // The vote button's presence shows that the vote has loaded.
        waitFor(() -> seenView(screen, R.id.tv_left_btn) != null);
        assertNotNull("the vote's title on " + ScreenPrinter.visibleTexts(screen), seenText(screen, "Who keeps the beat?"));

        UserTaps.tap(seenText(screen, "Drums"));
        // This is the object the server holds, so the wait below sees the count the server records
        // rise from 1 to 2.
        JSONObject drums = vote.getJSONArray("options").getJSONObject(0);
        waitFor(() -> drums.optInt("num") == 2);
        ScreenPrinter.print("live-room-vote", screen);
        assertEquals("the count of Drums", 2, drums.optInt("num"));
        // The viewer's uid is now mapped to option 1, Drums' option_id.
        assertEquals("the viewer's choice", 1, vote.getJSONObject("voters").optInt("31"));
        assertNotNull("the vote's counts", seenView(screen, R.id.ll_vote_progress));
        // Once the viewer has voted, the vote button must be gone.
        assertNull("nothing more to vote", seenView(screen, R.id.tv_left_btn));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.voted")
    public void aViewerWhoVotedSeesTheCounts() throws Exception {
        // Here uid 31 already voted for option 2 (Bass), so the counts should show without a tap.
        holdAVote(new JSONObject().put("40", 1).put("31", 2));
        View screen = followTheLiveLinkAndSignIn("5002", "5", "Late verses", null).get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.ll_vote_progress) != null);
        assertNotNull("the vote's counts on " + ScreenPrinter.visibleTexts(screen), seenView(screen, R.id.ll_vote_progress));
        assertNotNull("the viewer's choice", seenView(screen, R.id.iv_vote_blue_check));
        assertNull("no second vote", seenView(screen, R.id.tv_left_btn));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.question")
    public void aShopRoomsChatShowsTheQuestionAnswered() throws Exception {
        // Template "0" with the goods white-list switch on.
        hold("6150", "0", "Hook clinic").put("switch", new JSONObject()
                .put("is_in_goods_white_list", new JSONObject().put("enable", 1)));
        // The test expects the status-1 question in the chat and not the status-2 one.
        api.server.put("questions:6150", new JSONArray()
                .put(new JSONObject().put("ask_id", "6150-1").put("content", "Where does the chorus go?").put("status", 2))
                .put(new JSONObject().put("ask_id", "6150-2").put("content", "How long is a hook?").put("status", 1)));
        View screen = followTheLiveLinkAndSignIn("6150", "0", "Hook clinic", null).get().getWindow().getDecorView();
        // The wait keys on the question expected to show.
        waitFor(() -> seenText(screen, "How long is a hook?") != null);
        ScreenPrinter.print("live-room-question", screen);
        assertNotNull("the question answered now on " + ScreenPrinter.visibleTexts(screen),
                seenView(screen, R.id.liveshow_chat_question_tv));
        assertEquals("How long is a hook?", seenText(screen, "How long is a hook?").getText().toString());
        assertNull("not the answered one", seenText(screen, "Where does the chorus go?"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.reward")
    public void aGiftAfterTheAnswerToTheViewersQuestionRewardsIt() throws Exception {
        // This chain turns on the goods white list, the question-gift setting (gift_after_question
        // 2) and gifts. It also gives the chat cast id 615001 and sets the viewer's level_id to
        // "3". The final put returns login_user, but every put lands inside the held room.
        hold("6150", "0", "Hook clinic").put("switch", new JSONObject()
                .put("is_in_goods_white_list", new JSONObject().put("enable", 1))
                .put("goods_ask_conf", new JSONObject().put("enable", 1).put("gift_after_question", 2))
                .put("present", new JSONObject().put("enable", 1)))
                .put("im", new JSONObject().put("mcast_ids", new JSONObject().put("chat_mcast_id", 615001)))
                .getJSONObject("login_user").put("level_id", "3");
        // The question is asked by uid "31", the signed-in viewer, so the answer below concerns
        // this viewer.
        JSONObject question = new JSONObject().put("ask_id", "6150-2").put("content", "How long is a hook?").put("status", 1)
                .put("userinfo", new JSONObject().put("uid", "31").put("nickname", "Lyra"));
        // The question object is kept so gift_count can be read back later.
        api.server.put("questions:6150", new JSONArray().put(question));
        // The balance is 75 and the only gift, Lantern, costs 20.
        api.server.put("live_scores", 75);
        api.server.put("gifts:6150", new JSONArray().put(new JSONObject().put("category_id", 1).put("category_name", "Hot")
                .put("parent_id", "0").put("gift_list", new JSONArray()
                        .put(new JSONObject().put("gift_id", "201").put("gift_name", "Lantern").put("price", 20)))));
        View screen = followTheLiveLinkAndSignIn("6150", "0", "Hook clinic", null).get().getWindow().getDecorView();
        waitFor(() -> seenText(screen, "How long is a hook?") != null);

        // the anchor answers the viewer's question: the room's server tells the room's chat cast
        String me = SapiAccountManager.getInstance().getSession("uid");
        // aggr_id matches the question's ask_id "6150-2", and user_id carries the session uid so
        // that the answer names this viewer.
        JSONObject answering = new JSONObject().put("status", 1).put("aggr_id", "6150-2")
                .put("user_id", new JSONArray().put(me)).put("reply_title", "Captain").put("reply_content", "How long is a hook?");
        // The answer travels as a string inside service_info, wrapped in the room's push for room
        // 6150.
        JSONObject push = new JSONObject().put("type", "107").put("room_id", "6150")
                .put("data", new JSONObject().put("service_type", 717).put("service_info", answering.toString()));
        // waitFor keeps re-sending until send returns non-null. The cast id is the string form of
        // the seeded chat_mcast_id.
        waitFor(() -> McastManager.getInstance().send("615001", push) != null);
        // gift_after_question seconds later the gift panel opens with its guide
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waits for a showing popup that lists Lantern, meaning the gift list has loaded.
        PopupWindow[] panel = new PopupWindow[1];
        waitFor(() -> (panel[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && panel[0].isShowing() && seenText(panel[0].getContentView(), "Lantern") != null);
        View shown = panel[0].getContentView();
        ScreenPrinter.print("live-room-question-reward", shown);
        // The guide text is checked literally as the panel shows it.
        assertNotNull("the guide on " + ScreenPrinter.visibleTexts(shown), seenText(shown, "主播回答了你的问题，送个礼物表示感谢吧"));
        View item = seenText(shown, "Lantern");
        // Climbs from the gift name to the cell that is a direct child of the GridView.
        while (!(item.getParent() instanceof GridView)) {
            item = (View) item.getParent();
        }
        GridView grid = (GridView) item.getParent();
        // Selects the gift through the grid's item click, with the cell's position and id, the
        // same path a tap on the cell would take.
        grid.performItemClick(item, grid.getPositionForView(item), grid.getItemIdAtPosition(grid.getPositionForView(item)));
        // The donate id comes from the gift panel module's own R class.
        UserTaps.tap(seenView(shown, com.baidu.live.component.gift.panel.R.id.donate));

        // Passes once the server has added one gift to the viewer's answered question.
        waitFor(() -> question.optInt("gift_count") == 1);
        assertEquals("the answer rewarded", 1, question.optInt("gift_count"));
    }

    /**
     * Template "0": the rank must list the viewer Lyra as well as Marlin.
     */
    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.rank")
    public void theViewerCountOpensTheRank() throws Exception {
        View rank = rankFromTheViewerCount("0");
        ScreenPrinter.print("live-room-rank", rank);
        assertNotNull("the viewer", seenText(rank, "Lyra"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.rank.newmedia")
    public void aNewMediaRoomsViewerCountOpensTheRank() throws Exception {
        // Template "1" relies only on the helper's own checks.
        rankFromTheViewerCount("1");
    }

    /** Room 6140 of the template, Marlin first on its rank: its viewer count opens the rank, which shows Marlin. */
    private View rankFromTheViewerCount(String templateId) throws Exception {
        // Room 6140 with Lyra (score 120) first in the list and Marlin (score 300) second; the
        // helper only checks that Marlin is shown.
        hold("6140", templateId, "Rank night");
        api.server.put("ranks:6140", new JSONArray()
                .put(new JSONObject().put("uid", "31").put("nickname", "Lyra").put("score", 120))
                .put(new JSONObject().put("uid", "50").put("nickname", "Marlin").put("score", 300)));
        View screen = followTheLiveLinkAndSignIn("6140", templateId, "Rank night", null).get().getWindow().getDecorView();
        // Taps the viewer count on the top bar, which should open the rank.
        UserTaps.tap(seenView(screen, R.id.liveshow_top_bar_viewer_number));
        View[] rank = new View[1];
        // Each poll resets the slot to null unless the latest popup is showing, and stops once
        // Marlin is visible.
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            rank[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            return rank[0] != null && seenText(rank[0], "Marlin") != null;
        });
        assertNotNull("the rank", rank[0]);
        assertNotNull("the first on " + ScreenPrinter.visibleTexts(rank[0]), seenText(rank[0], "Marlin"));
        // Returns the rank's content view so callers can make further checks.
        return rank[0];
    }

    /** Waits until the rank shows text: the pager scrolls to a tapped tab's page as its frames are drawn. */
    private static void waitForThePage(View rank, String text) throws InterruptedException {
        // A single bitmap the size of the rank is reused for every frame; the rank must already be
        // laid out with a non-zero width and height.
        Canvas frame = new Canvas(Bitmap.createBitmap(rank.getWidth(), rank.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            // Each poll first advances the clock 16 ms, then draws the rank, then looks for the
            // text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            rank.draw(frame);
            return seenText(rank, text) != null;
        });
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.shoprank")
    public void theDateRoomsAnchorRankEntranceOpensTheShopRank() throws Exception {
        // Template "7" with the rank_anchor switch on, and the room placed at rank 2.
        hold("6160", "7", "Date night").put("switch", new JSONObject().put("rank_anchor", new JSONObject().put("enable", 1)))
                .put("rank_anchor", new JSONObject().put("rank", 2));
        // Marlin (420, room 6170) should lead the shop rank, and Captain, this room's anchor
        // (180), should also be listed.
        api.server.put("shop_anchor_ranks", new JSONArray()
                .put(new JSONObject().put("uid", "9").put("nickname", "Captain").put("score", 180).put("room_id", "6160"))
                .put(new JSONObject().put("uid", "70").put("nickname", "Marlin").put("score", 420).put("room_id", "6170")));
        View screen = followTheLiveLinkAndSignIn("6160", "7", "Date night", null).get().getWindow().getDecorView();
        // Waits until the ranking entrance is shown before tapping it.
        waitFor(() -> seenView(screen, R.id.liveshow_anchor_ranking_entrance) != null);
        UserTaps.tap(seenView(screen, R.id.liveshow_anchor_ranking_entrance));
        View[] rank = new View[1];
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            rank[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            // the hour's page has its answer: the rank's pages ask one at a time, and a tab tapped while the
            // hour's ask is out asks for nothing
            return rank[0] != null && seenText(rank[0], "带货榜") != null && seenText(rank[0], "暂无主播上榜") != null;
        });
        assertNotNull("the rank's tabs", rank[0]);
        // Finds the shop tab by its text, then climbs to its nearest clickable ancestor and taps
        // that.
        View tab = seenText(rank[0], "带货榜");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        UserTaps.tap(tab);
        // Draws frames until the pager reaches the shop page and Marlin appears.
        waitForThePage(rank[0], "Marlin");
        ScreenPrinter.print("live-room-shop-rank", rank[0]);
        assertNotNull("the first seller on " + ScreenPrinter.visibleTexts(rank[0]), seenText(rank[0], "Marlin"));
        assertNotNull("the room's anchor", seenText(rank[0], "Captain"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.social.consultrank")
    public void aConsultRoomsAnchorRankEntranceOpensTheConsultRank() throws Exception {
        // Also turns on advisory_rank and tags the room "Rhyme"; the tab is then expected to read
        // as the tag followed by the same suffix character the shop tab ends with.
        hold("4010", "3", "Verse clinic").put("switch", new JSONObject().put("rank_anchor", new JSONObject().put("enable", 1))
                .put("advisory_rank", new JSONObject().put("enable", 1))).put("rank_anchor", new JSONObject().put("rank", 2))
                .put("tag", "Rhyme");
        // Sage (95, room 4011) should lead the consult rank, and Captain (60) should also be
        // listed.
        api.server.put("consult_anchor_ranks", new JSONArray()
                .put(new JSONObject().put("uid", "9").put("nickname", "Captain").put("score", 60).put("room_id", "4010"))
                .put(new JSONObject().put("uid", "70").put("nickname", "Sage").put("score", 95).put("room_id", "4011")));
        View screen = followTheLiveLinkAndSignIn("4010", "3", "Verse clinic", null).get().getWindow().getDecorView();
        // Waits until the ranking entrance is shown before tapping it.
        waitFor(() -> seenView(screen, R.id.liveshow_anchor_ranking_entrance) != null);
        UserTaps.tap(seenView(screen, R.id.liveshow_anchor_ranking_entrance));
        View[] rank = new View[1];
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            rank[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            // the hour's page has its answer: the rank's pages ask one at a time, and a tab tapped while the
            // hour's ask is out asks for nothing
            return rank[0] != null && seenText(rank[0], "Rhyme榜") != null && seenText(rank[0], "暂无主播上榜") != null;
        });
        assertNotNull("the rank's tabs", rank[0]);
        // Finds the tag-named tab, then climbs to its nearest clickable ancestor and taps that.
        View tab = seenText(rank[0], "Rhyme榜");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        UserTaps.tap(tab);
        // Draws frames until the consult page shows Sage.
        waitForThePage(rank[0], "Sage");
        ScreenPrinter.print("live-room-consult-rank", rank[0]);
        assertNotNull("the first consultant on " + ScreenPrinter.visibleTexts(rank[0]), seenText(rank[0], "Sage"));
        assertNotNull("the room's anchor", seenText(rank[0], "Captain"));
    }
}
