/*
 * Opens the intro editor with startForResult from a plain host and checks its result intent, the
 * config messages it posts and its live count text. A listener registered around each test records
 * the intro of every config message. One test types a long intro and confirms it; the other types
 * a short one and checks that the page stays open and sends nothing.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.sdk.res.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The intro editor, opened for a result as the order page's intro row opens it: the intro typed comes back to the
 * row and to the prepare page; one shorter than twenty characters is told how much is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class AlaLiveIntroActivityTest {

    /**
     * Intros taken from config messages, in arrival order.
     */
    private final List<String> intros = new ArrayList<>();
    private final CustomMessageListener configListener = new CustomMessageListener(2913188) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            intros.add(((AlaLiveFuncConfigMsg) responsedMessage).getIntroInfo());
        }
    };

    @Before
    public void listen() {
        MessageManager.getInstance().registerListener(configListener);
    }

    @After
    public void stopListening() {
        MessageManager.getInstance().unRegisterListener(configListener);
    }

    private AlaLiveIntroActivity open(Activity host, String intro) {
        // Request code 12021 and the flags true and false are passed as given;
        // PrepareViews.openFrom builds the activity the host recorded as started.
        AlaLiveIntroActivity.startForResult(host, intro, 12021, true, false);
        return PrepareViews.openFrom(host, AlaLiveIntroActivity.class);
    }

    @Test
    public void theIntroTypedComesBackToTheRowThatOpenedIt() {
        Activity host = PrepareViews.host();
        AlaLiveIntroActivity page = open(host, "");
        EditText input = page.findViewById(R.id.ala_act_live_intro_et_input);
        TextView count = page.findViewById(R.id.ala_act_live_intro_tv_count);
        // With empty input the count shows the minimum of 20 characters.
        assertEquals("至少输入20个字", count.getText().toString());

        String intro = "每周五晚上八点，和大家一起听新歌、聊创作，欢迎来点歌";
        // Padding spaces are added so the checks below prove trimming: both the result extra and
        // the posted intro equal the unpadded string.
        input.setText("  " + intro + " ");
        PrepareViews.clickText(page, "确定");

        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(intro, shadow.getResultIntent().getStringExtra(AlaLiveIntroActivity.RESULT_DATA));
        // One message only, carrying the same trimmed intro as the result.
        assertEquals(List.of(intro), intros);
    }

    @Test
    public void anIntroShorterThanTwentyIsToldAndStays() {
        AlaLiveIntroActivity page = open(PrepareViews.host(), "");
        EditText input = page.findViewById(R.id.ala_act_live_intro_et_input);
        input.setText("说唱现场");
        TextView count = page.findViewById(R.id.ala_act_live_intro_tv_count);
        // 说唱现场 is four characters, so 20 - 4 = 16 are missing.
        assertEquals("还差16个字", count.getText().toString());

        PrepareViews.clickText(page, "确定");
        // Confirming an intro that is too short reuses the same 16 in a toast.
        assertEquals("再输入16个字，可以获得更多关注", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertTrue(intros.isEmpty());
    }
}
