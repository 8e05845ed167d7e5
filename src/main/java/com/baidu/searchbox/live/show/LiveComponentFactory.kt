/*
 * Holds the string keys for a live room's UI components, and collectComponent gives
 * ComponentFactory one template per key that can build that component when asked. The companion's
 * register wraps a key and a constructor lambda in an anonymous IComponentTemplate, so no
 * component is constructed while collecting; a new one is built each time the factory calls
 * create. collectComponent runs on an instance and checks LiveSdkRuntime.isMobileBaidu() at that
 * moment to decide whether a few host-specific keys are registered. ComponentFactory sees each
 * constant's string value, not the constant's name.
 */
package com.baidu.searchbox.live.show

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.api.ComponentFactory
import com.baidu.live.arch.api.IComponentTemplate
import com.baidu.live.chat.VoicePendantComponent
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.component.ActiveBannerComponent
import com.baidu.searchbox.live.component.CloseBtnComponent
import com.baidu.searchbox.live.component.LiveBackgroundComponent
import com.baidu.searchbox.live.component.LiveBookComponent
import com.baidu.searchbox.live.component.LiveChatComponent
import com.baidu.searchbox.live.component.LiveDanmakuComponent
import com.baidu.searchbox.live.component.LiveEndComponent
import com.baidu.searchbox.live.component.PaymentComponent
import com.baidu.searchbox.live.component.PaymentTipsComponent
import com.baidu.searchbox.live.component.PaymentTipsHFullComponent
import com.baidu.searchbox.live.component.PlayerBackgroundComponent
import com.baidu.searchbox.live.component.PlayerGestureComponent
import com.baidu.searchbox.live.component.PlayerLockBtnComponent
import com.baidu.searchbox.live.component.PlayerMaskComponent
import com.baidu.searchbox.live.component.PlayerMultiSpeedPanelComponent
import com.baidu.searchbox.live.component.PlayerMultiSpeedTipComponent
import com.baidu.searchbox.live.component.PlayerNetTipComponent
import com.baidu.searchbox.live.component.PraiseHeartComponent
import com.baidu.searchbox.live.component.PrePlayerComponent
import com.baidu.searchbox.live.component.ScreenBtnComponent
import com.baidu.searchbox.live.component.SeekbarComponent
import com.baidu.searchbox.live.component.ShoppingTipsComponentNew
import com.baidu.searchbox.live.component.SwipeClickBgComponent
import com.baidu.searchbox.live.component.TaskEntryComponent
import com.baidu.searchbox.live.component.VotingEntranceComponent
import com.baidu.searchbox.live.component.WelfareWeekWidgetComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarAskAnswerComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarDanmukuComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarDefinitionComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarDefinitionTextComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarGiftComponentNew
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarHideAllComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarIMComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarInputShowItemComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarMoreComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarReportComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarSettingsComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarShareComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarShopComponentNew
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarShopTipComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarShrinkComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarSpeedComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarStarComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.BbarVoiceComponent
import com.baidu.searchbox.live.component.commonbar.bottombar.LiveBottombarComponent
import com.baidu.searchbox.live.component.commonbar.topbar.LiveTopBarBgComponent
import com.baidu.searchbox.live.component.commonbar.topbar.LiveTopBarComponent
import com.baidu.searchbox.live.component.commonbar.topbar.TopBarAuthenComponent
import com.baidu.searchbox.live.component.commonbar.topbar.TopbarAuthorViewComponent
import com.baidu.searchbox.live.component.commonbar.topbar.TopbarAuthorViewComponentNew
import com.baidu.searchbox.live.component.commonbar.topbar.TopbarLiveInfoComponent
import com.baidu.searchbox.live.component.commonbar.topbar.TopbarLiveInfoComponentNew
import com.baidu.searchbox.live.component.commonbar.topbar.TopbarMoreLiveTvComponent
import com.baidu.searchbox.live.component.commonbar.topbar.TopbarOnlineAudienceViewComponent
import com.baidu.searchbox.live.component.commonbar.topbar.TopbarPayGroupTipsComponent
import com.baidu.searchbox.live.component.commonbar.topbar.TopbarTitleViewHorizontalComponent
import com.baidu.searchbox.live.component.commonbar.topbar.TopbarTitleViewHorizontalComponentNew
import com.baidu.searchbox.live.component.commonbar.topbar.TopbarViewerNumberComponent
import com.baidu.searchbox.live.component.commonbar.topbar.TopbarWaterMarkViewComponent
import com.baidu.searchbox.live.guide.AskAndAudioChatGuideComponent
import com.baidu.searchbox.live.qa.LiveAskAnswerBubbleComponent
import com.baidu.searchbox.live.rank.anchor.TopAnchorRankEntranceComponent
import com.baidu.searchbox.live.treasurechest.BearPawExchangeGiftGuideComponent
import com.baidu.searchbox.live.treasurechest.TreasureChestPendantComponent
import com.baidu.searchbox.live.view.PlayerTipViewComponent

/**
 * Has no state of its own. The constants and register live in the companion, and collectComponent
 * is the only instance member, so an instance exists just to run that method.
 */
class LiveComponentFactory {

    /**
     * The keys are const val strings, which Kotlin inlines where they are used, so code in another
     * module sees a changed value only after it is recompiled. A template's getName reports the
     * string, never the constant's name.
     */
    companion object {
        const val PRE_PLAYER_COMPONENT = "pre_player_component"//播放器前置图层
        const val PLAYER_COMPONENT = "player_component"//播放器
        const val PLAYER_BG_COMPONENT = "player_bg_component"//播放器背景(全屏横屏浮层)
        const val PLAYER_GESTURE_COMPONENT = "player_gesture_component"//播放器手势控制
        const val PLAYER_TIP_COMPONENT = "player_tip_component"//播放器(清码提示条、错误提示、清晰度切换失败提示条、高帧提示条)
        /**
         * This is a different key from PLAYER_BG_COMPONENT above, and the two strings must not be
         * swapped. collectComponent pairs this one with PlayerBackgroundComponent.
         */
        const val PLAYER_BACKGROUND_COMPONENT = "player_background_component"//控制栏浮层背景
        const val PLAYER_CONTROL_COMPONENT = "player_control_component"//控制栏
        const val PLAYER_LOCK_COMPONENT = "player_lock_component"//节目锁定/解锁
        const val PLAYER_NET_TIP_COMPONENT = "player_net_tip_component"//4g流量提示遮罩
        const val PLAYER_THUMB_SEEKBAR_COMPONENT = "player_thumb_seekbar_component"//进度条组件
        const val PLAYER_MULTISPEED_PANEL_COMPONENT = "player_multispeed_panel_component"//倍速控制面板
        const val PLAYER_MULTISPEED_TIP_COMPONENT = "player_multispeed_tip_component"//倍速切换提示条

        const val GIFT_PPANEL_COMPONENT = "gift_panel_component"//礼物面板组件(送礼与NA底层交互组件)
        const val TEMP_SCREEN_BTN = "toggle_screen_component"//横竖屏切换按钮组件
        const val TOP_BAR_COMPONENT = "top_bar_component"//顶bar
        const val TOP_BAR_BG_COMPONENT = "top_bar_bg_component"//顶bar背景
        const val TOP_BAR_VIEWERS_COMPONENT = "top_bar_viewers_component"//观众面板(用户头像、个数)
        const val TOP_BAR_ONLINE_AUDIENCE_COMPONENT = "top_bar_online_audience_component"
        const val TOP_BAR_AUTHORVIEW_COMPONENT = "top_bar_authorview_component"//主播信息组件
        const val TOP_BAR_AUTHORVIEW_COMPONENT_NEW = "top_bar_authorview_component_new"//主播信息组件new
        const val TOP_BAR_LIVEINFO_COMPONENT = "top_bar_liveinfo_component"//直播信息组件
        const val TOP_BAR_LIVEINFO_COMPONENT_NEW = "top_bar_liveinfo_component_new"//直播信息组件 内含有付费标识
        const val TOP_BAR_PAY_GROUP_COMPONENT = "top_bar_pay_group_component"//付费标签组件
        const val TOP_BAR_MORE_LIVETV_COMPONENT = "top_bar_more_livetv_component"//获取更多直播组件
        const val TOP_BAR_WATER_MARK_COMPONENT = "top_bar_water_mark_component"//直播水印组件
        const val TOP_BAR_TITLEBACK_COMPONENT = "top_bar_titleback_component"//标题返回按钮
        const val TOP_BAR_TITLEBACK_COMPONENT_NEW = "top_bar_titleback_component_new"//标题返回按钮(没有title)
        const val TOP_BAR_ANCHOR_RANK_ENTRANCE_COMPONENT = "top_bar_anchor_rank_entrance_component"//主播榜入口
        const val TOP_BAR_TASK_SDK_ROOT_VIEW_COMPONENT = "top_bar_task_sdk_root_view_component"//坑位任务组件
        const val TOP_BAR_AUTHEN_INFO_COMPONENT = "top_bar_authen_info_component"//主播认证相关信息

        const val BOTTOM_BAR_COMPONENT = "bottom_bar_component"//底bar
        const val BOTTOM_BAR_DANMUKU_COMPONENT = "bottom_bar_danmuku_component"//弹幕
        const val BOTTOM_BAR_HIDE_ALL_COMPONENT = "bottom_bar_hide_all_component"//隐藏图标
        /**
         * The stored key spells intputmessage. A lookup must match that exact string, and
         * referring to the constant ensures it does.
         */
        const val BOTTOM_BAR_INPUTMESSAGE_COMPONENT =
            "bottom_bar_intputmessage_component"//输入框主入口
        const val BOTTOM_BAR_REFRESH_COMPONENT = "bottom_bar_refresh_component"//刷新按钮
        const val BOTTOM_BAR_SHARE_COMPONENT = "bottom_bar_share_component"//分享按钮
        const val BOTTOM_BAR_SHRINK_COMPONENT = "bottom_bar_shrink_component"//收起按钮
        const val BOTTOM_BAR_IM_COMPONENT = "bottom_bar_im_component"//IM按钮
        /**
         * The registered key is "bottom_bar_shop_component_new" although the constant name has no
         * _new, so a lookup for "bottom_bar_shop_component" would not match the template
         * registered with this constant.
         */
        const val BOTTOM_BAR_SHOP_COMPONENT = "bottom_bar_shop_component_new"//购物按钮
        const val BOTTOM_BAR_SPEED_COMPONENT = "bottom_bar_speed_component"//倍速按钮
        const val BOTTOM_BAR_MORE_COMPONENT = "bottom_bar_more_component"//更多按钮
        const val BOTTOM_BAR_SETTINGS_COMPONENT = "bottom_bar_settings_component"//设置按钮
        const val BOTTOM_BAR_DEFINITION_COMPONENT = "bottom_bar_definition_component"//清晰度按钮
        const val BOTTOM_BAR_DEFINITION_TEXT_COMPONENT = "bottom_bar_definition_text_component"//清晰度按钮 文字版
        const val BOTTOM_BAR_REPORT_COMPONENT = "bottom_bar_report_component"//举报组件
        const val BOTTOM_BAR_ASK_ANSWER_COMPONENT = "bottom_bar_ask_answer_component"//连麦入口组件
        const val BOTTOM_BAR_STAR_COMPONENT = "bottom_bar_star_component"//明星入口组件
        /**
         * As with BOTTOM_BAR_SHOP_COMPONENT, the key ends in _new but the constant name does not.
         * collectComponent registers it with BbarGiftComponentNew.
         */
        const val BOTTOM_BAR_GIFT_COMPONENT = "bottom_bar_gift_component_new"//礼物组件


        const val IM_LIST_COMPONENT = "im_list_component"//IM列表

        /**
         * The key "bottom_bar_back_to_live" has no _component suffix, unlike most keys here, so
         * keys cannot be rebuilt from a naming pattern.
         */
        const val BOTTOM_BACK_TO_LIVE_COMPONENT = "bottom_bar_back_to_live"//回到直播按钮版本
        const val LIVE_SHOPPING_TIPS_NEW = "live_shopping_tips_new"//添加购物车新样式版本
        const val GOODS_PLAY_BACK_ENTRANCE_COMPONENT = "goods_play_back_entrance_component"//回放页面组件
        const val QA_PLAY_BACK_ENTRANCE_COMPONENT = "qa_play_back_entrance_component"//回放页面组件
        const val BANNER_COMPONENT = "banner_component"//banner

        const val LIVE_NOTICE_COMPONENT = "live_notice_component"//通告组件
        const val GOODS_BACK_TO_LIVE_COMPONENT = "goods_back_to_live_component"
        const val GUOCHAO_COUPON_LIVE_COMPONENT = "guochao_coupon_live_component"
        const val LIVE_COUPON_PENDANT_COMPONENT = "live_coupon_pendant_component"
        const val LIVE_GOODS_SLICES_COMPONENT = "live_goods_slices_component"
        const val LIVE_QA_CARDS_COMPONENT = "live_qa_cards_component"

        const val LIVE_ASK_ANSWER_BUBBLE = "live_ask_answer_bubble"//连麦入口气泡


        const val PRAISE_HEART_COMPONENT = "praise_heart_component"//简单点赞心跳动画
        /**
         * This key is separate from PLAYER_THUMB_SEEKBAR_COMPONENT. The two are registered with
         * different creators: SeekbarComponent for this one and
         * LiveComponentFactoryCollectComponent8 for the other.
         */
        const val SEEK_BAR_COMPONENT = "seek_bar_component"//进度条
        const val SHOPPING_GOODS_POP_COMPONENT = "shopping_goods_pop_component" //爆款弹卡
        const val FLASH_GOODS_POP_COMPONENT = "flash_goods_pop_component" //全局爆款弹卡
        const val LIVE_END_COMPONENT = "live_end_component"//直播结束
        const val LIVE_FAN_BASE_INVITE_COMPONENT = "live_fan_base_invite_component"//邀请粉丝入群
        const val LIVE_BACKGROUND_COMPONENT = "live_background_component"//直播结束底图
        const val SWIPE_CLICK_BG_COMPONENT = "swipe_click_bg_component"//简单遮罩层
        const val ACTIVE_BANNER_COMPONENT = "active_banner_component"//弹幕下面的活动banner
        const val ACTIVE_FRIST_CHARGE_BANNER_COMPONENT = "active_first_charge_banner_component"
        const val LIVE_DANMAKU_COMPONENT = "live_danmaku_component"//弹幕
        const val LIVE_CLOSE_COMPONENT = "live_close_component"//关闭页面
        const val PLAYER_MASK_COMPONENT = "player_mask_component"//播放器遮罩
        const val VOICE_BANNER_COMPONENT = "voice_banner_component"//语聊入口banner
        const val WELFARE_WIDGET_COMPONENT = "welfare_widget_component"//福利群组件

        /**
         * The key reads "live_gaokao_task_component". Only that string matters to
         * ComponentFactory, not how the constant is spelled.
         */
        const val GAOKAP_TASK_COMPONENT = "live_gaokao_task_component"//高考入口组件
        const val LIVE_RED_ENVELOPE_COMPONENT = "live_red_envelope_component"//红包入口组件
        const val RED_ENVELOPE_PENDANT_ANIM_COMPONENT = "red_envelope_pendant_anim_component"//红包动画组件

        const val LIVE_VOTE_ENTRANCE_CMP = "vote_entrance_cmp"//投票入口组件
        const val CONSULT_COUPON_PENDANT_COMPONENT = "consult_coupon_pendant_component" // 外采红包Pendant
        const val PLAYER_AUDIO_CHAT_RENDER_COMPONENT = "live_audio_chat_render_component"//语聊组件

        const val BOTTOM_BAR_VOICE_COMPONENT = "bottom_bar_voice_component"//语音消息组件

        const val ASK_AUDIOCHAT_COMPONENT = "ask_audiochat_component"

        const val GUOCHAO_DXM_LIVE_COMPONENT = "guochao_dxm_live_component"

        const val CONSULT_SHARE_HELP_WATCH_TASK_PENDANT_COMPONENT = "consult_share_help_watch_task_pendant_component"
        const val CONSULT_GAOKAO_WATCH_TASK_PENDANT_COMPONENT = "consult_gaokao_watch_task_pendant_component"
        const val COLLEGE_ENTRANCE_EXAMINATION_DATAPANEL_COMPONENT = "college_entrance_examination_datapanel_component"
        const val B_BAR_SHOP_TIP_COMPONENT = "b_bar_shop_tip_component"
        /**
         * The stored key ends in "compinent", so a lookup must use that exact spelling or the
         * constant itself.
         */
        const val GO_BACK_TIP_COMPONENT = "go_back_tip_compinent" //回到直播时长提醒
        const val LIVE_BROADCAST_COMPONENT = "live_broadcast_component"

        const val CONSULT_FANS_GROUP_ENTER_COMPONENT = "consult_fans_group_enter_component"

        const val WEBVIEW_COMMON_LIVE_COMPONENT = "webview_common_live_component"


        const val LIVE_BOOK_CMP = "book_cmp" //直播版预约组件
        const val PAYMENT_LAYER_CMP = "payment_layer_cmp" //付费层组件
        const val PAYMENT_TIPS_LAYER_V = "payment_tips_layer_vertical" //付费提示层（竖屏）
        const val PAYMENT_TIPS_LAYER_H =
            "payment_tips_layer_horizontal" //付费提示层（横屏）
        const val TASK_ENTRY_COMPONENT = "task_entry_component" // 主播任务sdk

        const val LIVE_STICK_COMPONENT = "live_stick_component" // 直播置顶卡片

        /**
         * The stored key spells "pendent". Use the constant in lookups so the two spellings cannot
         * drift apart.
         */
        const val TREASURE_CHEST_PENDANT_COMPONENT = "treasure_chest_pendent_component" // 演出宝箱btn

        const val BEAR_PAW_EXCHANGE_GIFT_COMPONENT = "bear_paw_exchange_gift_component" // 熊掌换礼物btn

        /**
         * Builds a template whose name is the given key and whose create runs creator again on
         * every call. Each lambda passed from collectComponent calls a constructor, so every
         * create returns a new component rather than a shared one. A constructor that throws
         * therefore fails when the factory calls create, not while collectComponent is
         * registering.
         */
        protected fun register(name: String, creator: () -> UiComponent) {
            // The anonymous object captures name and creator, so each template stays tied to the
            // key and lambda from its own register call, even though register runs many times.
            ComponentFactory.register(object : IComponentTemplate {
                // Returns the captured key unchanged. For example, register(TOP_BAR_COMPONENT,
                // ...) yields a template whose getName() is "top_bar_component".
                override fun getName(): String = name
                // Calls creator with no caching. Two create() calls on the template for
                // SEEK_BAR_COMPONENT give two separate SeekbarComponent objects.
                override fun create(): UiComponent = creator()
            })
        }
    }

    /**
     * Runs every register call from top to bottom each time it is invoked, handing
     * ComponentFactory a fresh set of templates. Calling it again repeats all registrations, with
     * the host checks using whatever isMobileBaidu() returns at that point. Apart from
     * LIVE_ASK_ANSWER_BUBBLE, each key is passed to register at most once per run.
     */
    fun collectComponent() {
        // Lines marked "out:" name components that are not in the build yet (build/left-out.txt);
        // they come back as their files compile.
        register(PRE_PLAYER_COMPONENT, { PrePlayerComponent() })
        register(PLAYER_GESTURE_COMPONENT, { PlayerGestureComponent() })
        register(PLAYER_TIP_COMPONENT, { PlayerTipViewComponent() })
        register(PLAYER_BACKGROUND_COMPONENT, { PlayerBackgroundComponent() })
        // PLAYER_CONTROL_COMPONENT: no component of its own exists, so the name stays unregistered
        register(PLAYER_LOCK_COMPONENT, { PlayerLockBtnComponent() })
        register(PLAYER_NET_TIP_COMPONENT, { PlayerNetTipComponent() })
        // The creator is LiveComponentFactoryCollectComponent8. As with every other line here, its
        // constructor runs only when the template's create is called.
        register(PLAYER_THUMB_SEEKBAR_COMPONENT, { LiveComponentFactoryCollectComponent8() })

        // The key registered here is "gift_panel_component". The spelling of the constant's name
        // plays no part in matching.
        register(GIFT_PPANEL_COMPONENT, { LiveComponentFactoryCollectComponent9() })
        register(TEMP_SCREEN_BTN, { ScreenBtnComponent() })
        register(TOP_BAR_COMPONENT, { LiveTopBarComponent() })
        register(TOP_BAR_BG_COMPONENT, { LiveTopBarBgComponent() })
        register(TOP_BAR_VIEWERS_COMPONENT, { TopbarViewerNumberComponent() })
        // The viewers key and the online-audience key are separate strings with separate creators,
        // so each key yields only its own component class.
        register(TOP_BAR_ONLINE_AUDIENCE_COMPONENT, { TopbarOnlineAudienceViewComponent() })
        register(TOP_BAR_AUTHORVIEW_COMPONENT, { TopbarAuthorViewComponent() })
        // The old and _new author-view keys are both registered side by side, and the same holds
        // for the live-info and title-back pairs. Removing one of a pair does not move its key
        // over to the other class.
        register(TOP_BAR_AUTHORVIEW_COMPONENT_NEW, { TopbarAuthorViewComponentNew() })
        register(TOP_BAR_LIVEINFO_COMPONENT, { TopbarLiveInfoComponent() })
        register(TOP_BAR_PAY_GROUP_COMPONENT, { TopbarPayGroupTipsComponent() })
        register(TOP_BAR_LIVEINFO_COMPONENT_NEW, { TopbarLiveInfoComponentNew() })
        register(TOP_BAR_MORE_LIVETV_COMPONENT, { TopbarMoreLiveTvComponent() })
        register(TOP_BAR_WATER_MARK_COMPONENT, { TopbarWaterMarkViewComponent() })
        register(TOP_BAR_TITLEBACK_COMPONENT, { TopbarTitleViewHorizontalComponent() })
        register(TOP_BAR_TITLEBACK_COMPONENT_NEW, { TopbarTitleViewHorizontalComponentNew() })
        register(TOP_BAR_ANCHOR_RANK_ENTRANCE_COMPONENT, { TopAnchorRankEntranceComponent() })

        register(BOTTOM_BAR_COMPONENT, { LiveBottombarComponent() })
        register(BOTTOM_BAR_INPUTMESSAGE_COMPONENT, { BbarInputShowItemComponent() })
        register(BOTTOM_BAR_SHARE_COMPONENT, { BbarShareComponent() })
        register(BOTTOM_BAR_SHRINK_COMPONENT, { BbarShrinkComponent() })
        register(BOTTOM_BAR_DANMUKU_COMPONENT, { BbarDanmukuComponent() })
        register(BOTTOM_BAR_IM_COMPONENT, { BbarIMComponent() })
        register(BOTTOM_BAR_SHOP_COMPONENT, { BbarShopComponentNew() })
        register(BOTTOM_BAR_SPEED_COMPONENT, { BbarSpeedComponent() })
        register(BOTTOM_BAR_MORE_COMPONENT, { BbarMoreComponent() })
        // This is evaluated each time collectComponent runs. When it returns false,
        // BOTTOM_BAR_SETTINGS_COMPONENT gets no template, while the more and definition buttons
        // around it are registered either way.
        if (LiveSdkRuntime.isMobileBaidu()) {
            register(BOTTOM_BAR_SETTINGS_COMPONENT, { BbarSettingsComponent() })
        }
        register(BOTTOM_BAR_DEFINITION_COMPONENT, { BbarDefinitionComponent() })
        register(BOTTOM_BAR_DEFINITION_TEXT_COMPONENT, { BbarDefinitionTextComponent() })
        register(BOTTOM_BAR_REPORT_COMPONENT, { BbarReportComponent() })
        register(BOTTOM_BAR_HIDE_ALL_COMPONENT, { BbarHideAllComponent() })
        register(BOTTOM_BAR_GIFT_COMPONENT, { BbarGiftComponentNew() })

        // The IM list key builds LiveChatComponent. Because the key name and the class name
        // differ, trace this pairing by this line rather than by matching names.
        register(IM_LIST_COMPONENT, { LiveChatComponent() })
        register(LIVE_SHOPPING_TIPS_NEW, { ShoppingTipsComponentNew() })
        // This name is registered a second time further down, again, inside the
        // isMobileBaidu() block. Keep both lines in mind when changing either one.
        register(LIVE_ASK_ANSWER_BUBBLE, { LiveAskAnswerBubbleComponent() })

        register(PRAISE_HEART_COMPONENT, { PraiseHeartComponent() })
        // SEEK_BAR_COMPONENT builds SeekbarComponent, while the separate key
        // PLAYER_THUMB_SEEKBAR_COMPONENT builds LiveComponentFactoryCollectComponent8.
        register(SEEK_BAR_COMPONENT, { SeekbarComponent() })
        register(LIVE_END_COMPONENT, { LiveEndComponent() })
        register(LIVE_BACKGROUND_COMPONENT, { LiveBackgroundComponent() })
        register(SWIPE_CLICK_BG_COMPONENT, { SwipeClickBgComponent() })
        register(PLAYER_MULTISPEED_PANEL_COMPONENT, { PlayerMultiSpeedPanelComponent() })
        register(PLAYER_MULTISPEED_TIP_COMPONENT, { PlayerMultiSpeedTipComponent() })
        register(ACTIVE_BANNER_COMPONENT, { ActiveBannerComponent() })
        // LIVE_DANMAKU_COMPONENT and BOTTOM_BAR_DANMUKU_COMPONENT are different strings with
        // different creators, LiveDanmakuComponent and BbarDanmukuComponent.
        register(LIVE_DANMAKU_COMPONENT, { LiveDanmakuComponent() })
        register(LIVE_CLOSE_COMPONENT, { CloseBtnComponent() })
        register(PLAYER_MASK_COMPONENT, { PlayerMaskComponent() })
        register(LIVE_BOOK_CMP, { LiveBookComponent() })
        // This is a second, separate isMobileBaidu() check. When it is false, none of the eight
        // register calls in this block run. LIVE_ASK_ANSWER_BUBBLE still has its earlier
        // registration, but the other seven keys get no template from this method.
        if (LiveSdkRuntime.isMobileBaidu()) {
            register(BOTTOM_BAR_ASK_ANSWER_COMPONENT, { BbarAskAnswerComponent() })
            register(BOTTOM_BAR_STAR_COMPONENT, { BbarStarComponent() })
            // On hosts where LiveSdkRuntime.isMobileBaidu() is true, LIVE_ASK_ANSWER_BUBBLE has
            // already been registered above, and this registers the same
            // name again. Which creator ComponentFactory keeps for that name is
            // decided by ComponentFactory.register, not here.
            register(LIVE_ASK_ANSWER_BUBBLE, { LiveAskAnswerBubbleComponent() })
            register(PAYMENT_LAYER_CMP, { PaymentComponent() })
            // The vertical and horizontal payment tip keys are distinct strings with distinct
            // classes, and both sit under the same host check.
            register(PAYMENT_TIPS_LAYER_V, { PaymentTipsComponent() })
            register(PAYMENT_TIPS_LAYER_H, { PaymentTipsHFullComponent() })
            register(LIVE_VOTE_ENTRANCE_CMP, { VotingEntranceComponent() })
            register(TASK_ENTRY_COMPONENT, { TaskEntryComponent() })
        }
        // The voice banner key builds VoicePendantComponent, which comes from the
        // com.baidu.live.chat package rather than the searchbox component package most creators
        // here come from.
        register(VOICE_BANNER_COMPONENT, { VoicePendantComponent() })
        // PLAYER_AUDIO_CHAT_RENDER_COMPONENT: no component of its own exists, so the name stays unregistered
        register(ASK_AUDIOCHAT_COMPONENT, { AskAndAudioChatGuideComponent() })
        register(BOTTOM_BAR_VOICE_COMPONENT, { BbarVoiceComponent() })
        register(WELFARE_WIDGET_COMPONENT, { WelfareWeekWidgetComponent() })
        register(TREASURE_CHEST_PENDANT_COMPONENT, { TreasureChestPendantComponent() })
        register(BEAR_PAW_EXCHANGE_GIFT_COMPONENT, { BearPawExchangeGiftGuideComponent() })

        register(B_BAR_SHOP_TIP_COMPONENT, { BbarShopTipComponent() })
        register(TOP_BAR_AUTHEN_INFO_COMPONENT, { TopBarAuthenComponent() })
        // From this line to the end, every creator is a numbered
        // LiveComponentFactoryCollectComponent class. The key-to-class pairing is visible only on
        // these lines, so keep each key with its own numbered class when reordering.
        register(GOODS_PLAY_BACK_ENTRANCE_COMPONENT, { LiveComponentFactoryCollectComponent72() })
        register(GOODS_BACK_TO_LIVE_COMPONENT, { LiveComponentFactoryCollectComponent73() })

        register(QA_PLAY_BACK_ENTRANCE_COMPONENT, { LiveComponentFactoryCollectComponent74() })

        register(LIVE_GOODS_SLICES_COMPONENT, { LiveComponentFactoryCollectComponent75() })
        register(LIVE_QA_CARDS_COMPONENT, { LiveComponentFactoryCollectComponent76() })
        // This is a third, independent isMobileBaidu() check. Only
        // TOP_BAR_TASK_SDK_ROOT_VIEW_COMPONENT depends on it; the registrations before and after
        // it run on every host.
        if (LiveSdkRuntime.isMobileBaidu()) {
            register(TOP_BAR_TASK_SDK_ROOT_VIEW_COMPONENT, { LiveComponentFactoryCollectComponent77() })
        }

        register(SHOPPING_GOODS_POP_COMPONENT, { LiveComponentFactoryCollectComponent78() })

        register(BOTTOM_BACK_TO_LIVE_COMPONENT, { LiveComponentFactoryCollectComponent79() })


        register(LIVE_NOTICE_COMPONENT, { LiveComponentFactoryCollectComponent80() })

        register(GUOCHAO_COUPON_LIVE_COMPONENT, { LiveComponentFactoryCollectComponent81() })
        register(CONSULT_COUPON_PENDANT_COMPONENT, { LiveComponentFactoryCollectComponent82() })

        register(LIVE_STICK_COMPONENT, { LiveComponentFactoryCollectComponent83() })
        register(LIVE_COUPON_PENDANT_COMPONENT, { LiveComponentFactoryCollectComponent84() })
        // This trailing-lambda form, register(X) { ... }, passes the same () -> UiComponent as
        // register(X, { ... }), so the two styles in this method behave the same way.
        register(FLASH_GOODS_POP_COMPONENT) { LiveComponentFactoryCollectComponent85() }

        register(GUOCHAO_DXM_LIVE_COMPONENT) { LiveComponentFactoryCollectComponent86() }

        register(CONSULT_SHARE_HELP_WATCH_TASK_PENDANT_COMPONENT) { LiveComponentFactoryCollectComponent87() }
        register(CONSULT_GAOKAO_WATCH_TASK_PENDANT_COMPONENT) { LiveComponentFactoryCollectComponent88() }
        register(COLLEGE_ENTRANCE_EXAMINATION_DATAPANEL_COMPONENT) { LiveComponentFactoryCollectComponent89() }
        register(LIVE_FAN_BASE_INVITE_COMPONENT) { LiveComponentFactoryCollectComponent90() }
        register(LIVE_RED_ENVELOPE_COMPONENT) { LiveComponentFactoryCollectComponent91() }
        register(GAOKAP_TASK_COMPONENT) { LiveComponentFactoryCollectComponent92() }
        register(RED_ENVELOPE_PENDANT_ANIM_COMPONENT) { LiveComponentFactoryCollectComponent93() }
        register(GO_BACK_TIP_COMPONENT) { LiveComponentFactoryCollectComponent94() }
        register(LIVE_BROADCAST_COMPONENT) { LiveComponentFactoryCollectComponent95() }
        register(WEBVIEW_COMMON_LIVE_COMPONENT) { LiveComponentFactoryCollectComponent96() }
        // This is the last registration. A key added to the companion gets no template until a
        // matching register line is added to this method.
        register(CONSULT_FANS_GROUP_ENTER_COMPONENT) { LiveComponentFactoryCollectComponent97() }
    }
}
