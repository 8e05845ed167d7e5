/*
 * Maps icon names to the string ids used for cloud-configured icons. CLOUDICON_HIDE_ALL is the
 * single id outside the sequential range. The ids are compared as strings, so leading characters
 * and length both matter when matching.
 */
package com.baidu.searchbox.live.data.pojo;

public class LiveCloudIconConfig {
    /**
     * The fields from here through CLOUDICON_GIFT_PAY are static but not final, so any code can
     * reassign them at runtime. The fields from CLOUDICON_STAR_YES onward cannot be reassigned.
     */
    public static String CLOUDICON_GIFT           = "100001";
    public static String CLOUDICON_SHARE          = "100002";
    public static String CLOUDICON_STAR_NO        = "100003";
    public static String CLOUDICON_MORE           = "100004";
    public static String CLOUDICON_MSG            = "100005";
    public static String CLOUDICON_SHOP           = "100006";
    public static String CLOUDICON_ASK            = "100007";
    public static String CLOUDICON_VOICE          = "100008";
    public static String CLOUDICON_REPORT         = "100009";
    public static String CLOUDICON_SETTING        = "100010";
    public static String CLOUDICON_EFFECT         = "100011";
    public static String CLOUDICON_VOTE           = "100012";
    public static String CLOUDICON_SPEED          = "100013";
    public static String CLOUDICON_DANMU_OPEN     = "100014";
    public static String CLOUDICON_DANMU_CLOSE    = "100015";
    public static String CLOUDICON_SHRINK         = "100016";
    public static String CLOUDICON_SPREAD         = "100017";
    public static String CLOUDICON_SHOP_PAY       = "100018";
    public static String CLOUDICON_GIFT_PAY       = "100019";
    public static final String CLOUDICON_STAR_YES       = "100020";
    public static final String CLOUDICON_SHOP_GOODS     = "100021";

    public static final  String  CLOUDICON_HEALTH_GOODS = "100024";
    public static final  String  CLOUDICON_HEALTH_GOODS_DARK = "100025";
    /**
     * This id has seven digits while its neighbours have six, so it does not equal "100026".
     */
    public static final String CLOUDICON_SELF_PRESENTATION_KEY = "1000026";

    public static final String CLOUDICON_HIDE_ALL = "110000";
}
