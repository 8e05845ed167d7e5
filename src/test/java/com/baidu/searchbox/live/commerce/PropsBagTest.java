/*
 * Checks that sending a chat line with the colour barrage switched on uses up one colour-barrage
 * prop. The consult room 4003 is seeded with the gaokao switch and a chat multicast id. The props
 * bag holds two of prop "1". The test taps the input box, finds the input fragment tagged "ft",
 * turns the colour barrage switch on, sends a line, and waits for the bag's count to drop. It then
 * closes the activity.
 */
package com.baidu.searchbox.live.commerce;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.list.LiveListActivity;
import com.baidu.searchbox.live.list.LiveRoomOpenTest;
import com.baidu.searchbox.live.view.ColorBarrageSwitch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The props bag in a consult room of the exam season the app's link opens: the chat input asks the API stand-in for
 * the viewer's colour barrages and shows their switch, and a line sent with it on uses one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PropsBagTest {

    /**
     * A fresh server per test; props_bag in its map is both the bag the app reads and the count
     * the test checks.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.props")
    public void aColourBarrageFromTheBagIsUsedByALineSent() throws Exception {
        // The gaokao switch is on for this consult room (template "3"), and chat_mcast_id gives it
        // a chat channel to send lines into.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "4003").put("template_id", "3")
                .put("title", "Open verses").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Sage"))
                .put("switch", new JSONObject().put("gaokao", new JSONObject().put("enable", 1)))
                .put("im", new JSONObject().put("mcast_ids", new JSONObject().put("chat_mcast_id", 400301)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        // Prop "1" starts at a count of 2, so one line sent should leave 1.
        api.server.put("props_bag", new JSONObject().put("1", 2));
        // The controller is kept both to reach the fragment manager and to close the activity at
        // the end.
        ActivityController<LiveListActivity> controller = LiveRoomOpenTest.followTheLiveLinkAndSignIn("4003", "3", "Open verses", null);
        View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_bottom_bar_inputbox) != null);
        UserTaps.tap(seenView(screen, R.id.liveshow_bottom_bar_inputbox));
        // The chat input is a fragment added under the tag "ft" when the input box is tapped;
        // requireView() throws if it has no view.
        Fragment input = controller.get().getSupportFragmentManager().findFragmentByTag("ft");
        // The switch shows only after the bag has been fetched, so the test waits for it.
        waitFor(() -> seenView(input.requireView(), R.id.liveshow_color_barrage_switch) != null);
        ColorBarrageSwitch colourBarrage = (ColorBarrageSwitch) seenView(input.requireView(), R.id.liveshow_color_barrage_switch);
        assertNotNull("the colour barrage switch the bag's props show", colourBarrage);

        UserTaps.tap(colourBarrage);
        // The switch's checked state is the condition, so the text is set only once the barrage is
        // on.
        waitFor(colourBarrage::getChecked);
        ((EditText) input.requireView().findViewById(R.id.mEtInputBox)).setText("Bright verses");
        ScreenPrinter.print("live-props-colour-barrage", input.requireView());
        // The send button is looked up again from the fragment's view and is not waited for.
        UserTaps.tap(input.requireView().findViewById(R.id.mBtnPublish));
        // Waits for the count of prop "1" to drop from 2 to 1.
        waitFor(() -> api.server.getObject("props_bag").optInt("1") == 1);
        assertEquals("one prop used", 1, api.server.getObject("props_bag").optInt("1"));
        // Runs the activity through pause, stop and destroy so the room is closed at the end of
        // the test.
        controller.pause().stop().destroy();
    }
}
