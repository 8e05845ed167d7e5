package common.cookie;

import android.text.TextUtils;

import com.baidu.hao123.framework.handler.PreferenceUtils;

/**
 * The identity cookies of the app's requests: the session (BDUSS), the device ids (BAIDUCUID and
 * the host app's cuid), the zid and BAIDUID. Values are kept in the preferences, so they survive restarts.
 */
public class CookieHelper {

    public static final String BDUSS = "BDUSS";
    public static final String CUID = "BAIDUCUID";
    public static final String BDBOX_CUID = "BDBOXCUID";
    public static final String ZID = "BAIDUZID";
    public static final String UID = "BAIDUID";

    private static final String PREF_PREFIX = "cookie_";

    private static void put(String name, String value) {
        PreferenceUtils.putString2(PREF_PREFIX + name, value == null ? "" : value);
    }

    private static String get(String name) {
        String value = PreferenceUtils.getString2(PREF_PREFIX + name, "");
        return value == null ? "" : value;
    }

    public static void setBduss(String bduss) {
        put(BDUSS, bduss);
    }

    public static String getBduss() {
        return get(BDUSS);
    }

    public static void setCuid(String cuid) {
        put(CUID, cuid);
    }

    public static String getCuid() {
        return get(CUID);
    }

    public static void setBdboxCuid(String cuid) {
        put(BDBOX_CUID, cuid);
    }

    public static String getBdboxCuid() {
        return get(BDBOX_CUID);
    }

    public static void setZid(String zid) {
        put(ZID, zid);
    }

    public static String getZid() {
        return get(ZID);
    }

    public static void setUid(String uid) {
        put(UID, uid);
    }

    public static String getUid() {
        return get(UID);
    }

    /**
     * The Cookie header of a signed-in session ("BDUSS=..; BAIDUCUID=..; ..", empty values left
     * out); "" when there is no session.
     */
    public static String getCookieValue() {
        String bduss = getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(BDUSS).append('=').append(bduss);
        for (String name : new String[]{CUID, BDBOX_CUID, ZID, UID}) {
            String value = get(name);
            if (!TextUtils.isEmpty(value)) {
                sb.append("; ").append(name).append('=').append(value);
            }
        }
        return sb.toString();
    }
}
