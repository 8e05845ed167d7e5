/*
 * Builds the gift area the way the room does, by running the gift-panel command through
 * MessageManager after AlaGiftInitialize is loaded. showGift feeds GiftPanelHelper with fixed
 * values apart from the sender, gift and count. After idling the main looper, the test collects
 * the visible AlaSmallGiftView tracks and their texts in view-tree order. tearDown releases the
 * area, clears GiftPanelHelper and destroys the activity so no gift carries into the next test.
 * The third test sleeps on the real clock between looper idles.
 */
package com.baidu.live.master.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.gift.smallgift.AlaSmallGiftView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The room's gift area as the room makes it (AlaMasterLiveRoomOpearator.initGiftPanel: task 2913028
 * with the page's GiftPanelParams, its view added to the room's layer) once the SDK has loaded its
 * initializers: a gift the IM announces (GiftPanelHelper.showGift) plays on a small-gift track with
 * its sender, name and count; the same sender's same gift adds up on that track.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftAreaTest {

    private ActivityController<Activity> room;
    private GiftArea area;

    @Before
    public void setUp() throws Exception {
        // the SDK loads its initializers by name before the first screen (InternalManager.INITIALIZERS);
        // the gift area's is one of them
        Class.forName(AlaGiftInitialize.class.getName());

        room = Robolectric.buildActivity(Activity.class).setup();
        GiftPanelParams params = new GiftPanelParams();
        // Only isFromMaster and context are set on the params.
        params.isFromMaster = true;
        params.context = room.get();
        CustomResponsedMessage<GiftArea> made = MessageManager.getInstance()
                .runTask(CommandIds.CMD_ALA_GET_GIFT_VIEW_PANEL_CONTROLLER, GiftArea.class, params);
        assertNotNull(made);
        area = made.getData();
        FrameLayout layer = new FrameLayout(room.get());
        // The area's view gets a full 1080x1920 frame so its tracks can be laid out and counted.
        layer.addView(area.getView(), new FrameLayout.LayoutParams(1080, 1920));
        room.get().setContentView(layer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        area.release();
        GiftPanelHelper.clearAll();
        room.pause().stop().destroy();
    }

    /**
     * Each call gets a fresh System.nanoTime() value; every other argument is fixed.
     */
    private static void showGift(String userId, String userName, String giftId, String giftName, int count) {
        GiftPanelHelper.showGift(giftId, count, giftName, "https://img.example/" + giftId + ".png", userId,
                "https://img.example/" + userId + ".jpg", userName, "5001", "9001", false, "77", "bdhiphop", null,
                null, null, System.nanoTime(), null, null, null, 0, null);
    }

    private List<AlaSmallGiftView> playingTracks() {
        List<AlaSmallGiftView> out = new ArrayList<>();
        collect(area.getView(), out);
        return out;
    }

    /**
     * A track counts only while VISIBLE, and the walk never descends into a track. Tracks are
     * listed in tree order, which the third test relies on for its first and second track.
     */
    private static void collect(View view, List<AlaSmallGiftView> out) {
        if (view instanceof AlaSmallGiftView) {
            if (view.getVisibility() == View.VISIBLE) {
                out.add((AlaSmallGiftView) view);
            }
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Collects TextView texts in tree order, so the expected lists read sender, gift line, then
     * count.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void aGiftTheImAnnouncesPlaysOnATrack() {
        showGift("u9", "小明", "rose", "玫瑰", 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        List<AlaSmallGiftView> tracks = playingTracks();
        assertEquals(1, tracks.size());
        assertEquals(Arrays.asList("小明", "送出 玫瑰", "x3"), texts(tracks.get(0)));
    }

    @Test
    public void theSameSendersSameGiftAddsUpOnItsTrack() {
        showGift("u9", "小明", "rose", "玫瑰", 3);
        // The same sender's same rose comes 500 ms later and joins the first on its track: 3 + 2
        // reads "x5".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        showGift("u9", "小明", "rose", "玫瑰", 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        List<AlaSmallGiftView> tracks = playingTracks();
        assertEquals(1, tracks.size());
        assertEquals(Arrays.asList("小明", "送出 玫瑰", "x5"), texts(tracks.get(0)));
    }

    @Test
    public void aWaitingGiftAddsUpOnlyOnceWhenTwoOfItsKindWait() throws Exception {
        // Two other senders take the two tracks the test expects at most, so these three wait.
        // Afterwards 1 + 2 add up to "x3" on one track and the 100 plays on the other.
        showGift("u1", "甲", "rose", "玫瑰", 1);
        showGift("u2", "乙", "rose", "玫瑰", 1);
        // both tracks play; 小明's roses wait: 1, then 100 (over the combo limit, so apart), then 2 more
        showGift("u9", "小明", "rose", "玫瑰", 1);
        showGift("u9", "小明", "rose", "玫瑰", 100);
        showGift("u9", "小明", "rose", "玫瑰", 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a track's show lasts 3 s of the wall clock
        Thread.sleep(3100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        List<AlaSmallGiftView> tracks = playingTracks();
        assertEquals(2, tracks.size());
        assertEquals(Arrays.asList("小明", "送出 玫瑰", "x3"), texts(tracks.get(0)));
        assertEquals(Arrays.asList("小明", "送出 玫瑰", "x100"), texts(tracks.get(1)));
    }
}
