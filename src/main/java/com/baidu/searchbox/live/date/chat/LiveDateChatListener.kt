/*
 * Declares the step callbacks and integer codes for applying to a date chat. LiveDateChatManager
 * calls one step method at a time and waits for a result before calling the next.
 */
package com.baidu.searchbox.live.date.chat

interface LiveDateChatListener {
    companion object {
        /**
         * Compared with a user's sex. Unknown sends the flow to data completion.
         */
        const val SEX_UNKNOWN = 0
        const val SEX_MALE = 1
        const val SEX_FEMALE = 2

        const val APPLY_FAIL_VERIFY_FAIL = 1
        const val APPLY_FAIL_UNKNOWN_SEX = 2
        const val APPLY_FAIL_FREE_FAIL = 3
        const val APPLY_FAIL_BAN = 4
        const val APPLY_FAIL_REPEAT = 5
        const val APPLY_FAIL_CHATTING = 6

        /**
         * Compared with a user's isVerified value. Unconfirmed sends the flow to real-name
         * verification.
         */
        const val TYPE_CONFIRMED = 1
        const val TYPE_UNCONFIRMED = 0

        /**
         * Passed to applyChat to say which route reached the chat: female, or male via white list,
         * discount or payment.
         */
        const val CHAT_TYPE_FEMALE = 0
        const val CHAT_TYPE_MALE_WHITE_LIST = 1
        const val CHAT_TYPE_MALE_DISCOUNT = 2
        const val CHAT_TYPE_MALE_PAY = 3

        const val CANCEL_TYPE_NO_LOGIN = 1
        const val CANCEL_TYPE_VERIFY_FAIL = 2
        const val CANCEL_TYPE_CHECK_SEX_FAIL = 3
        const val CANCEL_TYPE_JUDGE_FAIL = 4
        const val CANCEL_TYPE_APPLY_FAIL = 5
        const val CANCEL_TYPE_INVITE_FAIL = 6
        const val CANCEL_TYPE_PAY_CANCEL = 7
        const val CANCEL_TYPE_PAY_FAIL = 8
        const val CANCEL_TYPE_PERMISSION_FAIL = 9
        const val CANCEL_TYPE_USER_CANCEL = 10
        const val CANCEL_TYPE_ANCHOR_CANNOT_FAIL = 11
    }

    fun isAccountLogin()

    fun identityIegitimacy()

    fun judgeUserType()

    fun verifyRealName()

    fun completeData()

    fun checkPermission()

    fun checkWhiteList()

    fun getDiscount()

    fun payReminder()

    fun applyChat(type: Int)
}
