package com.baidu.live.master.tbadk.core.message;

import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.tbadk.core.frameworkdata.FrameworkCommandCodes;

/**
 * The program went to the background (true) or came back to the foreground (false).
 */
public class BackgroundSwitchMessage extends CustomResponsedMessage<Boolean> {

    public BackgroundSwitchMessage(Boolean inBackground) {
        super(FrameworkCommandCodes.CMD_BACKGROUND_SWTICH, inBackground);
    }
}
