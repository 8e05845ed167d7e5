/*
 * Drives a FansGroupDialog under Robolectric against a local API server that holds one fan group,
 * and checks the group's rank tab, its task tab and the error page. setUp starts the server, saves
 * LiveSession's private liveConfig by reflection, seeds the group under key "fansgroup:fg1" and
 * builds a host Activity. Each test then installs a ConsultConfig naming a group id through
 * roomConfig before opening the dialog. tearDown dismisses the dialog, drains the main looper,
 * destroys the activity, puts the saved config back and stops the server, so the next test finds
 * the session as it was before this one.
 */
package com.baidu.live.master.bjh.fansgroup;

import static com.baidu.live.master.prepare.PrepareServer.waitFor;
import static com.baidu.live.master.prepare.PrepareViews.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.sdk.res.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The anchor's fan group as the room's header opens it (LiveHostHeaderController.onFansEntryClick:
 * a FansGroupDialog of the room): the group of the room's config shows its members by closeness
 * with their count, and on its task tab the group's tasks with the group chat above them; a group
 * the server does not know shows the error page and is told.
 */
@RunWith(RobolectricTestRunner.class)
public class FansGroupDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PrepareServer api = new PrepareServer();
    private ApiStandInServer server;
    private ActivityController<Activity> room;
    private FansGroupDialog dialog;
    /**
     * The liveConfig found on the process-wide LiveSession before the test; tearDown writes it
     * back because roomConfig overwrites it.
     */
    private Object configBefore;

    @Before
    public void setUp() throws Exception {
        server = api.start().server;
        TbadkCoreApplication.init(app);
        // Read before any roomConfig call, so it holds the session's own value and not one a test
        // set.
        configBefore = configField().get(LiveSession.getInstance());
        // Members are seeded out of closeness order (120, 860, 45), so the ranking check can only
        // pass if the list sorts them: 860 first, then 120, then 45.
        JSONArray members = new JSONArray()
                .put(member("u1", "阿杰", 120)).put(member("u2", "小红", 860)).put(member("u3", "老王", 45));
        JSONArray tasks = new JSONArray()
                .put(new JSONObject().put("task_name", "观看直播").put("task_explain", "观看满5分钟").put("count_num", 32))
                .put(new JSONObject().put("task_name", "送出礼物").put("task_explain", "任意礼物一次").put("count_num", 9));
        // The key's suffix fg1 is the id that roomConfig("fg1") puts in the session; "fg-unknown"
        // has no key, which is what drives the error test.
        server.put("fansgroup:fg1", new JSONObject().put("name", "小鹿").put("members", members).put("tasks", tasks)
                .put("groupchat_info", new JSONObject().put("group_id", "g77").put("group_name", "小鹿的粉丝群").put("group_num", 120)));
        room = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Idles after dismissing so work posted by the dismissal runs before the host activity is
        // torn down.
        shadowOf(Looper.getMainLooper()).idle();
        room.pause().stop().destroy();
        configField().set(LiveSession.getInstance(), configBefore);
        api.stop();
    }

    /**
     * LiveSession's config is set through its private field liveConfig by reflection;
     * setAccessible lets get and set reach it.
     */
    private static Field configField() throws NoSuchFieldException {
        Field field = LiveSession.class.getDeclaredField("liveConfig");
        field.setAccessible(true);
        return field;
    }

    /**
     * close_value is the closeness the rank list is ordered by.
     */
    private static JSONObject member(String id, String name, long closeness) throws Exception {
        return new JSONObject().put("user_id", id).put("nickname", name).put("close_value", closeness).put("fans_color", "#FF6A00");
    }

    /** The room's config (its fan group) as the room's start gave it. */
    private static void roomConfig(String groupId) throws Exception {
        // The config goes through ConsultConfig.parseJson with a fans_group object, so the dialog
        // sees the same parsed form the room's start would give it.
        ConsultConfig config = new ConsultConfig();
        config.parseJson(new JSONObject().put("fans_group", new JSONObject().put("status", 1)
                .put("fans_group_name", "小鹿").put("fans_group_id", groupId)));
        configField().set(LiveSession.getInstance(), config);
    }

    /**
     * A RecyclerView creates and binds rows only when it is measured and laid out, so this fixed
     * 1080x2400 pass lets shownTexts read the rows.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2400);
    }

    private void openFromTheHeader() {
        // The LiveRoomData is freshly constructed, so the group the dialog loads has to come from
        // the session config set by roomConfig.
        dialog = new FansGroupDialog(room.get(), new LiveRoomData());
        dialog.show();
        // Idles so that the show and any load request it posts run before the test looks at the
        // lists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGroupsMembersAndTasksShow() throws Exception {
        roomConfig("fg1");
        openFromTheHeader();
        RecyclerView ranks = dialog.findViewById(R.id.fans_group_rank_list_recycle);
        // Waits for more than three items: the three members plus the row carrying the member
        // count asserted below.
        waitFor(() -> ranks.getAdapter().getItemCount() > 3);
        layOut(ranks);

        List<String> rankTexts = shownTexts(ranks);
        assertTrue(rankTexts.toString(), rankTexts.contains("共3名成员"));
        // the closest first
        assertEquals(1, rankTexts.indexOf("小红") < rankTexts.indexOf("阿杰") && rankTexts.indexOf("阿杰") < rankTexts.indexOf("老王") ? 1 : 0);
        assertEquals("小鹿的粉丝团", ((TextView) dialog.findViewById(R.id.fans_dialog_title)).getText().toString());

        dialog.findViewById(R.id.fans_dialog_tab_task).performClick();
        RecyclerView tasks = dialog.findViewById(R.id.fans_group_task_list_recycle);
        // Exactly two items, one for each seeded task.
        waitFor(() -> tasks.getAdapter().getItemCount() == 2);
        layOut(tasks);
        List<String> taskTexts = shownTexts(tasks);
        assertTrue(taskTexts.toString(), taskTexts.containsAll(List.of("观看直播", "观看满5分钟", "32", "送出礼物")));
        // The chat line is built from groupchat_info: group_name and group_num 120.
        assertEquals("粉丝群：小鹿的粉丝群（120人）", ((TextView) dialog.findViewById(R.id.fans_dialog_chat)).getText().toString());
        assertTrue(dialog.findViewById(R.id.fans_dialog_tab_task).isSelected());
    }

    @Test
    public void aGroupTheServerDoesNotKnowShowsTheErrorPage() throws Exception {
        roomConfig("fg-unknown");
        openFromTheHeader();
        // The error view is looked up inside the rank list's parent page, so it is that page's
        // error view that must turn visible.
        View rankPage = (View) dialog.findViewById(R.id.fans_group_rank_list_recycle).getParent();
        View error = rankPage.findViewById(R.id.errorView);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, error.getVisibility());
        // The latest toast carries the server's error text naming the unknown id.
        assertEquals("no such fan group: fg-unknown", ShadowToast.getTextOfLatestToast());
    }
}
