package com.baidu.live.master.data;

/**
 * A web page to show over the room: its address and whether it fills the screen.
 */
public class H5PageParams {
    public String url;
    public boolean fullScreen;
}
