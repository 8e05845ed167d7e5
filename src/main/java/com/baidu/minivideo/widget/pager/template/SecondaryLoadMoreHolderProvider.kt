/*
 * Lets callers decide how a SecondaryLoadMoreHolder is created for a parent ViewGroup.
 */
package com.baidu.minivideo.widget.pager.template

import android.view.ViewGroup

import com.baidu.minivideo.widget.pager.SecondaryLoadMoreHolder

interface SecondaryLoadMoreHolderProvider {

    fun onCreateViewHolder(parent: ViewGroup): SecondaryLoadMoreHolder

}
