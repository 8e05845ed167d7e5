/*
 * Drives the fan group binding page against a PrepareServer that answers "fan_groups" with group
 * objects built by group. open calls the Kotlin companion's start with the already bound group id,
 * takes the intent it started for a result, and builds the page from that intent. The page loads
 * the groups from "groupchat/get_group_list". A checked group's id goes back under
 * EXTRA_FAN_BASE_BIND_RESULT, saving with none checked shows a toast, and an empty list shows the
 * empty view.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.live.sdk.res.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The fan group binding page, opened for a result as the order page opens it: the anchor's fan groups come from the
 * server and the one checked goes back to the caller; saving with none checked is told; with no group the empty
 * view shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBFanBaseManagerActivityTest {

    /**
     * Started fresh in setUp for each test and stopped in tearDown.
     */
    private PrepareServer server;

    @Before
    public void setUp() throws Exception {
        server = new PrepareServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * group_num is a string; the page shows it with "人" appended, so "88" appears as "88人".
     */
    private static JSONObject group(String id, String name, String count) throws Exception {
        return new JSONObject().put("group_id", id).put("group_name", name).put("group_num", count)
                .put("group_image", "").put("group_status", 1);
    }

    private static LiveBFanBaseManagerActivity open(Activity host, String bound) {
        LiveBFanBaseManagerActivity.Companion.start(host, bound, 12030);
        // getNextStartedActivityForResult removes the entry it returns, so each open reads the
        // activity that its own start call just launched.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(started);
        return Robolectric.buildActivity(LiveBFanBaseManagerActivity.class, started.intent).setup().get();
    }

    @Test
    public void theCheckedGroupGoesBackToTheCaller() throws Exception {
        server.server.put("fan_groups", new JSONArray().put(group("101", "铁粉群", "88")).put(group("102", "新粉群", "12")));
        Activity host = PrepareViews.host();
        LiveBFanBaseManagerActivity page = open(host, null);
        PrepareServer.waitFor(() -> PrepareViews.findText(page.getWindow().getDecorView(), "新粉群") != null);
        assertNotNull(PrepareViews.findText(page.getWindow().getDecorView(), "88人"));

        View save = page.findViewById(R.id.fan_base_manager_activity_btn_save);
        save.performClick();
        // With no box checked, save shows a toast and the page stays.
        assertEquals("请选择一个粉丝群", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        View row = PrepareViews.findText(page.getWindow().getDecorView(), "新粉群");
        // Climbs from the group name's TextView to the first ancestor that holds a checkbox, which
        // is that group's row.
        while (row.findViewById(R.id.live_fan_base_item_checkbox) == null) {
            row = (View) row.getParent();
        }
        ((CheckBox) row.findViewById(R.id.live_fan_base_item_checkbox)).setChecked(true);
        // Checking a box marks save as selected, before save is clicked again.
        assertTrue(save.isSelected());
        save.performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("102", shadowOf(page).getResultIntent()
                .getStringExtra(LiveBFanBaseManagerActivity.EXTRA_FAN_BASE_BIND_RESULT));
        assertEquals("groupchat/get_group_list", server.server.calls().get(0).api);
    }

    @Test
    public void theBoundGroupIsCheckedAndNoGroupShowsTheEmptyView() throws Exception {
        server.server.put("fan_groups", new JSONArray().put(group("101", "铁粉群", "88")));
        // Opening with "101" already bound leaves that group checked, so save returns it without
        // any click on a box.
        LiveBFanBaseManagerActivity page = open(PrepareViews.host(), "101");
        PrepareServer.waitFor(() -> PrepareViews.findText(page.getWindow().getDecorView(), "铁粉群") != null);
        page.findViewById(R.id.fan_base_manager_activity_btn_save).performClick();
        assertEquals("101", shadowOf(page).getResultIntent()
                .getStringExtra(LiveBFanBaseManagerActivity.EXTRA_FAN_BASE_BIND_RESULT));

        // The same server is reloaded with an empty list before the second page opens, so that
        // page loads no groups.
        server.server.put("fan_groups", new JSONArray());
        LiveBFanBaseManagerActivity none = open(PrepareViews.host(), null);
        View empty = none.findViewById(R.id.fan_base_manager_activity_empty_view);
        PrepareServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
