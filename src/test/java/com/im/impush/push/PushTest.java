/*
 * Robolectric tests for PushController and PushMessageReceiver, fed by broadcasts to the app's own
 * package. message() builds the JSON that push() broadcasts as a message. The tests read the
 * shadowed NotificationManager for notifications and the shadowed application for started
 * activities. One test initialises the controller and expects the session's channel and user ids
 * plus one notification for a type-2 message. The others expect no notification for three bad
 * pushes, and expect a notification click to start an ACTION_VIEW intent.
 */
package com.im.impush.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Push: registration binds the app to the push channel (the receiver keeps the channel's ids), and
 * a pushed message goes through the receiver and PushIntentDispatcher to a notification; an
 * expired or unknown message shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds {"data": {...}} with the type, the current time in seconds, a body, title,
     * description, expire and schema. expireSeconds goes in as given: the tests pass 3600 for a
     * live message and -3600 for an expired one.
     */
    private static String message(int type, String title, long expireSeconds) throws Exception {
        JSONObject body = new JSONObject().put("msg_id", "1001").put("group_id", 3);
        JSONObject data = new JSONObject().put("type", type).put("time", System.currentTimeMillis() / 1000)
                .put("body", body).put("title", title).put("description", "a new battle is waiting")
                .put("expire", expireSeconds).put("schema", "bdhiphop://main/mainList");
        return new JSONObject().put("data", data).toString();
    }

    /**
     * The broadcast names this app's package, so the receiver declared here gets it; idling runs
     * the receiver and whatever it posts before the result is read.
     */
    private void push(String message) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        // Reads every notification posted so far through the shadowed NotificationManager.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void registrationBindsTheChannelAndAMessageBecomesANotification() throws Exception {
        // Idling after init() lets the registration result arrive before the channel and user ids
        // are read.
        PushController.getInstance().init(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PushController.getInstance().isPushEnabled());
        PushSession session = PushSession.getInstance();
        assertNotNull(session.channelId);
        assertNotNull(session.userId);

        // A type-2 message with an hour left is expected to post exactly one notification titled
        // with the message's title.
        push(message(2, "Battle time", 3600));
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("Battle time", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The notification's tap intent must be an immutable PendingIntent.
        assertTrue(shadowOf(shown.get(0).contentIntent).isImmutable());
    }

    @Test
    public void expiredOrUnknownMessagesShowNothing() throws Exception {
        // An expired message, a type-1 message and a non-JSON string each go through the receiver
        // in turn.
        push(message(2, "Too late", -3600));
        push(message(1, "A task", 3600));
        push("not json");
        assertFalse(notifications().size() > 0);
    }

    @Test
    public void tappingAPushWhoseLinkHasNoQueryOpensTheLinkWithThePushLaunchChannelAsItsQuery() throws Exception {
        // Simulates a click on a shown notification; the custom content carries the link under
        // "url".
        Intent tap = new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED).setPackage(context.getPackageName());
        tap.putExtra(PushMessageReceiver.EXTRA_TITLE, "Battle time");
        tap.putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, "a new battle is waiting");
        tap.putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT,
                new JSONObject().put("url", "bdhiphop://main/mainList").toString());
        context.sendBroadcast(tap);
        shadowOf(Looper.getMainLooper()).idle();

        // The receiver is expected to start the link from the application context.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("bdhiphop://main/mainList?launchChannel=push", opened.getDataString());
        assertEquals("push", opened.getData().getQueryParameter("launchChannel"));
    }
}
