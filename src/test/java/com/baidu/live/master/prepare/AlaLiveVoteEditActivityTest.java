/*
 * Creates a vote the way the order page does when it has none. AlaLiveVoteEditActivity is opened
 * with startAdd, and its save checks the title length, each option's length and the option count,
 * showing a toast and staying on failure. A valid save finishes the editor and starts
 * AlaLiveVoteListActivity. Pressing back on the list posts one AlaLiveFuncConfigMsg under id
 * 2913188, which the listener collects into sent. The AnchorSdkConfig rule wraps each test, and
 * tearDown unregisters the listener and clears PrepareDataStore.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.sdk.AnchorSdkConfig;
import com.baidu.live.master.prepare.model.AlaLiveVoteBean;
import com.baidu.live.sdk.res.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A vote created from the order page (startAdd, as the page opens it while it has no votes): the title and options
 * are checked, the vote goes on to the vote list, and the list hands the votes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlaLiveVoteEditActivityTest {

    private final List<AlaLiveFuncConfigMsg> sent = new ArrayList<>();
    /**
     * Declared as a JUnit rule, so it runs around every test in this class without an explicit
     * call.
     */
    @Rule
    public final AnchorSdkConfig sdk = new AnchorSdkConfig();
    private final CustomMessageListener configListener = new CustomMessageListener(2913188) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            sent.add((AlaLiveFuncConfigMsg) responsedMessage);
        }
    };

    @Before
    public void listen() throws Exception {
        MessageManager.getInstance().registerListener(configListener);
    }

    @After
    public void tearDown() throws Exception {
        MessageManager.getInstance().unRegisterListener(configListener);
        PrepareDataStore.getInstance().clearInstance();
    }

    /**
     * Returns the EditText of the option row at the given index; the tests use index 1 without
     * adding a row, so the page opens with at least two option rows.
     */
    private static EditText option(Activity page, int index) {
        LinearLayout options = page.findViewById(R.id.ala_act_live_vote_add_root_item_options);
        return options.getChildAt(index).findViewById(R.id.ala_live_vote_option_et);
    }

    @Test
    public void aVoteWithATitleAndTwoOptionsGoesToTheListAndBackToThePage() {
        Activity host = PrepareViews.host();
        AlaLiveVoteEditActivity.startAdd(host);
        AlaLiveVoteEditActivity page = PrepareViews.openFrom(host, AlaLiveVoteEditActivity.class);
        // Advancing the main looper by 200 ms before typing lets the work posted while opening
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        PrepareViews.clickText(page, "保存");
        // With nothing typed, the title is checked first, so the title message appears rather than
        // the option one.
        assertEquals("标题请输入1-17个字符", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.ala_act_live_vote_add_et_title)).setText("今晚先唱哪首");
        option(page, 0).setText("新歌");
        PrepareViews.clickText(page, "保存");
        // A title and only the first option filled: the empty second option fails the 1-10 length
        // rule and the page stays.
        assertEquals("选项请输入1-10个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        option(page, 1).setText("老歌");
        PrepareViews.clickText(page, "保存");
        assertTrue(page.isFinishing());

        // The list is started from the editor, not from the host, so it is read from the editor's
        // shadow.
        AlaLiveVoteListActivity list = PrepareViews.openFrom(page, AlaLiveVoteListActivity.class);
        // "投票(1)" shows the one vote just added.
        assertNotNull(PrepareViews.findText(list.getWindow().getDecorView(), "投票(1)"));
        // The vote only reaches the listener when the list is left with back.
        list.onBackPressed();

        assertEquals(1, sent.size());
        AlaLiveVoteBean vote = sent.get(0).getVoteList().get(0);
        assertEquals("今晚先唱哪首", vote.getTitle());
        assertEquals("新歌", vote.getOptions().get(0).getValue());
        assertEquals("老歌", vote.getOptions().get(1).getValue());
    }

    @Test
    public void aVoteNeedsTwoOptions() {
        Activity host = PrepareViews.host();
        AlaLiveVoteEditActivity.startAdd(host);
        AlaLiveVoteEditActivity page = PrepareViews.openFrom(host, AlaLiveVoteEditActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((EditText) page.findViewById(R.id.ala_act_live_vote_add_et_title)).setText("今晚先唱哪首");
        option(page, 0).setText("新歌");
        LinearLayout options = page.findViewById(R.id.ala_act_live_vote_add_root_item_options);
        // Removing the second row leaves one filled option, so save now fails on the two-option
        // minimum, not on option length.
        options.getChildAt(1).findViewById(R.id.ala_live_vote_option_iv_del).performClick();

        PrepareViews.clickText(page, "保存");
        assertEquals("至少添加2个投票选项", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
