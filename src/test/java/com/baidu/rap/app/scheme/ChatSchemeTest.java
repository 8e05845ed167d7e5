package com.baidu.rap.app.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.rap.app.scheme.handlers.ChatScheme;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.im.impush.im.ui.activity.ActivityChat;
import com.im.impush.im.util.ImConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat route of a signed-in user, on top of an open screen: it opens the chat screen with the
 * peer named by the route's "params".
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSchemeTest {

    private android.content.SharedPreferences session() {
        return SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        session().edit().clear().commit();
    }

    @Test
    public void theChatRouteOpensTheChatWithThePeer() {
        try {
            SapiAccountManager.getInstance().getSapiConfiguration();
        } catch (IllegalStateException e) {
            SapiAccountManager.getInstance().init(new SapiConfiguration.Builder(RuntimeEnvironment.getApplication()).build());
        }
        session().edit().putString("bduss", "session-of-mia").putString("uid", "100").putString("displayname", "Mia").commit();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        String route = "bdhiphop://chat/detail?params=" + Uri.encode("{\"uk\":\"u2\",\"nick\":\"Bodhi\"}");
        assertTrue(new ChatScheme().handle(screen, new SchemeBuilder(route)));

        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityChat.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra(ImConstants.INVOKER_JSON), chat.getStringExtra(ImConstants.INVOKER_JSON).contains("Bodhi"));
    }
}
