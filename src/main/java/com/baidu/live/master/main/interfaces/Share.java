/*
 * Describes the host's share panel: share shows it for a ShareData with immersive and short-url
 * flags, and clean dismisses it.
 */
package com.baidu.live.master.main.interfaces;

import android.app.Activity;
import android.view.View;

/**
 * The host's share panel.
 */
public interface Share {

    void share(Activity activity, View anchorView, ShareData data, boolean isImmersive, boolean isShortUrl, ShareCallback callback);

    void clean();

    class ShareData {
        public String articleTitle;
        public String articleIntro;
        public String articleUrl;
        public String articleCover;
    }

    interface ShareCallback {
    }
}
