/*
 * Opens the mic type chooser from a plain host for a result and checks the describe text, the
 * finishing state, the result extras and the values kept in LiveSpUtils. The stored mic type and
 * price are emptied around each test so a saved paid price does not carry over. click advances the
 * main looper a second before each click, spacing consecutive clicks apart.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.sdk.res.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The mic type screen, opened for a result as the prepare page opens it: a paid mic's price in range is kept (in
 * cents) and returned; a price out of range (over 10000 yuan, or 0) is told and not taken.
 */
@RunWith(RobolectricTestRunner.class)
public class AlaLiveMasterMicTypeChooseActivityTest {

    /**
     * Runs before and after each test: resets the click guard and empties the stored mic type and
     * price.
     */
    @Before
    @After
    public void clearClickGuard() throws Exception {
        PrepareViews.resetClickGuard();
        LiveSpUtils.setMicType("");
        LiveSpUtils.setMicPrice("");
    }

    /**
     * Each click comes one second of main-looper time after the previous step.
     */
    private static void click(Activity page, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(id).performClick();
    }

    @Test
    public void aPaidMicPriceInRangeIsKeptAndReturned() {
        Activity host = PrepareViews.host();
        MasterMicTypeChooseActivity.startForResult(host, 12022);
        MasterMicTypeChooseActivity page = PrepareViews.openFrom(host, MasterMicTypeChooseActivity.class);
        // free is the default
        assertTrue(page.findViewById(R.id.free_audio_chat_checkBox).isSelected());

        // Clicking the pay row's view selects the pay checkbox.
        click(page, R.id.pay_audio_chat_checkBox_view);
        assertTrue(page.findViewById(R.id.pay_audio_chat_checkBox).isSelected());
        EditText price = page.findViewById(R.id.live_audio_chat_pay_edit_text);
        price.setText("20000");
        TextView describe = page.findViewById(R.id.live_audio_chat_pay_convert_describe_tv);
        assertEquals("最大支持金额为10000元", describe.getText().toString());
        // Completing with 20000 entered is refused, so the page stays open.
        click(page, R.id.live_audio_chat_type_chose_complete_tv);
        assertFalse(page.isFinishing());

        price.setText("0");
        // 0 is also out of range and gets its own message.
        assertEquals("请输入金额大于0", describe.getText().toString());

        price.setText("50");
        assertEquals("1元等于1度力值", describe.getText().toString());
        click(page, R.id.live_audio_chat_type_chose_complete_tv);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Type 1 marks the paid mic and is returned as a string.
        assertEquals("1", shadowOf(page).getResultIntent().getStringExtra(MasterMicTypeChooseActivity.KEY_AUDIO_CHAT_TYPE));
        // 50 yuan is returned in cents as 5000.
        assertEquals("5000", shadowOf(page).getResultIntent().getStringExtra(MasterMicTypeChooseActivity.KEY_AUDIO_CHAT_PRICE));
        assertEquals("1", LiveSpUtils.getMicType());
        assertEquals("5000", LiveSpUtils.getMicPrice());
    }

    @Test
    public void aSavedPriceWithCentsIsShownAndKeptWhole() {
        LiveSpUtils.setMicType("1");
        // 1250 cents is shown as 12.5 yuan.
        LiveSpUtils.setMicPrice("1250");
        Activity host = PrepareViews.host();
        MasterMicTypeChooseActivity.startForResult(host, 12022);
        MasterMicTypeChooseActivity page = PrepareViews.openFrom(host, MasterMicTypeChooseActivity.class);
        EditText price = page.findViewById(R.id.live_audio_chat_pay_edit_text);
        assertEquals("12.5", price.getText().toString());

        click(page, R.id.live_audio_chat_type_chose_complete_tv);
        assertTrue(page.isFinishing());
        // Completing without a change keeps the exact 1250 cents.
        assertEquals("1250", LiveSpUtils.getMicPrice());
    }
}
