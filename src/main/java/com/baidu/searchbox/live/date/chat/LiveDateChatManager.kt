/*
 * Runs a chat application as a chain of steps, each calling one listener method and then waiting.
 * Callers start with applyChat and feed every step's result back through onChecked. The current
 * step reads that result, picks the next step, stores it in nowDuty and calls it. The order is
 * login, identity check and user-type judgment, then real-name verification or data completion if
 * needed, then a permission check. For male users, white-list, discount and payment checks follow
 * before applyChat is called with the matching chat type.
 */
package com.baidu.searchbox.live.date.chat

import com.baidu.searchbox.live.data.pojo.LiveDateChatBean

class LiveDateChatManager(liveDateChatListener: LiveDateChatListener) : LiveDateChatCallBack {
    private var listener = liveDateChatListener
    /**
     * Step that consumes the next onChecked result. While it is null, before applyChat or after
     * reset, results are ignored.
     */
    private var nowDuty: BaseDuty? = null

    /**
     * Always restarts at the login step, discarding any step in progress.
     */
    fun applyChat() {
        nowDuty = LoginDuty()
        nowDuty?.apply()
    }

    override fun onChecked(t: Any?) {
        nowDuty?.checked(t)
    }

    fun reset() {
        nowDuty = null
    }

    private abstract inner class BaseDuty {

        /**
         * Sets nowDuty before calling apply, so a result delivered synchronously from inside apply
         * reaches the new step.
         */
        fun nextApply(nextDuty: BaseDuty) {
            nowDuty = nextDuty
            nextDuty.apply()
        }


        abstract fun apply()

        abstract fun checked(t: Any?)

    }

    private inner class LoginDuty : BaseDuty() {

        override fun apply() {
            listener.isAccountLogin()
        }

        /**
         * Any result advances the flow; the value is not inspected.
         */
        override fun checked(t: Any?) {
            nextApply(IdentityIegitimacyDuty())
        }
    }

    private inner class IdentityIegitimacyDuty : BaseDuty() {

        override fun apply() {
            listener.identityIegitimacy()
        }

        override fun checked(t: Any?) {
            nextApply(JudgeUserTypeDuty())
        }

    }

    private inner class JudgeUserTypeDuty : BaseDuty() {

        override fun apply() {
            listener.judgeUserType()
        }

        /**
         * Expects a DatingUser. Unverified goes to real-name verification, verified with unknown
         * sex goes to data completion, and verified male or female goes to the permission check
         * carrying that sex.
         */
        override fun checked(t: Any?) {
            var user = t as LiveDateChatBean.DatingUser
            if (user.isVerified == LiveDateChatListener.TYPE_UNCONFIRMED) {
                nextApply(RealNameDuty())
            } else {
                if (user.sex == LiveDateChatListener.SEX_UNKNOWN) {
                    nextApply(CompleteDataDuty())
                } else {
                    nextApply(CheckPermission(user.sex))
                }
            }
        }
    }

    private inner class RealNameDuty : BaseDuty() {

        override fun apply() {
            listener.verifyRealName()
        }

        override fun checked(t: Any?) {
            // Expects the user's sex as an Int.
            nextApply(CheckPermission(t as Int))
        }

    }


    private inner class CompleteDataDuty : BaseDuty() {

        override fun apply() {
            listener.completeData()
        }

        override fun checked(t: Any?) {
            nextApply(CheckPermission(t as Int))
        }

    }

    private inner class CheckPermission(sex: Int) : BaseDuty() {
        private val sex = sex
        override fun apply() {
            listener.checkPermission()
        }

        override fun checked(t: Any?) {
            // Unknown sex loops back to data completion. Any other unlisted value leaves nowDuty
            // on this step.
            when (sex) {
                LiveDateChatListener.SEX_UNKNOWN -> nextApply(CompleteDataDuty())
                LiveDateChatListener.SEX_MALE -> nextApply(WhiteListDuty())
                LiveDateChatListener.SEX_FEMALE -> nextApply(ChatDuty(LiveDateChatListener.CHAT_TYPE_FEMALE))
                else -> {
                }
            }
        }
    }

    private inner class WhiteListDuty : BaseDuty() {

        override fun apply() {
            listener.checkWhiteList()
        }

        override fun checked(t: Any?) {
            // Expects a Boolean. True chats as a white-listed user; false moves on to the discount
            // check.
            if (t as Boolean) {
                nextApply(ChatDuty(LiveDateChatListener.CHAT_TYPE_MALE_WHITE_LIST))
            } else {
                nextApply(DiscountDuty())
            }
        }
    }

    private inner class DiscountDuty : BaseDuty() {

        override fun apply() {
            listener.getDiscount()
        }

        override fun checked(t: Any?) {
            // True chats at a discount; false moves on to the payment reminder.
            if (t as Boolean) {
                nextApply(ChatDuty(LiveDateChatListener.CHAT_TYPE_MALE_DISCOUNT))
            } else {
                nextApply(PayDuty())
            }
        }
    }

    private inner class PayDuty : BaseDuty() {

        override fun apply() {
            listener.payReminder()
        }

        override fun checked(t: Any?) {
            nextApply(ChatDuty(LiveDateChatListener.CHAT_TYPE_MALE_PAY))
        }
    }

    private inner class ChatDuty(payType: Int) : BaseDuty() {
        val payType = payType
        override fun apply() {
            listener.applyChat(payType)
        }

        override fun checked(t: Any?) {
            // Clears nowDuty, so further results are ignored until applyChat starts again.
            reset()
        }

    }
}
