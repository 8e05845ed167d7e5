package com.baidu.searchbox.live.interfaces.pay;

import android.app.Activity;

import java.util.HashMap;

/**
 * A pay channel of the host.
 */
public interface IPayChannel {
    void pay(Activity activity, HashMap<String, String> orderInfo, IPayCallback callback);
}
