/*
 * Builds the live show room's single component factory and lists which plugins the room gets and
 * when they are built. A lazily created instance in the companion collects its registrations once,
 * then serves create(name) and the two plugin listings from that same instance. collectComponent
 * hands component registration to LiveComponentFactory. collectPlugin registers each plugin either
 * with register, which takes no stage, or with registerLazy under a stage key, "before_enter" or
 * "after_enter". Every registration passes a lambda, so no plugin is constructed while the
 * registrations are being collected.
 */
package com.baidu.searchbox.live.show

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.api.AbsComponentFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.live.chat.LiveAudioChatDialogPlugin
import com.baidu.live.chat.LiveAudioChatPlugin
import com.baidu.live.chat.LiveAudioChatPopListPlugin
import com.baidu.live.chat.LiveAudioChatToastAndDialogPlugin
import com.baidu.live.chat.LiveChatServicePlugin
import com.baidu.live.chat.LivePayAudioChatPlugin
import com.baidu.live.chat.view.LiveAccelerateAudioChatPayPlugin
import com.baidu.live.chat.view.LiveAccelerateAudioChatTipPlugin
import com.baidu.searchbox.live.auction.LiveAuctionDialogPlugin
import com.baidu.searchbox.live.component.EventNotifyPlugin
import com.baidu.searchbox.live.component.LiveQuestionSectionPlugin
import com.baidu.searchbox.live.component.SoftInputPlugin
import com.baidu.searchbox.live.consult.component.FansGroupTaskReportPlugin
import com.baidu.searchbox.live.goods.hlreply.LiveGoodsHLReplyPlugin
import com.baidu.searchbox.live.goods.order.LiveGoodsUnpaidPlugin
import com.baidu.searchbox.live.rank.anchor.LiveAnchorRankPlugin
import com.baidu.searchbox.live.rank.user.LiveUserRankPlugin
import com.baidu.searchbox.live.component.PreBindPlayerPlugin
import com.baidu.searchbox.live.component.SendMessagePlugin
import com.baidu.searchbox.live.component.SendQuestionPlugin
import com.baidu.searchbox.live.component.AuthorExtPlugin
import com.baidu.searchbox.live.component.AuthorPopPlugin
import com.baidu.searchbox.live.component.BackPlugin
import com.baidu.searchbox.live.component.BrifCollectionPopPlugin
import com.baidu.searchbox.live.component.LiveViolationReportPlugin
import com.baidu.searchbox.live.component.LiveYYPayPlugin
import com.baidu.live.giftpanel.component.GiftPanelPlugin
import com.baidu.live.giftshow.LiveGiftShowPlugin
import com.baidu.livegift.GiftImPlugin
import com.baidu.searchbox.live.component.ImServicePlugin
import com.baidu.searchbox.live.redenvelope.LiveRedEnvelopeDialogPlugin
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
import com.baidu.searchbox.live.coupon.LiveCouponPlugin
import com.baidu.searchbox.live.ubc.LiveUbcExtPlugin

/**
 * The subclass hooks collectComponent and collectPlugin are filled in here, while create, plugins
 * and lazyPlugins come from AbsComponentFactory.
 */
class LiveMediaComponentFactory : AbsComponentFactory() {

    /**
     * These are the static entry points, and every caller reaches the one shared instance held
     * below instead of constructing its own factory.
     */
    companion object {

        /**
         * 进度条
         */
        const val SEEK_BAR_COMPONENT = "seek_bar_component"

        /**
         * Kotlin's default lazy is synchronized, so the first access from any thread builds the
         * instance and runs collect() exactly once, and later calls reuse the same factory.
         */
        private val factory: LiveMediaComponentFactory by lazy {
            val factory = LiveMediaComponentFactory()
            // collect() runs inside the lazy initializer, so callers of the companion only ever
            // see the factory after its registration pass has finished.
            factory.collect()
            factory
        }

        /**
         * Delegates to the base class's create on the shared instance, so a first call here also
         * triggers the one-time collection.
         */
        fun create(name: String): UiComponent {
            return factory.create(name)
        }

        /**
         * Returns the base class's plugins property of the shared instance as it stands, with no
         * filtering added here.
         */
        fun getPlugins(): List<IPluginTemplate> {
            return factory.plugins
        }

        /**
         * The map is keyed by stage name, and in this file the only keys given to registerLazy are
         * "before_enter" and "after_enter".
         */
        fun getLazyPlugins(): Map<String, List<IPluginTemplate>> {
            return factory.lazyPlugins
        }
    }

    /**
     * The show room's components are registered by name through [LiveComponentFactory], where the
     * layout managers create them from.
     */
    override fun collectComponent() {
        // A separate LiveComponentFactory instance is created just to call its collectComponent,
        // and this method adds no component registrations of its own.
        LiveComponentFactory().collectComponent()
    }

    /**
     * Mixes two kinds of registration: register for plugins with no stage, and registerLazy with a
     * stage name for plugins grouped by that stage.
     */
    override fun collectPlugin() {
        registerLazy("before_enter") {
            LiveBeanPlugin()
        }
        registerLazy("before_enter") {
            BindDataPlugin()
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
        // Registered without a stage, unlike the other Ubc plugins around it, which all sit under
        // "before_enter".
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
        // the coupon list the goods list's coupon entrance opens
        registerLazy("after_enter") { LiveCouponPlugin() }
        registerLazy("after_enter") {
            LiveGoodsJumpPlugin()
        }

        // The room's plugins that exist under their own names (the placeholder names that stood
        // here exist nowhere): input, questions, audio chat, auction, goods, rank, fans group.
        registerLazy("before_enter") { SendMessagePlugin() }
        registerLazy("before_enter") { SendQuestionPlugin() }
        // From here through FansGroupTaskReportPlugin every plugin uses plain register, with no
        // stage key.
        register { PreBindPlayerPlugin() }
        register { SoftInputPlugin() }
        register { EventNotifyPlugin() }
        register { LiveQuestionSectionPlugin() }
        register { LiveChatServicePlugin() }
        register { LiveAudioChatPlugin() }
        register { LiveAudioChatDialogPlugin() }
        register { LiveAudioChatPopListPlugin() }
        register { LiveAudioChatToastAndDialogPlugin() }
        register { LivePayAudioChatPlugin() }
        register { LiveAccelerateAudioChatPayPlugin() }
        register { LiveAccelerateAudioChatTipPlugin() }
        register { LiveAuctionDialogPlugin() }
        register { LiveGoodsHLReplyPlugin() }
        register { LiveGoodsUnpaidPlugin() }
        register { LiveAnchorRankPlugin() }
        register { LiveUserRankPlugin() }
        register { FansGroupTaskReportPlugin() }
        // The first commit's LiveReportPlugin, LiveRedPacketPlugin, AnchorAndAttentionPlugin and
        // LiveGiftPanelPlugin, under the names their classes have.
        registerLazy("after_enter") { LiveViolationReportPlugin() }
        registerLazy("after_enter") { LiveRedEnvelopeDialogPlugin() }
        registerLazy("before_enter") { AuthorPopPlugin() }
        // GiftPanelPlugin takes no stage, while the gift show and gift IM plugins that follow are
        // split between "before_enter" and "after_enter".
        register { GiftPanelPlugin() }
        // the panel's 赠送 (the charge, the gift shown, the send) and its 充值
        registerLazy("before_enter") { LiveGiftShowPlugin() }
        registerLazy("after_enter") { GiftImPlugin() }
        register { ImServicePlugin() }
        // The payment plugin joins the "after_enter" group rather than the stageless list.
        registerLazy("after_enter") { LiveYYPayPlugin() }
        // the anchor's card's 主页; the top bar's collection and introduction
        registerLazy("after_enter") { AuthorExtPlugin() }
        // This is the last registration, and like every registerLazy call above it passes the
        // stage string first and the builder lambda last.
        registerLazy("before_enter") { BrifCollectionPopPlugin() }
    }
}
