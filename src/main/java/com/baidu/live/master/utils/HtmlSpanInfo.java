package com.baidu.live.master.utils;

import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

/**
 * A coloured range of an HTML text, and its link when it is one.
 */
public class HtmlSpanInfo {
    public int colorValue;
    public int startIndex;
    public int endIndex;
    public boolean isLink;
    public String mUrl;

    public HtmlSpanInfo(ForegroundColorSpan colorSpan) {
        colorValue = colorSpan.getForegroundColor();
    }

    public void setUrlSpan(URLSpan urlSpan) {
        isLink = urlSpan != null;
        mUrl = urlSpan == null ? null : urlSpan.getURL();
    }
}
