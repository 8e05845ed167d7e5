/*
 * Starts image loads on an image view, passing one of three fixed numeric arguments chosen by
 * whether the address begins with http and whether a large image is wanted. Also reports whether
 * the flow-saving setting is off.
 */
package com.baidu.live.master.utils;

import android.text.TextUtils;

import com.baidu.live.master.tbadk.extraparams.ExtraParamsManager;
import com.baidu.live.master.tbadk.widget.TbImageView;

/**
 * 图片加载工具类
 */
public class ImageLoadUtils {
    public static void loadImage(TbImageView image, String url, boolean isLarge, boolean isDefaultImageDisplayNotFound) {
        if (image == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The check lowercases first, so HTTP and https both take this branch, and isLarge is
        // ignored here.
        if (url.toLowerCase().startsWith("http")) {
            image.startLoad(url, 10, false);
        } else {
            if (isLarge) {
                image.startLoad(url, 25, false);
            } else {
                image.startLoad(url, 12,
                        false);
            }
        }
    }

    /**
     * 省流量模式是否关闭
     */
    public static boolean isFlowSavingOff() {
        return !ExtraParamsManager.getSaveFlowStatus();
    }

    /**
     * 图片省流量模式是否关闭
     */
    public static boolean isImageFlowSavingOff() {
        return !ExtraParamsManager.getSaveFlowStatus();
    }
}
