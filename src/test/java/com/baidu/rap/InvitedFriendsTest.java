/*
 * Drives the invitation page through to the invited-friends list under Robolectric, against a
 * local server seeded in setUp. The page loads the inviter record for uk u0, and its right button
 * starts the list activity. The test then builds that activity from the captured intent. The
 * server holds invited users for two uks, so the list must show only u0's two. tearDown clears
 * UserEntity's uk, so a later test never starts with this one's user.
 */
package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.mine.InvitedFriendsActivity;
import com.baidu.rap.app.mine.InvitedPageActivity;
import com.pridatec.image.CommentHelper;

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
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The invited friends list, as the invitation page's "invited n" button opens it: the title counts them and the list
 * shows the users the server holds as invited by the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitedFriendsTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSetup.signInSdk();
        // The inviter record for u0 has invite_num 2, and the page's title shows that count. The
        // test waits for that title before tapping, so the page has finished loading.
        server.put("invites", new JSONObject().put("u0", new JSONObject().put("name", "Mia").put("avatar", "")
                .put("text", "come rap with me").put("megnet_num", 8).put("invite_num", 2)
                .put("QRcode_url", "https://example.invalid/i/mia")));
        // u9's entry, holding Cato, makes the list show that it picks by the signed-in uk instead
        // of listing every invited user.
        server.put("invited", new JSONObject()
                .put("u0", new JSONArray()
                        .put(new JSONObject().put("uk", "u1").put("name", "Alba").put("sign", "beats"))
                        .put(new JSONObject().put("uk", "u2").put("name", "Bodhi").put("sign", "flow")))
                .put("u9", new JSONArray().put(new JSONObject().put("uk", "u3").put("name", "Cato"))));
    }

    @After
    public void tearDown() {
        UserEntity.get().uk = null;
    }

    @Test
    public void theListShowsTheInvitedUsers() throws Exception {
        // the signed-in user's uk, as the user info call stores it
        UserEntity.get().uk = "u0";
        Activity page = Robolectric.buildActivity(InvitedPageActivity.class,
                new Intent(app, InvitedPageActivity.class)).setup().get();
        ScreenPrinter.waitForTexts(page, t -> t.contains("已邀请2人"));
        // a fresh process has seen no tap yet (the guard against repeated taps is static)
        ReflectionHelpers.setStaticField(CommentHelper.class, "lastActionTime", 0L);
        page.findViewById(R.id.rightBtn).performClick();
        // Robolectric does not start the next activity by itself. The intent the button fired is
        // taken from the page's shadow, and the list is built from it, so any extras the button
        // set reach the list.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(InvitedFriendsActivity.class.getName(), started.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(InvitedFriendsActivity.class, started).setup().get();
        List<String> shown = ScreenPrinter.waitForTexts(list, t -> t.contains("Alba") && t.contains("Bodhi"));
        // Cato belongs to u9's invites and must not appear.
        assertTrue(shown.toString(), !shown.contains("Cato"));
        // The friends string is a format that takes the count. Formatted with "2", it must match
        // the list's title, which ties the title to u0's two entries.
        assertTrue(shown.toString(), shown.contains(String.format(app.getString(R.string.friends), "2")));
    }
}
