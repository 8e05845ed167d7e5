package com.baidu.live.master.tbadk.pay.channel.interfaces;

/**
 * Makes the SDK's pay channel.
 */
public interface IPayChannelBuilder {
    IPayChannel build();
}
