/*
 * Sets up one shared registry for the live list screen that maps string keys to UI components and
 * holds a set of plugins. The companion builds a single factory lazily, runs collect() on it once,
 * and sends create, getPlugins and getLazyPlugins to that instance. collectPlugin and
 * collectComponent fill the registry in the order written. Debug entries are added only in debug
 * builds, and the YY entry only when a mix live implementation can be created.
 */
package com.baidu.searchbox.live.list

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.api.AbsComponentFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.live.mix.runtime.MixLiveRuntime
import com.baidu.searchbox.live.component.LiveNegativeOneScreenComponent
import com.baidu.searchbox.live.component.LiveRecommendMoreComponent
import com.baidu.searchbox.live.component.LiveRoomInfoStatPlugin
import com.baidu.searchbox.live.component.PreCreatePlayerPlugin
import com.baidu.searchbox.live.component.list.state.ListStateComponent
import com.baidu.searchbox.live.component.list.state.LiveListManagerPlugin
import com.baidu.searchbox.live.component.list.state.LivePageLoadingComponent
import com.baidu.searchbox.live.component.prefetchroom.PreFetchRoomInfoPlugin
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.di.debug.LiveDebugTools
import com.baidu.searchbox.live.list.component.container.LiveAudioComponent
import com.baidu.searchbox.live.list.component.container.LiveConsultComponent
import com.baidu.searchbox.live.list.component.container.LiveDateComponent
import com.baidu.searchbox.live.list.component.container.LiveMediaComponent
import com.baidu.searchbox.live.list.component.container.LiveNewMediaComponent
import com.baidu.searchbox.live.list.component.container.LiveShoppingComponent
import com.baidu.searchbox.live.list.component.container.MixLiveShell
import com.baidu.searchbox.live.list.component.items.ListComponent
import com.baidu.searchbox.live.show.LiveComponentFactory
import com.baidu.searchbox.live.yypay.YYPayPlugin

class ListComponentFactory : AbsComponentFactory() {

    /**
     * The constants are the keys that callers pass to create(). A key works only if
     * collectComponent registers it, and the match uses the exact string, so NEGATIVE_ONE_SCREEN's
     * uppercase value must be used as written.
     */
    companion object {
        const val RECYCLER_COMPONENT = "list_component"
        const val LIVE_COMPONENT = "live_component"
        const val LIVE_COMPONENT_CONSULT = "live_component_consult"
        const val LIVE_COMPONENT_NEW_MEDIA = "live_component_new_media"
        const val LIVE_COMPONENT_SHOPPING = "live_component_shopping"
        const val LIVE_AUDIO_COMPONENT = "live_audio_component"
        const val LIVE_COMPONENT_DATE = "live_component_date"
        const val LIST_STATE_COMPONENT = "list_state_component"
        const val RECOMMEND_MORE = "recommend_more"
        const val NEGATIVE_ONE_SCREEN = "NEGATIVE_ONE_SCREEN"
        const val LIST_LOADING_COMPONENT = "list_loading_component"
        const val LIVE_SHOW_COMPONENT = "live_show_component"
        const val LIVE_DEBUG_TOOLS = "live_debug_tools"
        const val LIVE_YY_COMPONENT = "live_yy_component"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build and collect
         * one factory. All three companion functions share it.
         */
        private val factory: ListComponentFactory by lazy { ListComponentFactory().apply { collect() } }

        /**
         * Delegates to the shared factory, which by then has been collected.
         */
        fun create(name: String): UiComponent {
            return factory.create(name)
        }

        fun getPlugins(): List<IPluginTemplate> {
            return factory.getPlugins()
        }

        /**
         * Lazy plugins are grouped under string keys, unlike the flat list that getPlugins
         * returns.
         */
        fun getLazyPlugins(): Map<String, List<IPluginTemplate>> {
            return factory.getLazyPlugins()
        }
    }

    /**
     * Registration follows source order: the list manager, stats, player pre-creation and room
     * prefetch plugins come first, then the optional debug plugin, then YYPay.
     */
    override fun collectPlugin() {
        register {
            LiveListManagerPlugin()
        }
        register {
            com.baidu.searchbox.live.component.LiveRoomInfoStatPlugin()
        }
        register {
            PreCreatePlayerPlugin()
        }
        register {
            PreFetchRoomInfoPlugin()
        }
        // In release builds this adds nothing, so YYPayPlugin directly follows
        // PreFetchRoomInfoPlugin.
        registerDebugPlugin()

        register {
            YYPayPlugin()
        }
    }

    override fun collectComponent() {
        register(LIST_STATE_COMPONENT) {
            ListStateComponent()
        }
        register(RECYCLER_COMPONENT) {
            ListComponent()
        }
        register(LIVE_COMPONENT) {
            LiveMediaComponent()
        }
        register(LIVE_COMPONENT_CONSULT) {
            LiveConsultComponent()
        }
        register(LIVE_AUDIO_COMPONENT) {
            LiveAudioComponent()
        }
        register(LIVE_COMPONENT_NEW_MEDIA) {
            LiveNewMediaComponent()
        }
        register(LIVE_COMPONENT_SHOPPING) {
            LiveShoppingComponent()
        }
        register(LIVE_COMPONENT_DATE) {
            LiveDateComponent()
        }
        register(RECOMMEND_MORE) {
            LiveRecommendMoreComponent()
        }
        register(NEGATIVE_ONE_SCREEN) {
            LiveNegativeOneScreenComponent()
        }
        register(LIST_LOADING_COMPONENT) {
            LivePageLoadingComponent()
        }
        // The room components that every shell's layout managers create by name (bars, chat list,
        // player, background): a room of any template finds them, its own factory's names on top.
        LiveComponentFactory().collectComponent()

        // The debug component and the YY shell are registered after the room components from
        // LiveComponentFactory.
        registerDebugComponent()

        registerYYLive()
    }

    // The YY live component is only registered when a mix live implementation is available.
    private fun registerYYLive() {
        // The implementation returned here is not kept or passed on. Only whether it is non-null
        // decides if the YY key is registered.
        MixLiveRuntime.getMixLiveCreator().createMixLiveImpl()?.let {
            register(LIVE_YY_COMPONENT) {
                MixLiveShell()
            }
        }
    }

    private fun registerDebugPlugin() {
        if (LiveSdkRuntime.isDebug) {
            // The creator returns a nullable builder function. If it is null, no debug plugin is
            // registered. Otherwise it() runs inside the register lambda, so the plugin is built
            // when that lambda is invoked, not here.
            val createDebugPlugin = LiveDebugTools.liveDebugCreator.createDebugPlugin()
            createDebugPlugin?.let {
                register { it() }
            }
        }

    }

    private fun registerDebugComponent() {
        if (LiveSdkRuntime.isDebug) {
            // Follows the same pattern as the debug plugin, but the result is registered under
            // LIVE_DEBUG_TOOLS, so create(LIVE_DEBUG_TOOLS) can only find it in debug builds where
            // the creator returned a builder.
            val createDebugComponent = LiveDebugTools.liveDebugCreator.createDebugComponent()
            createDebugComponent?.let {
                register(LIVE_DEBUG_TOOLS) { it() }
            }
        }
    }

}
