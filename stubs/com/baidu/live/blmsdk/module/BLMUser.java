/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.module;

public class BLMUser {
    public UserPermission permission = UserPermission.MEMBER;
    public long appId;
    public String appVersion;
    public long imUk;
    public String cuid;
    public String baiduUk;

    @Override
    public String toString() {
        return "BLMUser{imUk=" + imUk + ", baiduUk=" + baiduUk + ", permission=" + permission + "}";
    }
}
