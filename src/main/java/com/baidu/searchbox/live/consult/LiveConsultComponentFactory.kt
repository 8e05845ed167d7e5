/*
 * Builds the consult live room's UI components and plugins from one shared factory that is created
 * lazily. The companion holds a single LiveConsultComponentFactory, makes it on first use and
 * fills it through collect() before any of its three lookup functions delegates to it.
 * collectPlugin gives plugin builders to register, or to registerLazy with a stage string, and
 * collectComponent binds string keys from the companion's constants to builders of UiComponent.
 * Callers go through the companion only, and the names they pass to create are the constants'
 * string values.
 */
package com.baidu.searchbox.live.consult

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.api.AbsComponentFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.live.giftpanel.component.GiftPanelPlugin
import com.baidu.live.giftshow.LiveGiftShowPlugin
import com.baidu.livegift.GiftImPlugin
import com.baidu.searchbox.live.component.ImServicePlugin
import com.baidu.searchbox.live.collegeentranceexamination.component.CollegeEntranceExaminationColorBarrageComponent
import com.baidu.searchbox.live.component.AuthorPopPlugin
import com.baidu.searchbox.live.component.BackPlugin
import com.baidu.searchbox.live.component.BrifCollectionPopPlugin
import com.baidu.searchbox.live.component.LiveCommonSchemePlugin
import com.baidu.searchbox.live.component.LiveViolationReportPlugin
import com.baidu.searchbox.live.component.LiveYYPayPlugin
import com.baidu.searchbox.live.component.MessageHandlePlugin
import com.baidu.searchbox.live.component.PreBindPlayerPlugin
import com.baidu.searchbox.live.component.PrefetchRoomDataPlugin
import com.baidu.searchbox.live.component.SendMessagePlugin
import com.baidu.searchbox.live.component.commonbar.topbar.consult.ConsultTopbarAuthorViewComponentNew
import com.baidu.searchbox.live.component.paylive.LivePayLivePaymentPlugin
import com.baidu.searchbox.live.consult.component.ConsultFollowGuidePlugin
import com.baidu.searchbox.live.consult.component.ConsultNoviceGuidePlugin
import com.baidu.searchbox.live.consult.component.ConsultOneToOneRecommendComponent
import com.baidu.searchbox.live.consult.component.ConsultQaCardListLivingComponent
import com.baidu.searchbox.live.consult.component.ConsultQaCardPlugin
import com.baidu.searchbox.live.consult.component.ConsultQaCardReplayComponent
import com.baidu.searchbox.live.consult.component.ConsultQaEntranceComponent
import com.baidu.searchbox.live.consult.component.ConsultQaTipComponent
import com.baidu.searchbox.live.consult.component.ConsultShoopingComponent
import com.baidu.searchbox.live.consult.component.ConsultTipsComponent
import com.baidu.searchbox.live.consult.component.ConsultTopbarTitleViewHorizontalComponent
import com.baidu.searchbox.live.consult.component.FansGroupTaskReportPlugin
import com.baidu.searchbox.live.consult.component.LiveFansGroupDataPlugin
import com.baidu.searchbox.live.consult.component.LiveFansGroupJoinPopPlugin
import com.baidu.searchbox.live.consult.component.LiveFansGroupTaskPopPlugin
import com.baidu.searchbox.live.consult.component.bottombar.BbarConsultItemComponent
import com.baidu.searchbox.live.consult.component.bottombar.BottomBarCarServiceComponent
import com.baidu.searchbox.live.consult.component.topbar.TopReplayComponent
import com.baidu.searchbox.live.consult.coupon.LiveConsultCouponDialogPlugin
import com.baidu.searchbox.live.consult.coupon.LiveConsultCouponPlugin
import com.baidu.searchbox.live.consult.coupon.LiveConsultGaoKaoCouponDialogPlugin
import com.baidu.searchbox.live.consult.paylink.ConsultIntruducePlugin
import com.baidu.searchbox.live.rank.shop.LiveShopRankPagerPlugin
import com.baidu.searchbox.live.consult.paylink.ConsultPayPlugin
import com.baidu.searchbox.live.consult.paylink.ask.ConsultAskPlugin
import com.baidu.searchbox.live.consult.paylink.consultlist.LiveConsultListPlugin
import com.baidu.searchbox.live.consult.paylink.consultlist.LiveExclusiveConsultListPlugin
import com.baidu.searchbox.live.consult.pendant.ConsultCarServicePendantComponent
import com.baidu.searchbox.live.consult.pendant.ConsultGaokaoWatchTaskPendantComponent
import com.baidu.searchbox.live.consult.pendant.ConsultShareHelpWatchTaskPendantComponent
import com.baidu.searchbox.live.like.HeartFlyComponent
import com.baidu.searchbox.live.payrule.PaymentRulePlugin
import com.baidu.searchbox.live.rank.user.LiveUserRankPlugin
import com.baidu.searchbox.live.redenvelope.LiveRedEnvelopeDialogPlugin
import com.baidu.searchbox.live.roommanager.LiveRoomManagerPlugin

/**
 * Subclass of AbsComponentFactory that overrides only the two collect hooks; register,
 * registerLazy, collect and the lookups it calls all come from the base class.
 */
class LiveConsultComponentFactory : AbsComponentFactory() {

    /**
     * Every outside caller reaches the one instance below, so all of them share the same set of
     * registrations.
     */
    companion object {

        /**
         * These constants are the lookup keys for create, and what a caller passes is the string
         * value, not the constant's name. Several differ from their names, such as
         * BOTTOM_BAR_GIFT_COMPONENT with the value "bottom_bar_gift_component_new", so callers
         * should pass the constant rather than rebuild the string.
         */
        const val TOP_BAR_AUTHORVIEW_COMPONENT = "top_bar_consult_authorview_component"
        const val TOP_BAR_AUTHORVIEW_COMPONENT_NEW = "top_bar_consult_authorview_component_new"
        const val TOP_BAR_TASK_SDK_ROOT_VIEW_COMPONENT="top_bar_task_sdk_root_view_component"
        const val TOP_BAR_ANCHOR_RANK_ENTRANCE_COMPONENT="top_bar_anchor_rank_entrance_component"
        const val TOP_BAR_VIEWERS_COMPONENT = "top_bar_viewers_component"
        const val TOP_BAR_REPLAY_ICON_COMPONENT = "top_bar_replay_icon_component"
        const val TOP_BAR_WATER_MARK_COMPONENT = "top_bar_water_mark_component"
        const val TOP_BAR_MORE_LIVETV_COMPONENT = "top_bar_more_livetv_component"
        const val BOTTOM_BAR_HIDE_ALL_COMPONENT = "bottom_bar_hide_all_component"
        const val BOTTOM_BAR_GIFT_COMPONENT = "bottom_bar_gift_component_new"
        const val BOTTOM_BAR_DANMUKU_COMPONENT = "bottom_bar_danmuku_component"
        const val BOTTOM_BAR_MORE_COMPONENT = "bottom_bar_more_component"
        const val BOTTOM_BAR_SHRINK_COMPONENT = "bottom_bar_shrink_component"
        /**
         * The value is spelled "intputmessage" while the name says INPUTMESSAGE; a caller typing
         * the name's spelling passes a different key.
         */
        const val BOTTOM_BAR_INPUTMESSAGE_COMPONENT = "bottom_bar_intputmessage_component"
        const val BOTTOM_BAR_SHARE_COMPONENT = "bottom_bar_share_component"
        const val BOTTOM_BAR_SHOP_COMPONENT_NEW = "bottom_bar_shop_component_new"
        const val BOTTOM_BAR_STAR_COMPONENT = "bottom_bar_star_component"
        const val BOTTOM_BAR_VOICE_COMPONENT = "bottom_bar_voice_component_new"
        const val BOTTOM_BAR_SETTINGS_COMPONENT = "bottom_bar_settings_component"
        const val BOTTOM_BAR_CAR_SERVICE_COMPONENT = "bottom_bar_car_service_component"
        const val BOTTOM_BAR_REPORT_COMPONENT = "bottom_bar_report_component"
        const val BOTTOM_BAR_SPEED_COMPONENT = "bottom_bar_speed_component"
        const val GOODS_POP_COMPONENT = "goods_pop_component"
        const val CONSULT_QA_CARD_REPLAY_COMPONENT = "consult_qa_card_replay_component"
        /**
         * Of the 40 keys declared here, 17 get a builder in collectComponent; this one and
         * PLAYER_BG_COMPONENT are among those declared only.
         */
        const val SEEK_BAR_COMPONENT = "seek_bar_component"
        const val PLAYER_BG_COMPONENT = "player_bg_component"
        const val LIVE_HEART_FLY_COMPONENT = "live_heart_fly_component"
        const val BOTTOM_BAR_CONSULT_COMPONENT = "bottom_bar_consult_component"
        const val BOTTOM_BAR_ASK_ANSWER_COMPONENT = "bottom_bar_ask_answer_component"
        const val CONSULT_CAR_SERVICE_COUPON_COMPONENT = "consult_car_service_coupon_component"
        const val LIVE_CONSULT_TIPS = "live_consult_tips"
        const val CONSULT_QA_ENTRANCE_COMPONENT = "consult_qa_entrance_component"
        const val CONSULT_QA_CARD_LIVING_COMPONENT = "consult_qa_card_living_component"
        const val CONSULT_QA_TIP_COMPONENT = "consult_qa_tip_component"
        const val CONSULT_TOP_BAR_TITLEBACK_COMPONENT = "consult_top_bar_titleback_component"
        const val CONSULT_SHARE_HELP_WATCH_TASK_PENDANT_COMPONENT = "consult_share_help_watch_task_pendant_component"
        const val CONSULT_GAOKAO_WATCH_TASK_PENDANT_COMPONENT = "consult_gaokao_watch_task_pendant_component"
        /**
         * Unlike its neighbours, this value has no "consult_" prefix, though the constant name has
         * one; collectComponent registers it under this exact string.
         */
        const val CONSULT_COLLEGE_ENTRANCE_EXAMINATION_COLOR_BARRAGE = "college_entrance_examination_color_barrage"
        const val CONSULT_ONE_TO_ONE_CARD_COMPONENT = "consult_one_to_one_card_component"
        const val CONSULT_SHOOPING_CARD_COMPONENT = "consult_shooping_card_component"

        /**
         * By default by lazy is synchronized, so concurrent first calls still build a single
         * instance. apply runs collect() inside the initializer, so the instance is filled before
         * any caller can get it. If collect() throws, no value is stored and the next access runs
         * the initializer again.
         */
        private val factory: LiveConsultComponentFactory by lazy {
            LiveConsultComponentFactory().apply {
                collect()
            }
        }

        /**
         * Forwards to the shared instance; the first call to any of the three companion functions
         * triggers the lazy build above.
         */
        fun create(name: String): UiComponent {
            return factory.create(name)
        }

        /**
         * Same instance as create, so the plugins listed here come from the same single run of
         * collect().
         */
        fun getPlugins(): List<IPluginTemplate> {
            return factory.getPlugins()
        }

        /**
         * The inner lists are typed as mutable. collectPlugin passes only the stage strings
         * "before_enter" and "after_enter" to registerLazy.
         */
        fun getLazyPlugins(): MutableMap<String, MutableList<IPluginTemplate>> {
            return factory.getLazyPlugins()
        }
    }

    /**
     * The consult room's plugins. The room's own plugin list named classes that exist nowhere
     * (VerifyPlugin, ConsultQaPlugin, ...); what exists are the plugins its holders name
     * (LiveConsultComponentFactoryCollectPlugin9, 84-94), the consult fans group's plugins and the
     * consult room's own plugins (consult list, ask, pay, introduction, coupons, QA cards, follow
     * and novice guides, end-of-room remind) and the rank pager of the top bar's anchor rank
     * entrance, so those are registered, each created with the room.
     */
    override fun collectPlugin() {
        // Each register call takes a lambda, so no plugin constructor runs while collecting; a
        // plugin is built only when the base class invokes its lambda. In this method 34 plugins
        // go through register and 3 through registerLazy.
        register { SendMessagePlugin() }
        register { LiveRoomManagerPlugin() }
        register { PrefetchRoomDataPlugin() }
        register { LivePayLivePaymentPlugin() }
        register { MessageHandlePlugin() }
        register { LiveRedEnvelopeDialogPlugin() }
        register { PaymentRulePlugin() }
        register { LiveYYPayPlugin() }
        register { LiveCommonSchemePlugin() }
        // The four fans group plugins come from the consult component package, not from
        // com.baidu.searchbox.live.component like the plugins before them.
        register { LiveFansGroupDataPlugin() }
        register { LiveFansGroupTaskPopPlugin() }
        register { FansGroupTaskReportPlugin() }
        register { LiveFansGroupJoinPopPlugin() }
        register { PreBindPlayerPlugin() }
        // ConsultPlugin and ConsultEndLiveRoomPlugin have no import and the file uses no star
        // import, so both resolve to this file's own package, com.baidu.searchbox.live.consult.
        register { ConsultPlugin() }
        register { ConsultEndLiveRoomPlugin() }
        register { ConsultFollowGuidePlugin() }
        register { ConsultNoviceGuidePlugin() }
        register { ConsultQaCardPlugin() }
        // LiveConsultListPlugin and LiveExclusiveConsultListPlugin are separate classes, so each
        // gets its own registration.
        register { LiveConsultListPlugin() }
        register { LiveExclusiveConsultListPlugin() }
        register { ConsultAskPlugin() }
        register { ConsultPayPlugin() }
        register { ConsultIntruducePlugin() }
        // Three coupon plugins follow: the base one and two dialog plugins, one of them the GaoKao
        // variant.
        register { LiveConsultCouponPlugin() }
        register { LiveConsultCouponDialogPlugin() }
        register { LiveConsultGaoKaoCouponDialogPlugin() }
        // the rank (its consult tab) the top bar's anchor rank entrance opens
        register { LiveShopRankPagerPlugin() }
        // close, the anchor's card, 举报, the viewers' rank and the room's introduction (the QA
        // card entrance without cards)
        register { BackPlugin() }
        register { AuthorPopPlugin() }
        register { LiveViolationReportPlugin() }
        register { LiveUserRankPlugin() }
        register { BrifCollectionPopPlugin() }
        // the gift button's panel and its 赠送
        registerLazy("before_enter") { GiftPanelPlugin() }
        // GiftPanelPlugin and LiveGiftShowPlugin share the "before_enter" stage. The stage strings
        // are literals here, with no constant in the companion.
        registerLazy("before_enter") { LiveGiftShowPlugin() }
        // GiftImPlugin is the only plugin filed under "after_enter".
        registerLazy("after_enter") { GiftImPlugin() }
        // ImServicePlugin goes through plain register, unlike GiftImPlugin just above it, so it
        // sits with the other non-lazy plugins.
        register { ImServicePlugin() }
    }

    override fun collectComponent() {
        // Only the components that come into the build with the room are registered here. The
        // other keys have components of their own, still left out of the build (they are named in
        // the README): TOP_BAR_AUTHORVIEW_COMPONENT (ConsultTopbarAuthorViewComponent),
        // BOTTOM_BAR_GIFT_COMPONENT and BOTTOM_BAR_SHOP_COMPONENT_NEW (BbarGiftComponentNew,
        // BbarShopComponentNew).
        register(TOP_BAR_AUTHORVIEW_COMPONENT_NEW) {
            // Each key in this method is registered exactly once. Like the plugin builders, these
            // lambdas construct nothing until the base class invokes them for a key.
            ConsultTopbarAuthorViewComponentNew()
        }
        register(LIVE_HEART_FLY_COMPONENT) {
            HeartFlyComponent()
        }
        register(CONSULT_TOP_BAR_TITLEBACK_COMPONENT) {
            // CONSULT_TOP_BAR_TITLEBACK_COMPONENT builds
            // ConsultTopbarTitleViewHorizontalComponent, so the key and the class are named
            // differently.
            ConsultTopbarTitleViewHorizontalComponent()
        }
        register(TOP_BAR_REPLAY_ICON_COMPONENT) {
            // The key's value has no "consult" in it, but it builds the TopReplayComponent from
            // the consult topbar package.
            TopReplayComponent()
        }
        register(LIVE_CONSULT_TIPS) {
            ConsultTipsComponent()
        }
        register(CONSULT_QA_ENTRANCE_COMPONENT) {
            ConsultQaEntranceComponent()
        }
        register(CONSULT_QA_CARD_LIVING_COMPONENT) {
            // CONSULT_QA_CARD_LIVING_COMPONENT gets the living card list, while
            // CONSULT_QA_CARD_REPLAY_COMPONENT below gets a separate replay class.
            ConsultQaCardListLivingComponent()
        }
        register(CONSULT_QA_TIP_COMPONENT) {
            ConsultQaTipComponent()
        }
        register(BOTTOM_BAR_CONSULT_COMPONENT) {
            // BOTTOM_BAR_CONSULT_COMPONENT and BOTTOM_BAR_CAR_SERVICE_COMPONENT are the only
            // bottom bar keys given a builder here.
            BbarConsultItemComponent()
        }
        register(BOTTOM_BAR_CAR_SERVICE_COMPONENT) {
            BottomBarCarServiceComponent()
        }
        register(CONSULT_CAR_SERVICE_COUPON_COMPONENT) {
            // Despite "coupon" in the key, this key builds ConsultCarServicePendantComponent from
            // the pendant package, so a lookup by it returns that pendant.
            ConsultCarServicePendantComponent()
        }
        register(CONSULT_QA_CARD_REPLAY_COMPONENT) {
            ConsultQaCardReplayComponent()
        }
        register(CONSULT_SHARE_HELP_WATCH_TASK_PENDANT_COMPONENT) {
            // The two watch task pendants, share-help and gaokao, get separate keys and separate
            // classes.
            ConsultShareHelpWatchTaskPendantComponent()
        }
        register(CONSULT_GAOKAO_WATCH_TASK_PENDANT_COMPONENT) {
            ConsultGaokaoWatchTaskPendantComponent()
        }
        register(CONSULT_COLLEGE_ENTRANCE_EXAMINATION_COLOR_BARRAGE) {
            // The key is registered under the value "college_entrance_examination_color_barrage",
            // and the class comes from the collegeentranceexamination package, not from consult.
            CollegeEntranceExaminationColorBarrageComponent()
        }
        register(CONSULT_ONE_TO_ONE_CARD_COMPONENT) {
            // CONSULT_ONE_TO_ONE_CARD_COMPONENT builds ConsultOneToOneRecommendComponent, a class
            // name with no "card" in it.
            ConsultOneToOneRecommendComponent()
        }
        register(CONSULT_SHOOPING_CARD_COMPONENT) {
            // The key and the class both use the spelling "Shooping"; the string
            // "consult_shooping_card_component" is what callers must pass.
            ConsultShoopingComponent()
        }
    }
}
