/*
 * Holds another user's profile fields as a BaseEntity and reads a relation code string against the
 * companion constants. isFollow and isSelf take the code as an argument instead of reading
 * isAttention.
 */
package com.baidu.rap.app.clubhouse.model.entity

/**
 *语音他人信息
 */
class OtherUserEntity(
    var uk: String?,
    var nickname: String?,
    var avater: String?,
    var autograph: String?,
    var avatar: String?,
    var avatar_big: String?,
    var is_mine: Boolean,
    var isAttention: String? = "",
    var identity_label: String?,
    var identity_type: Int?
) : BaseEntity() {
    /**
     * The relation codes are mutable vars, so reassigning one changes what isFollow and isSelf
     * match for every instance.
     */
    companion object {
        var NO_FOLLOW = "0"

        /**
         * A关注B
         */
        var A_FOLLOW_B = "1"

        /**
         * B关注A
         */
        var B_FOLLOW_A = "2"

        /**
         * a b 互关
         */
        var FOLLOW_EACH_OTHER = "3"

        var IS_SELF = "-1"
    }

    /**
     * 是否关注我
     */
    fun isFollow(follow: String?): Boolean {
        // True only for "1" or "3". "2", "0", "-1" and null all give false.
        return A_FOLLOW_B == follow || FOLLOW_EACH_OTHER == follow
    }
    /**
     * 是否是自己
     */
    fun isSelf(follow: String?): Boolean {
        // True only when the code equals "-1"; null gives false.
        return IS_SELF == follow
    }
}
