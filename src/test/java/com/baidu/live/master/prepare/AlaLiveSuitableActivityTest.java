/*
 * Drives the audience picker through Robolectric against a local PrepareServer. setUp loads two
 * groups ("age" and "hobby", two children each) under "suitable_groups" and registers a listener
 * that collects every AlaLiveFuncConfigMsg posted under id 2913188. open starts the page for a
 * result with the anchor's earlier choices and returns only after the server's groups are drawn.
 * The tests then tick tags, save, and check the finish state, the result intent, the posted
 * message and PrepareDataStore. tearDown undoes both shared singletons: the MessageManager
 * listener and the store.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.prepare.model.AlaLiveSuitableBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The audience a live suits, opened for a result as the order page's row opens it: the server's audience groups
 * are shown with the anchor's earlier choice ticked; what the anchor ticks goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlaLiveSuitableActivityTest {

    /**
     * JUnit builds a new test object for each test, so server, sent and the listener start fresh
     * every time; only the MessageManager and PrepareDataStore singletons carry over, which is why
     * tearDown resets both.
     */
    private final PrepareServer server = new PrepareServer();
    private final List<AlaLiveFuncConfigMsg> sent = new ArrayList<>();
    /**
     * The cast assumes every message on this id is an AlaLiveFuncConfigMsg; the tests assert on
     * sent, so exactly one such message per save is expected.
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
        // Group order matters: the save test reads getSuitableList().get(0) as "age" and get(1) as
        // "hobby", and open waits for "街舞", the last child of the last group.
        server.server.put("suitable_groups", new JSONArray()
                .put(new JSONObject().put("id", "1").put("name", "年龄").put("param_name", "age")
                        .put("child", new JSONArray().put("18-24岁").put("25-30岁")))
                .put(new JSONObject().put("id", "2").put("name", "兴趣").put("param_name", "hobby")
                        .put("child", new JSONArray().put("说唱").put("街舞"))));
        MessageManager.getInstance().registerListener(configListener);
    }

    @After
    public void tearDown() {
        MessageManager.getInstance().unRegisterListener(configListener);
        // Without this clear, the list saved by one test would still be in the store when the next
        // test asserts on getSuitableList.
        PrepareDataStore.getInstance().clearInstance();
        server.stop();
    }

    /**
     * Only the param name and the selected values are set, with an empty id, name and child list,
     * so the test relies on the page matching an earlier choice to a server group by param name
     * alone.
     */
    private static AlaLiveSuitableBean chosen(String param, String... values) {
        AlaLiveSuitableBean bean = new AlaLiveSuitableBean("", "", new ArrayList<>());
        bean.setParamName(param);
        bean.setChildrenSelected(new ArrayList<>(Arrays.asList(values)));
        return bean;
    }

    private AlaLiveSuitableActivity open(ArrayList<AlaLiveSuitableBean> earlier) throws Exception {
        Activity host = PrepareViews.host();
        AlaLiveSuitableActivity.startForResult(host, earlier, 12019);
        AlaLiveSuitableActivity page = PrepareViews.openFrom(host, AlaLiveSuitableActivity.class);
        // Waiting for the last child of the last group means both groups are bound before any
        // checkbox is read or clicked.
        PrepareServer.waitFor(() -> PrepareViews.findText(page.getWindow().getDecorView(), "街舞") != null);
        return page;
    }

    private static CheckBox tag(Activity page, String text) {
        return (CheckBox) PrepareViews.findText(page.getWindow().getDecorView(), text);
    }

    @Test
    public void theAudienceTickedGoesBackToThePage() throws Exception {
        ArrayList<AlaLiveSuitableBean> earlier = new ArrayList<>();
        // "已下线的选项" is not among the server's "age" children, so it must not survive into the saved
        // selection.
        earlier.add(chosen("age", "25-30岁", "已下线的选项"));
        AlaLiveSuitableActivity page = open(earlier);
        // Opening the page makes exactly one server call, "match_person", and nothing else.
        assertEquals(Arrays.asList("match_person"), server.server.apisCalled());
        // the earlier choice is ticked, a value the server no longer offers is dropped
        assertTrue(tag(page, "25-30岁").isChecked());
        assertFalse(tag(page, "18-24岁").isChecked());

        tag(page, "说唱").performClick();
        PrepareViews.clickText(page, "保存");

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The intent carries only a boolean under RESULT_DATA; the chosen groups travel through
        // the posted message and the store instead.
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra(AlaLiveSuitableActivity.RESULT_DATA, false));
        assertEquals(1, sent.size());
        List<AlaLiveSuitableBean> groups = sent.get(0).getSuitableList();
        // Trace: earlier "age" had "25-30岁" plus the dropped value, so only "25-30岁" remains;
        // "hobby" gains "说唱" from the click.
        assertEquals(Arrays.asList("25-30岁"), groups.get(0).getChildrenSelected());
        assertEquals(Arrays.asList("说唱"), groups.get(1).getChildrenSelected());
        // The list posted in the message equals the one kept in PrepareDataStore.
        assertEquals(groups, PrepareDataStore.getInstance().getSuitableList());
    }

    @Test
    public void withNothingTickedSaveIsOff() throws Exception {
        // With no earlier choice no tag is checked, so save starts disabled.
        AlaLiveSuitableActivity page = open(new ArrayList<>());
        assertFalse(PrepareViews.findText(page.getWindow().getDecorView(), "保存").isEnabled());
        // Ticking one tag enables save; unticking the same tag disables it again, so the switch
        // follows the count of ticked tags, not just whether any click happened.
        tag(page, "街舞").performClick();
        assertTrue(PrepareViews.findText(page.getWindow().getDecorView(), "保存").isEnabled());
        tag(page, "街舞").performClick();
        assertFalse(PrepareViews.findText(page.getWindow().getDecorView(), "保存").isEnabled());
    }
}
