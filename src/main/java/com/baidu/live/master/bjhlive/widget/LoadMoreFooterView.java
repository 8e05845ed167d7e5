/*
 * Subclass of the adapter library's LoadMoreView that adds no members.
 */
package com.baidu.live.master.bjhlive.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class LoadMoreFooterView extends LoadMoreView{
}
