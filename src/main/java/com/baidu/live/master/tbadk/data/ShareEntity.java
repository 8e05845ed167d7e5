package com.baidu.live.master.tbadk.data;

/**
 * What a share carries: its title, text, picture and link, the sharing user, the channel
 * (shareType) and whether the room is in landscape.
 */
public class ShareEntity {
    public String title;
    public String content;
    public String imageUrl;
    public String linkUrl;
    public long userId;
    public String userName;
    public int shareType;
    public boolean isLandscapeMode;
}
