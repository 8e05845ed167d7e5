package com.baidu.live.master.tbadk.pay.channel.interfaces;

/**
 * The kinds of pay channel.
 */
public enum PayChannelType {
    NUOMI,
    WALLET
}
