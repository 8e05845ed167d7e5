package com.baidu.live.master.tbadk.h5;

import android.content.Context;

/**
 * A web page to open (custom message 2001452): the page's context and its url.
 */
public class H5JumpData {
    public Context context;
    public String url;
    public String title;
}
