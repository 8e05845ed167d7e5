package com.baidu.searchbox.live.welfareweek.task

private const val TAG = "WelfareWeekTaskManager"

/**
 * The callback ignores this code. Only the delivery time of the message matters.
 */
private const val WHAT_START_WATCH = 1000

/**
 * Countdown tick period in milliseconds.
 */
private const val LOOP_INTERVAL = 1000L
