package com.baidu.searchbox.live.view

/**
 * @Description 优先挂件List获取Interface
 */
interface IPriorityPendantList {

    /**
     * 获取优先权挂件列表
     */
    fun getPriorityPendantList(): List<IPriorityPendant>?
}
