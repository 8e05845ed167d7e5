package com.baidu.searchbox.ugc.provider.listener;

/**
 * Hears how a video shared through the publisher ended.
 */
public interface OnVideoShareListener {
    void onShareSuccess(String msg);

    void onShareFailed(String msg);

    void onShareCancel();
}
