/*
 * Declares no members of its own; everything comes from LoadMoreView.
 */
package com.baidu.live.master.prepare.picker;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class LoadMoreFooter extends LoadMoreView {
}
