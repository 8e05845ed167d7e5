/*
 * Runtime-retained annotation marking Int values that must be one of three button codes: see home
 * page, chat, or follow.
 */
package com.baidu.live.master.ala.person.view

@Retention(AnnotationRetention.RUNTIME)
annotation class OperateBtnType {
    companion object {

        /**
         * 查看主页
         */
        const val SEE = 0
        /**
         * 聊天
         */
        const val CHAT = 1
        /**
         * 关注/取消关注
         */
        const val FOLLOW = 2
    }
}
