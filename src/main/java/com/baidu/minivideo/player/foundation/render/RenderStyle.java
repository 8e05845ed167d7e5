/*
 * Integer constants naming the render modes; the default is the fit mode.
 */
package com.baidu.minivideo.player.foundation.render;

/**
 * 渲染模式
 */
public interface RenderStyle {
    int STYLE_FILL_WITH_CROPPING = 0;
    int STYLE_FIT = 1;
    int STYLE_FIT_WITH_CROPPING = 2;

    int STYLE_DEFAULT = STYLE_FIT;
}
