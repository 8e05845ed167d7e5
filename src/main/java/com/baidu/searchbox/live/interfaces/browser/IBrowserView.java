/*
 * Lets the plug-in put a host-built web page into its layout: it gets the view, loads and
 * refreshes urls, sets the loading and error views shown in place of the page, and hears load
 * results and long presses through listeners. onDestroy ends its use.
 */
package com.baidu.searchbox.live.interfaces.browser;

import android.content.Context;
import android.view.View;

/**
 * A web view the host builds for the plug-in.
 */
public interface IBrowserView {
    /**
     * The view to add to the plug-in's layout; the other calls act on the page it shows.
     */
    View getView(Context context);

    void loadUrl(String url);

    void refresh();

    void onDestroy();

    boolean canScrollVertically(int direction);

    void setDisallowInterceptTouchEvent(boolean disallowIntercept);

    void setDynamicDispatcherEnabled(boolean enabled);

    /**
     * Toggles the state view, which shows the views set below.
     */
    void setStateViewVisible(boolean visible);

    void setLoadingView(View loadingView);

    void setErrorView(View errorView);

    void setUpSelect(String type);

    void setOnLongPressListener(OnLongPressListener listener);

    void setOnBrowserStatusChangeCallBack(OnBrowserStatusChangeCallBack callBack);

    interface OnLongPressListener {
        void onLongPress();
    }

    interface OnBrowserStatusChangeCallBack {
        void onLoadSuccess();

        void onLoadFailure();

        void onHideLoading();
    }
}
