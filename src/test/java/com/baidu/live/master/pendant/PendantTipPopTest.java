package com.baidu.live.master.pendant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.live.master.pendant.tippop.PendantTipPopController;
import com.baidu.live.master.tbadk.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The tips over the anchor's room (mute state, network quality): a kept tip stays until its kind
 * is dismissed, any other goes after a few seconds; a tip of a kind already up replaces it; a tap
 * runs the tip's action.
 */
@RunWith(RobolectricTestRunner.class)
public class PendantTipPopTest {

    @Test
    public void keptTipsStayOthersGoAndAKindIsReplaced() {
        BaseActivity<?> page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout room = new FrameLayout(page);
        page.setContentView(room);
        PendantTipPopController tips = new PendantTipPopController(page.getPageContext(), null);

        tips.show(room, "Microphone off", 2, true);
        tips.show(room, "Network is weak", 1);
        assertTrue(tips.isShowing(2));
        assertTrue(tips.isShowing(1));
        assertEquals(2, room.getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PendantTipPopController.SHORT_DURATION));
        assertFalse(tips.isShowing(1));
        assertTrue(tips.isShowing(2));

        tips.show(room, "Microphone on", 2, true);
        assertEquals("Microphone on", tips.getText(2).toString());
        assertEquals(1, room.getChildCount());

        final int[] taps = new int[1];
        tips.show(room, "Review notice", 4, 0, new Runnable() {
            @Override
            public void run() {
                taps[0]++;
            }
        });
        room.getChildAt(room.getChildCount() - 1).performClick();
        assertEquals(1, taps[0]);

        tips.dismiss(2);
        assertFalse(tips.isShowing(2));
        tips.dismiss();
        assertEquals(0, room.getChildCount());
    }
}
