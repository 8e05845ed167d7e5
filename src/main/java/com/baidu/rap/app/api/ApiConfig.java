/*
 * Builds request addresses for the server API: getBaseUrl rereads an override host from
 * preferences on every call, getCommonParams turns the app's shared request parameters into a
 * query string, and getFullUrl joins the two with a question mark. The other constants are path
 * segments, JSON keys and query fragments that callers combine with these values.
 */
package com.baidu.rap.app.api;

import android.text.TextUtils;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.rap.Application;

import common.network.RequestParams;

public class ApiConfig {

    /**
     * Current base address, rewritten by every refreshBaseUrl call, so it holds the last resolved
     * value rather than a fixed one.
     */
    private static String baseUrl = "https://server.example/";

    private static String defaultBaseUrl = "https://server.example/";

    public static final String COVER_URL = "cover";

    /**
     * Calls refreshBaseUrl first, so a changed server_host preference takes effect on the next
     * request without a restart.
     */
    public static String getBaseUrl() {
        refreshBaseUrl();
        return baseUrl;
    }

    /**
     * A non-empty server_host preference wins and gets a trailing slash if it lacks one, so a
     * stored value abc becomes abc/ and path constants can be appended directly. An empty value,
     * or any exception while reading, falls back to defaultBaseUrl.
     */
    public static void refreshBaseUrl(){
        try {
            String customeUrl = PreferenceUtils.getString3("server_host");
            if(!TextUtils.isEmpty(customeUrl)){
                baseUrl = customeUrl;
                if(!baseUrl.endsWith("/")){
                    baseUrl = (baseUrl+"/");
                }else{
                    baseUrl = baseUrl;
                }
            }else{
                baseUrl = defaultBaseUrl;
            }
        } catch (Exception e) {
            baseUrl = defaultBaseUrl;
        }
    }

    public static final String RECALL_INFO = "last_id";
    //获取创建banner
    public static final String URL_BANNER = "resource/getcreatebanner";
    // 精选动态
    public static final String URL_CHOICENESS_FEED = "choice/feedlist";
    public static final String URL_FIND_ROOM = "room/feedlist";
    public static final String URL_ROOM_FEED = "room/onlineparty";
    public static final String URL_ROOM_APPOINTMENT = "room/appointment";
    public static final String URL_SUBSCRIBE = "subscribe/subscribe";



    public static final String API_HUAWEI_AIDL = "huaweiaidl";
    public static final String API_APP_LINK = "shortlinkapi";
    public static final String API_GET_METHOD = "method=get";
    public static final String API_POST_METHOD = "method=post";

    public static final String ACTION = "action";



    // 公共参数
    public static final String ERRNO = "errno";
    public static final String ERRMSG = "errmsg";
    public static final String DATA = "data";
    public static final String TPL_NAME = "tpl_name";
    public static final String ROOM_ID = "room_id";
    public static final String VIEWS = "views";
    public static final String PN = "pn";
    public static final String RN = "rn";
    public static final String LIST = "list";
    public static final String MENU_ID = "menu_id";
    public static final String MENU_NAME = "name";
    public static final String DROP_DOWN_BUTTON = "dropdown_button";
    public static final String HAS_AUTH = "has_auth";
    public static final String HAS_MORE = "has_more";



    /**
     * Value of the errno field that marks a successful response.
     */
    public static final int RESPONSE_SUCCESS = 0;

    /**
     * Drops one leading ampersand from the built parameter string, so &a=1&b=2 becomes a=1&b=2 and
     * fits straight after the question mark in getFullUrl. Null or empty input is returned
     * unchanged.
     */
    public static String getCommonParams() {
        String params = RequestParams.buildUrlParams(Application.getApplicationInstance());

        if (!TextUtils.isEmpty(params) && params.startsWith("&")) {
            params = params.substring(params.indexOf("&") + 1);
        }

        return params;
    }

    public static String getFullUrl() {
        return ApiConfig.getBaseUrl() + "?" + ApiConfig.getCommonParams();
    }
}
