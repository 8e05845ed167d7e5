/*
 * Builds the paged request for the one-to-one list; the page number is sent as a string and the
 * page size as an int.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.LiveCommands;

/**
 * 获取一对一列表请求
 */
public class LiveOneToOneListReqMessage extends HttpMessage {

	public LiveOneToOneListReqMessage(String page, int pageSize) {
		super(LiveCommands.CMD_LIVE_ONE_TO_ONT_LIST);
		addParam("page_no", page);
		addParam("page_size", pageSize);
	}

}
