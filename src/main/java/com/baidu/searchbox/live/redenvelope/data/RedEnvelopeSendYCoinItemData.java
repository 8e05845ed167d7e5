package com.baidu.searchbox.live.redenvelope.data;

/**
 * One Y-coin red envelope choice of the send panel: its price (in tenths of a Y coin) and how many
 * people can claim it.
 */
public class RedEnvelopeSendYCoinItemData {

    /**
     * 价格
     */
    public int price;

    /**
     * 可领取人数
     */
    public int count;
}
