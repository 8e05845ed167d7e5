/*
 * Edits one mic-link price, a SpeechConnectInfo passed in as a JSON string and edited through
 * LiveBMicPriceSetView, and returns it as JSON under RESULT_DATA. When started from the list, it
 * hands the edited entry straight back. Otherwise it opens LiveBMicPriceListActivity with the new
 * entry as the only item, and finishes itself once that screen returns, passing on its OK result.
 * A delete button, shown on request, returns the entry as received with RESULT_DELETE set. Saving
 * needs a positive fee and a duration of -1 or above zero, and leaving with valid, changed values
 * asks whether to save.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.live.resources.StringResources.ResourceIds;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.widget.LiveBMicPriceSetView;

import java.util.ArrayList;

public class LiveBMicPriceEditActivity extends BaseActivity<LiveBGoodAtActivity> {

    // 输入
    private static final String ARG_DATA = "ARG_DATA";
    /**
     * Also read by saveAndFinishBack: when set, a successful save from the list shows a toast,
     * because the entry being edited is an existing one.
     */
    private static final String ARG_SHOW_DELETE = "SHOW_DELETE";
    // 输入：是否来自列表，新增不需要经过列表
    private static final String ARG_FROM_LIST = "ARG_FROM_LIST";
    // 输出：编辑后的内容
    public static final String RESULT_DATA = "RES_DATA";
    // 输出：是否删除
    public static final String RESULT_DELETE = "RES_DELETE";

    private TextView mHeaderTvLeft;
    private TextView mHeaderTvRight;
    private TextView mTvDelete;
    private ViewGroup mRootContent;
    private LiveBMicPriceSetView mPriceSetView;

    /**
     * Stays null when parseFromString reports failure; onBackPressed then treats any valid entry
     * as changed.
     */
    private SpeechConnectInfo mArgPriceBean;
    private boolean mArgShowDelete;
    private boolean mArgFromList; // 是否来自列表

    public static void start(Activity activity, SpeechConnectInfo info, boolean fromList, int requestCode) {
        start(activity, info, false, fromList, requestCode);
    }

    /**
     * A null info is sent as an empty string; otherwise the JSON from toJson is parsed back in
     * handleIntent.
     */
    public static void start(Activity activity, SpeechConnectInfo info, boolean showDelete, boolean fromList, int requestCode) {
        Intent intent = new Intent(activity, LiveBMicPriceEditActivity.class);
        intent.putExtra(ARG_DATA, info == null ? "" : info.toJson().toString()); // 要编辑的内容
        intent.putExtra(ARG_SHOW_DELETE, showDelete); // 是否显示删除按钮
        intent.putExtra(ARG_FROM_LIST, fromList); // 是否来自列表
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.live_b_act_mic_price_edit);
        // The extras are read before initViews, which needs mArgShowDelete for the delete button's
        // visibility. setPriceBean comes last because mPriceSetView is only looked up in
        // initViews.
        handleIntent(getIntent());
        initViews();
        mPriceSetView.setPriceBean(mArgPriceBean);
    }

    private void showDialogDelete() {
        new ConfirmDialog(this)
                .setTitle("提示")
                .setMessage("确定删除这个连麦价格吗？")
                .setNegativeButton(getString(ResourceIds.StringRes2.ala_live_cancel), new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(ResourceIds.StringRes2.ala_live_confirm), new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // The entry returned is the one received in the intent, not the values
                        // edited on screen.
                        intent.putExtra(RESULT_DATA, mArgPriceBean.toJson().toString());
                        intent.putExtra(RESULT_DELETE, true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                })
                .create(getPageContext()).show();
    }

    private void handleIntent(Intent intent) {
        String priceBeanData = intent.getStringExtra(ARG_DATA);
        mArgShowDelete = intent.getBooleanExtra(ARG_SHOW_DELETE, false);
        mArgFromList = intent.getBooleanExtra(ARG_FROM_LIST, false);
        SpeechConnectInfo info = new SpeechConnectInfo();
        boolean parseSuccess = info.parseFromString(priceBeanData);
        if (parseSuccess) {
            mArgPriceBean = info;
        }
    }

    private void initViews() {
        NavigationBar header = findViewById(ResourceIds.ViewIds.ala_live_include_header_nav);
        header.setSplitLineColor(ResourceIds.ColorRes2.live_master_v12_split_line_eee);
        header.setStatusBarVisibility(View.GONE);
        TextView titleTv = header.setCenterTextTitle(getString(ResourceIds.StringRes2.live_b_mic_price_set));
        titleTv.setTypeface(titleTv.getTypeface(), Typeface.BOLD);

        mHeaderTvRight = (TextView) header.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                ResourceIds.LayoutIds.live_master_ala_live_header_tv_save, this);
        mHeaderTvRight.setText(ResourceIds.StringRes2.live_b_save);
        mHeaderTvLeft = (TextView) header.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                ResourceIds.LayoutIds.live_master_ala_live_header_tv_cancel, this);
        mHeaderTvLeft.setOnClickListener(this);
        mHeaderTvRight.setOnClickListener(this);

        mPriceSetView = findViewById(ResourceIds.ViewIds.act_b_mic_price_set_view);
        mPriceSetView.setOnClickListener(this);
        mPriceSetView.init(getPageContext());
        // The save button is marked selected while the view reports invalid input. This is only a
        // visual state, and saveAndFinishBack repeats its own checks.
        mPriceSetView.setOnPriceValidListener(new LiveBMicPriceSetView.PriceValidListener() {
            @Override
            public void onValidityChanged(boolean isValid) {
                mHeaderTvRight.setSelected(!isValid);
            }
        });

        mTvDelete = findViewById(ResourceIds.ViewIds.act_b_mic_price_tv_delete);
        mTvDelete.setVisibility(mArgShowDelete ? View.VISIBLE : View.GONE);
        mTvDelete.setOnClickListener(this);
        mRootContent = findViewById(ResourceIds.ViewIds.act_b_mic_price_root);
        // Taps on the root background hide the soft keyboard.
        mRootContent.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Clicks that UtilHelper.isFastDoubleClick500 reports as too soon are ignored for all four
        // views, including the header cancel that routes into onBackPressed.
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        if (v == mHeaderTvLeft) {
            onBackPressed();
        } else if (v == mHeaderTvRight) {
            saveAndFinishBack();
        } else if (v == mRootContent) {
            BdUtilHelper.hideSoftKeyPad(this, mRootContent);
        } else if (v == mTvDelete) {
            showDialogDelete();
        }
    }

    @Override
    public void onBackPressed() {
        SpeechConnectInfo editBean = mPriceSetView.getPriceBean();
        // An entry without a valid fee or duration is left without a prompt, since
        // saveAndFinishBack would reject it anyway.
        if (!checkPriceOriginValid(editBean) || !checkMicDurationValid(editBean)) {
            super.onBackPressed();
            return;
        }

        // Only time, fee and sp fee are compared. With no original entry, any valid entry counts
        // as a change and the dialog appears.
        if (mArgPriceBean != null &&
                editBean.getTimeMinutes() == mArgPriceBean.getTimeMinutes() &&
                editBean.getFee() == mArgPriceBean.getFee() &&
                editBean.getSpFee() == mArgPriceBean.getSpFee()
        ) {
            // 没有修改过内容
            super.onBackPressed();
            return;
        }

        new ConfirmDialog(this)
                .setMessage("保存此次修改")
                .setNegativeButton("不保存", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton("保存", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        saveAndFinishBack();
                    }
                })
                .create(getPageContext())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12026 is the request code saveAndFinishBack uses to open the list screen; an OK result
        // from it is passed on unchanged to this screen's caller.
        if (resultCode == Activity.RESULT_OK && requestCode == 12026) {
            setResult(Activity.RESULT_OK, data);
        }
        // Any returning result, including a cancel or another request code, finishes this screen.
        finish(); // 从列表页返回，需要消耗掉当前页面
    }

    private void saveAndFinishBack() {
        SpeechConnectInfo editBean = mPriceSetView.getPriceBean();
        // The fee is checked before the duration. A fee of 0 shows the inline tip on the view, and
        // only a valid fee with a missing duration produces the toast.
        if (!checkPriceOriginValid(editBean)) {
            mPriceSetView.setOriPriceValidTips(true);
            return;
        }
        if (!checkMicDurationValid(editBean)) {
            showToast("请选择连麦时长");
            return;
        }

        // From the list, the edited entry goes back as JSON; the toast appears only when the
        // delete button was shown, which marks an existing entry.
        if (mArgFromList) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_DATA, editBean.toJson().toString());
            setResult(Activity.RESULT_OK, intent);
            if (mArgShowDelete) {// 编辑存量
                showToast("保存成功");
            }
            finish();
        } else { // 新增
            // 新增的时候，进入列表页，只有一个价格信息
            ArrayList<SpeechConnectInfo> list = new ArrayList<>();
            list.add(editBean);
            // This screen stays open until the list returns through onActivityResult, which then
            // finishes it.
            LiveBMicPriceListActivity.start(LiveBMicPriceEditActivity.this, true, list, 12026);
        }
    }

    private boolean checkPriceOriginValid(SpeechConnectInfo priceBean) {
        // Example: a fee of 0 or below fails, and a fee of 1 passes.
        return priceBean.getFee() > 0;
    }

    private boolean checkMicDurationValid(SpeechConnectInfo priceBean) {
        // Accepts exactly -1 or any positive minute count; for example, 0 and -5 fail and 30
        // passes.
        return priceBean.getTimeMinutes() == -1 || priceBean.getTimeMinutes() > 0;
    }
}
