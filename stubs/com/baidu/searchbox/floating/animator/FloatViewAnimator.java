/*
 * Stand-in for the floating-window library's FloatViewAnimator (com.baidu.searchbox.floating, an outside SDK
 * that no registry serves): how a floating window enters and leaves; the window here shows without animation.
 */
package com.baidu.searchbox.floating.animator;

public interface FloatViewAnimator {
}
