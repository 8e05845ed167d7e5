/*
 * Routes share requests sent as custom messages to the ShareCallback registered in
 * InternalManager. fromType 3 only tells the callback to destroy. fromType 1 builds a ShareEntity
 * from the room's LiveRoomData, and any other value forwards the params' own ShareEntity. The
 * chosen entity goes to doShare with the activity and root view, and no response message is
 * returned.
 */
package com.baidu.live.master.sdk.share;

import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.fanshare.ShareDialogParams;
import com.baidu.live.master.sdk.callback.ShareCallback;
import com.baidu.live.master.sdk.internal.InternalManager;
import com.baidu.live.master.tbadk.data.ShareEntity;

public class ShareMessageTask implements CustomMessageTask.CustomRunnable {
    @Override
    public CustomResponsedMessage<?> run(CustomMessage message) {
        // The callback is looked up on each run; without one, or with data that is not
        // ShareDialogParams, nothing happens.
        ShareCallback callback = InternalManager.getInstance().getShareCallback();
        if (callback != null && (message.getData() instanceof ShareDialogParams)) {
            ShareDialogParams params = (ShareDialogParams) message.getData();
            // This is created up front and filled only on the fromType 1 path; other paths discard
            // or replace it.
            ShareEntity shareEntity = new ShareEntity();
            // A teardown request: nothing is shared on this path.
            if (params.fromType == 3) {
                callback.onDestroy();
            } else {
                if (params.fromType == 1) {
                    buildShareEntity(params.liveShowData, shareEntity);
                } else {
                    // This passes params.shareEntity as is, so doShare receives null if the sender
                    // set none.
                    shareEntity = params.shareEntity;
                }
                callback.doShare(params.activity, params.rootView, shareEntity);
            }
        }
        return null;
    }

    /**
     * Copies the user, landscape flag, title, cover image and share link from the room into the
     * entity. On null room data the entity is left empty but is still shared. mUserInfo and
     * mLiveInfo are read unchecked, so both must be non-null.
     */
    private void buildShareEntity(LiveRoomData liveRoomData, ShareEntity shareEntity) {
        if (liveRoomData != null && shareEntity != null) {
            shareEntity.userId = liveRoomData.mUserInfo.userId;
            shareEntity.userName = liveRoomData.mUserInfo.userName;
            shareEntity.isLandscapeMode = liveRoomData.isLandMode;
            shareEntity.title = liveRoomData.mLiveInfo.description;
            shareEntity.imageUrl = liveRoomData.mLiveInfo.cover;
            // Fixed invitation text, not taken from the room.
            shareEntity.content = "精彩直播正在进行，邀请你速来围观。";
            shareEntity.imageUrl = liveRoomData.mLiveInfo.cover;
            shareEntity.linkUrl = liveRoomData.mLiveInfo.share_url;
        }
    }
}
