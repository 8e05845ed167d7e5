package com.baidu.live.master.adp.widget;

/**
 * The host's toast for the anchor side (LiveSdk.setCustomToast).
 */
public interface ICustomToast {
}
