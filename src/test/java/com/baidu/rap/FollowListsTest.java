/*
 * Checks the follow list, the fans list and the user info page of user u0 against a test server
 * seeded in setUp. In that data u0 follows u1 (the following array) and u2 follows u0 (the follows
 * map), so u1 belongs on the follow list and u2 on the fans list. setUp sets up the sign-in SDK,
 * signIn writes a session into its preferences only where a test needs one, and tearDown clears
 * it. The first test also checks the follow request the fans list sends, and that the server's
 * following array grows by the followed user.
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

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.mine.FansActivity;
import com.baidu.rap.app.mine.FollowActivity;
import com.baidu.rap.app.mine.UserInfoActivity;
import com.baidu.sapi2.SapiAccountManager;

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

import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The profile's lists and page, opened as the profile screen and deep links open them: the follow
 * list and the fans list show the users the server holds for them, following a fan from the fans
 * list changes what the server stores (and the follow list then shows that user), and the user
 * info page shows the signed-in user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Needed before any session() call, tearDown's included, since session() reads the SDK's
        // configuration.
        AppTestSetup.signInSdk();
        // The second test expects these fields on the info page, with sex 1 shown as 男.
        server.put("profiles", new JSONObject()
                .put("me", new JSONObject().put("uk", "u0").put("is_self", true).put("nick_name", "Mia")
                        .put("pass_name", "mia_raps").put("sex", 1).put("sign", "rhymes daily")
                        .put("product_info", new JSONObject().put("audio_num", 3))
                        .put("megnet_info", new JSONObject().put("show_megnet", 0))
                        .put("interact_info", new JSONObject().put("fans_num", "1").put("follow_num", "1"))));
        server.put("users", new JSONArray()
                .put(new JSONObject().put("uk", "u1").put("name", "Alba").put("sign", "beats")
                        .put("follow_info", new JSONObject().put("is_show", 1)))
                .put(new JSONObject().put("uk", "u2").put("name", "Bodhi").put("sign", "flow")
                        .put("follow_info", new JSONObject().put("is_show", 1))));
        server.put("following", new JSONArray().put("u1"));
        server.put("follows", new JSONObject().put("u2", new JSONArray().put("u0")));
    }

    @After
    public void tearDown() {
        // signed out again: the sign-in SDK outlives this test in the process
        session().edit().clear().commit();
    }

    /**
     * Opens the screen for the user given in the uk extra.
     */
    private static Intent forUser(Class<? extends Activity> screen, String uk) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("uk", uk);
    }

    /** The session as the sign-in SDK keeps it (in the preferences of the context it was set up with). */
    private static android.content.SharedPreferences session() {
        return SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE);
    }

    private void signIn() {
        // commit rather than apply, so the session is written before the next activity is built.
        session().edit()
                .putString("bduss", "session-of-mia").putString("uid", "100").putString("displayname", "Mia")
                .commit();
    }

    @Test
    public void followingAFanFromTheFansListIsStoredAndListed() throws Exception {
        Activity follows = Robolectric.buildActivity(FollowActivity.class, forUser(FollowActivity.class, "u0"))
                .setup().get();
        List<String> shown = waitForTexts(follows, t -> t.contains("Alba"));
        assertFalse(shown.toString(), shown.contains("Bodhi"));

        // Signed in only now, so the follow list above was loaded without a session.
        signIn();
        Activity fans = Robolectric.buildActivity(FansActivity.class, forUser(FansActivity.class, "u0"))
                .setup().get();
        shown = waitForTexts(fans, t -> t.contains("Bodhi"));
        assertFalse(shown.toString(), shown.contains("Alba"));

        View followButton = fans.findViewById(R.id.follow_ll);
        UserTaps.tap(followButton);
        long end = System.currentTimeMillis() + 10_000;
        // The loop only sleeps, waiting for the server to record the call; the single idle after
        // it runs whatever the main looper has queued by then.
        while (!server.apisCalled().contains("interact/follow") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // lastIndexOf picks the latest follow call; if there is none it gives -1 and get throws.
        ApiStandInServer.Call call = server.calls().get(server.apisCalled().lastIndexOf("interact/follow"));
        assertEquals("u2", call.param("uk", ""));
        assertEquals("1", call.param("op_type", ""));
        // The exact order matters: the server appended u2 after the u1 stored in setUp.
        assertEquals("[\"u1\",\"u2\"]", server.get("following").toString());

        // A new follow list, so its users are fetched again after the follow.
        Activity again = Robolectric.buildActivity(FollowActivity.class, forUser(FollowActivity.class, "u0"))
                .setup().get();
        waitForTexts(again, t -> t.contains("Alba") && t.contains("Bodhi"));
    }

    @Test
    public void theUserInfoPageShowsTheSignedInUsersProfile() throws Exception {
        signIn();
        Activity info = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(context, UserInfoActivity.class)).setup().get();
        List<String> shown = waitForTexts(info, t -> t.contains("rhymes daily"));
        assertTrue(shown.toString(), shown.containsAll(List.of("Mia", "mia_raps", "男")));
        // user/profile must be the last request recorded.
        assertEquals("user/profile", server.apisCalled().get(server.apisCalled().size() - 1));
    }
}
