/*
 * Queues one piece of work behind consent, shows the privacy dialog on a real Activity, declines
 * on the first dialog and agrees on the second. A counter tracks how often the work ran. The count
 * must reach one only after the second agree and a drained main looper, not when the work is
 * queued and not at the decline.
 */
package com.baidu.minivideo.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.hao123.framework.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The privacy dialog: agreeing runs the work waiting for consent; declining first shows the second
 * dialog, whose agree button still confirms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PrivacyDialogTest {

    @Test
    public void agreeRunsWorkWaitingForConsentAndDeclineAsksAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyManager.INSTANCE.init(activity);
        // This holds in a fresh sandbox where consent was never given.
        assertTrue(PrivacyManager.INSTANCE.isFirstEnterApp());
        // A one-element array serves as the lambda's counter, since a captured local must be
        // effectively final.
        final int[] runs = {0};
        PrivacyManager.INSTANCE.afterPrivacyConfirmed(() -> runs[0]++, true);

        Dialog first = PrivacyManager.INSTANCE.showDialog(new PrivacyDialog.Builder(activity, null, null)
                .setFirstDialogMessage("请阅读《隐私政策》"));
        TextView decline = first.findViewById(R.id.negative_button);
        assertEquals(activity.getString(R.string.privacy_disagree), decline.getText().toString());
        decline.performClick();

        assertFalse(first.isShowing());
        // The decline opened a new dialog, found as the latest one Robolectric saw.
        Dialog second = ShadowDialog.getLatestDialog();
        TextView exit = second.findViewById(R.id.negative_button);
        assertEquals(activity.getString(R.string.exit_process), exit.getText().toString());
        second.findViewById(R.id.positive_button).performClick();
        // Drains work posted by the click before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, runs[0]);
        assertFalse(second.isShowing());
    }
}
