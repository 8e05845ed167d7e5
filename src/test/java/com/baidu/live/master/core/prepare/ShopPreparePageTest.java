package com.baidu.live.master.core.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.baidu.live.master.AnchorRoomOnAir;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.widget.LiveBConsultPrepareInfoLayout;
import com.baidu.live.master.widget.LiveBPrepareFuncConfigView;
import com.baidu.live.sdk.res.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The shop live's prepare page: when the anchor's rights give live type 2, the room from the app's "start a live"
 * link opens the shop prepare page (LivePreparePanel): its info rows, play settings and start button show, and this
 * app's audio mode shows the audio card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class ShopPreparePageTest {

    @Rule
    public final AnchorRoomOnAir onAir = new AnchorRoomOnAir();

    @Test
    public void aShopRoomOpensItsPreparePage() throws Exception {
        onAir.server.put("anchor_rights", new JSONObject().put("live_type", 2));
        onAir.open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(LiveSession.getInstance().isLiveTypeTwo());
        assertTrue(onAir.room.findViewById(R.id.live_b_basic_prepare_info_layout) instanceof LiveBConsultPrepareInfoLayout);
        assertTrue(onAir.find(LiveBPrepareFuncConfigView.class).isShown());
        assertTrue(onAir.room.findViewById(R.id.live_audio_container).isShown());
        assertEquals(View.VISIBLE, onAir.room.findViewById(R.id.live_master_prepare_live_btn_start).getVisibility());
    }
}
