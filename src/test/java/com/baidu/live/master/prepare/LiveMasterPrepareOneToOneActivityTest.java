/*
 * Opens the one-to-one services page for a result from a bare host, through
 * LiveMasterPrepareOneToOneActivity.start with request code 12027, and reads the result the page
 * sets on back press. Services are seeded under the server's consult_goods key through the service
 * helper. One test recommends the second of two services and expects its id and
 * STATUS_RECOMMENDED_INT back. The other seeds nothing and expects STATUS_NO_DATA_INT with no
 * goods id. The click guard is cleared before and after each test, so click times left by another
 * test cannot block this one's clicks.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.baidu.live.master.onetoone.LiveBOneToOneFirstServiceView;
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

/**
 * The one-to-one services page, opened for a result as the consult prepare view opens it: the anchor's services come
 * from the server, the one recommended goes back to the caller (one at a time); with no service the empty view shows
 * and the caller is told there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMasterPrepareOneToOneActivityTest {

    /**
     * Made fresh in setUp; start() returns the same instance, so the field holds the started
     * server.
     */
    private PrepareServer server;

    @Before
    public void setUp() throws Exception {
        PrepareViews.resetClickGuard();
        server = new PrepareServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        PrepareViews.resetClickGuard();
    }

    /**
     * Builds one service as the server returns it; every service has a 30 分钟 unit, so price 199
     * shows as ¥199/30分钟, and is_rec is 1 only for a recommended one.
     */
    private static JSONObject service(String id, String name, String price, boolean recommended) throws Exception {
        return new JSONObject().put("goods_id", id).put("name", name).put("price_info", price)
                .put("unit_count", "30").put("unit", "分钟").put("is_rec", recommended ? 1 : 0);
    }

    /**
     * Asserts the page was started for a result with request code 12027 before building it from
     * that intent, so the result checked later is the one that caller would get.
     */
    private static LiveMasterPrepareOneToOneActivity open(Activity host) throws Exception {
        LiveMasterPrepareOneToOneActivity.start(host, 12027, "start");
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(12027, started.requestCode);
        LiveMasterPrepareOneToOneActivity page =
                Robolectric.buildActivity(LiveMasterPrepareOneToOneActivity.class, started.intent).setup().get();
        return page;
    }

    @Test
    public void theRecommendedServiceGoesBackToTheCaller() throws Exception {
        server.server.put("consult_goods", new JSONArray()
                .put(service("g1", "情感咨询", "99", true))
                .put(service("g2", "职场咨询", "199", false)));
        Activity host = PrepareViews.host();
        LiveMasterPrepareOneToOneActivity page = open(host);
        // The list fills from the HTTP answer, so the test waits for the second service's name to
        // appear.
        PrepareServer.waitFor(() -> PrepareViews.findText(page.getWindow().getDecorView(), "职场咨询") != null);

        View career = PrepareViews.findText(page.getWindow().getDecorView(), "职场咨询");
        assertNotNull("the services are listed", career);
        assertNotNull(PrepareViews.findText(page.getWindow().getDecorView(), "¥199/30分钟"));
        // the second service recommended: the first one no longer is
        View careerRow = (View) career.getParent();
        while (careerRow.findViewById(R.id.live_b_item_onetoone_tv_operate) == null) {
            careerRow = (View) careerRow.getParent();
        }
        careerRow.findViewById(R.id.live_b_item_onetoone_tv_operate).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The result is set on leaving: RESULT_OK, the recommended status and g2 as the goods id;
        // -2 is only the default handed to getIntExtra, so a missing extra fails the check.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(LiveBOneToOneFirstServiceView.STATUS_RECOMMENDED_INT, shadowOf(page).getResultIntent()
                .getIntExtra(LiveMasterPrepareOneToOneActivity.RESULT_RECOMMEND_STATUS, -2));
        assertEquals("g2", shadowOf(page).getResultIntent()
                .getStringExtra(LiveMasterPrepareOneToOneActivity.RESULT_RECOMMEND_GOODS_ID));
        // The first request must be consult/goods_list for page 1.
        assertEquals("consult/goods_list", server.server.calls().get(0).api);
        assertEquals("1", server.server.calls().get(0).param("page_no", ""));
    }

    @Test
    public void noServiceShowsTheEmptyViewAndTellsTheCaller() throws Exception {
        Activity host = PrepareViews.host();
        LiveMasterPrepareOneToOneActivity page = open(host);
        View empty = page.findViewById(R.id.live_b_one_to_one_first_service_view_empty);
        // With consult_goods never seeded, the empty view turns visible once the answer comes
        // back.
        PrepareServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());

        page.onBackPressed();
        // With no service, the result carries STATUS_NO_DATA_INT and no goods id.
        assertEquals(LiveBOneToOneFirstServiceView.STATUS_NO_DATA_INT, shadowOf(page).getResultIntent()
                .getIntExtra(LiveMasterPrepareOneToOneActivity.RESULT_RECOMMEND_STATUS, -2));
        assertNull(shadowOf(page).getResultIntent()
                .getStringExtra(LiveMasterPrepareOneToOneActivity.RESULT_RECOMMEND_GOODS_ID));
    }
}
