/*
 * Lazily creates one shared NetConfig that keeps the base values: null default timeouts and a
 * retry count of 1.
 */
package com.baidu.live.msgframework.config;

public class DefaultNetConfig extends NetConfig {
	
	private DefaultNetConfig() {
	}
	
	private static volatile DefaultNetConfig instance = null;

	public static DefaultNetConfig getInstance() {
		if (instance == null) {
			synchronized (DefaultNetConfig.class) {
				if (instance == null) {
					instance = new DefaultNetConfig();
				}
			}
		}
		return instance;
	}
}
