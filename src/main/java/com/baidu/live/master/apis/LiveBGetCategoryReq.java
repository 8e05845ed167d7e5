package com.baidu.live.master.apis;

import com.baidu.live.master.adp.framework.message.HttpMessage;

/**
 * Asks for the live categories (their groups and children): command 1021192, no parameters.
 */
public class LiveBGetCategoryReq extends HttpMessage {
    public LiveBGetCategoryReq() {
        super(1021192);
    }
}
