package com.baidu.live.master.tbadk.core.message;

import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.tbadk.core.frameworkdata.FrameworkCommandCodes;

/**
 * The app went to the background (true) or came back (false); dispatched under
 * FrameworkCommandCodes.CMD_BACKGROUND_SWTICH (2001011).
 */
public class BackgroundSwitchMessage extends CustomResponsedMessage<Boolean> {

    public BackgroundSwitchMessage(boolean background) {
        super(FrameworkCommandCodes.CMD_BACKGROUND_SWTICH, background);
    }
}
