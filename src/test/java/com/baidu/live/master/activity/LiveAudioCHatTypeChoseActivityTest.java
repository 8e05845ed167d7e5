/*
 * Drives the audio chat type page through Robolectric: each test starts the page from a plain host
 * activity, takes the intent the host was asked to start for a result, and builds the page from
 * it. Then it taps the page's views and checks the mic type and price stored in LiveSpUtils and
 * the config messages caught on the message bus. The stored type and price are read before each
 * test and written back after it, and the listener is registered only for the test's span. Every
 * tap first clears UtilHelper's last-tap times, since the double-tap guard is process-wide and
 * would drop taps made close together.
 */
package com.baidu.live.master.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.sdk.res.R;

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
 * The audio chat type, opened for a result as the order page opens it: paid with a price is saved (in fen) and told
 * to the prepare page, and shown again on the next visit; a price over 10000 yuan is told and not saved; the rule
 * link opens the rules page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAudioCHatTypeChoseActivityTest {

    /**
     * Config messages the page posts; their count tells how many times complete actually saved.
     */
    private final List<AlaLiveFuncConfigMsg> configs = new ArrayList<>();
    /**
     * Hears the message id the page's config is posted on; the id is used as it stands.
     */
    private final CustomMessageListener configListener = new CustomMessageListener(2913188) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            configs.add((AlaLiveFuncConfigMsg) responsedMessage);
        }
    };
    private String savedType;
    private String savedPrice;

    @Before
    public void setUp() throws Exception {
        // Kept so that the test's writes to the shared preferences are put back in tearDown.
        savedType = LiveSpUtils.getMicType();
        savedPrice = LiveSpUtils.getMicPrice();
        resetClickGuard();
        MessageManager.getInstance().registerListener(configListener);
    }

    @After
    public void tearDown() throws Exception {
        // Without this the listener would stay on the process-wide bus after the test, still
        // adding to this instance's list.
        MessageManager.getInstance().unRegisterListener(configListener);
        LiveSpUtils.setMicType(savedType);
        LiveSpUtils.setMicPrice(savedPrice);
        resetClickGuard();
    }

    /**
     * Same fields as the ClickGuard rule: zero means no earlier tap, so the next tap passes the
     * guard.
     */
    private static void resetClickGuard() throws Exception {
        for (String name : new String[] {"lastClick500", "lastClick1200"}) {
            java.lang.reflect.Field field = UtilHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0L);
        }
    }

    /**
     * The request code is passed through as it stands; the intent is read from the host's shadow
     * because the page is started for a result from host, not from the application.
     */
    private static LiveAudioCHatTypeChoseActivity open(Activity host) {
        LiveAudioCHatTypeChoseActivity.start(host, 12022);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(LiveAudioCHatTypeChoseActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LiveAudioCHatTypeChoseActivity.class, intent).setup().get();
    }

    /**
     * Clears the guard before each tap, because the taps in one test come within the guard's
     * window and the later ones would be ignored.
     */
    private static void click(Activity page, int id) throws Exception {
        resetClickGuard();
        page.findViewById(id).performClick();
    }

    @Test
    public void aPaidChatIsSavedInFenAndShownAgain() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting from free ("0") makes the pay box hidden when the page opens, which the next
        // assert relies on.
        LiveSpUtils.setMicType("0");
        LiveAudioCHatTypeChoseActivity page = open(host);
        assertEquals(View.GONE, page.findViewById(R.id.live_audio_chat_pay_edit_ll).getVisibility());

        click(page, R.id.pay_audio_chat_checkBox_view);
        assertEquals(View.VISIBLE, page.findViewById(R.id.live_audio_chat_pay_edit_ll).getVisibility());
        EditText price = page.findViewById(R.id.live_audio_chat_pay_edit_text);
        TextView describe = page.findViewById(R.id.live_audio_chat_pay_convert_describe_tv);

        // over 10000 yuan: told, and complete saves nothing
        price.setText("20000");
        assertEquals("最大支持金额为10000元", describe.getText().toString());
        // "20000" is above the 10000-yuan cap, so complete must leave the page open, the type at
        // "0" and no config sent.
        click(page, R.id.live_audio_chat_type_chose_complete_tv);
        assertFalse(page.isFinishing());
        assertEquals("0", LiveSpUtils.getMicType());
        assertTrue(configs.isEmpty());

        // The price is stored in fen: 12.5 yuan × 100 = 1250, hence "1250" below.
        price.setText("12.5");
        assertEquals("1元等于1度力值", describe.getText().toString());
        click(page, R.id.live_audio_chat_type_chose_complete_tv);
        assertTrue(page.isFinishing());
        assertEquals("价格保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", LiveSpUtils.getMicType());
        assertEquals("1250", LiveSpUtils.getMicPrice());
        // One message for the one save that went through; the rejected try above posted none.
        assertEquals(1, configs.size());

        // the next visit shows the paid choice with its price in yuan
        LiveAudioCHatTypeChoseActivity again = open(host);
        // The page opens again, reads type "1" and price "1250" back, and shows 1250 / 100 = 12.5
        // in the price field.
        assertEquals(View.VISIBLE, again.findViewById(R.id.live_audio_chat_pay_edit_ll).getVisibility());
        assertEquals("12.5", ((EditText) again.findViewById(R.id.live_audio_chat_pay_edit_text)).getText().toString());

        // free again: saved, the price kept for later
        click(again, R.id.free_audio_chat_checkBox_view);
        // Choosing free and completing stores type "0" but leaves the price "1250" untouched, and
        // a second config message follows.
        click(again, R.id.live_audio_chat_type_chose_complete_tv);
        assertTrue(again.isFinishing());
        assertEquals("0", LiveSpUtils.getMicType());
        assertEquals("1250", LiveSpUtils.getMicPrice());
        assertEquals(2, configs.size());
    }

    @Test
    public void theRuleLinkOpensTheRulesPage() throws Exception {
        LiveAudioCHatTypeChoseActivity page = open(Robolectric.buildActivity(Activity.class).setup().get());
        click(page, R.id.live_chat_audio_illustrate);
        Intent intent = shadowOf(page).getNextStartedActivity();
        // The rules page may be started from the page or from the application context, so both
        // shadows are checked.
        if (intent == null) {
            intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the rules page was not opened", intent);
        assertEquals(LiveChatAudioExplainAgreementActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        assertTrue(url, url.startsWith("https://"));

        LiveChatAudioExplainAgreementActivity rules =
                Robolectric.buildActivity(LiveChatAudioExplainAgreementActivity.class, intent).setup().get();
        // The rules page loads the very url it was given into its web view.
        assertEquals(url, shadowOf((android.webkit.WebView) rules.findViewById(R.id.wv_right_content)).getLastLoadedUrl());
        assertEquals("连麦说明及注意事项",
                ((TextView) rules.findViewById(R.id.title_MediumBoldTextView)).getText().toString());
    }

    @Test
    public void aPriceWithFenIsSavedAsEntered() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveSpUtils.setMicType("0");
        LiveAudioCHatTypeChoseActivity page = open(host);
        click(page, R.id.pay_audio_chat_checkBox_view);
        ((EditText) page.findViewById(R.id.live_audio_chat_pay_edit_text)).setText("2.1");
        click(page, R.id.live_audio_chat_type_chose_complete_tv);
        assertTrue(page.isFinishing());
        assertEquals("1", LiveSpUtils.getMicType());
        // 2.1 yuan becomes exactly 210 fen, so a price with fen is kept as typed rather than cut
        // short.
        assertEquals("210", LiveSpUtils.getMicPrice());
    }
}
