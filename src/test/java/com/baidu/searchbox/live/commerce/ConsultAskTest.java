package com.baidu.searchbox.live.commerce;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.consult.paylink.ask.ConsultAskDialog;
import com.baidu.searchbox.live.list.LiveListActivity;
import com.baidu.searchbox.live.list.LiveRoomOpenTest;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A question asked in a consult room the app's link opens: the chat input's consult entry (the room's ways to ask,
 * from the API stand-in's queue) opens the ask panel, the question is checked, and the free ask's pay panel sends it
 * to the room's questions as the viewer's; a question holding a banned word is refused and not asked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsultAskTest {

    @Rule
    public final PrepareServer api = new PrepareServer();

    private static final String QUESTION = "How do I land a double-time verse?";

    /**
     * Holds consult room 4003 (a free ask in words) with the signed-in viewer Lyra, opens it from the app's link, and
     * sends the question from its chat input's consult entry and the ask panel.
     */
    private void ask(String question) throws Exception {
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "4003").put("template_id", "3")
                .put("title", "Open verses").put("online_user_count", 77)
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Sage"))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra").put("role", "1"))));
        api.server.put("consult_conf:4003", new JSONObject().put("ask", new JSONArray()
                .put(new JSONObject().put("title", "Ask in words").put("type", 0).put("fee", 0).put("model", 1))));
        ActivityController<LiveListActivity> controller = LiveRoomOpenTest.followTheLiveLinkAndSignIn("4003", "3", "Open verses", null);
        View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> seenView(screen, R.id.liveshow_bottom_bar_inputbox) != null);
        UserTaps.tap(seenView(screen, R.id.liveshow_bottom_bar_inputbox));
        Fragment input = controller.get().getSupportFragmentManager().findFragmentByTag("ft");
        waitFor(() -> seenView(input.requireView(), R.id.mWordsConsult) != null);
        UserTaps.tap(seenView(input.requireView(), R.id.mWordsConsult));

        DialogFragment[] ask = new DialogFragment[1];
        waitFor(() -> {
            // the entry takes no tap within 500 ms of the app's last guarded tap (its guard's time is static): tapped
            // again while it shows, later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
            if (input.getView() != null && seenView(input.requireView(), R.id.mWordsConsult) != null) {
                UserTaps.tap(seenView(input.requireView(), R.id.mWordsConsult));
            }
            for (Fragment shown : controller.get().getSupportFragmentManager().getFragments()) {
                if (shown instanceof ConsultAskDialog && shown.getView() != null && seenView(shown.getView(), R.id.mBtnPublish) != null) {
                    ask[0] = (DialogFragment) shown;
                }
            }
            return ask[0] != null;
        });
        ((EditText) ask[0].requireView().findViewById(R.id.mEtInputBox)).setText(question);
        ScreenPrinter.print("live-consult-ask", ask[0].requireView());
        UserTaps.tap(seenView(ask[0].requireView(), R.id.mBtnPublish));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.consult.ask")
    public void aQuestionAskedFromTheInputIsTheRoomsNext() throws Exception {
        ask(QUESTION);
        View[] pay = new View[1];
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            pay[0] = shown != null && shown.isShowing() ? shown.getContentView() : null;
            return pay[0] != null && seenView(pay[0], R.id.pay_button) != null;
        });
        UserTaps.tap(seenView(pay[0], R.id.pay_button));
        waitFor(() -> api.server.get("questions:4003") != null);
        JSONObject asked = ((JSONArray) api.server.get("questions:4003")).getJSONObject(0);
        assertEquals(QUESTION, asked.getString("content"));
        assertEquals("Lyra", asked.getJSONObject("userinfo").getString("nickname"));
    }

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.consult.banned")
    public void aQuestionHoldingABannedWordIsRefusedAndNotAsked() throws Exception {
        api.server.put("banned_words", new JSONArray().put("cheat"));
        ask("Can I cheat my way through a rhyme scheme?");
        waitFor(() -> ShadowToast.getLatestToast() != null && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), "提问内容违规"));
        assertTrue("the refusal told", ShadowToast.getLatestToast() != null
                && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), "提问内容违规"));
        assertNull("nothing asked", api.server.get("questions:4003"));
    }
}
