/*
 * Holds one colour barrage entry. showColorBarrage tints the characters of nikeName, loads
 * authorImageUrl into the avatar and passes level to addChildView.
 */
package com.baidu.searchbox.live.collegeentranceexamination.view

data class ColorBarrageBean(/**
                             * 头像地址
                             */
                            val authorImageUrl: String,
                            /**
                             * 昵称
                             */
                            val nikeName: String,
                            /**
                             * 内容
                             */
                            val content: String,
                            /**
                             * 优先级
                             */
                            val level: Int) {
}
