/*
 * Shared integer and string constants for the mic-linking flow: signaling step codes logged
 * through BIMRtcAssist, server error codes, RTC room states, timeouts in milliseconds, client
 * report event ids, cancel and countdown kinds, and mixing layout names. Values in different
 * groups overlap. For example, 1000, 1001 and 1004 each appear in more than one group, so a code
 * only has meaning together with the call or log channel it is passed to.
 */
package com.baidu.live.master.rtc;

/**
 * 信令事件的常量定义
 */
public class BIMRtcConstant {
    /**
     * Codes 1000–1010 mark client-side steps of the invite and room setup. BIMRtcRetryManager logs
     * CMD_CREATE_BIM_ROOM_START, CMD_JOIN_BIM_ROOM_START and CMD_INVITE_CANCLE before each create,
     * join or cancel attempt, retries included, so one step can be logged up to four times.
     */
    public static final int CMD_INVITE_START = 1000;//发起连麦
    public static final int CMD_INVITE_CANCLE_CLICK = 1001;//发起连麦后点击取消
    public static final int CMD_INVITE_CANCLE_TIMEOUT = 1002;//发起连麦后在规定时间未有结果后取消，属于消息超时
    public static final int CMD_INVITE_RETRY = 1003;//发起连麦接口失败后1s重新发起
    public static final int CMD_CREATE_BIM_ROOM_START = 1004;
    public static final int CMD_CREATE_BIM_ROOM_SUCCEED = 1005;
    public static final int CMD_CREATE_BIM_ROOM_FAILED = 1006;
    public static final int CMD_JOIN_BIM_ROOM_START = 1007;
    public static final int CMD_JOIN_BIM_ROOM_SUCCEED = 1008;
    public static final int CMD_JOIN_BIM_ROOM_FAILED = 1009;//(BIM加入群组，非传信令的im群组)
    public static final int CMD_INVITE_CANCLE = 1010;//切后台来自业务的信令RCT取消事件，无错误码
    /**
     * The 11xx codes record the outcome of the invite and cancel calls and are numbered apart from
     * the 10xx start codes they answer.
     */
    public static final int CMD_INVITE_SUCCEED = 1101;//发起连麦接口成功
    public static final int CMD_INVITE_FAILED = 1102;//发起连麦接口失败
    public static final int CMD_INVITE_CANCLE_SUCCEED = 1103;
    public static final int CMD_INVITE_CANCLE_FAILED = 1104;
    /**
     * The anchor timeout codes 1020–1022 lie outside 1000–1010, so a range check over the step
     * codes does not include them.
     */
    public static final int CMD_INVITE_TIMMEOUT_RINGING = 1020;//主播端超时，接口没有回调振铃 1016
    public static final int CMD_INVITE_TIMMEOUT_TIMER = 1021;//主播端超时，接口回调，服务端超时取消发出的信令，5029 1005
    public static final int CMD_INVITE_TIMMEOUT_BIM = 1022;//主播端超时，接口回调，BIM返回取消发出的信令，5023
    public static final int CMD_USER_REJECT = 1040;
    public static final int CMD_USER_JOIN_ROOM = 1041;
    public static final int CMD_USER_RINGING = 1042;//用户振铃
    /*************************接口返回的错误码定义******************************/
    public static final int IM_INVITE_CONNECT_ERROR_1 = 1001;//IM连接错误1
    /**
     * BIMRtcRetryManager.retryIMRtc retries 1004 at once. 1001, 4001 and 8100 fall to its default
     * branch and are passed straight to the caller.
     */
    public static final int IM_INVITE_CONNECT_ERROR_2 = 1004;//IM连接错误2
    public static final int IM_INVITE_CONNECT_ERROR_3 = 4001;//IM连接错误3
    public static final int IM_INVITE_CONNECT_ERROR_4 = 8100;//IM连接错误4
    public static final String IM_INVITE_INVITE = "invite";//发起连麦
    /**
     * 5029 is not among the codes retryIMRtc retries, so a cancel that fails with it reaches the
     * caller on the first attempt.
     */
    public static final int SIGNAL_CANCEL_ERROR_HAS_CANCELED = 5029;//取消信令超时,信令不存在
    /*************************rtc相关常量定义***********************************/
    public static final int RTC_ROOM_INIT = 0;//房间初始化
    public static final int RTC_ROOM_RETRY = 1;//重试房间
    public static final int RTC_ROOM_OK = 2;//房间成功
    public static final int RTC_ROOM_QUITING = 3;//退出中
    /**
     * 20 × 1000 = 20000 ms, in the same milliseconds as the COUNT_DOWN_TIME values below.
     */
    public static final int RTC_ROOM_PUBLISH_SUCCESS_WAITING_TIME = 20000;//等待rtc的发布流成功的事件，20S超时
    /**
     * BIMRtcRetryManager keeps its own limit of 3 in MAX_RE_TRY_NUM instead of reading this value,
     * so changing one does not change the other.
     */
    public static final int MAX_NETWORK_REQUEST_NUM = 3;//最大网络请求次数
    public static final String RTC_TYPE_BDCLOUD = "bdcloud";//百度云rtc
    public static final String RTC_TYPE_YY = "yy";//yyrtc
    /*************************网络请求错误码定义*********************************/
    public static final int HTTP_SWITCH_START = 3001;//连麦切换有发起
    /**
     * The 30xx codes come in triples of request, success and failure for each HTTP call, e.g. 3010
     * close, 3011 close success, 3012 close failed; 3013 stands alone.
     */
    public static final int HTTP_SWITCH_SUCCESSED = 3002;//连麦切换成功
    public static final int HTTP_SWITCH_FAILED = 3003;//连麦切换失败
    public static final int HTTP_BIND = 3004;//绑定麦位
    public static final int HTTP_BIND_SUCCESS = 3005;//绑定麦位成功
    public static final int HTTP_BIND_FAILED = 3006;//绑定麦位失败
    public static final int HTTP_QUERY_LIST = 3007;//查询列表
    public static final int HTTP_QUERY_LIST_SUCCESS = 3008;//查询列表成功
    public static final int HTTP_QUERY_LIST_FAILED = 3009;//查询列表失败
    public static final int HTTP_CLOSE = 3010;
    public static final int HTTP_CLOSE_SUCCESS = 3011;
    public static final int HTTP_CLOSE_FAILED = 3012;
    public static final int HTTP_LINK_MIC_MEDIA_REPORT = 3013;//上报需求
    /**********************rtc相关操作错误码定义*******************************/
    //房间操作定义
    public static final int IM_RTC_ERROR_UNKNOWN = -1;//未知错误
    /**
     * Operation error codes skip 4, 5 and 8. The value -1 used for unknown is also one that
     * retryIMRtc retries immediately.
     */
    public static final int IM_RTC_CREATE_ROOM_ERROR = 1;//创建房间失败
    public static final int IM_RTC_OWNER_ENTER_ROOM_ERROR = 2;//房主进入房间错误
    public static final int IM_RTC_OWNER_JOIN_CHAT_ERROR = 3;//加入连麦错误
    public static final int IM_RTC_OWNER_MUTE_USER_ERROR = 6;//闭麦失败
    public static final int IM_RTC_OWNER_KICK_OFF_USER_ERROR = 7;//下麦失败
    public static final int IM_RTC_GET_QUIT_CHAT_ERROR = 9;//退出连麦失败
    /*****************************客户端事件上报常量******************************/
    /**
     * 点击上麦入口
     */
    public static final int CLICK_VOICE_CHAT_ENTRACE = 10;
    /**
     * 点击打开连麦
     */
    public static final int CLICK_VOICE_CHAT_OPEN = 11;
    /**
     * 点击关闭连麦
     */
    public static final int CLICK_VOICE_CHAT_CLOSE = 12;
    /**
     * 点击邀请用户连麦
     */
    public static final int CLICK_INVITE_USER = 13;
    /**
     * 点击邀请用户取消连麦
     */
    public static final int CLICK_INVITE_CANCEL = 14;
    /**
     * 点击邀请用户重试
     */
    public static final int CLICK_INVITE_RETRY = 15;
    /**
     * 点击挂断
     */
    public static final int CLICK_VOICE_CHAT_HANGOUT = 16;
    /**
     * 打开连麦成功
     */
    public static final int VOICE_CHAT_OPEN_SUCCEED = 17;
    /**
     * 打开连麦失败
     */
    public static final int VOICE_CHAT_OPEN_FAILED = 18;
    /**
     * 关闭连麦成功
     */
    public static final int VOICE_CHAT_CLOSE_SUCCEED = 19;
    /**
     * 关闭连麦失败
     */
    public static final int VOICE_CHAT_CLOSE_FAILED = 20;
    /**
     * 发送开启单次连麦请求
     */
    public static final int RTC_START_LIVE_START = 21;
    /**
     * 接收开启单次连麦成功
     */
    public static final int RTC_START_LIVE_SUCCESS = 22;
    /**
     * 接收开启单次连麦失败
     */
    public static final int RTC_START_LIVE_FAILED = 23;
    /**
     * 本次连麦内所有连麦用户均停止直播的时间
     */
    public static final int RTC_ALL_START = 24;

    /****************************rtc操作与iml进行交互*******************************/
    public static final int RTC_INIT_LOGIN = 2001;//登录RTC的start事件
    /**
     * The 20xx codes for RTC login and publish do not collide with the 10xx signaling, 11xx result
     * or 30xx HTTP codes.
     */
    public static final int RTC_RELOGIN = 2002;//重试登录RTC事件
    public static final int RTC_ERROR = 2003;
    public static final int RTC_PUBLISH_SUCCESS = 2004;//发布流成功

    /****************************进程保活，进入后台需要打印日志*******************************/
    public static final int ENTER_BACKGROUND = 30;//进入后台
    /**
     * 30 and 31 continue the small client event range that ends at 24 above.
     */
    public static final int ENTER_FOREGROUND = 31;//进入前台

    /*************************历史复杂为了避免重复，这里所有上报的都在这里享用***********************************/
    public static final int INVITE_START = 1000;//发起连麦
    /**
     * 1000 is the millisecond factor that the countdown lengths below write as 10 * 1000.
     * INVITE_START equals CMD_INVITE_START, so both names log the same code.
     */
    public static final int TIME_UNIT_SECOND = 1000;
    /**
     * 0 is the value an unset int field holds, so a record that never chose a cancel type reads as
     * CANCEL_CALL_TYPE_DEFAULT.
     */
    public static final int CANCEL_CALL_TYPE_DEFAULT = 0;//未初始化状态，不主动取消
    public static final int CANCEL_CALL_TYPE_TIME_OUT = 1;//超时取消
    public static final int CANCEL_CALL_TYPE_USER_CLICK = 2;//主动取消

    /*************************2种人群单独上报******************************/
    public static final int PROCESS_FOR_SOLVE_PROBLEM = 4000;//解决问题流程

    /*****足迹相关*****/
    public static final String BIM_RTC_CREATE_ROOM_SOURCE = "liveshow_streamer";
    public static final String BUSINESS_SOURCE = "media_consult";//接口中表示业务方的来源变量

    /**
     * Lengths are in milliseconds: 10 * 1000 = 10000. BIMRtcRetryManager passes this 10 s value
     * with a 1000 ms interval as the create-room timeout, giving about ten ticks before the finish
     * callback.
     */
    public static final int COUNT_DOWN_TIME_10_S = 10 * 1000;//10s倒计时时间
    public static final int COUNT_DOWN_TIME_16_S = 16 * 1000;//16倒计时时间
    public static final int COUNT_DOWN_TIME_5_S = 5 * 1000; //5s倒计时时间
    public static final int COUNT_DOWN_TIME_2_S = 2 * 1000; //2s倒计时时间
    public static final int COUNT_DOWN_TIME_30_S = 30 * 1000; //30s倒计时时间
    public static final int COUNT_DOWN_TIME_15_S = 15 * 1000;//15s倒计时间

    //倒计时定义
    public static final int COUNT_DOWN_RING = 1;//主叫振铃口播的倒计时
    /**
     * These kinds are small ids kept separate from the millisecond lengths above; they say which
     * countdown it is, not how long it runs.
     */
    public static final int COUNT_DOWN_LEAVE_ROOM = 2;//用户主动退出连麦的倒计时
    public static final int COUNT_DOWN_KICK_OFF_LEAVE_ROOM = 3;//被踢下麦的倒计时

    public static String YY_RTC_APP_ID = "YOUR_YY_RTC_APP_ID";
    public static final String DOMAIN_HTTPS_TIEBAC = "https://service.example/";//https接口测试环境
    public static final String DOMAIN_HTTPS_TIEBAC_RELEASE = "https://service.example/";//https接口正式环境
    //yy sdk特殊的需求组合参数
    public static final String MIX_TPL1 = "t_side_by_side_primary_540p_9_16";//竖屏参数1
    /**
     * Names ending 9_16 are portrait and 16_9 landscape. MIX_TPL1 and MIX_TP540 hold the same
     * string, as do MIX_TPL1_LAND and MIX_TP540_LAND, so either name selects the same 540p layout.
     */
    public static final String MIX_TPL1_LAND = "t_side_by_side_primary_540p_16_9";//横屏参数1
    public static final String MIX_TP480 = "t_side_by_side_primary_480p_9_16";//竖屏参数2
    public static final String MIX_TP540 = "t_side_by_side_primary_540p_9_16";//竖屏参数3
    public static final String MIX_TP720 = "t_side_by_side_primary_720p_9_16";//竖屏参数4

    public static final String MIX_TP480_LAND = "t_side_by_side_primary_480p_16_9";//横屏参数2
    public static final String MIX_TP540_LAND = "t_side_by_side_primary_540p_16_9";//横屏参数3
    public static final String MIX_TP720_LAND = "t_side_by_side_primary_720p_16_9";//横屏参数4


}
