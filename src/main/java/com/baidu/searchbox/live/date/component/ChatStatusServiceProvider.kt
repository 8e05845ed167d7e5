/*
 * Builds a fresh ILiveDateChatStatusService on each invoke. Each of its methods reads the wrapped
 * LiveDateChatComponent at call time, so its answers follow the component's current state and
 * nothing is cached.
 */
package com.baidu.searchbox.live.date.component

import com.baidu.searchbox.live.service.ILiveDateChatStatusService

internal class ChatStatusServiceProvider(private val component: LiveDateChatComponent) :
    () -> ILiveDateChatStatusService {

    override fun invoke(): ILiveDateChatStatusService {
        return object : ILiveDateChatStatusService {

            public override fun getChatStatus(): Int {
                return component.mView.getChatStatus()
            }

            public override fun isDateChatting(): Boolean {
                return component.isChatting()
            }

            public override fun isAppliedOrChatting(): Boolean {
                return component.isApplied() || component.isChatting()
            }

            public override fun isChooseGenderDialogShowing(): Boolean {
                // A choose-gender dialog that was never created counts as not showing.
                return component.mChooseGenderDialog?.isShowing == true
            }
        }
    }
}
