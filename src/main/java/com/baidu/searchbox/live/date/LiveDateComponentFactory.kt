/*
 * Builds the registry of plugins and UI components for the date live room, and shares one instance
 * of it through the companion object. collectPlugin passes plugin constructors to the base factory
 * in one of two ways: directly with register, or under a string key ("before_enter", "after_enter"
 * or "when_enter") with registerLazy. collectComponent maps component names to constructors. The
 * companion creates a single factory on first use and calls collect() on it before create,
 * getPlugins or getLazyPlugins can read from it. Every entry is a lambda, so registering builds no
 * plugin or component object; an object exists only once its lambda is invoked.
 */
package com.baidu.searchbox.live.date

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.api.AbsComponentFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.live.gift.FreeGiftManagerPlugin
import com.baidu.live.giftpanel.component.GiftGuidePlugin
import com.baidu.live.giftpanel.component.GiftPanelPlugin
import com.baidu.live.giftpanel.component.GraffitiGiftPanelPlugin
import com.baidu.live.giftpanel.component.RechargeGiftTipPlugin
import com.baidu.live.giftshow.LiveGiftShowPlugin
import com.baidu.livegift.GiftImPlugin
import com.baidu.livegift.GiftUbcPlugin
import com.baidu.searchbox.live.author.AuthorLevelCardPlugin
import com.baidu.searchbox.live.component.AuthorExtPlugin
import com.baidu.searchbox.live.component.AuthorPopPlugin
import com.baidu.searchbox.live.component.BackPlugin
import com.baidu.searchbox.live.component.BindDataPlugin
import com.baidu.searchbox.live.component.BrifCollectionPopPlugin
import com.baidu.searchbox.live.component.ChatShortcutPlugin
import com.baidu.searchbox.live.component.ExitFollowPlugin
import com.baidu.searchbox.live.component.FloatingPlugin
import com.baidu.searchbox.live.component.FollowHelperPlugin
import com.baidu.searchbox.live.component.GlobalToastPlugin
import com.baidu.searchbox.live.component.GoodsIntroduceSectionPlugin
import com.baidu.searchbox.live.component.IMUbcLogPlugin
import com.baidu.searchbox.live.component.ImServicePlugin
import com.baidu.searchbox.live.component.LiveBeanPlugin
import com.baidu.searchbox.live.component.LiveBroadcastPlugin
import com.baidu.searchbox.live.component.LiveCommonSchemePlugin
import com.baidu.searchbox.live.component.LiveCommonWebPlugin
import com.baidu.searchbox.live.component.LiveFollowGuidePlugin
import com.baidu.searchbox.live.component.LiveHalfH5Plugin
import com.baidu.searchbox.live.component.LiveHistoryPlugin
import com.baidu.searchbox.live.component.LivePayPlugin
import com.baidu.searchbox.live.component.LiveShowGeneralSettingsPopPlugin
import com.baidu.searchbox.live.component.LiveSharePlugin
import com.baidu.searchbox.live.component.LiveUbcArrivalPlugin
import com.baidu.searchbox.live.component.LiveUbcPlugin
import com.baidu.searchbox.live.component.LiveImmediatelyUbcPlugin
import com.baidu.searchbox.live.component.LiveViolationReportPlugin
import com.baidu.searchbox.live.component.LiveVoteListPlugin
import com.baidu.searchbox.live.component.LiveYYPayPlugin
import com.baidu.searchbox.live.component.MessageHandlePlugin
import com.baidu.searchbox.live.component.MobileNetworToastPlugin
import com.baidu.searchbox.live.component.NetworkPlugin
import com.baidu.searchbox.live.component.PlayerImmersivePlugin
import com.baidu.searchbox.live.component.PrefetchRoomDataPlugin
import com.baidu.searchbox.live.component.RouterExtPlugin
import com.baidu.searchbox.live.component.SendMessagePlugin
import com.baidu.searchbox.live.component.SendQuestionPlugin
import com.baidu.searchbox.live.component.ShortcutBubblePlugin
import com.baidu.searchbox.live.component.SwipeToViewMoreLiveGuidePlugin
import com.baidu.searchbox.live.component.UnitedPopSchemeDisPatcherPlugin
import com.baidu.searchbox.live.component.WelfareWeekTaskPlugin
import com.baidu.searchbox.live.component.LoginPlugin
import com.baidu.searchbox.live.component.paylive.LivePayLivePaymentPlugin
import com.baidu.searchbox.live.consult.component.LiveFansGroupDataPlugin
import com.baidu.searchbox.live.consult.component.LiveFansGroupTaskPopPlugin
import com.baidu.searchbox.live.consult.component.topbar.TopReplayComponent
import com.baidu.searchbox.live.coupon.LiveCouponDialogPlugin
import com.baidu.searchbox.live.coupon.LiveCouponPlugin
import com.baidu.searchbox.live.date.component.BbarSelfPresentationComponent
import com.baidu.searchbox.live.date.component.LiveDateChatComponent
import com.baidu.searchbox.live.date.component.LiveDateChatVideoComponent
import com.baidu.searchbox.live.date.component.LiveDateImproveInfoPlugin
import com.baidu.searchbox.live.date.component.LiveDatePeoplePreviewComponent
import com.baidu.searchbox.live.date.component.LiveDatePlayerNetTipComponent
import com.baidu.searchbox.live.date.component.LiveDataChatPlugin
import com.baidu.searchbox.live.goods.LiveGoodsJumpPlugin
import com.baidu.searchbox.live.goods.LiveGoodsListPlugin
import com.baidu.searchbox.live.guide.exit.ExitGuidPlugin
import com.baidu.searchbox.live.player.im.PlayerIMReceiver
import com.baidu.searchbox.live.payrule.PaymentRulePlugin
import com.baidu.searchbox.live.qa.LiveAskAnswerPlugin
import com.baidu.searchbox.live.qacard.QaCardHFullScreenShowPlugin
import com.baidu.searchbox.live.rank.LiveRankIntroductionPlugin
import com.baidu.searchbox.live.rank.online.LiveOnlineRankPlugin
import com.baidu.searchbox.live.rank.shop.LiveShopRankPagerPlugin
import com.baidu.searchbox.live.redenvelope.LiveRedEnvelopeDialogPlugin
import com.baidu.searchbox.live.roommanager.LiveRoomManagerPlugin
import com.baidu.searchbox.live.rtc.BLPAVServicePlugin
import com.baidu.searchbox.live.treasurechest.LiveTreasureChestPopPlugin
import com.baidu.searchbox.live.treasurechest.TreasureChestWebBridgePlugin
import com.baidu.searchbox.live.ubc.LiveUbcExtPlugin
import com.baidu.searchbox.live.yy.LiveYYMoneyChangeDialogPlugin
import com.baidu.searchbox.live.di.LiveSdkRuntime

/**
 * 组件工厂
 * 实现相关的组件的初始化注册
 */
class LiveDateComponentFactory : AbsComponentFactory() {

    /**
     * Registrations are made in the order written below. The keys given to registerLazy are bare
     * string literals with no shared constant, so a typo in a key still compiles. The set of
     * plugins also depends on LiveSdkRuntime.isMobileBaidu() at the moment collect runs.
     */
    override fun collectPlugin() {
        //bean相关的plugin
        registerLazy("before_enter") { LiveBeanPlugin() }
        //业务数据相关的plugin
        registerLazy("before_enter") { BindDataPlugin() }
        //作者相关
        registerLazy("after_enter") { AuthorPopPlugin() }
        // LoginPlugin is added with plain register and no key, unlike the keyed neighbours around
        // it. The same applies to every other plain register call in this method.
        register { LoginPlugin() }
        registerLazy("after_enter") { AuthorExtPlugin() }
        registerLazy("before_enter") { BrifCollectionPopPlugin() }
        registerLazy("after_enter") { LiveShowGeneralSettingsPopPlugin() }
        registerLazy("before_enter") { FollowHelperPlugin() }
        registerLazy("before_enter") { SendMessagePlugin() }
        registerLazy("after_enter") { LiveSharePlugin() }
        registerLazy("before_enter") { ShortcutBubblePlugin() }
        registerLazy("before_enter") { ChatShortcutPlugin() }
        registerLazy("after_enter") { RouterExtPlugin() }
        registerLazy("before_enter") { LiveUbcPlugin() }
        // This UBC plugin is unkeyed, while the UBC plugins on either side of it use
        // "before_enter". Changing it to registerLazy would tie it to a key like them.
        register { LiveImmediatelyUbcPlugin() }
        registerLazy("before_enter") { LiveUbcExtPlugin() }
        registerLazy("before_enter") { LiveUbcArrivalPlugin() }
        // FloatingPlugin and BackPlugin are both registered without a key.
        register { FloatingPlugin() }
        register { BackPlugin() }
        registerLazy("before_enter") { LiveBroadcastPlugin() }
        registerLazy("after_enter") { NetworkPlugin() }
        registerLazy("after_enter") { LiveGoodsListPlugin() }
        registerLazy("after_enter") { LiveGoodsJumpPlugin() }
        registerLazy("after_enter") { PlayerImmersivePlugin() }
        // The follow guide is unkeyed, but FollowHelperPlugin earlier in the method sits under
        // "before_enter".
        register { LiveFollowGuidePlugin() }
        registerLazy("after_enter") { MobileNetworToastPlugin() }
        registerLazy("after_enter") { GlobalToastPlugin() }
        registerLazy("after_enter") { SwipeToViewMoreLiveGuidePlugin() }
        //礼物相关
        registerLazy("after_enter") { GiftUbcPlugin() }
        // The gift group mixes keys. The panel, IM and graffiti panel use "after_enter"; the
        // guide, recharge tip and gift show use "before_enter"; FreeGiftManagerPlugin uses no key
        // at all.
        registerLazy("after_enter") { GiftPanelPlugin() }
        register { FreeGiftManagerPlugin() }
        registerLazy("before_enter") { GiftGuidePlugin() }
        registerLazy("before_enter") { RechargeGiftTipPlugin() }
        registerLazy("after_enter") { GiftImPlugin() }
        registerLazy("before_enter") { LiveGiftShowPlugin() }
        registerLazy("after_enter") { GraffitiGiftPanelPlugin() }
        //im消息发送相关
        register { ImServicePlugin() }
        // IM logging is keyed "before_enter", while ImServicePlugin just above it is registered
        // without a key.
        registerLazy("before_enter") { IMUbcLogPlugin() }
        //跳详情页的Plugin
        registerLazy("after_enter") { LiveCommonWebPlugin() }
        //贡献榜
        registerLazy("after_enter") { LiveShopRankPagerPlugin() }
        //在线榜
        registerLazy("after_enter") { LiveOnlineRankPlugin() }
        //榜单规则
        registerLazy("after_enter") { LiveRankIntroductionPlugin() }
        //优惠券相关
        registerLazy("after_enter") { LiveCouponPlugin() }
        //退出直播间时判断是否有关注的组件
        registerLazy("before_enter") { ExitFollowPlugin() }
        //退出直播间引导页组件
        registerLazy("after_enter") { ExitGuidPlugin() }
        //H5容器
        registerLazy("after_enter") { LiveHalfH5Plugin() }
        //直播间举报
        registerLazy("after_enter") { LiveViolationReportPlugin() }
        //一周连签
        registerLazy("before_enter") { WelfareWeekTaskPlugin() }
        //百宝箱相关
        registerLazy("before_enter") { TreasureChestWebBridgePlugin() }
        // The treasure chest web bridge, registered just above, uses "before_enter", but its pop
        // plugin uses "after_enter". The two are separate registrations.
        registerLazy("after_enter") { LiveTreasureChestPopPlugin() }
        registerLazy("after_enter") { GoodsIntroduceSectionPlugin() }
        registerLazy("before_enter") { QaCardHFullScreenShowPlugin() }
        //主播等级
        registerLazy("after_enter") { AuthorLevelCardPlugin() }
        // 仅在百度APP内注册
        if (LiveSdkRuntime.isMobileBaidu()) {
            // These six registrations happen only when LiveSdkRuntime.isMobileBaidu() returns true
            // while collect runs. Because the shared factory is built once, the answer is fixed
            // for as long as that instance lives.
            registerLazy("before_enter") { SendQuestionPlugin() }
            registerLazy("after_enter") { LiveHistoryPlugin() }
            registerLazy("after_enter") { LivePayPlugin() }
            registerLazy("before_enter") { LiveAskAnswerPlugin() }
            registerLazy("after_enter") { LiveVoteListPlugin() }
            // This is the only registration in the file under "when_enter". When the branch above
            // is skipped, this factory adds nothing under that key.
            registerLazy("when_enter") { UnitedPopSchemeDisPatcherPlugin() }
        }

        // PlayerIMReceiver is outside the branch above, so it is registered in every runtime.
        registerLazy("after_enter") { PlayerIMReceiver() }
        //添加优惠券相关plugin
        registerLazy("after_enter") { LiveCouponDialogPlugin() }

        //引导余额不足
        registerLazy("before_enter") { LiveYYMoneyChangeDialogPlugin() }

        //直播间管理plugin
        registerLazy("after_enter") { LiveRoomManagerPlugin() }

        //预加载roomData
        registerLazy("after_enter") { PrefetchRoomDataPlugin() }

        //  付费规则弹层
        register { PaymentRulePlugin() }
        // Message handling and pay-live payment both use "after_enter". PaymentRulePlugin, just
        // before them, is unkeyed.
        registerLazy("after_enter") { MessageHandlePlugin() }
        registerLazy("after_enter") { LivePayLivePaymentPlugin() }
        //  红包
        register { LiveRedEnvelopeDialogPlugin() }
        //  拉起yypay
        registerLazy("after_enter") { LiveYYPayPlugin() }

        // The common scheme plugin has no key, while LiveCommonWebPlugin above uses "after_enter".
        register { LiveCommonSchemePlugin() }

        //  粉丝团
        registerLazy("after_enter") { LiveFansGroupDataPlugin() }
        // The fans group data plugin and the task pop plugin share the "after_enter" key, and the
        // data plugin is registered first.
        registerLazy("after_enter") { LiveFansGroupTaskPopPlugin() }

        //   完善用户信息
        register { LiveDateImproveInfoPlugin() }

        // The AV service plugin is keyed "after_enter", like the chat plugin registered after it,
        // which is the last entry in this method.
        registerLazy("after_enter") { BLPAVServicePlugin() }

        registerLazy("after_enter") { LiveDataChatPlugin() }

    }

    /**
     * Each component name is bound to a constructor lambda. create(name) in the companion passes
     * the name straight to the shared factory, so callers must use exactly these strings.
     */
    override fun collectComponent() {
        register(DATE_CHAT_VIDEO_COMPONENT) { LiveDateChatVideoComponent() }
        register(PLAYER_PEOPLE_PREVIEW_COMPONENT) { LiveDatePeoplePreviewComponent() }
        // This name has no constant in the companion, so any caller has to repeat the literal
        // character for character.
        register("top_bar_replay_icon_component") { TopReplayComponent() }

        // The apply-date bottom bar entry builds LiveDateChatComponent. The constant and class
        // names differ, so search by the constant when tracing callers.
        register(BOTTOM_BAR_DATE_APPLY_DATE_COMPONENT) { LiveDateChatComponent() }
        register(BOTTOM_BAR_DATE_SELF_PRESENTATION_COMPONENT) { BbarSelfPresentationComponent() }
        register(LIVE_DATE_PLAYER_NET_TIP_COMPONENT) { LiveDatePlayerNetTipComponent() }
    }

    /**
     * These constants are the string names used in collectComponent and by callers of create.
     */
    companion object {
        const val DATE_CHAT_VIDEO_COMPONENT = "date_chat_video_component"
        const val SEEK_BAR_COMPONENT = "seek_bar_component"
        const val PLAYER_PEOPLE_PREVIEW_COMPONENT = "player_people_preview_component"
        const val BOTTOM_BAR_DATE_APPLY_DATE_COMPONENT = "bottom_bar_date_apply_date_component"
        const val BOTTOM_BAR_DATE_SELF_PRESENTATION_COMPONENT =
            "bottom_bar_date_self_presentation_component"
        const val LIVE_DATE_PLAYER_NET_TIP_COMPONENT = "live_date_player_net_tip_component"

        /**
         * The first call to any of the three accessors triggers the lazy initialisation of
         * factory. Later calls reuse the same instance, so every caller shares one registry.
         */
        fun create(name: String): UiComponent {
            return factory.create(name)
        }

        /**
         * Returns the plugin list held by the shared instance.
         */
        fun getPlugins(): List<IPluginTemplate> {
            return factory.getPlugins()
        }

        /**
         * Returns a map from string keys to plugin lists. It is read from the same instance as
         * getPlugins, so both reflect a single collect() run.
         */
        fun getLazyPlugins(): Map<String, List<IPluginTemplate>> {
            return factory.getLazyPlugins()
        }

        /**
         * Kotlin's lazy uses synchronized mode by default, so the initializer runs at most once
         * even when threads race. If the initializer throws, the value is not cached and the next
         * access tries again.
         */
        private val factory: LiveDateComponentFactory by lazy {
            LiveDateComponentFactory().also {
                // collect() runs inside also, so registration finishes before lazy hands the
                // instance to any accessor.
                it.collect()
            }
        }
    }
}
