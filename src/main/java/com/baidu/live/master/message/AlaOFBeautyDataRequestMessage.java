package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * Asks the server for the OrangeFilter beauty panel's data: the sign key of the data kept (empty when none is
 * kept) and the beauty engine's version.
 */
public class AlaOFBeautyDataRequestMessage extends HttpMessage {

    public AlaOFBeautyDataRequestMessage(String signKey, String ofVersion) {
        super(LiveCommands.CMD_GET_OF_BEAUTY_DATA);
        addParam("sign_key", signKey);
        addParam("of_version", ofVersion);
    }
}
