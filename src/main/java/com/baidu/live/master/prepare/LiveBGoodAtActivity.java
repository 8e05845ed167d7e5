/*
 * Lets the user edit one free-text value, prefilled from the ARG_DATA extra, and returns the
 * trimmed text under RESULT_DATA with RESULT_OK. Every edit runs updateTextCount, which measures
 * the text, cuts it back to MAX_COUNT, sets the confirm button's selected state and refreshes the
 * counter. Confirming is refused while the measured length is below the minimum. Leaving with
 * changed text opens a dialog that asks whether to save, and both the confirm and the save paths
 * end in saveAndFinish. Callers start it with startForResult and read the result in their own
 * onActivityResult.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.live.resources.StringResources.ResourceIds;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.utils.SimpleTextWatcher;
import com.baidu.live.master.utils.StringLengthUtils;

/**
 * 设置擅长
 */
public class LiveBGoodAtActivity extends BaseActivity<LiveBGoodAtActivity> {

    public static final String ARG_DATA = "ARG_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";
    private static final int MIN_COUNT = 1;
    private static final int MAX_COUNT = 40;

    private TextView mHeaderTvLeft;
    private TextView mHeaderTvRight;
    private EditText mEtInput;
    private TextView mTvCount;
    /**
     * Holds the original value from the intent and is never null after handleIntent; onBackPressed
     * compares the edited text against it.
     */
    private String mArgGoodAt = "";
    /**
     * Holds the length from the last updateTextCount, measured by
     * StringLengthUtils.getExactCharLength rather than String.length; onClick reads it to decide
     * whether confirming is allowed.
     */
    private int mContentStrLength = 0;
    private TbPageContext<LiveBGoodAtActivity> mPageContext;

    /**
     * The data string goes under ARG_DATA; a null data arrives as an empty prefill because
     * handleIntent maps null to an empty string.
     */
    public static void startForResult(Activity activity, String data, int requestCode) {
        Intent intent = new Intent(activity, LiveBGoodAtActivity.class);
        intent.putExtra(ARG_DATA, data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView so that mArgGoodAt is ready when the input is prefilled.
        handleIntent(getIntent());
        setContentView(ResourceIds.LayoutIds.live_b_act_good_at);
        mPageContext = getPageContext();
        initView();
    }

    private void handleIntent(Intent intent) {
        mArgGoodAt = intent.getStringExtra(ARG_DATA);
        mArgGoodAt = (mArgGoodAt == null) ? "" : mArgGoodAt;
    }

    private void initView() {
        NavigationBar header = findViewById(ResourceIds.ViewIds.ala_live_include_header_nav);
        header.setSplitLineColor(ResourceIds.ColorRes2.live_master_v12_split_line_eee);
        header.setStatusBarVisibility(View.GONE);
        TextView titleTv = header.setCenterTextTitle(getString(ResourceIds.StringRes2.live_b_good_at_desc));
        titleTv.setTypeface(titleTv.getTypeface(), Typeface.BOLD);

        mHeaderTvRight = (TextView) header.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                ResourceIds.LayoutIds.live_master_ala_live_header_tv_save, this);
        mHeaderTvRight.setText(ResourceIds.StringRes2.ala_live_confirm);
        mHeaderTvLeft = (TextView) header.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                ResourceIds.LayoutIds.live_master_ala_live_header_tv_cancel, this);
        mHeaderTvLeft.setOnClickListener(this);
        mHeaderTvRight.setOnClickListener(this);

        mEtInput = findViewById(ResourceIds.ViewIds.act_b_good_at_et_input);
        mTvCount = findViewById(ResourceIds.ViewIds.act_b_good_at_tv_count);

        mEtInput.setText(mArgGoodAt);
        mEtInput.setSelection(mArgGoodAt.length());
        // Called once directly because the watcher is added only afterwards, so the counter and
        // the button state match the prefilled text.
        updateTextCount();
        mEtInput.setShadowLayer(mEtInput.getExtendedPaddingBottom(), 0, 0, 0);

        mEtInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateTextCount();
            }
        });

        // Focus is requested in a posted runnable, so it runs on the UI thread after onCreate has
        // returned.
        mEtInput.post(new Runnable() {
            @Override
            public void run() {
                mEtInput.requestFocus();
            }
        });

    }

    /**
     * 更新字数统计信息
     */
    private void updateTextCount() {
        String content = mEtInput.getText().toString();
        mContentStrLength = (int) StringLengthUtils.getExactCharLength(content);//更新字数统计

        // Text over MAX_COUNT is replaced in a posted runnable, not inside this watcher callback.
        // That setText fires afterTextChanged again, which then finds the text within the limit,
        // shows no toast and recounts. Until then mContentStrLength still holds the over-limit
        // count.
        final String contentTrans = StringLengthUtils.truncateToLength(content, MAX_COUNT);
        if (!contentTrans.equals(content)) {
            mEtInput.post(new Runnable() {
                @Override
                public void run() {
                    mEtInput.setText(contentTrans);
                    mEtInput.setSelection(contentTrans.length());
                }
            });
            showToast(getString(ResourceIds.StringRes2.live_master_intro_d_words_can_input, MAX_COUNT));//提醒
        }
        int minContentCount = getMinContentCount();
        // The selected state only marks the confirm button while the text is too short and does
        // not block clicks, so onClick checks the length itself.
        mHeaderTvRight.setSelected(mContentStrLength < minContentCount); // 保存
        mTvCount.setText(getContentCountTips());// 显示统计信息
    }

    @Override
    public void onClick(View v) {
        if (mHeaderTvLeft == v) {
            onBackPressed();
        } else if (mHeaderTvRight == v) {
            // Example: with MIN_COUNT 1 and an empty input, length 0 is below 1 and the toast
            // reports 1 - 0 = 1 more character needed.
            if (mContentStrLength < getMinContentCount()) {
                showToast(getString(ResourceIds.StringRes2.live_master_get_more_attentions_after_input_d_words, getMinContentCount() - mContentStrLength));
                return;
            }
            saveAndFinish();
        }
    }

    @Override
    public void onBackPressed() {
        // Only the current text is trimmed; mArgGoodAt is compared as passed in. The dialog
        // appears when an original exists and differs from the trimmed text, or when there was
        // none and text was entered. For example, original "abc" with "abc  " typed counts as
        // unchanged, while clearing a non-empty original counts as changed.
        String currentContent = mEtInput.getText().toString().trim();
        if (!TextUtils.isEmpty(mArgGoodAt) && !mArgGoodAt.equals(currentContent) || TextUtils.isEmpty(mArgGoodAt) && !TextUtils.isEmpty(currentContent)) {
            // 有变化，或者原有信息被删除了
            showDialogSaveOrNot();
        } else {
            super.onBackPressed();
        }
    }

    private void saveAndFinish() {
        // The trimmed text is returned, so leading or trailing spaces never reach the caller.
        String content = mEtInput.getText().toString().trim();
        Intent result = new Intent();
        result.putExtra(RESULT_DATA, content);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Both updateTextCount and onClick go through this method, so the minimum is read in one
     * place.
     */
    private int getMinContentCount() {
        return MIN_COUNT;
    }

    /**
     * 显示统计信息
     */
    private String getContentCountTips() {
        return getString(ResourceIds.StringRes2.ala_live_intro_count_d_d, mContentStrLength, MAX_COUNT);
    }

    private void showDialogSaveOrNot() {
        new ConfirmDialog(LiveBGoodAtActivity.this)
                .setPositiveButtonTextColor(getResources().getColor(ResourceIds.ColorRes2.sdk_bjh_primary))
                .setMessage("保存此次修改？")
                .setNegativeButton("不保存", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        // Discarding finishes without setting a result, so the caller receives the
                        // default canceled result.
                        finish();
                    }
                })
                .setPositiveButton("保存", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        saveAndFinish();
                    }
                })
                .create(mPageContext)
                .show();
    }
}
