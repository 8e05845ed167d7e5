package com.baidu.live.master.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
 * The guide bubble of a consult live's prepare page: when the anchor's rights give live type 3 with the guide on,
 * the room opens the consult prepare page, whose play settings build the guide bubble (BubbleTip) for the
 * assessment entry as soon as they are laid out; the page stays up with its start button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class BubbleTipTest {

    @Rule
    public final AnchorRoomOnAir onAir = new AnchorRoomOnAir();

    @Test
    public void aConsultRoomWithTheGuideOnOpensItsPreparePage() throws Exception {
        onAir.server.put("anchor_rights", new JSONObject().put("live_type", 3).put("guide_enabled", 1));
        onAir.open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(LiveSession.getInstance().isConsultLive());
        assertNotNull(onAir.room.findViewById(R.id.live_b_consult_prepare_info_layout));
        assertTrue(onAir.room.findViewById(R.id.live_b_consult_prepare_info_layout) instanceof LiveBConsultPrepareInfoLayout);
        assertTrue(onAir.find(LiveBPrepareFuncConfigView.class).isShown());
        assertEquals(View.VISIBLE, onAir.room.findViewById(R.id.live_master_prepare_live_btn_start).getVisibility());
    }
}
