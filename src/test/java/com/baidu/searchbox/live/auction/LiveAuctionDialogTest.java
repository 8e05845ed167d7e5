package com.baidu.searchbox.live.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.api.AbsLayoutManager;
import com.baidu.live.arch.api.IArchDetailFactory;
import com.baidu.live.arch.api.IPlugin;
import com.baidu.live.arch.api.IPluginTemplate;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.gesture.GestureAction;
import com.baidu.searchbox.live.show.LiveMediaComponentFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The media room's auction: the show room's plugin list brings the auction plugin; an auction push
 * shows the bid dialog with the bidder and the price, the end of the auction the winner, each closed
 * after two seconds; while the screen is cleared no dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAuctionDialogTest {

    LiveStore store;

    /** A room with no views of its own: the plugin under test is the only part. */
    static class EmptyLayout extends AbsLayoutManager<FrameLayout> {
        @Override
        public void initManager(ComponentArchManager manager, Context context) {
            super.initManager(manager, context);
            container = new FrameLayout(context);
        }

        @Override
        public void addView(View view, int type) {
        }

        @Override
        public void inflate() {
        }

        @Override
        public void layout() {
        }
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LifecycleOwner host = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        LifecycleRegistry lifecycle = (LifecycleRegistry) host.getLifecycle();
        store = new LiveStore(new LiveState("", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        ComponentArchManager manager = new ComponentArchManager();
        manager.attachStore(store);
        manager.setup(activity, lifecycle, new IArchDetailFactory() {
            @Override
            public AbsLayoutManager<?> getLayoutManager() {
                return new EmptyLayout();
            }

            @Override
            public List<IPluginTemplate> getAnnotatedPlugins() {
                return Collections.emptyList();
            }

            @Override
            public Map<String, List<IPluginTemplate>> getLazyPlugins() {
                return Collections.emptyMap();
            }
        });
        IPlugin auction = null;
        for (IPluginTemplate template : LiveMediaComponentFactory.Companion.getPlugins()) {
            IPlugin plugin = template.create();
            if (plugin instanceof LiveAuctionDialogPlugin) {
                auction = plugin;
            }
        }
        assertNotNull("the show room lists the auction plugin", auction);
        manager.addPlugin(auction);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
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
    public void aClearedScreenShowsNoAuctionUntilItComesBack() {
        store.dispatch(GestureAction.LeftSlidOutAction.INSTANCE);
        assertNull(push("{\"status\":1,\"user_nickname\":\"Bo\",\"price\":100}"));

        store.dispatch(GestureAction.LeftSlidInAction.INSTANCE);
        Dialog bid = push("{\"status\":1,\"user_nickname\":\"Bo\",\"price\":100}");
        assertTrue(bid.isShowing());
        assertEquals("Bo 出价", text(bid, R.id.liveshow_auction_user_name));
    }
}
