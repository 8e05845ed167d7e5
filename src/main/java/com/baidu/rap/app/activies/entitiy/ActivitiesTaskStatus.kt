/*
 * Lifecycle states of an ActivitiesTask, set by MatrixActivitiesManager.
 */
package com.baidu.rap.app.activies.entitiy

/**
 * 无状态，初始状态，等待状态
 */
enum class ActivitiesTaskStatus {
    NONE,
    INIT,
    PENDING,
    TASK_COMPLETE,
    CLOSE,
    FINISH,
    NO_SUPPORT,
}
