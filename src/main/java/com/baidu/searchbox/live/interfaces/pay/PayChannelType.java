package com.baidu.searchbox.live.interfaces.pay;

/**
 * The host's pay channels.
 */
public enum PayChannelType {
    NUOMI,
    WALLET
}
