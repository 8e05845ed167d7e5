/* Stand-in for the IM SDK (an outside SDK that no registry serves): a service class of conversations (its type, title,
 * avatar, unread count, and whether its conversations are shown folded into one row). */
package com.baidu.android.imsdk.chatmessage;

public class SessionClass {
    private final int type;
    private final String title;
    private final String avatarurl;
    private final int show;
    private final int unread;

    public SessionClass(int type, String title, String avatarurl, int show, int unread) {
        this.type = type;
        this.title = title;
        this.avatarurl = avatarurl;
        this.show = show;
        this.unread = unread;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public int isShow() {
        return show;
    }

    public int getUnread() {
        return unread;
    }
}
