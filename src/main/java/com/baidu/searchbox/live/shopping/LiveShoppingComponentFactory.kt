/*
 * Maps string keys to the live shopping room's UI components and lists the plugins that room
 * loads, all through one shared factory instance. The companion builds that instance on first use
 * and runs collect() on it before any caller can reach it, so create, getPlugins and
 * getLazyPlugins all read from the same registrations. The two overrides supply those
 * registrations through the inherited register and registerLazy. Some components are built
 * directly and others by class name through reflection. The string constants in the companion are
 * the keys callers pass to create.
 */
package com.baidu.searchbox.live.shopping

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.api.AbsComponentFactory
import com.baidu.live.arch.api.IPluginTemplate
import com.baidu.live.giftpanel.component.GiftPanelPlugin
import com.baidu.live.giftshow.LiveGiftShowPlugin
import com.baidu.livegift.GiftImPlugin
import com.baidu.searchbox.live.component.ImServicePlugin
import com.baidu.searchbox.live.auction.LiveAuctionComponent
import com.baidu.searchbox.live.auction.LiveFlashGoodsComponent
import com.baidu.searchbox.live.component.AuthorPopPlugin
import com.baidu.searchbox.live.component.BackPlugin
import com.baidu.searchbox.live.component.LiveViolationReportPlugin
import com.baidu.searchbox.live.component.LiveYYPayPlugin
import com.baidu.searchbox.live.coupon.LiveCouponPlugin
import com.baidu.searchbox.live.goods.LiveGoodsListPlugin
import com.baidu.searchbox.live.goods.gpendant.LiveGoodsRightPendantComponent
import com.baidu.searchbox.live.goods.topic.LiveGoodsLabelComponent
import com.baidu.searchbox.live.rank.shop.LiveShopRankPagerPlugin
import com.baidu.searchbox.live.redenvelope.LiveRedEnvelopeDialogPlugin
import com.baidu.searchbox.live.shopping.goods.ShoppingGoodsPopComponent
import com.baidu.searchbox.live.shopping.topbar.ShoppingTopbarViewerNumberComponent

class LiveShoppingComponentFactory : AbsComponentFactory() {

    companion object {
        /**
         * Built on the first call to any companion function. Kotlin's default lazy is
         * synchronized, so concurrent first calls still construct and collect one instance.
         * collect() runs inside also, before lazy stores the value, so no caller gets an instance
         * that has not been collected.
         */
        private val factory by lazy {
            LiveShoppingComponentFactory().also {
                it.collect()
            }
        }

        /**
         * Delegates to the inherited create on the shared instance. The name should be one of the
         * keys registered in collectComponent; what happens for any other name is decided by the
         * base class.
         */
        fun create(name: String): UiComponent {
            return factory.create(name)
        }

        /**
         * Reads plugins from the shared instance, and forces the one-time build if no other
         * companion function has run yet.
         */
        fun getPlugins(): List<IPluginTemplate> {
            return factory.plugins
        }

        /**
         * Reads lazyPlugins, a map from a string key to a list of plugin templates. It also
         * triggers the one-time build if that has not happened.
         */
        fun getLazyPlugins(): Map<String, List<IPluginTemplate>> {
            return factory.lazyPlugins
        }

        /**
         * Each string value here is what create matches against, so changing a value changes which
         * registration it finds. Renaming only the constant leaves the lookup as it was.
         */
        const val IM_LIST_COMPONENT = "im_list_component"
        const val SEEK_BAR_COMPONENT = "seek_bar_component"

        const val PLAYER_BG_COMPONENT = "player_bg_component"

        const val PRE_PLAYER_COMPONENT = "pre_player_component"

        const val LIVE_BACKGROUND_COMPONENT = "live_background_component"

        const val LIVE_HEART_FLY_COMPONENT = "live_heart_fly_component"

        //常规直播

        //点赞
        const val PRAISE_HEART_COMPONENT = "praise_heart_component"

        //礼物
        const val BOTTOM_BAR_GIFT_COMPONENT = "bottom_bar_gift_component_new"

        /**
         * The lookup key is the value toggle_screen_component, not anything derived from the
         * constant's name.
         */
        const val TEMP_SCREEN_BTN = "toggle_screen_component"

        // 返回按钮
        const val TOP_BAR_TITLEBACK_COMPONENT = "top_bar_titleback_component"

        const val SWIPE_CLICK_BG_COMPONENT = "swipe_click_bg_component"

        // 水印
        const val TOP_BAR_WATER_MARK_COMPONENT = "top_bar_water_mark_component"

        //关注要素组件
        const val TOP_BAR_AUTHORVIEW_COMPONENT = "top_bar_authorview_component"

        //顶部栏背景组件
        const val TOP_BAR_BG_COMPONENT = "top_bar_bg_component"

        const val TOP_BAR_TASK_SDK_ROOT_VIEW_COMPONENT = "top_bar_task_sdk_root_view_component"

        //直播结束组件
        const val LIVE_END_COMPONENT = "live_end_component"


        //底部按钮-隐藏所有按键
        const val BOTTOM_BAR_HIDE_ALL_COMPONENT = "bottom_bar_hide_all_component"

        //底部按钮-关闭
        const val LIVE_CLOSE_COMPONENT = "live_close_component"

        //底部按钮-提问
        const val BOTTOM_BAR_ASK_ANSWER_COMPONENT = "bottom_bar_ask_answer_component"

        //上方按钮-更多按钮
        const val TOP_BAR_MORE_LIVETV_COMPONENT = "top_bar_more_livetv_component"

        //底部按钮-分享
        const val BOTTOM_BAR_SHARE_COMPONENT = "bottom_bar_share_component"

        //底部按钮-缩起底部按钮
        const val BOTTOM_BAR_SHRINK_COMPONENT = "bottom_bar_shrink_component"

        //底部按钮-订阅
        const val BOTTOM_BAR_STAR_COMPONENT = "bottom_bar_star_component"

        //底部按钮-弹幕
        const val BOTTOM_BAR_DANMUKU_COMPONENT = "bottom_bar_danmuku_component"

        //播放器设置
        const val BOTTOM_BAR_SETTINGS_COMPONENT = "bottom_bar_settings_component"

        //底部按钮-输入文字信息
        const val BOTTOM_BAR_INPUTMESSAGE_COMPONENT = "bottom_bar_intputmessage_component"

        // 底部按钮-回复语音按钮
        const val BOTTOM_BAR_VOICE_COMPONENT = "bottom_bar_voice_component"

        //底部按钮-其他按钮
        const val BOTTOM_BAR_MORE_COMPONENT = "bottom_bar_more_component"

        //底部按钮-举报
        const val BOTTOM_BAR_REPORT_COMPONENT = "bottom_bar_report_component"

        //底部按钮-倍速播放
        const val BOTTOM_BAR_SPEED_COMPONENT = "bottom_bar_speed_component"

        //免费领取熊掌兑礼物
        const val BEAR_PAW_EXCHANGE_GIFT_COMPONENT = "bear_paw_exchange_gift_component"

        //预订
        const val LIVE_BOOK_CMP = "book_cmp"

        const val PLAYER_MULTISPEED_TIP_COMPONENT = "player_multispeed_tip_component"
        const val PLAYER_MULTISPEED_PANEL_COMPONENT = "player_multispeed_panel_component"

        const val SHOPPING_GOODS_POP_COMPONENT = "shopping_goods_pop_component"
        const val SHOPPING_TOP_BAR_VIEWERS_COMPONENT = "shopping_top_bar_viewers_component"
        const val SHOPPING_TOP_BAR_RANK_ENTRANCE_COMPONENT =
            "shopping_top_bar_rank_entrance_component"
        const val SHOPPING_BOTTOM_BAR_SHOP_COMPONENT = "shopping_bottom_bar_shop_component"

        const val SHOPPING_TOP_REPLAY_COMPONENT = "shopping_top_replay_component"

        const val SHOPPING_TOP_BAR_AUTHORVIEW_COMPONENT = "shopping_top_bar_authorview_component"
        const val SHOPPING_AUCTION_COMPONENT = "shopping_auction_component"

        /**
         * The key begins with shop_ rather than shopping_, so a search by the constant's prefix
         * will not find the string.
         */
        const val SHOPPING_RIGHT_PENDANT_COMPONENT = "shop_right_pendant_component"
        const val FLASH_GOODS_POP_COMPONENT = "flash_goods_pop_component"

        /**
         * The words in the value come in the reverse order of the constant name:
         * certification_goods rather than goods_certification.
         */
        const val GOODS_CERTIFICATION_COMPONENT = "certification_goods_component"
    }

    /**
     * Binds each shopping key to a builder lambda. A lambda body runs only when it is invoked, so
     * no component is built and no reflective class lookup happens during registration.
     */
    override fun collectComponent() {
        register(SHOPPING_GOODS_POP_COMPONENT) { ShoppingGoodsPopComponent() }
        register(SHOPPING_TOP_BAR_VIEWERS_COMPONENT) {
            ShoppingTopbarViewerNumberComponent()
        }

        //使用插件化引入
        register(SHOPPING_TOP_BAR_RANK_ENTRANCE_COMPONENT) {
            // The class is resolved only when this builder runs. A missing class throws
            // ClassNotFoundException at that point. A class without an accessible no-argument
            // constructor fails in newInstance, and one that does not implement UiComponent fails
            // the cast.
            Class.forName("com.baidu.searchbox.live.shopping.topbar.ShoppingTopBarRankEntranceComponent")
                .newInstance() as UiComponent
        }

        // This key and the next three come from the shared constants, but they map to classes in
        // the commonbar and like packages, loaded the same reflective way.
        register(BOTTOM_BAR_VOICE_COMPONENT) {
            Class.forName("com.baidu.searchbox.live.component.commonbar.bottombar.BbarVoiceComponent")
                .newInstance() as UiComponent
        }
        register(BOTTOM_BAR_GIFT_COMPONENT) {
            Class.forName("com.baidu.searchbox.live.component.commonbar.bottombar.BbarGiftComponentNew")
                .newInstance() as UiComponent
        }
        register(SHOPPING_BOTTOM_BAR_SHOP_COMPONENT) {
            Class.forName("com.baidu.searchbox.live.component.commonbar.bottombar.shopping.ShoppingBbarShopComponent")
                .newInstance() as UiComponent
        }
        register(LIVE_HEART_FLY_COMPONENT) {
            Class.forName("com.baidu.searchbox.live.like.HeartFlyComponent")
                .newInstance() as UiComponent
        }
        register(SHOPPING_TOP_REPLAY_COMPONENT) {
            Class.forName("com.baidu.searchbox.live.shopping.topbar.ShoppingTopReplayComponent")
                .newInstance() as UiComponent
        }

        register(SHOPPING_TOP_BAR_AUTHORVIEW_COMPONENT) {
            Class.forName("com.baidu.searchbox.live.shopping.topbar.ShoppingTopbarAuthorViewComponent")
                .newInstance() as UiComponent
        }

        // These four classes are imported and constructed directly, so they must be on the compile
        // classpath, unlike the reflective entries above.
        register(
                SHOPPING_AUCTION_COMPONENT) {
            LiveAuctionComponent()
        }
        register(
                FLASH_GOODS_POP_COMPONENT) {
            LiveFlashGoodsComponent()
        }
        register(
                GOODS_CERTIFICATION_COMPONENT) {
            LiveGoodsLabelComponent()
        }
        register(
                SHOPPING_RIGHT_PENDANT_COMPONENT) {
            LiveGoodsRightPendantComponent()
        }
    }


    /**
     * register adds a template without a group, while registerLazy passes a group string with each
     * builder. In this list only LiveGiftShowPlugin uses before_enter, and every other lazy entry
     * uses after_enter.
     */
    override fun collectPlugin() {
        // These six are passed as objects rather than as builder lambdas, unlike BackPlugin and
        // ImServicePlugin.
        register(SendMessagePluginCreator)
        register(LiveGoodsEnterPluginCreator)
        register(LiveFansGroupDataPluginCreator)
        register(LiveFansGroupJoinPopPluginCreator)
        register(LiveFansGroupTaskPopPluginCreator)
        register(FansGroupTaskReportPluginCreator)
        register { BackPlugin() }
        registerLazy("after_enter") { LiveGoodsListPlugin() }
        // the coupon list the goods list's coupon entrance opens
        registerLazy("after_enter") { LiveCouponPlugin() }
        registerLazy("after_enter") { AuthorPopPlugin() }
        registerLazy("after_enter") { LiveViolationReportPlugin() }
        registerLazy("after_enter") { LiveShopRankPagerPlugin() }
        registerLazy("after_enter") { LiveRedEnvelopeDialogPlugin() }
        registerLazy("after_enter") { GiftPanelPlugin() }
        // This is the only before_enter entry here, so changing its string moves it into the group
        // that the other lazy plugins share.
        registerLazy("before_enter") { LiveGiftShowPlugin() }
        registerLazy("after_enter") { GiftImPlugin() }
        // This plugin is registered with plain register even though it sits among lazy entries, so
        // its place in the list does not put it in any lazy group.
        register { ImServicePlugin() }
        // the gift panel's 充值
        registerLazy("after_enter") { LiveYYPayPlugin() }
    }
}
