/*
 * Holds string constants for the keys and values of JSON log events: field names such as k, v,
 * tab, tag and source, page and tab names, log keys and values, plus integer error codes with
 * matching message strings. It has no logic; the values are what end up in logged JSON, so editing
 * one changes what is reported.
 */
package com.baidu.rap.app.applog;

public class AppLogConfig {

    /**
     * Field names used as JSON keys in log payloads; for example, sendH5ShowLog writes the page
     * URL under "url" and sendCrashLog writes its text under "message".
     */
    public static final String LOG_NAME = "name";
    public static final String LOG_POS = "pos";
    public static final String LOG_FROM = "from";
    public static final String LOG_STYLE = "style";
    public static final String LOG_URL = "url";
    public static final String LOG_FAST_SCROLL = "fast_scroll";
    public static final String LOG_MESSAGE = "message";
    public static final String LOG_T = "t";
    public static final String LOG_LOC = "loc";
    public static final String LOG_ID = "id";


    public static final String LOG_RID = "rid";
    /**
     * sendSelfCheckerErrorLog stores its integer otherID under this key.
     */
    public static final String LOG_OTHER_ID = "otherid";

    /**
     * In sendH5ShowLog, source, pretab and pretag go through setKeyValue, so they are left out
     * when empty.
     */
    public static final String LOG_SOURCE = "source";
    public static final String LOG_EXT = "ext";
    public static final String LOG_PRETAB = "pretab";
    public static final String LOG_PRETAG = "pretag";
    public static final String LOG_SCHEME = "scheme";
    public static final String LOG_SCHEME_VALUE = "schemevalue";
    public static final String LOG_SCHEME_FROM = "schemefrom";
    public static final String LOG_CHANNELID = "channelid";
    /**
     * LOG_K and LOG_V carry the event key and value; sendCrashLog, for instance, puts "crash"
     * under k and the error type under v.
     */
    public static final String LOG_K = "k";
    public static final String LOG_TAB = "tab";
    public static final String LOG_TAG = "tag";
    /**
     * sendH5ShowLog always writes the string "none" under vid.
     */
    public static final String LOG_VID = "vid";
    public static final String LOG_PART_ID_REQUEST = "request";
    public static final String LOG_PART_ID_RESPONSE = "response";
    public static final String LOG_PART_ID_RESOLVED = "resolved";
    public static final String LOG_PART_ID_RENDERED = "rendered";
    public static final String LOG_SCHEME_DYNAMIC = "dynamic";
    public static final String LOG_V = "v";
    public static final String LOG_TYPE = "type";
    public static final String LOG_FROMCACHE = "fromcache";

    /**
     * 页面
     */
    public static final String PAGE_SPLASH = "splash";
    /**
     * Tab values; TAB_INDEX is the tab that sendSelfCheckerErrorLog reports under.
     */
    public static final String TAB_DETAIL = "detail";
    public static final String TAB_INDEX = "index";
    public static final String TAB_MY = "my";
    public static final String TAB_MY_OTHER = "my_other";
    /**
     * TAG_PASTEBOARD and TAB_PASTEBOARD hold the same string, so a logged value alone does not
     * show which one was used.
     */
    public static final String TAG_PASTEBOARD = "pasteboard";
    public static final String TAB_PASTEBOARD = "pasteboard";
    public static final String TAB_PLUGINWEBACTIVITY = "plugin_browser";
    public static final String TAB_WEBVIEWACTIVITY = "webview";
    public static final String TAB_SPACE_MANAGE = "space_manage";

    /**
     * 日志定义
     */
    public static final String KEY_H5_SHOW = "h5_show";
    /**
     * KEY_* values go under LOG_K; KEY_H5_SHOW equals the type string set by AppLog.asH5Show, and
     * KEY_DISPLAY equals VALUE_DISPLAY below.
     */
    public static final String KEY_CRASH = "crash";
    public static final String KEY_DISPLAY = "display";
    public static final String KEY_CLICK = "click";

    /**
     * crash
     */
    public static final String VALUE_COOKIE_CUID_CRASH = "cookie_cuid";
    public static final String VALUE_COOKIE_BDBOXCUID_CRASH = "cookie_bdboxcuid";
    public static final String VALUE_DISPLAY = "display";

    /**
     * 耗时打点
     */
    public static final String KEY_PERF_SCREEN = "perf_screen";
    public static final String KEY_PERF_IF_VIDEO_PLAY = "perf_ifvideoplay";
    /**
     * sendH5ShowLog always writes the integer 0 under this key.
     */
    public static final String LOG_POS_INT = "pos_int";


    /** 请求版本更新-有版本更新 */
    public static final String VALUE_UPGRADE_POPUP = "upgrade_popup";

    /** 请求版本更新-确认更新 */
    public static final String VALUE_UPGRADE_POPUP_CONFIRM = "upgrade_popup_confirm";

    /** 自检日志key */
    public static final String VALUE_PACKAGE_VERIFY = "package_verify";

    /** 登录页面 */
    public static final String PAGE_LOGIN = "login";
    /** 登录页面,phonetab值 */
    public static final String LOG_NAME_LOGIN_MOBILE = "mobile";
    /** 登录页面,wechattab值 */
    public static final String LOG_NAME_LOGIN_WECHAT = "wechat";
    /** 登录页面,qqtab值 */
    public static final String LOG_NAME_LOGIN_QQ = "qq";
    /** 登录页面,weibotab值 */
    public static final String LOG_NAME_LOGIN_WEIBO = "weibo";
    /** 登录页面,baidutab值 */
    public static final String LOG_NAME_LOGIN_BAIDU = "baidu";

    public static final String VALUE_PUSH = "push";
    public static final String LOG_NAME_LOGIN_INTER = "inter";
    /** 登录成功 */
    public static final String LOG_VALUE_LOGIN_SUCCESS = "login_success";

    public static final String LOG_FEED_ITEM_IMAGE_SIZE = "size";
    public static final String LOG_FEED_ITEM_IMAGE_DURATION = "duration";

    public static final String LOG_VALUE_LOGIN_BOX = "login_box";

    public static final String LOG_VALUE_LOGIN_BOX_ICON = "login_box_icon";

    /**
     * sendSelfCheckerErrorLog sends KEY_NOTICE as k together with VALUE_PACKAGE_VERIFY as v.
     */
    public static final String KEY_NOTICE = "notice";
    public static final String VALUE_SHORTCUT_BADGER = "shortcut_badger";
    public static final String VALUE_PUSH_SDK_BIND = "push_sdk_bind";

    /** 错误码 */
    public static final int UNDEFINED = 0;
    /**
     * Codes 0 to 8 each pair with the *_MESSAGE constant of the same name below. The pairing
     * exists only through naming, so a new code needs its message added alongside it.
     */
    public static final int JSON_EXCP = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int REQUEST_FAILED = 3;
    public static final int EMPTY_DATA_BY_DUPLICATE = 4;
    public static final int EMPTY_DATA_BY_SERVER_NO_DATA = 5;
    public static final int EMPTY_DATA_BY_RESPONSE_ERROR = 6;
    public static final int RESPONSE_STRING_EMPTY = 7;
    public static final int HTTP_REPQUEST_ERROR = 8;

    /** 错误信息 */
    public static final String UNDEFINED_MESSAGE = "未知类型";
    /**
     * Nothing in this class looks up a message from a code, so a caller has to pick both to keep a
     * report consistent.
     */
    public static final String JSON_EXCP_MESSAGE = "JSONException";
    public static final String NETWORK_ERROR_MESSAGE = "网络异常";
    public static final String REQUEST_FAILED_MESSAGE = "请求失败";
    public static final String EMPTY_DATA_BY_DUPLICATE_MESSAGE = "去重策略致使数据为空";
    public static final String EMPTY_DATA_BY_SERVER_NO_DATA_MESSAGE = "服务器下发数据列表为空";
    public static final String EMPTY_DATA_BY_RESPONSE_ERROR_MESSAGE = "服务器返回结果为空";
    public static final String RESPONSE_STRING_EMPTY_MESSAGE = "服务器返回数据转换字符串为空";
    public static final String HTTP_REPQUEST_ERROR_MESSAGE = "服务器返回的异常";
}
