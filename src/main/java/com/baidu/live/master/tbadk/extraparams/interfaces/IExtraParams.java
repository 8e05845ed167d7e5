package com.baidu.live.master.tbadk.extraparams.interfaces;

import java.util.Map;

/**
 * What the host adds to or changes in the SDK's requests: the stream urls, the mobile-network
 * toasts, the device id, and the values asked by key ({@link #process}).
 */
public interface IExtraParams {
    String replacePushUrl(String url);

    String replaceFlvUrl(String url);

    String replaceRtmpUrl(String url);

    String replaceHslUrl(String url);

    boolean isShouldShowNotWifiToastByMaster();

    boolean isShouldShowNotWifiToastByAudience();

    String getCuid();

    /** The host's values of the keys asked (e.g. "get_encryption_userid" with the id to encrypt). */
    Map<String, Object> process(Map<String, Object> params);
}
