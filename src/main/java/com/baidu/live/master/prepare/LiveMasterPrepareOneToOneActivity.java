/*
 * Screen started for a result that hosts a first-service view. It passes the caller's FROM string
 * to that view. When it closes through either the system back key or the view's own back action,
 * it returns RESULT_OK with the view's recommended status and recommended goods id.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.onetoone.LiveBOneToOneFirstServiceView;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.resources.onetoone.ResourceIds;

/**
 * 一对一专用的首次服务说明页面
 */
public class LiveMasterPrepareOneToOneActivity extends BaseActivity<LiveMasterPrepareOneToOneActivity> {

    //返回结果key
    public final static String RESULT_RECOMMEND_STATUS = "RESULT_RECOMMEND_STATUS";
    public final static String RESULT_RECOMMEND_GOODS_ID = "RESULT_RECOMMEND_GOODS_ID";

    private LiveBOneToOneFirstServiceView mFirstServiceView;

    /**
     * The form string travels as the "FROM" extra and is read back in initView; requestCode is the
     * code the caller will see in onActivityResult.
     */
    public static void start(Activity activity, int requestCode, String form) {
        Intent intent = new Intent(activity, LiveMasterPrepareOneToOneActivity.class);
        intent.putExtra("FROM", form);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.live_master_prepare_onetoone_activity);
        setSwipeBackEnabled(false);
        initView();
    }

    private void initView() {
        mFirstServiceView = findViewById(ResourceIds.ViewIds.live_master_prepare_onetoone_first_service);
        // The view receives a 39dp top bar height converted to pixels for this device.
        mFirstServiceView.setTopBarHeight(BdUtilHelper.dip2px(this, 39.0F));
        mFirstServiceView.setForm(getIntent().getStringExtra("FROM"));
        mFirstServiceView.setOnClickListener(new LiveBOneToOneFirstServiceView.OnBackListener() {
            @Override
            public void onBack() {
                // Repeated back taps caught by the fast-double-click check are dropped, so a burst
                // of taps does not run the back handling more than once.
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is built and attached before the activity finishes, so both exit paths
        // deliver the recommended status and goods id to the caller.
        saveAndFinishBack();
        super.onBackPressed();
    }

    private void saveAndFinishBack() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_RECOMMEND_STATUS, mFirstServiceView.getRecommendedStatus());
        intent.putExtra(RESULT_RECOMMEND_GOODS_ID, mFirstServiceView.getRecommendedGoodsId());
        setResult(RESULT_OK, intent);
        finish();
    }
}
