/*
 * Stand-in for the floating-window library's ScaleMode (com.baidu.searchbox.floating, an outside SDK that no
 * registry serves): the sizes a floating window can take, each a factor of its default size.
 */
package com.baidu.searchbox.floating.config;

public enum ScaleMode {
    S(0.75f),
    M(1.0f),
    L(1.25f);

    public final float scale;

    ScaleMode(float scale) {
        this.scale = scale;
    }
}
