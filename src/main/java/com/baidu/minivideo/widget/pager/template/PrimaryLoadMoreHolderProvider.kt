/*
 * Supplies a primary load-more holder for a possibly null parent.
 */
package com.baidu.minivideo.widget.pager.template

import android.view.ViewGroup

interface PrimaryLoadMoreHolderProvider {
    fun onCreateViewHolder(parent: ViewGroup?): BasePrimaryLoadMoreHolder
}
