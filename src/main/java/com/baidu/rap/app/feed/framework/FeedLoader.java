/*
 * Drives one feed source through INIT, REFRESH or MORE loads. initialize, refresh and loadMore
 * return false while mLoading is true; otherwise they record the load type, set mLoading and call
 * the matching abstract do* method. The subclass reports results through the notify* methods, and
 * each is forwarded to the listener, if one is set, along with the current load type. Only
 * notifyError, notifyNeedLogin, notifyEmpty and notifyLoadEnd clear mLoading, so each load must
 * end with one of them or every later load request returns false.
 */
package com.baidu.rap.app.feed.framework;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * feed loader
 *
 */
public abstract class FeedLoader implements Cloneable {
    /*
     * load type
     */
    public static final int INIT = 0;
    public static final int REFRESH = 1;
    public static final int MORE = 2;

    /**
     * loading state
     */
    private boolean mLoading = false;

    /**
     * Starts at INIT and keeps the type of the latest load.
     */
    private int mLoadType = 0;

    /**
     * loader listener
     */
    public interface DataLoaderListener {
        /**
         * list item load
         */
        void onItemLoaded(int feedType, JSONObject data) throws JSONException;

        /**
         * list item load at the given index
         */
        void onItemLoadedAt(int feedType, int feedIndex, JSONObject data) throws JSONException;

        void onLayoutLoaded(FeedLayoutConfig layoutConfig);

        void onEmpty(int loadType, String msg, int code);

        void onError(int loadType, String msg);

        void onNeedLogin(int loadType, String msg);

        void onLoadEnd(int loadType, boolean hasMore, JSONObject errorData);

        void onLoadStart(int loadType);
    }

    /**
     * loader listener
     */
    private DataLoaderListener mListener = null;

    protected abstract void doInitialize();

    protected abstract void doRefresh();

    protected abstract void doLoadMore();

    public int getLoadType() {
        return mLoadType;
    }

    /***
     * Set last refresh state
     */
    public void setRefreshState(RefreshState refreshState) {
        this.mRefreshState = refreshState;
    }

    /***
     * Get last refresh state
     */
    public RefreshState getRefreshState() {
        return this.mRefreshState;
    }

    /**
     * Nothing here sets it except setRefreshState and clone.
     */
    private RefreshState mRefreshState;

    public boolean isLoading() {
        return this.mLoading;
    }

    public boolean initialize() {
        if (this.mLoading) {
            return false;
        }
        mLoadType = INIT;
        mLoading = true;
        doInitialize();
        return true;
    }

    public boolean loadMore() {
        if (this.mLoading) {
            return false;
        }
        mLoading = true;
        mLoadType = MORE;
        doLoadMore();
        return true;
    }

    public boolean refresh() {
        if (mLoading) {
            return false;
        }
        mLoading = true;
        mLoadType = REFRESH;
        doRefresh();
        return true;
    }

    public void setDataLoaderListener(DataLoaderListener listener) {
        mListener = listener;
    }

    /**
     * Item, layout and start notices leave mLoading set, because more results of the same load may
     * follow.
     */
    protected void notifyLoadItem(int feedType, JSONObject item) throws JSONException {
        if (mListener != null) {
            mListener.onItemLoaded(feedType, item);
        }
    }

    protected void notifyLoadItem(int feedType, int feedIndex, JSONObject data)
            throws JSONException {
        if (mListener != null) {
            mListener.onItemLoadedAt(feedType, feedIndex, data);
        }
    }

    protected final void notifyError(String errorMsg) {
        // The flag is cleared before the callback, so a listener can start a retry from inside
        // onError; the same holds for needLogin and empty.
        mLoading = false;
        if (mListener != null) {
            mListener.onError(mLoadType, errorMsg);
        }
    }

    protected final void notifyNeedLogin(String msg) {
        mLoading = false;
        if (mListener != null) {
            mListener.onNeedLogin(mLoadType, msg);
        }
    }

    protected final void notifyEmpty(String notice) {
        mLoading = false;
        if (mListener != null) {
            // This overload reports code 0.
            mListener.onEmpty(mLoadType, notice, 0);
        }
    }

    protected final void notifyEmpty(String notice, int code) {
        mLoading = false;
        if (mListener != null) {
            mListener.onEmpty(mLoadType, notice, code);
        }
    }

    protected final void notifyLoadEnd(boolean flush, JSONObject extentData) {
        // Here the listener runs while mLoading is still true, so a loadMore or refresh called
        // from inside onLoadEnd returns false.
        if (mListener != null) {
            mListener.onLoadEnd(mLoadType, flush, extentData);
        }
        mLoading = false;
    }

    protected final void notifyLoadLayout(FeedLayoutConfig feedLayoutConfig) {
        if (mListener != null) {
            mListener.onLayoutLoaded(feedLayoutConfig);
        }
    }

    protected final void notifyLoadStart(@Nullable JSONObject extent) {
        if (mListener != null) {
            mListener.onLoadStart(mLoadType);
        }
    }

    /**
     * copy of this loader, not loading and without listener
     */
    @Nullable
    @Override
    public FeedLoader clone() {
        try {
            // Object.clone copies fields shallowly, so objects that a subclass references are
            // shared with the original, and mLoadType is copied as it is.
            FeedLoader ret = (FeedLoader) super.clone();
            ret.mLoading = false;
            // A clone starts in refresh state PULL_UP, and null comes back if cloning throws.
            ret.mRefreshState = RefreshState.PULL_UP;
            ret.mListener = null;
            return ret;
        } catch (Exception e) {
        }
        return null;
    }
}
