/*
 * Shows a failure toast whose text is chosen from a generic data-error string and a network-error
 * string according to current connectivity. A null context shows nothing.
 */
package com.baidu.searchbox.live.audio.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.lib.NetWorkUtils;
import com.baidu.searchbox.live.utils.ToastUtils;

/**
 * 操作失败或者请求失败出现的Toast
 */

public class ToastUtil {

    public static void showFetchDataFail(Context context) {
        if (context == null) {
            return;
        }
        String message = context.getString(R.string.audio_fetch_data_error);
        // When offline, the network message replaces the generic one.
        if (!NetWorkUtils.isNetworkConnected()) {
            message = context.getString(R.string.audio_loading_network_error);
        }
        ToastUtils.show(message);
    }

    public static void showFetchDataFail(Context context, String message) {
        if (context == null) {
            return;
        }
        // A caller's non-empty message always wins; only an empty or null message falls back to
        // the connectivity-based choice.
        if (TextUtils.isEmpty(message)) {
            if (!NetWorkUtils.isNetworkConnected()) {
                message = context.getString(R.string.audio_loading_network_error);
            } else {
                message = context.getString(R.string.audio_fetch_data_error);
            }
        }
        ToastUtils.show(message);
    }

}
