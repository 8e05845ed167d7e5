/*
 * Drives the request debug panel through LiveDebugTools. Opening it reports a config request to
 * the callback, and a server list response fills the panel. Clicking a server and then confirm
 * saves the chosen replacement, and address rewriting uses it afterwards. The callback copies
 * everything the controller requests or saves into two maps. The @After clears the config manager
 * so a mapping chosen in one test cannot rewrite addresses in the next. The last test only checks
 * that getReplacedAddress swaps the leading origin and leaves later occurrences alone.
 */
package com.baidu.searchbox.live.debug.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.searchbox.live.debug.interfaces.LiveDebugTools;
import com.baidu.searchbox.live.debug.interfaces.request.LiveDebugRequestCallback;
import com.baidu.searchbox.live.debug.interfaces.request.LiveDebugRequestIController;
import com.baidu.searchbox.live.debug.interfaces.request.LiveDebugRequestInterface;
import com.baidu.searchbox.live.debug.request.common.flex.FlexLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The request debug panel, opened through LiveDebugTools as the host's debug menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class LiveDebugRequestPanelTest {

    /**
     * Two modules: "room" has an origin address and one replacement item; "broken" has neither,
     * and the panel is expected to leave it out of its list.
     */
    private static final String SERVERS = "{\"data\":[{\"name\":\"room\",\"origin_addr\":\"https://delta.example\","
            + "\"items\":[{\"name\":\"local\",\"replace_addr\":\"http://localhost:8080\"}]},"
            + "{\"name\":\"broken\"}]}";

    /**
     * Gets the url under the key "url" plus every request parameter; saved maps each config key to
     * the text handed to onSaveConfig.
     */
    private final Map<String, String> requested = new HashMap<>();
    private final Map<String, String> saved = new HashMap<>();

    @After
    public void clearConfig() {
        // The manager is reached through getInstance and outlives a single test, so without this a
        // saved mapping would leak into later tests.
        LiveDebugRequestConfigManager.getInstance().clearConfig();
    }

    /**
     * toB selects the flavour: in these tests false sends source "2" and saves under
     * SP_KEY_CONF_TOC, while true sends source "1" and resets under SP_KEY_CONF_TOB.
     */
    private LiveDebugRequestIController open(boolean toB) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveDebugRequestIController controller = LiveDebugTools.INSTANCE.getRequest().createController(activity, toB);
        controller.setCallback(new LiveDebugRequestCallback() {
            @Override
            public void onRequest(String url, Map<String, String> params) {
                requested.put("url", url);
                requested.putAll(params);
            }

            @Override
            public void onSaveConfig(String key, String config) {
                saved.put(key, config);
            }
        });
        // The tests read requested right after this returns, so showing the panel is expected to
        // call onRequest at once.
        controller.showPanel();
        return controller;
    }

    @Test
    public void choosingAServerSavesItAndRedirectsTheModulesRequests() throws Exception {
        LiveDebugRequestIController controller = open(false);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertEquals(LiveDebugRequestHttpConfig.URL, requested.get("url"));
        assertEquals("2", requested.get("source"));

        // Feeding the server list fills the ListView; a count of 1 below means the module without
        // an address was dropped.
        controller.setConfigResponse(new JSONObject(SERVERS));
        ListView list = panel.findViewById(R.id.lv);
        ListAdapter adapter = list.getAdapter();
        // The module without an address is dropped.
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, list);
        FlexLayout servers = row.findViewById(R.id.flex);
        assertEquals(1, servers.getChildCount());
        // Clicking the only server button selects the localhost replacement for the "room" module.
        servers.getChildAt(0).performClick();

        panel.findViewById(R.id.tv_confirm).performClick();

        assertFalse(panel.isShowing());
        // The saved config is a JSON object that maps each origin to its replacement, here with
        // exactly one entry.
        JSONObject savedConfig = new JSONObject(saved.get(LiveDebugRequestController.SP_KEY_CONF_TOC));
        assertEquals(1, savedConfig.length());
        assertEquals("http://localhost:8080", savedConfig.getString("https://delta.example"));
        LiveDebugRequestInterface request = LiveDebugTools.INSTANCE.getRequest();
        assertEquals("http://localhost:8080/bdlive/room/enter?",
                request.getReplacedAddress("https://delta.example/bdlive/room/enter?"));
    }

    @Test
    public void resetDropsEveryChoiceAndSavesAnEmptyConfig() throws Exception {
        // A mapping set beforehand gives reset something to drop.
        LiveDebugTools.INSTANCE.getRequest().setConfig("{\"https://delta.example\":\"http://localhost:8080\"}");
        open(true);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertNotNull(panel);
        assertEquals("1", requested.get("source"));

        panel.findViewById(R.id.tv_reset_tob).performClick();

        // Reset saves an empty string under the TOB key, and afterwards addresses pass through
        // unchanged.
        assertEquals("", saved.get(LiveDebugRequestController.SP_KEY_CONF_TOB));
        assertEquals("https://delta.example/x",
                LiveDebugTools.INSTANCE.getRequest().getReplacedAddress("https://delta.example/x"));
    }

    @Test
    public void onlyTheLeadingServerAddressIsReplaced() {
        LiveDebugRequestInterface request = LiveDebugTools.INSTANCE.getRequest();
        request.setConfig("{\"https://delta.example\":\"http://localhost:8080\"}");
        // The origin is replaced only at the start; the same origin inside the query string stays
        // as it was.
        assertEquals("http://localhost:8080/share?to=https://delta.example/room",
                request.getReplacedAddress("https://delta.example/share?to=https://delta.example/room"));
    }
}
