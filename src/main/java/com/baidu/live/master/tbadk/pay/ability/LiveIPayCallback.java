package com.baidu.live.master.tbadk.pay.ability;

/**
 * Told how a payment ended: the live room's pay callback.
 */
public interface LiveIPayCallback extends com.baidu.searchbox.live.di.pay.LiveIPayCallback {
}
