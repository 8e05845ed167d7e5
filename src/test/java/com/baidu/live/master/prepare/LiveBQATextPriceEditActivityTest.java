/*
 * Drives the text question price editor opened with start, with or without an existing
 * AskQuestionFee. Save with no price marks the price field and stays. A special price not below
 * the price is cleared with a toast. A valid save returns the fee as JSON under RESULT_DATA, with
 * RESULT_IS_DELETE false. Editing an existing price shows "保存成功" and keeps the fields that were
 * not edited.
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
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.live.master.prepare.model.AskQuestionFee;
import com.baidu.live.sdk.res.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The text question price editor, opened for a result as the consult prepare view opens it: a price and a special
 * price below it come back to the caller; a missing price and a special price not below the price are told; an
 * existing price edited is saved with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBQATextPriceEditActivityTest {

    /**
     * Both annotations make this run at the start and the end of every test.
     */
    @Before
    @After
    public void clearClickGuard() throws Exception {
        PrepareViews.resetClickGuard();
    }

    private static LiveBQATextPriceEditActivity open(Activity host) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("nothing started", started);
        // The request code the page was started with must be the 12025 that start was given.
        assertEquals(12025, started.requestCode);
        return Robolectric.buildActivity(LiveBQATextPriceEditActivity.class, started.intent).setup().get();
    }

    @Test
    public void aPriceAndSpecialPriceComeBack() throws Exception {
        Activity host = PrepareViews.host();
        LiveBQATextPriceEditActivity.start(host, null, 12025);
        LiveBQATextPriceEditActivity page = open(host);
        TextView save = PrepareViews.findText(page.getWindow().getDecorView(), "保存");

        save.performClick();
        assertTrue(page.findViewById(R.id.act_b_qa_text_price_et_price).isSelected());
        assertFalse(page.isFinishing());

        field(page, R.id.act_b_qa_text_price_et_price).setText("20");
        idle();
        EditText special = field(page, R.id.widget_b_price_input_et_discount);
        // A special price equal to the price counts as not below it: "20" against "20" is refused
        // and the field is emptied.
        special.setText("20");
        idle();
        assertEquals("特价价格需小于付费价格", ShadowToast.getTextOfLatestToast());
        assertEquals("", special.getText().toString());
        special.setText("9");
        idle();

        // Reset before this second click of save in the same test.
        PrepareViews.resetClickGuard();
        save.performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        AskQuestionFee fee = new AskQuestionFee();
        assertTrue(fee.parseJsonString(shadowOf(page).getResultIntent().getStringExtra(LiveBQATextPriceEditActivity.RESULT_DATA)));
        // Fees come back as the typed value times 100: "20" gives 2000 and "9" gives 900.
        assertEquals(2000, fee.getFee());
        assertEquals(900, fee.getSpFee());
        assertTrue(fee.isSpEnabled());
        // The default passed is true, so reading false shows the page wrote false explicitly.
        assertFalse(shadowOf(page).getResultIntent().getBooleanExtra(LiveBQATextPriceEditActivity.RESULT_IS_DELETE, true));
    }

    @Test
    public void anExistingPriceEditedIsSavedWithAToast() {
        AskQuestionFee before = new AskQuestionFee();
        // Only fee and title are set; the special price stays off, as the later isSpEnabled check
        // expects.
        before.parseJsonString("{\"fee\":1000,\"title\":\"文字问答\"}");
        Activity host = PrepareViews.host();
        LiveBQATextPriceEditActivity.start(host, before, 12025);
        LiveBQATextPriceEditActivity page = open(host);
        idle();
        EditText price = field(page, R.id.act_b_qa_text_price_et_price);
        // A stored fee of 1000 shows as "10", the inverse of the times-100 rule.
        assertEquals("10", price.getText().toString());

        price.setText("15");
        idle();
        PrepareViews.clickText(page, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        AskQuestionFee fee = new AskQuestionFee();
        assertTrue(fee.parseJsonString(shadowOf(page).getResultIntent().getStringExtra(LiveBQATextPriceEditActivity.RESULT_DATA)));
        // "15" becomes 1500, and the title from the existing fee survives the edit.
        assertEquals(1500, fee.getFee());
        assertFalse(fee.isSpEnabled());
        assertEquals("文字问答", fee.getTitle());
    }
}
