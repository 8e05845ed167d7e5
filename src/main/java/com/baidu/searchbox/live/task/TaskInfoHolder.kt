package com.baidu.searchbox.live.task

/**
 * Holds the state of the room's live task.
 */
class TaskInfoHolder {

    /**
     * One tick of the duration task's countdown in the room [roomId]: the remaining time as
     * "mm : ss", the finished part of the task (0..1), and whether the countdown has ended.
     */
    class CountDownEvent(
        val roomId: String?,
        val hasFinish: Boolean,
        val countDownTime: String?,
        val finishRation: Float
    )
}
