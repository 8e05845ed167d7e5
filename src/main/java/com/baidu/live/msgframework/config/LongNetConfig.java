/*
 * Lazily creates one shared NetConfig with longer default timeouts and a retry count of 5. It also
 * exposes a second, shorter slow timeout set for callers to pick.
 */
package com.baidu.live.msgframework.config;

public class LongNetConfig extends NetConfig {
	
	private LongNetConfig() {
		// Arguments are in wifi, mobile, none order, so wifi waits 28000 and no network waits
		// 10000.
		defaultTimeouts = new TimeoutSet(28000, 18000, 10000);
		slowTimeouts = new TimeoutSet(18000, 10000, 5000);
		
		retryCount = 5;
	}

	private static volatile LongNetConfig instance = null;

	public static LongNetConfig getInstance() {
		if (instance == null) {
			synchronized (LongNetConfig.class) {
				if (instance == null) {
					instance = new LongNetConfig();
				}
			}
		}
		return instance;
	}
	
	private TimeoutSet slowTimeouts = null;
	
	public TimeoutSet getSlowTimeouts() {
		return slowTimeouts;
	}
}
