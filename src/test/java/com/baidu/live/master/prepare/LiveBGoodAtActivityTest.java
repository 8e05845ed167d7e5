/*
 * Opens the good-at editor with startForResult and an initial text; confirming returns the trimmed
 * input under RESULT_DATA with RESULT_OK, while empty input shows a toast and keeps the page open.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.baidu.live.sdk.res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The good-at editor, opened for a result as the consult info row opens it: the text typed comes back; nothing
 * typed is told and the page stays.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBGoodAtActivityTest {

    @Test
    public void whatTheAnchorIsGoodAtComesBackToTheRow() {
        Activity host = PrepareViews.host();
        LiveBGoodAtActivity.startForResult(host, "作词", 12018);
        LiveBGoodAtActivity page = PrepareViews.openFrom(host, LiveBGoodAtActivity.class);
        EditText input = page.findViewById(R.id.act_b_good_at_et_input);
        // The initial text passed to startForResult is put in the input.
        assertEquals("作词", input.getText().toString());

        // Surrounding spaces are stripped before the text is returned: " 作词和编曲 " comes back as
        // "作词和编曲".
        input.setText(" 作词和编曲 ");
        PrepareViews.clickText(page, "确定");

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("作词和编曲", shadowOf(page).getResultIntent().getStringExtra(LiveBGoodAtActivity.RESULT_DATA));
    }

    @Test
    public void nothingTypedIsToldAndStays() {
        Activity host = PrepareViews.host();
        // Starting with "" leaves the input empty, which is the case the second test needs.
        LiveBGoodAtActivity.startForResult(host, "", 12018);
        LiveBGoodAtActivity page = PrepareViews.openFrom(host, LiveBGoodAtActivity.class);

        PrepareViews.clickText(page, "确定");
        assertEquals("再输入1个字，可以获得更多关注", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
