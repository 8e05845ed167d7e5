/*
 * A text-and-image publish screen that chooses its layout from the optional intent extra
 * "customLayoutResourceId". It uses the common publish layout when the extra is absent (-1) or
 * when setting the custom layout throws. It then records a page-view event. Each presenter request
 * creates a fresh CommonPublishPresenter bound to this activity.
 */
package com.baidu.searchbox.ugc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.baidu.searchbox.ugc.R;
import com.baidu.searchbox.ugc.presenter.CommonPublishPresenter;
import com.baidu.searchbox.ugc.utils.PublisherCommonUtils;
import com.baidu.searchbox.ugc.utils.UgcUBCUtils;

public class TextImagePublishActivity extends CommonPublishActivity {

    public static final boolean DEBUG = false;
    private static final String TAG = "TextImagePublishActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // -1 means no custom layout; it is also the default if the intent lacks the extra.
        int customLayoutResourceId = -1;
        if (intent != null) {
            customLayoutResourceId = intent.getIntExtra("customLayoutResourceId", -1);
        }
        if (customLayoutResourceId != -1) { // 加载定制的界面布局
            try {
                baseSetContentView(customLayoutResourceId);
            } catch (Exception e) {
                // The failure is only surfaced as a toast and log when the utility's DEBUG flag is
                // set; otherwise the fallback is silent.
                if (PublisherCommonUtils.DEBUG) {
                    Toast.makeText(this, "传入定制布局失败，Exception：" + e, Toast.LENGTH_LONG).show();
                    Log.i(TAG, "传入定制布局失败，Exception：" + e);
                }
                baseSetContentView(R.layout.ugc_common_publish_layout);
            }
        } else {
            baseSetContentView(R.layout.ugc_common_publish_layout);
        }
        UgcUBCUtils.ugcPvStatistics(0, "publish");
    }

    @Override
    protected CommonPublishPresenter getPresenter() {
        // A new instance is created on every call, so callers should keep the one they get.
        return new CommonPublishPresenter(this);
    }
}
