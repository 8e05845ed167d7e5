/*
 * Names the string keys for stored values such as keyboard height, login status, uid and token,
 * first-time flags, refresh timestamps and user version information. The fields are public and
 * static but not final, so any code can reassign a key, and every later reader then uses the new
 * string.
 */
package com.im.impush.im.util.prefs;

public class PrefKeys {
    public static String CURRENT_KEYBOARD_HEIGHT = "currentKeyboardHeight";
    public static String LOGIN_STATUS = "loginStatus";
    public static String LOGIN_UID = "loginUid";
    public static String LOGIN_TOKEN = "loginToken";
    public static String STATE = "current_state";
    public static String PASSPORT_INDEX = "passportindex";
    public static String PASSPORT_STATUS = "passportstatus";
    public static String KEY_FIRST_SHOWMORE = "firstTimeShowMore";
    public static String KEY_FIRST_REDPACKET = "firstTimeRedPacket";
    public static String KEY_GROUP_FIRST_ENTER = "firtTimeEnterGroupChat";
    public static String KEY_ZHIDA_TIME = "keyZhidaTime";
    public static String KEY_MENU_TIME = "keyMenuTime";
    public static String KEY_UID_TIME = "keyUidTime";
    public static String KEY_ACTION_TIME = "keyActionTime";
    public static String KEY_MENU_REFRESH_TS = "keyMenuRefreshTs";
    public static String KEY_USER_CLICK_PREFIX = "user_sb_click_";
    public static String KEY_PA_CLICK_PREFIX = "pa_sb_click_";
    // 缓存用户版本信息
    public static String USER_VERSION_INFO = "userVersionInfo";
}
