package com.baidu.live.tbadk.paymedia.channel;

import com.baidu.searchbox.live.interfaces.pay.IPayChannel;

/**
 * The host's pay channels, as the wallet page reaches them.
 */
public final class PayChannels {

    private PayChannels() {
    }

    /** Gives the channel of one type. */
    public interface Provider {
        IPayChannel get();
    }
}
