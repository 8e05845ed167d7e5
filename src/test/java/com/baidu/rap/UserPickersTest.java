/*
 * Exercises the two user pickers against the server supplied by the PrepareServer rule. That
 * server is seeded with two users, of whom only the first is followed. The mention test listens on
 * the event bus for the AtUserInfoItem the picker posts, types a query, taps the matching row, and
 * checks the posted item and that the picker closes. The share test logs into the chat SDK, opens
 * the picker with share extras, picks a row, presses done and reads the chat message stored for
 * that user. tapRow and find locate a row by its visible text and click its clickable ancestor.
 */
package com.baidu.rap;

import static com.baidu.rap.ScreenPrinter.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatmessage.ChatMsgManagerImpl;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.utils.Utility;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.search.forAt.SearchRelativeUserActivity;
import com.baidu.rap.app.share.search.SearchSelectUserActivity;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.searchbox.ugc.model.AtUserInfoItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The two user pickers: the @-mention picker lists the users one follows, searches the others and
 * hands the tapped user to the publisher; the share picker (the share panel's "more") sends the
 * shared room as a chat message to each picked user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPickersTest {

    /**
     * The rule supplies the server. The field initializers below read api.server when the test
     * instance is constructed.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // the clock starts anew for each test, the tap guard does not
        java.lang.reflect.Field lastTap = ScreenUtils2.class.getDeclaredField("lastClickTime");
        // The field is static, hence the null receiver. Setting it to 0 makes any current time
        // count as long after the last tap.
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
        server.put("users", new JSONArray()
                .put(new JSONObject().put("uk", "u1").put("name", "Alba").put("sign", "beats"))
                .put(new JSONObject().put("uk", "u2").put("name", "Bodhi").put("sign", "flow")));
        // Only the first user is followed, so the mention picker's initial list can hold just that
        // user, and the second must be found by search.
        server.put("following", new JSONArray().put("u1"));
    }

    @After
    public void tearDown() {
        // Drops the event-bus subscription the mention test made on this instance.
        EventBusWrapper.unregister(this);
        // Ends the chat SDK login made by the share test.
        BIMManager.logout(null);
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(View root, String text) {
        // find returns null when no shown TextView has exactly this text. The loop below then
        // throws a NullPointerException.
        View view = find(root, text);
        // Climbs from the matched label to the nearest ancestor that has a click listener, which
        // is the row that handles the tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Drains the main looper so the click's posted work, such as bus events or finishing, is
        // done before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // isShown needs the view and all its ancestors to be visible, so labels in hidden parts
        // are skipped. contentEquals needs the whole text to match, not a part of it.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, first match wins: when several rows show the same text, the
                // earliest in tree order is returned.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMentionPickerHandsTheSearchedUserToThePublisher() throws Exception {
        List<AtUserInfoItem> picked = new ArrayList<>();
        // The subscriber runs on the main thread, so picked fills while tapRow drains the looper.
        EventBusWrapper.registerOnMainThread(this, AtUserInfoItem.class, picked::add);
        Activity picker = Robolectric.buildActivity(SearchRelativeUserActivity.class).setup().get();
        // Before any query the list shows followed users only, so the first user is there and the
        // second is not.
        List<String> shown = waitForTexts(picker, t -> t.contains("Alba"));
        assertFalse(shown.toString(), shown.contains("Bodhi"));

        ((EditText) picker.findViewById(R.id.search_edit_text)).setText("Bod");
        waitForTexts(picker, t -> t.contains("Bodhi"));
        // lastIndexOf takes the latest search call, which has to carry the final query "Bod".
        assertEquals("Bod", server.calls().get(server.apisCalled().lastIndexOf("recommend/search")).param("q", ""));
        tapRow(picker.getWindow().getDecorView(), "Bodhi");

        assertEquals(1, picked.size());
        // The handed-over name carries a leading "@", and uk is the picked user's key.
        assertEquals("@Bodhi", picked.get(0).name);
        assertEquals("u2", picked.get(0).uk);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theSharePickerSendsTheRoomToThePickedUser() throws Exception {
        // Logs into the chat SDK as user 100 so the picker can send messages; tearDown logs out
        // again.
        BIMManager.login(context, "100", "", 1, null);
        Intent share = new Intent(context, SearchSelectUserActivity.class).putExtra("title", "My track")
                .putExtra("text", "listen").putExtra("url", "https://example.org/room?room_id=42")
                .putExtra("imageUrl", "https://example.org/t/1.jpg");
        Activity picker = Robolectric.buildActivity(SearchSelectUserActivity.class, share).setup().get();
        waitForTexts(picker, t -> t.contains("Alba"));
        View done = picker.findViewById(R.id.title_bar_done);
        // Done stays disabled until a user is picked.
        assertFalse(done.isEnabled());

        tapRow(picker.getWindow().getDecorView(), "Alba");
        assertTrue(done.isEnabled());
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Messages are looked up under the id that Utility.transBDUK derives from the key "u1",
        // parsed as a long. Exactly one message must have been sent.
        List<ChatMsg> sent = ChatMsgManagerImpl.getInstance(context).getMessages(Long.parseLong(Utility.transBDUK("u1")));
        assertEquals(1, sent.size());
        JSONObject content = new JSONObject(sent.get(0).getMsgContent());
        // The message text is a fixed prefix followed by the share title from the intent's title
        // extra.
        assertEquals("[链接]My track", content.getString("text"));
        // The room scheme is URL-encoded. Once decoded, it must end with a JSON object holding the
        // room_id taken from the url extra, here 42.
        assertTrue(content.toString(), android.net.Uri.decode(content.getJSONObject("extra").getString("roomScheme"))
                .endsWith("{\"roomId\":\"42\"}"));
        assertTrue(picker.isFinishing());
    }
}
