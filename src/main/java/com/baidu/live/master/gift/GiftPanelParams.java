package com.baidu.live.master.gift;

import android.content.Context;

/**
 * What a page asks the gift area for (task 2913028).
 */
public class GiftPanelParams {
    public boolean isFromMaster;
    public Context context;
}
