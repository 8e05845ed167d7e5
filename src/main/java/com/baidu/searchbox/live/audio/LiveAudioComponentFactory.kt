/*
 * Builds the plugins and UI components of the audio live room from one shared, lazily created
 * factory. The companion holds a single instance that runs collect() on first use, and its three
 * accessors forward to that instance, so callers never construct the factory themselves.
 * collectPlugin registers plugin builders either with no stage or under a stage string,
 * "before_enter" or "after_enter". collectComponent binds each name constant to a component
 * builder. Components are then fetched by name through create, and plugins through getPlugins and
 * getLazyPlugins.
 */
package com.baidu.searchbox.live.audio

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.api.AbsComponentFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.searchbox.live.audio.component.AudioActiveBannerComponent
import com.baidu.searchbox.live.audio.component.AudioConnectionWheatManagerComponent
import com.baidu.searchbox.live.audio.component.AudioMasterEndComponent
import com.baidu.searchbox.live.audio.component.AudioProjectionWheatComponent
import com.baidu.searchbox.live.audio.component.AudioTopbarTitleViewComponent
import com.baidu.searchbox.live.audio.component.AudioVoteComponent
import com.baidu.searchbox.live.audio.component.BbarAudioMoreComponent
import com.baidu.searchbox.live.audio.component.BbarAudioReportComponent
import com.baidu.searchbox.live.audio.component.BbarFeedBackComponent
import com.baidu.searchbox.live.audio.component.BbarForbidMessageComponent
import com.baidu.searchbox.live.audio.component.BbarOpenMessageComponent
import com.baidu.searchbox.live.audio.component.BbarSendMessageComponent
import com.baidu.searchbox.live.audio.component.BbarShareScreenComponent
import com.baidu.searchbox.live.audio.component.BbarVoteComponent
import com.baidu.searchbox.live.audio.component.LiveAudioIMComponent
import com.baidu.searchbox.live.audio.component.TitleDetailComponent
import com.baidu.searchbox.live.audio.plugin.AudioEarningsDialogPlugin
import com.baidu.searchbox.live.audio.plugin.AudioPersonCardPlugin
import com.baidu.searchbox.live.audio.plugin.AudioRecordPlugin
import com.baidu.searchbox.live.audio.plugin.AudioRoomBeanPlugin
import com.baidu.searchbox.live.audio.plugin.AudioTitlePlugin
import com.baidu.searchbox.live.audio.plugin.AudioWheatApplyListPlugin
import com.baidu.searchbox.live.audio.plugin.ShareScreenDialogPlugin
import com.baidu.searchbox.live.component.AuthorExtPlugin
import com.baidu.searchbox.live.component.BackPlugin
import com.baidu.searchbox.live.component.BindDataPlugin
import com.baidu.searchbox.live.component.BrifCollectionPopPlugin
import com.baidu.searchbox.live.component.ImServicePlugin
import com.baidu.searchbox.live.component.LiveBeanPlugin
import com.baidu.searchbox.live.component.LiveBookNewComponent
import com.baidu.searchbox.live.component.LiveCommonWebPlugin
import com.baidu.searchbox.live.component.LiveFollowGuidePlugin
import com.baidu.searchbox.live.component.LiveSharePlugin
import com.baidu.searchbox.live.component.LiveViolationReportPlugin
import com.baidu.searchbox.live.component.LoginPlugin
import com.baidu.searchbox.live.component.RouterExtPlugin
import com.baidu.searchbox.live.component.SendMessagePlugin
import com.baidu.searchbox.live.ubc.LiveUbcExtPlugin
import com.baidu.searchbox.live.component.LiveUbcPlugin

/**
 * Fills in the two registration overrides of AbsComponentFactory, while every lookup from outside
 * goes through the companion's single instance.
 */
class LiveAudioComponentFactory : AbsComponentFactory() {
    
    companion object {
        /**
         * Each constant is a lookup key passed to create and registered in collectComponent; the
         * string must match exactly, so changing a value breaks any caller that passes the old
         * literal.
         */
        const val TITLE_DETAIL_COMPONENT = "title_detail_component"
        const val AUDIO_PROJECTION_WHEAT_COMPONENT = "audio_projection_wheat_component"
        const val AUDIO_IM_COMPONENT = "audio_im_component"
        const val AUDIO_VOTE_COMPONENT = "audio_vote_component"
        const val AUDIO_TOP_BAR_TITLEVIEW_COMPONENT = "audio_top_bar_titleview_component"
        /**
         * Unlike the other keys, this value is upper case and equals the constant's own name, so a
         * lower-case spelling passed to create will not match it.
         */
        const val BOTTOM_BAR_AUDIO_CONNECTION_WHEAT_MANAGER_COMPONENT = "BOTTOM_BAR_AUDIO_CONNECTION_WHEAT_MANAGER_COMPONENT"
        const val AUDIO_MASTER_LIVEEND_COMPONENT = "audio_master_liveend_component"
        const val BOTTOM_BAR_SEND_MESSAGE_COMPONENT = "bottom_bar_send_message_component" // 发消息
        const val BOTTOM_BAR_FEEDBACK_COMPONENT = "bottom_bar_feed_back_component" // 反馈
        const val BOTTOM_BAR_FORBID_MESSAGE_COMPONENT = "bottom_bar_forbid_send_message_component"
        const val BOTTOM_BAR_OPEN_MESSAGE_COMPONENT = "bottom_bar_open_message_switch_component"
        const val BOTTOM_BAR_SHARE_SCREEN_COMPONENT = "bottom_bar_share_screen_component"
        const val BOTTOM_BAR_VOTE_COMPONENT = "bottom_bar_vote_component" // 投票
        const val BOTTOM_BAR_AUDIO_MORE_COMPONENT = "bottom_bar_audio_more_component" // 更多
        const val BOTTOM_BAR_AUDIO_REPORT_COMPONENT = "bottom_bar_audio_report_component" // 举报
        const val AUDIO_ACTIVE_BANNER_COMPONENT = "audio_active_banner_component" // 活动入口组件
        
        /**
         * A by lazy delegate in its default mode is synchronized, so the first call to create,
         * getPlugins or getLazyPlugins builds the instance and runs collect() on it once, and
         * later calls reuse that instance.
         */
        private val factory: LiveAudioComponentFactory by lazy {
            // collect() has to run before any lookup, which is why it is applied here at
            // construction rather than left to callers.
            LiveAudioComponentFactory().apply { collect() }
        }
        
        /**
         * Returns what the builder registered under name produces; for example,
         * create(AUDIO_VOTE_COMPONENT) reaches the lambda in collectComponent that constructs
         * AudioVoteComponent.
         */
        fun create(name: String): UiComponent = factory.create(name)
        
        fun getPlugins(): List<IPluginTemplate> = factory.getPlugins()
        
        /**
         * collectPlugin passes only two stage strings to registerLazy, "before_enter" and
         * "after_enter".
         */
        fun getLazyPlugins(): Map<String, List<IPluginTemplate>> = factory.getLazyPlugins()
    }
    
    /**
     * Plugins given to register carry no stage, while registerLazy ties each plugin to a stage
     * string; each lambda only describes how to build a plugin and is not invoked during
     * registration.
     */
    override fun collectPlugin() {
        //before_enter
        registerLazy("before_enter") { LiveBeanPlugin() }
        register { LoginPlugin() }
        register { AudioRoomBeanPlugin() }
        registerLazy("before_enter") { BindDataPlugin() }
        register { AudioTitlePlugin() }
        register { LiveFollowGuidePlugin() }
        register { BackPlugin() }

        //after_enter
        registerLazy("after_enter") { ShareScreenDialogPlugin() }
        registerLazy("after_enter") { AudioPersonCardPlugin() }
        registerLazy("after_enter") { AudioEarningsDialogPlugin() }
        registerLazy("after_enter") { AudioWheatApplyListPlugin() }
        registerLazy("after_enter") { LiveViolationReportPlugin() }
        registerLazy("after_enter") { LiveSharePlugin() }


        // From here on, staged and unstaged registrations are mixed, so the before_enter and
        // after_enter markers above do not describe these lines; only the string argument decides
        // a plugin's stage.
        registerLazy("before_enter") { SendMessagePlugin() }
        registerLazy("after_enter") { RouterExtPlugin() }
        // ImServicePlugin is registered without a stage, while SendMessagePlugin above it is tied
        // to before_enter.
        register { ImServicePlugin() }
        registerLazy("before_enter") { BrifCollectionPopPlugin() }
        registerLazy("after_enter") { LiveCommonWebPlugin() }
        registerLazy("after_enter") { AuthorExtPlugin() }
        register { AudioRecordPlugin() }
        registerLazy("before_enter") { LiveUbcPlugin() }
        registerLazy("before_enter") { LiveUbcExtPlugin() }
    }
    
    /**
     * Binds every name to a builder lambda, so a name that is not registered here has no builder
     * for create to use.
     */
    override fun collectComponent() {
        register(AUDIO_PROJECTION_WHEAT_COMPONENT) { AudioProjectionWheatComponent() }
        register(TITLE_DETAIL_COMPONENT) { TitleDetailComponent() }
        register(AUDIO_IM_COMPONENT) { LiveAudioIMComponent() }
        register(AUDIO_VOTE_COMPONENT) { AudioVoteComponent() }
        register(AUDIO_TOP_BAR_TITLEVIEW_COMPONENT) { AudioTopbarTitleViewComponent() }
        register(BOTTOM_BAR_AUDIO_CONNECTION_WHEAT_MANAGER_COMPONENT) { AudioConnectionWheatManagerComponent() }
        register(AUDIO_MASTER_LIVEEND_COMPONENT) { AudioMasterEndComponent() }
        register(BOTTOM_BAR_SEND_MESSAGE_COMPONENT) { BbarSendMessageComponent() }
        register(BOTTOM_BAR_FEEDBACK_COMPONENT) { BbarFeedBackComponent() }
        register(BOTTOM_BAR_FORBID_MESSAGE_COMPONENT) { BbarForbidMessageComponent() }
        register(BOTTOM_BAR_OPEN_MESSAGE_COMPONENT) { BbarOpenMessageComponent() }
        register(BOTTOM_BAR_SHARE_SCREEN_COMPONENT) { BbarShareScreenComponent() }
        register(BOTTOM_BAR_VOTE_COMPONENT) { BbarVoteComponent() }
        register(BOTTOM_BAR_AUDIO_MORE_COMPONENT) { BbarAudioMoreComponent() }
        register(BOTTOM_BAR_AUDIO_REPORT_COMPONENT) { BbarAudioReportComponent() }
        register(AUDIO_ACTIVE_BANNER_COMPONENT) { AudioActiveBannerComponent() }
        // This component is registered under a bare literal rather than a companion constant, so
        // callers must spell "book_cmp" themselves.
        register("book_cmp") { LiveBookNewComponent() }

    }
    
}
