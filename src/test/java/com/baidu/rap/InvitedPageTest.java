/*
 * Builds the invitation page under Robolectric against a local server and checks the texts it
 * shows. The first test sets the signed-in uk and seeds an inviter record for it. It then checks
 * the name, the text and the invited count, that both buttons are seen, and that invite/inviter is
 * the last API recorded. The second test stops the server before the page is built, so the load
 * fails and the retry text appears.
 */
package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.mine.InvitedPageActivity;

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
 * The invitation page as its link (bdhiphop://invited/QRCode) and the mine tab start it: it shows the inviter the server holds, with
 * the number of friends invited; when the server can't be reached it shows the load error.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitedPageTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSetup.signInSdk();
    }

    @After
    public void tearDown() {
        // Clears the uk the first test sets, so a test that sets none starts without one.
        UserEntity.get().uk = null;
    }

    @Test
    public void theInvitationPageShowsTheInviter() throws Exception {
        // the signed-in user's uk, as the user info call stores it
        UserEntity.get().uk = "u0";
        // invite_num 3 is the number the page's invited-count text must show.
        server.put("invites", new JSONObject().put("u0", new JSONObject().put("name", "Mia").put("avatar", "")
                .put("text", "come rap with me").put("megnet_num", 8).put("invite_num", 3)
                .put("QRcode_url", "https://example.invalid/i/mia")));
        Activity page = Robolectric.buildActivity(InvitedPageActivity.class,
                new Intent(context, InvitedPageActivity.class)).setup().get();
        List<String> shown = ScreenPrinter.waitForTexts(page, t -> t.contains("Mia"));
        assertTrue(shown.toString(), shown.containsAll(List.of("come rap with me", "已邀请3人")));
        UserTaps.assertSeen(page.findViewById(R.id.inviteBtn));
        UserTaps.assertSeen(page.findViewById(R.id.saveImgBtn));
        // The last recorded call is checked, not just any call, so no other request may follow the
        // inviter load.
        assertEquals("invite/inviter", server.apisCalled().get(server.apisCalled().size() - 1));
    }

    @Test
    public void whenTheServerCannotBeReachedTheLoadErrorShows() throws Exception {
        // The server is stopped before the activity is built, so its first request already fails.
        // No data is seeded, since none could be read.
        server.stop();
        Activity page = Robolectric.buildActivity(InvitedPageActivity.class,
                new Intent(context, InvitedPageActivity.class)).setup().get();
        ScreenPrinter.waitForTexts(page, t -> t.contains("加载失败，点击屏幕重试"));
    }
}
