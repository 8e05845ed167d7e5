/*
 * Lets a plugin tell the outer layer that its view has hidden.
 */
package com.baidu.minivideo.player.foundation.plugin.protocol;

/**
 * 插件回调外层的隐藏通知
 *
 */
public interface OnPluginViewHideListener {

    void onHide();
}
