/*
 * Configures the HTTP task for the live/bound_goods endpoint, whose replies are decoded as
 * AlaLiveGoodsResp. The constructor puts uid and a fixed page_size into the common params, and
 * setPageIndex adds the page to fetch.
 */
package com.baidu.live.master.prepare.http;

import androidx.annotation.IntRange;

import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

import java.util.Map;

public class BoundGoodsTask extends TbHttpMessageTask {

    public static final String FROM = "from_app";

    public BoundGoodsTask(String uid) {
        super(1021198, TbConfig.SERVER_ADDRESS + "live/bound_goods");
        setIsNeedTbs(true);
        setIsUseCurrentBDUSS(true);
        setResponsedClass(AlaLiveGoodsResp.class);

        Map<String, String> commonParams = getCommonParams();
        commonParams.put("uid", uid);
        commonParams.put("page_size", 50 + "");    // 默认一次拉取50个商品
    }

    /**
     * 第几页，从1开始
     */
    public void setPageIndex(@IntRange(from = 1) int pageIndex) {
        // Stored as a string and overwrites any earlier page_index; for example 3 becomes "3".
        getCommonParams().put("page_index", pageIndex + "");
    }

}
