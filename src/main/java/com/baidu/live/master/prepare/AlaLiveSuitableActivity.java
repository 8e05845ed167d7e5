/*
 * Shows a screen where groups of options are picked. The earlier picks come in through the shared
 * PrepareDataStore, and the full set of groups is fetched with HTTP message 1021193. When the
 * answer arrives, each fetched group is pre-selected with the earlier picks that it still offers,
 * and one LiveSuitableTargetGroupView is drawn per group. Save is enabled while any group has a
 * pick. Saving writes the list back to the store, returns whether anything differs from the
 * earlier picks, and dispatches an AlaLiveFuncConfigMsg. Leaving with unsaved differences first
 * asks through a dialog.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.sdk.StringResources.ResourceIds;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.http.AlaLiveSuitableResp;
import com.baidu.live.master.prepare.http.MatchPersonTask;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.prepare.model.AlaLiveSuitableBean;
import com.baidu.live.master.prepare.view.LiveSuitableTargetGroupView;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.view.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class AlaLiveSuitableActivity extends BaseActivity<AlaLiveSuitableActivity> implements View.OnClickListener, LiveSuitableTargetGroupView.ItemSelectedListener {
    public static final String ARG_CATE = "ARG_CATE";
    public static final String RESULT_DATA = "RESULT_DATA";

    /**
     * Groups from the last successful response. Save enabling and change detection read the picks
     * held on these beans.
     */
    private ArrayList<AlaLiveSuitableBean> mDataList = new ArrayList<>();
    /**
     * Picks passed in through the store, used as the baseline for defaults and change detection.
     * It stays an empty list if the store returned null.
     */
    private ArrayList<AlaLiveSuitableBean> mArgsSuitableList = new ArrayList<>();

    private TbPageContext<AlaLiveSuitableActivity> mPageContext;

    private LinearLayout mSelectTagContainer;

    private TextView mHeaderTvCancel;
    private TextView mHeaderTvSave;

    private ConfirmDialog mExitDialog;

    private HttpMessageListener mSuitableReqListener = new HttpMessageListener(1021193) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleSuitableResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleSuitableResponse(HttpResponsedMessage responsedMessage) {
            // Any other response type is ignored, and the loading dialog stays open.
            if (!(responsedMessage instanceof AlaLiveSuitableResp)) {
                return;
            }

            showLoading(false);

            AlaLiveSuitableResp resp = (AlaLiveSuitableResp) responsedMessage;

            // On success the list is replaced and defaults are applied before showData, so the new
            // views are created with the earlier picks already set.
            if (resp.getError() == 0 && resp.isSuccess()) {
                mDataList.clear();
                mDataList.addAll(resp.getSuitableList());
                setDefaultSelectItem();
                showData();

            } else {
                // On failure mDataList keeps its previous contents, which are empty on the first
                // request.
                showRequestError(resp.getErrorString());
            }
        }
    };

    /**
     * The list travels through the PrepareDataStore singleton, not as an Intent extra, so it must
     * be set before the activity's onCreate reads it.
     */
    public static void startForResult(Activity activity, ArrayList<AlaLiveSuitableBean> list, int requestCode) {
        PrepareDataStore.getInstance().setSuitableList(list);
        Intent intent = new Intent(activity, AlaLiveSuitableActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the request is sent, so mArgsSuitableList is in place when the response
        // computes defaults.
        handleIntent(getIntent());
        setContentView(ResourceIds.LayoutRes.live_master_ala_live_activity_suitable);
        mPageContext = getPageContext();
        initView();
        // At this point mDataList is still empty, so this only clears the container and leaves
        // Save disabled.
        showData();
        requestCategoryData();
    }

    private void requestCategoryData() {
        showLoading(true);
        registerHttpReq();
    }

    private void showLoading(boolean show) {
        if (show) {
            showLoadingDialog("");
        } else {
            closeLoadingDialog();
        }
    }

    /**
     * Rebuilds every group view from scratch on each call, so repeated calls do not stack
     * duplicates.
     */
    private void showData() {
        if (mSelectTagContainer != null) {
            mSelectTagContainer.removeAllViews();
        }

        for (AlaLiveSuitableBean bean : mDataList) {
            LiveSuitableTargetGroupView view = new LiveSuitableTargetGroupView(mPageContext.getPageActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = mPageContext.getResources().getDimensionPixelSize(ResourceIds.DimenRes.sdk_ds88);
            view.setLayoutParams(params);
            view.setData(bean);
            view.setOnItemSelectedListener(this);
            mSelectTagContainer.addView(view);
        }

        // Save is re-evaluated after each rebuild because a fresh list may arrive with or without
        // defaults.
        mHeaderTvSave.setEnabled(!isBlank());
    }

    private void handleIntent(Intent intent) {
        // The Intent is not read; the input comes only from the store.
        ArrayList<AlaLiveSuitableBean> list = PrepareDataStore.getInstance().getSuitableList();
        if (list != null) {
            mArgsSuitableList = list;
        }
    }

    private void initView() {
        NavigationBar header = (NavigationBar) findViewById(ResourceIds.IdRes.ala_live_include_header_nav);
        header.setSplitLineColor(ResourceIds.ColorRes.live_master_v12_split_line_eee);
        header.setStatusBarVisibility(View.GONE);
        TextView title = header.setTitleText(getString(ResourceIds.StringRes2.ala_live_suitable_select_person));
        title.setTypeface(title.getTypeface(), Typeface.BOLD);

        mHeaderTvSave = (TextView) header.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, ResourceIds.LayoutRes.live_master_ala_live_header_tv_save, this);
        mHeaderTvCancel = (TextView) header.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, ResourceIds.LayoutRes.live_master_ala_live_header_tv_cancel, this);
        mSelectTagContainer = (LinearLayout) findViewById(ResourceIds.IdRes.live_master_suitable_target_item_container);

        // Save stays disabled until some group has a pick.
        mHeaderTvSave.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v == mHeaderTvCancel) {
            // Cancel goes through onBackPressed so the unsaved-changes dialog also applies to it.
            onBackPressed();

        } else if (v == mHeaderTvSave) {
            setResultAndBack();
        }
    }

    @Override
    public void onItemSelectedChanged(AlaLiveSuitableBean bean, boolean isAdded) {
        mHeaderTvSave.setEnabled(!isBlank());
    }

    /**
     * True when no group has any pick, including when mDataList is empty.
     */
    private boolean isBlank() {
        for (AlaLiveSuitableBean bean : mDataList) {
            List<String> selectedItem = bean.getChildrenSelected();
            if (!selectedItem.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (hasChanges()) {
            showExitDialog();

        } else {
            super.onBackPressed();
        }
    }

    private void setResultAndBack() {
        // The current list, with its picks, becomes the store's list.
        PrepareDataStore.getInstance().setSuitableList(mDataList);

        Intent intent = new Intent();
        // RESULT_DATA is true when any group's picks differ from the passed-in baseline.
        intent.putExtra(RESULT_DATA, hasChanges());
        setResult(Activity.RESULT_OK, intent);

        AlaLiveFuncConfigMsg msg = new AlaLiveFuncConfigMsg();
        msg.setSuitableList(mDataList);
        MessageManager.getInstance().dispatchResponsedMessage(msg);
        finish();
    }

    private void registerHttpReq() {
        // The listener and task are registered before sending, so the response has a handler.
        MessageManager.getInstance().registerListener(mSuitableReqListener);
        MessageManager.getInstance().registerTask(new MatchPersonTask());
        MessageManager.getInstance().sendMessage(new HttpMessage(1021193));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters both, so the framework no longer reaches this activity after it is
        // destroyed.
        MessageManager.getInstance().unRegisterTask(1021193);
        MessageManager.getInstance().unRegisterListener(mSuitableReqListener);

        if (mExitDialog != null) {
            // The exit dialog is kept in a field so it can be dismissed here, not left showing
            // after the activity is gone.
            mExitDialog.dismiss();
            mExitDialog = null;
        }
    }

    private void setDefaultSelectItem() {
        // Overwrites the picks on every bean with the baseline. A group with no baseline match
        // gets an empty list.
        for (int i = 0; i < mDataList.size(); i++) {
            AlaLiveSuitableBean bean = mDataList.get(i);
            List<String> defaultSelected = getChildrenDefaultSelectedItem(bean);
            bean.setChildrenSelected(defaultSelected);
        }
    }

    private boolean hasChanges() {
        // Compares each group against its baseline by size, then by membership. For example,
        // baseline [a,b] and picks [b,a] count as unchanged, while picks [a,c] count as changed
        // because b is missing. The order of picks is ignored.
        for (AlaLiveSuitableBean bean : mDataList) {
            List<String> defaultSelected = getChildrenDefaultSelectedItem(bean);
            if (bean.getChildrenSelected().size() != defaultSelected.size()) {
                return true;
            }

            boolean hasChanges = false;
            for (String item : defaultSelected) {
                if (!bean.getChildrenSelected().contains(item)) {
                    hasChanges = true;
                    break;
                }
            }
            if (hasChanges) {
                return true;
            }
        }
        return false;
    }

    // Selections passed in for the same parameter, limited to children the bean still offers.
    private List<String> getChildrenDefaultSelectedItem(AlaLiveSuitableBean bean) {
        // Only the first passed-in entry with the same paramName and a non-empty selection is
        // used. For example, if the earlier picks were [x,y] and the group now offers [x,z], the
        // result is [x].
        List<String> selectedItem = new ArrayList<>();
        for (int i = 0; i < mArgsSuitableList.size(); i++) {
            AlaLiveSuitableBean item = mArgsSuitableList.get(i);
            if (item.getParamName().equals(bean.getParamName()) && !item.getChildrenSelected().isEmpty()) {
                List<String> list = item.getChildrenSelected();
                for (String value : list) {
                    if (bean.getChild().contains(value)) {
                        selectedItem.add(value);
                    }
                }
                break;
            }
        }
        return selectedItem;
    }

    private void showRequestError(String error) {
        // The server's error text is shown as a toast, and the screen keeps what it already shows.
        showToast(error);
    }

    private void showExitDialog() {
        // Not saving finishes without setResult, so the caller gets the default canceled result.
        // Saving takes the same path as the Save button.
        mExitDialog = new ConfirmDialog(this)
                .setPositiveButtonTextColor(getResources().getColor(ResourceIds.ColorRes.sdk_bjh_primary))
                .setMessage(mPageContext.getResources().getString(ResourceIds.StringRes2.live_master_save_changes))
                .setNegativeButton(mPageContext.getResources().getString(ResourceIds.StringRes2.live_b_not_save), new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        AlaLiveSuitableActivity.this.finish();
                    }
                })
                .setPositiveButton(mPageContext.getResources().getString(ResourceIds.StringRes2.live_b_save), new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        setResultAndBack();
                    }
                })
                .create(mPageContext).show();
    }
}
