/* Stand-in for the IM SDK (an outside SDK that no registry serves): a user as the IM knows them. */
package com.baidu.android.imsdk.chatuser;

public class ChatUser {
    private long uk;
    private long buid;
    private String userName = "";
    private String iconUrl = "";
    private int disturb;

    public ChatUser() {
    }

    public ChatUser(long uk, long buid, String userName, String iconUrl) {
        this.uk = uk;
        this.buid = buid;
        this.userName = userName;
        this.iconUrl = iconUrl;
    }

    public long getUk() {
        return uk;
    }

    public void setUk(long uk) {
        this.uk = uk;
    }

    public long getBuid() {
        return buid;
    }

    public void setBuid(long buid) {
        this.buid = buid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** 1 when the user's messages are shielded (do not disturb). */
    public void setDisturb(int disturb) {
        this.disturb = disturb;
    }
}
