package com.baidu.live.master.adp.lib.network.http.interfaces;

/**
 * The host's network for the anchor side (LiveSdk.setNetWorkBuilder); the anchor side's HTTP messages go through
 * the host's network service (NetworkAgentService).
 */
public interface INetWorkBuilder {
}
