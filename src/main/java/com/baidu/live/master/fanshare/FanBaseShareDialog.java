/*
 * Shows a fan group in a dialog and lets it be shared into the current live room. The constructor
 * takes the cached group bean from the room data. onCreate inflates the layout and calls
 * initViews, which shows either the empty view or the group view. loadFanBaseInfo then fetches
 * fresh group data through FanBaseManager and binds it only when the group is open. The share
 * button sends the room id and group id through the same manager, toasts the outcome and
 * dismisses, and onStop detaches the manager's listeners.
 */
package com.baidu.live.master.fanshare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.FanBaseBean;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.fanshare.request.FanBaseManager;
import com.baidu.live.master.interf.ResultCallback;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.resources.StringRes2;

public class FanBaseShareDialog extends SlideDialog implements View.OnClickListener{

    /**
     * Fixed at construction; when null, fanBaseInfo stays null too, so the dialog shows the empty
     * view and cannot share.
     */
    private final LiveRoomData liveData;
    /**
     * Starts as the room's cached bean and is replaced by the fetched bean in bindFanBaseInfo, so
     * a share after a successful load uses the fetched group id.
     */
    private FanBaseBean fanBaseInfo;
    private TbImageView headerView;
    private TextView groupNameView, groupCountView;
    private ViewGroup emptyView;
    private Group shareGroup;
    private FanBaseManager fanBaseManager;

    public FanBaseShareDialog(@NonNull AlaMasterLiveContext liveContext) {
        super(liveContext.pageContext.getPageActivity());
        liveData = liveContext.liveModel.getLiveRoomData();
        if (liveData != null) {
            fanBaseInfo = liveData.mFanBaseBean;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(StringRes2.ResourceIds.Layout2.live_master_fan_base_share_dialog);
        // initViews must run before loadFanBaseInfo, because its callbacks call showEmptyView and
        // bindFanBaseInfo, which use the views found there.
        initViews();
        loadFanBaseInfo();
    }

    private void initViews() {
        headerView = findViewById(StringRes2.ResourceIds.Id.fan_base_share_group_header_iv);
        groupNameView = findViewById(StringRes2.ResourceIds.Id.fan_base_share_group_name_tv);
        groupCountView = findViewById(StringRes2.ResourceIds.Id.fan_base_share_group_count_tv);
        Button shareBtn = findViewById(StringRes2.ResourceIds.Id.fan_base_share_group_share_btn);
        emptyView = findViewById(StringRes2.ResourceIds.Id.fan_base_share_empty_view);
        shareGroup = findViewById(StringRes2.ResourceIds.Id.fan_base_share_group_view);

        //只有组id不为空时，才显示组视图
        if (fanBaseInfo == null || TextUtils.isEmpty(fanBaseInfo.getGroupId())) {
            showEmptyView();
            // Returning here leaves the share button without a click listener, so onClick can
            // never start a share while the empty view is up.
            return;
        }
        shareGroup.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        headerView.setIsRound(true);
        headerView.setDrawerType(1);
        headerView.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP);
        headerView.setDefaultBgResource(StringRes2.ResourceIds.Color2.sdk_transparent);
        headerView.setDefaultResource(StringRes2.ResourceIds.Drawable2.account_user_login_img);
        headerView.setDefaultErrorResource(StringRes2.ResourceIds.Drawable2.account_user_login_img);
        shareBtn.setOnClickListener(this);
    }

    private void loadFanBaseInfo() {
        // With no cached bean no request is sent, so the dialog keeps the empty view chosen by
        // initViews.
        if (fanBaseInfo == null) {
            return;
        }
        fanBaseManager = new FanBaseManager();
        fanBaseManager.requestFanBaseInfo(fanBaseInfo.getGroupId(), new ResultCallback<FanBaseBean>() {
            @Override
            public void onSuccess(FanBaseBean data) {
                // A null bean or one whose isGroupOpen() is false is shown as empty; only the other
                // case is bound and made shareable.
                if (data == null || !data.isGroupOpen()) {
                    showEmptyView();
                } else {
                    bindFanBaseInfo(data);
                }
            }

            @Override
            public void onFailure(@Nullable FanBaseBean data, String errorMsg) {
                showEmptyView();
            }
        });
    }

    private void showEmptyView() {
        if (shareGroup != null) {
            shareGroup.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void bindFanBaseInfo(FanBaseBean data) {
        fanBaseInfo = data;
        headerView.load(data.getGroupIcon(), 10, false);
        groupNameView.setText(data.getGroupName());

        long fanCount = 0;
        try {
            // Long.parseLong throws NumberFormatException for null as well as for non-numeric
            // text, so either leaves the count at 0.
            fanCount = Long.parseLong(data.getGroupCount());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String countText;
        // Clamps the shown count: "1500" gives "999+", "-3" gives "0" and "42" gives "42"; the
        // text is then put into the formatted count string.
        if (fanCount > 999) {
            countText = "999+";
        } else if (fanCount < 0) {
            countText = "0";
        } else {
            countText = String.valueOf(fanCount);
        }
        groupCountView.setText(getContext().getString(StringRes2.ResourceIds.StringIds.live_b_fan_base_count, countText));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == StringRes2.ResourceIds.Id.fan_base_share_group_share_btn) {
            shareToRoom();
        }
    }

    private void shareToRoom() {
        if (liveData == null || fanBaseInfo == null) {
            return;
        }
        // fanBaseManager is non-null here: the click listener is set only when fanBaseInfo has a
        // group id, and loadFanBaseInfo then creates the manager in the same onCreate.
        fanBaseManager.requestShareToRoom(liveData.mLiveInfo.room_id, fanBaseInfo.getGroupId(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                BdUtilHelper.showToast(getContext(), getContext().getString(
                        StringRes2.ResourceIds.StringIds.live_room_share_fan_base_success));
                dismiss();
            }

            @Override
            public void onFailure(@Nullable Boolean data, String errorMsg) {
                // A non-empty server error message takes precedence over the generic failure text;
                // either way the dialog closes.
                String message = getContext().getString(StringRes2.ResourceIds.StringIds.live_room_share_fan_base_failed);
                if (!TextUtils.isEmpty(errorMsg)) {
                    message = errorMsg;
                }
                BdUtilHelper.showToast(getContext(), message);
                dismiss();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering stops the shared MessageManager from keeping the listeners, and with them
        // this dialog's callbacks, after the dialog stops.
        if (fanBaseManager != null) {
            fanBaseManager.unregisterListeners();
        }
    }
}
