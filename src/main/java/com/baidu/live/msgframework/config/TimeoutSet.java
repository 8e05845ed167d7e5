/*
 * Stores three timeouts in wifi, mobile, none order and returns one of them based on the network
 * type that NetworkUtils reports at call time.
 */
package com.baidu.live.msgframework.config;

import com.baidu.live.utils.NetworkUtils;

/**
 * here we have three timeout settings for Wifi/Mobile/None network
 * 
 */
public class TimeoutSet {
	
	private int[] values = null;
	
	public TimeoutSet(int wifi, int mobile, int none) {
		values = new int[3];
		values[0] = wifi; //WIFI
		values[1] = mobile; //MOBILE
		values[2] = none; //NONE
	}
	
	public int getTimeout() {
		if (values == null || values.length != 3) {
			return 0;
		}
		
		int index = NetworkUtils.getNetType();
		// Type 2 selects the wifi slot and 3 the mobile slot, while 1 or any other value selects
		// the none slot. For example, LongNetConfig's default set with type 3 returns 18000.
		switch(index) {
		case 1:
			return values[2];
		case 2:
			return values[0];
		case 3:
			return values[1];
			default:
				return values[2];
		}
	}
}
