/*
 * A ListView with a single adapter, the TypeAdapter, which draws each item through the delegate
 * adapter of its type; addAdapters, setData and getData pass straight to it. Pull-to-refresh is
 * handled by hand in onTouchEvent. The header from setPullRefresh is hidden by a top padding of
 * minus its height, and a downward drag shrinks that padding at half the finger's distance.
 * Letting go past the full height enters the refreshing state and calls the pull view's onRefresh.
 * No further pull is tracked until completePullRefresh clears that state.
 */
package com.baidu.live.master.adp.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.List;

/**
 * A list of items of several types, each shown by the delegate adapter of its type (TypeAdapter). With a pull
 * view set, pulling the list down from its top past the header's height and releasing it refreshes.
 */
public class BdTypeListView extends ListView {

    private final TypeAdapter typeAdapter = new TypeAdapter();
    private BdIListPullView pullView;
    /**
     * -1 means no drag is being tracked; a drag is tracked only from a touch made while the first
     * row is visible.
     */
    private float downY = -1;
    /**
     * Set once the pull reaches the header's height, so that a release then refreshes; cleared
     * when the pull falls back below that height.
     */
    private boolean readyToRefresh;
    /**
     * True from the release that started a refresh until completePullRefresh; while it is set,
     * touches go straight to the ListView and pulling is ignored.
     */
    private boolean refreshing;

    public BdTypeListView(Context context) {
        super(context);
        setAdapter(typeAdapter);
    }

    public BdTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(typeAdapter);
    }

    public BdTypeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdapter(typeAdapter);
    }

    public void addAdapters(List<? extends AbsDelegateAdapter> adapters) {
        typeAdapter.addAdapters(adapters);
    }

    public void setData(List<? extends IAdapterData> data) {
        typeAdapter.setData(data);
    }

    public List<IAdapterData> getData() {
        return typeAdapter.getData();
    }

    /**
     * Shows the pull view as the list's header (hidden until pulled).
     */
    public void setPullRefresh(BdIListPullView pullView) {
        // The old header is removed first, so two pull headers never sit in the list at once.
        if (this.pullView != null && this.pullView.getView() != null) {
            removeHeaderView(this.pullView.getView());
        }
        this.pullView = pullView;
        if (pullView != null && pullView.getView() != null) {
            View header = pullView.getView();
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The header is added unselectable and with no data.
            addHeaderView(header, null, false);
            // A top padding of minus its height pushes the header out of view until it is pulled.
            header.setPadding(0, -headerHeight(), 0, 0);
        }
    }

    /**
     * Ends a refresh: the pull view is done and hidden.
     */
    public void completePullRefresh() {
        refreshing = false;
        readyToRefresh = false;
        if (pullView != null && pullView.getView() != null) {
            pullView.done(false);
            pullView.getView().setPadding(0, -headerHeight(), 0, 0);
        }
    }

    private int headerHeight() {
        View header = pullView.getView();
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Measuring with no limits gives the header's natural height, which includes its current
        // top padding, so that padding is subtracted: a measured 20 with padding -80 gives 100.
        // The max keeps the result at 1 or more.
        return Math.max(1, header.getMeasuredHeight() - header.getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullView == null || pullView.getView() == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        View header = pullView.getView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A drag counts only when it starts with the list at its top; otherwise -1 waits
                // for the top to come into view.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began lower in the list starts being tracked once the list has
                // scrolled back to its top, measured from that point.
                if (downY < 0 && getFirstVisiblePosition() == 0) {
                    downY = ev.getY();
                }
                if (downY >= 0) {
                    // Halving the distance makes the header trail the finger: a 300-pixel drag
                    // gives a pull of 150, so with a 100-pixel header the top padding becomes 50
                    // and a refresh is armed.
                    int pulled = (int) ((ev.getY() - downY) / 2);
                    if (pulled > 0) {
                        int height = headerHeight();
                        header.setPadding(0, pulled - height, 0, 0);
                        // The readyToRefresh flag makes releaseToRefresh fire once for each
                        // crossing of the height, not on every move.
                        if (pulled >= height && !readyToRefresh) {
                            readyToRefresh = true;
                            pullView.releaseToRefresh();
                        } else if (pulled < height) {
                            readyToRefresh = false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is treated like a release, so an interrupted drag past the height still
            // starts a refresh.
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (readyToRefresh) {
                    refreshing = true;
                    // Zero padding keeps the whole header showing while it refreshes.
                    header.setPadding(0, 0, 0, 0);
                    pullView.onRefresh();
                } else {
                    header.setPadding(0, -headerHeight(), 0, 0);
                }
                break;
            default:
                break;
        }
        // Every event also reaches ListView, so the list keeps its own scrolling and clicks during
        // a pull.
        return super.onTouchEvent(ev);
    }
}
