package com.baidu.live.master.rtc.linkmic.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;

/**
 * Asks whether the signed-in anchor may take voice link-mics (command 1003415); the account goes with the common
 * parameters.
 */
public class LinkMicPermissionSwitchHttpRequest extends HttpMessage {

    public LinkMicPermissionSwitchHttpRequest() {
        super(1003415);
    }
}
