/*
 * Drives the category picker through Robolectric against a local PrepareServer that serves two
 * category groups, and checks what reaches the config message listener. setUp starts the server
 * and loads the categories, then registers the listener; tearDown undoes both in reverse order.
 * open launches the picker as startSelect does, builds the started activity from the captured
 * intent, and blocks until the second-level list has rows, so each test begins after the server
 * answer is shown. row lays a list out before reading a view holder, because
 * findViewHolderForAdapterPosition only finds holders that have been laid out.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.sdk.res.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The category picker, opened as the prepare info row opens it (startSelect): the server's categories are listed,
 * the one the anchor ticks comes back to the prepare page as the config message.
 */
@RunWith(RobolectricTestRunner.class)
public class AlaLiveCategorySelectActivityTest {

    /**
     * One server per test instance; its server field holds the canned API answers and the record
     * of which APIs were called.
     */
    private final PrepareServer server = new PrepareServer();
    /**
     * Every config message received during the test, in arrival order; tests assert on its size to
     * prove a message was or was not sent.
     */
    private final List<AlaLiveFuncConfigMsg> sent = new ArrayList<>();
    /**
     * Casts every message on id 2913188 to AlaLiveFuncConfigMsg, so any other message type on that
     * id would fail the test with a ClassCastException.
     */
    private final CustomMessageListener configListener = new CustomMessageListener(2913188) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            sent.add((AlaLiveFuncConfigMsg) responsedMessage);
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        // Loaded before any page opens, because open triggers the get_category request as the page
        // is set up. The first group has an empty tip and two children, the second has a tip and
        // one child, so switching groups changes both the rows and the tip text.
        server.server.put("categories", new JSONArray()
                .put(group("1", "音乐", "", child("11", "说唱"), child("12", "民谣")))
                .put(group("2", "游戏", "选你正在玩的游戏", child("21", "手游"))));
        // MessageManager is a singleton, so a listener left registered would also collect messages
        // from later tests; tearDown removes it.
        MessageManager.getInstance().registerListener(configListener);
    }

    @After
    public void tearDown() {
        MessageManager.getInstance().unRegisterListener(configListener);
        server.stop();
    }

    /**
     * Children go into the child array in the given order, which fixes their positions in the
     * second list: for the first group, 说唱 is at 0 and 民谣 at 1.
     */
    private static JSONObject group(String id, String name, String tips, JSONObject... children) throws Exception {
        JSONArray array = new JSONArray();
        for (JSONObject c : children) {
            array.put(c);
        }
        return new JSONObject().put("id", id).put("name", name).put("tips", tips).put("child", array);
    }

    private static JSONObject child(String id, String name) throws Exception {
        return new JSONObject().put("id", id).put("name", name);
    }

    /**
     * current is the category handed to startSelect, or null for none.
     */
    private AlaLiveCategorySelectActivity open(AlaLiveCategory2ndBean current) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AlaLiveCategorySelectActivity.startSelect(host, current);
        // Robolectric records the start instead of launching it, so the recorded intent is checked
        // to target the picker and is then built by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AlaLiveCategorySelectActivity.class.getName(), intent.getComponent().getClassName());
        AlaLiveCategorySelectActivity page = Robolectric.buildActivity(AlaLiveCategorySelectActivity.class, intent).setup().get();
        RecyclerView second = page.findViewById(R.id.ala_act_live_category_select_rv_sec);
        // The category request completes asynchronously; waiting for a non-empty second list keeps
        // the assertions from racing the answer.
        PrepareServer.waitFor(() -> second.getAdapter() != null && second.getAdapter().getItemCount() > 0);
        return page;
    }

    private static void layOut(RecyclerView list) {
        // Measure specs of 0 are UNSPECIFIED, and the fixed 1080x1920 layout makes the
        // RecyclerView create holders for its visible rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    private static TextView row(RecyclerView list, int position) {
        layOut(list);
        // Throws NullPointerException if the position has no laid-out holder, for example a
        // position beyond the adapter count.
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aTickedCategoryGoesBackToThePreparePage() throws Exception {
        AlaLiveCategorySelectActivity page = open(null);
        RecyclerView first = page.findViewById(R.id.ala_act_live_category_select_rv_first);
        RecyclerView second = page.findViewById(R.id.ala_act_live_category_select_rv_sec);
        TextView chosen = page.findViewById(R.id.ala_act_live_category_select_tv_name);
        // apisCalled keeps requests in order, so index 0 is the first request the page made.
        assertEquals("get_category", server.server.apisCalled().get(0));
        assertEquals(2, first.getAdapter().getItemCount());
        // nothing passed in: the first group is open, nothing chosen yet
        assertEquals("暂无", chosen.getText().toString());
        assertEquals("说唱", row(second, 0).getText().toString());

        // the second group's categories replace the first's, with the group's tip
        row(first, 1).performClick();
        assertEquals("手游", row(second, 0).getText().toString());
        TextView tip = page.findViewById(R.id.ala_act_live_category_select_sec_indicator_tv);
        assertEquals("选你正在玩的游戏", tip.getText().toString());

        row(second, 0).performClick();
        assertEquals("手游", chosen.getText().toString());
        // The save button is found by its text rather than by an id.
        PrepareViews.clickText(page, "保存");

        // Exactly one message: the save click sends one, and the group and row clicks send none.
        assertEquals(1, sent.size());
        AlaLiveCategory2ndBean category = sent.get(0).getCategorySelect();
        assertEquals("手游", category.getName());
        assertEquals("游戏", category.getParentName());
        assertEquals(AlaLiveFuncConfigMsg.TYPE_CATEGORY, sent.get(0).getConfigType());
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePassedCategoryIsPreselectedWhenTheServerListsIt() throws Exception {
        // The bean has an empty first argument and the name 民谣, which the server lists as the
        // first group's second child.
        AlaLiveCategorySelectActivity page = open(new AlaLiveCategory2ndBean("", "民谣"));
        RecyclerView second = page.findViewById(R.id.ala_act_live_category_select_rv_sec);
        TextView chosen = page.findViewById(R.id.ala_act_live_category_select_tv_name);
        assertEquals("民谣", chosen.getText().toString());
        // Position 1 because 民谣 is the second child of the first group.
        assertTrue(row(second, 1).isSelected());

        // a category the server no longer lists is dropped: nothing chosen, cancel sends nothing
        AlaLiveCategorySelectActivity other = open(new AlaLiveCategory2ndBean("", "已下线"));
        assertEquals("暂无", ((TextView) other.findViewById(R.id.ala_act_live_category_select_tv_name)).getText().toString());
        // Backing out sends no message, so sent must stay empty.
        other.onBackPressed();
        assertTrue(sent.isEmpty());
    }

    @Test
    public void theAudioLivePickerOpensWithNothingChosenYet() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The three-argument startSelect with true; the test checks only that the chosen label
        // reads 暂无 once rows have loaded.
        AlaLiveCategorySelectActivity.startSelect(host, null, true);
        AlaLiveCategorySelectActivity page = Robolectric.buildActivity(AlaLiveCategorySelectActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView second = page.findViewById(R.id.ala_act_live_category_select_rv_sec);
        PrepareServer.waitFor(() -> second.getAdapter() != null && second.getAdapter().getItemCount() > 0);
        assertEquals("暂无", ((TextView) page.findViewById(R.id.ala_act_live_category_select_tv_name)).getText().toString());
    }

    @Test
    public void aServerErrorIsToldAndNothingIsListed() throws Exception {
        // Stopping the server before the page opens makes the category request fail.
        server.stop();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AlaLiveCategorySelectActivity.startSelect(host, null);
        AlaLiveCategorySelectActivity page = Robolectric.buildActivity(AlaLiveCategorySelectActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The toast is the only failure signal the test waits on; its text is only checked to be
        // present.
        PrepareServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        RecyclerView second = page.findViewById(R.id.ala_act_live_category_select_rv_sec);
        // When the request fails no adapter is set on the second list.
        assertNull(second.getAdapter());
    }
}
