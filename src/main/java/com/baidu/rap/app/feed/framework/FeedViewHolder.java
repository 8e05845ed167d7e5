/*
 * Base ViewHolder that keeps its root view in mRoot. The attach, detach and recycle hooks do
 * nothing by default, and the payload form of bind falls back to a full bind. getTopForAlign and
 * getBottomForAlign return the root's top and bottom within its parent and throw
 * IllegalStateException when mRoot is null, which can happen because the field is public.
 */
package com.baidu.rap.app.feed.framework;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * feed list view holder
 *
 */
public abstract class FeedViewHolder extends RecyclerView.ViewHolder {

    public FeedViewHolder(View root) {
        super(root);
        mRoot = root;
    }

    public void onViewAttached() {
    }

    public void onViewDetached() {
    }

    public void onViewRecycled() {
    }

    public abstract void bind(FeedModel model, int position);

    public void bind(FeedModel model, int position, List<Object> payloads) {
        bind(model, position);
    }

    public int getTopForAlign() {
        if (mRoot == null) {
            throw new IllegalStateException("点击校准位置时ROOT VIEW为空");
        } else {
            return mRoot.getTop();
        }
    }

    public int getBottomForAlign() {
        if (mRoot == null) {
            throw new IllegalStateException("点击校准位置时ROOT VIEW为空");
        } else {
            return mRoot.getBottom();
        }
    }

    public View mRoot;
}
