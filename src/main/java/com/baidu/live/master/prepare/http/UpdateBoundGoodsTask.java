/*
 * Configures the HTTP task for the live/update_bound_goods endpoint, with replies decoded as
 * AlaEmptyResponseMessage. The uid is fixed at construction; setGids adds the gids string to the
 * common params, replacing any earlier value.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.message.AlaEmptyResponseMessage;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

public class UpdateBoundGoodsTask extends TbHttpMessageTask {

    public static final String FROM = "from_app";

    public UpdateBoundGoodsTask(String uid) {
        super(1021203, TbConfig.SERVER_ADDRESS + "live/update_bound_goods");
        setIsNeedTbs(true);
        setIsUseCurrentBDUSS(true);
        setResponsedClass(AlaEmptyResponseMessage.class);

        getCommonParams().put("uid", uid);
    }

    public void setGids(String gids) {
        getCommonParams().put("gids", gids);
    }
}
