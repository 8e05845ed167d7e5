/*
 * Starts the more info page with an intro and a suitable-audience list, follows each row to the
 * editor it starts, returns a result to the intro editor by hand, and checks what leaving sends.
 * AnchorSdkConfig runs as a JUnit rule around the test. The listener collects config messages, and
 * PrepareDataStore is cleared afterwards because the test seeds its suitable list.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.sdk.AnchorSdkConfig;
import com.baidu.live.master.prepare.model.AlaLiveSuitableBean;
import com.baidu.live.sdk.res.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * More info (nothing in the program opens it; its own start opens it): its rows open the intro and audience
 * editors, their results show on the rows, and leaving hands both to the prepare page.
 */
@RunWith(RobolectricTestRunner.class)
public class AlaLiveMoreInfoActivityTest {

    /**
     * Config messages in arrival order; the back-press checks depend on this order.
     */
    private final List<AlaLiveFuncConfigMsg> sent = new ArrayList<>();
    @Rule
    public final AnchorSdkConfig sdk = new AnchorSdkConfig();
    private final CustomMessageListener configListener = new CustomMessageListener(2913188) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            sent.add((AlaLiveFuncConfigMsg) responsedMessage);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The click guard is reset in both setUp and tearDown, since the test clicks two rows.
        PrepareViews.resetClickGuard();
        MessageManager.getInstance().registerListener(configListener);
    }

    @After
    public void tearDown() throws Exception {
        MessageManager.getInstance().unRegisterListener(configListener);
        // Drops the suitable list the test put into the shared store.
        PrepareDataStore.getInstance().clearInstance();
        PrepareViews.resetClickGuard();
    }

    @Test
    public void theRowsOpenTheirEditorsAndLeavingHandsBothBack() {
        // One group with both children ticked, so the row joins them with a slash as 说唱/街舞.
        AlaLiveSuitableBean hobby = new AlaLiveSuitableBean("2", "兴趣", new ArrayList<>(Arrays.asList("说唱", "街舞")));
        hobby.setChildrenSelected(new ArrayList<>(Arrays.asList("说唱", "街舞")));
        ArrayList<AlaLiveSuitableBean> suitable = new ArrayList<>();
        suitable.add(hobby);
        // The same list object goes into the shared PrepareDataStore and is passed to start.
        PrepareDataStore.getInstance().setSuitableList(suitable);
        Activity host = PrepareViews.host();
        AlaLiveMoreInfoActivity.start(host, "旧的介绍", suitable);
        AlaLiveMoreInfoActivity page = PrepareViews.openFrom(host, AlaLiveMoreInfoActivity.class);
        TextView suitableText = page.findViewById(R.id.ala_act_live_more_info_tv_suitable);
        assertEquals("说唱/街舞", suitableText.getText().toString());

        page.findViewById(R.id.ala_act_live_more_info_brief_root).performClick();
        ShadowActivity.IntentForResult intro = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AlaLiveIntroActivity.class.getName(), intro.intent.getComponent().getClassName());
        // The intro editor is started with the current intro under ARG_DATA.
        assertEquals("旧的介绍", intro.intent.getStringExtra(AlaLiveIntroActivity.ARG_DATA));
        // The editor's answer is delivered by hand under RESULT_DATA, the key the intro editor
        // returns it with.
        shadowOf(page).receiveResult(intro.intent, Activity.RESULT_OK,
                new Intent().putExtra(AlaLiveIntroActivity.RESULT_DATA, "新的介绍"));
        assertEquals("新的介绍", ((TextView) page.findViewById(R.id.ala_act_live_more_info_tv_brif)).getText().toString());

        // One second of main-looper time passes before the next row click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.ala_act_live_more_info_suitable_root).performClick();
        assertEquals(AlaLiveSuitableActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Leaving sends two messages: the suitable list first, then the intro taken from the
        // editor's result.
        page.onBackPressed();
        assertEquals(2, sent.size());
        // Compared by equals with the list passed to start.
        assertEquals(suitable, sent.get(0).getSuitableList());
        assertEquals("新的介绍", sent.get(1).getIntroInfo());
    }
}
