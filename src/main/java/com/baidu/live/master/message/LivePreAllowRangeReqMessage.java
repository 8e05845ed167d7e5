/*
 * Request for the pre-live allowed range; it carries only its command id and adds no parameters.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

public class LivePreAllowRangeReqMessage extends HttpMessage {

	public LivePreAllowRangeReqMessage() {
		super(LiveCommands.CMD_PRE_LIVE_ALLOW_RANGE);
	}

}
