package com.baidu.searchbox.live.date.component.view

/**
 * Milliseconds, the unit Android animator durations take.
 */
private const val ANIMATOR_DURATION = 1300L
