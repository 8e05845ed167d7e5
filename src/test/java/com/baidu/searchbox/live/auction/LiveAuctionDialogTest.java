package com.baidu.searchbox.live.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.gesture.GestureAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/**
 * The media room's auction: the show room's plugin list brings the auction plugin; an auction push
 * shows the bid dialog with the bidder and the price, the end of the auction the winner, each closed
 * after two seconds; while the screen is cleared no dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAuctionDialogTest {

    final LiveRoomTestSetup room = new LiveRoomTestSetup();
    LiveStore store;

    @Before
    public void setUp() {
        // a room with no views of its own: the plugin under test is the only part
        store = room.build(LiveRoomTestSetup.room(LiveRoomTestSetup.layout()), Collections.emptyMap(), false);
        LiveAuctionDialogPlugin auction = LiveRoomTestSetup.showRoomPlugin(LiveAuctionDialogPlugin.class);
        assertNotNull("the show room lists the auction plugin", auction);
        room.manager.addPlugin(auction);
        room.resume();
    }

    @After
    public void tearDown() {
        room.close();
    }

    private Dialog push(String json) {
        store.dispatch(new LiveAction.IMAction.ShowAuctionDialog(json));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    @Test
    public void aBidShowsTheBidderAndPriceAndTheWinComesAfter() {
        Dialog bid = push("{\"status\":1,\"user_nickname\":\"Ann\",\"price\":8850,\"is_delay\":1,\"delay_time\":10}");
        assertTrue(bid instanceof LiveAuctionBidDialog);
        assertTrue(bid.isShowing());
        assertEquals("Ann 出价", text(bid, R.id.liveshow_auction_user_name));
        assertEquals("¥88.5", text(bid, R.id.liveshow_auction_goods_price));
        assertEquals("竞拍延时+10秒", text(bid, R.id.liveshow_auction_delay));

        // two seconds on, the bid dialog is gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(bid.isShowing());

        Dialog won = push("{\"status\":3,\"user_nickname\":\"Ann\",\"price\":9000}");
        assertTrue(won instanceof LiveAuctionSuccessDialog);
        assertTrue(won.isShowing());
        assertEquals("恭喜Ann", text(won, R.id.liveshow_auction_user_name));
        assertEquals("成交价 ¥90.0", text(won, R.id.liveshow_auction_goods_price));
    }

    @Test
    public void aNewerBidKeepsTheDialogForTwoSecondsFromItself() {
        push("{\"status\":1,\"user_nickname\":\"Ann\",\"price\":100}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Dialog newer = push("{\"status\":1,\"user_nickname\":\"Bo\",\"price\":200}");

        // one second after the newer bid, past the first bid's two seconds, it still shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(newer.isShowing());
        assertEquals("Bo 出价", text(newer, R.id.liveshow_auction_user_name));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(newer.isShowing());
    }

    @Test
    public void aClearedScreenShowsNoAuctionUntilItComesBack() {
        store.dispatch(GestureAction.LeftSlidOutAction.INSTANCE);
        assertNull(push("{\"status\":1,\"user_nickname\":\"Bo\",\"price\":100}"));

        store.dispatch(GestureAction.LeftSlidInAction.INSTANCE);
        Dialog bid = push("{\"status\":1,\"user_nickname\":\"Bo\",\"price\":100}");
        assertTrue(bid.isShowing());
        assertEquals("Bo 出价", text(bid, R.id.liveshow_auction_user_name));
    }
}
