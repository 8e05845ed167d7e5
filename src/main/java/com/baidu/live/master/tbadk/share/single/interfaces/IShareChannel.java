package com.baidu.live.master.tbadk.share.single.interfaces;

import com.baidu.live.master.tbadk.data.ShareEntity;

/**
 * Shares to one app at a time.
 */
public interface IShareChannel {

    /** Told how a share ended. */
    interface ShareCallback {
        void onShare(int shareType, boolean success);
    }

    void shareToWeixin(ShareEntity entity, ShareCallback callback);

    void shareToWeixinCircle(ShareEntity entity, ShareCallback callback);

    void shareToQQ(ShareEntity entity, ShareCallback callback);

    void shareToSinaWeibo(ShareEntity entity, ShareCallback callback);
}
