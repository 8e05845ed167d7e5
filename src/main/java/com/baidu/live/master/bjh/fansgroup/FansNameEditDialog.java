/*
 * Shows a dialog where the user types a fans group name and either creates a group (live mode) or
 * renames the group given by groupId. The constructor stores the mode, current name and id, then
 * builds the views. Confirm sends the typed name through FansGroupApi. A successful reply updates
 * the fans group held in LiveSession's live config, reports the name to the OnNameResultListener
 * and closes the dialog. A failed reply keeps the dialog open and shows the server message or
 * reason under the input.
 */
package com.baidu.live.master.bjh.fansgroup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.resource.sdk.LiveResourceIds;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.command.FansGroupApi;
import com.baidu.live.master.command.FansGroupCallback;
import com.baidu.live.master.dialog.BaseAnimDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;

public class FansNameEditDialog extends BaseAnimDialog implements
        View.OnClickListener {
    private View rootView;
    private TextView cancelButton, confirmButton;
    private LiveBFansNameEditView nameEditView;

    private boolean isLiveMode;//粉丝团创建还是重命名
    private String currentName;//创建时是默认名字，重命名时是当前名字
    private String groupId;//重命名时粉丝团id
    private OnNameResultListener listener;

    /**
     * The fields are assigned before initViews because initViews reads currentName for the prefill
     * and the hint.
     */
    public FansNameEditDialog(Context context, boolean isLiveMode, String currentName, String groupId) {
        super(context, LiveResourceIds.LayoutRes2.live_b_fans_name_edit_popup,
                LiveResourceIds.StyleRes2.sdk_Transparent_SoftInputMod);
        this.isLiveMode = isLiveMode;
        this.currentName = currentName;
        this.groupId = groupId;
        initViews();
    }

    private void initViews() {
        confirmButton = findViewById(LiveResourceIds.ViewRes.live_popup_head_right);
        cancelButton = findViewById(LiveResourceIds.ViewRes.live_popup_head_left);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        rootView = findViewById(LiveResourceIds.ViewRes.act_b_fans_root);
        nameEditView = findViewById(LiveResourceIds.ViewRes.dialog_b_fans_name_edit_view);
        // Only a non-empty name is prefilled, but the hint below is built from currentName either
        // way.
        if (!TextUtils.isEmpty(currentName)) {
            nameEditView.setNameInput(currentName);
        }
        // Portrait and landscape use different background drawables; isPortrait comes from
        // BaseAnimDialog.
        if (isPortrait()) {
            rootView.setBackgroundDrawable(getContext().getResources().getDrawable(LiveResourceIds
                    .DrawableRes.ala_live_liveing_fans_edit_name_popup_bg));
        } else {
            rootView.setBackgroundDrawable(getContext().getResources().getDrawable(LiveResourceIds.DrawableRes
                    .ala_live_liveing_fans_edit_name_popup_land_bg));
        }
        nameEditView.setInputHint("当前名称：" + currentName);

        updateLandscapeMode();

        // Confirm is enabled only while the latest reported input is non-empty.
        nameEditView.setOnInputChangeListener(new LiveBFansNameEditView.OnNameChangeListener() {
            @Override
            public void onNameChanged(String name) {
                confirmButton.setEnabled(!TextUtils.isEmpty(name));
            }
        });
    }

    @Nullable
    @Override
    public Float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // The keyboard opened for the input is hidden before the window goes away.
        BdUtilHelper.hideSoftKeyPad(getContext(), nameEditView);
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Taps that UtilHelper.isFastDoubleClick500 flags as repeats are dropped, which keeps a
        // quick second tap on confirm from sending the request twice.
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        // The keyboard is hidden for both buttons. Cancel then goes through onBackPressed, and
        // confirm submits only a non-empty name.
        BdUtilHelper.hideSoftKeyPad(getContext(), cancelButton);
        if (v == cancelButton) {
            onBackPressed();
        } else if (v == confirmButton) {
            String name = nameEditView.getNameInput();
            if (!TextUtils.isEmpty(name)) {
                submitName(name);
            }
        }
    }

    /**
     * Returns this so the call can be chained after the constructor. The listener is read only
     * when a successful reply arrives, so it must be set before then.
     */
    public FansNameEditDialog setResultCallback(OnNameResultListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Live mode calls createFansGroup and stores the returned group info as the session's fans
     * group. Otherwise editFansGroup renames groupId and updates the existing session group in
     * place. Both paths treat a null reply, or one where isSuccess is false, as an error and show
     * errmsg or the fixed request-failed text.
     */
    private void submitName(final String name) {
        if (isLiveMode) {
            if (!TextUtils.isEmpty(name)) {
                FansGroupApi.createFansGroup(1, "1", name, new FansGroupCallback<FansNameResult>() {
                    @Override
                    public void onSuccess(FansNameResult data) {
                        if (data != null && data.isSuccess()) {
                            // data.getData() is null when the reply had no data object; it is
                            // stored as it is.
                            LiveSession.getInstance().getLiveConfig().setFansGroup(data.getData());
                            nameEditView.showErrorHint(""); // 清空错误提示
                            notifyResultAndDismiss(name);
                        } else {
                            nameEditView.showErrorHint(data == null ? "请求失败" : data.errmsg);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable FansNameResult data, String reason) {
                        nameEditView.showErrorHint(reason);
                    }
                });
            }
        } else {
            if (!TextUtils.isEmpty(name)) {
                FansGroupApi.editFansGroup(name, groupId, new FansGroupCallback<FansNameResult>() {
                    @Override
                    public void onSuccess(FansNameResult data) {
                        if (data != null && data.isSuccess()) {//修改成功，修改input为不可编辑
                            // This path expects LiveSession's config to already hold a fans group,
                            // since getFansGroup is dereferenced without a check. After a
                            // successful rename the group is marked no longer editable.
                            LiveSession.getInstance().getLiveConfig().getFansGroup().setCanEdit(false);
                            LiveSession.getInstance().getLiveConfig().getFansGroup().setName(name);
                            nameEditView.showErrorHint(""); // 清空错误提示
                            notifyResultAndDismiss(name);
                        } else {
                            nameEditView.showErrorHint(data == null ? "请求失败" : data.errmsg);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable FansNameResult data, String reason) {
                        nameEditView.showErrorHint(reason);
                    }
                });
            }
        }
    }

    /**
     * 通知调用方操作结果，并关闭弹窗
     *
     * @param result 名称
     */
    private void notifyResultAndDismiss(String result) {
        // Only reached after a successful reply, so the listener is always told that success is
        // true.
        if (listener != null) {
            listener.onResult(true, result);
        }
        dismiss();
    }

    private void updateLandscapeMode() {
        int orientation = UtilHelper.getRealScreenOrientation(getContext());//屏幕是否横屏
        // Land mode is turned on only when the reported orientation value equals 2, and it is read
        // once, when the views are built.
        nameEditView.setLandMode(orientation == 2);
    }

    @Override
    protected int getPortraitContentHeightMode() {
        return 3;
    }

    public interface OnNameResultListener {
        void onResult(boolean success, String newName);
    }

}
