/*
 * Single-method callback that is told whether an animation is running.
 */
package com.baidu.hao123.framework.widget.pullleftrefresh;

public interface AnimStateListener {
    public void setAnimating(boolean animating);
}
