package com.baidu.searchbox.live.consult

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.api.AbsComponentFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.searchbox.live.component.commonbar.topbar.consult.ConsultTopbarAuthorViewComponentNew
import com.baidu.searchbox.live.consult.component.ConsultQaCardListLivingComponent
import com.baidu.searchbox.live.consult.component.ConsultQaEntranceComponent
import com.baidu.searchbox.live.consult.component.ConsultQaTipComponent
import com.baidu.searchbox.live.consult.component.ConsultTipsComponent

/**
 * Factory for the consult live room: binds component keys to their classes and lists the room's
 * plugins, each lazy one under a phase string.
 */
class LiveConsultComponentFactory : AbsComponentFactory() {

    companion object {

        /**
         * These string values are the keys passed to create(name). Callers holding the literal
         * string depend on the value, not the constant's name, so renaming a value breaks lookups
         * made with the old text.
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
        const val CONSULT_COLLEGE_ENTRANCE_EXAMINATION_COLOR_BARRAGE = "college_entrance_examination_color_barrage"
        const val CONSULT_ONE_TO_ONE_CARD_COMPONENT = "consult_one_to_one_card_component"
        const val CONSULT_SHOOPING_CARD_COMPONENT = "consult_shooping_card_component"

        /**
         * Kotlin's lazy defaults to synchronized mode, so even with concurrent first calls only
         * one instance is built. apply runs collect() before the instance is stored, so no caller
         * of the three functions below ever sees an uncollected factory.
         */
        private val factory: LiveConsultComponentFactory by lazy {
            LiveConsultComponentFactory().apply {
                collect()
            }
        }

        /**
         * Delegates to the shared instance. The name should be one of the keys bound in
         * collectComponent.
         */
        fun create(name: String): UiComponent {
            return factory.create(name)
        }

        /**
         * Same shared instance as create, so all three entry points read one registration set.
         */
        fun getPlugins(): List<IPluginTemplate> {
            return factory.getPlugins()
        }

        fun getLazyPlugins(): MutableMap<String, MutableList<IPluginTemplate>> {
            return factory.getLazyPlugins()
        }
    }

    /**
     * registerLazy takes a phase string ("before_enter", "after_enter" or "when_enter") before the
     * builder. register takes no phase. Every entry is passed as a lambda, so the plugin class is
     * built only when that lambda is invoked.
     */
    override fun collectPlugin() {
        // Both degrade plugins are filed under "before_enter", the same phase as the binder and
        // init plugins below.
        registerLazy("before_enter", {ConsultApolloDegradePlugin()})
        registerLazy("before_enter", {LiveApolloDegradePlugin()})
        registerLazy("after_enter", {VerifyPlugin()})
        // No phase string here, unlike the registerLazy entries around it.
        register { ViewModelPlugin() }
        registerLazy("after_enter", {LiveHybridProtocolPlugin()})
        registerLazy("before_enter", {CollectCostPlugin()})
        registerLazy("after_enter", {RouterPlugin()})
        registerLazy("before_enter", { ChatBinderPlugin() })
        registerLazy("before_enter", { ChatInfoBinderPlugin() })
        registerLazy("before_enter", { ChatLiveShopBinderPlugin() })
        registerLazy("after_enter") { LiveStatusPlugin() }
        registerLazy("before_enter", { ChatRankBinderPlugin() })
        registerLazy("before_enter") { ChatGiftBinderPlugin() }
        registerLazy("after_enter", {ShowConsultLongCardPlugin()})
        registerLazy("before_enter", {BottomBarInitPlugin()})
        register { LiveRoomStatePlugin() }
        registerLazy("after_enter") { GuideFollowPlugin() }
        registerLazy("before_enter", {InputMessageProxyPlugin()})
        registerLazy("before_enter") { InputEmojiPlugin() }
        registerLazy("after_enter", {InputMessagePlugin()})
        register { KeyboardPlugin() }
        register { ScreenOrientationPlugin() }
        // Same registerLazy call as the one-line form. Only the lambda is wrapped across lines.
        registerLazy("before_enter") {
            VoiceMessagePlugin()
        }
        registerLazy("after_enter") { AudioFocusPlugin() }
        registerLazy("after_enter") { NetworkChangePlugin() }
        registerLazy("after_enter") { FollowStatusPlugin() }
        registerLazy("after_enter") { ShareGuidePlugin() }
        registerLazy("before_enter") {
            ShowConsultVideoCardPlugin()
        }
        registerLazy("after_enter") {
            LiveEndCloseSdkPlugin()
        }
        registerLazy("after_enter") {
            MediaDegradePlugin()
        }
        registerLazy("after_enter") {
            ForwardPlugin()
        }
        register { LiveStatusPollingPlugin() }
        register { ExitGuidePlugin() }
        registerLazy("after_enter") {
            ReportPlugin()
        }
        registerLazy("after_enter") { ConsultCardPlugin() }
        registerLazy("after_enter") { CouponPlugin() }
        registerLazy("before_enter") {
            MonitorPlugin()
        }
        registerLazy("after_enter") {
            CarBrandMsgPlugin()
        }
        registerLazy("after_enter") {
            MuteMsgPlugin()
        }
        registerLazy("after_enter") {
            NoticePlugin()
        }
        registerLazy("after_enter") { SubscribePlugin() }
        register { GiftSmarkImagePreLoadPlugin() }
        registerLazy("before_enter") {
            AccompanyPlugin()
        }
        registerLazy("before_enter") { ConsultQaPlugin() }
        registerLazy("before_enter") { ConsultTabPlugin() }
        registerLazy("after_enter") { DanmakuPlugin() }
        registerLazy("before_enter") { BarrageSwitchPlugin() }
        registerLazy("after_enter") { ClearScreenPlugin() }
        register { QuickReplyPlugin() }
        registerLazy("before_enter") { GiftPanelPlugin() }
        registerLazy("after_enter") {
            AccompanyShareMoreMenuPlugin()
        }
        registerLazy("after_enter") {
            LiveRoomRefluxHelperPlugin()
        }
        registerLazy("after_enter") {
            NpsSurveyPlugin()
        }
        registerLazy("after_enter") {
            KoiAssignPlugin()
        }
        registerLazy("after_enter") {
            ShakeToPushPlugin()
        }
        registerLazy("after_enter") { DebugModePlugin() }
        register { ConsultGaokaoDollManZhuanPlugin() }
        registerLazy("before_enter") { LiveSchemePlugin() }
        registerLazy("after_enter") { PopularityPlugin() }
        registerLazy("after_enter") { UserCardPlugin() }
        registerLazy("after_enter") { WatchTimePlugin() }
        registerLazy("before_enter") { TechTagPlugin() }
        registerLazy("before_enter") { RankGuidePopPlugin() }
        registerLazy("after_enter") { TopBarInitPlugin() }
        registerLazy("before_enter") { NightModePlugin() }
        registerLazy("after_enter") { SidebarsShowCountPlugin() }
        registerLazy("before_enter") { FontSizePlugin() }
        registerLazy("after_enter") { LoginCheckPlugin() }
        registerLazy("before_enter") { JumpChatListPlugin() }
        registerLazy("after_enter") { SidebarLinkPlugin() }
        registerLazy("after_enter") { UniBarrageInputPlugin() }
        registerLazy("after_enter") { ResetPipPlugin() }
        register { BackPressPlugin() }
        // This is the only "when_enter" entry. ResetPipPlugin just above is filed under
        // "after_enter", so the two PiP plugins sit in different phases.
        registerLazy("when_enter") { ResumePipPlugin() }
        // PlayerStartPlugin and PlayerEnterRoomPlugin below both receive CONSULT_SDK_TYPE. If the
        // business type changes, change both together.
        registerLazy("after_enter") { PlayerStartPlugin(PlayerLiveBusinessType.CONSULT_SDK_TYPE) }
        registerLazy("after_enter") { PlayerEnterRoomPlugin(PlayerLiveBusinessType.CONSULT_SDK_TYPE) }
        registerLazy("before_enter") { CykApiInitPlugin() }
        registerLazy("after_enter") { LiveEndPlugin() }
        registerLazy("after_enter") { RecommendPlugin() }
        registerLazy("before_enter") { PropertyPlugin() }
        registerLazy("before_enter") { AdapterMediaPlayerPlugin() }
        registerLazy("after_enter") { AppLifecyclePlugin() }
        registerLazy("after_enter") { MessageManagerPlugin() }
        registerLazy("after_enter") { AppAdaptivePlugin() }
        // PlayerInitPlugin is "before_enter", while PlayerStartPlugin and PlayerEnterRoomPlugin
        // above are "after_enter".
        registerLazy("before_enter") { PlayerInitPlugin() }
        registerLazy("after_enter") { TitleBackInitPlugin() }
        register { FloatWindowPlugin() }
        registerLazy("after_enter") { OrientationGuidePlugin() }
        registerLazy("after_enter") { TaskPendantPlugin() }
        register { StatisticsPlugin() }
        register { ExposurePlugin() }
        registerLazy("after_enter") { AutoPlayPlugin() }
        register { VideoViewPlugin() }
        register { MessageComponentLifeCylePlugin() }
    }

    /**
     * Each key is bound to a lambda that builds its component, so create(name) can produce one
     * without the class being built at registration.
     */
    override fun collectComponent() {
        // The old and new author view keys are bound to separate classes. Which one appears
        // depends on the key a caller passes, not on anything decided here.
        register(TOP_BAR_AUTHORVIEW_COMPONENT_NEW) {
            ConsultTopbarAuthorViewComponentNew()
        }
        register(TOP_BAR_AUTHORVIEW_COMPONENT) {
            ConsultTopbarAuthorViewComponent()
        }
        // TOP_BAR_REPLAY_ICON_COMPONENT carries no "new" suffix but is bound to
        // ConsultReplayIconComponentNew. Look up the class by key, not by guessing from the
        // constant's name.
        register(TOP_BAR_REPLAY_ICON_COMPONENT) {
            ConsultReplayIconComponentNew()
        }
        // The value of BOTTOM_BAR_GIFT_COMPONENT already ends in "_new", though its constant name
        // does not.
        register(BOTTOM_BAR_GIFT_COMPONENT) {
            ConsultBottomBarGiftComponentNew()
        }
        register(BOTTOM_BAR_SHOP_COMPONENT_NEW) {
            ConsultBottomBarShopComponentNew()
        }
        register(LIVE_HEART_FLY_COMPONENT) {
            ConsultHeartFlyComponentNew()
        }
        register(BOTTOM_BAR_CONSULT_COMPONENT) {
            ConsultBottomBarConsultComponent()
        }
        register(BOTTOM_BAR_CAR_SERVICE_COMPONENT) {
            ConsultCarServiceComponent()
        }
        register(CONSULT_CAR_SERVICE_COUPON_COMPONENT) {
            ConsultCarCouponComponent()
        }
        register(LIVE_CONSULT_TIPS) {
            ConsultTipsComponent()
        }
        register(CONSULT_QA_ENTRANCE_COMPONENT) {
            ConsultQaEntranceComponent()
        }
        register(CONSULT_QA_CARD_LIVING_COMPONENT) {
            ConsultQaCardListLivingComponent()
        }
        register(CONSULT_QA_TIP_COMPONENT) {
            ConsultQaTipComponent()
        }
        register(CONSULT_TOP_BAR_TITLEBACK_COMPONENT) {
            ConsultTBTitleBackComponent()
        }
        register(CONSULT_SHARE_HELP_WATCH_TASK_PENDANT_COMPONENT) {
            ConsultShareHelpWatchTaskPendantComponent()
        }
        register(CONSULT_GAOKAO_WATCH_TASK_PENDANT_COMPONENT) {
            ConsultGaokaoWatchTaskPendantComponent()
        }
        register(CONSULT_COLLEGE_ENTRANCE_EXAMINATION_COLOR_BARRAGE) {
            ConsultBubbleBarrageColorComponent()
        }
        register(CONSULT_ONE_TO_ONE_CARD_COMPONENT) {
            ConsultOnetoOneCardComponent()
        }
        register(CONSULT_SHOOPING_CARD_COMPONENT) {
            ConsultLiveShoppingCardComponent()
        }
    }
}
