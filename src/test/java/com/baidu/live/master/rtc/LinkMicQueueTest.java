package com.baidu.live.master.rtc;

import static com.baidu.live.master.prepare.PrepareServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyBaseBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicStyle;
import com.baidu.live.master.rtc.linkmic.module.LinkMicApplyModule;
import com.baidu.live.master.rtc.linkmic.module.LinkMicCloseLInkModule;
import com.baidu.live.master.sdk.AnchorSdkConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.api.ApiStandInServer;

/**
 * The link-mic queue and the end of a link as the server keeps them: the queue the anchor sees lists the paid
 * applications first under their header, then the free ones under theirs; ending a link the server does not know is
 * tried three times in all before it is given up, ending a known one removes it from the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkMicQueueTest {
    private static final long ROOM = 7302L;

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final AnchorSdkConfig sdk = new AnchorSdkConfig();
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer();
        // The address returned by server.start() goes under the same key that tearDown removes, so
        // no later test inherits it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("server_host", server.start()).commit();
        // Seed order: users 801 and 802 paid (pay 1, with order ids), then 803 free (pay 0, empty
        // order id).
        server.put("link_mic_queue:" + ROOM, new JSONArray()
                .put(apply(801, "Paid first", 1, "order-1"))
                .put(apply(802, "Paid second", 1, "order-2"))
                .put(apply(803, "Free", 0, "")));
    }

    @After
    public void tearDown() {
        server.stop();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("server_host").commit();
    }

    /**
     * bim_uk is derived from the user id, e.g. 801 gives 1801; every seeded row has connect_status
     * 1.
     */
    private static JSONObject apply(long userId, String name, int pay, String orderId) throws Exception {
        return new JSONObject().put("user_id", userId).put("user_name", name).put("nickname", name)
                .put("bim_uk", userId + 1000).put("pay", pay).put("pay_order_id", orderId).put("connect_status", 1);
    }

    @Test
    public void queueListsPaidApplicationsFirstUnderTheirHeaders() throws Exception {
        final List<LinkMicApplyBaseBean> loaded = new CopyOnWriteArrayList<>();
        LinkMicApplyModule module = new LinkMicApplyModule(context, new LinkMicApplyModule.OnLoadedCallback() {
            @Override
            public void onSuccess(List<LinkMicApplyBaseBean> list, String publicityMap) {
                loaded.addAll(list);
            }

            @Override
            public void onFail(int error, String errorMsg) {
            }
        });
        try {
            module.request(ROOM);
            // onFail records nothing, so a failed load leaves the list empty and waitFor decides
            // the outcome.
            waitFor(() -> !loaded.isEmpty());
            List<String> rows = new ArrayList<>();
            for (LinkMicApplyBaseBean row : loaded) {
                LinkMicApplyUserBean bean = (LinkMicApplyUserBean) row;
                // Header rows are compared by their text, user rows by "id order"; the free row's
                // empty order id makes it "803 " with a trailing space.
                rows.add(bean.style == LinkMicStyle.PAY_HEAD.value() || bean.style == LinkMicStyle.FREE_HEAD.value()
                        ? bean.mHeadText : bean.mUserId + " " + bean.mpayOrderId);
            }
            // The counts in the two headers (2 and 1) come from the three seeded rows.
            assertEquals(java.util.Arrays.asList("付费连麦（2人）", "801 order-1", "802 order-2", "免费连麦（1人）", "803 "), rows);
        } finally {
            // In finally so the module is destroyed even when an assertion fails.
            module.onDestroy();
        }
    }

    @Test
    public void endingALinkIsRetriedTwiceThenGivenUp() throws Exception {
        final List<Boolean> closed = new CopyOnWriteArrayList<>();
        LinkMicCloseLInkModule module = new LinkMicCloseLInkModule(closed::add);
        try {
            module.request(ROOM, "order-unknown");
            waitFor(() -> !closed.isEmpty());
            assertEquals(java.util.Collections.singletonList(false), closed);
            // Three calls for one callback: the first try plus two retries, all ending in a single
            // false.
            assertEquals(3, count(server.apisCalled(), "connect/close"));

            closed.clear();
            // Resets the module's request counter, so the second request is not counted after the
            // three tries already made.
            module.resetCurrentRequestNum();
            module.request(ROOM, "order-2");
            waitFor(() -> !closed.isEmpty());
            assertEquals(java.util.Collections.singletonList(true), closed);
            // Four in total: the three earlier calls plus one successful call.
            assertEquals(4, count(server.apisCalled(), "connect/close"));
            JSONArray queue = (JSONArray) server.get("link_mic_queue:" + ROOM);
            // Three seeded rows minus order-2 leaves two, and order-1 is still among them.
            assertEquals(2, queue.length());
            assertTrue(queue.toString().contains("order-1"));
        } finally {
            module.onDestroy();
        }
    }

    /**
     * Counts exact matches only; a longer path that merely contains api is not counted.
     */
    private static int count(List<String> apis, String api) {
        int n = 0;
        for (String called : apis) {
            if (api.equals(called)) {
                n++;
            }
        }
        return n;
    }
}
