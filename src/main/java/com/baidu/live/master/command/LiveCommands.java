/*
 * Defines the integer command ids of the live module, in two kinds. Most are compile-time
 * constants with literal values, nearly all in the 1021000s, a few in the 1022000s and one at
 * 1023001. The rest are assigned while the class initializes: each of their initializers calls
 * nextCommandId, which returns the shared counter CMD_API_CMD_ID and then bumps it. Those fields
 * therefore get consecutive values from CMD_API_POOL_BASE upward, in the order they are declared.
 * That order, and the counter being set before the first such field runs, decide every generated
 * value.
 */
package com.baidu.live.master.command;

/**
 * All members are static, and the only field that changes is CMD_API_CMD_ID, which moves only
 * while the class initializer runs the generated-field initializers.
 */
public class LiveCommands {
    /**
     * The fixed ids are sorted by name rather than by value, so picking a new literal means
     * scanning every value here for a clash. Being compile-time constants, they are copied into
     * each class that uses them when that class is compiled, so changing one here needs those
     * users rebuilt as well.
     */
    public static final int ALA_GET_BROADCAST_GIFT_INFO = 1021119;
    public static final int CMD_ACTIVITY_TASK_WATCH = 1021127;
    public static final int CMD_ALA_APPOINT_ADMIN = 1021058;
    public static final int CMD_ALA_ATTENTION_LIVE_LIST = 1021035;
    public static final int CMD_ALA_AUDIENCE_END_GET_RECOMMANDS = 1021026;
    /**
     * This value, like 1022991 and the 1022880 to 1022886 block further down, lies within the
     * 1022000 to 1029999 span set by CMD_API_POOL_MIN and CMD_API_POOL_MAX.
     */
    public static final int CMD_ALA_AUDIO_HOT_LIST = 1022992;
    /**
     * The CMD_ALA_CHALLENGE_ ids run from 1021104 (REWARD_RESULT) up to 1021118 (HISTORY_LIST), so
     * their alphabetical listing here does not follow their numeric order.
     */
    public static final int CMD_ALA_CHALLENGE_ACCETP_DIRECT = 1021109;
    public static final int CMD_ALA_CHALLENGE_CANCEL_DIRECT = 1021107;
    public static final int CMD_ALA_CHALLENGE_CANCEL_RANDOM = 1021111;
    public static final int CMD_ALA_CHALLENGE_GET_CHALLENGE_INFO = 1021112;
    public static final int CMD_ALA_CHALLENGE_GET_DIRECT_LIST = 1021108;
    public static final int CMD_ALA_CHALLENGE_GET_TARGET_INFO = 1021116;
    public static final int CMD_ALA_CHALLENGE_GET_TARGET_LIST = 1021105;
    public static final int CMD_ALA_CHALLENGE_HISTORY_LIST = 1021118;
    public static final int CMD_ALA_CHALLENGE_REQUEST_ALL_IN = 1021113;
    public static final int CMD_ALA_CHALLENGE_REWARD_RESULT = 1021104;
    public static final int CMD_ALA_CHALLENGE_START_DIRECT = 1021106;
    public static final int CMD_ALA_CHALLENGE_START_RANDOM = 1021110;
    public static final int CMD_ALA_CHALLENGE_SURRENDER = 1021115;
    public static final int CMD_ALA_CHARM_CARD = 1021002;
    public static final int CMD_ALA_CLOSE_LIVE = 1021036;
    public static final int CMD_ALA_CLOSE_LIVE_ROOM_DIALOG_CONTENT = 1021092;
    public static final int CMD_ALA_COMMIT_GROUP_MSG = 1021013;
    public static final int CMD_ALA_DELETE_RECORD = 1021037;
    public static final int CMD_ALA_EXCEPTION_INFO_UPLOAD = 1021049;
    public static final int CMD_ALA_FIRE_ADMIN = 1021059;
    public static final int CMD_ALA_FORBID = 1021031;
    public static final int CMD_ALA_FRS_STORY_LIVE_GATHER = 1021075;
    public static final int CMD_ALA_GET_FEED_HOME_INFO = 1021009;
    public static final int CMD_ALA_GET_GLOBAL_PUSH_SWITCH = 1021051;
    public static final int CMD_ALA_GET_GROUP_MSG = 1021012;
    public static final int CMD_ALA_GET_LIVE_ACHIEVEMENT = 1021087;
    public static final int CMD_ALA_GET_LIVE_HOT_WORD_LIST = 1021090;
    public static final int CMD_ALA_GET_LIVE_PK_INFO = 1021086;
    public static final int CMD_ALA_GET_LIVE_STATUS = 1021050;
    public static final int CMD_ALA_GET_PUSH_SWITCH_LIST = 1021029;
    public static final int CMD_ALA_GET_RANK_LIST = 1021068;
    public static final int CMD_ALA_GET_RECENT_HISTORY_LIST = 1021082;
    public static final int CMD_ALA_GET_RECORDS = 1021027;
    public static final int CMD_ALA_GET_RECORD_INFO = 1021010;
    public static final int CMD_ALA_GET_USER_INFO = 1021039;
    public static final int CMD_ALA_GET_USER_RANK_INFO = 1021070;
    public static final int CMD_ALA_GET_USER_RANK_LEVEL = 1021069;
    public static final int CMD_ALA_GIFT_GET_LIST = 1021017;
    public static final int CMD_ALA_GIFT_GET_LIST_BY_CATEGORY = 1021018;
    public static final int CMD_ALA_GIFT_GET_SEND_LIST = 1021016;
    public static final int CMD_ALA_GIFT_PLACE_ORDER = 1021015;
    public static final int CMD_ALA_GIFT_REFRESH_SCORES = 1021019;
    public static final int CMD_ALA_GIFT_SEND_FREE = 1021014;
    public static final int CMD_ALA_GUARDIAN_LIST = 1021024;
    public static final int CMD_ALA_HAS_SIGN_IN_BD_YANZHI_CHANNEL = 1021153;
    public static final int CMD_ALA_HOUR_RANK_LIST = 1021134;
    public static final int CMD_ALA_LIVE_ALLOW_FOLLOW_SET = 1021022;
    public static final int CMD_ALA_LIVE_BACKSTAGE = 1021123;
    public static final int CMD_ALA_LIVE_FRS_GAME = 1021064;
    public static final int CMD_ALA_LIVE_GET_ADMIN_LIST = 1021078;
    public static final int CMD_ALA_LIVE_GET_AUDIENCE_INFO = 1021008;
    public static final int CMD_ALA_LIVE_GET_CLOSED_STATUS = 1021020;
    public static final int CMD_ALA_LIVE_GET_FORBIDDEN_LIST = 1021079;
    public static final int CMD_ALA_LIVE_GET_INFO = 1021007;
    public static final int CMD_ALA_LIVE_GET_RECOMMANDS = 1021021;
    public static final int CMD_ALA_LIVE_LIST = 1021034;
    public static final int CMD_ALA_LIVE_PREPARE_CHOOSE_GAME = 1021072;
    public static final int CMD_ALA_LIVE_ROOM_DYNAMIC_GIFT_LIST = 1021089;
    public static final int CMD_ALA_LIVE_ROOM_ENTER = 1021005;
    public static final int CMD_ALA_LIVE_ROOM_HOST_TAB = 1021076;
    public static final int CMD_ALA_LIVE_ROOM_LIVE_TAB_LIST = 1021088;
    public static final int CMD_ALA_LIVE_ROOM_QUIT = 1021006;
    public static final int CMD_ALA_LIVE_ROOM_UPLOAD_NET_STATUS = 1021077;
    public static final int CMD_ALA_LIVE_SHARE_IN_BAR = 1021061;
    public static final int CMD_ALA_LIVE_SQUARE_GET_TAB_INFO = 1021080;
    public static final int CMD_ALA_LIVE_TASK_LIST = 1021065;
    public static final int CMD_ALA_LIVE_TASK_OVER_COMMIT = 1021067;
    public static final int CMD_ALA_LIVE_TASK_REWARD = 1021066;
    public static final int CMD_ALA_LIVE_ZAN = 1021023;
    public static final int CMD_ALA_MATCH_LIVE_PK = 1021083;
    public static final int CMD_ALA_NEW_SQUARE_SUB_LIST = 1021081;
    public static final int CMD_ALA_PERF_INFO_UPLOAD = 1021048;
    public static final int CMD_ALA_PERSON_GET_LIVES = 1021025;
    public static final int CMD_ALA_PRE_LOAD_MARK_IMG = 1021117;
    /**
     * The eight CMD_ALA_QUESTION_ ids fill every value from 1021096 (HOME) to 1021103
     * (COMMIT_ANSWER).
     */
    public static final int CMD_ALA_QUESTION_COMMIT_ANSWER = 1021103;
    public static final int CMD_ALA_QUESTION_COMMIT_CHAT_MSG = 1021102;
    public static final int CMD_ALA_QUESTION_ENTER_INVITE_CODE = 1021097;
    public static final int CMD_ALA_QUESTION_ENTER_LIVE = 1021098;
    public static final int CMD_ALA_QUESTION_GET_CHAT_MSG = 1021100;
    public static final int CMD_ALA_QUESTION_GET_QUESTION_MSG = 1021101;
    public static final int CMD_ALA_QUESTION_HOME = 1021096;
    public static final int CMD_ALA_QUESTION_QUIT_LIVE = 1021099;
    public static final int CMD_ALA_QUIT_MATCH_LIVE_PK = 1021084;
    public static final int CMD_ALA_REOPEN_LIVE_ROOM_LOG = 1021040;
    public static final int CMD_ALA_REPORT = 1021030;
    public static final int CMD_ALA_RESIGN_ADMIN = 1021060;
    public static final int CMD_ALA_SET_PRIVATE = 1021047;
    public static final int CMD_ALA_SHARE_MSG_CODE = 1021045;
    public static final int CMD_ALA_SHOW_LIVE_LIST = 1021071;
    public static final int CMD_ALA_SPECIAL_CONCERN_TAB = 1021094;
    public static final int CMD_ALA_SPECIAL_LIVE_DATA = 1021093;
    public static final int CMD_ALA_SPECIAL_RECOMMEND_TAB = 1021095;
    public static final int CMD_ALA_SQUARE_ATTENTION_LIVE = 1021091;
    public static final int CMD_ALA_SUB_LIVE_LIST = 1021055;
    public static final int CMD_ALA_SURRENDER_LIVE_PK = 1021085;
    public static final int CMD_ALA_SYNC = 1021011;
    public static final int CMD_ALA_UPDATE_AUDIO_LIVE_OPENROOMCHECK = 1022991;
    public static final int CMD_ALA_UPDATE_GLOBAL_SWITCH_PUSH = 1021032;
    public static final int CMD_ALA_UPDATE_LIVE_TB = 1021033;
    public static final int CMD_ALA_UPDATE_START_NOTICE_STATUS = 1021154;
    public static final int CMD_ALA_UPDATE_SWITCH_PUSH = 1021028;
    public static final int CMD_ALA_USER_CENTER = 1021001;
    public static final int CMD_ALA_USER_CENTER_FANS = 1021003;
    public static final int CMD_ALA_USER_CENTER_FOLLOW_LIST = 1021004;
    public static final int CMD_ALA_VERIFY_GET_CODE = 1021041;
    public static final int CMD_ALA_VERIFY_GET_INFO = 1021043;
    public static final int CMD_ALA_VERIFY_INFO = 1021046;
    public static final int CMD_ALA_VERIFY_PHONE_CODE = 1021042;
    public static final int CMD_ALA_VERIFY_UPLOAD_INFO = 1021044;
    public static final int CMD_ALA_VERIFY_ZM_NEW = 1021062;
    public static final int CMD_ALA_VERIFY_ZM_QUERY_RESULT = 1021063;
    public static final int CMD_ANTI_CONTENT = 1021158;
    /**
     * Start of the generated sequence; as a private constant it already holds 1030000 when
     * CMD_API_CMD_ID is initialized from it. It lies above the pool bounds below and above every
     * fixed id in this class, so no generated id can equal a fixed one.
     */
    private static final int CMD_API_POOL_BASE = 1030000;
    /**
     * With CMD_API_POOL_MIN on the next line, this gives the span 1022000 to 1029999; counted
     * inclusively that is 8000 values.
     */
    public static final int CMD_API_POOL_MAX = 1029999;
    public static final int CMD_API_POOL_MIN = 1022000;
    public static final int CMD_AR_STICKER_LIST = 1021155;
    public static final int CMD_BJH_ANSWER_POLYMERIZE_QUESTION = 1021217;
    public static final int CMD_BJH_ANSWER_QUESTION = 1021189;
    public static final int CMD_BJH_BANNED_LIST = 1021200;
    public static final int CMD_BJH_BANNED_STATUS = 1021199;
    public static final int CMD_BJH_BAN_USER = 1021201;
    public static final int CMD_BJH_CAN_CLOSE_LIVE = 1021186;
    public static final int CMD_BJH_FANS_NUM_MSG = 1021185;
    /**
     * The 1022880 to 1022886 block holds, in numeric order, the two EC question ids, then
     * red-envelope config, create and detail, the pendant info, and last the reload detail at
     * 1022886.
     */
    public static final int CMD_BJH_GET_EC_QUESTION_INFO = 1022881;
    public static final int CMD_BJH_GET_EC_QUESTION_LIST = 1022880;
    public static final int CMD_BJH_GET_QUESTION_LIST = 1021188;
    public static final int CMD_BJH_GET_RED_ENVELOPE_PENDANT_INFO = 1022885;
    public static final int CMD_BJH_SWITCH_ASK_ANSWER = 1021187;
    public static final int CMD_BJH_SWITCH_ENTER_MSG = 1021182;
    public static final int CMD_BJH_SWITCH_FORBID_MSG = 1021184;
    public static final int CMD_BJH_SWITCH_LINK_MIC = 1021191;
    public static final int CMD_BJH_UN_BAN_USER = 1021202;
    public static final int CMD_BJH_USER_CARD_INFO = 1021183;
    public static final int CMD_BJH_VOTE_ANSWER = 1021190;
    public static final int CMD_CATEGORY_LIST = 1021192;
    public static final int CMD_ENTER_EFFECT_DYNAMIC_LIST = 1021141;
    public static final int CMD_GET_ANCHOR_TASK_INFO = 1021172;
    public static final int CMD_GET_BJH_BITRATE_CONFIG = 1021181;
    public static final int CMD_GET_DAY_GUARDIAN_SHIP_LIST = 1021129;
    public static final int CMD_GET_FAKE_TOP_VIDEO = 1021073;
    public static final int CMD_GET_FILTER_BEAUTY = 1021163;
    public static final int CMD_GET_GIFT_INFO = 1021130;
    public static final int CMD_GET_GIFT_LIST = 1021167;
    public static final int CMD_GET_LIVE_ACTIVITY = 1021122;
    public static final int CMD_GET_LIVE_ACTIVITY_DYNAMIC = 1021126;
    public static final int CMD_GET_NEW_NOTIFY = 1021074;
    public static final int CMD_GET_QUICK_GIFT = 1021124;
    public static final int CMD_GET_RED_PACKET_INFO = 1021160;
    public static final int CMD_GET_USERINFO = 1021125;
    public static final int CMD_GIFT_PANEL_PACKAGE_CONSUME = 1021151;
    public static final int CMD_GIFT_PANEL_PACKAGE_LIST = 1021150;
    public static final int CMD_GOODS_LIST = 1021198;
    public static final int CMD_GOODS_UPDATE = 1021203;
    public static final int CMD_GOOD_AT = 1021209;
    public static final int CMD_GUARDCLUB_INFO = 1021137;
    public static final int CMD_GUARDCLUB_JOIN = 1021135;
    public static final int CMD_GUARDCLUB_JOINLIST = 1021139;
    public static final int CMD_GUARDCLUB_MEMBER_LIST = 1021138;
    public static final int CMD_GUARDCLUB_QUIT = 1021136;
    public static final int CMD_GUARDCLUB_RANK_LIST = 1021146;
    public static final int CMD_GUARDCLUB_RENAME = 1021142;
    public static final int CMD_GUARD_THRONE = 1021164;
    public static final int CMD_IM_BARRAGE_PAY = 1021133;
    public static final int CMD_LIVEACTIVITY_CASHGIFT = 1021140;
    public static final int CMD_LIVEGOODS_GETVIDEOGOODSLIST = 1021144;
    public static final int CMD_LIVEGOODS_HASGOODSAUTH = 1021143;
    public static final int CMD_LIVE_COUPON_TASK_BIND = 1021215;
    public static final int CMD_LIVE_COUPON_TASK_END = 1021214;
    public static final int CMD_LIVE_COUPON_TASK_GIVEOUT = 1021213;
    public static final int CMD_LIVE_COUPON_TASK_LIST = 1021212;
    public static final int CMD_LIVE_RED_ENVELOPE_CONFIG = 1022882;
    public static final int CMD_LIVE_RED_ENVELOPE_CREATE = 1022883;
    public static final int CMD_LIVE_RED_ENVELOPE_DETAIL = 1022884;
    public static final int CMD_LIVE_RED_ENVELOPE_RELOAD_DETAIL = 1022886;
    public static final int CMD_LIVE_SYNC = 1021132;
    public static final int CMD_LIVE_TASK_REPORT = 1021152;
    /**
     * The eight video-chat ids take every value from 1021173 to 1021180; numerically CANCEL comes
     * first and GET_CHAT_INFO last, unlike their alphabetical order here.
     */
    public static final int CMD_LIVE_VIDEO_CHAT_GET_SEND_ACCEPT = 1021174;
    public static final int CMD_LIVE_VIDEO_CHAT_GET_SEND_BAN_USER = 1021178;
    public static final int CMD_LIVE_VIDEO_CHAT_GET_SEND_CANCEL = 1021173;
    public static final int CMD_LIVE_VIDEO_CHAT_GET_SEND_CHECK_CONNECT = 1021179;
    public static final int CMD_LIVE_VIDEO_CHAT_GET_SEND_FINISH = 1021176;
    public static final int CMD_LIVE_VIDEO_CHAT_GET_SEND_GET_CHAT_INFO = 1021180;
    public static final int CMD_LIVE_VIDEO_CHAT_GET_SEND_REFUSE = 1021175;
    public static final int CMD_LIVE_VIDEO_CHAT_GET_SEND_START = 1021177;
    public static final int CMD_MASTER_IDENTITY = 1021131;
    public static final int CMD_MY_ASSIST_WISH_LIST_THRONE = 1021166;
    public static final int CMD_PIC_TXT_STICKER_LIST = 1021156;
    public static final int CMD_PREPARE_TITLE_AND_SHARE_CONTENT = 1021147;
    public static final int CMD_QUERY_ORDER_INFO = 1021216;
    public static final int CMD_REAL_AUTHEN_CERTIFY_INFO = 1021149;
    public static final int CMD_REAL_AUTHEN_SP = 1021148;
    public static final int CMD_RED_PACKET_RESULT = 1021162;
    public static final int CMD_RED_PKT_SEND = 1021159;
    public static final int CMD_RIGHTS_QUERY = 1021204;
    public static final int CMD_ROOM_COMEBACK_HINT = 1021211;
    public static final int CMD_ROOM_ONLINE_USER = 1021210;
    public static final int CMD_SDK_GET_GIFT_LIST = 1021120;
    public static final int CMD_SDK_USER_MARK_INFO = 1021121;
    public static final int CMD_SEND_NOTICE_IM = 1021128;
    public static final int CMD_SHOP_DEL = 1021207;
    public static final int CMD_SHOP_LIST = 1021206;
    public static final int CMD_SHOP_UPDATE_ROOM_GOODS_STATUS = 1021208;
    public static final int CMD_SNATCH_RED_PACKET = 1021161;
    public static final int CMD_SQUARE_DYNAMIC = 1021053;
    public static final int CMD_SQUARE_LIVE = 1021054;
    public static final int CMD_SQUARE_RECOMMEND = 1021052;
    public static final int CMD_SQUARE_UPDATE_STATUS = 1021057;
    public static final int CMD_SUITABLE = 1021193;
    /**
     * At 1023001 this is the largest fixed id in the class, 6999 below the first generated id,
     * 1030000.
     */
    public static final int CMD_SWAN_DEBUG_SCHEME = 1023001;
    public static final int CMD_SYS_EVENTPOLLING = 1021145;
    public static final int CMD_TAG_QUERY = 1021196;
    public static final int CMD_TURNTABLE_LUCKY_MOMENTS = 1021157;
    public static final int CMD_VOTE_ADD = 1021194;
    public static final int CMD_VOTE_LIST_ALL = 1021197;
    public static final int CMD_VOTE_STATUS = 1021205;
    public static final int CMD_VOTE_UPDATE = 1021195;
    public static final int CMD_WISH_LIST_MY_ASSIST = 1021171;
    public static final int CMD_WISH_LIST_THRONE = 1021165;
    /**
     * These wish-list ids without the CMD_ prefix sort after the prefixed names, yet their values
     * sit in the same 1021165 to 1021171 block as CMD_WISH_LIST_THRONE and
     * CMD_WISH_LIST_MY_ASSIST.
     */
    public static final int DELETE_WISH_LIST = 1021169;
    public static final int FRS_ALA_LIVE_TAB_CMD = 1021038;
    public static final int START_WISH_LIST = 1021170;
    public static final int UPDATE_WISH_LIST = 1021168;
    // Next id to hand out; the ids below are assigned in declaration order
    private static int CMD_API_CMD_ID = CMD_API_POOL_BASE;
    /**
     * First generated id, 1030000; the next field gets 1030001, and so on, one per field. These
     * values exist only at run time, so they are not constant expressions and cannot serve as
     * switch case labels. Inserting, removing or reordering a field here shifts every id after it,
     * while adding new fields at the end leaves the existing values as they are.
     */
    public static final int CMD_LIVE_QR_CODE = nextCommandId();
    public static final int CMD_LIVE_COUPON_DETAIL = nextCommandId();
    public static final int CMD_LIVE_BINDABLE_COUPON_LIST = nextCommandId();
    public static final int CMD_LIVE_COUPON_LIST = nextCommandId();
    public static final int CMD_LIVE_COUPON_BIND = nextCommandId();
    public static final int CMD_LIVE_COUPON_UNBIND = nextCommandId();
    public static final int CMD_UPDATE_INTRO_GOODS = nextCommandId();
    public static final int CMD_TASK_LIST = nextCommandId();
    public static final int STREAM_MEDIA_CONFIG = nextCommandId();
    /**
     * Ten fields after the base, so this gets 1030009.
     */
    public static final int CMD_MODIFY_ROOM = nextCommandId();
    public static final int CMD_AUTHOR_LEVEL_INFO = nextCommandId();
    public static final int CMD_PAYMENT_LIST = nextCommandId();
    public static final int CMD_PAYMENT_EDIT = nextCommandId();
    public static final int CMD_MICA_PPLY_REFUND = nextCommandId();
    public static final int CMD_ALA_SEND_IM_FOR_SEI = nextCommandId();
    public static final int CMD_GET_AR_MAKEUP = nextCommandId();
    public static final int CMD_AR_QUALITY_CONFIG = nextCommandId();
    public static final int CMD_GOOD_LIST_UPDATA_GOODS_STATUS = nextCommandId();
    public static final int CMD_SET_PIC_TXT_STICKER = nextCommandId();
    public static final int CMD_GET_ANCHORINFO = nextCommandId();
    public static final int CMD_LIVE_HIGHLIGHTS_LIST = nextCommandId();
    public static final int CMD_SAVE_PUBLISH_VIDEO = nextCommandId();
    public static final int CMD_GET_RESERVE_LIVE_LIST = nextCommandId();
    /**
     * Gets 1030023, a different value from CMD_ALA_GET_LIVE_STATUS at 1021050, so the two names
     * cannot be swapped for each other.
     */
    public static final int CMD_GET_LIVE_STATUS = nextCommandId();
    public static final int CMD_EDIT_LIVE = nextCommandId();
    /**
     * Gets 1030025, and the next field 1030026; these differ from CMD_ALA_CLOSE_LIVE at 1021036
     * and CMD_BJH_CAN_CLOSE_LIVE at 1021186.
     */
    public static final int CMD_CLOSE_LIVE = nextCommandId();
    public static final int CMD_CAN_CLOSE_LIVE = nextCommandId();
    public static final int CMD_DELETE_HIGHLIGHTS = nextCommandId();
    public static final int CMD_RESERVE_LIVE = nextCommandId();
    public static final int CMD_LIVE_COUPON_ORDER = nextCommandId();
    public static final int CMD_LIVE_GET_FANSGROUP_STATUS = nextCommandId();
    public static final int CMD_LIVE_ANCHOR_CREATE_FANSGROUP = nextCommandId();
    public static final int CMD_LIVE_ANCHOR_EDIT_FANSGROUP = nextCommandId();
    public static final int CMD_LIVE_FANS_GROUP_TASK = nextCommandId();
    public static final int CMD_LIVE_FANS_GROUP_RANK = nextCommandId();
    public static final int CMD_LIVE_ONE_TO_ONT_LIST = nextCommandId();
    public static final int CMD_SET_LIVE_ONE_TO_ONT_GOODS_REC = nextCommandId();
    public static final int CMD_STORAGE_OPT_SWITCH = nextCommandId();
    public static final int CMD_STORAGE_OPT_PROPORTION = nextCommandId();
    public static final int CMD_YY_GET_TOKEN = nextCommandId();
    /**
     * The CDM_ fields take ids from the same counter as the CMD_ fields around them; this one gets
     * 1030040.
     */
    public static final int CDM_LINK_MIC_MEDIA_REPORT = nextCommandId();
    public static final int CMD_GET_OF_BEAUTY_DATA = nextCommandId();
    public static final int CMD_GET_OF_INIT_RESOURCE = nextCommandId();
    public static final int CMD_LIVE_GET_ROOM_MANAGER_NUM = nextCommandId();
    public static final int CMD_LIVE_GET_ROOM_MANAGER_LIST = nextCommandId();
    public static final int CMD_LIVE_SET_ROOM_MANAGER = nextCommandId();
    public static final int CMD_LIVE_DEL_ROOM_MANAGER = nextCommandId();
    public static final int CDM_FAN_BASE_LIST = nextCommandId();
    public static final int CDM_FAN_BASE_INFO = nextCommandId();
    public static final int CDM_FAN_BASE_SHARE = nextCommandId();
    public static final int CMD_CHECK_CONFLICT_AND_RECONNECT = nextCommandId();
    public static final int CDM_REPLAY_GOODS_MINI_APP_BACK = nextCommandId();
    public static final int CMD_PRE_LIVE_ALLOW_RANGE = nextCommandId();
    public static final int CMD_SCORE = nextCommandId();
    public static final int CMD_REDENVELOPE_SEND_CONF = nextCommandId();
    public static final int CMD_REDENVELOPE_SEND_ACTION = nextCommandId();
    public static final int CMD_REDENVELOPE_SEND_CASH_ACTION = nextCommandId();
    public static final int CMD_ADD_GUARDIAN_INFO = nextCommandId();
    public static final int CDM_DATE_INVITE_CHAT_INFO = nextCommandId();
    public static final int CDM_DATE_APPLY_QUEUE_INFO = nextCommandId();
    public static final int CDM_DATE_INVITE_QUEUE_INFO = nextCommandId();
    public static final int CMD_OPENLIVE_AUDIO_PRECHECK_ACTION = nextCommandId();
    public static final int CMD_OPENLIVE_AUDIO_LEAVEWHEAT_ACTION = nextCommandId();
    public static final int CMD_OPENLIVE_AUDIO_CLOSE_ACTION = nextCommandId();
    /**
     * Last of the 65 generated ids, at 1030064; once initialization finishes the counter holds
     * 1030065.
     */
    public static final int CMD_DEBUG_REQUEST = nextCommandId();

    /**
     * Post-increment on the shared counter: reads the current value, advances the counter by one
     * and returns the value read. It is private and called only from the field initializers above,
     * all inside the one class initialization the JVM performs, so it never has two callers at
     * once.
     */
    private static int nextCommandId() {
        int i = CMD_API_CMD_ID;
        CMD_API_CMD_ID = i + 1;
        // Returning the value read before the increment makes the first generated field equal the
        // base, 1030000, rather than 1030001.
        return i;
    }
}
