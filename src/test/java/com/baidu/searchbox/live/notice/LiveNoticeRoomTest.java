package com.baidu.searchbox.live.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.show.LiveComponentFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * The room's notice: the notice component (filed under the show room's name for it and placed in
 * the room's notice zone by that name, as the notice layout manager does) shows the notice that the
 * room's data (from a server on this machine) carries when the room's notice switch is on, and
 * stays hidden when it is off.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveNoticeRoomTest {

    /** The name the show room files its notice under, and its notice layout manager places. */
    static final String LIVE_NOTICE_COMPONENT = "live_notice_component";

    final LiveRoomTestSetup room = new LiveRoomTestSetup();

    @After
    public void tearDown() {
        room.close();
    }

    private void serve(int noticeSwitch) throws Exception {
        room.serveRoom("{\"errno\":0,\"data\":{\"switch\":{\"live_notice\":{\"enable\":" + noticeSwitch + "}},"
                + "\"room\":{\"room_id\":\"6601\",\"status\":0,\"room_type\":0,\"template_id\":\"1\","
                + "\"live_notice\":{\"notice_id\":1,\"notice_title\":\"Tonight\",\"notice_content\":[\"Show at nine\"]}}}}");
    }

    /** Opens room 6601 with the notice zone and waits for the room's data; returns the activity. */
    private Activity openRoom() throws Exception {
        new LiveComponentFactory().collectComponent();
        // the room's layout: only the notice zone, its component created by its registered name
        LiveStore store = room.open(LiveRoomTestSetup.room(
                LiveRoomTestSetup.layout(LIVE_NOTICE_COMPONENT, R.id.liveshow_notice_zone)), true);
        room.enter("6601", "1");
        assertNotNull("the room's data", store.getState().getLiveBean());
        // the notice shows 200 ms after the room's data
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return room.activity;
    }

    @Test
    public void aRoomWithANoticeShowsIt() throws Exception {
        serve(1);
        Activity activity = openRoom();

        View zone = activity.findViewById(R.id.liveshow_notice_zone);
        assertTrue(zone instanceof LiveNoticeView);
        assertEquals(View.VISIBLE, zone.getVisibility());
        assertEquals("Tonight", ((TextView) zone.findViewById(R.id.liveshow_consult_notice_title)).getText().toString());
        assertTrue(((TextView) zone.findViewById(R.id.liveshow_consult_notice_content)).getText().toString().contains("Show at nine"));
    }

    @Test
    public void theNoticeSwitchOffKeepsItHidden() throws Exception {
        serve(0);
        Activity activity = openRoom();

        View zone = activity.findViewById(R.id.liveshow_notice_zone);
        assertTrue(zone instanceof LiveNoticeView);
        assertTrue(zone.getVisibility() != View.VISIBLE);
    }
}
