/*
 * Names gift list load states: initial, network loading, network done.
 */
package com.baidu.livegift;

public interface IDynamicGiftListService {

    public enum GiftListLoadState {
        INIT,
        LOAD_NET_ING,
        LOAD_NET_END
    }
}
