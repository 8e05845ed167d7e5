/*
 * Packs a dialog's title, description and two button labels into intent extras under the four
 * public key constants, so the receiving screen reads each value back with the same constant.
 */
package com.baidu.live.master.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

public class DialogConfig extends IntentConfig {
    public static final String DES = "des";
    public static final String LEFT_BT = "leftbt";
    public static final String RIGHT_BT = "rightbt";
    public static final String TITLE = "title";

    public DialogConfig(Context context, String title, String des, String leftBt, String rightBt) {
        super(context);
        getIntent().putExtra(TITLE, title);
        getIntent().putExtra(DES, des);
        getIntent().putExtra(LEFT_BT, leftBt);
        getIntent().putExtra(RIGHT_BT, rightBt);
    }
}
