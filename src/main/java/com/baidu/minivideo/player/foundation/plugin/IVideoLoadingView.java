/*
 * Defines the two calls a loading indicator view must support: make it visible and make it gone.
 */
package com.baidu.minivideo.player.foundation.plugin;

public interface IVideoLoadingView {

    void setViewVisible();

    void setViewGone();

}
