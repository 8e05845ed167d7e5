/*
 * Drives the link-mic price editor opened with no existing price. Save first checks the price
 * field, then the duration. Edits to the price clamp it at 10000, and a special price at or above
 * the price is cleared with a toast. With both given, save starts LiveBMicPriceListActivity for a
 * result; that list's save returns a JSON array of prices. When that result is handed back, the
 * editor passes the same string on to its caller and finishes. PrepareViews.resetClickGuard runs
 * before the save clicks that follow an earlier click, as well as before and after each test.
 */
package com.baidu.live.master.prepare;

import static com.baidu.live.master.prepare.PrepareViews.field;
import static com.baidu.live.master.prepare.PrepareViews.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.live.master.views.wheelview.widget.AlaLiveWheelView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The link-mic price editor, opened for a result as the consult prepare view opens it for a new price: a price, a
 * special price below it and a duration go through the price list back to the caller; a missing price, a missing
 * duration, a price over 10000 yuan and a special price not below the price are told.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBMicPriceEditActivityTest {

    /**
     * Both annotations make this run at the start and the end of every test.
     */
    @Before
    @After
    public void clearClickGuard() throws Exception {
        PrepareViews.resetClickGuard();
    }

    /**
     * Checks that something was started and that it targets the expected class by name, before
     * building that activity from the started intent.
     */
    private static <T extends Activity> T open(ShadowActivity.IntentForResult started, Class<T> screen) {
        assertNotNull("nothing started", started);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    @Test
    public void aNewPriceGoesThroughTheListBackToTheCaller() throws Exception {
        Activity host = PrepareViews.host();
        LiveBMicPriceEditActivity.start(host, null, false, 12026);
        LiveBMicPriceEditActivity edit = open(shadowOf(host).getNextStartedActivityForResult(),
                LiveBMicPriceEditActivity.class);
        TextView save = PrepareViews.findText(edit.getWindow().getDecorView(), "保存");

        // no price: its field is marked and the page stays
        save.performClick();
        idle();
        assertTrue(edit.findViewById(R.id.custom_b_mic_et_price).isSelected());
        assertFalse(edit.isFinishing());

        EditText price = field(edit, R.id.custom_b_mic_et_price);
        // Typing "20000" shows the 10000 limit toast and rewrites the field to "10000".
        price.setText("20000");
        idle();
        assertEquals("最大输入10000元", ShadowToast.getTextOfLatestToast());
        assertEquals("10000", price.getText().toString());
        price.setText("50");
        idle();

        EditText special = field(edit, R.id.custom_b_mic_et_discount_price);
        // "60" is not below the price "50", so the toast shows and the special price field is
        // emptied.
        special.setText("60");
        idle();
        assertEquals("特价价格需小于付费价格", ShadowToast.getTextOfLatestToast());
        assertEquals("", special.getText().toString());
        special.setText("30");
        idle();

        // no duration yet
        PrepareViews.resetClickGuard();
        save.performClick();
        assertEquals("请选择连麦时长", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // Tapping the duration row opens a wheel dialog; the wheel item at position 2 is the one
        // that shows as "10分钟".
        edit.findViewById(R.id.custom_b_mic_tv_duration).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        AlaLiveWheelView<?> minutes = wheel.findViewById(R.id.ala_live_wheel_main_wheelview);
        minutes.performItemClick(null, 2, 2);
        wheel.findViewById(R.id.ala_live_wheel_tv_confirm).performClick();
        idle();
        assertEquals("10分钟", ((TextView) edit.findViewById(R.id.custom_b_mic_tv_duration)).getText().toString());
        // price and duration given: the price is no longer marked
        assertFalse(edit.findViewById(R.id.custom_b_mic_et_price).isSelected());

        PrepareViews.resetClickGuard();
        save.performClick();
        // a new price opens the price list with it
        ShadowActivity.IntentForResult listStarted = shadowOf(edit).getNextStartedActivityForResult();
        LiveBMicPriceListActivity list = open(listStarted, LiveBMicPriceListActivity.class);
        idle();
        assertNotNull(PrepareViews.findText(list.getWindow().getDecorView(), "连麦10分钟"));
        // The list shows the special price as "¥30" and the price as "原价¥50"; "(1/3)" counts this
        // one entry against three slots.
        assertNotNull(PrepareViews.findText(list.getWindow().getDecorView(), "¥30"));
        assertNotNull(PrepareViews.findText(list.getWindow().getDecorView(), "原价¥50"));
        assertNotNull(PrepareViews.findText(list.getWindow().getDecorView(), "添加付费项(1/3)"));

        PrepareViews.resetClickGuard();
        PrepareViews.clickText(list, "保存");
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent listResult = shadowOf(list).getResultIntent();
        JSONArray prices = new JSONArray(listResult.getStringExtra(LiveBMicPriceListActivity.RESULT_DATA));
        assertEquals(1, prices.length());
        JSONObject saved = prices.getJSONObject(0);
        // Fees are sent as the typed yuan times 100: "50" becomes 5000 and "30" becomes 3000.
        // speech_connect_is_sp 1 marks a special price, and the time is the 10 minutes picked.
        assertEquals(5000, saved.getInt("speech_connect_fee"));
        assertEquals(3000, saved.getInt("speech_connect_sp_fee"));
        assertEquals(1, saved.getInt("speech_connect_is_sp"));
        assertEquals(10, saved.getInt("speech_connect_time"));

        // the editor hands the list's answer to its caller and closes
        shadowOf(edit).receiveResult(listStarted.intent, Activity.RESULT_OK, listResult);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(prices.toString(), shadowOf(edit).getResultIntent().getStringExtra(LiveBMicPriceListActivity.RESULT_DATA));
    }
}
