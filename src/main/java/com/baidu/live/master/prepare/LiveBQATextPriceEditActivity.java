/*
 * Edits one question fee (a fee plus an sp fee) for a text Q&A item and returns it to the caller
 * as JSON, with a flag that says whether it should be deleted. The caller's bean arrives as a JSON
 * string, is parsed in handleIntent, and seeds LiveBQaTextPriceSetView; from then on the view
 * holds the current values. Save, the save choice in the back prompt, and the delete confirmation
 * all go through saveAndFinishBack, which refuses to finish while the fee is not above zero.
 * mArgPriceBean stays as the original for the change check on back press and to decide whether a
 * success toast is shown.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.live.sdk.resources.R;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.prepare.model.AskQuestionFee;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.widget.LiveBQaTextPriceSetView;

public class LiveBQATextPriceEditActivity extends BaseActivity<LiveBGoodAtActivity> {
    private static final String ARG_DATA = "ARG_DATA";
    private static final String ARG_DELETE = "ARG_DELETE";
    /**
     * Result keys read by the caller: the fee's JSON and whether it was a delete.
     */
    public static final String RESULT_DATA = "RET_DATA";
    public static final String RESULT_IS_DELETE = "RET_DELETE";

    private TextView mHeaderTvLeft;
    private TextView mHeaderTvRight;
    private TextView mTvDelete;
    /**
     * Original fee from the caller; stays null when the extra does not parse, which makes this a
     * new entry.
     */
    private AskQuestionFee mArgPriceBean;
    private boolean mArgShowDelete;
    private LiveBQaTextPriceSetView mPriceSetView;
    private ViewGroup mRootContent;

    public static void start(Activity activity, AskQuestionFee bean, int requestCode) {
        start(activity, bean, false, requestCode);
    }

    public static void start(Activity activity, AskQuestionFee bean, boolean showDelete, int requestCode) {
        Intent intent = new Intent(activity, LiveBQATextPriceEditActivity.class);
        // A null bean is sent as an empty string and the delete flag as given.
        intent.putExtra(ARG_DATA, bean == null ? "" : bean.toJson().toString());
        intent.putExtra(ARG_DELETE, showDelete);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_b_act_qa_text_setting);
        // Must run before initViews, which reads mArgShowDelete to show or hide the delete button.
        handleIntent(getIntent());
        initViews();
        // Only after initViews is mPriceSetView assigned; the bean passed may be null for a new
        // entry.
        mPriceSetView.setPriceBean(mArgPriceBean);

    }


    private void handleIntent(Intent intent) {
        mArgShowDelete = intent.getBooleanExtra(ARG_DELETE, false);
        String arg = intent.getStringExtra(ARG_DATA);
        AskQuestionFee bean = new AskQuestionFee();
        // mArgPriceBean is assigned only when parseJsonString reports success.
        if (bean.parseJsonString(arg)) {
            mArgPriceBean = bean;
        }
    }

    private void initViews() {
        NavigationBar navigationBar = findViewById(R.id.ala_live_include_header_nav);
        navigationBar.setBottomLine(R.color.live_master_v12_split_line_eee);
        navigationBar.setStatusBarVisibility(View.GONE);
        TextView title = navigationBar.setTitleTextView(getString(R.string.live_b_qa_text_price_set));
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        mHeaderTvRight = (TextView) navigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, R.layout.live_master_ala_live_header_tv_save, this);
        mHeaderTvRight.setText(R.string.live_b_save);
        mHeaderTvLeft = (TextView) navigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, R.layout.live_master_ala_live_header_tv_cancel, this);
        mHeaderTvLeft.setOnClickListener(this);
        mHeaderTvRight.setOnClickListener(this);
        mPriceSetView = findViewById(R.id.act_b_qa_text_price_set_layout);
        mPriceSetView.bindPriceInputs(getPageContext());
        mPriceSetView.setOnPriceValidListener(new LiveBQaTextPriceSetView.OnPriceValidListener() {
            @Override
            public void onPriceValid(boolean isValid) {
                // The save button becomes selected whenever the view reports an invalid price.
                mHeaderTvRight.setSelected(!isValid);
            }
        });
        mTvDelete = findViewById(R.id.act_b_qa_text_price_tv_delete);
        mTvDelete.setVisibility(mArgShowDelete ? View.VISIBLE : View.GONE);
        mTvDelete.setOnClickListener(this);
        mPriceSetView.setOnClickListener(this);
        mRootContent = findViewById(R.id.act_b_qa_text_price_root);
        mRootContent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        if (v == mHeaderTvLeft) {
            onBackPressed();
        } else if (v == mHeaderTvRight) {
            saveAndFinishBack(false);
        } else if (v == mRootContent) {
            // Tapping the background only hides the keyboard.
            BdUtilHelper.hideSoftKeyPad(this, mRootContent);
        } else if (v == mTvDelete) {
            showDialogDeleteConfirm();
        }
    }

    @Override
    public void onBackPressed() {
        AskQuestionFee bean = mPriceSetView.getPriceBean();
        // With a fee of zero or less, back leaves at once without a prompt and without a result.
        boolean isValid = checkPriceOriginValid(bean);
        if (!isValid) {
            super.onBackPressed();
            return;
        }
        // Example: original 10/5 and current 10/5 leaves directly, while current 12/5 shows the
        // prompt; a new entry with a valid fee always prompts.
        boolean isSame = mArgPriceBean != null && bean.getFee() == mArgPriceBean.getFee() && bean.getSpFee() == mArgPriceBean.getSpFee();
        if (isSame) {
            super.onBackPressed();
            return;
        }
        new ConfirmDialog(this).setMessage("保存此次修改")
                .setNegativeButton("不保存", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        LiveBQATextPriceEditActivity.this.finish();
                    }
                })
                .setPositiveButton("保存", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        saveAndFinishBack(false);
                    }
                })
                .create(getPageContext()).show();

    }

    private void showDialogDeleteConfirm() {
        new ConfirmDialog(this).setTitle("提示")
                .setMessage("确定删除这个付费项吗？")
                .setNegativeButton(getString(R.string.ala_live_cancel), new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.ala_live_confirm), new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        // Deleting still runs the fee check, so a delete with a fee of zero or
                        // less stays on screen with the tip shown.
                        saveAndFinishBack(true);
                    }
                })
                .create(getPageContext())
                .show();
    }

    private void saveAndFinishBack(boolean isDelete) {
        AskQuestionFee bean = mPriceSetView.getPriceBean();
        boolean originValid = checkPriceOriginValid(bean);
        // An invalid fee shows the view's tip and keeps the screen open, with no result set.
        if (!originValid) {
            mPriceSetView.setOriPriceValidTips(true);
            return;
        }
        // The success toast appears only when an existing fee was edited, not for a new one.
        if (mArgPriceBean != null) {
            showToast("保存成功");
        }
        Intent intent = new Intent();
        intent.putExtra(RESULT_DATA, bean.toJson().toString());
        intent.putExtra(RESULT_IS_DELETE, isDelete);
        setResult(RESULT_OK, intent);
        finish();
    }


    private boolean checkPriceOriginValid(AskQuestionFee bean) {
        // Only the main fee is checked; the sp fee is not part of this rule.
        return bean.getFee() > 0;
    }
}
