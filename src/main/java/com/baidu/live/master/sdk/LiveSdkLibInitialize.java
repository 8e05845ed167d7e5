/*
 * When the class is first initialized, registers CommonWebViewActivity as the activity that
 * handles WebViewData in the core application's intent table.
 */
package com.baidu.live.master.sdk;

import com.baidu.live.master.sdk.activity.CommonWebViewActivity;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.WebViewData;

public class LiveSdkLibInitialize {

    static {
        // ------------------ 注册 Intent --------------------
        // 网页控制机制
        TbadkCoreApplication.getInst().RegisterIntent(WebViewData.class, CommonWebViewActivity.class);
    }
}
