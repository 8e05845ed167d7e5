/*
 * Shows the outcome of a guardian submission, read from the "isSuccess" extra, and tells the form
 * through its result what to do next. On success, the Done button and the back key both return
 * RESULT_OK with NEED_CLOSE_ACTIVITY false, so the form finishes quietly. On failure, the refill
 * button and the back key finish with no result, leaving the form open. The separate back button
 * instead returns NEED_CLOSE_ACTIVITY true, so the form closes and reports closing to its caller.
 */
package com.baidu.live.master.core.prepare;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.tbadk.BaseActivity;

/**
 * Hosts the Add Guardian Result.
 * Started from LiveBPrepareAddGuardianActivity for a result.
 */
public class LiveBPrepareAddGuardianResultActivity extends BaseActivity<LiveBPrepareAddGuardianResultActivity> {

    private ImageView mIvResult;
    private TextView mTvResultText;
    private TextView mTvResultTip;
    private TextView mTvResultRefill;
    private TextView mTvResultBack;

    /**
     * Read once in handleIntent. onKeyDown uses it to decide whether back sets a result.
     */
    private boolean resultSuc = false;
    /**
     * Extra key read by the form's onActivityResult. True asks the form to close and pass
     * NEED_CLOSE on to its caller.
     */
    public static final String NEED_CLOSE_ACTIVITY = "needCloseActivity";

    /**
     * Stores the outcome under the "isSuccess" key that handleIntent reads. A null activity is
     * ignored.
     */
    public static void startNewActivity(Activity activity, int requestCode, boolean isSuccess) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LiveBPrepareAddGuardianResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        setIsAddSwipeBackLayout(false);
        super.onCreate(savedInstanceState);
        setContentView(com.baidu.live.res.StringResources.ResourceIds.LayoutIds.live_master_activity_add_guardian_result);
        initView();
        // Runs after initView, because it fills the views that initView looks up.
        handleIntent();
    }

    private void initView() {
        mIvResult = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_b_grardian_result_iv);
        mTvResultText = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_b_grardian_result_tv);
        mTvResultTip = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_b_grardian_result_tv_fail_tip);
        mTvResultRefill = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_b_grardian_result_tv_refill);
        mTvResultBack = findViewById(com.baidu.live.res.StringResources.ResourceIds.ViewIds.live_b_grardian_result_tv_back);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // With no intent the layout defaults stay, no button listeners are set, and resultSuc
        // stays false.
        if (intent != null) {
            resultSuc = intent.getBooleanExtra("isSuccess", false);
            if (resultSuc) {
                mIvResult.setImageDrawable(getPageContext().getResources().getDrawable(com.baidu.live.res.StringResources.ResourceIds.DrawableIds.ic_live_add_guardian_result_success));
                mTvResultText.setText(getPageContext().getString(com.baidu.live.res.StringResources.ResourceIds.StringRes2.live_add_guardian_result_success));
                // On success the failure tip and the back button are hidden, and the refill button
                // acts as the finish button.
                mTvResultTip.setVisibility(View.GONE);
                mTvResultRefill.setText("完成");
                mTvResultBack.setVisibility(View.GONE);
                mTvResultRefill.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent resultIntent = new Intent();
                        // Done returns RESULT_OK with close false, so the form finishes but does not set
                        // a result of its own.
                        resultIntent.putExtra(NEED_CLOSE_ACTIVITY, false);
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                });
            } else {
                mIvResult.setImageDrawable(getPageContext().getResources().getDrawable(com.baidu.live.res.StringResources.ResourceIds.DrawableIds.ic_live_add_guardian_result_fail));
                mTvResultText.setText(getPageContext().getString(com.baidu.live.res.StringResources.ResourceIds.StringRes2.live_add_guardian_result_fail));
                mTvResultTip.setVisibility(View.VISIBLE);
                mTvResultRefill.setText("重新填写");
                mTvResultBack.setVisibility(View.VISIBLE);
                mTvResultRefill.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Finishing without a result returns the user to the form with their
                        // entries still in place, so they can correct and resubmit.
                        finish();
                    }
                });
                mTvResultBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(NEED_CLOSE_ACTIVITY, true);
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On success, back acts like Done. On failure, it acts like refill and sets no result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (resultSuc) {
                Intent intent = new Intent();
                intent.putExtra(NEED_CLOSE_ACTIVITY, false);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
