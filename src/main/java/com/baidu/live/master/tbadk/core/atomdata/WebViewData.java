package com.baidu.live.master.tbadk.core.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

/**
 * Opens the SDK's web page (the screen LiveSdkLibInitialize registers) at the url given.
 */
public class WebViewData extends IntentConfig {

    public static final String URL = "url";
    public static final String TITLE = "title";

    public WebViewData(Context context) {
        super(context);
    }

}
