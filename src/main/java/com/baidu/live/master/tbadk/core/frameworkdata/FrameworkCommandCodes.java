/*
 * Holds integer ids as public static int fields of a class with no methods, so callers name an id
 * here and compare or send the number. Every value lies between 2001010 and 2921346. Ids with
 * related names often share their first four digits, but the fields are arranged by name rather
 * than by value, so numeric neighbours can sit far apart. Each final field with a literal
 * initializer is a compile-time constant that javac copies into every class reading it, so a
 * renumbered id reaches other classes only after they are recompiled.
 */
package com.baidu.live.master.tbadk.core.frameworkdata;

/* Command ids used by the framework's message dispatch. */
public class FrameworkCommandCodes {
    /**
     * Shares the leading digits 2008 with the IM_ ids further down, which take 2008011 to 2008022;
     * at 2008001 this is the lowest value in that series.
     */
    public static final int ACTIVITY_IMBLACK_LIST = 2008001;
    /**
     * With ACTIVITY_START_NORMAL at 2003000 this opens the 2003 series, which CMD_REFRESH
     * (2003003), CMD_CANCLE_LIKE_FRS (2003004) and the CMD_FRS_ cache, adapter and header ids
     * continue up to 2003020. A new id in this series has to be checked against all of those, not
     * only against its neighbours by name.
     */
    public static final int ACTIVITY_REFRESH = 2003001;
    public static final int ACTIVITY_START_NORMAL = 2003000;
    /**
     * Heads the 2002 series: START_GO_ACTION follows at 2002001, the START_ person-info, home and
     * chat ids take 2002003 to 2002006, the location and close-all ids 2002012 to 2002014, and the
     * package and webview ids 2002501 to 2002503.
     */
    public static final int ACTIVITY_SWITCH_CMD = 2002000;
    /**
     * Its 2010 prefix is shared with IMAGE_VIEWER_CUSTOM_CMD (2010000), the two debug ids (2010001
     * and 2010002) and the two editor ids (2010044 and 2010045); 2010040 sits between those
     * groups.
     */
    public static final int BUBBLE_LIST_REFRESH = 2010040;
    /**
     * One of four ids numbered 2009001 to 2009004 with no gap: in the last digit
     * GET_ALL_SEARCH_POST_DATA is 1, GET_ALL_SEARCH_BAR_DATA 2, SAVE_SEARCH_POST_DATA 3 and this
     * clear id 4.
     */
    public static final int CLEAR_ALL_SEARCH_POST_DATA = 2009004;
    public static final int CLOSE_ALL_ACTIVITY = 2002014;
    public static final int CLOSE_SELECT_LOCATION_ACTIVITY = 2002013;
    /**
     * Sits in the 2001 series, the most crowded one in the class. Its neighbours by value are the
     * member-center, collection and history resource-tool ids at 2001294 to 2001296, which appear
     * far apart in this name-ordered list.
     */
    public static final int CMD_ACCOUT_LOGIN_HELPER = 2001293;
    /**
     * The plugin-install ids step by tens inside the 2902 series: 2902080 for collection, 2902090
     * here and 2902120 for attention and fans. The same prefix holds CMD_NEIGHBORS (2902001), the
     * face-shop ids (2902011 to 2902015), the square ids (2902021 to 2902029) and
     * CMD_ZXING_CAPTURE (2902030).
     */
    public static final int CMD_ADDRESSLIST_PLUGIN_INSTALL_SUCCESS = 2902090;
    public static final int CMD_ADDRESS_LIST_RES_TOOL = 2001322;
    public static final int CMD_ADD_HISTORY = 2001278;
    public static final int CMD_ADS_EMOTION = 2001141;
    /**
     * Numbered 2016310, directly below CMD_ADVERT_SDK_SPLASH_CLICK at 2016311; ids with a common
     * stem often take adjacent numbers in the 2016 series.
     */
    public static final int CMD_ADVERT_SDK_GET_SPLASH = 2016310;
    public static final int CMD_ADVERT_SDK_SPLASH_CLICK = 2016311;
    public static final int CMD_AD_FRS_THREAD_CLICKED = 2016495;
    /**
     * Together with CMD_ALA_BASE below, it marks the range 2911000 to 2913000, a width of 2000.
     * The CMD_ALA_ ids listed here take 2911002 to 2911009, offsets 2 to 9 above the base. Nothing
     * in this class computes with either bound; they are plain constants like the rest.
     */
    public static final int CMD_ALA_ANDROID_MAX = 2913000;
    public static final int CMD_ALA_BASE = 2911000;
    /**
     * At 2911007 this lies between CMD_ALA_GET_LIVE_FORUM_URL (2911006) and CMD_ALA_START_SYNC
     * (2911008), although the name order puts it before both.
     */
    public static final int CMD_ALA_CHECK_LIVE_FORUM_BY_FID = 2911007;
    public static final int CMD_ALA_GET_LIVE_FORUM_URL = 2911006;
    public static final int CMD_ALA_GIFT_PRE_LOAD = 2911009;
    public static final int CMD_ALA_IM_PANNEL = 2911002;
    public static final int CMD_ALA_LIVE_ROOM_START = 2911003;
    public static final int CMD_ALA_START_SYNC = 2911008;
    public static final int CMD_APPLIST = 2001370;
    /**
     * The apply and friend ids cluster in 2001216 to 2001221: apply message 2001216, apply reply
     * message 2001219, add friend 2001220 and pass friend 2001221.
     */
    public static final int CMD_APPLY_ADDFRIEND = 2001220;
    public static final int CMD_APPLY_MESSAGE = 2001216;
    /**
     * The local new-friend ids run from 2001169 to 2001176: action add 2001169, apply 2001172,
     * passed 2001173, update-UI 2001174, and the unread-count request and response at 2001175 and
     * 2001176.
     */
    public static final int CMD_APPLY_NEW_FRIEND_LOCAL = 2001172;
    public static final int CMD_APPLY_PASSFRIEND = 2001221;
    public static final int CMD_APPLY_REPLY_MESSAGE = 2001219;
    public static final int CMD_APP_DOWNLOAD_MSG = 2016484;
    /**
     * Background is 2016521 and foreground 2016520, one apart but in the reverse of their name
     * order. CMD_HOT_SPLASH_SHOW takes 2016522, and the screen-lock id follows at 2016523.
     */
    public static final int CMD_APP_ENTER_BACKGROUND = 2016521;
    public static final int CMD_APP_ENTER_FOREGROUND = 2016520;
    public static final int CMD_APP_SCREEN_LOCK_STATE_CHANGED = 2016523;
    public static final int CMD_AUTO_PAY_SUCC = 2016525;
    /**
     * Shares the 200101 start with MSG_SETTINGS_SYNC (2001010) and CMD_KV_CACHE_SUCC (2001012);
     * these three are the lowest values in the class.
     */
    public static final int CMD_BACKGROUND_SWTICH = 2001011;
    public static final int CMD_BAIDU_LOCATION_SWITCH = 2001330;
    public static final int CMD_BAIDU_NOVEL_PAY = 2921335;
    public static final int CMD_BAIDU_NOVEL_START = 2921334;
    public static final int CMD_BAIDU_YUN_PUSH_SWITCH_CHANGE = 2001439;
    public static final int CMD_BAWU_TEAM_INFO_CACHE = 2003005;
    public static final int CMD_BIND_CARD = 2016457;
    public static final int CMD_BIND_CARD_SUCCESS = 2016458;
    public static final int CMD_BOOK_BUY_STATE_CHANGED = 2001420;
    public static final int CMD_BUBBLE_TOOL_CRTL = 2001339;
    public static final int CMD_BUBBLE_TOOL_RED_DOT = 2001353;
    public static final int CMD_BUSINESS_NEG_FEED_BACK_DELETE = 2921324;
    public static final int CMD_BUY_YINJI_SUCCESS = 2001227;
    /**
     * The search-group cache ids are numbered 2001204 for the by-fid id, 2001205 for request,
     * 2001206 for clear and 2001207 for order, so their order by name here (clear, groups, order,
     * request) does not follow the numbers.
     */
    public static final int CMD_CACHE_CLEAR_REQUEST_SEARCH_GROUP = 2001206;
    public static final int CMD_CACHE_GROUPS_BY_FID = 2001204;
    public static final int CMD_CACHE_ORDER_REQUEST_SEARCH_GROUP = 2001207;
    public static final int CMD_CACHE_REQUEST_SEARCH_GROUP = 2001205;
    public static final int CMD_CALL_STATE_CHANGED = 2016503;
    public static final int CMD_CANCEL_FILE_DOWNLOAD = 2001140;
    public static final int CMD_CANCLE_LIKE_FRS = 2003004;
    public static final int CMD_CARD_PERSON_DYNAMIC_THREAD_HIDE = 2016558;
    /**
     * The two upload and direct-connect CDN ids take 2016101 and 2016102, right after
     * CMD_PERF_SAMPLE at 2016100, while CMD_CDN_TACHOMETER below is 2017000, the only id with the
     * 2017 prefix.
     */
    public static final int CMD_CDN_IP_DIRECT_CONNECT = 2016102;
    public static final int CMD_CDN_PROBLEM_UPLOADER = 2016101;
    public static final int CMD_CDN_TACHOMETER = 2017000;
    public static final int CMD_CHANGE_BIG_V_TO_EDIT_MODE = 2921008;
    public static final int CMD_CHANGE_CARD_TITILE_COLOR = 2001390;
    public static final int CMD_CHANNEL_HOME_ADD_VIDEO = 2016511;
    public static final int CMD_CHANNEL_HOME_INFO_UPDATE = 2016512;
    public static final int CMD_CHANNEL_SEND_REQUEST = 2016513;
    public static final int CMD_CHAT_SEND_VOICE_VIEW = 2001301;
    /**
     * The chosen-post cache ids are consecutive: post read 2001312, post write 2001313 and pb read
     * 2001314.
     */
    public static final int CMD_CHOSEN_PB_READ_CACHE = 2001314;
    public static final int CMD_CHOSEN_POST_READ_CACHE = 2001312;
    public static final int CMD_CHOSEN_POST_WRITE_CACHE = 2001313;
    public static final int CMD_CLEAN_SMART_FRS_COOKIE = 2016501;
    public static final int CMD_CLEAR_ADDRESSLIST_TIP = 2001185;
    public static final int CMD_CLEAR_GROUP_INFO = 2001114;
    public static final int CMD_CLEAR_TASK_ID = 2001382;
    public static final int CMD_CLICK_CLOSE_GAME_FRS_CONFIRM = 2921342;
    public static final int CMD_CLOSE_GAME_RANK_CARD = 2921005;
    public static final int CMD_CLOSE_MATINTAB = 2001377;
    public static final int CMD_CLOSE_MEMEBER_PAY_ACTIVITY = 2016537;
    public static final int CMD_CLOSR_READER_SDK = 2001419;
    public static final int CMD_COLLECTION_PLUGIN_INSTALL_SUCCESS = 2902080;
    public static final int CMD_COMMON_WEBVIEW_ENABLE_TOUCH = 2002503;
    public static final int CMD_CONCERN_RED_TIP_SHOW = 2921058;
    public static final int CMD_CREATE_SHARE_DIALOG = 2001445;
    public static final int CMD_CURRENT_PAGE_FINISH_REFRESH = 2016477;
    public static final int CMD_DEBUGLOG_SPECIFIED = 2010001;
    public static final int CMD_DEBUG_PLUGIN_SERVICE = 2001345;
    public static final int CMD_DEBUG_TOOL_START = 2010002;
    public static final int CMD_DECODE_BUBBLE = 2001284;
    public static final int CMD_DELETED_GROUP_UPDATE = 2001210;
    public static final int CMD_DELETED_NEW_FRIEND_LOCAL = 2001209;
    public static final int CMD_DELETED_VALIDATE = 2001211;
    public static final int CMD_DELETE_ACCOUNT = 2001189;
    public static final int CMD_DELETE_ALL_SKIN_FILE = 2001379;
    public static final int CMD_DELETE_CARD_PERSON_DYNAMIC_THREAD = 2016557;
    /**
     * The contact and address-list ids fill 2001178 to 2001185 except 2001181: local address-list
     * query 2001178, insert 2001179, delete 2001180, friend and bar history queries 2001182 and
     * 2001183, contact list 2001184 and tip clear 2001185.
     */
    public static final int CMD_DELETE_CONTACT = 2001180;
    public static final int CMD_DELETE_DOWNLOAD_MSG = 2016483;
    public static final int CMD_DELETE_GOD_REPLY = 2921313;
    public static final int CMD_DELETE_MSG = 2001110;
    public static final int CMD_DELETE_SKINT_DATA_FROM_DB = 2001364;
    public static final int CMD_DELETE_SKIN_TEMP_FILE = 2001366;
    public static final int CMD_DEL_MY_EMOTION_PACKAGE = 2921311;
    public static final int CMD_DEL_OFFICIAL_DB = 2001151;
    public static final int CMD_DEL_THREAD_SUCCESS = 2001376;
    public static final int CMD_EDIT_MY_EMOTION_PACKAGE = 2921310;
    public static final int CMD_EMOTIONS_GROUP_CHANGED = 2001117;
    public static final int CMD_ENTER_FORUM = 2016564;
    public static final int CMD_ENTER_FORUM_INFO = 2001329;
    public static final int CMD_ENTER_LEAVE_DISCOVER_PAGE = 2921041;
    public static final int CMD_EXIT_APP = 2001167;
    /**
     * The five face-shop ids fill 2902011 to 2902015 in the same order as their names: emotion
     * image, emotion manage, buy webview, package detail and purchase records.
     */
    public static final int CMD_FACESHOP_EMOTIONIMAGE = 2902011;
    public static final int CMD_FACESHOP_EMOTIONMANAGE = 2902012;
    public static final int CMD_FACESHOP_FACEBUYWEBVIEW = 2902013;
    public static final int CMD_FACESHOP_FACEPACKAGEDETAIL = 2902014;
    public static final int CMD_FACESHOP_FACEPURCHASERECORDS = 2902015;
    public static final int CMD_FILE_DOWNLOAD = 2001118;
    public static final int CMD_FINISH_THIS_PAGE = 2921053;
    public static final int CMD_FINISH_VIDEO_MID_PAGE_ACTIVITY = 2016486;
    public static final int CMD_FORCE_REFRESH = 2001446;
    public static final int CMD_FORCE_UPDATE_PREPARE_LOCATION_INFO = 2921344;
    /**
     * The CMD_FRS_ name prefix does not fix a number range: this id is 2003008, but
     * CMD_FRS_ADD_TAB is 2001623, CMD_FRS_FEED_AD_PLUGIN_OPERATE 2016515 and
     * CMD_FRS_LIVE_CARD_CLICK 2921018. When searching for an id by value, scan all the series, not
     * just the ids with the same prefix.
     */
    public static final int CMD_FRS_ADD_ADAPTER = 2003008;
    public static final int CMD_FRS_ADD_MODEL = 2003011;
    public static final int CMD_FRS_ADD_TAB = 2001623;
    public static final int CMD_FRS_BANNER_AD_PLUGIN_OPERATE = 2016516;
    public static final int CMD_FRS_DISMISS_DIVIDER_BOTTOM_HEADER = 2003018;
    public static final int CMD_FRS_EXPAND_BAR_HEADER = 2003020;
    public static final int CMD_FRS_EXPERIENCE_TIP = 2001352;
    public static final int CMD_FRS_EXTRA_LOADED = 2003016;
    public static final int CMD_FRS_FEED_AD_PLUGIN_OPERATE = 2016515;
    public static final int CMD_FRS_LIVE_CARD_CLICK = 2921018;
    public static final int CMD_FRS_LIVE_CARD_SHOW = 2921017;
    public static final int CMD_FRS_LIVE_USER_CLICK = 2921016;
    public static final int CMD_FRS_LIVE_VIDEO_CLICK = 2921019;
    public static final int CMD_FRS_MANGA_STORE_CACHE = 2003015;
    public static final int CMD_FRS_MEMBER_INFO_CACHE = 2003009;
    public static final int CMD_FRS_RESUME = 2921338;
    public static final int CMD_FRS_SELECT_ALA_LIVE_TAB = 2003019;
    public static final int CMD_FRS_SET_COMMON_ACCESS_FORUM = 2003017;
    public static final int CMD_FRS_SHOW_AR_ENTRY = 2921326;
    public static final int CMD_FRS_TAB_CLICK = 2001624;
    /**
     * The FRS tab ids are scattered through 2001606 to 2001628: live start 2001607, red point
     * 2001612, add tab 2001623, click 2001624 and selected 2001625. Forum-name like and unlike
     * (2001610, 2001611), the search ids (2001608, 2001609) and the message ids (2001626, 2001628)
     * are interleaved with them.
     */
    public static final int CMD_FRS_TAB_LIVE_START = 2001607;
    public static final int CMD_FRS_TAB_SELECTED = 2001625;
    public static final int CMD_FRS_TAB_SHOW_RED_POINT = 2001612;
    /**
     * The three game-center ids appear here in descending order of value: check update 2016510,
     * init 2016509 and start 2016508.
     */
    public static final int CMD_GAME_CENTER_CHECK_UPDATE = 2016510;
    public static final int CMD_GAME_CENTER_INIT = 2016509;
    public static final int CMD_GAME_CENTER_START = 2016508;
    public static final int CMD_GAME_FRA_SWITCH_TO_VIDEO = 2001621;
    /**
     * The game FRS tab ids take 2001616 to 2001622 without a gap (add, show, hide, live-tab add,
     * live add, switch to video, jump to live tab), and CMD_GAME_FRS_TAB_CHANGE stands apart at
     * 2001627.
     */
    public static final int CMD_GAME_FRS_ADD_TAB = 2001616;
    public static final int CMD_GAME_FRS_HIDE_TAB = 2001618;
    public static final int CMD_GAME_FRS_JUMP_TO_LIVE_TAB = 2001622;
    public static final int CMD_GAME_FRS_LIVE_ADD_TAB = 2001620;
    public static final int CMD_GAME_FRS_LIVE_TAB_ADD_TAB = 2001619;
    public static final int CMD_GAME_FRS_SHOW_TAB = 2001617;
    public static final int CMD_GAME_FRS_TAB_CHANGE = 2001627;
    public static final int CMD_GAME_JS_HANDLER_REGISTER = 2001386;
    public static final int CMD_GAME_LAUNCH = 2001256;
    public static final int CMD_GAME_SHARE_ITEM_CLICK = 2001255;
    public static final int CMD_GC_VIEW_DRAW_CACHE = 2016308;
    public static final int CMD_GET_ALA_SQUARE_RECOMMEND_FRAGMENT = 2921303;
    public static final int CMD_GET_DISCOVER_FRAGMENT = 2921010;
    /**
     * At 2921346 this is the largest value in the class.
     */
    public static final int CMD_GET_ENSURE_CAST_ID = 2921346;
    public static final int CMD_GET_ENTERFORUM_DATA = 2016562;
    public static final int CMD_GET_FRS_MORE_FEED_FORUMS_CONTROLLER = 2016468;
    public static final int CMD_GET_FRS_NO_LIST_ITEM_ADAPTER = 2921336;
    public static final int CMD_GET_FRS_PAGE_CACHE = 2001615;
    public static final int CMD_GET_GAME_TRIAL_INSTANCE = 2921047;
    public static final int CMD_GET_GIFT_SUCCEED = 2001232;
    public static final int CMD_GET_GROUP_INFO = 2001280;
    public static final int CMD_GET_HOT_GOD_CACHE = 2016446;
    public static final int CMD_GET_LEVEL_INFO_CACHE = 2003007;
    public static final int CMD_GET_LIKE_FORUM_LIST = 2016550;
    public static final int CMD_GET_MANGA_DB_DATA = 2001421;
    public static final int CMD_GET_MANGA_READ_RECORD = 2001423;
    public static final int CMD_GET_MEMBER_CENTER_CACHE = 2016460;
    public static final int CMD_GET_NEW_FRIEND_DATA_BY_ID = 2001305;
    public static final int CMD_GET_OFFICIAL_ACCOUNT = 2001265;
    public static final int CMD_GET_QUICK_PLAYER_FACTORY = 2016490;
    public static final int CMD_GET_RECOMMEND_DETAIL = 2001306;
    public static final int CMD_GET_SELECT_FORUM_CONTROLLER = 2001449;
    public static final int CMD_GET_SHARE_FROM_DISCOVER_DATA = 2921015;
    public static final int CMD_GET_SHARE_FROM_GAME_CENTER_DATA = 2001261;
    public static final int CMD_GET_SKIN_FROM_DB = 2001381;
    public static final int CMD_GET_VIDEO_CACHE_CLIENT = 2016479;
    public static final int CMD_GET_VIDEO_PLATFORM_FACTORY = 2921309;
    public static final int CMD_GET_XIAOYING_PANNEL_TOOL = 2001350;
    public static final int CMD_GET_XIAOYING_TOOL = 2001349;
    public static final int CMD_GOD_FEED_MSG_RECIEVED = 2016324;
    public static final int CMD_GOD_RECOMMEND_CONTROLLER = 2016469;
    /**
     * The GOTOLIVE ids take 2004505 to 2004507, inside the 2004 series that otherwise holds the
     * PB_ ids (2004001 to 2004021) and the EMOTION_ ids (2004602 to 2004612).
     * CMD_PHOTO_LIVE_MISSON_UPDATE_SUCCESS joins them at 2004510.
     */
    public static final int CMD_GOTOLIVE_HOST_UPGRADE = 2004507;
    public static final int CMD_GOTOLIVE_MANAGER_ACTIVITY = 2004506;
    public static final int CMD_GOTOLIVE_MANAGER_FRAGMENTACTIVITY = 2004505;
    public static final int CMD_GROUP_MEMBER_CHANGE = 2001109;
    public static final int CMD_HIDE_ENTERFORUM_GUIDE = 2921032;
    public static final int CMD_HIDE_NEGATIVE_FEED_BACK_WIN = 2016524;
    public static final int CMD_HOME_EXTRA_INIT_OK = 2001407;
    public static final int CMD_HOME_HIDE_GUIDE = 2921003;
    public static final int CMD_HOME_NOTIFY_MSG = 2921002;
    public static final int CMD_HOST_GET_WALLET_UA = 2913113;
    public static final int CMD_HOT_SPLASH_SHOW = 2016522;
    public static final int CMD_HOT_TOPIC_SELECT_CACHE = 2016491;
    public static final int CMD_HTML_LOADED = 2921023;
    public static final int CMD_IM_GROUP_CONFIRM_PASSED = 2001214;
    /**
     * The fifteen CMD_IM_PUSH_NOTIFY_ ids fill 2001125 to 2001139 with no gap, and
     * CMD_IM_SYSTEM_SHOW_NOTIFY takes 2001124 just below them. Their values follow their order of
     * definition, not their names: the apply-join ids come first at 2001125 to 2001127, and the
     * two hide ids come last.
     */
    public static final int CMD_IM_PUSH_NOTIFY_APPLY_JOIN_FAIL = 2001127;
    public static final int CMD_IM_PUSH_NOTIFY_APPLY_JOIN_GROUP = 2001125;
    public static final int CMD_IM_PUSH_NOTIFY_APPLY_JOIN_SUCCESS = 2001126;
    public static final int CMD_IM_PUSH_NOTIFY_DISMISS_GROUP = 2001137;
    public static final int CMD_IM_PUSH_NOTIFY_GROUP_ACTIVITYS_CHANGE = 2001135;
    public static final int CMD_IM_PUSH_NOTIFY_GROUP_EVENT_INFO = 2001131;
    public static final int CMD_IM_PUSH_NOTIFY_GROUP_HEAD_CHANGE = 2001134;
    public static final int CMD_IM_PUSH_NOTIFY_GROUP_INTRO_CHANGE = 2001132;
    public static final int CMD_IM_PUSH_NOTIFY_GROUP_LEVEL_UP = 2001133;
    public static final int CMD_IM_PUSH_NOTIFY_GROUP_MSG_ARRIVED = 2001136;
    public static final int CMD_IM_PUSH_NOTIFY_GROUP_NAME_CHANGE = 2001130;
    public static final int CMD_IM_PUSH_NOTIFY_GROUP_NOTICE_CHANGE = 2001129;
    public static final int CMD_IM_PUSH_NOTIFY_HIDE_GROUP = 2001139;
    public static final int CMD_IM_PUSH_NOTIFY_HIDE_GROUP_WARN = 2001138;
    public static final int CMD_IM_PUSH_NOTIFY_KICK_OUT = 2001128;
    public static final int CMD_IM_REPLY_ME_BACK_EVENT = 2016322;
    public static final int CMD_IM_SYSTEM_SHOW_NOTIFY = 2001124;
    public static final int CMD_INIT_RIM_SDK = 2921332;
    public static final int CMD_INSERT_CONTACT = 2001179;
    public static final int CMD_INSERT_SKINT_DATA_TO_DB = 2001360;
    public static final int CMD_JUMP_HOME_PAGE_CONCERN_TAB = 2921323;
    public static final int CMD_JUMP_TO_CONCERN_TAB = 2921064;
    /**
     * The keep-live ids run 2921300 (start service), 2921301 (start activity) and 2921302 (release
     * activity), the bottom of the 2921300 band that later 2921 ids continue up to 2921346.
     */
    public static final int CMD_KEEPLIVE_RELEASE_ACTIVITY = 2921302;
    public static final int CMD_KEEPLIVE_START_ACTIVITY = 2921301;
    public static final int CMD_KEEPLIVE_START_SERVICE = 2921300;
    public static final int CMD_KV_CACHE_SUCC = 2001012;
    public static final int CMD_LEFT_NAV_DRESSUP_CENTER_TIP = 2001365;
    public static final int CMD_LEGO_LIST = 2016447;
    public static final int CMD_LEGO_LOAD_DATA_SUCCESS = 2016455;
    public static final int CMD_LEGO_REGISTER = 2016470;
    public static final int CMD_LEGO_SWITCH_TAB = 2016449;
    public static final int CMD_LEGO_SWITCH_TAB_FROM_POP_WINDOW = 2016448;
    public static final int CMD_LIGHT_APP_RUNTIME_INITED = 2001269;
    public static final int CMD_LIKE_FORUM = 2001335;
    public static final int CMD_LIKE_FORUM_NAME = 2001610;
    /**
     * The closed-video query and its responded counterpart take adjacent ids, 2921025 and 2921026.
     */
    public static final int CMD_LIVE_VIDEO_CLOSED_QUERY = 2921025;
    public static final int CMD_LIVE_VIDEO_CLOSED_QUERY_RESPONSED = 2921026;
    /**
     * The draft and history ids for the three chat kinds come in three runs of three, always
     * group, personal, official by value: load draft 2001142 to 2001144, load history 2001145 to
     * 2001147, save draft 2001148 to 2001150. The name order (group, official, personal) differs,
     * so personal is one below official even though it is listed after it.
     */
    public static final int CMD_LOAD_DRAFT_GROUP = 2001142;
    public static final int CMD_LOAD_DRAFT_OFFICIAL = 2001144;
    public static final int CMD_LOAD_DRAFT_PERSONAL = 2001143;
    public static final int CMD_LOAD_HISTORY = 2001105;
    public static final int CMD_LOAD_HISTORY_GROUP = 2001145;
    public static final int CMD_LOAD_HISTORY_OFFICICAL = 2001147;
    public static final int CMD_LOAD_HISTORY_PERSONAL = 2001146;
    public static final int CMD_LOAD_MORE_VIDEO_IN_SQUARE = 2921319;
    public static final int CMD_LOCATION_TOOL_CRTL = 2016556;
    public static final int CMD_LOGIN_WEINXIN = 2001338;
    public static final int CMD_LOG_OUT = 2921330;
    public static final int CMD_MAINTAB_MEMBER_RED_TIP = 2016459;
    public static final int CMD_MAIN_TAB_ON_RESUME = 2001385;
    public static final int CMD_MAIN_TAB_WIDGET_CLICK = 2001384;
    public static final int CMD_MAIN_TAB_WRITE_THREAD_CLICK = 2921308;
    public static final int CMD_MARK_MANAGER = 2001279;
    /**
     * Shares its name stem with CMD_MARK_MANAGER (2001279) but has a different value, 2921318, in
     * a different series, so the two are separate ids.
     */
    public static final int CMD_MARK_MANAGER_1 = 2921318;
    public static final int CMD_MEMBER_CENTER_RES_TOOL = 2001294;
    public static final int CMD_MENTION_ATME_CACHE = 2001258;
    public static final int CMD_MENTION_REPLYME_CACHE = 2001257;
    public static final int CMD_MESSAGE_CENTER_NOTIFY = 2016321;
    public static final int CMD_MESSAGE_NOTIFY_LOCAL = 2001120;
    public static final int CMD_MESSAGE_REFRESH_REPLY = 2001628;
    public static final int CMD_MESSAGE_REMIND = 2001626;
    public static final int CMD_MODIFY_NICKNAME_SUCCEED = 2921033;
    public static final int CMD_MOTU_REFRESH_VIDEO = 2016329;
    public static final int CMD_MSG_LIST_ADAPTER_SCAN = 2001275;
    public static final int CMD_MY_ATTENTION_AND_FANS_PLUGIN_INSTALL_SUCCESS = 2902120;
    public static final int CMD_MY_COLLECTION_RES_TOOL = 2001295;
    public static final int CMD_MY_HISTORY_RES_TOOL = 2001296;
    public static final int CMD_MY_WALLET = 2001351;
    public static final int CMD_NEIGHBORS = 2902001;
    public static final int CMD_NEW_FRIEND_ACTION_ADD_LOCAL = 2001169;
    public static final int CMD_NEW_FRIEND_ACTION_TO_UPDATE_UI_LOCAL = 2001174;
    public static final int CMD_NEW_SEND_VOICE_VIEW = 2001448;
    public static final int CMD_NEW_WRITE_POST_SUCCESS = 2001375;
    public static final int CMD_NIGHT_PLUGIN_INSATLLED = 2001354;
    public static final int CMD_NIGHT_RESOURCE_AVAILABLE = 2001281;
    public static final int CMD_NOTIFY_EMOTION_CENTER = 2921059;
    public static final int CMD_NOTIFY_EMOTION_CENTER_ADD_FRAGMENT = 2921060;
    public static final int CMD_NOTIFY_PERSON_CHANGE_MEMBER = 2921061;
    public static final int CMD_NOTIFY_VOTE_EMOTION_PACKAGE_SUCCESS = 2921062;
    public static final int CMD_OFFICIAL_ACCOUNT_ICON = 2001290;
    public static final int CMD_OFFICIAL_BAR_MENU_LOCAL = 2001177;
    public static final int CMD_OFFICIAL_MERGE_ICON = 2001289;
    public static final int CMD_OFFLINE_DEBUG = 2001413;
    public static final int CMD_ON_CLOUD_MUSIC_PLAY = 2921307;
    public static final int CMD_ON_DUI_SEND_SUCCESS_OR_CANCEL = 2921306;
    public static final int CMD_OPEN_WALLET_ICASH = 2001447;
    public static final int CMD_OPEN_WEB_BROWSER = 2001452;
    public static final int CMD_OPTION_TO_NOVEL_READER = 2001417;
    public static final int CMD_PACKAGE_ADDED = 2002501;
    public static final int CMD_PACKAGE_REMOVED = 2002502;
    public static final int CMD_PASSED_NEW_FRIEND_LOCAL = 2001173;
    public static final int CMD_PASS_MANAGER = 2001268;
    public static final int CMD_PAYMENT_CONFIRM_SUCCESS = 2001367;
    public static final int CMD_PB_AGREE_CHANGED = 2016551;
    public static final int CMD_PB_GET_LOCAL_EMOTIONS = 2921322;
    public static final int CMD_PB_VIDEO_PALY_ADD_COUNT = 2016502;
    public static final int CMD_PERF_SAMPLE = 2016100;
    public static final int CMD_PERSONAL_CHAT_INITED = 2001309;
    public static final int CMD_PERSON_ALA_ENTRANCE_LIVE_ID = 2921315;
    public static final int CMD_PERSON_DATA_CHANGED = 2001380;
    public static final int CMD_PERSON_INFO_CHANGED = 2001247;
    public static final int CMD_PERSON_LIKE_FORUM = 2001437;
    public static final int CMD_PERSON_PAGE_REFRESH = 2921052;
    public static final int CMD_PERSON_POLYMERIC_CHECK_FEEDBACK_RED_TIP = 2016560;
    public static final int CMD_PERSON_POLYMERIC_CHECK_FEEDBACK_RED_TIP_SHOW = 2016561;
    public static final int CMD_PERSON_POLYMERIC_SHOW_WRITE_TAB = 2016559;
    public static final int CMD_PERSON_RED_TIP = 2001435;
    public static final int CMD_PERSON_UNLIKE_FORUM = 2001438;
    public static final int CMD_PERSON_WALLET_ITEM_CLICK = 2001387;
    public static final int CMD_PHOTO_LIVE_MISSON_UPDATE_SUCCESS = 2004510;
    public static final int CMD_PLUGIN_CONFIG_SYNC = 2001401;
    public static final int CMD_PLUGIN_ENABLE_STATE_CHANGED = 2001303;
    public static final int CMD_PLUGIN_NETCONFIG_GET = 2001224;
    public static final int CMD_PRIVACY_STATUS = 2921065;
    public static final int CMD_PRIVILEGE_TOOL_CRTL = 2001343;
    public static final int CMD_PROFILE_CACHE_NEED_CHANGED = 2001442;
    public static final int CMD_PROXY_BAIDU_NOVEL_DOWNLOAD_PROVIDER_READY = 2921337;
    public static final int CMD_PROXY_GAME_DOWNLOAD_PROVIDER_READY = 2016518;
    public static final int CMD_PROXY_GAME_DOWNLOAD_SERVICE_READY = 2016519;
    public static final int CMD_PULL_BGCOLOR_CHANGE = 2016204;
    public static final int CMD_PULL_IMAGE_CHANGE = 2016203;
    public static final int CMD_QEURY_FILE_DOWNLOAD = 2001119;
    public static final int CMD_QR_CODE_LOGIN = 2921339;
    public static final int CMD_QUERY_CONTACT_LIST = 2001184;
    public static final int CMD_QUERY_LOCAL_ADDRESSLIST = 2001178;
    public static final int CMD_QUERY_OFFICIAL_LOCAL_HISTORY = 2001152;
    public static final int CMD_QUERY_PERSON_BAR_LOCAL_HISTORY = 2001183;
    public static final int CMD_QUERY_PERSON_FRIEND_LOCAL_HISTORY = 2001182;
    /**
     * The read and write history ids interleave: read pb 2001186, write pb 2001187, read person
     * list 2001188, delete account 2001189, write search-person 2001190 and read search-person
     * 2001191, so for search-person the write id is the lower one.
     */
    public static final int CMD_READ_PB_HISTORY_LIST = 2001186;
    public static final int CMD_READ_PERSON_LIST = 2001188;
    public static final int CMD_READ_SEARCHPERSON_HISTORY = 2001191;
    /**
     * The skin database ids cluster in the 2001360s: insert 2001360, read 2001361, theme list
     * refresh 2001362, delete from database 2001364 and temporary-file delete 2001366, with the
     * all-file delete and get ids further up at 2001379 and 2001381.
     */
    public static final int CMD_READ_SKIN_DATA_FROM_DB = 2001361;
    public static final int CMD_RECOMMEND_FRS_INIT_CONTROL_MODEL = 2001406;
    public static final int CMD_RECOMMEND_FRS_TIP_SHOW = 2016325;
    public static final int CMD_RECORDER_MANAGER_INSTANCE = 2001271;
    public static final int CMD_REFRESH = 2003003;
    public static final int CMD_REFRESH_EMOTION_PACKAGE_DETAIL = 2921063;
    public static final int CMD_REFRESH_MY_EMOTION_PACKAGE = 2921054;
    public static final int CMD_REFRESH_PERSONAL = 2921004;
    public static final int CMD_REFRESH_SINGLE_THREAD_EMOTION_PACKAGE = 2921314;
    public static final int CMD_REFRESH_THEME_LIST = 2001362;
    public static final int CMD_RELEASE_SOME_PLAYER = 2921340;
    public static final int CMD_RELOAD_HP_PERSONALIZED = 2001399;
    public static final int CMD_RELOAD_SEARCH_FORUM_HISTORY = 2921020;
    public static final int CMD_REMOVE_NOT_EXSIT_VIDEO = 2016328;
    public static final int CMD_REQUEST_ENTER_FORUM_MESSAGE = 2001323;
    public static final int CMD_REQUEST_GROUP_ACTIVITY_BY_ID_LOCAL = 2001123;
    public static final int CMD_REQUEST_GROUP_BY_LOCATION_LOCAL = 2001112;
    public static final int CMD_REQUEST_GROUP_BY_UID_LOCAL = 2001106;
    public static final int CMD_REQUEST_GROUP_INFO_BY_ID_LOCAL = 2001102;
    public static final int CMD_REQUEST_UNREAD_NEW_FRIENDS_NUM = 2001175;
    public static final int CMD_RESET_BUBBLE = 2001283;
    public static final int CMD_RESPONSE_ADD_FRIEND = 2001193;
    public static final int CMD_RESPONSE_MEM = 2001194;
    public static final int CMD_RESPONSE_UNREAD_NEW_FRIENDS_NUM = 2001176;
    public static final int CMD_RICHTEXT_INTENTSPAN_CLICK = 2001332;
    public static final int CMD_SAPI_INIT = 2921328;
    public static final int CMD_SAVE_DRAFT_GROUP = 2001148;
    public static final int CMD_SAVE_DRAFT_OFFICIAL = 2001150;
    public static final int CMD_SAVE_DRAFT_PERSONAL = 2001149;
    public static final int CMD_SCREEN_DIALOG = 2001355;
    public static final int CMD_SEARCH_CREATE_BAR = 2001608;
    public static final int CMD_SEARCH_FORUM = 2921021;
    public static final int CMD_SEARCH_JUMP_PB = 2001609;
    public static final int CMD_SELECT_LOCATION = 2001226;
    public static final int CMD_SEND_BOOK_READ_RECORD_TO_FRS = 2001424;
    public static final int CMD_SEND_GIFT_SUCCESS = 2001369;
    public static final int CMD_SETTING_READ_FINISH = 2001311;
    public static final int CMD_SHARE = 2921331;
    public static final int CMD_SHARE_DIALOG_DISMISS = 2001277;
    public static final int CMD_SHARE_DIALOG_SHOW = 2001276;
    public static final int CMD_SHARE_FORUM_DATA_LOADED = 2016563;
    public static final int CMD_SHARE_SDK_RESULT = 2001250;
    public static final int CMD_SHOW_ACT_DIALOG = 2921027;
    public static final int CMD_SHOW_EMOTION_USER_CONNECTION_TOOL = 2921304;
    public static final int CMD_SHOW_FLOATING_LAYER_MAINTAB = 2001307;
    public static final int CMD_SHOW_GAME_MSG_TIP = 2001230;
    public static final int CMD_SHOW_RECOMMEND_LABEL = 2921029;
    public static final int CMD_SHOW_SPRING_EGG = 2001121;
    public static final int CMD_SIGN_MODEL_TASK = 2001425;
    public static final int CMD_SIGN_REFRESH_SIGN_STATE = 2001222;
    public static final int CMD_SINGLE_BAR_EMOTION = 2001444;
    public static final int CMD_SKIN_TYPE_CHANGE = 2001304;
    public static final int CMD_SLUMDOG_MILLIONAIRE_SHARE_DIALOG_DISMISS = 2001451;
    public static final int CMD_SPLASH_AD_JUMP_URL = 2921022;
    public static final int CMD_SQUARE_BAR_FOLDER_FIRST_DIR = 2902026;
    public static final int CMD_SQUARE_DAILY_CLASSICLA = 2902021;
    public static final int CMD_SQUARE_FORUM_LIST = 2902025;
    public static final int CMD_SQUARE_FORUM_RANK = 2902028;
    public static final int CMD_SQUARE_FORUM_SQUARE = 2902023;
    public static final int CMD_SQUARE_FORUM_WEEKLY = 2902029;
    /**
     * Unlike its neighbours, this field is not final. It is therefore not a compile-time constant:
     * each read fetches the field at run time, any code can assign a new value, and it cannot be
     * used as a case label in a switch.
     */
    public static int CMD_START_ACCOUNT_SAFE_MANAGER = 2921329;
    public static final int CMD_START_FRS_GOOD_ACTIVITY = 2003010;
    public static final int CMD_START_HOT_TOPIC_ACTIVITY = 2016493;
    public static final int CMD_START_REQUEST_BES_AD = 2016555;
    public static final int CMD_START_USER_MUTE_LIST_ACTIVITY = 2016302;
    /**
     * The personal emotion-package ids are consecutive: edit 2921310, delete 2921311 and swap
     * 2921312.
     */
    public static final int CMD_SWAP_MY_EMOTION_PACKAGE = 2921312;
    public static final int CMD_SYNC_FINISH = 2001371;
    public static final int CMD_SYNC_SQUARE_VIDEO_AGREE_LOVE = 2921325;
    public static final int CMD_SYNC_SQUARE_VIDEO_INDEX = 2921321;
    public static final int CMD_SYNC_SQUARE_VIDEO_LIST = 2921320;
    public static final int CMD_TAIL_EDIT_CLOSE = 2001348;
    public static final int CMD_TAIL_REFRESH = 2001340;
    public static final int CMD_TAIL_TOOL_CRTL = 2001342;
    public static final int CMD_TAIL_TOOL_RED_DOT = 2001344;
    public static final int CMD_TDOU_PAY_BUNDING_PHONE = 2001359;
    public static final int CMD_THEME_CENTER_RES_TOOL = 2001358;
    public static final int CMD_THREAD_MANAGE = 2921316;
    public static final int CMD_THREAD_NOT_EXIST_WHEN_ENTER_PB = 2016553;
    public static final int CMD_TOGGLE_SHOW_VIDEO_VIEW = 2016475;
    public static final int CMD_TOPIC_SWITCH_TAB_FROM_POP_WINDOW = 2001433;
    /**
     * The share-dialog ids split across two ranges: show and dismiss take 2001276 and 2001277,
     * while this transmit dismiss and the other named dismiss id take 2001450 and 2001451.
     */
    public static final int CMD_TRANSMIT_SHARE_DIALOG_DISMISS = 2001450;
    public static final int CMD_TURN_TAB_LOC = 2921345;
    public static final int CMD_UEG_VALIDATE_TIPS = 2016554;
    public static final int CMD_UNLIKE_FORUM = 2001336;
    public static final int CMD_UNLIKE_FORUM_NAME = 2001611;
    public static final int CMD_UN_LOGIN = 2001153;
    public static final int CMD_UPDATES_ICON = 2001286;
    public static final int CMD_UPDATES_MODEL = 2001298;
    public static final int CMD_UPDATE_ADCARD = 2016492;
    public static final int CMD_UPDATE_ATTENTION = 2001115;
    public static final int CMD_UPDATE_FRS_LIKE_STATUS = 2001266;
    public static final int CMD_UPDATE_FRS_LIVE_COUNT = 2001606;
    public static final int CMD_UPDATE_INSTALL_STATUS = 2001434;
    public static final int CMD_UPDATE_PENDANT = 2016485;
    public static final int CMD_UPDATE_PREPARE_LOCATION_INFO = 2921327;
    public static final int CMD_UPDATE_VERSION_MSG = 2001436;
    public static final int CMD_UPLOAD_FACE_GROUP_FINISH = 2921040;
    public static final int CMD_UPLOAD_FAIL = 2001215;
    public static final int CMD_UPLOAD_STAT = 2001320;
    public static final int CMD_USER_COLLECT_EMOTION_CHANGE = 2921028;
    public static final int CMD_USER_INFO_CHANGED = 2016494;
    public static final int CMD_USER_MUTE_ADD = 2001427;
    public static final int CMD_USER_MUTE_ADD_DEL_HANDLE_CLICK = 2001430;
    public static final int CMD_USER_MUTE_ADD_DEL_REGISTER_LISTENER = 2001431;
    public static final int CMD_USER_MUTE_CHECK_REGISTER_LISTENER = 2001432;
    /**
     * The mute ids fill 2001426 to 2001432 without a gap, with the check response (2001426) three
     * below the check request (2001429). The mute-list activity, item-remove and refresh ids sit
     * apart at 2016302 to 2016304.
     */
    public static final int CMD_USER_MUTE_CHECK_REQUEST = 2001429;
    public static final int CMD_USER_MUTE_CHECK_RESPONSE = 2001426;
    public static final int CMD_USER_MUTE_DEL = 2001428;
    public static final int CMD_USER_MUTE_LIST_NEED_REFRESH = 2016304;
    public static final int CMD_USER_MUTE_LIST_REMOVE_ITEM = 2016303;
    public static final int CMD_VALIDATE_ICON = 2001287;
    public static final int CMD_VALIDATE_JOIN_GROUP_SUCC = 2001213;
    public static final int CMD_VALIDATE_MODEL = 2001299;
    public static final int CMD_VEDIO_START_PLAY = 2016517;
    public static final int CMD_VIDEO_CACHE_CLEAN = 2001404;
    public static final int CMD_VIDEO_MIDDLE_PAGE_NAVIGATION_BAR_ICON = 2921317;
    public static final int CMD_VIDEO_WRITE_POST_SUCCESS = 2001374;
    /**
     * End is 2016319 and start 2016318, so in this pair the id listed first is the higher one.
     */
    public static final int CMD_VIEW_PAGER_END_AUTO_SCROLL = 2016319;
    public static final int CMD_VIEW_PAGER_START_AUTO_SCROLL = 2016318;
    public static final int CMD_VOICE_RECORDER_AVAILABLE = 2001274;
    public static final int CMD_VOICE_RECORDER_CTRL = 2001272;
    public static final int CMD_VOICE_RECORDER_RES_TOOL = 2001291;
    public static final int CMD_VOICE_STOP_PLAY = 2001273;
    /**
     * The VR ids share the 2016480s but not all of them are consecutive: download 2016480,
     * can-open 2016481, page time 2016482, GL error 2016487, and open further off at 2016499.
     */
    public static final int CMD_VR_GET_PAGE_TIME = 2016482;
    public static final int CMD_VR_GL_ERROR = 2016487;
    public static final int CMD_VR_LOGO_CAN_OPEN = 2016481;
    public static final int CMD_VR_LOGO_DOWNLAOD = 2016480;
    public static final int CMD_VR_LOGO_OPEN = 2016499;
    public static final int CMD_WEBVIEW_LOGIN = 2921024;
    public static final int CMD_WEBVIEW_PROXY = 2001308;
    public static final int CMD_WRITE_PB_HISTORY = 2001187;
    public static final int CMD_WRITE_SEARCHPERSON_HISTORY = 2001190;
    public static final int CMD_WX_SHARE_SUCCESS = 2016450;
    public static final int CMD_XIAOMI_PUSH_SWITCH_CHANGE = 2001310;
    public static final int CMD_YINJIN_CHANGE = 2001372;
    public static final int CMD_ZXING_CAPTURE = 2902030;
    public static final int CMS_TBEAN_RESOURCE_URL_AND_PHOTO = 2921343;
    /**
     * The last three digits run 207, 208, 209 across the three COLLECT_TAB_ ids, but the two
     * navi-edit ids begin 2022 while this one begins 2016, so numerically they are not neighbours.
     */
    public static final int COLLECT_TAB_ADD_FRAGMENT = 2016207;
    public static final int COLLECT_TAB_NAVI_EDIT_ACTION = 2022208;
    public static final int COLLECT_TAB_NAVI_EDIT_ENABLE = 2022209;
    /**
     * The two DEAL_ ids sit at round values, 2012000 and 2012100, below the message ids that fill
     * 2012110 to 2012129.
     */
    public static final int DEAL_INTENT = 2012000;
    public static final int DEAL_YY_NOTIFICATION = 2012100;
    public static final int DELETE_AD_FROM_FEED = 2016331;
    public static final int EDITOR_COLLECT_TOOL = 2010044;
    public static final int EDITOR_VISIBILITY_CHANGED = 2010045;
    /**
     * The EMOTION_ ids fill 2004602 to 2004604 and 2004608 to 2004612: collect groups, reload
     * groups and static load first, then valid, local, user collect, sync download and send local.
     */
    public static final int EMOTION_COLLECT_GROUPS = 2004602;
    public static final int EMOTION_IS_LOCAL = 2004609;
    public static final int EMOTION_IS_VALID = 2004608;
    public static final int EMOTION_LOAD_STATIC_EMOTION = 2004604;
    public static final int EMOTION_RELOAD_EMOTION_GROUPS = 2004603;
    public static final int EMOTION_SEND_LOCAL_EMOTIONS = 2004612;
    public static final int EMOTION_SYNC_DOWNLOAD = 2004611;
    public static final int EMOTION_USER_COLLECT = 2004610;
    public static final int FRIEND_FEED_NEW = 2012118;
    public static final int GET_ALL_SEARCH_BAR_DATA = 2009002;
    public static final int GET_ALL_SEARCH_POST_DATA = 2009001;
    public static final int HOT_TOPIC_CUSTOM = 2016497;
    public static final int IMAGE_VIEWER_CUSTOM_CMD = 2010000;
    public static final int IM_APPLE_JOIN_GROUP_ACTIVITY_START = 2008014;
    public static final int IM_CLEAR_MSG = 2008016;
    public static final int IM_DELETE_IM_DB = 2008015;
    public static final int IM_GROUP_INFO_ACTIVITY_START = 2008011;
    public static final int IM_OFFICIALBARTIP_ACTIVITY_START = 2008022;
    public static final int IM_RESET_CONNECT_STRATEGY = 2008017;
    public static final int IM_UPDATES_ACTIVITY_START = 2008013;
    public static final int IM_VALIDATE_ACTIVITY_START = 2008021;
    public static final int LEFT_NAV_COLLECTION_CLICK = 2001259;
    public static final int LEFT_NAV_NEED_ADD_ITEM = 2001267;
    /**
     * Most MAINTAB_ ids share the 2007 series, from 2007002 to 2007015, with navi edit, cancel and
     * confirm at 2007009, 2007010 and 2007011. The two topic-tip ids use 2921333 and 2921341
     * instead.
     */
    public static final int MAINTAB_ADD_FRAGMENT = 2007002;
    public static final int MAINTAB_ONCREATE_END = 2007015;
    public static final int MAINTAB_PERSON_TIP = 2007014;
    public static final int MAINTAB_SET_INST = 2007005;
    public static final int MAINTAB_SET_RELOGIN_TYPE = 2007006;
    public static final int MAINTAB_TAB_EMOTION = 2007004;
    public static final int MAINTAB_TAB_NAVI_EDIT = 2007009;
    public static final int MAINTAB_TAB_NAVI_EDIT_CANCEL = 2007010;
    public static final int MAINTAB_TAB_NAVI_EDIT_CONFIRM = 2007011;
    public static final int MAINTAB_TAB_REFRESH_TABS = 2007013;
    public static final int MAINTAB_TAB_REFRESH_TOPIC_TIP = 2921333;
    public static final int MAINTAB_TAB_RESET_TABS = 2007008;
    public static final int MAINTAB_TAB_TOPIC_TIP_DISMISS = 2921341;
    public static final int MEMBER_CENTER_UPDATE_ACTIVE_SCORES = 2016498;
    /**
     * The MEMORY_ ids take the bottom of the 2016 series, from 2016001 to 2016020, with clear at
     * 2016001 and init completed at 2016002; a new 2016 id has to be checked against these as well
     * as the CMD_ ids in that series.
     */
    public static final int MEMORY_CHANGED = 2016004;
    public static final int MEMORY_CLEAR = 2016001;
    public static final int MEMORY_COMMIT_MSG_ACK = 2016012;
    public static final int MEMORY_GET_FROM_DB = 2016008;
    public static final int MEMORY_INIT_COMPLETED = 2016002;
    public static final int MEMORY_MODIFY_LAST_MESSAGE = 2016003;
    public static final int MEMORY_MODIFY_UNREAD_COUNT = 2016006;
    public static final int MEMORY_MODIFY_VISIBILITY = 2016005;
    public static final int MEMORY_NOTIFY_UPDATA_GROUP = 2016013;
    public static final int MEMORY_REMOVE_ITEM = 2016015;
    public static final int MEMORY_REQUEST_MEMORY_LIST = 2016007;
    public static final int MEMORY_REQUEST_MODIFY_LOTS_VISIBILITY = 2016009;
    public static final int MEMORY_RESPONSE_NOTIFY_UPDATA_GROUP = 2016014;
    public static final int MEMORY_SETTING_CHANGE = 2016011;
    public static final int MEMORY_SWITCH_CHANGE = 2016010;
    public static final int MEMORY_UPDATE_GROUP_HEAD_NAME = 2016017;
    public static final int MEMORY_UPDATE_ITEM_CREATE_GROUP = 2016016;
    public static final int MEMORY_UPDATE_PULL_MSG_ID = 2016020;
    /**
     * The MESSAGE_LIST_ ids occupy 2012120 to 2012129: system 2012120, personal 2012121, official
     * 2012123, notify 2012124, group 2012125, then the personal-group and official-group ids at
     * 2012128 and 2012129.
     */
    public static final int MESSAGE_LIST_GROUP_CMD = 2012125;
    public static final int MESSAGE_LIST_NOTIFY_CMD = 2012124;
    public static final int MESSAGE_LIST_OFFICIAL_CMD = 2012123;
    public static final int MESSAGE_LIST_OFFICIAL_GROUP_CMD = 2012129;
    public static final int MESSAGE_LIST_PERSONAL_CMD = 2012121;
    public static final int MESSAGE_LIST_PERSONAL_GROUP_CMD = 2012128;
    public static final int MESSAGE_LIST_SYSTEM_CMD = 2012120;
    public static final int MESSAGE_LIST_YY_CMD = 2012126;
    /**
     * The METHOD_ ids use the 2005 series. Start and stop pairs take adjacent values: sync 2005009
     * and 2005010, active 2005011 and 2005012. The account-change ids run from 2005016 to 2005020,
     * with the night-resource id at 2005017 between them.
     */
    public static final int METHOD_ACCOUNT_CHANGE = 2005016;
    public static final int METHOD_ACCOUNT_CHANGE_FOR_IM = 2005018;
    public static final int METHOD_ACCOUNT_CHANGE_STICKY = 2005019;
    public static final int METHOD_ACCOUNT_START_LOGIN = 2005020;
    public static final int METHOD_INVOKE_ACCOUNT_CHANGE = 2005006;
    public static final int METHOD_INVOKE_USER_CHANGE = 2005007;
    public static final int METHOD_NIGHTRES_PLUGIN_CHANGE = 2005017;
    public static final int METHOD_PASSV6_SWITCH_INITED = 2005015;
    public static final int METHOD_START_ACTIVE = 2005011;
    public static final int METHOD_START_CLEARTEMP = 2005013;
    public static final int METHOD_START_SYNC = 2005009;
    public static final int METHOD_STOP_ACTIVE = 2005012;
    public static final int METHOD_STOP_SYNC = 2005010;
    /**
     * New and read are 2012111 and 2012112, directly after SEND_PV_TJ at 2012110.
     */
    public static final int MSG_NEW = 2012111;
    public static final int MSG_READ = 2012112;
    public static final int MSG_SETTINGS_SYNC = 2001010;
    public static final int MYLIVE_TAB_EDIT_ENABLE = 2016221;
    public static final int NEG_FEED_BACK_DELETE = 2016488;
    public static final int NEW_USER_GUIDE_PAGE = 2012116;
    /**
     * The PB_ ids fill most of 2004001 to 2004021, counting START_PB_ACTIVITY at 2004001 and
     * UPDATE_PB_SUBPB_CMD at 2004007, while PB_DELETE_THREAD uses 2921031 instead. Pause, refresh
     * and restart video take 2004011, 2004012 and 2004019.
     */
    public static final int PB_ACTION_PRAISE = 2004004;
    public static final int PB_ACTIVITY_ON_DESTROY = 2004014;
    public static final int PB_ADAPTER_CHANGE_CMD = 2004005;
    public static final int PB_ADD_ADAPTER = 2004015;
    public static final int PB_CHUDIAN_VIDEO_PAUSE = 2004020;
    public static final int PB_DELETE_THREAD = 2921031;
    public static final int PB_FIRST_FLOOR_PRAISE = 2004021;
    public static final int PB_LOAD_DRAFT = 2004008;
    public static final int PB_ON_SCROLL = 2004013;
    public static final int PB_PAGE_CACHE_CMD = 2004003;
    public static final int PB_PAUSE_VIDEO = 2004011;
    public static final int PB_RECORDER_RESET_CMD = 2004006;
    public static final int PB_REFRESH_VIDEO = 2004012;
    public static final int PB_RESET_EDITOR_TOOL = 2004016;
    public static final int PB_RESTART_VIDEO = 2004019;
    public static final int PB_RICHTEXT_CHANGE_CMD = 2004018;
    public static final int PB_SHOW_MULTIIAMGETOOL = 2004009;
    public static final int PERSONALIZED_MAINTAB_ON_RESULT = 2921030;
    public static final int SAVE_SEARCH_POST_DATA = 2009003;
    public static final int SEND_PV_TJ = 2012110;
    /**
     * The START_ ids of the 2015 series fill 2015001 to 2015006 without a gap: guild 1, main tab
     * 2, square search 3, more 4, edit mark 5 and account 6 in the last digit.
     */
    public static final int START_ACCOUNT = 2015006;
    public static final int START_EDITMARK = 2015005;
    public static final int START_GO_ACTION = 2002001;
    public static final int START_GO_HOME = 2002004;
    public static final int START_GUILD = 2015001;
    public static final int START_MAINTAB = 2015002;
    public static final int START_MORE = 2015004;
    public static final int START_OFFICIAL_BAR_CHAT = 2002006;
    public static final int START_PB_ACTIVITY = 2004001;
    public static final int START_PERSONAL_CHAT = 2002005;
    public static final int START_PERSON_INFO = 2002003;
    public static final int START_SEARCH_LOCATION_PAGE = 2002012;
    public static final int START_SQUARESEARCH = 2015003;
    public static final int START_TBTITLE_ACTIVITY = 2003006;
    /**
     * No other id in this class uses its 2006 prefix.
     */
    public static final int TIEBA_FATAL_ERROR = 2006002;
    /**
     * At 2016301 this is one below START_USER_MUTE_LIST_ACTIVITY (2016302), though the two are far
     * apart by name.
     */
    public static final int UEXCEPTION_MESSAGE = 2016301;
    /**
     * Numbered 2004007, this falls between PB_RECORDER_RESET_CMD (2004006) and PB_LOAD_DRAFT
     * (2004008) by value, even though its name puts it last in the class.
     */
    public static final int UPDATE_PB_SUBPB_CMD = 2004007;
}
