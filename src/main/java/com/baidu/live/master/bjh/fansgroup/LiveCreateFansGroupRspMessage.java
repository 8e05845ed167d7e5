/*
 * Decodes the create-fans-group reply by wrapping the whole JSON object in a FansNameResult, which
 * is stored in the public model field.
 */
package com.baidu.live.master.bjh.fansgroup;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveCreateFansGroupRspMessage
		extends JsonHttpResponsedMessage 
{
	public FansNameResult model;
	public LiveCreateFansGroupRspMessage() 
	{
		super(LiveCommands.CMD_LIVE_ANCHOR_CREATE_FANSGROUP);
	}
	@Override
	public void decodeLogicInBackGround(int code, JSONObject json)
			throws Exception 
	{
		model = new FansNameResult(json);
	}
}
