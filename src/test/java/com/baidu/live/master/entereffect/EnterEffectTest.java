/*
 * Feeds the enter bar ALAImEnterView with messages built by entrance() and checks
 * EnterEffectManager's gate for them. Entrances handed to the bar are queued, so the test idles
 * the main looper for ALAImEnterView.DISPLAY_MS to move from the first name to the second, then
 * the same again until the bar hides. EnterEffectManager is a singleton, so tearDown switches it
 * back on and clears it; otherwise the switch-off and the filed effect would reach the other test.
 */
package com.baidu.live.master.entereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.baidu.live.master.data.UserData;
import com.baidu.live.master.entereffect.data.EnterEffectInfo;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.view.ALAImEnterView;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.sdk.res.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Entrances in the anchor's room: each one shows in the enter bar with the user's name, one at a
 * time in the order they came, and the bar goes once the last has had its time; an entrance that
 * carries an effect files the effect; with the anchor's enter-message switch off no entrance shows.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterEffectTest {

    /**
     * Reads the bar's format string, so the expected text follows the string resource and not a
     * literal.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        EnterEffectManager.getInstance().setEnabled(true);
        EnterEffectManager.getInstance().clear();
    }

    /**
     * Sets the sender's name in both userName and name_show; the payload carries content_type and,
     * when given, an enter_effect object.
     */
    private static ChatMessage2 entrance(String uid, String name, JSONObject payload) {
        ChatMessage2 message = new ChatMessage2();
        message.setPriority(13);
        UserData user = new UserData();
        user.userId = uid;
        user.userName = name;
        user.name_show = name;
        message.setExtraInfo(user);
        message.setPayload(payload);
        return message;
    }

    @Test
    public void entrancesShowOneAtATimeInTheirOrder() throws Exception {
        BaseActivity<?> page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ALAImEnterView bar = new ALAImEnterView(page);
        page.setContentView(bar);
        JSONObject enter = new JSONObject().put("content_type", "enter_live");
        ChatMessage2 first = entrance("401", "Ann", enter);
        ChatMessage2 second = entrance("402", "Bob", enter);
        assertTrue(EnterEffectManager.getInstance().canShow(first));
        bar.showEnterEffect(first);
        // The second entrance is queued while the first shows, so the bar still reads the first
        // name.
        bar.showEnterEffect(second);

        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(context.getString(R.string.room_enter_live_format, "Ann"), bar.getText().toString());

        // One DISPLAY_MS later the second name replaces the first. After one more, with the queue
        // empty, the bar is GONE and shows nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ALAImEnterView.DISPLAY_MS));
        assertEquals(context.getString(R.string.room_enter_live_format, "Bob"), bar.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ALAImEnterView.DISPLAY_MS));
        assertEquals(View.GONE, bar.getVisibility());
        assertNull(bar.getShowing());
    }

    @Test
    public void anEntranceFilesItsEffectAndTheSwitchOffShowsNone() throws Exception {
        JSONObject withEffect = new JSONObject().put("content_type", "enter_live")
                .put("enter_effect", new JSONObject().put("id", "car-7").put("url", "").put("name", "car"));
        ChatMessage2 message = entrance("403", "Cid", withEffect);
        assertTrue(EnterEffectManager.getInstance().canShow(message));
        // The effect is looked up by its id "car-7" after canShow; it is filed with the payload's
        // name but reports not ready.
        EnterEffectInfo info = EnterEffectManager.getInstance().getEffectInfo("car-7");
        assertEquals("car", info.effect.name);
        assertFalse(info.isReady());

        // With the switch off, an entrance with the same payload from another user is refused.
        EnterEffectManager.getInstance().setEnabled(false);
        assertFalse(EnterEffectManager.getInstance().canShow(entrance("404", "Dee", withEffect)));
    }
}
