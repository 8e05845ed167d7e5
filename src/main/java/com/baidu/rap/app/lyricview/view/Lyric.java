/*
 * Builds a lyric panel with one text line per row in a scrolling list beside a column of dot
 * markers, and tracks which lines have been recorded. The constructor inflates the layout and then
 * creates three lists. The lyric adapter, the dot adapter and the LyricRecyclerView all share
 * those lists by reference, so setData refills them in place instead of replacing them. The
 * LyricRecyclerView owns the current position and updates the dots, the segment counter and the
 * recorded badge on each scroll; the public methods here read that position or forward to it.
 */
package com.baidu.rap.app.lyricview.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.rap.R;
import com.baidu.rap.app.lyricview.adapter.LyricAdapter;
import com.baidu.rap.app.lyricview.adapter.PointAdapter;
import com.baidu.rap.app.lyricview.listener.LyricScroller;
import com.baidu.rap.app.lyricview.manager.TopLayoutManager;
import com.baidu.rap.app.lyricview.model.LyricLine;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

import java.util.ArrayList;

public class Lyric extends RelativeLayout {

    private TextView showRecordView;
    private TextView segmentView;
    private ArrayList<String> lines;
    private LyricRecyclerView lyricRecyclerView;
    private ArrayList<Boolean> recordedFlags;
    private ArrayList<Boolean> segmentStarts;
    private PointAdapter pointAdapter;
    private final Context context;
    private RecyclerView pointRecycleView;
    private LyricAdapter lyricAdapter;
    private TopLayoutManager topLayoutManager;
    private View rectView;
    private ConstraintLayout rootView;
    private LinearLayout recordingLayout;

    public Lyric(@NonNull Context context) {
        this(context, null);
    }

    public Lyric(final @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Lyric(final @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initViews must run first, because initAdapters uses the views it looks up.
        initViews();
        initAdapters();
    }

    private void initViews() {
        rootView = (ConstraintLayout) LayoutInflater.from(this.context).inflate(R.layout.pre_lyricview, null);
        lyricRecyclerView = rootView.findViewById(R.id.lyric_recycle_view);
        pointRecycleView = rootView.findViewById(R.id.point_recycle_view);
        rectView = rootView.findViewById(R.id.rect_view);
        showRecordView = rootView.findViewById(R.id.show_record);
        segmentView = rootView.findViewById(R.id.read_segment);
        recordingLayout = rootView.findViewById(R.id.is_recording_layout);

        addView(rootView);
    }

    private void initAdapters() {
        // The lists are created before the adapters because both adapters and bindData hold on to
        // these same instances.
        lines = new ArrayList<>();
        recordedFlags = new ArrayList<>();
        segmentStarts = new ArrayList<>();
        lyricAdapter = new LyricAdapter(this.context, lines, recordedFlags);
        pointAdapter = new PointAdapter(segmentStarts, this.context);
        pointRecycleView.setAdapter(pointAdapter);
        pointRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Gives every dot row a 9dp gap below it.
                outRect.bottom = ScreenUtils2.dp2px(context, 9.0F);
            }
        });
        pointRecycleView.setLayoutManager(new LinearLayoutManager(context));
        lyricRecyclerView.setAdapter(lyricAdapter);
        lyricRecyclerView.setShowRecordView(showRecordView);
        lyricRecyclerView.setSegment(segmentView);
        // Hands over segmentStarts so the recycler view can move the highlighted dot and refresh
        // pointAdapter after each scroll.
        lyricRecyclerView.bindData(pointAdapter, segmentStarts);
        topLayoutManager = new TopLayoutManager(this.context);
        lyricRecyclerView.setLayoutManager(topLayoutManager);
    }

    /**
     * Refills the shared lists in place. For three lines, lines gets those three plus an empty
     * string, recordedFlags becomes [false,false,false] and segmentStarts [true,false,false]. The
     * counter then shows the position plus one over 3, e.g. "1/3". The current position is not
     * reset here.
     */
    public void setData(ArrayList<String> data) {
        lines.clear();
        recordedFlags.clear();
        segmentStarts.clear();
        lines.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            recordedFlags.add(false);
            if (i == 0) {
                segmentStarts.add(true);
            } else {
                segmentStarts.add(false);
            }
        }
        // The extra empty row is the placeholder that the recycler view's bounds checks keep out
        // of reach.
        lines.add(new String());
        lyricAdapter.notifyDataSetChanged();
        pointAdapter.notifyDataSetChanged();
        segmentView.setText(context.getResources().getString(R.string.segment_read,
                lyricRecyclerView.getPosition() + 1 + "/" + lyricRecyclerView.getSize()));
    }

    public void markCurrentRead() {
        // Marks the current line as recorded before advancing. On the last real line, scrollToNext
        // stays put and only refreshes the badge and the counter, so the badge now shows.
        recordedFlags.set(lyricRecyclerView.getPosition(), true);
        lyricRecyclerView.scrollToNext();
    }

    public void setSpectrumData(float volume) {
    }

    public LyricLine getPosionEntity() {
        int position = lyricRecyclerView.getPosition();
        // A snapshot of the current position and its recorded flag at the moment of the call.
        return new LyricLine(position, recordedFlags.get(position));
    }

    public void setScrollListener(LyricScroller listener) {
        lyricRecyclerView.setScrollListener(listener);
    }

    public void setClicked(boolean isClicked) {
        // True installs a listener that consumes every touch, so LyricRecyclerView.onTouchEvent
        // never runs and swiping stops; clipStatus also makes the second visible row transparent
        // on the next layout pass. False installs a listener that returns false, so touches reach
        // the list again.
        if (isClicked) {
            lyricRecyclerView.setClipStatus(true);
            lyricRecyclerView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            lyricRecyclerView.setClipStatus(false);
            lyricRecyclerView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }

    }

    public void setRecordingVisibility(boolean isRecording, boolean isRecorded) {
        // INVISIBLE rather than GONE keeps the space these views take in the layout.
        if (isRecording) {
            recordingLayout.setVisibility(VISIBLE);
        } else {
            recordingLayout.setVisibility(INVISIBLE);
        }

        if (isRecorded) {
            showRecordView.setVisibility(VISIBLE);
        } else {
            showRecordView.setVisibility(INVISIBLE);
        }
    }

    public void scrollToPosition(int position) {
        // Goes through LyricRecyclerView's override, so the listener, badge, dots and counter
        // update the same way as after a swipe.
        lyricRecyclerView.smoothScrollToPosition(position);
    }

}
