package com.baidu.live.master.bubble;

/**
 * Enums for positioning the bubble.
 *
 */
public enum BubblePosition {
    /**
     * INVALID is first, so its ordinal is 0. Reordering the values changes every ordinal.
     */
    INVALID, UP, DOWN, LEFT, RIGHT
}
