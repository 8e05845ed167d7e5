/* Stand-in for BaseRecyclerViewAdapterHelper's 2.x load-more footer (com.chad.library, not served by any registry):
 * the footer row at the end of a paged list; it says it loads, that it failed (a click asks again) or that there is
 * no more (or goes away, when set so). */
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadEndGone;

    public void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public final void setLoadEndGone(boolean gone) {
        loadEndGone = gone;
    }

    public final boolean isLoadEndGone() {
        return loadEndGone;
    }

    /** Whether the footer row is in the list (not when the end is reached and set to go). */
    public boolean isShown() {
        return !(loadMoreStatus == STATUS_END && loadEndGone);
    }

    /** The footer row's view. */
    public View createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(0xFF999999);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Shows the status on the footer row. */
    public void convert(View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView text = (TextView) view;
        switch (loadMoreStatus) {
            case STATUS_LOADING:
                text.setText("加载中…");
                break;
            case STATUS_FAIL:
                text.setText("加载失败，点击重试");
                break;
            case STATUS_END:
                text.setText("没有更多了");
                break;
            default:
                text.setText("");
                break;
        }
    }
}
