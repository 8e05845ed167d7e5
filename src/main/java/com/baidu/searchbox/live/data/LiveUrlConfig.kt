/*
 * Builds the endpoint URLs that the live-room code sends requests to, as top-level read-only
 * properties and a few functions whose values are rebuilt on every read. Each one takes one of
 * four hosts (LIVE_HOST_URL, SEARCH_BOX_HOST_URL, HOST_URL or VOTE_HOST_URL) and joins it with a
 * fixed path. The join uses String.format with one %s, plain concatenation or a string template.
 * All four hosts first consult serverHost, which reads the stored "server_host" setting, and fall
 * back to their own default when it is unset. Only HOST_URL also depends on the HttpConfig http
 * switch, through hostUrl. Nothing is cached, so no call order is needed and a changed setting
 * shows on the next read.
 */
package com.baidu.searchbox.live.data

import com.baidu.hao123.framework.handler.PreferenceUtils

/**
 * The cmd constants are appended to the liveshow template before formatting, so they become part
 * of the format string and must not contain '%', which String.format would read as a conversion;
 * CMD_150, for example, gives the template "%s/searchbox?action=liveshow&cmd=150".
 */
const val CMD_150: String = "150"

const val CMD_215: String = "215"

const val CMD_214: String = "214"

const val CMD_337: String = "337"

/**
 * The server the app is pointed at: its "server_host" setting (which ApiConfig reads for the app's
 * API too), without a trailing '/'; null when unset. When set, every host below is that server.
 */
private val serverHost: String?
    get() = PreferenceUtils.getString3("server_host")?.trimEnd('/')?.takeIf { it.isNotEmpty() }

/**
 * LIVE_HOST_URL and SEARCH_BOX_HOST_URL ignore both the http switch and HOST_URL.
 */
val LIVE_HOST_URL: String
    get() = serverHost ?: "https://alpha.example"

/**
 * Serves relationUrl, the liveshow cmd URLs and feedBaseUrl; like LIVE_HOST_URL it is the stored
 * server host when one is present and otherwise its fixed https default.
 */
val SEARCH_BOX_HOST_URL: String
    get() = serverHost ?: "https://beta.example"

/**
 * The trailing '?' leaves an empty query, so text appended after this URL becomes its query
 * string; this holds for every template here ending in '?', while templates without it end at the
 * path and need a '?' before any parameters.
 */
val relationUrl: String
    get() {
        val formatStr = "%s/api/subscribe/v1/relation/receive?"
        return String.format(
            formatStr, SEARCH_BOX_HOST_URL
        )
    }
/**
 * The host is passed to String.format as an argument rather than as part of the template, so a '%'
 * inside it is not read as a conversion. With no server host stored, the result is
 * SEARCH_BOX_HOST_URL's default followed by "/searchbox?action=liveshow&cmd=150". With a stored
 * host, the same path follows that value minus its trailing slashes.
 */
val silenceUrl: String
    get() {
        val formatStr = "%s/searchbox?action=liveshow&cmd=" + CMD_150
        return String.format(
            formatStr,
            SEARCH_BOX_HOST_URL
        )
    }
/**
 * Same liveshow route as silenceUrl; only the cmd value (CMD_215) differs, and the same is true of
 * stickMsgUrl and liveRoomStatusUrl below.
 */
val delMsgUrl: String
    get() {
        val formatStr = "%s/searchbox?action=liveshow&cmd=" + CMD_215
        return String.format(
            formatStr,
            SEARCH_BOX_HOST_URL
        )
    }
val stickMsgUrl: String
    get() {
        val formatStr = "%s/searchbox?action=liveshow&cmd=" + CMD_214
        return String.format(
            formatStr,
            SEARCH_BOX_HOST_URL
        )
    }
val liveRoomStatusUrl: String
    get() {
        val formatStr = "%s/searchbox?action=liveshow&cmd=" + CMD_337
        return String.format(
            formatStr,
            SEARCH_BOX_HOST_URL
        )
    }
/**
 * HOST_URL reads hostUrl on each call, and every getter below reads HOST_URL on each call, so a
 * change of the setting or the http switch reaches all URLs built afterwards but none already
 * handed out.
 */
val HOST_URL: String
    get() = hostUrl

/**
 * Example for the HOST_URL getters: with no server host stored and the switch reporting true, this
 * yields the http form of the default host plus "/bdlive/room/vote_list?". With the switch
 * reporting false or throwing, it yields the https form.
 */
val voteListInfo: String
    get() {
        val formatStr = "%s/bdlive/room/vote_list?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val voteInfo: String
    get() {
        val formatStr = "%s/bdlive/room/push_vote?"
        return String.format(
            formatStr, HOST_URL
        )
    }
/**
 * This getter has no backing field, so each read checks the setting, then builds a new HttpConfig
 * and checks the switch again.
 */
val hostUrl: String
    /**
     * 返回host地址。
     *
     * @return host地址
     */
    get() {
        // A stored server host returns before HttpConfig is constructed, so while the setting is
        // present the switch is not read at all and cannot throw here.
        serverHost?.let { return it }
        // Assigned before the try block so that if anything inside it throws, the getter still
        // returns this https default.
        var hostUrl = "https://delta.example"
        // Any Exception from creating HttpConfig or from isHttpEnable is caught and dropped,
        // leaving hostUrl at the https value above, so such an exception does not reach readers of
        // the HOST_URL getters.
        try {
            // 开关打开时使用 http，否则使用 https
            val useHttp = HttpConfig().isHttpEnable()
            // Both branches name the same host and differ only in scheme, so the switch changes
            // the protocol but never the server the requests go to.
            hostUrl =
                if (useHttp) "http://delta.example" else "https://delta.example"
        } catch (e: Exception) {
        }
        // Example: setting empty and switch true gives the http form; switch false or throwing
        // gives the https form; setting holding a host with a trailing '/' gives that host without
        // the slash, whatever the switch says.
        return hostUrl
    }
val enterRoomUrl: String
    get() {
        val formatStr = "%s/bdlive/room/enter?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val quitRoomUrl: String
    get() {
        val formatStr = "%s/bdlive/room/exit?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val userInfoUrlNew: String
    get() {
        val formatStr = "%s/bdlive/sdk/getUserInfoSDK?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val searchResult: String
    get() {
        val formatStr = "%s/livefeed/search?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val splitResult: String
    get() {
        // This uses LIVE_HOST_URL rather than HOST_URL, so it stays on https regardless of the
        // switch.
        val formatStr = "%s/ala/search/querysug"
        return String.format(
            formatStr,
            LIVE_HOST_URL
        )
    }
val slideListUrl: String
    get() {
        val formatStr = "%s/bdlive/room/slidelist?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val liveTypeUrl: String
    get() {
        val formatStr = "%s/bdlive/room/templateInfo?"
        return String.format(
            formatStr, HOST_URL
        )
    }
/**
 * Ends at the path without '?', unlike the room and goods templates around it, so parameters added
 * to this URL need their own '?'.
 */
val recommendMoreUrl: String
    get() {
        val formatStr = "%s/livefeed/feed"
        return String.format(
            formatStr, HOST_URL
        )
    }
val followRoomUrl: String
    get() {
        val formatStr = "%s/bdlive/room/followed_room?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val liveOperatorMsgUrl: String
    get() {
        val formatStr = "%s/bdlive/msg/sendOperationMsg?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val liveReport: String
    get() {
        val formatStr = "%s/bdlive/report/task?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val goodsListUrl: String
    get() {
        val formatStr = "%s/bdlive/goods/roomGoodsList?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val askExplainUrl: String
    get() {
        val formatStr = "%s/bdlive/goods/askIntroduceGoods?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val goodsPopUrl: String
    get() {
        val formatStr = "%s/bdlive/goods/roomIntroduceGoods?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val collectionsMixUrl: String
    get() {
        val formatStr = "%s/bdlive/room/compilation?"
        return String.format(
            formatStr, HOST_URL
        )
    }
/**
 * The /liveconnect entries from here use the same HOST_URL as the /bdlive ones, so both groups
 * move together when the setting or the switch changes; this one names its template format but
 * builds the URL the same way.
 */
val audioChatWaitConnectQueueUrl: String
    get() {
        val format = "%s/liveconnect/connect/queue?"
        return String.format(format, HOST_URL)
    }
val audioChatWaitConnectApplyUrl: String
    get() {
        val formatStr = "%s/liveconnect/connect/apply?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val audioChatPayApplyUrl: String
    get() {
        val formatStr = "%s/liveconnect/pay/apply?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val audioChatPayApplyRefundUrl: String
    get() {
        val formatStr = "%s/liveconnect/pay/refund?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val audioChatWaitConnectCancelUrl: String
    get() {
        val formatStr = "%s/liveconnect/connect/cancel?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val audioChatMuteUrl: String
    get() {
        val formatStr = "%s/liveconnect/connect/mute?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val followUrl: String
    get() {
        val formatStr = "%s/bdlive/user/follow"
        return String.format(
            formatStr, HOST_URL
        )
    }
val unFollowUrl: String
    get() {
        val formatStr = "%s/bdlive/user/unfollow"
        return String.format(
            formatStr, HOST_URL
        )
    }
val askAnswerListInfo: String
    get() {
        val formatStr = "%s/bdlive/get/question/list?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val askAnswerLike: String
    get() {
        val formatStr = "%s/bdlive/vote/question?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val questioning: String
    get() {
        val formatStr = "%s/bdlive/ask/question?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val consultApplyUrl: String
    get() {
        val formatStr = "%s/liveconnect/consult/apply?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val consultCommentTagsUrl: String
    get() {
        val formatStr = "%s/bdlive/ask_answer/tagList?"
        return String.format(
            formatStr, HOST_URL
        )
    }
/**
 * Declared as a function rather than a property, so it is called with parentheses, yet it rebuilds
 * the URL from HOST_URL on each call just as the property getters do.
 */
fun sumbitConsultComment(): String {
    val formatStr = "%s/bdlive/ask/evaluate?"
    return String.format(
        formatStr, HOST_URL
    )
}
val liveTaskUrl: String
    get() {
        val formatStr = "%s/bdlive/task/info"
        return String.format(
            formatStr, HOST_URL
        )
    }
val liveTaskReportUrl: String
    get() {
        val formatStr = "%s/bdlive/task/upload"
        return String.format(
            formatStr, HOST_URL
        )
    }
/**
 * Here the cmd value 221 is written into the template directly instead of through a constant, and
 * the action differs from the liveshow entries. The host is SEARCH_BOX_HOST_URL, so the http
 * switch has no effect on this URL.
 */
val feedBaseUrl: String
    get() {
        val formatStr = "%s/searchbox?action=tengen&cmd=221"
        return String.format(
            formatStr, SEARCH_BOX_HOST_URL
        )
    }
val rankListInfo: String
    get() {
        val formatStr = "%s/bdlive/rank?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val shopRankListInfo: String
    get() {
        val formatStr = "%s/bdlive/goods/anchorRankList?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val consultRankListInfo: String
    get() {
        val formatStr = "%s/bdlive/ask_answer/rankList?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val userBanWordsStatusUrl: String
    get() {
        val formatStr = "%s/bdlive/room/user_ban_status?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val couponListInfoUrl: String
    get() {
        val formatStr = "%s/bdlive/coupon/list?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val consultCouponListInfoUrl: String
    get() {
        val formatStr = "%s/bdlive/ask_answer/coupon_list?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val receiveCouponUrl: String
    get() {
        val formatStr = "%s/bdlive/coupon/take?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val consultReceiveCouponUrl: String
    get() { // 问答优惠券领取
        val formatStr = "%s/bdlive/coupon/takeBaseCoupon?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val reportRoomViolationUrl: String
    get() {
        val formatStr = "%s/bdlive/report/room?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val reportUserViolationUrl: String
    get() {
        val formatStr = "%s/bdlive/report/user?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val audioReportRoomViolationUrl: String
    get() {
        val formatStr = "%s/audio/report/room?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val auidoReportUserViolationUrl: String
    get() {
        val formatStr = "%s/audio/report/user?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val violationReportTypes: String
    get() {
        val formatStr = "%s/bdlive/report/tag_config?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val audioViolationReportTypes: String
    get() {
        val formatStr = "%s/audio/examine/tagList?"
        return String.format(
            formatStr, HOST_URL
        )
    }
/**
 * This and openTreasureChest use the /bdlive/sdk/v1/open prefix on HOST_URL, so both follow the
 * switch when no server host is stored.
 */
val treasureChestStatus: String
    get() {
        val formatStr = "%s/bdlive/sdk/v1/open/bear_paw_box_status?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val openTreasureChest: String
    get() {
        val formatStr = "%s/bdlive/sdk/v1/open/get_bear_paw_reward?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val subscriptionUrl: String
    get() {
        val formatStr = "%s/bdlive/user/subscription?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val firstChargePermissionUrl: String
    get() {
        val formatStr = "%s/bdlive/user/isFirstCharge?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val unSubscriptionUrl: String
    get() {
        val formatStr = "%s/bdlive/user/unsubscription?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val questionDetailUrl: String
    get() {
        val formatStr = "%s/bdlive/question/detail?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val questionRewardUrl: String
    get() {
        val formatStr = "%s/bdlive/question/reward?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val answeredQuestionListUrl: String
    get() {
        val formatStr = "%s/bdlive/question/answered_question_list?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val authorLevelInfo: String
    get() {
        val formatStr = "%s/bdlive/anchor/levelInfo?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val addAnswerViewNumUrl: String
    get() {
        val formatStr = "%s/bdlive/ask_answer/add_answer_view_num?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val consultQaList: String
    get() {
        val formatStr = "%s/bdlive/ask_answer/answer_list?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val consultListInfo: String
    get() {
        val formatStr = "%s/bdlive/ask_answer/consultQueue?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val silentUrl: String
    get() {
        val formatStr = "%s/bdlive/room/ban_user?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val unSilentUrl: String
    get() {
        val formatStr = "%s/bdlive/room/unban_user?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val exclusiveConsultListInfo: String
    get() {
        val formatStr = "%s/bdlive/ask_answer/goodsInfo?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val askQuestionCheck: String
    get() {
        val formatStr = "%s/bdlive/ask_answer/question_check?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val askCancelConsultInfo: String
    get() {
        val formatStr = "%s/bdlive/ask/cancelQuestion?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val chatCancelConsultInfo: String
    get() {
        val formatStr = "%s/liveconnect/cancelAsk?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val couponOrGoodsJumpSchemeUrl: String
    get() {
        val formatStr = "%s/bdlive/taskpopcoupon/getpopslink?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val singleCouponInfoUrl: String
    get() {
        val formatStr = "%s/bdlive/taskpopcoupon/newpopcoupon?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val useInfo: String
    get() {
        val formatStr = "%s/bdlive/coupon/use?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val yYSiwtchUrl: String
    get() {
        val formatStr = "%s/yylive/switch?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val welfareReportUrl: String
    get() {
        val formatStr = "%s/bdlive/report/completeTask?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val onlineRankListInfo: String
    get() {
        val formatStr = "%s/bdlive/room/online/list?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val couponPendantInfo: String
    get() {
        val formatStr = "%s/bdlive/coupon/pendantInfo"
        return String.format(
            formatStr, HOST_URL
        )
    }
val myCouponScheme: String
    // 我的卡券页（优惠券列表的“卡券”入口）
    get() {
        val formatStr = "%s/bdlive/coupon/mine"
        return String.format(
            formatStr, HOST_URL
        )
    }
val flashGoodsInfo: String
    get() {
        val formatStr = "%s/bdlive/goods/roomGoodsInfo"
        return String.format(
            formatStr,
            HOST_URL
        )
    }
val priceIncreaseInfo: String
    get() {
        val formatStr = "%s/bdlive/goods/priceIncrease"
        return String.format(
            formatStr,
            HOST_URL
        )
    }
val cloudSettingUrl: String
    get() {
        val formatStr = "%s/bdlive/stream/sync"
        return String.format(
            formatStr, HOST_URL
        )
    }
val yYChangeUrl: String
    get() {
        val formatStr = "%s/bdlive/user/money_change?"
        return String.format(
            formatStr, HOST_URL
        )
    }
/**
 * Although the path starts with /ala like splitResult and reportInvestment, the host here is
 * HOST_URL, so unlike those two this URL follows the http switch.
 */
val discOptSwitchUrl: String
    get() {
        val formatStr = "%s/ala/sdk/v1/open/discOptimizeSwith"
        return String.format(
            formatStr, HOST_URL
        )
    }
val discOptProportionUrl: String
    get() {
        val formatStr = "%s/ala/sdk/v1/open/discOptimizeProportion"
        return String.format(
            formatStr, HOST_URL
        )
    }

val genTokenUrl: String
    /**
     * 端上请求服务端接口获取token地址
     */
    get() {
        val formatStr = "%s/liveconnect/rtc/genToken"
        return String.format(
            formatStr, HOST_URL
        )
    }
val lianmaiMediaReport: String
    /**
     * 连麦质量检测上报
     */
    get() {
        val formatStr = "%s/liveconnect/receive/mediaReport"
        return String.format(
            formatStr, HOST_URL
        )
    }
val askQuestionListInfo: String
    get() {
        val formatStr = "%s/bdlive/question/list"
        return String.format(
            formatStr, HOST_URL
        )
    }
/**
 * From here the audio entries join HOST_URL and the path by plain concatenation; the result equals
 * what the "%s" template form gives, so both styles follow the same host and switch.
 */
val audioRoomUserInfo: String
    get() {
        return HOST_URL + "/audio/sdk/getUserInfoSDK"
    }
val bannedListUrl: String
    get() {
        return HOST_URL + "/audio/room/banList"
    }
val banAllUrl: String
    get() {
        return HOST_URL + "/audio/room/banAll"
    }
/**
 * prepareShareVideoUrl, startShareVideoUrl and stopShareVideoUrl share the /audio/screen prefix
 * and differ only in the last path segment.
 */
val prepareShareVideoUrl: String
    //申请分享视频
    get() {
        return HOST_URL + "/audio/screen/ready"
    }
val startShareVideoUrl: String
    //上麦分享视频
    get() {
        return HOST_URL + "/audio/screen/start"
    }
val stopShareVideoUrl: String
    //下麦旁观视频分享
    get() {
        return HOST_URL + "/audio/screen/stop"
    }
val audioBanUserUrl: String
    get() {
        return HOST_URL + "/audio/sdk/banUser"
    }
val audioLinkResult: String
    get() {
        return HOST_URL + "/audio/link/linkResult"
    }
val editAudioRoomInfoUrl: String
    get() {
        return HOST_URL + "/audio/modify/roomInfo"
    }
val audioOperationHost: String
    get() {
        return HOST_URL + "/audio/room/operationHost"
    }
val audioLike: String
    get() {
        return HOST_URL + "/audio/sdk/like"
    }
/**
 * Unlike the other hosts, this is a var with a backing field. An assignment changes only the
 * fallback, because the getter returns serverHost first, so an assigned value is visible only
 * while no server host is stored. Example: after assigning x with the setting empty, voteAdd
 * starts with x; once the setting is stored, voteAdd starts with it instead. An assigned value is
 * not trimmed of '/' the way the stored setting is.
 */
var VOTE_HOST_URL: String = "https://gamma.example"
    get() = serverHost ?: field
/**
 * The vote entries read VOTE_HOST_URL through its getter on each access, so they pick up an
 * assignment or a changed setting on the next read, and the http switch never applies to them.
 */
val voteAdd: String
    get() {
        return "$VOTE_HOST_URL/live/interact/vote_add"
    }
val voteUpdate: String
    get() {
        return "$VOTE_HOST_URL/live/interact/vote_update"
    }
val voteList: String
    get() {
        return "$VOTE_HOST_URL/live/interact/vote_select"
    }
val voteStatus: String
    get() {
        return "$VOTE_HOST_URL/live/interact/vote_status"
    }
/**
 * Built on VOTE_HOST_URL like the vote entries, not on HOST_URL like the other audio-room entries,
 * so the http switch does not affect it.
 */
val closeAudioRoomUrl: String
    // 关闭连麦/开启连麦
    get() {
        return "$VOTE_HOST_URL/live/close_room"
    }
val relationInfoUrl: String
    get() {
        return HOST_URL + "/audio/user/getRelationInfo"
    }
val audioFollowUrl: String
    get() {
        return HOST_URL + "/audio/sdk/follow"
    }
/**
 * Differs from receiveCouponUrl's path only by the /v1 segment after /bdlive; both take HOST_URL.
 */
val consultReceiveGaokaoCouponUrl: String
    // 高考优惠券接口
    get() {
        val formatStr = "%s/bdlive/v1/coupon/take?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val liveConsultTaskUrl: String
    // 高考任务进度
    get() {
        val formatStr = "%s/bdlive/fansgroup/taskProgressInfo"
        return String.format(
            formatStr, HOST_URL
        )
    }
val collegeEntranceExaminationColorBarrageUrl: String
    // 高考彩弹任务进度状态查询
    get() {
        val formatStr = "%s/bdlive/collegeentranceexamination/propsbagquery"
        return String.format(
            formatStr, HOST_URL
        )
    }
val consumeCollegeEntranceExaminationColorBarrageUrl: String
    // 高考彩弹任务完成消耗
    get() {
        val formatStr = "%s/bdlive/collegeentranceexamination/propsbagconsume"
        return String.format(
            formatStr, HOST_URL
        )
    }
val joinFansGroup: String
    // 加入爱看团
    get() {
        val formatStr = "%s/bdlive/fansgroup/add"
        return String.format(
            formatStr, HOST_URL
        )
    }

// 退出爱看团
fun exitJoinFansGroup(): String {
    // Function form like sumbitConsultComment; it pairs with the joinFansGroup property, whose
    // path differs only in its last segment (add versus out).
    val formatStr = "%s/bdlive/fansgroup/out"
    return String.format(
        formatStr, HOST_URL
    )
}
val fansGroupTaskReport: String
    // 爱看团任务上报
    get() {
        val formatStr = "%s/bdlive/fansgroup/taskreport"
        return String.format(
            formatStr, HOST_URL
        )
    }
val liveFansGroupLadderUrl: String
    // 粉丝团成长等级- 阶梯进度
    get() {
        val formatStr = "%s/bdlive/fansgroup/getTopList"
        return String.format(
            formatStr, HOST_URL
        )
    }
val liveFansGroupPrivilegeUrl: String
    // 粉丝团等级特权
    get() {
        val formatStr = "%s/bdlive/fansgroup/userrightsinfo"
        return String.format(
            formatStr, HOST_URL
        )
    }
val redEnvelopePendantInfo: String
    // 获取挂件和倒计时
    get() {
        val formatStr = "%s/bdlive/red_envelope/pendant"
        return String.format(
            formatStr, HOST_URL
        )
    }
val redEnvelopeListInfo: String
    // 获取剩余红包和倒计时
    get() {
        val formatStr = "%s/bdlive/red_envelope/list"
        return String.format(
            formatStr, HOST_URL
        )
    }
val grabRedEnvelopeListInfo: String
    // 抢红包
    get() {
        val formatStr = "%s/bdlive/red_envelope/grab"
        return String.format(
            formatStr, HOST_URL
        )
    }
val redEnvelopeUserListInfo: String
    // 获取用户拼手气列表
    get() {
        val formatStr = "%s/bdlive/red_envelope/grab_result"
        return String.format(
            formatStr, HOST_URL
        )
    }
val redEnvelopeActionInfo: String
    //  上报红包打开，爬动画上报
    get() {
        val formatStr = "%s/bdlive/red_envelope/action_report"
        return String.format(
            formatStr, HOST_URL
        )
    }

// 上报竞价广告
fun reportInvestment(): String {
    // Like splitResult, this uses LIVE_HOST_URL, so the http switch does not affect it.
    val formatStr = "%s/ala/adconvert/upload"
    return String.format(
        formatStr,
        LIVE_HOST_URL
    )
}
val payRuleInfo: String
    // 获取直播的付费信息
    get() {
        val formatStr = "%s/bdlive/sdk/can_buy_the_live"
        return String.format(
            formatStr, HOST_URL
        )
    }
val livePayment: String
    // 付费直播
    get() {
        val formatStr = "%s/bdlive/pay/user?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val livePaymentDetail: String
    // 付费直播的支付链接
    get() {
        val formatStr = "%s/bdlive/pay/info?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val oneToOneCommendList: String
    // 商品推荐列表
    get() {
        val formatStr = "%s/bdlive/room/goods_recommend_list"
        return String.format(
            formatStr, HOST_URL
        )
    }
val searchHotWordUrl: String
    // 搜索热词
    get() {
        val formatStr = "%s/bdlive/search/hotWord"
        return String.format(
            formatStr, HOST_URL
        )
    }
val sliceVideoMetaInfoUrl: String
    // 获取用户切片视频meta信息
    get() {
        val formatStr = "%s/bdlive/video/meta"
        return String.format(
            formatStr, HOST_URL
        )
    }
val goodsRoomEnterUrl: String
    // 获取商品信息
    get() {
        val formatStr = "%s/bdlive/goods/enter?"
        return String.format(
            formatStr, HOST_URL
        )
    }
val goodsUnpaidOrderUrl: String
    // 获取商品未支付订单
    get() {
        val formatStr = "%s/bdlive/goods/unpaid_order_tips"
        return String.format(
            formatStr, HOST_URL
        )
    }
/**
 * Pairs with exitSingleGroupUrl below; the two paths differ only in the last segment, and both
 * follow HOST_URL.
 */
val joinSingleGroupUrl: String
    // 开播入植漏斗
    get() {
        val formatStr = "%s/bdlive/live_common/single_group/add"
        return String.format(
            formatStr, HOST_URL
        )
    }
val exitSingleGroupUrl: String
    // 退出
    get() {
        val formatStr = "%s/bdlive/live_common/single_group/out"
        return String.format(
            formatStr, HOST_URL
        )
    }
val judgeUserType: String
    // 返回用户类型，是否关注主播
    get() {
        val formatStr = "%s/bdlive/live_common/dating/judgeUserType"
        return String.format(
            formatStr, HOST_URL
        )
    }
val completeUserInfo: String
    // 完善用户个人信息
    get() {
        val formatStr = "%s/bdlive/live_common/dating/editCard"
        return String.format(
            formatStr, HOST_URL
        )
    }
/**
 * The three dating calls use the /liveconnect/dating prefix, while the dating profile and
 * follow-status calls around them use /bdlive/live_common/dating; all of them take HOST_URL.
 */
val dateApplyUrl: String
    // 连麦接口2.0：申请见面
    get() {
        val formatStr = "%s/liveconnect/dating/apply"
        return String.format(
            formatStr, HOST_URL
        )
    }
val dateCancelApplyUrl: String
    // 连麦接口2.0：嘉宾取消见面
    get() {
        val formatStr = "%s/liveconnect/dating/cancel"
        return String.format(
            formatStr, HOST_URL
        )
    }
val dateAcceptInviteUrl: String
    // 连麦接口2.0：嘉宾接受邀请
    get() {
        val formatStr = "%s/liveconnect/dating/accept"
        return String.format(
            formatStr, HOST_URL
        )
    }
val guestFollowStatusUrl: String
    // 获取用户是否关注
    get() {
        val formatStr = "%s/bdlive/live_common/dating/getFollowStatus"
        return String.format(
            formatStr, HOST_URL
        )
    }
/**
 * This is built by concatenation like the other audio entries and follows HOST_URL.
 */
val preLoadAudioRoomInfo: String
    get() {
        return HOST_URL + "/audio/room/enterPreLoad"
    }
/**
 * Reads HOST_URL like the live_common entries above, so the scheme of this report URL follows the
 * switch whenever no server host is stored.
 */
val dateTaskUpUrl: String
    //直播间埋点上报
    get() {
        val formatStr = "%s/bdlive/live_common/forward/liveAla"
        return String.format(
            formatStr, HOST_URL
        )
    }
