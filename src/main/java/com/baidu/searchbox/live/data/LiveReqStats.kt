package com.baidu.searchbox.live.data

/**
 * Groups the request-statistics codes: FROM is a single value, and SubFrom tells individual
 * requests apart under it.
 */
class LiveReqStats {

    companion object{
        /**
         * Being const, this is inlined into every caller at compile time, so changing it only
         * takes effect in code that is rebuilt.
         */
        const val FROM = 17
    }

    /**
     * Codes naming which request is being reported. They are plain Int constants rather than an
     * enum, so the compiler accepts any Int where one is expected.
     */
    class SubFrom{

        /**
         * Const values in a companion object become static fields of SubFrom, so Java callers read
         * them as SubFrom.DEFAULT and the like.
         */
        companion object{
            /**
             * Lies outside both numbered ranges, 101 upward and 200 upward, so it never matches a
             * specific request.
             */
            const val DEFAULT = 0
            /**
             * From here the codes run one by one from 101 to 175; a new code for this block goes
             * after 175.
             */
            const val LIVE_ENTER_ROOM_REQUEST = 101 //进入直播间请求
            const val LIVE_EXIT_ROOM_REQUEST = 102 //退出直播间请求
            const val LIVE_MSG_TOP_REQUEST = 103 //直播首页置顶请求
            const val LIVE_PRAISE_REQUEST = 104 //点赞主播请求
            const val LIVE_SILENCE_REQUEST = 105 //禁言请求(原来传1 代表禁言 2 代表解禁)
            const val LIVE_DELETE_MSG_REQUEST = 106 //删除 某条评论
            const val LIVE_RECOMMEND_LIST_REQUEST = 107 //查询 相关直播 推荐
            const val LIVE_GOODS_LIST_REQUEST = 108 //商品列表 请求
            const val LIVE_GOODS_POP_REQUEST = 109 //商品 弹窗 请求
            const val LIVE_EXPRESS_TASK_REQUEST = 110 //快递 任务 请求
            const val LIVE_SLIDE_LIST_REQUEST = 111 //滑动 直播列表 请求
            const val LIVE_RELATION_RECEIVE_REQUEST = 112 //关注 收取 请求
            const val LIVE_USER_INFO_REQUEST = 113 //查询 直播 用户信息
            const val LIVE_ROOM_STATUS_REQUEST = 114 //查询 主播 是否在直播
            const val LIVE_COLLECTIONS_REQUEST = 115 //收藏 请求
            const val LIVE_ASK_QUESTION_REQUEST = 116 //用户 问答 请求
            const val LIVE_VOTE_QUESTION_REQUEST = 117 //用户 投票 请求
            const val LIVE_LIST_ASK_QUESTION_REQUEST = 118 //查询 提问和回复 列表
            const val LIVE_VOTE_REQUEST = 119 //用户 投票 请求
            const val LIVE_VOTE_LIST_REQUEST = 120 //展示 投票标签 请求

            const val LIVE_ROB_REDPACKET_REQUEST = 121 //抢 红包 请求
            const val LIVE_REDPACKET_INFO_REQUEST = 122 //查询 红包 详情 请求
            const val LIVE_REDPACKET_UPLOAD_REQUEST = 123 //上传 红包 信息 请求
            const val LIVE_REDPACKET_INFO_221 = 124 //上传 红包 信息 请求

            const val LIVE_LIST_RANK_REQUEST = 125 //获取 主播 榜单信息 请求

            const val LIVE_USER_BAN_WORDS_REQUEST = 126 //获取 禁言 敏感词 请求
            const val LIVE_LIST_FOLLOW_ROOM = 127 //获取 直播 跟随直播 播放队列
            const val LIVE_LIST_COUPON_REQUEST = 128 //获取 直播 优惠券 数据
            const val LIVE_RECEIVE_COUPON_REQUEST = 129 //领取 直播 优惠券
            const val LIVE_LIST_VIOLATION_REPORT_TYPE = 130 //获取 举报类型 列表
            const val LIVE_REPORT_USER_VIOLATION = 131 //举报 用户
            const val LIVE_REPORT_ROOM_VIOLATION = 132 //举报直播
            const val LIVE_REPORT_WELFARE_TASK = 133 //提交 福利 任务 完成状态 到后台
            const val LIVE_LIST_ONLINE_RANK_REQUEST = 134 //主播端 展示实时榜单信息
            const val LIVE_TREASURE_CHEST_REQUEST = 135 //口令宝箱接口
            const val LIVE_OPEN_TREASURE_CHEST_REQUEST = 136 //打开口令宝箱接口
            const val LIVE_SUBSCRIPTION = 137 //直播订阅接口

            const val LIVE_LIST_QA_CARDS_REQUEST = 138 //查询主播 解答 列表 请求
            const val AUTHOR_LEVEL_INFO = 139 //主播等级
            const val LIVE_QA_CARDS_ADD_ANSWER_VIEW_NUM_REQUEST = 140 //问答解答查看次数请求
            const val LIVE_TEMPLATE_TYPE = 141 //福利任务 上报模板ID
            const val LIVE_GOODS_LIST_ITEM_ASKEXPLAIN_REQUEST = 142 //主播端 商品列表 更多信息 请求
            const val LIVE_RANK_LIST_SHOP_REQUEST = 143 //直播间上方堆叠卡片请求接口
            const val LIVE_RANK_LIST_CONSULT_REQUEST = 144 //直播间咨询堆叠卡片请求接口
            const val LIVE_QA_CARDS_LIST = 145 //点击领取问答咨询券
            const val LIVE_CONSUKT_SUBMIT_COMMENT = 146 //直播间用户留言点赞
            const val LIVE_CONSULT_LIST_REQUEST = 147 //直播间用户留言列表
            const val LIVE_ASK_CONSULT_LIST_CANCEL = 148 //咨询直播间自动弹出用户留言列表
            const val LIVE_CHAT_CONSULT_LIST_CANCEL = 149 //聊天直播间自动弹出用户留言列表
            const val LIVE_EXCULSIVE_CONSULT_LIST_REQUEST = 150 //专属直播间用户留言列表
            const val LIVE_GUOCHAO_COUPON_REQUEST = 151 //国超直播间用户领取咨询优惠券
            const val LIVE_GET_COUPON_GOODS_JUMP_SCHEME = 152 //用户跳转咨询商品scheme
            const val LIVE_LIST_CONSULT_COUPON_REQUEST = 153 //咨询方直播间用户领取优惠券
            const val LIVE_CONSULT_RECEIVE_COUPON_REQUEST = 154 //咨询用户领取优惠券接口
            const val LIVE_COUPON_PENDANT_REQ = 155 //老看直播间上方，咨询券背景白条
            const val LIVE_COUPON_USE_REQUEST = 156 //优惠券未使用情况下弹框中购买商品或跳转至[全部]商品列表接口
            const val LIVE_FETCH_FLASH_GOODS = 157 //查询秒杀商品成交价格接口
            const val LIVE_AUCTION_INCREASE_PRICE = 158 //直播间拍卖加价
            const val LIVE_LIST_ASK_QUESTION_LIST_REQUEST = 159 //用户问答-问题列表
            const val LIVE_QUESTION_DETAIL = 160 //问答-问题详情
            const val LIVE_QUESTION_REWARD = 161 //问答-打赏助力
            const val LIVE_ANSWERED_QUESTION_LIST = 162 //咨询方回答的问题列表
            const val LIVE_RED_ENVELOPE_PENDANT = 163 //红包雨坠子
            const val LIVE_RED_ENVELOPE_LIST = 164 //红包雨列表
            const val LIVE_GRAB_RED_ENVELOPE = 165 //点击红包雨
            const val LIVE_RED_ENVELOPE_USER_LIST = 166 //红包雨排行榜
            const val LIVE_ACTIVE_RED_ENVELOPE = 167 //主播查询是否有红包雨
            const val LIVE_ACTIVE_VIDEO_META_INFO = 168 //获取直播间播放地址
            const val LIVE_CONSULT_RECEIVE_GAOKAO_COUPON_REQUEST = 169 //领取优惠券-高高考残粉用户触发高考接口
            const val LIVE_FANS_GROUP_LADDER = 170 //粉丝梯队信息展示卡片
            const val LIVE_FANS_GROUP_PRIVILEGE = 171 //粉丝团特权选中信息
            const val LIVE_CONSULT_COLLAGE_ENTRANCE_EXAMINATION_COLOR_BARRAGE_QUERY = 172 //临时直播间请求高考彩色弹幕的状态
            const val LIVE_CONSULT_COLLAGE_ENTRANCE_EXAMINATION_COLOR_BARRAGE_CONSUME = 173 //临时直播间高考用户使用彩色弹幕（仅高考邀请用户可用）

            const val LIVE_PAY_LIVE_PAYMENT = 174
            const val LIVE_PAY_LIVE_PAYMENT_DETAIL = 175
            const val LIVE_YY_CHANGE_REQUEST = 168
            // 显示晒单，主播端
            const val LIVE_SHOW_INVESTMENT = 205
            // 获取直播间所有商品列表
            const val LIVE_GOODS_ENTER = 221
            /**
             * The codes from 200 to 227 are not listed in numeric order, so scan the whole block
             * for a free number before adding one.
             */
            const val LIVE_GOODS_UNPAID_ORDER = 226
            const val LIVE_SPLIT_WORD = 225
            const val LIVE_NEW_RECOMMEND_LIST_REQUEST = 224
            const val LIVE_SEARCH_RECOMMEDN = 222
            const val LIVE_SEARCH_HOTWORDS = 223
            const val LIVE_SEARCH_RESULT = 220
            const val LIVE_CONSULT_ONE_TO_ONE_COMMEND = 219
            const val LIVE_SHOW_PAY_RULE = 218
            const val LIVE_AUDIO_VOTE_ADD = 217
            const val LIVE_AUDIO_VOTE_UPDATE = 216
            const val LIVE_AUDIO_VOTE_STATUS = 215
            const val LIVE_AUDIO_VOTE_LIST = 214
            const val LIVE_AUDIO_BAN_LIST = 213
            const val LIVE_AUDIO_BAN_ROOM = 212
            const val LIVE_AUDIO_PERSON_CARD = 211
            const val LIVE_AUDIO_OPERATION_HOST = 210
            const val LIVE_AUDIO_LINK_RESULT = 209
            const val LIVE_AUDIO_LIKE = 208
            const val LIVE_AUDIO_BAN_USER = 207
            const val LIVE_AUDIO_FOLLOW = 206
            const val LIVE_SHOW_CHECK_SILENT = 204
            const val LIVE_SHOW_SWITCH = 200
            const val LIVE_ASK_QUESTION_CHECK = 201
            const val LIVE_SHOW_SILENT = 202
            const val LIVE_SHOW_UNSILENT = 203

            /**
             * Highest code shown; a new code in the 200 block goes above it.
             */
            const val LIVE_DATE_CHAT_USER_INFO = 227
        }
    }
}
