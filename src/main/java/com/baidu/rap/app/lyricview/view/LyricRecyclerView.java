/*
 * Scrolls a vertical list of lyric lines one line at a time. On release, a vertical drag longer
 * than half of swipeThreshold steps to the next or previous line, and anything shorter snaps back.
 * Touch handling posts the target through a Handler to the overridden smoothScrollToPosition. That
 * override scrolls, reports the line to the LyricScroller, toggles the recorded badge, moves the
 * highlighted dot and rewrites the counter. It uses the listener, both TextViews and the bindData
 * values without null checks, so all of them must be set before the first scroll.
 */
package com.baidu.rap.app.lyricview.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.rap.R;
import com.baidu.rap.app.lyricview.adapter.LyricAdapter;
import com.baidu.rap.app.lyricview.adapter.PointAdapter;
import com.baidu.rap.app.lyricview.listener.LyricScroller;
import com.baidu.rap.app.lyricview.model.LyricLine;

import java.util.ArrayList;

public class LyricRecyclerView extends RecyclerView {
    private float touchDownY;
    /**
     * Only half of it is compared, so a release more than 50 pixels from the press counts as a
     * swipe.
     */
    private int swipeThreshold = 100;
    /**
     * Index of the line last scrolled to; the swipe bounds and scrollToNext are checked against
     * it.
     */
    private int currentPosition;
    /**
     * Taken from the lyric adapter on the first scroll and cached after that.
     */
    private ArrayList<Boolean> readFlags;
    private LyricScroller scrollListener;
    private TextView showRecordView;
    private TextView segmentView;
    private ArrayList<Boolean> segmentFlags;
    private PointAdapter adapter;
    private Handler handler;
    private boolean clipStatus = false;

    public LyricRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public LyricRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LyricRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Only messages built by postScrollTo carry this what value.
                if (msg.what == 1312) {
                    smoothScrollToPosition(msg.getData().getInt("position"));
                }
            }
        };
        setClickable(false);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                LayoutManager manager = getLayoutManager();
                assert manager != null;
                TextView view;
                // The first attached row is drawn white. The second is drawn gray, or transparent
                // while clipStatus is set. Rows past the second are not touched here.
                view = (TextView) manager.getChildAt(0);
                if (view != null) {
                    view.setTextColor(getResources().getColor(R.color.white));
                }

                if (manager.getChildCount() > 1) {
                    view = (TextView) manager.getChildAt(1);
                    if (view != null) {
                        if (clipStatus == true) {
                            view.setTextColor(getResources().getColor(R.color.transparent));
                        } else {
                            view.setTextColor(Color.GRAY);
                        }
                    }
                }
                LyricAdapter adapter = (LyricAdapter) getAdapter();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        if (readFlags == null) {
            LyricAdapter adapter = (LyricAdapter) getAdapter();
            readFlags = adapter.getFlags();
        }
        // position indexes readFlags directly, so it must lie inside that list.
        scrollListener.scrollTo(new LyricLine(position, readFlags.get(position)));

        if (readFlags.get(position)) {
            showRecordView.setVisibility(View.VISIBLE);
        } else {
            showRecordView.setVisibility(View.GONE);
        }
        // Only the dot at position is set. Position 2 with four lines gives
        // [false,false,true,false] and the counter text "3/4".
        for (int i = 0; i < segmentFlags.size(); i++) {
            if (position == i) {
                segmentFlags.set(i, true);
            } else {
                segmentFlags.set(i, false);
            }
        }
        segmentView.setText(getContext().getResources().getString(R.string.segment_read, position + 1 + "/" + segmentFlags.size()));
        adapter.notifyDataSetChanged();
        currentPosition = position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                // the last item is an empty placeholder line, so it is never a swipe target
                if ((touchDownY - e.getY()) > (swipeThreshold / 2) && (currentPosition < (this.getAdapter().getItemCount() - 2))) {
                    postScrollTo(currentPosition + 1);
                } else if ((e.getY() - touchDownY) > (swipeThreshold / 2) && (currentPosition > 0)) {
                    postScrollTo(currentPosition - 1);
                    break;
                } else {
                    // Short drags, and swipes blocked at either end, snap back to the current
                    // line.
                    postScrollTo(currentPosition);
                }
        }
        // Every event still goes on to RecyclerView's own touch handling.
        return super.onTouchEvent(e);
    }

    public void postScrollTo(int index) {
        // The message is sent rather than scrolling directly, so the scroll runs through the
        // handler after this touch event's handling returns.
        Message message = new Message();
        message.what = 1312;
        message.getData().putInt("position", index);
        handler.sendMessage(message);
    }

    public void scrollToNext() {
        // Uses the same bound as the upward swipe. At the last real line it re-scrolls to the
        // current one, which still refreshes the badge and the counter.
        if (currentPosition < this.getAdapter().getItemCount() - 2) {
            smoothScrollToPosition(currentPosition + 1);
        } else {
            smoothScrollToPosition(currentPosition);
        }
    }

    public void setScrollListener(LyricScroller scrolListener) {
        this.scrollListener = scrolListener;
    }

    public void setShowRecordView(TextView showRecordView) {
        this.showRecordView = showRecordView;
    }

    public void setSegment(TextView segmentView) {
        this.segmentView = segmentView;
    }

    public int getPosition() {
        return currentPosition;
    }

    public int getSize() {
        // Counts real lines only, since segmentFlags has no entry for the placeholder row.
        return segmentFlags.size();
    }

    public void bindData(PointAdapter adapter, ArrayList<Boolean> segmentFlags) {
        this.adapter = adapter;
        this.segmentFlags = segmentFlags;
    }

    public void setClipStatus(boolean clickable) {
        this.clipStatus = clickable;
    }
}
