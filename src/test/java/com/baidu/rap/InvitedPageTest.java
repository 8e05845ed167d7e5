package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.mine.InvitedPageActivity;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;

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
 * The invitation page as its link (bdhiphop://invited/QRCode) and the mine tab start it: it shows the inviter the server holds, with
 * the number of friends invited; when the server can't be reached it shows the load error.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitedPageTest {

    private ApiStandInServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        try {
            SapiAccountManager.getInstance().getSapiConfiguration();
        } catch (IllegalStateException e) {
            SapiAccountManager.getInstance().init(new SapiConfiguration.Builder(context).build());
        }
        server = new ApiStandInServer();
        String base = server.start();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("server_host", base).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        UserEntity.get().uk = null;
    }

    @Test
    public void theInvitationPageShowsTheInviter() throws Exception {
        // the signed-in user's uk, as the user info call stores it
        UserEntity.get().uk = "u0";
        server.put("invites", new JSONObject().put("u0", new JSONObject().put("name", "Mia").put("avatar", "")
                .put("text", "come rap with me").put("megnet_num", 8).put("invite_num", 3)
                .put("QRcode_url", "https://example.invalid/i/mia")));
        Activity page = Robolectric.buildActivity(InvitedPageActivity.class,
                new Intent(context, InvitedPageActivity.class)).setup().get();
        List<String> shown = MessagesTest.waitForTexts(page, t -> t.contains("Mia"));
        assertTrue(shown.toString(), shown.containsAll(List.of("come rap with me", "已邀请3人")));
        assertEquals("invite/inviter", server.apisCalled().get(server.apisCalled().size() - 1));
    }

    @Test
    public void whenTheServerCannotBeReachedTheLoadErrorShows() throws Exception {
        server.stop();
        Activity page = Robolectric.buildActivity(InvitedPageActivity.class,
                new Intent(context, InvitedPageActivity.class)).setup().get();
        MessagesTest.waitForTexts(page, t -> t.contains("加载失败，点击屏幕重试"));
    }
}
