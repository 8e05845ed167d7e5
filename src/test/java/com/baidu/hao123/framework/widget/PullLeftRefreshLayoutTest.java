/*
 * Tests PullLeftRefreshLayout by dragging its single child sideways and letting the main looper
 * run. layout builds the layout inside an activity, registers a listener that counts refreshes,
 * and idles the looper once. drag sends a down, a small first move, a move to the target offset
 * and an up, then idles 500 ms. The drag distances come from the layout's static sPullMaxDimen and
 * sShowMoreDimen, so the test follows whatever values those fields hold.
 */
package com.baidu.hao123.framework.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.hao123.framework.widget.pullleftrefresh.PullLeftRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Pulling a row left past its end: a long pull refreshes once the row springs back, a short one
 * only springs back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PullLeftRefreshLayoutTest {

    private int refreshes;

    private PullLeftRefreshLayout layout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullLeftRefreshLayout layout = new PullLeftRefreshLayout(activity);
        layout.addView(new View(activity));
        activity.setContentView(layout);
        layout.setOnRefreshListener(() -> refreshes++);
        // Runs pending layout passes so the child has a size before the first drag.
        shadowOf(Looper.getMainLooper()).idle();
        return layout;
    }

    private static void drag(PullLeftRefreshLayout layout, float dx) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 50, 0));
        // A move 20 pixels to the left comes before the jump to the target x of 500 + dx; with a
        // negative dx the whole pull goes left.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 480, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500 + dx, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500 + dx, 50, 0));
        // 500 ms of idle time lets the spring-back and any refresh callback run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void longPullRefreshesShortPullOnlySpringsBack() {
        PullLeftRefreshLayout layout = layout();
        View content = layout.getChildAt(0);

        // The drag goes left by twice sPullMaxDimen; the asserts expect one refresh and the child
        // back at translation 0.
        drag(layout, -2 * PullLeftRefreshLayout.sPullMaxDimen);
        assertEquals(1, refreshes);
        assertEquals(0f, content.getTranslationX(), 0.01f);

        // A drag of sShowMoreDimen to the left counts as a short pull: the count stays at 1 and
        // the child still returns to 0.
        drag(layout, -PullLeftRefreshLayout.sShowMoreDimen);
        assertEquals(1, refreshes);
        assertEquals(0f, content.getTranslationX(), 0.01f);
    }
}
