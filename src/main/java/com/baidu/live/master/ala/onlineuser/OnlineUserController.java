/*
 * Wraps a popup that shows a room's online users and drives it from OnlineUserModel. A request
 * stores the room id, puts the popup in its loading state, sends the request through the model and
 * opens the popup. The model's callback later fills the popup with the list, or switches it to an
 * empty or error state, with a toast on failure. Clicking the popup's listener view re-sends the
 * request for the last stored room id. onDestroy must be called to release the model's network
 * registrations.
 */
package com.baidu.live.master.ala.onlineuser;

import android.content.Context;
import android.view.View;

import com.baidu.live.master.ala.onlineuser.data.OnlineUserData;
import com.baidu.live.master.ala.onlineuser.model.OnlineUserModel;
import com.baidu.live.master.ala.onlineuser.view.OnlineUserPops;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.util.ToastUtils;
import com.baidu.live.resources.ResourceIds;

public class OnlineUserController {

    private Context context;
    private TbPageContext tbPageContext;

    private OnlineUserModel onlineUserModel;
    private OnlineUserPops dialog;
    private String roomId = "";

    public OnlineUserController(TbPageContext tbPageContext, Context context) {
        this.context = context;
        this.tbPageContext = tbPageContext;
        init();
    }

    private void init() {
        // The click re-sends the request for the last room id passed to sendGetOnlineUserReq;
        // before any request that id is the empty string.
        dialog = new OnlineUserPops(context, inflateRootViewRes(context), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onlineUserModel != null) {
                    sendGetOnlineUserReq(roomId);
                }
            }
        });
        initModel();
    }

    private void initModel() {
        onlineUserModel = new OnlineUserModel(tbPageContext);
        onlineUserModel.setCallback(new OnlineUserModel.OnGetOnlineUserCallback() {
            @Override
            public void onGetData(OnlineUserData data) {
                if (data != null) {
                    dialog.setData(data.list);
                }
                // A non-null result with a null or empty list is still handed to setData, then the
                // empty state is shown; a null result skips setData.
                if (data == null || data.list == null || data.list.size() == 0) {
                    dialog.showEmpty();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                dialog.showError();
                ToastUtils.getInstance().showToast(errorMsg);
            }
        });
    }

    private int inflateRootViewRes(Context context) {
        return ResourceIds.Layout2.ala_shoubai_live_master_activity_onlineuser;
    }

    public void sendGetOnlineUserReq(String roomId) {
        // Stored so the popup's click listener can retry the same room.
        this.roomId = roomId;
        // The loading state is set before the popup opens, so it never briefly shows stale
        // results.
        dialog.showLoading();
        onlineUserModel.sendGetOnlineUserReq(roomId);
        show();
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Releases the model's listener and task registration so later responses no longer reach the
     * popup.
     */
    public void onDestroy() {
        if (onlineUserModel != null) {
            onlineUserModel.onDestroy();
        }
    }
}
