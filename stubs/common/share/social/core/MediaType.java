/* Stand-in for the social share SDK's channel list (an outside SDK that no registry serves): each channel, its
   name (toString) and the app that receives it. */
package common.share.social.core;

public enum MediaType {
    WEIXIN_FRIEND("weixin_friend", "com.tencent.mm"),
    WEIXIN_TIMELINE("weixin_timeline", "com.tencent.mm"),
    QQFRIEND("qqfriend", "com.tencent.mobileqq"),
    QZONE("qzone", "com.tencent.mobileqq"),
    SINAWEIBO("sinaweibo", "com.sina.weibo"),
    BAIDUHI("baiduhi", "com.baidu.hi");

    private final String name;
    private final String appPackage;

    MediaType(String name, String appPackage) {
        this.name = name;
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }

    /** The channel of a name as toString() gives it; null for an unknown name. */
    public static MediaType fromString(String name) {
        for (MediaType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
