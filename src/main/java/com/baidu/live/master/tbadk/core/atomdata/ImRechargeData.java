/*
 * Builds the intent that opens the recharge page, putting the amount, source page, chat flag,
 * extra text and need-result flag into its extras.
 */
package com.baidu.live.master.tbadk.core.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

/**
 * Opens the recharge page from the room's chat.
 */
public class ImRechargeData extends IntentConfig {

    public ImRechargeData(Context context, long amount, String fromPage, boolean fromIm, String extra, boolean needResult) {
        // needResult only goes into the extras and does not set ActivityForResult.
        super(context);
        getIntent().putExtra("amount", amount);
        getIntent().putExtra("from_page", fromPage);
        getIntent().putExtra("from_im", fromIm);
        getIntent().putExtra("extra", extra);
        getIntent().putExtra("need_result", needResult);
    }

}
