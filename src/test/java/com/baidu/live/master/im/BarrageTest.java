package com.baidu.live.master.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.live.master.AnchorRoomOnAir;
import com.baidu.live.master.im.view.barrage.ImBarrageItemView;
import com.baidu.live.master.im.view.barrage.ImBarrageTrackView;
import com.baidu.live.master.manager.LiveSyncManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Objects;

/**
 * The paid barrages of the anchor's live: once the room is on air, the barrage presenter the room asks the IM
 * part for (task 2913099) holds a track over the live; a viewer's paid barrage (type 126) in the room's group
 * crosses it with its sender and text, while a free chat message does not; barrages cross one at a time in the
 * order they came, and no more than the sync's queue limit wait.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class BarrageTest {

    @Rule
    public final AnchorRoomOnAir onAir = new AnchorRoomOnAir();
    private final boolean framesPaused = ShadowChoreographer.isPaused();
    private final Duration frameDelay = ShadowChoreographer.getFrameDelay();

    /** The room on air, its frames coming as the clock goes from now on, so a barrage takes its time to cross. */
    private ImBarrageTrackView onAir(String title) throws Exception {
        onAir.open();
        onAir.goLive(title);
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ImBarrageTrackView track = onAir.find(ImBarrageTrackView.class);
        assertNotNull(track);
        return track;
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(framesPaused);
        ShadowChoreographer.setFrameDelay(frameDelay);
    }

    private static JSONObject message(String type, String uid, String name, String text) throws Exception {
        return new JSONObject().put("type", type)
                .put("user", new JSONObject().put("uid", uid).put("name", name).put("portrait", ""))
                .put("message_body", new JSONObject().put("txt", new JSONObject().put("text", text)));
    }

    private void send(JSONObject message) throws Exception {
        assertNotNull(McastManager.getInstance().send(String.valueOf(onAir.liveRoom().getLong("group_id")), message));
    }

    /** The barrage crossing the track ("name：text"), or null when the track is empty. */
    private static String shown(ImBarrageTrackView track) {
        ImBarrageItemView item = (ImBarrageItemView) track.getChildAt(0);
        if (track.isAvailable() || item.getVisibility() != View.VISIBLE) {
            return null;
        }
        return ((TextView) item.getChildAt(0)).getText() + "" + ((TextView) item.getChildAt(1)).getText();
    }

    /** Lets the barrage on the track cross it; returns what the track shows then. */
    private static String afterCrossing(ImBarrageTrackView track) {
        String crossing = shown(track);
        long end = ImBarrageTrackView.CROSS_DURATION * 2;
        for (long t = 0; t < end && Objects.equals(crossing, shown(track)); t += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return shown(track);
    }

    @Test
    public void aViewersPaidBarrageCrossesTheLiveAndAFreeMessageDoesNot() throws Exception {
        ImBarrageTrackView track = onAir("barrage live");
        assertNull(shown(track));

        send(message("0", "501", "Ann", "just chatting"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(track));

        send(message("126", "502", "Bob", "great show"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob：great show", shown(track));
        assertNull(afterCrossing(track));
    }

    @Test
    public void barragesCrossOneAtATimeInTheirOrderAndTheQueueKeepsItsLimit() throws Exception {
        ImBarrageTrackView track = onAir("barrage queue");
        int limit = LiveSyncManager.getInstance().mSyncData.queueLimitPayBarrageMax;
        assertTrue(limit > 0);

        // the first crosses at once and the limit's worth wait behind it; one more is dropped
        for (int i = 0; i <= limit + 1; i++) {
            send(message("126", String.valueOf(600 + i), "fan" + i, "cheer " + i));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fan0：cheer 0", shown(track));
        for (int i = 1; i <= limit; i++) {
            assertEquals("fan" + i + "：cheer " + i, afterCrossing(track));
        }
        assertNull(afterCrossing(track));
    }
}
