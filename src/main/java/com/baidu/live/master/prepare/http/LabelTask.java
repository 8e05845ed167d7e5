/*
 * Configures the HTTP task for the live/get_label endpoint, decoded as AlaLiveTagResp; setLabel
 * adds the label to the common params, replacing any earlier value.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

public class LabelTask extends TbHttpMessageTask {

    public static final String FROM = "from_app";

    public LabelTask() {
        super(1021196, TbConfig.SERVER_ADDRESS + "live/get_label");
        setIsNeedTbs(true);
        setIsUseCurrentBDUSS(true);
        setResponsedClass(AlaLiveTagResp.class);
    }

    public void setLabel(String label) {
        getCommonParams().put("label", label);
    }
}
