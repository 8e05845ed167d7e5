/*
 * Feeds danmakus to a DanmakuManager whose view is measured and laid out at 1080 by 400 pixels.
 * The test advances the paused main looper by chosen times and draws a frame after each, so
 * positions and lines can be read step by step. The callbacks count preparations and empty-screen
 * reports, and keep each danmaku in the order it was shown. One test loads through a parser with
 * custom drawing settings and checks timing, line choice, pausing and release. The other adds six
 * danmakus at time 0 and checks the line limit, clearing and destroying.
 */
package com.baidu.live.danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.baidu.live.danmaku.controller.DanmakuCallbacks;
import com.baidu.live.danmaku.danmaku.model.DanmakuItem;
import com.baidu.live.danmaku.danmaku.model.DanmakuList;
import com.baidu.live.danmaku.danmaku.model.DanmakuTimer;
import com.baidu.live.danmaku.danmaku.model.android.DanmakuCacheStuffer;
import com.baidu.live.danmaku.danmaku.model.android.DanmakuContext;
import com.baidu.live.danmaku.danmaku.parser.DanmakuParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A room's danmaku manager: danmakus come on at their time, run across the view on free lines
 * (at most 4, never overlapping), and the owner hears when the screen has emptied.
 */
@RunWith(RobolectricTestRunner.class)
public class DanmakuManagerTest {

    private static final int WIDTH = 1080;
    private static final int HEIGHT = 400;

    /**
     * Danmakus in the order they came on screen, filled by danmakuShown.
     */
    private final List<DanmakuItem> shown = new ArrayList<>();
    private int prepared;
    private int finished;
    private DanmakuManager manager;
    private View view;
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888));

    @Before
    public void setUp() {
        manager = new DanmakuManager(RuntimeEnvironment.getApplication(), 1);
        manager.setCallback(new DanmakuCallbacks.Callback2() {
            @Override
            public void prepared() {
                prepared++;
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(DanmakuItem danmaku) {
                shown.add(danmaku);
            }

            @Override
            public void drawingFinished() {
                finished++;
            }
        });
        view = manager.getDanmakuView();
        // Measured and laid out exactly, so the view has a real size to split into lines and
        // scroll across.
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, WIDTH, HEIGHT);
    }

    /**
     * The padding of 100 on each side makes each danmaku 200 pixels wider than its text, and 10
     * above and below adds 20 to its height.
     */
    private static DanmakuItem item(String text, long time) {
        DanmakuItem item = new DanmakuItem();
        item.text = text;
        item.time = time;
        item.paddingLeft = 100;
        item.paddingRight = 100;
        item.paddingTop = 10;
        item.paddingBottom = 10;
        return item;
    }

    /** Lets the given time pass, then draws a frame. */
    private void frameAfter(long millis) {
        // idleFor moves the main looper's clock on and runs what falls due, and the draw then
        // places and moves the danmakus for the new time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.draw(canvas);
    }

    @Test
    public void danmakusOfTheParserRunAcrossAndTheEmptyScreenIsReported() {
        DanmakuItem hello = item("hello", 0);
        DanmakuItem world = item("world", 600);
        // The room's own settings: a background behind each danmaku, told when one has run off.
        List<DanmakuItem> released = new ArrayList<>();
        int[] backgrounds = new int[1];
        // Right-to-left danmakus are capped at 4 lines.
        DanmakuContext settings = DanmakuContext.create()
                .setMaximumLines(Map.of(DanmakuItem.TYPE_SCROLL_RL, 4))
                .preventOverlapping(Map.of(DanmakuItem.TYPE_SCROLL_RL, false))
                .setCacheStuffer(new DanmakuCacheStuffer() {
                    @Override
                    public void drawBackground(DanmakuItem danmaku, Canvas canvas, float left, float top) {
                        backgrounds[0]++;
                    }
                }, new DanmakuCacheStuffer.Proxy() {
                    @Override
                    public void prepareDrawing(DanmakuItem danmaku, boolean fromWorkerThread) {
                    }

                    @Override
                    public void releaseResource(DanmakuItem danmaku) {
                        released.add(danmaku);
                    }
                });
        // The parser lists world before hello, but they are shown in order of their times.
        manager.load(settings, new DanmakuParser() {
            @Override
            protected DanmakuList parse() {
                DanmakuList list = new DanmakuList();
                list.add(world);
                list.add(hello);
                return list;
            }
        }, true);
        // The manager reports itself prepared once, when load returns.
        assertEquals(1, prepared);

        manager.start();
        frameAfter(0);
        // At time 0 only hello is due, and it takes the first line.
        assertEquals(List.of(hello), shown);
        assertEquals(0, hello.line);
        // The custom stuffer drew one background, for hello's first frame.
        assertEquals(1, backgrounds[0]);

        // The first still fills the right edge of line 0: the second takes line 1.
        frameAfter(600);
        assertEquals(List.of(hello, world), shown);
        assertEquals(1, world.line);
        // By 600 ms hello has moved left but is still inside the view.
        assertTrue(hello.left < WIDTH && hello.left > 0);

        // Paused, nothing moves; resumed, it runs on.
        manager.onPause();
        float left = hello.left;
        frameAfter(1000);
        // While paused, 1000 ms pass and hello keeps its exact position.
        assertEquals(left, hello.left, 0f);
        manager.onResume();
        frameAfter(100);
        assertTrue(hello.left < left);
        assertEquals(0, finished);

        // After another 4500 ms both have run off, so the empty screen is reported once and both
        // are released.
        frameAfter(4500);
        assertEquals(1, finished);
        assertEquals(2, released.size());
        assertTrue(released.containsAll(List.of(hello, world)));
    }

    @Test
    public void atMostFourLinesAndWaitingDanmakusTakeLinesAsTheyFree() {
        for (int i = 0; i < 6; i++) {
            manager.addDanmaku(item("message " + i, 0));
        }
        assertEquals(1, prepared);
        manager.start();
        frameAfter(0);
        assertEquals(4, shown.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(i, shown.get(i).line);
        }
        frameAfter(1500);
        assertEquals(6, shown.size());
        assertEquals(0, shown.get(4).line);
        assertEquals(1, shown.get(5).line);

        // Cleared with the ones on screen: nothing more comes on, and no danmaku ran off.
        manager.addDanmaku(item("late", 3000));
        // Clearing with true also removes the danmakus on screen, so none runs off and
        // drawingFinished is never called.
        manager.removeAllDanmakus(true);
        frameAfter(5000);
        assertEquals(6, shown.size());
        assertEquals(0, finished);

        // After destroying, the view is gone; the add and start calls below must not throw.
        manager.onDestroy();
        assertNull(manager.getDanmakuView());
        assertFalse(manager.isDanmakuShown());
        manager.addDanmaku(item("after destroy", 0));
        manager.start();
    }
}
