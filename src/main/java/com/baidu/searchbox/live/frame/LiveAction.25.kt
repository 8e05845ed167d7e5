package com.baidu.searchbox.live.frame

import android.view.View
import android.view.ViewGroup
import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.widget.LiveContainer.LiveItemModel

open class LiveAction : Action {

    /**
     * Sealed, so a when over these cases can be exhaustive without an else branch; the same holds
     * for the other sealed groups below.
     */
    sealed class LiveBearPawAction : LiveAction() {
        /**
         * Payload-free actions are objects, so each is one shared instance.
         */
        object OpenBearPawPanelAction : LiveBearPawAction()
        object ReceiveBearPawSuccess : LiveBearPawAction()
        object HideBearPawExchangeGiftGuide : LiveBearPawAction()
        object HideBBarHealthGuide : LiveBearPawAction()
        data class ShowBearPawExchangeGiftGuide(val anchorView: View?) : LiveBearPawAction()
        data class ShowBBarHealthGuide(val anchorView: ViewGroup?) : LiveBearPawAction()
    }

    sealed class BackToLive : LiveAction() {
        object SHOW : BackToLive()

        object HIDE : BackToLive()
    }

    sealed class WelfareTaskAction : LiveAction() {
        object CommentSuccess : WelfareTaskAction()
        object ShareSuccess : WelfareTaskAction()
    }

    sealed class StatAction : LiveAction() {
        data class LiveItemModelSelectedAction(val liveItemModel: LiveItemModel) : StatAction()
        data class FirstLiveItemModelAction(val liveItemModel: LiveItemModel) : StatAction()
    }

    /**
     * Data class, so two actions with equal models compare equal.
     */
    data class ItemSelectedAction(val liveItemModel: LiveItemModel) : LiveAction()

    data class CollegeEntranceExaminationDataPanelShow(val isShow: Boolean) : LiveAction()

    data class WelfareWeekShow(val isShow: Boolean) : LiveAction()

    data class ChatViewLayoutType(val layoutType: Int) : LiveAction()

    data class ThreePendantHide(val isHide: Boolean) : LiveAction()


}
