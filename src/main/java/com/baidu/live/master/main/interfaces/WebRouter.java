/*
 * Opens a URL for the SDK by handing it to SdkRuntime's scheme router, whose one instance is built
 * on first use.
 */
package com.baidu.live.master.main.interfaces;

import android.content.Context;

public interface WebRouter {

    void openUrl(Context context, String url);

    final class Provider {

        private static final WebRouter INSTANCE = new WebRouter() {
            @Override
            public void openUrl(Context context, String url) {
                // Every url, web address or scheme alike, goes to the same router.
                SdkRuntime.getSchemeRouter().open(context, url);
            }
        };

        private Provider() {
        }

        public static WebRouter getInstance() {
            return INSTANCE;
        }
    }
}
