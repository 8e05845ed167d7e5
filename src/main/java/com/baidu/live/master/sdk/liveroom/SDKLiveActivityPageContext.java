/*
 * Wraps an MAActivity as the page context the SDK's pages take, and gives each instance a freshly
 * generated unique id.
 */
package com.baidu.live.master.sdk.liveroom;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.base.MAActivity;
import com.baidu.live.master.tbadk.TbPageContext;

/**
 * The SDK's page context over a host's activity.
 */
public class SDKLiveActivityPageContext extends TbPageContext<MAActivity> {

    public SDKLiveActivityPageContext(MAActivity activity) {
        super(activity, activity, BdUniqueId.gen());
    }
}
