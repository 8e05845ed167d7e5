/*
 * Opens the first non-empty url of a list through the browser launcher, from a page's activity or
 * else the application; openUrl and openUrls return the same as route.
 */
package com.baidu.live.master.tbadk.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

/**
 * Opens the urls (web pages or schemes) a page is given: the first one that is not empty.
 */
public class UrlRouter {

    private static final UrlRouter INSTANCE = new UrlRouter();

    public static UrlRouter getInstance() {
        return INSTANCE;
    }

    /** @return whether a url was opened */
    public boolean route(BdPageContext<?> pageContext, String[] urls, boolean fromInner) {
        if (urls == null) {
            return false;
        }
        // Falls back to the application when there is no page or its activity is null.
        Context context = pageContext != null ? pageContext.getPageActivity() : null;
        if (context == null) {
            context = TbadkCoreApplication.getInst();
        }
        // Only one url is opened: for {"", null, "a", "b"} it opens "a" and returns true.
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                BrowserLauncher.open(context, url);
                return true;
            }
        }
        // Reached for an empty array or one holding only empty urls.
        return false;
    }

    public boolean openUrl(BdPageContext<?> pageContext, String[] urls, boolean fromInner) {
        return route(pageContext, urls, fromInner);
    }

    public boolean openUrls(BdPageContext<?> pageContext, String[] urls, boolean fromInner) {
        return route(pageContext, urls, fromInner);
    }
}
