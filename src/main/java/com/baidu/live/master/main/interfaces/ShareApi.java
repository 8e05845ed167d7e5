/*
 * Gives the SDK one shared ShareApi that forwards each call to SdkRuntime's Share, so the host's
 * panel object is built on the first share or dismiss.
 */
package com.baidu.live.master.main.interfaces;

import android.app.Activity;
import android.view.View;

/**
 * The share of an article through the host's share panel.
 */
public interface ShareApi {

    void share(Activity activity, View view, ShareArticle article, boolean isLandscape, boolean isShortUrl, Share.ShareCallback callback);

    void dismiss();

    /**
     * A ShareArticle is a ShareData, so it passes straight to Share.share; articleId and
     * articleType travel on the same object.
     */
    class ShareArticle extends Share.ShareData {
        public String articleId;
        public String articleType;
    }

    final class Provider {

        private static final ShareApi INSTANCE = new ShareApi() {
            @Override
            public void share(Activity activity, View view, ShareArticle article, boolean isLandscape, boolean isShortUrl, Share.ShareCallback callback) {
                // isLandscape is passed in Share's isImmersive position.
                SdkRuntime.getShare().share(activity, view, article, isLandscape, isShortUrl, callback);
            }

            @Override
            public void dismiss() {
                SdkRuntime.getShare().clean();
            }
        };

        private Provider() {
        }

        public static ShareApi getInstance() {
            return INSTANCE;
        }
    }
}
