/*
 * Opens a date room through the app's live link while signed out. The link's params carry a
 * welfare-week watch task of type 1. The test signs in through the login activity the link starts,
 * then builds the room from the intent that login leads to. After advancing the clock past the
 * task's watch time, it waits for the toast carrying the matching task's tips text. The server map
 * holds both the room and the welfare activities the room reads.
 */
package com.baidu.searchbox.live.commerce;

import static com.baidu.searchbox.live.LiveRoomTestSetup.waitFor;
import static com.baidu.searchbox.live.list.LiveRoomOpenTest.seenText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.Application;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.sapi2.activity.LoginActivity;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.list.LiveListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * A welfare-week task a room link carries (its params' ext.welfareWeek): the date room the app's link opens times the
 * watch task, and once watched the room reports it done (report/completeTask, kept by the API stand-in) and tells the
 * viewer the activity's tips.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelfareWeekTest {

    /**
     * The rule answers the room's requests from its server map; JUnit gives each test method a
     * fresh instance.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();

    @Test
    @Config(instrumentedPackages = "com.baidu.searchbox.live.commerce.welfareweek")
    public void watchingTheLinksWelfareTaskTellsTheViewerItIsDone() throws Exception {
        // The is_in_activity switch is turned on for room 6160 with template 7. The anchor's name
        // "Kai" is what later confirms the room has opened.
        api.server.put("live_rooms", new JSONArray().put(new JSONObject().put("room_id", "6160").put("template_id", "7")
                .put("title", "Quiet Bars").put("online_user_count", 12)
                .put("switch", new JSONObject().put("is_in_activity", new JSONObject().put("enable", 1)))
                .put("login_user", new JSONObject().put("uid", "31").put("nickname", "Lyra"))
                .put("user", new JSONObject().put("uid", "9").put("nickname", "Kai"))));
        // The activity's name matches the one in the link. Its type-1 task, the link's type,
        // carries the tips text this test expects; the type-2 task is there but not expected.
        api.server.put("welfare_activities", new JSONArray().put(new JSONObject().put("activity_name", "周周乐")
                .put("tasks", new JSONArray().put(new JSONObject().put("type", 1).put("tips_text", "看满5秒，福袋已到账"))
                        .put(new JSONObject().put("type", 2).put("tips_text", "关注成功，福袋已到账")))));

        // the app's live link to the date room, its welfare-week watch task (5 seconds) along, followed signed out
        PrivacyHelper.Companion.getInstance().agreePrivacyProtocol();
        ((Application) RuntimeEnvironment.getApplication()).trackDeviceInfo(false);
        // A bare activity is set up only so the scheme has something to dispatch from and to
        // record the activities it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The params JSON is URL-encoded into the link's params query value. ext.welfareWeek
        // carries type 1, the activity name and param 5.
        String params = new JSONObject().put("roomId", "6160").put("roomType", "0").put("templateId", "7")
                .put("ext", new JSONObject().put("welfareWeek", new JSONObject().put("type", 1)
                        .put("activity_name", "周周乐").put("param", 5))).toString();
        // dispatch must return true, meaning the link was handled.
        assertTrue(new SchemeBuilder("bdhiphop://live/enterStreamRoom?params="
                + URLEncoder.encode(params, StandardCharsets.UTF_8)).dispatch(host));
        // The viewer is signed out, so the first activity the link starts is expected to be the
        // login activity.
        Intent signIn = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        // The login form is the content view's first child. Its first child takes the account name
        // and its second child submits.
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("lyra");
        form.getChildAt(1).performClick();
        Intent[] started = new Intent[1];
        // Signing in makes the host start the room's activity, whose intent is kept in the array
        // so the lambda can hand it out.
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        // The room activity is built from that intent, so it opens with the link's params and the
        // welfare task.
        ActivityController<LiveListActivity> controller = Robolectric.buildActivity(LiveListActivity.class, started[0]).setup();
        View screen = controller.get().getWindow().getDecorView();
        // The anchor's name on screen shows the room has loaded before the clock is advanced.
        waitFor(() -> seenText(screen, "Kai") != null);
        assertNotNull("the room on " + ScreenPrinter.visibleTexts(screen), seenText(screen, "Kai"));

        // Six seconds is past the 5-second watch time the link's param set, so the task can
        // complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The toast can show after the completion report returns, so the test polls for it.
        waitFor(() -> ShadowToast.getLatestToast() != null
                && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), "看满5秒，福袋已到账"));
        assertTrue("told the task is done", ShadowToast.getLatestToast() != null
                && LiveRoomTestSetup.shows(ShadowToast.getLatestToast().getView(), "看满5秒，福袋已到账"));
        // Tearing the activity down ends the room before the next test.
        controller.pause().stop().destroy();
    }
}
