/*
 * Supplies the footer row of a feed list. createModel returns a fresh LoadMoreModel whatever JSON
 * it is given, and createViewHolder wraps a new LoadMoreView. On bind, the holder stores the model
 * and widens the footer across all columns when the container uses a staggered grid. It then picks
 * one of three displays from the model's flags: no more data, a load error with tap-to-retry, or
 * loading.
 */
package com.baidu.rap.app.feed.template;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.rap.R;
import com.baidu.rap.app.feed.framework.FeedItemFactory;
import com.baidu.rap.app.feed.framework.FeedLayoutConfig;
import com.baidu.rap.app.feed.framework.FeedModel;
import com.baidu.rap.app.feed.framework.FeedViewHolder;
import com.baidu.rap.infrastructure.widget.LoadMoreView;

import org.json.JSONObject;

public class LoadMoreFactory extends FeedItemFactory {

    /**
     * Fixed view type that every LoadMoreModel passes to FeedModel, marking the row as the
     * load-more footer.
     */
    public static final int TYPE = -2;

    @Override
    public FeedViewHolder createViewHolder(ViewGroup parent) {
        LoadMoreView view = new LoadMoreView(parent.getContext());
        LoadMoreViewHolder holder = new LoadMoreViewHolder(view);
        return holder;
    }

    @Override
    public FeedModel createModel(@Nullable JSONObject data) {
        return new LoadMoreModel();
    }

    public static class LoadMoreModel extends FeedModel {
        /**
         * Only the flags read in updateLoadMoreState matter, and mHasMore is checked first: when
         * it is false, mHasError is ignored.
         */
        public boolean mHasMore = true;
        public boolean mHasError = false;
        /**
         * Used only when mHasMore is false: true keeps the footer showing the no-more label, false
         * hides the whole footer.
         */
        public boolean mNoMoreIsShowLabel = false;
        /**
         * Defaults to FeedLayoutConfig.EMPTY, and applyFullSpan reads its layout manager, so the
         * footer spans the full width only when a config holding a StaggeredGridLayoutManager is
         * assigned.
         */
        public FeedLayoutConfig mContainerLayout = FeedLayoutConfig.EMPTY;

        public LoadMoreModel() {
            super(LoadMoreFactory.TYPE);
        }
    }

    /**
     * Inner, non-static class, so the retry click can reach the enclosing factory's
     * getFeedAction().
     */
    public class LoadMoreViewHolder extends FeedViewHolder {

        protected LoadMoreView mView;
        protected LoadMoreModel mModel;

        public LoadMoreViewHolder(LoadMoreView itemView) {
            super(itemView);
            this.mView = itemView;
        }

        @Override
        public void bind(FeedModel model, int position) {
            this.mModel = (LoadMoreModel) model;
            // Must run after mModel is assigned, because applyFullSpan reads
            // mModel.mContainerLayout.
            applyFullSpan(mView);
            updateLoadMoreState();
        }

        protected void applyFullSpan(View itemView) {
            if (mModel.mContainerLayout.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams params;
                // Copies the existing params to keep their size; without any params it falls back
                // to full width and wrap-content height.
                if (lp != null) {
                    params = new StaggeredGridLayoutManager.LayoutParams(lp);
                } else {
                    params = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                params.setFullSpan(true);
                itemView.setLayoutParams(params);
            }
        }

        protected void updateLoadMoreState() {
            if (!mModel.mHasMore) {
                mView.setmAnimViewVisibility(View.GONE);
                if (mModel.mNoMoreIsShowLabel) {
                    mView.setLoadmoreLabel(R.string.no_more_label);
                } else {
                    // Hides the whole footer instead of showing a label when there is no more
                    // data.
                    mView.setVisibility(View.GONE);
                }
                // Removes any retry listener left from an earlier error state on this recycled
                // view.
                mView.setOnClickListener(null);
            } else if (mModel.mHasError) {
                mView.setmAnimViewVisibility(View.GONE);
                mView.setLoadmoreLabel(R.string.error_label);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadMoreFactory.this.getFeedAction().retryLoad();
                    }
                });
            } else {
                // Restores visibility, because the no-more branch may have set this recycled view
                // to GONE.
                mView.setVisibility(View.VISIBLE);
                mView.setmAnimViewVisibility(View.VISIBLE);
                mView.setLoadmoreLabel("加载中");
                // Clears the retry listener so tapping while loading does nothing.
                mView.setOnClickListener(null);
            }
        }

    }

}
