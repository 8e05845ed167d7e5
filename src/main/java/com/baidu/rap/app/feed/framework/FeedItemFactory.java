/*
 * Base for one feed item type: createModel turns a JSON item into a FeedModel, or into null, which
 * callers skip, and createViewHolder builds the row's view. The FeedAction and EventHub are set
 * through package-private setters and read by subclasses through final getters, so they are null
 * until the framework sets them.
 */
package com.baidu.rap.app.feed.framework;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.rap.app.events.EventHub;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * abstract class for list item factory
 *
 */

public abstract class FeedItemFactory
{
    private FeedAction mFeedAction;

    private EventHub mLinkageManager;

    protected final FeedAction getFeedAction() {
        return mFeedAction;
    }

    void setFeedAction(FeedAction action) {
        mFeedAction = action;
    }

    protected final EventHub getLinkageManager() {
        return mLinkageManager;
    }

    void setLinkageManager(EventHub linkageManager) {
        mLinkageManager = linkageManager;
    }

    public abstract @Nullable FeedModel createModel(@Nullable JSONObject item) throws JSONException;

    public abstract FeedViewHolder createViewHolder(ViewGroup container);
}
