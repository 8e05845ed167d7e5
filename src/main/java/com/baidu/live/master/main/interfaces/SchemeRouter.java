package com.baidu.live.master.main.interfaces;

import android.content.Context;

/**
 * Opens a link of the host (a scheme, or a web address through the host's web page).
 */
public interface SchemeRouter {
    void open(Context context, String url);
}
