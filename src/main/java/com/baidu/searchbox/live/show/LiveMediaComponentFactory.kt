package com.baidu.searchbox.live.show

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.api.AbsComponentFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.component.BackPlugin
import com.baidu.searchbox.live.component.BindDataPlugin
import com.baidu.searchbox.live.component.ChatShortcutPlugin
import com.baidu.searchbox.live.component.FloatingPlugin
import com.baidu.searchbox.live.component.LiveBeanPlugin
import com.baidu.searchbox.live.component.LiveBroadcastPlugin
import com.baidu.searchbox.live.component.LiveImmediatelyUbcPlugin
import com.baidu.searchbox.live.component.LiveSharePlugin
import com.baidu.searchbox.live.component.LiveUbcArrivalPlugin
import com.baidu.searchbox.live.component.LiveUbcPlugin
import com.baidu.searchbox.live.component.NetworkPlugin
import com.baidu.searchbox.live.component.RouterExtPlugin
import com.baidu.searchbox.live.component.ShortcutBubblePlugin
import com.baidu.searchbox.live.goods.LiveGoodsJumpPlugin
import com.baidu.searchbox.live.goods.LiveGoodsListPlugin
import com.baidu.searchbox.live.ubc.LiveUbcExtPlugin

class LiveMediaComponentFactory : AbsComponentFactory() {

    companion object {

        /**
         * 进度条
         */
        const val SEEK_BAR_COMPONENT = "seek_bar_component"

        /**
         * Built on first use of any companion function and reused afterwards, so collect() runs
         * only once. Kotlin's default lazy is synchronized, so concurrent first calls still build
         * a single instance.
         */
        private val factory: LiveMediaComponentFactory by lazy {
            val factory = LiveMediaComponentFactory()
            factory.collect()
            factory
        }

        /**
         * Delegates to the shared instance. The first call to this or either getter also pays for
         * the full plugin collection.
         */
        fun create(name: String): UiComponent {
            return factory.create(name)
        }

        fun getPlugins(): List<IPluginTemplate> {
            return factory.plugins
        }

        /**
         * Keyed by the stage strings passed to registerLazy in collectPlugin, such as
         * "before_enter", "after_enter" and "when_enter".
         */
        fun getLazyPlugins(): Map<String, List<IPluginTemplate>> {
            return factory.lazyPlugins
        }
    }

    /**
     * No UI components are registered here. This factory contributes plugins only, so create(name)
     * gets nothing from this class.
     */
    override fun collectComponent() {
    }

    /**
     * Stage keys are plain string literals, not shared constants. The exact text decides the
     * group, so a misspelled key quietly forms a separate group of its own.
     */
    override fun collectPlugin() {
        registerLazy("before_enter") {
            LiveBeanPlugin()
        }
        registerLazy("before_enter") {
            BindDataPlugin()
        }
        registerLazy("after_enter") {
            LiveRoomHelperPlugin()
        }
        register {
            LiveRoomInitManager()
        }
        registerLazy("after_enter") {
            LiveAutoAudioFocusPlugin()
        }
        registerLazy("before_enter") {
            LiveAudioFocusMuteByHelperPlugin()
        }
        registerLazy("after_enter") {
            LiveReportPlugin()
        }
        registerLazy("before_enter") {
            LiveGiftCloudPlugin()
        }
        registerLazy("before_enter") {
            LiveGiftRecordPlugin()
        }
        registerLazy("after_enter") {
            LiveSharePlugin()
        }
        registerLazy("before_enter") {
            ShortcutBubblePlugin()
        }
        registerLazy("before_enter") {
            ChatShortcutPlugin()
        }
        registerLazy("after_enter") {
            RouterExtPlugin()
        }
        registerLazy("before_enter") {
            LiveUbcPlugin()
        }
        register {
            LiveImmediatelyUbcPlugin()
        }
        registerLazy("before_enter") {
            LiveUbcExtPlugin()
        }
        registerLazy("before_enter") {
            LiveUbcArrivalPlugin()
        }
        register {
            FloatingPlugin()
        }
        register {
            BackPlugin()
        }
        registerLazy("before_enter") {
            LiveBroadcastPlugin()
        }
        registerLazy("after_enter") {
            NetworkPlugin()
        }
        registerLazy("after_enter") {
            LiveGoodsListPlugin()
        }
        registerLazy("after_enter") {
            LiveGoodsJumpPlugin()
        }
        registerLazy("after_enter") {
            LiveSkuEnterPlugin()
        }
        register {
            LiveSkuPlugin()
        }
        registerLazy("after_enter") {
            LiveGoodsShowChangePlugin()
        }
        registerLazy("after_enter") {
            LiveGoodsListUbcPlugin()
        }
        registerLazy("after_enter") {
            LiveGoodsMaskAreaPlugin()
        }
        registerLazy("after_enter") {
            LiveGoodsWindowPlugin()
        }
        registerLazy("after_enter") {
            LiveGoodsUbcPlugin()
        }
        register {
            LiveTaskLoginPlugin()
        }
        registerLazy("before_enter") {
            LiveInfoPlugin()
        }
        registerLazy("before_enter") {
            LiveVideoLitPlugin()
        }
        registerLazy("after_enter") {
            LiveStatusEventPlugin()
        }
        registerLazy("before_enter") {
            LiveReLoginPlugin()
        }
        registerLazy("after_enter") {
            LiveMediaEventPlugin()
        }
        register {
            LiveRoomEventPlugin()
        }
        registerLazy("before_enter") {
            LiveLivePlayerPlugin()
        }
        registerLazy("after_enter") {
            LivePlayoutResume3DPlugin()
        }
        registerLazy("after_enter") {
            LiveFirstFrameInfoPlugin()
        }
        registerLazy("after_enter") {
            LiveGameVoicePlugin()
        }
        registerLazy("after_enter") {
            LiveGamePlugin()
        }
        registerLazy("after_enter") {
            LiveFullLinkmicPlugin()
        }
        registerLazy("before_enter") {
            LiveFullLinkmicAnimationPlugin()
        }
        registerLazy("after_enter") {
            LiveHotWordsPlugin()
        }
        registerLazy("after_enter") {
            LiveTriggerPlugin()
        }
        registerLazy("after_enter") {
            LivePreloadRoomInfoCachePlugin()
        }
        registerLazy("before_enter") {
            LiveFetchRoomInfoPlugin()
        }
        registerLazy("before_enter") {
            LiveLavaTokenPlugin()
        }
        registerLazy("after_enter") {
            LiveInformerPlugin()
        }
        registerLazy("after_enter") {
            LiveProgressingPlugin()
        }
        registerLazy("before_enter") {
            LivePopJudgePlugin()
        }
        registerLazy("after_enter") {
            LiveDynamicBizPlugin()
        }

        // Evaluated once, while the lazy factory is being built. The plugins in this block stay
        // included or left out for the lifetime of that instance, and a later change in the
        // runtime result has no effect.
        if (LiveSdkRuntime.isMobileBaidu()) {
            registerLazy("before_enter") {
                LiveSwanPlugin()
            }
            registerLazy("after_enter") {
                LiveDialogRecommendPlugin()
            }
            registerLazy("after_enter") {
                LiveGiftSvgaPlugin()
            }
            registerLazy("before_enter") {
                LiveSubSdkPlugin()
            }
            registerLazy("after_enter") {
                LiveYYPlugin()
            }
            // "when_enter" appears nowhere else in this factory, so that stage group exists only
            // when the runtime check above passes.
            registerLazy("when_enter") {
                LiveBaiKePlugin()
            }
        }
        // From here on, registration no longer depends on the runtime check.
        registerLazy("after_enter") {
            LiveCallbackManagerPlugin()
        }
        registerLazy("before_enter") {
            LiveLPingPlugin()
        }
        registerLazy("after_enter") {
            LiveMgxPlugin()
        }
        registerLazy("after_enter") {
            LiveMusicPlugin()
        }
        registerLazy("after_enter") {
            LiveRedPacketPlugin()
        }
        register {
            LiveGiftPanelPlugin()
        }
        register {
            LiveGiftBarragePlugin()
        }
        registerLazy("before_enter") {
            LiveGiftPkPlugin()
        }
        registerLazy("after_enter") {
            LiveGiftAvatarBarragePlugin()
        }
        registerLazy("after_enter") {
            LiveHostAuthPlugin()
        }
        registerLazy("before_enter") {
            FansPlugin()
        }
        registerLazy("after_enter") {
            LiveSyncAnimationPlugin()
        }
        register {
            LiveFlowPlugin()
        }
        register {
            ShortcutBubblePlugin()
        }
        registerLazy("after_enter") {
            LiveBubblePlugin()
        }
        registerLazy("after_enter") {
            LiveHotWordsPanelPlugin()
        }
        register {
            LiveH5GiftH5Plugin()
        }
        registerLazy("after_enter") {
            LiveStatisticsPlugin()
        }
        register {
            LiveH5H5webViewPlugin()
        }
        registerLazy("after_enter") {
            LiveH5MessagePlugin()
        }
        registerLazy("after_enter") {
            H5NetLiveStatisticsPlugin()
        }
        registerLazy("before_enter") {
            AnchorAndAttentionPlugin()
        }
        registerLazy("after_enter") {
            LiveSubscribePlugin()
        }
        register {
            LiveStatisticsMovePlugin()
        }
    }
}
