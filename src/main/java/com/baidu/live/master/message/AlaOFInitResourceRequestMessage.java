package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * Asks the server where the OrangeFilter beauty's resource package is: the sign key of the answer kept (empty when
 * none is kept) and the beauty engine's version.
 */
public class AlaOFInitResourceRequestMessage extends HttpMessage {

    public AlaOFInitResourceRequestMessage(String signKey, String ofVersion) {
        super(LiveCommands.CMD_GET_OF_INIT_RESOURCE);
        addParam("sign_key", signKey);
        addParam("of_version", ofVersion);
    }
}
