/*
 * Tells a page plugin to show, flagging whether the request is external and whether the page is in
 * the foreground.
 */
package com.baidu.minivideo.player.foundation.plugin.strategy;

/**
 * 页面插件策略，用于通知页面显示
 *
 */
public interface IPagerPluginStrategy {

    void notifyShow(boolean fromExternal, boolean foreground);
}
