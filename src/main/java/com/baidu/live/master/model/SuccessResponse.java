/*
 * Reads the reply's boolean "data" into SuccessData.isSuccess, which is false when the key is
 * missing, alongside the base error fields.
 */
package com.baidu.live.master.model;

import org.json.JSONObject;

public class SuccessResponse extends BaseResponse{
	public SuccessResponse(JSONObject o){
		super(o);
		this.data = new SuccessData(o);
	}
	public SuccessData data;

	public static class SuccessData {

		public SuccessData(JSONObject o) {
			this.isSuccess = o.optBoolean("data", false);
		}

		public boolean isSuccess;
	}
}
