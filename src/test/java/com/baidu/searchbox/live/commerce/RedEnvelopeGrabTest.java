/*
 * Checks grabbing a red envelope in a room opened from the app's link, for template "0" and
 * template "1". grab() seeds room 6120 with a cash envelope of 500 in two shares, together with
 * the grab records a test passes in. It then opens the room, taps the pendant, and taps the grab
 * button in the envelope dialog tagged tag_red_packet. records() reads that envelope's records
 * back from the server, so the tests see what the grab stored.
 */
package com.baidu.searchbox.live.commerce;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.list.LiveListActivity;
import com.baidu.searchbox.live.list.LiveRoomOpenTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * A red envelope in the room the app's link opens (a show room, a new media room): its pendant shows, a tap opens the
 * envelope, and its grab button takes the viewer's share from the API stand-in, which lists it in the envelope's
 * result; a second grab is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedEnvelopeGrabTest {

    /**
     * A fresh server per test; redenvelopes:6120 in its map holds the envelope and the records
     * that grabs add to.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();

    /**
     * Holds room 6120 of the given template with the signed-in viewer Lyra and a cash envelope of 5 yuan in two shares
     * (grabbed by the given records), opens it from the app's link, taps the envelope's pendant and its grab button;
     * answers the envelope's window.
     */
    private View grab(String templateId, JSONArray records) throws Exception {
        // templateId sets both the room's template in the data and the template passed to the link
        // below; the two are kept equal.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6120").put("template_id", templateId)
                .put("title", "Harbour Session").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Captain"))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        // amount 500 over count 2 makes a share of 250, shown as 2.5 and stored as 250; the
        // records argument decides whether the viewer has already grabbed.
        api.server.put("redenvelopes:6120", new JSONArray().put(new JSONObject().put("red_envelope_id", "6120#1")
                .put("type", 0).put("amount", 500).put("count", 2).put("anchor_id", "9").put("records", records)));
        ActivityController<LiveListActivity> controller = LiveRoomOpenTest.followTheLiveLinkAndSignIn("6120", templateId, "Harbour Session", null);
        View screen = controller.get().getWindow().getDecorView();
        // Moves the main looper's clock forward 200 ms on each check, so that delayed work which
        // shows the pendant gets to run.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return seenView(screen, R.id.root_container) != null;
        });
        UserTaps.tap(seenView(screen, R.id.root_container));
        DialogFragment[] envelope = new DialogFragment[1];
        // The envelope is a dialog fragment tagged tag_red_packet; both its dialog and its grab
        // view must exist before the tap.
        waitFor(() -> (envelope[0] = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("tag_red_packet")) != null && envelope[0].getDialog() != null
                && seenView(envelope[0].getDialog().getWindow().getDecorView(), R.id.redpacket_grab_view) != null);
        View window = envelope[0].getDialog().getWindow().getDecorView();
        UserTaps.tap(seenView(window, R.id.redpacket_grab_view));
        // The result's see-luck view shows up after the grab's answer, which may also be posted
        // with a delay, so the clock keeps moving while waiting.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return seenView(window, R.id.layout_envelope_see_user_luck) != null;
        });
        return window;
    }

    /**
     * Reads the first envelope's records from the server's stored array, so it returns whatever
     * the grab added.
     */
    private JSONArray records() {
        return ((JSONArray) api.server.get("redenvelopes:6120")).optJSONObject(0).optJSONArray("records");
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.redenvelope.grab")
    public void aGrabFromAShowRoomsPendantTakesAShareListedInTheEnvelopesResult() throws Exception {
        // Template "0" is a show room, and the empty records mean the viewer has not grabbed yet.
        View window = grab("0", new JSONArray());
        assertNotNull("the share got on " + ScreenPrinter.visibleTexts(window), seenText(window, "2.5"));
        // The grab must be stored as a record for uid 31 of 250, half of the 500.
        assertEquals("the grab is kept", "31", records().getJSONObject(0).getString("user_id"));
        assertEquals(250, records().getJSONObject(0).getLong("amount"));

        // Opens the list of who grabbed, where the viewer's nickname should appear.
        UserTaps.tap(seenView(window, R.id.layout_envelope_see_user_luck));
        waitFor(() -> seenView(window, R.id.luck_name_tv) != null);
        ScreenPrinter.print("live-red-envelope-grabbed", window);
        assertNotNull("the viewer in the envelope's result", seenText(seenView(window, R.id.luck_name_tv), "Lyra"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.redenvelope.again")
    public void aSecondGrabIsRefusedAndTakesNothing() throws Exception {
        // Template "1" with a record that already holds uid 31's share of 250, so this grab should
        // be refused.
        View window = grab("1", new JSONArray().put(new JSONObject().put("user_id", "31").put("nickname", "Lyra").put("amount", 250)));
        // The refusal title comes from the app's resources and must be on the envelope's window.
        String missed = window.getContext().getString(R.string.liveshow_red_envelope_fail_title);
        assertNotNull("the refusal on " + ScreenPrinter.visibleTexts(window), seenText(window, missed));
        // The one seeded record stays the only one, so the refused grab stored nothing.
        assertEquals("nothing more is taken", 1, records().length());
    }
}
