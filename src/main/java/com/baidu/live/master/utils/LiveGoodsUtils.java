/*
 * Builds a request for the goods list of a feed and live room and sends it through the shared
 * message manager, unless the global live switch data disables video goods.
 */
package com.baidu.live.master.utils;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.message.GetVideoGoodsListHttpRequestMessage;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

/**
 * 商品工具类
 */
public class LiveGoodsUtils {

    public static long LastLiveRoomByGoodsIconClicked;

    public static void requestVideoGoods(String feedId, long liveId) {
        // Missing switch data counts as enabled, so the request is still sent.
        if (TbadkCoreApplication.sAlaLiveSwitchData != null && TbadkCoreApplication.sAlaLiveSwitchData.isVideoGoodsDisabled()) {
            return;
        }
        // Requests made from this path never ask for a toast.
        sendVideoGoodsRequest(feedId, liveId, false);
    }

    public static void sendVideoGoodsRequest(String feedId, long liveId, boolean isShowGoodsToast) {
        GetVideoGoodsListHttpRequestMessage msg = new GetVideoGoodsListHttpRequestMessage();
        msg.feedId = feedId;
        msg.liveId = liveId;
        msg.isShowGoodsToast = isShowGoodsToast;
        msg.setParams();
        MessageManager.getInstance().sendMessage(msg);
    }
}
