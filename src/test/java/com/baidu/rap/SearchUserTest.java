/*
 * Drives the user search screen against a local API server seeded with two users. setUp starts the
 * server, points the app's server_host preference at its base address and seeds the users list.
 * Each test opens SearchUserActivity, types a query and sends it with an Enter key-down, then
 * polls the main looper until the expected row appears. The first test checks the search request's
 * parameters and that only the matching user is listed. The second signs a session in, follows the
 * found user, and expects the row to vanish and the server's following list to hold that user's
 * key.
 */
package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.baidu.rap.app.search.SearchUserActivity;
import com.baidu.sapi2.SapiAccountManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The user search screen: a query typed into the search bar and sent with Enter reaches the
 * server's user search, and the list shows the users it finds.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchUserTest {

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer();
        // server.start() returns the base address, which must be stored before any activity is
        // built so the app's requests reach this server. commit() writes synchronously, so the
        // value is already in place when the test starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_host", server.start()).commit();
        // Only the first of the two users matches the query "Alb", so an absent second row shows
        // that the query narrowed the result.
        server.put("users", new JSONArray()
                .put(new JSONObject().put("uk", "u1").put("name", "Alba").put("sign", "beats"))
                .put(new JSONObject().put("uk", "u2").put("name", "Bodhi").put("sign", "flow")));
    }

    @After
    public void tearDown() {
        // Stopping releases the server's port before the next test builds a new one.
        server.stop();
    }

    @Test
    public void aQueryShowsTheUsersTheServerFinds() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when findViewById runs.
        Activity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        EditText input = search.findViewById(R.id.search_edit_text);
        input.setText("Alb");
        // Only an ACTION_DOWN event is dispatched, so the screen has to start the search on the
        // key-down alone.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        List<String> texts = null;
        long end = System.currentTimeMillis() + 10_000;
        // Unlike ScreenPrinter.waitForTexts, this loop never fails on timeout. The assertions
        // below report the last texts seen.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            texts = ScreenPrinter.visibleTexts(search.getWindow().getDecorView());
            if (texts.contains("Alba")) {
                break;
            }
            Thread.sleep(20);
        }
        // The index found in apisCalled is used to look up calls, so the two lists must record
        // calls in the same order. If the search was never called, indexOf gives -1 and get
        // throws.
        ApiStandInServer.Call call = server.calls().get(server.apisCalled().indexOf("recommend/search"));
        assertEquals("Alb", call.param("q", ""));
        assertEquals("user", call.param("type", ""));
        assertFalse(String.valueOf(texts), texts.contains("Bodhi"));
        assertEquals(String.valueOf(texts), true, texts.contains("Alba"));
    }

    @Test
    public void aUserFollowedFromTheResultsLeavesTheList() throws Exception {
        // Replaces the seeded users with a single user whose follow_info has is_show 1.
        server.put("users", new JSONArray().put(new JSONObject().put("uk", "u1").put("name", "Alba")
                .put("follow_info", new JSONObject().put("is_show", 1))));
        AppTestSetup.signInSdk();
        SharedPreferences session = SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE);
        // Writes a signed-in session into the account SDK's preferences. The finally block clears
        // it, so later tests start signed out.
        session.edit().putString("bduss", "session-of-mia").putString("uid", "100")
                .putString("displayname", "Mia").commit();
        try {
            Activity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
            EditText input = search.findViewById(R.id.search_edit_text);
            input.setText("Alb");
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            ScreenPrinter.waitForTexts(search, t -> t.contains("Alba"));
            // UserTaps.tap fails if the follow control isn't on screen, or if no click listener
            // answers the tap.
            UserTaps.tap(search.findViewById(R.id.follow_ll));
            // the followed user's row is taken out of the results, and no longer shows
            ScreenPrinter.waitForTexts(search, t -> !t.contains("Alba"));
            // The server's following list holds exactly the followed user's key, "u1".
            assertEquals("[\"u1\"]", server.get("following").toString());
        } finally {
            session.edit().clear().commit();
        }
    }
}
