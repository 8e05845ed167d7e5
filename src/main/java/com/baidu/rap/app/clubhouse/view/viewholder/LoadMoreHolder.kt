/*
 * Binds the footer row that ends a feed list, and only for LoadMoreEntity models. The row has
 * three states, chosen by hasMore and isShowEnd. When more items can load, the row shows its
 * animation and a loading label. When nothing is left and isShowEnd is set, the row shows an end
 * label with no animation. When nothing is left and isShowEnd is false, the row is hidden. In
 * every state the click listener is cleared.
 */
package com.baidu.rap.app.clubhouse.view.viewholder

import android.text.TextUtils
import android.view.View

import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.clubhouse.model.entity.LoadMoreEntity
import com.baidu.rap.app.main.utils.FeedLayoutHelper
import com.baidu.rap.infrastructure.widget.LoadMoreView

import common.adapter.BaseFeedHolder
import common.utils.ResourceHelper

class LoadMoreHolder(itemView: View) : BaseFeedHolder<BaseEntity?>(itemView) {
    private var mLoadMore: LoadMoreView? = null
    override fun onBindViewHolder(model: BaseEntity?, position: Int) {
        // Any other model returns at once, so a reused view keeps whatever state its previous bind
        // gave it.
        if (model !is LoadMoreEntity) {
            return
        }
        FeedLayoutHelper.setFullSpan2(itemView, true)
        // The view is looked up again on every bind, and the field only keeps the latest lookup.
        mLoadMore = itemView.findViewById<View>(R.id.loadMoreView) as LoadMoreView
        val entity = model
        // Example: hasMore=false, isShowEnd=true and an empty textLabel give a visible row with no
        // animation and the default end-of-content text.
        if (!entity.hasMore) {
            if (mLoadMore != null) {
                mLoadMore!!.setmAnimViewVisibility(View.GONE)
            }
            if (entity.isShowEnd) {
                if (mLoadMore != null) {
                    mLoadMore!!.setVisibility(View.VISIBLE)
                }
                // A null or empty label falls back to the built-in end string, so the row never
                // shows blank text.
                if (TextUtils.isEmpty(entity.textLabel)) {
                    if (mLoadMore != null) {
                        mLoadMore!!.setLoadmoreLabel(ResourceHelper.getString(R.string.text_end_all_content))
                    }
                } else {
                    if (mLoadMore != null) {
                        mLoadMore!!.setLoadmoreLabel(entity.textLabel)
                    }
                }
            } else {
                if (mLoadMore != null) {
                    mLoadMore!!.setVisibility(View.GONE)
                }
            }
            if (mLoadMore != null) {
                // Tapping the footer does nothing in this state.
                mLoadMore!!.setOnClickListener(null)
            }
        } else {
            if (mLoadMore != null) {
                // Visibility is set again here because a reused view may have been hidden by the
                // no-more branch.
                mLoadMore!!.setVisibility(View.VISIBLE)
            }
            if (mLoadMore != null) {
                mLoadMore!!.setmAnimViewVisibility(View.VISIBLE)
            }
            if (mLoadMore != null) {
                mLoadMore!!.setLoadmoreLabel(ResourceHelper.getString(R.string.text_loading))
            }
            if (mLoadMore != null) {
                mLoadMore!!.setOnClickListener(null)
            }
        }
    }
}
