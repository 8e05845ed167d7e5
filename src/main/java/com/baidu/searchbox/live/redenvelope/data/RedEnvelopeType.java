/*
 * Integer constants for the red envelope types: cash, sending with YCoin, and giving gifts.
 */
package com.baidu.searchbox.live.redenvelope.data;

public interface RedEnvelopeType {

    public static final int CASH = 0;

    // 用YCoin发送
    public static final int YCOIN = 1;

    // 赠送礼物
    public static final int GIFT = 2;
}
