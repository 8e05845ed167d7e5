package com.baidu.searchbox.live.commerce;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.list.LiveListActivity;
import com.baidu.searchbox.live.list.LiveRoomOpenTest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import common.network.core.NetworkCore;
import common.network.dispatcher.Dispatcher2;

import javax.imageio.ImageIO;

/**
 * The treasure chest of a show room the app's link opens: the room's switch opens it, its boxes come from the API
 * stand-in (sdk/v1/open/bear_paw_box_status) with their GIFs served by it, and the pendant shows once the first box's
 * GIF is decoded (by the stand-in of Fresco's animated-gif factory); when its wait is over, a tap opens the box
 * (sdk/v1/open/get_bear_paw_reward), which the stand-in keeps opened, the viewer is told the bear paws it gave and the
 * pendant goes on to the next box. A box opened already is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TreasureChestTest {

    @Rule
    public final PrepareServer api = new PrepareServer();

    /**
     * This JVM has no Fresco native library (libimagepipeline), in whose memory the app's pipeline keeps the bytes it
     * fetches (so no fetched image ever arrives); the pipeline is set up again as the app sets it up (FrescoInitializer:
     * its OkHttp client on the image channel, downsampling, RGB_565), keeping them in Java buffers.
     */
    public static void javaImageMemory() {
        Fresco.shutDown();
        Fresco.initialize(RuntimeEnvironment.getApplication(), OkHttpImagePipelineConfigFactory.newBuilder(
                RuntimeEnvironment.getApplication(), NetworkCore.newOkHttpBuilder().dispatcher(Dispatcher2.IMAGE.addDispatcher()).build())
                .setDownsampleEnabled(true).setBitmapsConfig(Bitmap.Config.RGB_565)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }

    /**
     * Holds show room 6160, its treasure chest switched on, whose chest has two boxes with a served GIF: the first
     * (level 1) waits 5 seconds and gives 8 bear paws, the second waits 10 minutes; opens it from the app's link, signed
     * in as Lyra, and sees the pendant count down the first box's wait until it offers to open it; answers the room's
     * list.
     */
    private ActivityController<LiveListActivity> openTheRoomUntilTheFirstBoxCanBeOpened() throws Exception {
        javaImageMemory();
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "gif", gif);
        api.server.put("file:/chest/box.gif", gif.toByteArray());
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6160").put("template_id", "0")
                .put("title", "Chest Night").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Captain"))
                .put("switch", new JSONObject().put("bear_paw_conf", new JSONObject().put("enable", 1)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        api.server.put("treasure_chest", new JSONObject().put("box_date", "20261217").put("box_list", new JSONArray()
                .put(new JSONObject().put("level", 1).put("box_level", 1).put("status", 0).put("duration", 5).put("reward", 8)
                        .put("img", api.server.baseUrl() + "chest/box.gif"))
                .put(new JSONObject().put("level", 2).put("box_level", 2).put("status", 0).put("duration", 600).put("reward", 20)
                        .put("img", api.server.baseUrl() + "chest/box.gif"))));
        ActivityController<LiveListActivity> controller = LiveRoomOpenTest.followTheLiveLinkAndSignIn("6160", "0", "Chest Night", null);
        View screen = controller.get().getWindow().getDecorView();

        waitFor(() -> seenView(screen, R.id.live_treasure_chest_pendant_root_layout) != null);
        View pendant = seenView(screen, R.id.live_treasure_chest_pendant_root_layout);
        assertNotNull("the chest's pendant on " + ScreenPrinter.visibleTexts(screen), pendant);
        assertNotNull("its wait on " + ScreenPrinter.visibleTexts(pendant), seenText(pendant, "00:0"));
        ScreenPrinter.print("live-treasure-chest-wait", screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotNull("the open prompt on " + ScreenPrinter.visibleTexts(pendant), seenText(pendant, "开宝箱"));
        return controller;
    }

    /** Waits until the room tells the viewer the text in a toast. */
    private static void assertTold(String told) throws Exception {
        waitFor(() -> ShadowToast.getLatestToast() != null && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), told));
        assertTrue("told " + told, ShadowToast.getLatestToast() != null
                && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), told));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.treasurechest")
    public void theChestOpensOnceItsWaitIsOverAndGivesItsBearPaws() throws Exception {
        ActivityController<LiveListActivity> controller = openTheRoomUntilTheFirstBoxCanBeOpened();
        View screen = controller.get().getWindow().getDecorView();
        View pendant = seenView(screen, R.id.live_treasure_chest_pendant_root_layout);
        UserTaps.tap(pendant);

        assertTold("领取成功，获得8个熊掌");
        JSONArray boxes = api.server.getObject("treasure_chest").getJSONArray("box_list");
        assertEquals("the box kept opened", 1, boxes.getJSONObject(0).getInt("status"));
        assertEquals("the next box not", 0, boxes.getJSONObject(1).getInt("status"));
        assertEquals("the viewer's bear paws", 8L, ((Number) api.server.get("bear_paws")).longValue());
        // the pendant goes on to the next box's wait
        waitFor(() -> seenText(pendant, "10:0") != null);
        ScreenPrinter.print("live-treasure-chest-next", screen);
        assertNotNull("the next box's wait on " + ScreenPrinter.visibleTexts(pendant), seenText(pendant, "10:0"));
        controller.pause().stop().destroy();
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.treasurechest.opened")
    public void aBoxOpenedAlreadyIsRefusedAndThePendantGoesOnToTheNext() throws Exception {
        ActivityController<LiveListActivity> controller = openTheRoomUntilTheFirstBoxCanBeOpened();
        View screen = controller.get().getWindow().getDecorView();
        View pendant = seenView(screen, R.id.live_treasure_chest_pendant_root_layout);
        // the viewer opened the box elsewhere meanwhile
        api.server.getObject("treasure_chest").getJSONArray("box_list").getJSONObject(0).put("status", 1);
        api.server.put("bear_paws", 8L);
        UserTaps.tap(pendant);

        assertTold("宝箱已领取");
        // the chest's boxes asked again: the pendant waits for the next box
        waitFor(() -> seenText(pendant, "10:0") != null);
        assertNotNull("the next box's wait on " + ScreenPrinter.visibleTexts(pendant), seenText(pendant, "10:0"));
        assertEquals("no bear paws given twice", 8L, ((Number) api.server.get("bear_paws")).longValue());
        controller.pause().stop().destroy();
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.treasurechest.resumed")
    public void anOpenedBoxDoesNotBecomeOpenableAgainWhenTheViewerLeavesAndComesBack() throws Exception {
        ActivityController<LiveListActivity> controller = openTheRoomUntilTheFirstBoxCanBeOpened();
        View screen = controller.get().getWindow().getDecorView();
        View pendant = seenView(screen, R.id.live_treasure_chest_pendant_root_layout);
        // frames come only as the clock moves, as on a device, so the viewer can leave while the box shows its bear paws
        boolean framesPaused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true);
        try {
            UserTaps.tap(pendant);
            assertTold("领取成功，获得8个熊掌");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            controller.pause().resume();
        } finally {
            ShadowChoreographer.setPaused(framesPaused);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // the pendant goes on to the next box's wait instead of offering the opened box again
        waitFor(() -> seenText(pendant, "10:0") != null);
        assertNull("the open prompt on " + ScreenPrinter.visibleTexts(pendant), seenText(pendant, "开宝箱"));
        assertNotNull("the next box's wait on " + ScreenPrinter.visibleTexts(pendant), seenText(pendant, "10:0"));
        controller.pause().stop().destroy();
    }
}
