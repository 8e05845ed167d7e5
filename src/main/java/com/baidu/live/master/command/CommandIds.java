/*
 * Defines the integer command ids that tell messages apart. The ids come in two blocks:
 * compile-time constants with fixed literal values, then a block whose values nextCommandId hands
 * out while the class initializes. The sequential block avoids reusing literal values by starting
 * its private counter above all but two literals and by having nextCommandId step over those two.
 * The counter is the only shared state. The sequential ids depend on it being set before the first
 * call, which holds because static fields initialize in textual order and the counter is declared
 * first.
 */
package com.baidu.live.master.command;

/**
 * Every member is static, so ids are read through the class name and no state is kept per
 * instance.
 */
public class CommandIds {
    /**
     * Next candidate value for nextCommandId. It must stay declared above the first field that
     * calls nextCommandId, because static fields initialize in textual order. Placed below them,
     * those calls would read the default 0, and the ids would start at 0 before the counter was
     * reset. The start 2913196 is the first value above 2913195 that no literal uses.
     */
    private static int commandIdCounter = 2913196;
    /**
     * Literal ids are compile-time constants, so the compiler copies their values into any class
     * that references them, and they can serve as switch case labels. Changing one here means
     * recompiling those classes. All lie between 2913001 and 2913198 and are listed by name rather
     * than by value.
     */
    public static final int CMD_ALA_ACHIEVEMENT_CONTROLLER = 2913056;
    public static final int CMD_ALA_ADD_GIFT_TO_SHOW_PANEL_DATA = 2913031;
    public static final int CMD_ALA_ADMINLIST_MANAGE_BTN_CLICK = 2913050;
    public static final int CMD_ALA_ALL_GAME_LIVE_ENTRY = 2913032;
    public static final int CMD_ALA_ALL_LIVE_SIMPLE = 2913033;
    public static final int CMD_ALA_AUDIENCE_END_START = 2913006;
    public static final int CMD_ALA_AUTH_ZM_RESULT = 2913048;
    public static final int CMD_ALA_CARD_PK_CONTROLLER = 2913075;
    public static final int CMD_ALA_CHALLENGE_CONTROLLER = 2913074;
    public static final int CMD_ALA_CLEAR_MARK_IMG_SPAN_MAP = 2913072;
    public static final int CMD_ALA_CLOSE_LIVE_ROOM = 2913086;
    public static final int CMD_ALA_CLOSE_OTHER_QUESTION_LIVE_ROOM = 2913066;
    public static final int CMD_ALA_DANMAKU_CONTROLLER = 2913023;
    public static final int CMD_ALA_DOWNLOAD_STATUS = 2913078;
    public static final int CMD_ALA_DO_OPERATION_REPORT = 2913041;
    public static final int CMD_ALA_DYNAMIC_HOT_WORD = 2913080;
    public static final int CMD_ALA_ENTER_LIVE_ROOM_ENDED_ACTIVITY = 2913085;
    public static final int CMD_ALA_FORBIDDENLIST_MANAGE_BTN_CLICK = 2913051;
    public static final int CMD_ALA_GET_ALA_AUTH_PROCESS_CONTROLLER = 2913049;
    public static final int CMD_ALA_GET_AR_LOCAL_MODEL = 2913168;
    public static final int CMD_ALA_GET_BROADCAST_TOAST_CONTROLLER = 2913071;
    public static final int CMD_ALA_GET_FLOWER_TASK_HELPER = 2913136;
    public static final int CMD_ALA_GET_GIFT_VIEW_PANEL_CONTROLLER = 2913028;
    public static final int CMD_ALA_GET_RANK_LIST_ENTRY_VIEW = 2913036;
    public static final int CMD_ALA_GET_STICKER_CONTROLLER = 2913125;
    public static final int CMD_ALA_HAS_ACTIVE_RECORD = 2913135;
    public static final int CMD_ALA_LINK_MIC = 2913193;
    public static final int CMD_ALA_LINk_MIC_NOTICE = 2913187;
    public static final int CMD_ALA_LIVEINFO_CHANGE = 2913082;
    public static final int CMD_ALA_LIVEINFO_GET = 2913081;
    public static final int CMD_ALA_LIVEROOM_COLLECT_PANEL = 2913040;
    public static final int CMD_ALA_LIVE_ATTENTION_GUIDE_DIALOG = 2913092;
    /**
     * 2913197 and the next line's 2913198 are the only literals at or above the counter's start of
     * 2913196, which is why nextCommandId tests for exactly these two values. A new literal at
     * 2913196 or above must also be added to that test, or a sequential id could take the same
     * value.
     */
    public static final int CMD_ALA_LIVE_AUDIO_CONFIRM_CATEGORY = 2913197;
    public static final int CMD_ALA_LIVE_AUDIO_CONFIRM_TAG = 2913198;
    public static final int CMD_ALA_LIVE_CHALLENGE_ALL_IN_BUBBLE = 2913091;
    public static final int CMD_ALA_LIVE_CHALLENGE_EXTRA_CONTROLLER = 2913114;
    public static final int CMD_ALA_LIVE_CHALLENGE_INDEX_PANEL = 2913089;
    public static final int CMD_ALA_LIVE_CHALLENGE_RANK_ENTER = 2913090;
    public static final int CMD_ALA_LIVE_CHALLENGE_SHOW_REWARD_DIALOG = 2913088;
    public static final int CMD_ALA_LIVE_DO_DOWNLOAD_DYNAMIC_GIFT_IN_IM = 2913073;
    public static final int CMD_ALA_LIVE_END_ACHIEVEMENT_CONTROLLER = 2913059;
    public static final int CMD_ALA_LIVE_END_START = 2913007;
    public static final int CMD_ALA_LIVE_FRAGMENT_NET_BTN_CLICKED = 2913061;
    public static final int CMD_ALA_LIVE_FUNC_CONFIG = 2913188;
    public static final int CMD_ALA_LIVE_GET_ACTIVE_CONTROLLER = 2913053;
    public static final int CMD_ALA_LIVE_GET_PLAYER_CONTROLLER = 2913065;
    public static final int CMD_ALA_LIVE_GIFT_DOWNLOADED = 2913063;
    public static final int CMD_ALA_LIVE_INVOKE_SHARE_PANEL = 2913062;
    public static final int CMD_ALA_LIVE_MASTER_ONLINE = 2913060;
    public static final int CMD_ALA_LIVE_OPEN_GIFT_SELECTOR = 2913055;
    public static final int CMD_ALA_LIVE_OPEN_GIFT_SELECTOR_OPENED = 2913087;
    public static final int CMD_ALA_LIVE_PREPARE_TAKE_PHOTO = 2913009;
    public static final int CMD_ALA_LIVE_PROCESSED_IM = 2913014;
    public static final int CMD_ALA_LIVE_QUIT_JUMP_SELECTOR_DIALOG = 2913076;
    public static final int CMD_ALA_LIVE_ROOM_ACTIVITY_CLOSED = 2913084;
    /**
     * 2913001 is the smallest id in the class; the literals run from here up to 2913198, and the
     * sequential block starts above 2913195.
     */
    public static final int CMD_ALA_LIVE_ROOM_BASE = 2913001;
    public static final int CMD_ALA_LIVE_ROOM_CLOSED = 2913004;
    public static final int CMD_ALA_LIVE_ROOM_CLOSE_ALL = 2913005;
    public static final int CMD_ALA_LIVE_ROOM_CLOSE_PANEL_PAGE = 2913054;
    public static final int CMD_ALA_LIVE_ROOM_CLOSE_SELF = 2913011;
    public static final int CMD_ALA_LIVE_ROOM_FLOAT_WINDOW = 2913015;
    public static final int CMD_ALA_LIVE_ROOM_FLOAT_WINDOW_AUDIENCE_COUNT = 2913016;
    public static final int CMD_ALA_LIVE_ROOM_IM_LIST_DISPATCH = 2913038;
    public static final int CMD_ALA_LIVE_ROOM_IM_ONLY_LIST_VIEW = 2913013;
    public static final int CMD_ALA_LIVE_ROOM_IM_SEND_MESSAGE = 2913043;
    public static final int CMD_ALA_LIVE_ROOM_IM_SEND_MSG_SUCESS = 2913044;
    public static final int CMD_ALA_LIVE_ROOM_IM_SEND_VIEW = 2913003;
    public static final int CMD_ALA_LIVE_ROOM_IM_VIEW = 2913002;
    public static final int CMD_ALA_LIVE_ROOM_NORMAL_IM_PANEL_CONTROLLER = 2913039;
    public static final int CMD_ALA_LIVE_ROOM_OPEN_PANEL_PAGE = 2913042;
    public static final int CMD_ALA_LIVE_ROOM_REPLY = 2913012;
    public static final int CMD_ALA_LIVE_ROOM_SEND_NOTICE_MESSAGE = 2913158;
    public static final int CMD_ALA_LIVE_ROOM_SHARED = 2913052;
    public static final int CMD_ALA_LIVE_ROOM_SINGLE_IM_DISPATCH = 2913037;
    public static final int CMD_ALA_LIVE_ROOM_SWITCH_PANEL_PAGE = 2913047;
    public static final int CMD_ALA_LIVE_ROOM_TASK_VIEW = 2913034;
    public static final int CMD_ALA_LIVE_ROOM_WATCH_TASK_CONTROLLER = 2913045;
    public static final int CMD_ALA_LIVE_SDK_SHARE = 2913077;
    public static final int CMD_ALA_LIVE_SET_PRIVATE = 2913018;
    public static final int CMD_ALA_LIVE_SHOW_BIG_GIRT = 2913019;
    public static final int CMD_ALA_LIVE_SHOW_FORCE_REOPEN_CHECK = 2913020;
    public static final int CMD_ALA_LIVE_SHOW_LAYER = 2913068;
    public static final int CMD_ALA_LIVE_USER_AUTHENT_UPLOAD_FINISH = 2913010;
    public static final int CMD_ALA_LIVE_WATCH_TASK_TIME_UPDATE = 2913035;
    public static final int CMD_ALA_OPEN_MASTER_ANSWER_DIALOG = 2913170;
    public static final int CMD_ALA_OPEN_URL_BY_INNER_WEBVIEW = 2913132;
    public static final int CMD_ALA_QA_ASK = 2913169;
    public static final int CMD_ALA_QUIT_CUR_LIVE_ROOM = 2913083;
    public static final int CMD_ALA_RANK_LIST_ENTRY_HIDE = 2913067;
    public static final int CMD_ALA_REFRESH_IM_LISTVIEW = 2913069;
    public static final int CMD_ALA_SHARE_SUCESS = 2913079;
    public static final int CMD_ALA_SHOW_FORBID_MESSAGE_DIALOG = 2913070;
    public static final int CMD_ALA_SILENT_LIST_USER = 2913190;
    public static final int CMD_ALA_SINGLE_LIVE_PLAYER = 2913058;
    public static final int CMD_ALA_SPECIAL_CONCERN_TAB_TAB_ICON = 2913064;
    public static final int CMD_ALA_SQUARE_BANNER_END_AUTO_SCROLL = 2913022;
    public static final int CMD_ALA_SQUARE_BANNER_START_AUTO_SCROLL = 2913021;
    public static final int CMD_ALA_SQUARE_TAB_CONTROLLER = 2913057;
    /**
     * 2913195 is the highest literal below the counter's start, so the counter begins one above it
     * at 2913196.
     */
    public static final int CMD_ALA_TOP_GOOD_SEI = 2913195;
    public static final int CMD_ALA_UPDATE_GIFT_PANEL_SCORE_DATA = 2913030;
    public static final int CMD_ALA_UPDATE_GLOBAL_SWITCH_STATE = 2913008;
    public static final int CMD_ALPHA_VIDEO_COMPILE = 2913171;
    public static final int CMD_ALPHA_VIDEO_VIEW = 2913185;
    public static final int CMD_ANCHOR_IDENTITY_UPDATE_IM = 2913143;
    public static final int CMD_ANCHOR_TASK_CONTROLLER = 2913139;
    public static final int CMD_ANCHOR_TASK_CONTROLLER_DOCLICK = 2913141;
    public static final int CMD_ANCHOR_TASK_WEB_CONTROLLER = 2913140;
    public static final int CMD_BEAUTY_PANEL_CLOSE = 2913147;
    public static final int CMD_BIGGIFT_CHANGE_TO_SMALLGIFT = 2913138;
    public static final int CMD_CHANGE_NEW_USER_STATUS = 2913115;
    public static final int CMD_CLOSE_WEBVIEW_POP = 2913123;
    public static final int CMD_CLOSE_WISH_LIST = 2913155;
    public static final int CMD_DISPATCH_HISTORY_ORIGIN_IM_LIST = 2913167;
    public static final int CMD_DISPATCH_ORIGIN_IM_LIST = 2913146;
    public static final int CMD_ENTER_EFFECT_DYNAMIC_SHOW = 2913109;
    public static final int CMD_ENTER_LIVE_PREPARE = 2913162;
    public static final int CMD_FLOWER_ICON_APPEAR = 2913110;
    public static final int CMD_FREE_TASK_CONTROLLER = 2913176;
    public static final int CMD_GIFT_LIST_TAB_CLOSE = 2913186;
    public static final int CMD_GIFT_PACKAGE_CONTROLLER = 2913165;
    public static final int CMD_GIFT_PACKAGE_KEY_BARRAGE = 2913121;
    public static final int CMD_GIFT_PACKAGE_LIST_UPDATE = 2913122;
    public static final int CMD_GUARDCLUB_ENTRY_CONTROLLER = 2913159;
    public static final int CMD_GUARDCLUB_IM_ENTRY_CONTROLLER = 2913160;
    public static final int CMD_GUARDCLUB_JOIN_ALERT = 2913175;
    public static final int CMD_GUARDCLUB_JOIN_INTENT = 2913119;
    public static final int CMD_GUARDCLUB_JOIN_RESULT_CONTROLLER = 2913161;
    public static final int CMD_GUARDCLUB_JOIN_SUC_CURRENT_LIVE = 2913120;
    public static final int CMD_GUARDCLUB_SHOW_IM_ENTRY = 2913113;
    public static final int CMD_GUARDTHRONE_CONTROLLER = 2913152;
    public static final int CMD_GUIDE_RENAME = 2913093;
    public static final int CMD_HIDE_GIFT_PANEL = 2913024;
    public static final int CMD_HOST_IM_CONNECT = 2913108;
    public static final int CMD_HOUR_RANK_ITEM_CLICK = 2913104;
    public static final int CMD_IM_BARRAGE_CONTROLLER = 2913099;
    public static final int CMD_IM_BARRAGE_LIST_CONTROLLER = 2913164;
    public static final int CMD_IM_RECV_SERVICE_INFO = 2913107;
    public static final int CMD_IM_RECV_UNICAST_MSG = 2913194;
    public static final int CMD_IM_SEND_MSG = 2913100;
    public static final int CMD_IM_SEND_MSG_BARRAGE = 2913101;
    public static final int CMD_IM_SEND_SUC = 2913102;
    public static final int CMD_LIVE_FOLLOW_HOST_IN_LIVE_ROOM = 2913131;
    public static final int CMD_LIVE_GIFT_TASK_SUCCESS = 2913126;
    public static final int CMD_LIVE_ROOM_CLOSE = 2913129;
    public static final int CMD_LIVE_TASK_SUCCESS = 2913124;
    public static final int CMD_NOBLE_DETAIL_NAVIGATE = 2913174;
    public static final int CMD_NOBLE_GIFTENTRY_CONTROLLER = 2913173;
    public static final int CMD_NOTIFY_DIALOG_DISMISS = 2913097;
    public static final int CMD_OPEN_GUARDCLUB_INFO_PAGE = 2913106;
    public static final int CMD_OTHER_BEAUTY_PANEL_BUILDER = 2913148;
    public static final int CMD_OTHER_STICKER_PANEL_BUILDER = 2913157;
    public static final int CMD_PAY_RESULT_API28 = 2913137;
    public static final int CMD_PRIVILEGE_MANAGER_SHOW_VIEW = 2913128;
    public static final int CMD_PRIVILEGE_MANAGER_SUCCESS = 2913127;
    public static final int CMD_PROCESS_GIFT_IM_CACHE = 2913172;
    public static final int CMD_PROCESS_GIFT_IM_MERGE = 2913180;
    public static final int CMD_PROCESS_GIFT_IM_SEND = 2913178;
    public static final int CMD_PROCESS_GIFT_IM_SHOW = 2913179;
    public static final int CMD_PROCESS_GRAFFIT_GIFT_IM_UPDATE = 2913181;
    public static final int CMD_QUICK_GIFT_GUIDE_DIALOG = 2913166;
    public static final int CMD_QUICK_IM_INPUT_CONTROLLER = 2913163;
    public static final int CMD_RECEIVED_FIRST_RECHARGE_SUCCESS = 2913117;
    public static final int CMD_RECEIVER_LIVE_VIDEO_CHAT_CONTROLLER = 2913145;
    public static final int CMD_REDPACKET_CHARM_CONTROLLER = 2913130;
    public static final int CMD_REDPACKET_CHARM_COUNTDOWN_TICK = 2913133;
    public static final int CMD_REDPACKET_SNATCH = 2913134;
    public static final int CMD_REFRESH_MSG_LIST = 2913191;
    public static final int CMD_REFRESH_SUPER_CUSTOMER_STATUS = 2913184;
    public static final int CMD_SENDER_LIVE_VIDEO_CHAT_CONTROLLER = 2913144;
    public static final int CMD_SEND_GOODSLIST_TO_BOTTOM_OPERATION = 2913111;
    public static final int CMD_SHOW_FREE_TASK_LAYER = 2913177;
    public static final int CMD_SHOW_GIFT_GUIDE_TOAST = 2913098;
    public static final int CMD_SHOW_GOODS_TOAST = 2913112;
    public static final int CMD_START_MASTER_CENTER = 2913189;
    public static final int CMD_STAR_TO_TURN_TAB = 2913183;
    public static final int CMD_STAR_TO_TURN_TAB_ANIMATOR = 2913182;
    public static final int CMD_THRONE_NAVIGATE = 2913153;
    public static final int CMD_THRONE_STATUS_ACCESS = 2913156;
    public static final int CMD_TO_BUY_TBEAN_FROM_JOIN_GUARDCLUB = 2913105;
    public static final int CMD_UPDATA_WISH_LIST_MSG = 2913151;
    public static final int CMD_UPDATE_BEAUTY_PARAM = 2913150;
    public static final int CMD_UPDATE_CHARM_TOTAL_FROM_IM = 2913094;
    public static final int CMD_UPDATE_GOODS_COUNT = 2913192;
    public static final int CMD_UPDATE_MARK_DATA = 2913118;
    public static final int CMD_UPDATE_ONLINE_COUNT = 2913096;
    public static final int CMD_UPDATE_OTHER_PARAMS = 2913095;
    public static final int CMD_WEBVIEW_GOBACK = 2913142;
    public static final int CMD_WISH_LIST = 2913154;
    public static final int CMD_WISH_LIST_CONTROLLER = 2913149;
    /**
     * Last literal; every field after the helper method is assigned by nextCommandId in
     * declaration order rather than by a written value.
     */
    public static final int CMD_ZBWHITELISTAPI = 2913116;

    // Returns the current counter value, skipping values used by literal ids, and advances past it.
    private static int nextCommandId() {
        // Working on a local copy lets the loop move past skipped values before anything is
        // written back to the counter.
        int i = commandIdCounter;
        // A loop rather than a single check is needed because the two skipped values are adjacent.
        // From 2913197 it steps to 2913198, matches again, and ends at 2913199. A single if would
        // return 2913198, which is already CMD_ALA_LIVE_AUDIO_CONFIRM_TAG.
        while (i == CMD_ALA_LIVE_AUDIO_CONFIRM_CATEGORY || i == CMD_ALA_LIVE_AUDIO_CONFIRM_TAG) {
            i++;
        }
        // Storing i + 1 rather than incrementing the old counter keeps skipped values from being
        // offered again: after returning 2913199 the counter holds 2913200. The method is private
        // and called only from static initializers, which the JVM runs once per class under its
        // initialization lock.
        commandIdCounter = i + 1;
        return i;
    }

    /**
     * From here on each id is the counter value at the moment its initializer runs, so the value
     * depends only on position in this list. The first, CMD_OFFICIAL_REMINDER, gets 2913196, and
     * each later field gets one more, skipping any value already used by a literal id above.
     * Inserting, removing or reordering a line shifts the value of
     * every field below it. Add new sequential ids only at the end of the list.
     */
    public static int CMD_OFFICIAL_REMINDER = nextCommandId();
    /**
     * Second call: the counter holds 2913197, and the loop steps over 2913197 and 2913198, so this
     * field is 2913199. From here on, the field at position n in the sequence gets 2913196 + n +
     * 1.
     */
    public static int CMD_FANS_MEM_ENTER = nextCommandId();
    public static int CMD_LIVE_INFO_UPDATED = nextCommandId();
    public static int CMD_UBC_EVENT = nextCommandId();
    public static int CMD_MOCK_IM = nextCommandId();
    /**
     * final here does not make the value a compile-time constant, because the initializer is a
     * method call. Other classes therefore read it from this class at run time, and it cannot be a
     * switch case label. As the sixth sequential field it is 2913196 + 7 = 2913203.
     */
    public static final int CMD_ADD_QA_IM_LIST = nextCommandId();
    public static final int CMD_GET_MAKEUP_DATA = nextCommandId();
    public static final int CMD_ALA_GET_AR_MODEL = nextCommandId();
    public static final int CMD_ALA_GET_BEAUTY_AR = nextCommandId();
    public static final int CMD_UPDATE_FACE_FILE = nextCommandId();
    public static final int CMD_LISTEN_KEY_BOARD_VISIBLE = nextCommandId();
    public static final int CMD_JUMP_ACTIVITY_ROUTER_ACTION = nextCommandId();
    public static final int CMD_GUIDE_TO_MANAGE_LIST = nextCommandId();
    public static final int CMD_JUMP_REPLAY_LIST = nextCommandId();
    public static final int CMD_ALA_LIVE_ROOM_ACTIVITY_CLOSED_WITH_PARAMS = nextCommandId();
    public static final int CMD_JUMP_TO_CLIP = nextCommandId();
    public static final int CMD_JUMP_TO_VEDIO_COVER = nextCommandId();
    public static final int CMD_JUMP_TO_LIST_AND_REMOVE_VEDIO = nextCommandId();
    public static final int CMD_INIT_OF_EFFECT_SUCCESS = nextCommandId();
    /**
     * Twentieth in the sequence, so 2913196 + 21 = 2913217. Even if reassigned later, the fields
     * below still take their values from the counter, not from this field.
     */
    public static int CMD_LIVE_STREAM_CONFIG_UPDATE = nextCommandId();
    public static final int CMD_ALA_ROOM_MANAGER_DIALOG = nextCommandId();
    public static final int CMD_LIVE_ROOM_MANAGER_LIST_DIALOG = nextCommandId();
    public static final int CMD_LIVE_ROOM_MANAGER_DATA_UPDATE = nextCommandId();
    public static final int CMD_LIVE_ROOM_SHOW_FAN_BASE_SHARE_DIALOG = nextCommandId();
    public static final int CMD_JUMP_TO_QUESTION_DIALOG = nextCommandId();
    public static final int CMD_LIVE_DISPLAY_INTERCEPT_QA_IM = nextCommandId();
    public static final int CMD_LIVE_DISPLAY_QUESTION_CLOSE_TIMEDOWN = nextCommandId();
    public static final int CMD_LIVE_DISPLAY_QUESTION_NUM_REFRESH = nextCommandId();
    /**
     * Twenty-ninth sequential field, so its value is 2913196 + 30 = 2913226.
     */
    public static final int CMD_GUEST_VIDEO_RENDER_VIEW_01 = nextCommandId();
    public static final int CMD_DATE_GUEST_INFO_UPDATE = nextCommandId();
    public static final int CMD_DATE_OPEN_CONNECT_DIALOG = nextCommandId();
    public static final int CMD_LIVE_OPEN_H5_DETAIL = nextCommandId();
    public static final int CMD_LIVE_NOTICE_PENDANT_STATE = nextCommandId();
    public static final int CMD_LIVE_NOTICE_PENDANT_SHOWING = nextCommandId();
    public static final int CMD_LIVE_ACTIVE_PENDANT = nextCommandId();
    public static final int CMD_LIVE_BROADCAST = nextCommandId();
    public static final int CMD_LIVE_LAND_RIGHT_BOTTOM_PENDANT_SHOWING = nextCommandId();
    public static final int CMD_LIVE_ACTIVE_PENDANT_SHOWING = nextCommandId();
    public static final int CMD_LIVE_OPEN_GROUP_CHAT = nextCommandId();
    public static final int CMD_LIVE_RTC_CAMERA_VIEW_READY = nextCommandId();
    public static final int CMD_LIVE_RTC_CONNECT_STATUS_UPDATE = nextCommandId();
    /**
     * Forty-second sequential field, value 2913239. New ids appended after CMD_DEBUG_REQUEST
     * rather than here leave both this value and the one below unchanged.
     */
    public static final int CMD_SOCIAL_EDE = nextCommandId();
    /**
     * This is the last of 43 sequential ids; with two values skipped it receives 2913196 + 44 =
     * 2913240. After initialization the counter stands at 2913241, which is the value the next
     * appended field would get.
     */
    public static final int CMD_DEBUG_REQUEST = nextCommandId();
}
