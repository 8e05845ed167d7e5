/*
 * Robolectric tests for ActivityUserSetting, opened through open() with the contact id CONTACT as
 * the "key_contactid" extra. The first test stores a profile and logs in with type 1. It then
 * expects the name card to show the profile's name, and a click on the switch to check it. It
 * expects a second, fresh screen to show it checked too, and the back button to finish the first
 * screen. The second test opens the screen without logging in and expects a click to leave the
 * switch as it was, with the failure tip in a toast.
 */
package com.im.impush.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.hao123.framework.BaseApplication;
import com.baidu.hao123.framework.ResourceIds;
import com.im.impush.R;
import com.im.impush.im.ui.activity.ActivityUserSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat's user settings: the screen shows the contact the IM knows; the do-not-disturb switch
 * sets the conversation's shield for the signed-in account (shown again on the next visit), and
 * when the IM refuses it the switch turns back with the failure tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserSettingTest {

    /**
     * The contact whose profile is stored and whose shield is switched; open() passes it to the
     * screen.
     */
    private static final long CONTACT = 4242L;

    /**
     * Each call builds a new activity instance, so calling it again shows what the screen reads on
     * a later visit.
     */
    private ActivityUserSetting open() {
        ImageLoaderManager2.getInstance(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityUserSetting.class)
                .putExtra("key_contactid", CONTACT);
        ActivityUserSetting activity = Robolectric.buildActivity(ActivityUserSetting.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void signOut() {
        // Logging out after each test keeps the type-1 login of the first test out of the second.
        BIMManager.logout(null);
    }

    @Test
    public void showsTheContactAndKeepsTheShieldSet() {
        // The profile is stored before the screen opens, so the name card can show "Alice".
        BIMManager.putUserProfile(CONTACT, "Alice", "");
        BIMManager.login(RuntimeEnvironment.getApplication(), "77", "", 1, null);
        ActivityUserSetting activity = open();
        assertEquals("Alice", ((TextView) activity.findViewById(R.id.bd_im_user_card_name)).getText().toString());
        CheckBox disturb = activity.findViewById(R.id.bd_im_user_message_switch);
        assertFalse(disturb.isChecked());

        // The click starts the shield change; idling lets its result come back before the switch
        // is checked.
        disturb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(disturb.isChecked());

        // A second screen for the same contact must read the shield as set, not just show the
        // first screen's local state.
        CheckBox again = open().findViewById(R.id.bd_im_user_message_switch);
        assertTrue(again.isChecked());

        activity.findViewById(R.id.bd_im_chat_backLL).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedShieldTurnsTheSwitchBack() {
        ActivityUserSetting activity = open();
        CheckBox disturb = activity.findViewById(R.id.bd_im_user_message_switch);
        // The starting state is captured, not assumed, so the check only needs the switch to end
        // where it began.
        boolean before = disturb.isChecked();
        disturb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, disturb.isChecked());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ResourceIds.IdRes2.toast_text);
        assertEquals(activity.getString(R.string.bd_im_pa_notify_fail_tip), toast.getText().toString());
    }
}
