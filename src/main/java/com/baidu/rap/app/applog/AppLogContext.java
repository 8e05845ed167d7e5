/*
 * Context wrapper carrying page log fields that all start empty; AppLogUtils.resume and pause read
 * them, and MyAppState tracks it by mPageTab through IPage.
 */
package com.baidu.rap.app.applog;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class AppLogContext extends ContextWrapper implements MyAppState.IPage {
    public String mPageTab = "";
    public String mPageTag = "";
    public String mPagePreTab = "";
    public String mPagePreTag = "";
    public String mPageSource = "";
    public String mPagePreLoc = "";

    public AppLogContext(Context base) {
        super(base);
    }

    @Override
    public String getPageName() {
        return mPageTab;
    }

}
