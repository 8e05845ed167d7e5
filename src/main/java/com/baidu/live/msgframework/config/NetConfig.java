/*
 * Holds a default timeout set and a retry count; subclasses overwrite them in their constructors.
 * The base values are null and 1.
 */
package com.baidu.live.msgframework.config;

public class NetConfig {

	protected TimeoutSet defaultTimeouts = null;
	
	protected int retryCount = 1;
	
	public int getRetryCount() {
		return retryCount;
	}
	
	public TimeoutSet getDefaultTimeouts() {
		return defaultTimeouts;
	}
}
