/*
 * Opens live rooms through the app's link under Robolectric, against a server seeded per test with
 * rooms, followed ids and one fans group keyed "fansgroup:7", then checks what the fans-group
 * views show and what the server holds afterwards. Most tests go through
 * openTheConsultRoomOfAMember, which seeds room 6152 with the viewer uid 31 as a level 3 member
 * and returns once the level badge is on screen. From there a test taps the badge for the task
 * panel, pushes chat messages through McastManager, or publishes a comment. Pop-ups are read from
 * Robolectric's latest popup window, and one-element arrays carry values out of waitFor lambdas,
 * which cannot assign to locals.
 */
package com.baidu.searchbox.live.commerce;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.list.LiveListActivity;
import com.baidu.searchbox.live.list.LiveRoomOpenTest;
import com.baidu.searchbox.live.widget.CenterClickableImageSpan;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The anchor's fans group in a show room the app's link opens: room/enter gives it from the API stand-in, and a
 * viewer who follows the anchor and is a member sees the group's entry with their level on the top bar; one who is not
 * joins from the chat line telling of another fan's joining (the top bar's join mark waits for an animation from a
 * fixed address no test serves).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FansGroupTest {

    /**
     * JUnit builds a new test instance for each method, so each test starts with a freshly seeded
     * server and none of the previous test's data.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();

    /**
     * McastManager is reached through getInstance, so the casts a room joined would outlive the
     * test instance; quitting them all here keeps one test's chat rooms from receiving another
     * test's pushes.
     */
    @After
    public void leaveTheCasts() {
        McastManager.getInstance().quitAll();
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.fansgroup")
    public void aMemberSeesTheGroupsEntryWithTheirLevel() throws Exception {
        // Template 0 makes this a show room rather than the consult room (template 3) used below;
        // fans_group_id "7" ties the room to the "fansgroup:7" entry, and the switch enables the
        // group for the room.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6150").put("template_id", "0")
                .put("title", "Crew Night").put("online_user_count", 77).put("fans_group_id", "7")
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Captain").put("follow_id", "f9"))
                .put("switch", new JSONObject().put("fans_group_info", new JSONObject().put("enable", 1)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        // Listing the anchor's follow_id "f9" as followed is what lets the member entry show
        // instead of a follow prompt.
        api.server.put("following", new JSONArray().put("f9"));
        // The viewer uid 31 is the second member at level 3, so the badge asserted below should
        // read "3", not the first member's 5.
        api.server.put("fansgroup:7", new JSONObject().put("name", "Captain Crew").put("members", new JSONArray()
                .put(new JSONObject().put("user_id", "41").put("nickname", "Nia").put("level", 5).put("close_value", 300))
                .put(new JSONObject().put("user_id", "31").put("nickname", "Lyra").put("level", 3).put("close_value", 120))));
        View screen = LiveRoomOpenTest.followTheLiveLinkAndSignIn("6150", "0", "Crew Night", null)
                .get().getWindow().getDecorView();
        // The level view appears only after room/enter and the group data have both loaded, so the
        // test polls for it rather than checking once.
        waitFor(() -> seenView(screen, R.id.liveshow_consult_host_join_level) != null);
        ScreenPrinter.print("live-fans-group-entry", screen);
        assertNotNull("the member's level on " + ScreenPrinter.visibleTexts(screen),
                seenText(seenView(screen, R.id.liveshow_consult_host_join_level_rl), "3"));
    }

    /**
     * Holds consult room 6152 whose anchor Captain the signed-in viewer Lyra follows, with Captain's group of which Lyra
     * is a level 3 member (close value 120, levels at 0, 50, 100, 200): a praise task done and a comment task not yet,
     * which takes {@code comments} lines and gives 80; opens it from the app's link once Lyra's level shows.
     */
    private ActivityController<LiveListActivity> openTheConsultRoomOfAMember(int comments) throws Exception {
        // The chat_mcast_id 615201 is the cast that the later push tests send to; advisory_info
        // gives the consult template's host data.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6152").put("template_id", "3")
                .put("title", "Crew Consult").put("online_user_count", 77).put("fans_group_id", "7")
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Captain").put("follow_id", "f9")
                        .put("advisory_info", new JSONObject().put("be_good_at", "Rhyme schemes")))
                .put("switch", new JSONObject().put("fans_group_info", new JSONObject().put("enable", 1)))
                .put("im", new JSONObject().put("mcast_ids", new JSONObject().put("chat_mcast_id", 615201)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        api.server.put("following", new JSONArray().put("f9"));
        // With levels 0, 50, 100 and 200 for Lv.1 to Lv.4, close value 120 sits in Lv.3 and needs
        // 200 − 120 = 80 more for Lv.4, exactly what task t2 gives. Task t1 has done 10 of upper
        // 10, so it counts as finished; t2 has no progress.
        api.server.put("fansgroup:7", new JSONObject().put("name", "Captain Crew").put("levels", new JSONArray().put(0).put(50).put(100).put(200))
                .put("members", new JSONArray()
                        .put(new JSONObject().put("user_id", "41").put("nickname", "Nia").put("level", 4).put("close_value", 300))
                        .put(new JSONObject().put("user_id", "31").put("nickname", "Lyra").put("level", 3).put("close_value", 120)
                                .put("done", new JSONObject().put("t1", 10))))
                .put("tasks", new JSONArray()
                        .put(new JSONObject().put("task_id", "t1").put("task_type_id", "1001").put("task_name", "Cheer ten times")
                                .put("upper", 10).put("close_value", 5).put("button_text", "去点赞"))
                        .put(new JSONObject().put("task_id", "t2").put("task_type_id", "1006").put("task_name", "Say three things")
                                .put("upper", comments).put("close_value", 80).put("button_text", "去评论"))));
        ActivityController<LiveListActivity> controller = LiveRoomOpenTest.followTheLiveLinkAndSignIn("6152", "3", "Crew Consult", null);
        View screen = controller.get().getWindow().getDecorView();
        // Returning only after the badge shows means callers can tap it straight away.
        waitFor(() -> seenView(screen, R.id.liveshow_consult_host_join_level_rl) != null);
        return controller;
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.fansgroup.tasks.leave")
    public void theTaskPanelClosesWithItsRoom() throws Exception {
        // Three comments are needed, so the comment task stays open and its line "Say three
        // things" is listed in the panel.
        ActivityController<LiveListActivity> controller = openTheConsultRoomOfAMember(3);
        UserTaps.tap(seenView(controller.get().getWindow().getDecorView(), R.id.liveshow_consult_host_join_level_rl));
        // A one-element array because the lambda below must hand the found popup back to the test
        // body.
        PopupWindow[] tasks = new PopupWindow[1];
        // Both isShowing and the task text are required, so an older or still-empty popup does not
        // satisfy the wait.
        waitFor(() -> (tasks[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && tasks[0].isShowing() && seenText(tasks[0].getContentView(), "Say three things") != null);
        // Drives the activity through pause, stop and destroy in that order, as closing the room
        // would; the popup object was kept so it can be checked after its room is gone.
        controller.pause().stop().destroy();
        assertFalse("the task panel left on a closed room", tasks[0].isShowing());
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.fansgroup.tasks")
    public void aMemberOfAConsultRoomSeesTheirTasksFromTheirLevel() throws Exception {
        View screen = openTheConsultRoomOfAMember(3).get().getWindow().getDecorView();
        UserTaps.tap(seenView(screen, R.id.liveshow_consult_host_join_level_rl));

        View[] tasks = new View[1];
        // Same polling as shownPopup, written inline: a popup counts only while showing and once
        // its task rows have arrived.
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            tasks[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            return tasks[0] != null && seenText(tasks[0], "Say three things") != null;
        });
        assertNotNull("the task panel", tasks[0]);
        ScreenPrinter.print("live-fans-group-tasks", tasks[0]);
        // Two members are stored in the group, so the count reads "2位粉丝".
        assertNotNull("the group's members on " + ScreenPrinter.visibleTexts(tasks[0]), seenText(tasks[0], "2位粉丝"));
        // From the 80 traced in the setup: 200 for Lv.4 minus the 120 held.
        assertNotNull("how far the next level is", seenText(tasks[0], "再获得80亲密度升至 Lv.4"));
        // The finished task t1 shows the 5 close value it gives; the open task t2 shows its button
        // text instead, checked next.
        assertNotNull("the task done, with what it gave", seenText(tasks[0], "+5"));
        assertNotNull("the task to do", seenText(tasks[0], "去评论"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.fansgroup.ladder")
    public void aMemberOpensTheGroupsTopListFromTheFansOfTheirTaskPanel() throws Exception {
        // The room opens before the new member is added, so the badge and level come from the
        // two-member data; only the panel and list, opened later, should count three.
        View screen = openTheConsultRoomOfAMember(3).get().getWindow().getDecorView();
        // Orin joined the group too, closer than Lyra and less than Nia
        JSONObject group = api.server.getObject("fansgroup:7");
        // Appended last, after the level 3 member, so the expected order below can only come from
        // sorting by close value and not from storage order: 300, 200, 120.
        group.getJSONArray("members").put(new JSONObject().put("user_id", "52").put("nickname", "Orin").put("level", 4).put("close_value", 200));
        api.server.put("fansgroup:7", group);
        UserTaps.tap(seenView(screen, R.id.liveshow_consult_host_join_level_rl));
        View[] tasks = new View[1];
        // Waiting for "3位粉丝" proves the panel read the group after the change above.
        waitFor(() -> (tasks[0] = shownPopup()) != null && seenText(tasks[0], "3位粉丝") != null);
        // Tapping the panel's fan count opens a second popup, the group's top list, which then
        // becomes the latest popup window.
        UserTaps.tap(seenView(tasks[0], R.id.live_consult_fansgroup_fans));

        View[] ladder = new View[1];
        waitFor(() -> (ladder[0] = shownPopup()) != null && seenText(ladder[0], "3名粉丝") != null);
        ScreenPrinter.print("live-fans-group-top-list", ladder[0]);
        ViewGroup rows = (ViewGroup) seenView(ladder[0], R.id.ladder_recycler);
        List<String> listed = new ArrayList<>();
        // Only rows with a name view are listed, so a child without one (a header, for instance)
        // is skipped; the list holds only rows already laid out by the recycler.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                listed.add(name.getText() + " " + ((TextView) rows.getChildAt(i).findViewById(R.id.tv_intimacy)).getText());
            }
        }
        assertEquals("the members by close value on " + ScreenPrinter.visibleTexts(ladder[0]),
                Arrays.asList("Nia 300亲密度", "Orin 200亲密度", "Lyra 120亲密度"), listed);
    }

    /** The content of the pop-up window shown last, while it shows. */
    private static View shownPopup() {
        // Returns null both when no popup was ever shown and when the latest one was dismissed, so
        // waits on it keep polling in either case.
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return shown != null && shown.isShowing() ? shown.getContentView() : null;
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.fansgroup.report")
    public void aMembersLineFinishingTheirCommentTaskRaisesTheirLevel() throws Exception {
        // With the comment task needing a single line, one published comment completes it and
        // gives the 80 that lifts close value from 120 to 200, the Lv.4 threshold.
        ActivityController<LiveListActivity> controller = openTheConsultRoomOfAMember(1);
        View screen = controller.get().getWindow().getDecorView();
        // the room has Lyra's tasks once it has asked for them
        waitFor(() -> api.server.apisCalled().contains("fansgroup/taskProgressInfo"));
        UserTaps.tap(seenView(screen, R.id.liveshow_bottom_bar_inputbox));
        // The bottom bar's input box opens an input fragment tagged "ft"; the text and publish
        // button live in that fragment's view, not in the room's window.
        Fragment input = controller.get().getSupportFragmentManager().findFragmentByTag("ft");
        ((EditText) input.requireView().findViewById(R.id.mEtInputBox)).setText("Bright verses");
        UserTaps.tap(input.requireView().findViewById(R.id.mBtnPublish));

        // The badge reading "4" is the visible result of the task's close value being added; it is
        // polled because the report and refresh happen after publishing.
        waitFor(() -> seenText(seenView(screen, R.id.liveshow_consult_host_join_level_rl), "4") != null);
        ScreenPrinter.print("live-fans-group-level-up", screen);
        assertNotNull("Lyra's new level on " + ScreenPrinter.visibleTexts(screen),
                seenText(seenView(screen, R.id.liveshow_consult_host_join_level_rl), "4"));
        // Index 1 is the viewer uid 31, the second member stored in the setup.
        JSONObject lyra = api.server.getObject("fansgroup:7").getJSONArray("members").getJSONObject(1);
        assertEquals("the task's close value added", 200, lyra.getLong("close_value"));
        // Closing the room at the end tears down the activity before the next test's casts are set
        // up.
        controller.pause().stop().destroy();
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.fansgroup.enter")
    public void aFansEnteringWithNoMarksLeavesTheRoomsChatGoing() throws Exception {
        // Room 6152 listens on cast 615201, where both pushes below are sent.
        View screen = openTheConsultRoomOfAMember(1).get().getWindow().getDecorView();

        // Nia enters; the push carries no marks
        JSONObject entered = new JSONObject().put("type", "107").put("room_id", "6152").put("data", new JSONObject()
                .put("service_type", 10013).put("service_info", new JSONObject().put("user_name", "Nia")
                        .put("content", new JSONObject().put("content_type", "fans_group_enter")).toString()));
        // The send is repeated under waitFor until it returns non-null; a null result means the
        // push has not been accepted yet.
        waitFor(() -> McastManager.getInstance().send("615201", entered) != null);
        // Runs everything queued on the main thread so the first push is fully handled before the
        // second arrives; any failure from the mark-less push would then already have hit the
        // chat.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject joined = new JSONObject().put("type", "107").put("room_id", "6152").put("data", new JSONObject()
                .put("service_type", 10013).put("service_info", new JSONObject().put("user_name", "Nia").put("user_id", "41")
                        .put("content", new JSONObject().put("content_type", "fans_group_join")).toString()));
        waitFor(() -> McastManager.getInstance().send("615201", joined) != null);

        // The join line appearing shows that the chat still takes lines after the entry push that
        // carried no marks.
        waitFor(() -> seenText(screen, "加入了粉丝团") != null);
        assertNotNull("the next line in the chat", seenText(screen, "加入了粉丝团"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.fansgroup.join")
    public void aFollowerJoinsTheGroupFromTheChatLineOfAFanWhoJoined() throws Exception {
        // Room 6154 on cast 615401, followed but with the viewer uid 31 absent from the members,
        // so the viewer is a follower who has not joined.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6154").put("template_id", "3")
                .put("title", "Crew Consult").put("online_user_count", 77).put("fans_group_id", "7")
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Captain").put("user_name", "Captain").put("follow_id", "f9")
                        .put("advisory_info", new JSONObject().put("be_good_at", "Rhyme schemes")))
                .put("switch", new JSONObject().put("fans_group_info", new JSONObject().put("enable", 1)))
                .put("im", new JSONObject().put("mcast_ids", new JSONObject().put("chat_mcast_id", 615401)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        api.server.put("following", new JSONArray().put("f9"));
        // One member only, so the rights popup should read "1名粉丝"; the second right, "Gold name"
        // at level 3, is what the wait below looks for.
        api.server.put("fansgroup:7", new JSONObject().put("name", "Captain Crew")
                .put("members", new JSONArray().put(new JSONObject().put("user_id", "41").put("nickname", "Nia").put("level", 4)))
                .put("rights", new JSONArray().put(new JSONObject().put("rights_name", "Crew badge").put("level", 1))
                        .put(new JSONObject().put("rights_name", "Gold name").put("level", 3))));
        ActivityController<LiveListActivity> controller = LiveRoomOpenTest.followTheLiveLinkAndSignIn("6154", "3", "Crew Consult", null);
        View screen = controller.get().getWindow().getDecorView();

        // the room's chat tells that Nia joined the group; Lyra, not in it, taps the join mark after the line
        JSONObject joined = new JSONObject().put("type", "107").put("room_id", "6154").put("data", new JSONObject()
                .put("service_type", 10013).put("service_info", new JSONObject().put("user_name", "Nia").put("user_id", "41")
                        .put("content", new JSONObject().put("content_type", "fans_group_join")).toString()));
        JSONObject[] sent = new JSONObject[1];
        // The result is kept in sent, though only its being non-null is used to end the wait.
        waitFor(() -> (sent[0] = McastManager.getInstance().send("615401", joined)) != null);
        waitFor(() -> seenText(screen, "加入了粉丝团") != null);
        // The join mark is an image span inside the chat line's text, so it is reached by touch
        // coordinates rather than by a view id.
        tapTheMarkAtTheEndOf(seenText(screen, "加入了粉丝团"));

        View[] rights = new View[1];
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            rights[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            return rights[0] != null && seenText(rights[0], "Gold name") != null;
        });
        assertNotNull("the group's rights", rights[0]);
        ScreenPrinter.print("live-fans-group-rights", rights[0]);
        assertNotNull("the group's fans on " + ScreenPrinter.visibleTexts(rights[0]), seenText(rights[0], "1名粉丝"));
        // Joining from the rights popup adds the viewer to the group on the server, which the test
        // then reads back.
        UserTaps.tap(seenView(rights[0], R.id.tv_join));

        // A new member starts at level 1, which the badge should now show.
        waitFor(() -> seenText(seenView(screen, R.id.liveshow_consult_host_join_level_rl), "1") != null);
        ScreenPrinter.print("live-fans-group-joined", screen);
        assertNotNull("Lyra's level on " + ScreenPrinter.visibleTexts(screen),
                seenText(seenView(screen, R.id.liveshow_consult_host_join_level_rl), "1"));
        // Index 1 is the entry added by joining, after the one stored member.
        JSONObject lyra = api.server.getObject("fansgroup:7").getJSONArray("members").getJSONObject(1);
        assertEquals("Lyra is a member", "31", lyra.getString("user_id"));
        assertEquals("at level 1", 1, lyra.getInt("level"));
        controller.pause().stop().destroy();
    }

    /** Taps the tappable mark a line of text ends with, where it is drawn. */
    private static void tapTheMarkAtTheEndOf(TextView line) {
        UserTaps.assertSeen(line);
        // The cast assumes the chat line's text carries spans; a plain String would throw here.
        Spanned text = (Spanned) line.getText();
        CenterClickableImageSpan[] marks = text.getSpans(0, text.length(), CenterClickableImageSpan.class);
        // Exactly one mark is expected, so the span chosen below is unambiguous.
        assertEquals("the line's mark", 1, marks.length);
        Layout layout = line.getLayout();
        // The mark's start offset locates it in the layout, which gives both its row and its left
        // edge.
        int at = text.getSpanStart(marks[0]);
        int row = layout.getLineForOffset(at);
        // One pixel right of the mark's left edge keeps the point inside the mark rather than on
        // the preceding character.
        float x = line.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at) + 1;
        // The vertical middle of the mark's row, offset by the view's top padding, since layout
        // coordinates do not include padding.
        float y = line.getTotalPaddingTop() + (layout.getLineTop(row) + layout.getLineBottom(row)) / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, form a tap the span's click handling can
        // recognise.
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Click handlers may post work to the main thread; idling runs it so the popup exists when
        // the caller starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
