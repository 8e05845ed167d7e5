/*
 * Drives PtrFrameLayout with synthetic touch streams and Robolectric's main looper to check when a
 * pull starts a refresh and in what order the UI callbacks fire. setUp gives the frame a 100-pixel
 * header and a full-size content view, sets both resistance and refresh ratio to 1, and measures
 * and lays the frame out at 480 by 800. With that setup a 300-pixel pull clears the header and a
 * 60-pixel pull does not. pull sends a down, ten evenly spaced moves and an up, and settle runs
 * queued work for three simulated seconds. The ui list records the order of the UI callbacks.
 */
package com.baidu.hao123.framework.ptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hao123.framework.ptr.indicator.PtrIndicator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pulling the content down past the header's height refreshes; a short pull springs back.
 */
@RunWith(RobolectricTestRunner.class)
public class PtrFrameLayoutTest {

    private PtrFrameLayout frame;
    private final List<String> ui = new ArrayList<>();
    /**
     * Counts onRefreshBegin calls on the handler, apart from the UI callbacks.
     */
    private int refreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        frame = new PtrFrameLayout(activity);
        View header = new View(activity);
        header.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        frame.addView(new View(activity), new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setHeaderView(header);
        frame.setResistance(1f);
        frame.setRatioOfHeaderHeightToRefresh(1f);
        // With no minimum loading time, the complete and reset callbacks are expected within one
        // settle window after refreshComplete.
        frame.setLoadingMinTime(0);
        frame.setPtrHandler(new DefaultPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                refreshes++;
            }
        });
        frame.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout f) {
                ui.add("reset");
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout f) {
                ui.add("prepare");
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout f) {
                ui.add("begin");
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout f) {
                ui.add("complete");
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout f, boolean touch, byte status, PtrIndicator indicator) {
            }
        });
        activity.setContentView(frame);
        frame.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Touch handling depends on the laid-out header height, so measure and layout must run
        // before any pull.
        frame.layout(0, 0, 480, 800);
    }

    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Ten steps of distance/10 each: pull(300) moves in 30-pixel steps to y 400, and pull(60)
        // moves in 6-pixel steps to y 160.
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    100 + distance * i / 10, 0));
        }
        // The up event lands at the last move's position, so release adds no extra movement.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }

    private void settle() {
        // Idling the main looper for three simulated seconds lets the frame's posted scroll-back
        // work finish before positions and callbacks are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void pullPastHeaderRefreshesAndCompleteClosesIt() {
        // 300 is three times the 100-pixel header height, so the release happens well past the
        // refresh threshold.
        pull(300);

        assertEquals(1, refreshes);
        assertTrue(frame.isRefreshing());
        // Only prepare and begin fire while the refresh is running; complete and reset come after
        // refreshComplete.
        assertEquals("[prepare, begin]", ui.toString());

        frame.refreshComplete();
        settle();

        assertFalse(frame.isRefreshing());
        assertEquals("[prepare, begin, complete, reset]", ui.toString());
        assertEquals(0, frame.getPtrIndicator().getCurrentPosY());
    }

    @Test
    public void shortPullSpringsBackWithoutRefresh() {
        // 60 is below the 100-pixel header, so the release springs back and reset follows prepare
        // with no begin.
        pull(60);
        settle();

        assertEquals(0, refreshes);
        assertEquals("[prepare, reset]", ui.toString());
        assertEquals(0, frame.getPtrIndicator().getCurrentPosY());
    }

    @Test
    public void refreshEndingWhileTheFingerRestsOnTheClosedHeaderStillCompletesAndAllowsTheNextPull() {
        // With the header not kept, the content scrolls back to 0 while the refresh is still
        // running, as the next asserts check.
        frame.setKeepHeaderWhenRefresh(false);
        pull(300);
        settle();
        assertTrue(frame.isRefreshing());
        assertEquals(0, frame.getPtrIndicator().getCurrentPosY());

        // the finger rests on the list, at the start position, when the refresh ends
        long t = SystemClock.uptimeMillis();
        // The touch goes down at the original start point while the header is closed and the
        // refresh is running; refreshComplete arrives while this touch is held.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        frame.refreshComplete();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        settle();

        assertFalse(frame.isRefreshing());
        assertEquals("[prepare, begin, complete, reset]", ui.toString());
        // A second full pull must start a new refresh, showing that the earlier complete left the
        // layout ready for another pull.
        pull(300);
        assertEquals(2, refreshes);
    }
}
