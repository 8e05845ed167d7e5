/*
 * Builds the plugin and UI-component registry for the new-media live room. Plugins are registered
 * either eagerly with register or under a stage key with registerLazy. Components are registered
 * under string constants from the companion object. A single factory instance is created on first
 * use and filled by collect(). The companion's static-style accessors then serve component
 * creation and both plugin collections from that one instance.
 */
package com.baidu.searchbox.live.newmedia

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.api.AbsComponentFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.live.giftpanel.component.GiftPanelPlugin
import com.baidu.live.giftshow.LiveGiftShowPlugin
import com.baidu.livegift.GiftImPlugin
import com.baidu.searchbox.live.component.ImServicePlugin
import com.baidu.searchbox.live.component.AuthorPopPlugin
import com.baidu.searchbox.live.component.BackPlugin
import com.baidu.searchbox.live.component.LiveBeanPlugin
import com.baidu.searchbox.live.component.LiveSharePlugin
import com.baidu.searchbox.live.component.LiveViolationReportPlugin
import com.baidu.searchbox.live.component.SendMessagePlugin
import com.baidu.searchbox.live.component.SendQuestionPlugin
import com.baidu.searchbox.live.component.commonbar.topbar.TopbarMoreLiveTvComponent
import com.baidu.searchbox.live.component.commonbar.topbar.TopbarWaterMarkViewComponent
import com.baidu.searchbox.live.newmedia.component.LiveNewMediaTopBarLiveStatusComponent
import com.baidu.searchbox.live.newmedia.component.LiveNewMediaTopBarTitleComponent
import com.baidu.searchbox.live.newmedia.component.LiveNewMediaTopbarAuthorViewComponent
import com.baidu.searchbox.live.newmedia.component.LiveNewMediaViewerNumberComponent
import com.baidu.searchbox.live.rank.user.LiveUserRankPlugin
import com.baidu.searchbox.live.redenvelope.RedEnvelopePendantAnimComponent

/**
 * 新媒体直播间的插件与组件工厂
 */
class LiveNewMediaComponentFactory : AbsComponentFactory() {
    /**
     * Registers 21 plugins: 3 eagerly, 5 under "before_enter" and 13 under "after_enter". Every
     * call passes a builder rather than a constructed instance, so plugin construction is left to
     * the base factory. The stage keys are plain strings, so a typo files a plugin under a stage
     * of its own.
     */
    override fun collectPlugin() {
        registerLazy("before_enter") { LiveBeanPlugin() }
        // These eight registrations pass the named values directly as the builder argument instead
        // of a lambda. They are used as they stand.
        registerLazy("after_enter", LiveNewMediaComponentFactoryCollectPlugin7)
        registerLazy("after_enter", LiveNewMediaComponentFactoryCollectPlugin8)
        registerLazy("after_enter", LiveNewMediaComponentFactoryCollectPlugin9)
        registerLazy("after_enter", LiveNewMediaComponentFactoryCollectPlugin70)
        registerLazy("after_enter", LiveNewMediaComponentFactoryCollectPlugin71)
        registerLazy("after_enter", LiveNewMediaComponentFactoryCollectPlugin72)
        registerLazy("after_enter", LiveNewMediaComponentFactoryCollectPlugin73)
        registerLazy("after_enter", LiveNewMediaComponentFactoryCollectPlugin74)
        registerLazy("before_enter") { SendMessagePlugin() }
        registerLazy("before_enter") { SendQuestionPlugin() }
        registerLazy("after_enter") { LiveSharePlugin() }
        // DisableRotate has no import, so it resolves from this same package.
        registerLazy("before_enter") { DisableRotate() }
        register { BackPlugin() }
        registerLazy("after_enter") { AuthorPopPlugin() }
        registerLazy("after_enter") { LiveViolationReportPlugin() }
        register { LiveUserRankPlugin() }
        registerLazy("after_enter") { GiftPanelPlugin() }
        registerLazy("before_enter") { LiveGiftShowPlugin() }
        registerLazy("after_enter") { GiftImPlugin() }
        register { ImServicePlugin() }
    }

    /**
     * Each component is keyed by a companion constant. A lookup through create(name) must use
     * exactly the same string, so renaming a constant's value changes which name finds the
     * component.
     */
    override fun collectComponent() {
        register(NEW_MEDIA_TOP_BAR_VIEWERS_COMPONENT) { LiveNewMediaViewerNumberComponent() }
        register(TOP_BAR_AUTHORVIEW_NEW_MEDIA_COMPONENT) { LiveNewMediaTopbarAuthorViewComponent() }
        register(TOP_BAR_NEW_MEDIA_TITLE_COMPONENT) { LiveNewMediaTopBarTitleComponent() }
        register(TOP_BAR_MORE_LIVETV_COMPONENT) { TopbarMoreLiveTvComponent() }
        register(TOP_BAR_WATER_MARK_COMPONENT) { TopbarWaterMarkViewComponent() }
        register(TOP_BAR_NEW_MEDIA_LIVE_STATUS_INFO) { LiveNewMediaTopBarLiveStatusComponent() }
        register(RED_ENVELOPE_PENDANT_ANIM_COMPONENT) { RedEnvelopePendantAnimComponent() }
    }

    companion object {
        /**
         * The string values, not the constant names, act as the lookup keys. Callers that pass a
         * literal string depend on these exact spellings.
         */
        const val NEW_MEDIA_TOP_BAR_VIEWERS_COMPONENT = "new_media_top_bar_viewers_component"
        const val BOTTOM_BAR_SHRINK_COMPONENT = "bottom_bar_shrink_component"
        const val BOTTOM_BAR_HIDE_ALL_COMPONENT = "bottom_bar_hide_all_component"
        const val BOTTOM_BAR_MORE_COMPONENT = "bottom_bar_more_component"
        const val BOTTOM_BAR_SHARE_COMPONENT = "bottom_bar_share_component"
        const val TOP_BAR_AUTHORVIEW_NEW_MEDIA_COMPONENT = "top_bar_authorview_new_media_component"
        const val TOP_BAR_NEW_MEDIA_TITLE_COMPONENT = "top_bar_new_media_title_component"
        const val TOP_BAR_MORE_LIVETV_COMPONENT = "top_bar_more_livetv_component"
        const val TOP_BAR_TITLEBACK_COMPONENT = "top_bar_titleback_component"
        const val TOP_BAR_TASK_SDK_ROOT_VIEW_COMPONENT = "top_bar_task_sdk_root_view_component"
        const val PLAYER_BG_COMPONENT = "player_bg_component"
        const val TOP_BAR_WATER_MARK_COMPONENT = "top_bar_water_mark_component"
        const val SEEK_BAR_COMPONENT = "seek_bar_component"
        const val BOTTOM_BAR_SETTINGS_COMPONENT = "bottom_bar_settings_component"
        /** 倍速按钮的Component */
        const val BOTTOM_BAR_SPEED_COMPONENT = "bottom_bar_speed_component"
        const val BOTTOM_BAR_IM_COMPONENT = "bottom_bar_im_component"
        const val BOTTOM_BAR_DANMUKU_COMPONENT = "bottom_bar_danmuku_component"
        const val BOTTOM_BAR_INPUTMESSAGE_COMPONENT = "bottom_bar_intputmessage_component"
        const val BOTTOM_BAR_REPORT_COMPONENT = "bottom_bar_report_component"
        const val BOTTOM_BAR_STAR_COMPONENT = "bottom_bar_star_component"
        // topbar直播状态组件
        const val TOP_BAR_NEW_MEDIA_LIVE_STATUS_INFO = "top_bar_new_media_live_status_component"
        const val RED_ENVELOPE_PENDANT_ANIM_COMPONENT = "red_envelope_pendant_anim_component"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first callers get one instance.
         * collect() runs inside the initializer, so the registrations are filled before any
         * accessor below can see the factory.
         */
        private val factory: LiveNewMediaComponentFactory by lazy {
            LiveNewMediaComponentFactory().also {
                it.collect()
            }
        }

        /**
         * Forces the lazy factory to be built on first call, then delegates by name. What happens
         * for an unregistered name is decided by the base factory.
         */
        fun create(name: String): UiComponent {
            return factory.create(name)
        }

        /**
         * Exposes the base factory's plugins collection from the shared instance. It is typed
         * mutable, so changes made through it act on that shared collection.
         */
        fun getPlugins(): MutableList<IPluginTemplate> = factory.plugins

        /**
         * Exposes the String-keyed lazyPlugins map from the shared instance. This is the same key
         * type as the stage names passed to registerLazy in collectPlugin.
         */
        fun getLazyPlugins(): MutableMap<String, MutableList<IPluginTemplate>> = factory.lazyPlugins
    }
}
