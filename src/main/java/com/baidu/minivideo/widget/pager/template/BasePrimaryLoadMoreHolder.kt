/*
 * Abstract base for primary load-more holders, carrying an optional PrimaryActionLinkage that
 * stays null until assigned.
 */
package com.baidu.minivideo.widget.pager.template

import android.view.View

import com.baidu.minivideo.widget.pager.PageViewHolder
import com.baidu.minivideo.widget.pager.PrimaryActionLinkage

abstract class BasePrimaryLoadMoreHolder(root: View) : PageViewHolder(root) {
    var primaryActionLinkage: PrimaryActionLinkage? = null
}
