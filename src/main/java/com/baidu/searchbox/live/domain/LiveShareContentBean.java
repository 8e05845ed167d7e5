package com.baidu.searchbox.live.domain;

/**
 * What a share of the room says: its title and text, the page it links to and its picture.
 */
public class LiveShareContentBean {
    public String mTitle;
    public String mContent;
    public String mLinkUrl;
    public String mIconUrl;
}
