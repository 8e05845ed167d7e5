/*
 * A video publish screen on CommonPublishActivity. In onCreate, a presenter source type of 0
 * records a normal page view; any other type records a mini-video event with the network class
 * normalized by netStatus. Share callbacks go through the static sVideoShareListener, which other
 * code assigns. getVideoShareListener returns null when no listener is set. Otherwise it returns a
 * wrapper that forwards each callback and records a success, fail or cancel statistic.
 */
package com.baidu.searchbox.ugc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.ugc.presenter.CommonPublishPresenter;
import com.baidu.searchbox.ugc.provider.listener.OnVideoShareListener;
import com.baidu.searchbox.ugc.utils.UgcRDUBCUtils;
import com.baidu.searchbox.ugc.utils.UgcUBCUtils;

/**
 * 发布视频页面及状态监听
 *
 */
public class VideoPublishActivity extends CommonPublishActivity implements View.OnClickListener {
    private static final int UGC_VIDEO = 0;

    public static OnVideoShareListener sVideoShareListener;

    private static final String NO_NET = "0";
    private static final String WIFI_NET = "1";
    private static final String SECOND_GENERATION_NET = "2";
    private static final String THIRD_GENERATION_NET = "3";
    private static final String FOURTH_GENERATION_NET = "4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Source type 0 is the ordinary video case; every other value is treated as mini video.
        if (((CommonPublishPresenter) mPublishPresenter).mSourceType == UGC_VIDEO) {
            UgcUBCUtils.ugcPvStatistics(1, "publish");
        } else {
            UgcUBCUtils.miniVideoStatistics("mini_video", "mini_video_publish",
                    netStatus(NetWorkUtils.getNetworkClass()));
        }
    }

    /**
     * 网络状态
     */
    private static String netStatus(String type) {

        if (TextUtils.equals(WIFI_NET, type)) {
            return WIFI_NET;
        } else if (TextUtils.equals(SECOND_GENERATION_NET, type)) {
            return SECOND_GENERATION_NET;
        } else if (TextUtils.equals(THIRD_GENERATION_NET, type)) {
            return THIRD_GENERATION_NET;
        } else if (TextUtils.equals(FOURTH_GENERATION_NET, type)) {
            return FOURTH_GENERATION_NET;
        } else {
            return NO_NET;
        }
    }

    public static OnVideoShareListener getVideoShareListener() {

        if (sVideoShareListener == null) {
            return null;
        } else {
            // The wrapper rereads the static field on each callback, so if the listener is cleared
            // afterwards, callbacks are dropped and no statistic is recorded.
            return new OnVideoShareListener() {
                @Override
                public void onShareSuccess(String msg) {
                    if (sVideoShareListener != null) {
                        sVideoShareListener.onShareSuccess(msg);
                        UgcRDUBCUtils.ugcNAShareCallbackStatistics("success", null);
                    }
                }

                @Override
                public void onShareFailed(String msg) {
                    if (sVideoShareListener != null) {
                        sVideoShareListener.onShareFailed(msg);
                        // Only the failure statistic carries the message; success and cancel pass
                        // null.
                        UgcRDUBCUtils.ugcNAShareCallbackStatistics("fail", msg);
                    }
                }

                @Override
                public void onShareCancel() {
                    if (sVideoShareListener != null) {
                        sVideoShareListener.onShareCancel();
                        UgcRDUBCUtils.ugcNAShareCallbackStatistics("cancel", null);
                    }
                }
            };
        }
    }
}
