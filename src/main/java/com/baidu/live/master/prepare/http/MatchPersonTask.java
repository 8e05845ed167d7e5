/*
 * Configures the HTTP task for the live/match_person endpoint, adding no extra parameters, with
 * replies decoded as AlaLiveSuitableResp.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

public class MatchPersonTask extends TbHttpMessageTask {

    public static final String FROM = "from_app";

    public MatchPersonTask() {
        super(1021193, TbConfig.SERVER_ADDRESS + "live/match_person");
        setIsNeedTbs(true);
        setIsUseCurrentBDUSS(true);
        setResponsedClass(AlaLiveSuitableResp.class);
    }
}
