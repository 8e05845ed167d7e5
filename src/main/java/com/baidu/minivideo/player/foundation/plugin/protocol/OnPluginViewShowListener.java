/*
 * Lets a plugin tell the outer layer that its view has shown.
 */
package com.baidu.minivideo.player.foundation.plugin.protocol;

/**
 * 插件回调外层的显示通知
 *
 */
public interface OnPluginViewShowListener {

    void onShow();
}
