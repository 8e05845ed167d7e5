/*
 * Reads is_been_saled from the reply's "data" object, keeping 0 when that object is absent.
 */
package com.baidu.live.master.model;

import org.json.JSONObject;

public class SaleStatusData {
	public int is_been_saled;

	public SaleStatusData(JSONObject obj) {
		JSONObject jsondata = obj.optJSONObject("data");
		if (jsondata != null) {
			is_been_saled = jsondata.optInt("is_been_saled");
		}
	}
}
