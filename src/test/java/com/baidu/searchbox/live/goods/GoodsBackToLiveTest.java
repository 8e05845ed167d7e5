/*
 * Opens a room whose layout holds only the back-to-live entrance and builds its content view
 * through the component manager. It then drives the entrance with a replay action and a tap, and
 * after each step checks the entrance's visibility and the actions the room recorded. The
 * fast-click clock is zeroed before the test and restored after it, so the test's tap is not
 * measured against a tap from another test in the same process.
 */
package com.baidu.searchbox.live.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.baidu.live.arch.frame.Action;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate;
import com.baidu.searchbox.live.show.LiveComponentFactory;
import com.baidu.searchbox.live.utils.FastClickHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The show room's back-to-live entrance, as its factory registers it: a goods card's replay shows it, and a tap on
 * it goes back to the live stream and hides it; the room hears both.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsBackToLiveTest {

    /**
     * Holds the clock's value from before the test, so tearDown can put it back and later tests in
     * the process see it unchanged.
     */
    long lastClick;

    /** The room's taps are guarded against double taps by a process-wide clock: it starts as the app's does. */
    @Before
    public void setUp() {
        lastClick = ReflectionHelpers.getStaticField(FastClickHelper.class, "lastClickTime");
        // With the last tap at zero, the gap to this test's tap is the whole clock reading, so an
        // earlier test's tap cannot make this one look like a double tap.
        ReflectionHelpers.setStaticField(FastClickHelper.class, "lastClickTime", 0L);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(FastClickHelper.class, "lastClickTime", lastClick);
    }

    @Test
    public void aReplayShowsTheEntranceAndItsTapGoesBackToLive() {
        LiveRoomTestSetup room = new LiveRoomTestSetup();
        LiveStore store = room.openInActivity(LiveRoomTestSetup.room(LiveRoomTestSetup.layout(
                LiveComponentFactory.GOODS_BACK_TO_LIVE_COMPONENT, R.id.liveshow_goods_back_to_live)));
        // This is the room's own list, not a snapshot, so the asserts below see actions dispatched
        // after this line.
        List<Action> heard = room.heard;
        // The factory's components are registered before the content view is created, so the
        // layout's component name can be resolved when the view is built.
        new LiveComponentFactory().collectComponent();
        room.activity.setContentView(room.manager.createContentView());
        View entrance = room.activity.findViewById(R.id.liveshow_goods_back_to_live);
        assertEquals(View.GONE, entrance.getVisibility());

        store.dispatch(new LiveAction.GoodsCardSection.ClickReplay(new LiveShoppingItemDate(), null));
        // Idling the main looper runs the work the dispatch posted; without it the visibility
        // check would still see GONE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, entrance.getVisibility());
        // heard.toString() is the failure message, so a failing run lists every action the room
        // saw.
        assertTrue(heard.toString(), heard.contains(new LiveAction.GoodsCardSection.ShowBackToLiveDone(true)));

        // The tap goes to the container inside the entrance, not to the entrance view itself.
        UserTaps.tap(entrance.findViewById(R.id.liveshow_goods_back_to_live_container));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, entrance.getVisibility());
        assertTrue(heard.toString(), heard.contains(LiveAction.GoodsCardSection.BackToLive.INSTANCE));
        assertTrue(heard.toString(), heard.contains(new LiveAction.GoodsCardSection.ShowBackToLiveDone(false)));
    }
}
