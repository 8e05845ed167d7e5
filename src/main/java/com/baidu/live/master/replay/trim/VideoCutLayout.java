/*
 * Builds a video trim control: a horizontal strip of thumbnails, a range selector laid over it,
 * and a playhead that moves across the range while the video plays. setup creates the thumbnail
 * adapter and attaches the scroll and range listeners. It then hooks the player's completion
 * callback, lays out the frames and, after layout, works out the pixel-to-millisecond scales and
 * starts playback. Scrolling the strip, dragging the range or dragging the playhead each pause the
 * video, recompute startTime and endTime or the seek position, and resume playback if it had been
 * playing. While the video plays, a one-second poll seeks back to startTime whenever the position
 * passes endTime, so the selected range loops.
 */
package com.baidu.live.master.replay.trim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.cyberplayer.sdk.BVideoView;
import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.baidu.live.master.replay.R2;
import com.baidu.live.master.replay.utils.DebugLog;
import com.baidu.live.master.replay.utils.ResourceUtils2;

import java.util.ArrayList;
import java.util.List;

public class VideoCutLayout extends FrameLayout {

    public static final long MAX_DURATION = 15 * 60 * 1000; // 15 min
    public static final long MIN_DURATION = 30 * 1000; // 30s
    public static final long DEFAULT_LINE_WIDTH = 6;
    public static final long DEFAULT_RECYCLERVIEW_HEIGHT = 48; // 48dp
    /**
     * Thumbnail count for any video shorter than MAX_DURATION, and the count per maxDuration of
     * video for longer ones (see setupThumbnails).
     */
    public static int MAX_COUNT_RANGE = 10;
    /**
     * Computed once when the class loads; it pads the list, widens the playhead's hit area and
     * offsets the frame lookup.
     */
    private static final int edgePadding = ResourceUtils2.dpToPx(15);
    private int frameWidth;
    private long maxDuration = MAX_DURATION;
    private long minDuration = MIN_DURATION;
    private long totalDuration = 0;
    /**
     * Set in onFramesReady as selectedDuration divided by the selector's pixel width, so it holds
     * milliseconds per pixel; it stays 0 until then.
     */
    private float pxPerMs = 0f;
    /**
     * Milliseconds per pixel of the thumbnail list's horizontal scroll range, which turns a scroll
     * offset into a time.
     */
    private float scaleRatio = 0f;
    private long selectedDuration = 0;// 选择的范围时长
    /**
     * Stays false until a second after onFramesReady; onScrolled ignores scrolls until then.
     */
    private boolean isReady = false;
    /**
     * Selected range in milliseconds of the video; the poll jumps playback back to startTime once
     * the position reaches endTime.
     */
    private long startTime = 0;
    private long endTime = 0;
    ValueAnimator animator;

    private Context context;
    private BVideoView videoView;
    private RecyclerView thumbList;
    private VideoCutView cutView;
    private LinearLayoutManager layoutManager;
    private ThumbnailAdapter thumbAdapter;
    private int screenWidth;
    private int frameCount;
    private int cutViewWidth;
    private int halfCutWidth;

    private float lastTouchX = 0;
    /**
     * Playing state captured when a gesture begins, used to decide whether to resume once it ends.
     */
    private boolean wasPlaying = false;

    private Handler handler = new Handler();
    /**
     * Re-posts itself every second until isPaused is set; startPlayback and pausePlayback remove
     * it first, so at most one copy is pending.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPaused) {
                loopPlayback();
                handler.postDelayed(this, 1000);
            }
        }
    };
    private TrimChangeListener cutListener;
    private TimelineTouchListener progressListener;
    private View movePoint;
    private View moveIv;
    private boolean isPaused;
    /**
     * Set when scrollToFrame had to smooth-scroll toward a frame beyond the attached children; the
     * idle scroll state then finishes the alignment.
     */
    private boolean scrollPending;
    private int targetFrame;
    /**
     * True while the range or playhead is being dragged; restartPlayback does nothing then.
     */
    private boolean isDragging;

    public VideoCutLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoCutLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    // 设置参数
    public void setup(int videoDuration, long startTime, long endTime, BVideoView videoView, String url, TrimChangeListener listener) {
        // setPlayUrl must come first because setupThumbnails fills the adapter it creates. The
        // listener is stored last, yet it is in place before onFramesReady calls onTrimChanged,
        // since that method runs from a post after layout. videoDuration is in milliseconds.
        setPlayUrl(url);
        setVideoView(videoView);
        setupThumbnails(videoDuration, startTime, endTime);
        this.cutListener = listener;
    }

    // 重置起点
    private void restartPlayback() {
        // Runs on player completion; during a drag, the drag's own end handling decides whether to
        // resume.
        if (isDragging) {
            return;
        }
        cancelAnimation();
        startProgressAnimation(false);
        startPlayback();
    }

    private void loopPlayback() {
        // Checked only by the one-second poll, so playback can run up to about a second past
        // endTime before it jumps back.
        if (videoView.getCurrentPosition() >= endTime) {
            videoView.seekTo((int) startTime);
            cancelAnimation();
            startProgressAnimation(false);
        }
    }

    private void startPlayback() {
        if (cutListener != null) {
            // onTrimStart fires on every call, even when the video is already playing.
            cutListener.onTrimStart();
        }
        if (!videoView.isPlaying()) {
            videoView.start();
        }
        isPaused = false;
        // Removing before posting keeps a single poll chain; otherwise each resume would add
        // another.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 1000);
    }

    private void pausePlayback() {
        isPaused = true;
        if (cutListener != null) {
            cutListener.onTrimEnd();
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        handler.removeCallbacks(progressRunnable);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R2.layout.live_cut_view_layout, this);
        thumbList = findViewById(R2.id.video_thumb_listview);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        thumbList.setLayoutManager(layoutManager);
        cutView = findViewById(R2.id.cut_view_layout);
        cutView.minDuration = MIN_DURATION;
        // Handle width: half of it is added to the selector end when placing the playhead, and the
        // full width goes into the playhead's hit area.
        cutViewWidth = ResourceUtils2.dpToPx(20);
        halfCutWidth = cutViewWidth / 2;
        movePoint = findViewById(R2.id.live_master_replay_move_point);
        moveIv = findViewById(R2.id.live_master_move_iv);
        screenWidth = ResourceUtils2.getScreenWidth();
        frameWidth = screenWidth / 10;// 预设 10帧 对应控件宽度
    }

    // 视频地址
    private void setPlayUrl(String url) {
        // Each thumbnail is frameWidth wide, a tenth of the screen, and 48 dp tall.
        thumbAdapter = new ThumbnailAdapter(context, frameWidth, ResourceUtils2.dpToPx((int) DEFAULT_RECYCLERVIEW_HEIGHT), url);
        thumbList.setAdapter(thumbAdapter);
        // 拖动列表
        thumbList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Completes a scrollToFrame toward an off-screen frame: once the list stops, the
                // frame is attached and is aligned again, this time with offset 0.
                if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPending = false;
                    scrollToFrame(targetFrame, 0);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolls before isReady, including the positioning done in onFramesReady, leave
                // the range untouched.
                if (!isReady) {
                    return;
                }
                //获取是否在播放
                if (videoView.isPlaying()) {
                    wasPlaying = true;
                } else {
                    wasPlaying = false;
                }
                // 暂停
                cancelAnimation();
                pausePlayback();
                // Passes the selector's current pixel edges, so the selector stays put and only
                // the time under it changes with the new scroll offset.
                updateCutRange(cutView.getStart(), cutView.getEnd(), 5, 3);

                // Seeks to the new start on every scroll event, so a resumed playback starts from
                // the left edge.
                videoView.seekTo((int) startTime);
                // 重播
                if (wasPlaying) {
                    startProgressAnimation(false);
                    startPlayback();
                }
            }
        });
        // 拖动裁剪视图
        cutView.setOnCutListener(new RangeChangeListener() {
            @Override
            public void onRangeChanged(float start, float end, int gesture, int source) {
                // The playhead snaps to the selector's left edge on every range change, whatever
                // the gesture.
                setLineLeft(start);
                // 6: 开始拖动
                if (gesture == 6) {
                    //获取是否在播放
                    if (videoView.isPlaying()) {
                        wasPlaying = true;
                    } else {
                        wasPlaying = false;
                    }
                    // Marking the drag keeps a player completion during the drag from restarting
                    // playback.
                    isDragging = true;
                    movePoint.setVisibility(INVISIBLE);
                    // 暂停
                    cancelAnimation();
                    pausePlayback();
                }
                updateCutRange(start, end, gesture, source);
                // 5: 结束拖动
                if (gesture == 5) {
                    isDragging = false;
                    movePoint.setVisibility(VISIBLE);
                    // 重播
                    if (wasPlaying) {
                        startProgressAnimation(false);
                        startPlayback();
                    }
                }
            }
        });
    }

    // 更新选区时间
    private void updateCutRange(float start, float end, int gesture, int source) {
        // Converts pixel edges to times: the left bar width is taken off start, in-view pixels are
        // scaled by pxPerMs, and the list offset by scaleRatio. Example: at 1000 ms per pixel,
        // realStart 100 px, offset 200 px and scaleRatio 2000 give start 500000; a 300 px
        // selection gives end 800000. For a 700000 ms video, both shift back to 400000 and 700000,
        // which keeps the length unless start would drop below 0.
        float realStart = start - cutView.getLeftBarWidth();

        // A negative scroll offset is logged and treated as 0.
        long offset = thumbList.computeHorizontalScrollOffset();
        if (offset < 0) {
            DebugLog.log("offset<0");
            offset = 0;
        }
        long cvStartTime = (long) (realStart * pxPerMs + offset * scaleRatio);
        long cvEndTime = (long) (cvStartTime + (end - start) * pxPerMs);

        if (cvEndTime > totalDuration) {
            cvStartTime -= (cvEndTime - totalDuration);
            cvEndTime = totalDuration;
        }

        cvStartTime = Math.max(0, cvStartTime);
        selectedDuration = cvEndTime - cvStartTime;

        startTime = cvStartTime;
        endTime = cvEndTime;
        // The selector and listener get the clamped times; cutListener must already be set by
        // setup.
        cutView.setRange(startTime, endTime);
        cutListener.onTrimChanged(cvStartTime, cvEndTime, selectedDuration, gesture, source);
    }

    public void startProgressAnimation(boolean fromProgress) {
        // Animates the playhead linearly so it crosses the range in the selection's real time.
        // With fromProgress false, it starts at the selector's left edge and runs for endTime -
        // startTime. With true, it continues from the playhead's position for the time left, from
        // getTraceTime. The end point is the selector end plus half a handle width.
        float startValue;
        float endValue;
        long duration;
        // A drag may have hidden the playhead, so it is shown again before animating.
        if (movePoint.getVisibility() != VISIBLE) {
            movePoint.setVisibility(VISIBLE);
        }
        if (fromProgress) {
            startValue = movePoint.getTranslationX();
            endValue = cutView.getEnd() + halfCutWidth;
            duration = getTraceTime();
            // 播放线已到终点或剩余时长无效时
            // 进行复位
            if (startValue >= endValue || duration <= 0) {
                startValue = cutView.getStart();
                endValue = cutView.getEnd() + halfCutWidth;
                duration = endTime - startTime;
            }
        } else {
            startValue = cutView.getStart();
            endValue = cutView.getEnd() + halfCutWidth;
            duration = endTime - startTime;
        }

        // Only the latest animator is kept in the field, so cancelAnimation can stop only that
        // one.
        animator = ValueAnimator.ofFloat(startValue, endValue).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                movePoint.setTranslationX((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (movePoint != null) {
            // clearAnimation stops only view animations; the ValueAnimator is separate and is
            // cancelled below.
            movePoint.clearAnimation();
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    private long getProgressTime() {
        // Video time under the playhead: its pixel distance from the selector's left edge times
        // milliseconds per pixel, plus startTime. Example: 50 px in, at 1000 ms per pixel, with
        // startTime 400000, gives 450000.
        return (long) ((movePoint.getTranslationX() - cutView.getStart()) * pxPerMs + startTime);
    }

    private long getTraceTime() {
        // Time still to play before the playhead reaches its end point.
        return (long) (getDistanceRelativelyEnd() * pxPerMs);
    }

    private float getDistanceRelativelyEnd() {
        // Pixels left between the playhead and its end point, which is the selector end plus half
        // a handle width.
        return cutView.getEnd() + halfCutWidth - movePoint.getTranslationX();
    }

    private float getDistanceRelativelyStart() {
        return movePoint.getTranslationX() - cutView.getStart();
    }

    private void setLineLeft(float offset) {
        movePoint.setTranslationX(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A press in the playhead's hit area is taken from the children so the list and selector
        // don't react; the rest of that gesture then arrives in onTouchEvent.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOnLine(e.getX(), e.getY())) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    private boolean isTouchOnLine(float x, float y) {
        // The hit area reaches edgePadding beyond the playhead on both sides, with the left edge
        // clamped at 0, and is shifted down by edgePadding from the handle image's bounds.
        // Example: with edgePadding 45 px, handle width 60 px and the playhead at x 100, x from 55
        // to 205 counts.
        float left = movePoint.getX() - edgePadding;
        RectF hitRect = new RectF(
                left < 0 ? 0 : left,
                moveIv.getTop() + edgePadding,
                movePoint.getX() + cutViewWidth + edgePadding,
                moveIv.getBottom() + edgePadding
        );
        return hitRect.contains(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                // Only a press on the playhead is handled here; other presses fall through to the
                // default handling.
                handled = isTouchOnLine(event.getX(), event.getY());
                if (handled) {
                    isDragging = true;
                    //获取是否在播放
                    if (videoView.isPlaying()) {
                        wasPlaying = true;
                    } else {
                        wasPlaying = false;
                    }
                    // 暂停
                    cancelAnimation();
                    pausePlayback();
                    // The video jumps at once to the time under the playhead, before any move.
                    videoView.seekTo((int) getProgressTime());

                    if (progressListener != null) {
                        progressListener.onTouchDown(getProgressTime(), cutView.getStart(), cutView.getEnd());
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - lastTouchX;
                // Movement is relative to the last accepted position, so the playhead follows the
                // finger's travel rather than jumping to the finger.
                float newX = movePoint.getTranslationX() + deltaX;

                // A move past the selector's pixel edges is dropped without updating lastTouchX,
                // so the playhead stays put until the finger comes back inside.
                if (newX >= cutView.getStart() && newX <= cutView.getEnd()) {
                    if (progressListener != null) {
                        // The listener gets the time at the position before this move, since the
                        // line moves afterwards.
                        progressListener.onTouchMove(getProgressTime(), cutView.getStart(), cutView.getEnd());
                    }
                    setLineLeft(newX);
                    lastTouchX = event.getX();
                    videoView.seekTo((int) getProgressTime());
                    handled = true;// 消费事件
                }
                break;
            case MotionEvent.ACTION_UP:
                // UP is not tied to a press that began on the playhead; any UP arriving here seeks
                // and may resume playback.
                isDragging = false;

                if (progressListener != null) {
                    progressListener.onTouchUp(getProgressTime(), cutView.getStart(), cutView.getEnd());
                }

                videoView.seekTo((int) getProgressTime());
                if (wasPlaying) {
                    // Resumes the playhead from where it was left, for the time remaining to the
                    // end.
                    startProgressAnimation(true);
                    startPlayback();
                }
                break;
        }
        return handled || super.onTouchEvent(event);
    }

    public void setOnProgressListener(TimelineTouchListener listener) {
        this.progressListener = listener;
    }

    private void setupThumbnails(long duration, long startTime, long endTime) {
        totalDuration = duration; // ms
        // The video length capped at maxDuration; this is the time the selector's full width
        // stands for.
        selectedDuration = Math.min(totalDuration, maxDuration);
        this.startTime = startTime;
        // Normalises the end. A positive selection shorter than minDuration is stretched to
        // minDuration, and one from minDuration up to maxDuration is kept. Anything else becomes
        // startTime + selectedDuration. Example: start 10000 and end 20000 give end 40000.
        long selectDuration = endTime - startTime;
        if (selectDuration > 0 && selectDuration < minDuration) {
            this.endTime = startTime + minDuration;
        } else if (selectDuration >= minDuration && selectDuration < maxDuration) {
            this.endTime = endTime;
        } else {
            this.endTime = startTime + selectedDuration;
        }
        // Videos under MAX_DURATION get MAX_COUNT_RANGE thumbnails; longer ones get that many per
        // maxDuration, rounded up, so a 30 min video gets 20.
        if (totalDuration < MAX_DURATION) {
            frameCount = MAX_COUNT_RANGE;
        } else {
            frameCount = (int) Math.ceil(totalDuration * 1.0f / (maxDuration * 1.0f) * MAX_COUNT_RANGE);
        }
        // Spreads the thumbnails from 0 to at most the video's end. Example: 90000 ms over 10
        // frames gives 10000 ms steps, the last at 90000.
        long interval = totalDuration / (frameCount - 1);

        List<VideoEditInfo> thumbnails = new ArrayList<>();
        for (long i = 0; i < frameCount; i++) {
            VideoEditInfo tn = new VideoEditInfo();
            tn.time = i * interval;
            thumbnails.add(tn);
        }
        thumbList.addItemDecoration(new SpacingItemDecoration(edgePadding, frameCount));
        thumbAdapter.setVideos(thumbnails);
        // 等待 Layout 完成
        thumbList.post(new Runnable() {
            @Override
            public void run() {
                onFramesReady(VideoCutLayout.this.endTime - VideoCutLayout.this.startTime);// 初始化滚动到startTime位置
            }
        });
    }

    // 确保布局完成后执行
    private void onFramesReady(long originalDuration) {
        // The selector's full width stands for selectedDuration, which gives milliseconds per
        // pixel; totalDuration spread over the list's scroll range gives the scroll scale.
        float cutWidth = cutView.getEnd() - cutView.getStart();
        int range = thumbList.computeHorizontalScrollRange();
        this.pxPerMs = (float) selectedDuration / cutWidth; // 像素到时间的比例
        cutView.setDurationPx(pxPerMs);
        this.scaleRatio = (float) totalDuration / range;  // offset到时间的比例

        // With a start above 0, startTime is turned back into a list pixel position, edge padding
        // and left bar included, then into a frame and an offset, and the list scrolls there.
        if (startTime > 0) {
            videoView.seekTo((int) startTime);
            int pos = (int) ((startTime * 1.0f) / pxPerMs + edgePadding + cutView.getLeftBarWidth());
            int[] location = findFrameAt(pos);
            int frameIndex = location[0];
            int offset = location[1];
            scrollToFrame(frameIndex, offset);

            // 处理设定范围
            if (originalDuration < selectedDuration) {
                float rightPercent = originalDuration * 1.0f / selectedDuration;
                float currentRight = cutView.getEnd() * rightPercent + cutView.getStart();
                cutView.setRectRightValue((int) currentRight);
            }
        }
        setLineLeft(cutView.getStart());
        cutView.setRange(startTime, endTime);
        cutListener.onTrimChanged(startTime, endTime, (endTime - startTime), 5, 1);
        // 延迟 1 秒后才响应列表滚动
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isReady = true;
            }
        }, 1000);

        // 开启编辑
        cutView.setEnabled(true);
        thumbList.setEnabled(true);

        // Playback starts with the playhead at the left edge, placed just above.
        startProgressAnimation(false);
        startPlayback();
    }

    // 滚动指定 position
    private void scrollToFrame(int frameIndex, int offset) {
        // Where the frame sits among the attached children decides the move. Before them, the list
        // jumps straight to it. Among them, it smooth-scrolls by that child's left plus offset.
        // After them, it smooth-scrolls toward the frame and leaves the alignment to the idle
        // callback.
        int firstVisible = thumbList.getChildLayoutPosition(thumbList.getChildAt(0));
        int lastVisible = thumbList.getChildLayoutPosition(thumbList.getChildAt(thumbList.getChildCount() - 1));
        if (frameIndex < firstVisible) {
            // 向前滚动
            layoutManager.scrollToPositionWithOffset(frameIndex, offset);
            thumbList.offsetChildrenHorizontal(offset);
        } else if (frameIndex <= lastVisible) {
            // 在可视范围内
            int childPos = frameIndex - firstVisible;
            if (childPos >= 0 && childPos < thumbList.getChildCount()) {
                int distance = thumbList.getChildAt(childPos).getLeft() + offset;
                thumbList.smoothScrollBy(distance, 0);
            }
        } else {
            // 向后滚动
            thumbList.smoothScrollToPosition(frameIndex);
            targetFrame = frameIndex;
            scrollPending = true;
        }
    }

    /**
     * Returns an item index and the pixel offset into it. Slot 0 counts only the leading
     * edgePadding, and later widths come from layoutManager.getChildAt(i). An index with no such
     * child adds nothing, and a position past the end leaves {0, 0}. Example: edgePadding 45 and
     * 100 px children give index 3, offset 15 for position 260.
     */
    private int[] findFrameAt(int target) {
        int[] ints = new int[2];
        if (layoutManager != null) {
            int totalWidth = 0;
            for (int i = 0; i < layoutManager.getItemCount(); i++) {
                if (i == 0) {
                    if (target < totalWidth + edgePadding) {
                        ints[0] = i;
                        ints[1] = target - totalWidth;
                        break;
                    } else {
                        totalWidth += edgePadding;
                    }
                } else {
                    View childAt = layoutManager.getChildAt(i);
                    if (childAt != null) {
                        int right = totalWidth + childAt.getMeasuredWidth();
                        if (target < right) {
                            ints[0] = i;
                            ints[1] = target - totalWidth;
                            break;
                        } else {
                            totalWidth = right;
                        }
                    }
                }
            }
        }
        return ints;
    }


    public int getStartFramePosition() {
        // Adapter position of the thumbnail found at the selector's left edge at y 0, or -1 when
        // none is there.
        View view = thumbList.findChildViewUnder(cutView.getStart(), 0);
        if (view != null) {
            return thumbList.getChildAdapterPosition(view);
        }
        return -1;
    }

    public int getEndFramePosition() {
        View view = thumbList.findChildViewUnder(cutView.getEnd(), 0);
        if (view != null) {
            return thumbList.getChildAdapterPosition(view);
        }
        return -1;
    }

    private void setVideoView(BVideoView view) {
        this.videoView = view;
        // On completion, the playhead resets to the left edge and the player starts again, unless
        // a drag is in progress.
        this.videoView.setOnCompletionListener(new CyberPlayerManager.OnCompletionListener() {
            @Override
            public void onCompletion() {
                restartPlayback();
            }
        });
    }

    public void replay() {
        // Continues the playhead from its current spot rather than from the range start.
        startProgressAnimation(true);
        startPlayback();
    }

    public void pause() {
        // Stops the playhead and the loop poll and reports onTrimEnd.
        cancelAnimation();
        pausePlayback();
    }

    public void release() {
        // Stops the playhead and polling and frees the thumbnails' retriever; the video itself is
        // left in whatever state it is in.
        cancelAnimation();
        handler.removeCallbacks(progressRunnable);
        if (thumbAdapter != null) {
            thumbAdapter.release();
        }
    }
}
