package com.baidu.live.master.tbadk.pay.channel.interfaces;

/**
 * Told the result of a payment through a pay channel: the host's pay callback.
 */
public interface IPayCallback extends com.baidu.searchbox.live.interfaces.pay.IPayCallback {
}
