package com.baidu.searchbox.live.frame

import android.view.View
import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean

/**
 * Base of every live-room action. The nested groups are abstract with private constructors, so
 * only types declared inside them can extend them. A `when` on the group type matches exactly
 * those. LiveRankItemClick is nested in LiveRankAction but extends LiveAction directly, so an `is
 * LiveRankAction` check does not match it.
 */
open class LiveAction : Action {

    //排行榜相关操作
    abstract class LiveRankAction private constructor() : LiveAction() {
        //头部主播榜点击
        object TopAnchorRankEntranceClicked : LiveRankAction()

        //咨询主播排行榜点击
        object ConsultTopAnchorRankEntranceClicked : LiveRankAction()

        //头部店铺排行榜点击
        object TopShopRankEntranceClicked : LiveRankAction()

        //播放器头部观众人数点击
        object TopbarViewerNumberClicked : LiveRankAction()

        //传递主播榜单窗口数据
        data class TransmitAuthorWindowData(val rank: Int, val duValue: String?, val rankType: String)
            : LiveRankAction()

        //排行榜规则点击
        data class RankIntroductionClicked(val rankRuleUrl: String) : LiveRankAction()

        //关闭排行榜
        object CloseRankWindow : LiveRankAction()

        //展示礼物面板
        object ShowGiftPanel : LiveRankAction()

        //展示礼物面板，并把打赏提示语传给礼物面板
        data class ShowGiftPanelWithGuide(val guideText: String) : LiveRankAction()

        //在礼物面板里点击送出礼物
        object SendingGiftInGiftPanel : LiveRankAction()

        //展示用户上榜的icon
        object ShowUserRankEntrance : LiveRankAction()

        //点击用户上榜的icon
        object ClickUserRankEntrance : LiveRankAction()

        //----------------------排行榜------------------------
        //排行榜条目点击
        data class LiveRankItemClick(val roomId: String?,
                                     val clickTime: Long,
                                     var clickFrom: String
        ) : LiveAction()
    }

    //----------------------Query Ask------------------------
    abstract class QueryAskAction private constructor() : LiveAction() {

        //收到Query Ask 消息
        data class QueryAskMessage(val message: LiveMessageBean) : QueryAskAction()

        //显示Query Ask View
        data class ShowQueryAskView(val content: String,
                                    val value: String,
                                    val source: String,
                                    val uid: String) : QueryAskAction()

        //Query Ask View点击
        data class ClickQueryAskView(val content: String,
                                     val value: String,
                                     val source: String,
                                     val uid: String) : QueryAskAction()

        /**
         * Carries no data, so one shared instance serves every dispatch. Handlers can match it by
         * identity in a `when` branch.
         */
        object ShowQueryGuide : QueryAskAction()

        //展示"更多"上方的气泡
        data class ShowAskGuideAboveMore(val userList: List<String>, val anchorView: View?) : QueryAskAction()

        //隐藏"更多"上方的气泡
        object HideAskGuideAboveMore : QueryAskAction()
    }
}
