/*
 * Only holds the NetType enum, which names socket, HTTP or automatic transport.
 */
package com.baidu.live.msgframework.message;

abstract public class NetMessage {
	public enum NetType {
		SOCKET,
		HTTP,
		AUTO
	}
}
