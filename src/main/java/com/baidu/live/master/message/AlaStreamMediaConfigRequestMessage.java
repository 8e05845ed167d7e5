package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * The stream's resolution and bit-rate settings for the host (its sub-app type) and the SDK's version.
 */
public class AlaStreamMediaConfigRequestMessage extends HttpMessage {

    public AlaStreamMediaConfigRequestMessage(String subappType, String sdkVersion) {
        super(LiveCommands.STREAM_MEDIA_CONFIG);
        addParam("subapp_type", subappType);
        addParam("sdk_version", sdkVersion);
    }
}
