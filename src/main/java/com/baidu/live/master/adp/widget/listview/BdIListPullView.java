package com.baidu.live.master.adp.widget.listview;

import android.content.Context;
import android.view.View;

/**
 * The header a BdTypeListView shows while it is pulled down: pulled far enough it asks to be released
 * (releaseToRefresh), released it refreshes (refreshing, and its listener is told), and done when the list's
 * owner completes the refresh.
 */
public abstract class BdIListPullView {

    public interface PullRefreshListener {
        void onPullRefresh(boolean isPullRefreshing);
    }

    private final Context context;
    private View view;
    private PullRefreshListener pullRefreshListener;

    public BdIListPullView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    public void setOnPullRefreshListener(PullRefreshListener listener) {
        this.pullRefreshListener = listener;
    }

    /**
     * Called when the user releases the pulled header: it refreshes and tells its listener.
     */
    public void onRefresh() {
        refreshing();
        if (pullRefreshListener != null) {
            pullRefreshListener.onPullRefresh(true);
        }
    }

    public abstract View createView();

    public abstract void releaseToRefresh();

    public abstract void refreshing();

    public abstract void done(boolean isNoMoreData);
}
