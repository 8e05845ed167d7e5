package com.baidu.searchbox.live.interfaces.entry;

import android.content.Context;

/**
 * Entry to the YY cashier.
 */
public interface ILiveYYCashierEntry {
    void openLiveYYCashier(Context context, String jsonParams);
}
