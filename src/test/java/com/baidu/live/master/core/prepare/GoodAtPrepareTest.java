package com.baidu.live.master.core.prepare;

import static com.baidu.rap.UserTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.baidu.live.master.AnchorRoomOnAir;
import com.baidu.live.master.ClickGuard;
import com.baidu.live.sdk.res.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a consult anchor is good at, on the consult live's prepare page: the room from the app's "start a live" link
 * asks the server for it (ApiLiveBGoodAt) and its row shows it; one the anchor may not change opens, when tapped, the
 * dialog that shows it with the server's tips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class GoodAtPrepareTest {

    @Rule
    public final AnchorRoomOnAir onAir = new AnchorRoomOnAir();
    @Rule
    public final ClickGuard clickGuard = new ClickGuard();

    @Test
    public void theConsultPreparePageShowsWhatTheAnchorIsGoodAt() throws Exception {
        onAir.server.put("anchor_rights", new JSONObject().put("live_type", 3));
        onAir.server.put("good_at", new JSONObject().put("be_good_at", "说唱入门教学")
                .put("tips", "擅长领域由平台认定").put("can_update", 0));
        onAir.open();
        View row = onAir.room.findViewById(R.id.custom_b_consult_prepare_info_root_good_at);
        AnchorRoomOnAir.settle(row::isShown);
        assertTrue(onAir.server.apisCalled().contains("be_good_at_info"));
        TextView goodAt = onAir.room.findViewById(R.id.custom_b_consult_prepare_info_tv_good_at);
        assertEquals("说唱入门教学", goodAt.getText().toString());

        tap(row);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("说唱入门教学", ((TextView) shown.findViewById(R.id.dialog_b_good_at_unmodifiable_content)).getText().toString());
        assertEquals("擅长领域由平台认定", ((TextView) shown.findViewById(R.id.dialog_b_good_at_unmodifiable_tips)).getText().toString());
    }
}
