/*
 * Receives each plugin in turn while a set of plugins is iterated.
 */
package com.baidu.minivideo.player.foundation.plugin.protocol;

/**
 * 遍历插件时对每个插件的回调
 */
public interface OnIterateInvokePluginCallback {

    void onIterate(IMediaPlayerPlugin plugin);
}
