package com.baidu.live.master.data;

import android.text.TextUtils;

/**
 * The pay settings of the anchor's session: the page that closes a paid live.
 */
public class PayConfig {
    public String closeLiveUrl = "";

    /**
     * Whether url is the page that closes a paid live.
     */
    public boolean isCloseLiveUrl(String url) {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(closeLiveUrl) && url.startsWith(closeLiveUrl);
    }
}
