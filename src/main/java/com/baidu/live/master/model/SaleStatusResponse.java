/*
 * Pairs the base error fields with a SaleStatusData parsed from the same reply object.
 */
package com.baidu.live.master.model;

import org.json.JSONObject;

public class SaleStatusResponse extends BaseResponse{
	public SaleStatusResponse(JSONObject o){
		super(o);
		this.data = new SaleStatusData(o);
	}


	public SaleStatusData data;
}
