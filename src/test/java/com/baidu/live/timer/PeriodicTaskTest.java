/*
 * Drives a periodic task on Robolectric's paused main looper and advances the clock by hand to
 * count its ticks.
 */
package com.baidu.live.timer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A periodic task ticks every interval after start until stopped; restarting does not double it. */
@RunWith(RobolectricTestRunner.class)
public class PeriodicTaskTest {

    /**
     * A field, since the anonymous subclass cannot assign a local variable.
     */
    int ticks;

    @Test
    public void ticksEveryIntervalUntilStopped() {
        PeriodicTask task = new PeriodicTask(1000) {
            @Override
            protected void onTick() {
                ticks++;
            }
        };
        task.start();
        // A second start must not add a second schedule. With one schedule, 3.5 s gives ticks at
        // 1, 2 and 3 s, so the first tick comes one interval after start.
        task.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(3, ticks);
        task.stop();
        // Five more seconds after stop bring no further tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(3, ticks);
    }
}
