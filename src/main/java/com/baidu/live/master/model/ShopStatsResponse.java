/*
 * Pairs the base error fields with a ShopStatsData parsed from the same reply object.
 */
package com.baidu.live.master.model;

import org.json.JSONObject;

public class ShopStatsResponse extends BaseResponse{
	public ShopStatsResponse(JSONObject o){
		super(o);
		this.data = new ShopStatsData(o);
	}


	public ShopStatsData data;
}
