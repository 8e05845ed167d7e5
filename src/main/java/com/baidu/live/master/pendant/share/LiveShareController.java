/*
 * Starts sharing a live room: it checks the network and the room data, logs the share tap, marks
 * landscape mode on the room data and, in SDK mode, asks for the share dialog with command
 * 2913077. openSharePanel sends the same command with fromType 3, then hides any dialog and
 * cancels and releases any share model.
 */
package com.baidu.live.master.pendant.share;

import com.baidu.live.base.res.R;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.lib.util.BdNetTypeUtil;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.fanshare.ShareDialogParams;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.ShareDialog;
import com.baidu.live.master.tbadk.imlog.ImLoggerFactory;
import com.baidu.live.master.tieba.model.ShareModel;

public class LiveShareController {
    private ShareDialog shareDialog;
    private ShareModel shareModel;
    private TbPageContext pageContext;
    private LiveRoomData roomInfo;
    private ShareModel.ShareCallback shareCallback = new ShareModel.ShareCallback() {};

    public LiveShareController(TbPageContext mContext) {
        this.pageContext = mContext;
    }

    private TbPageContext getPageContext() {
        return this.pageContext;
    }

    /**
     * The network is checked first, with a toast. Missing user or live info then ends the call
     * silently. roomInfo is replaced only after both checks pass.
     */
    public void shareLiveRoom(LiveRoomData liveInfo, boolean isHostMirror) {
        if (!BdNetTypeUtil.isNetWorkAvailable()) {
            BdUtilHelper.showToast(TbadkCoreApplication.getInst().getContext(), R.string.sdk_neterror);
            return;
        }
        if (liveInfo == null || liveInfo.mUserInfo == null || liveInfo.mLiveInfo == null) {
            return;
        }
        this.roomInfo = liveInfo;
        ImLoggerFactory.createBasicLogger().logShareClick("" + liveInfo.mUserInfo.userId, "" + liveInfo.mLiveInfo.live_id);
        // 2 is Configuration.ORIENTATION_LANDSCAPE, so isLandMode is true only when the real
        // screen orientation is landscape.
        this.roomInfo.isLandMode = UtilHelper.getRealScreenOrientation(getPageContext().getPageActivity()) == 2;
        // Outside SDK mode, the call only logs the tap and sets isLandMode.
        if (TbadkCoreApplication.IS_SDK) {
            ShareDialogParams params = new ShareDialogParams();
            params.liveShowData = liveInfo;
            params.activity = getPageContext().getPageActivity();
            MessageManager.getInstance().sendMessage(new CustomMessage(2913077, params));
        }
    }

    /**
     * The dialog is only hidden and the field keeps it.
     */
    private void dismissShareDialog() {
        if (this.shareDialog != null) {
            this.shareDialog.setVisible(false);
        }
    }

    /**
     * No room data goes with this request, only fromType 3 and the activity. The model is
     * cancelled before it is released.
     */
    public void openSharePanel() {
        ShareDialogParams params = new ShareDialogParams();
        params.fromType = 3;
        params.activity = getPageContext().getPageActivity();
        MessageManager.getInstance().sendMessage(new CustomMessage(2913077, params));
        dismissShareDialog();
        if (this.shareModel != null) {
            this.shareModel.cancel();
            this.shareModel.release();
        }
    }
}
