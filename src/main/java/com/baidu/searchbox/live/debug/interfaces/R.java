package com.baidu.searchbox.live.debug.interfaces;

public final class R {
	private R () {
	}
}
