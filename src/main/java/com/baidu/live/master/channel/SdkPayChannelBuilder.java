/*
 * Factory for the pay channel: each build call returns a fresh SdkPayChannel, so instances are not
 * shared between callers.
 */
package com.baidu.live.master.channel;

import com.baidu.live.master.tbadk.pay.channel.interfaces.IPayChannel;
import com.baidu.live.master.tbadk.pay.channel.interfaces.IPayChannelBuilder;

public class SdkPayChannelBuilder implements IPayChannelBuilder {

    @Override
    public IPayChannel build() {
        return new SdkPayChannel();
    }
}
