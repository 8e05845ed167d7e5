/*
 * Drives marker animations on Robolectric's main looper with frames paused, advancing the clock in
 * small steps. Each test reads the marker's alpha, rotation, position or scale midway and at the
 * end. The shared listener appends each callback to events, so tests check the exact order of
 * start, repeat, cancel and end through the list's string form.
 */
package com.baidu.mapsdkplatform.comapi.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapapi.animation.AlphaAnimation;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.RotateAnimation;
import com.baidu.mapapi.animation.SingleScaleAnimation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MarkerAnimatorTest {

    /**
     * JUnit builds a new instance per test, so the list starts empty in each; only the third test
     * clears it between its two runs.
     */
    private final List<String> events = new ArrayList<>();

    private final Animation.AnimationListener listener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart() {
            events.add("start");
        }

        @Override
        public void onAnimationEnd() {
            events.add("end");
        }

        @Override
        public void onAnimationCancel() {
            events.add("cancel");
        }

        @Override
        public void onAnimationRepeat() {
            events.add("repeat");
        }
    };

    @Before
    public void frameByFrame() {
        // frames come only as the clock moves, as on a device
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Advances the looper clock in 5 ms steps so frames land along the way rather than in one
     * jump: run(120) is 24 steps and run(10) is two, and a length that is not a multiple of 5
     * rounds up.
     */
    private static void run(long millis) {
        for (long t = 0; t < millis; t += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }

    @Test
    public void setPlaysItsAnimationsTogetherOnTheMarker() {
        Marker marker = new Marker();
        AnimationSet2 set = new AnimationSet2();
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.addAnimation(new RotateAnimation(0f, 90f));
        set.setDuration(200);
        set.setAnimationListener(listener);

        set.animate(marker, null);
        set.start();
        // 120 of 200 ms: both animations in the set must be partway, not yet at their ends.
        run(120);
        assertTrue(marker.getAlpha() > 0f && marker.getAlpha() < 1f);
        // Rotation equal to 90 times (1 − alpha) ties both animations to one progress: an alpha of
        // 0.4 requires a rotation of 54.
        assertEquals(90f * (1f - marker.getAlpha()), marker.getRotate(), 0.01f);
        // 420 ms in all, well past 200, so both values must sit at their ends and the listener
        // must have seen exactly one start and one end.
        run(300);

        assertEquals(0f, marker.getAlpha(), 0f);
        assertEquals(90f, marker.getRotate(), 0f);
        assertEquals("[start, end]", events.toString());
    }

    @Test
    public void sequentialSetMovesThenScalesOneAxis() {
        Marker marker = new Marker();
        Transformation move = new Transformation(new LatLng(0, 0), new LatLng(10, 20));
        move.bdAnimation.setDuration(100);
        SingleScaleAnimation grow = new SingleScaleAnimation(2, 1f, 3f);
        grow.bdAnimation.setDuration(100);
        AnimationSet2 set = new AnimationSet2();
        set.addAnimation(move);
        set.addAnimation(grow);
        set.setPlayMode(1);

        set.animate(marker, null);
        set.start();
        // The position may still be null before the first frame; polling 10 ms at a time ends once
        // latitude reaches the move's target of 10.
        while (marker.getPosition() == null || marker.getPosition().latitude < 10) {
            run(10);
        }
        assertEquals(20, marker.getPosition().longitude, 0);
        // scaleY still below its target of 3 right when the move ends shows that the scale runs
        // after the move, not with it.
        assertTrue(marker.getScaleY() < 3f);
        run(300);
        // scaleY reaches 3 while scaleX stays at 1, so only one axis is scaled.
        assertEquals(3f, marker.getScaleY(), 0f);
        assertEquals(1f, marker.getScaleX(), 0f);
    }

    @Test
    public void repeatsAreReportedAndCancelStopsTheAnimator() {
        Marker marker = new Marker();
        ScaleAnimator scale = new ScaleAnimator(1f, 2f);
        scale.setDuration(100);
        scale.setRepeatCount(2);
        scale.setRepeatCount(0);
        scale.setAnimationListener(listener);
        scale.animate(marker, null);
        scale.start();
        run(500);
        // Over 500 ms of clock the 100 ms animator must report two repeats between start and end,
        // and finish at its target scale of 2.
        assertEquals("[start, repeat, repeat, end]", events.toString());
        assertEquals(2f, marker.getScale(), 0f);

        events.clear();
        // The same animator is reused: animate binds the marker again before the second start.
        scale.animate(marker, null);
        scale.start();
        run(50);
        scale.cancel();
        scale.start();
        run(500);
        // The list holds a single start, so the start called right after cancel is not reported as
        // a new start; the cancel comes at the 50 ms point.
        assertEquals("[start, cancel, end]", events.toString());
    }
}
