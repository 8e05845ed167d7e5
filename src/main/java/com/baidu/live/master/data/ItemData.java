package com.baidu.live.master.data;

/**
 * An item chosen on the prepare page (PrepareDataListener.onItemSelected).
 */
public class ItemData extends LiveState {
}
