/*
 * Opens a test room whose component is the wallet activity and drives it through the room's store.
 * Dispatching a router action carrying a WalletRouterConfig makes the wallet open its pay panel as
 * a popup window, whose views the tests read and click. Every action the room dispatches is
 * collected in room.heard, so outcomes are checked as actions there. Both tests idle the main
 * looper after each dispatch or click so posted work runs before the asserts.
 */
package com.baidu.live.sdkwalletmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.live.arch.frame.Action;
import com.baidu.live.msgext.router.WalletRouterConfig;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.action.RechargeAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The wallet page in a room, opened as its own code listens for it (the room's router asks for a WalletRouterConfig):
 * it shows what is paid; paying through a host channel, which answers unpaid (the host offers no pay channel), closes
 * it with a cancelled result that the room hears.
 */
@RunWith(RobolectricTestRunner.class)
public class AlaSdkWalletTest {

    @Test
    public void theWalletShowsThePaymentAndAnUnpaidPaymentClosesItCancelled() {
        LiveRoomTestSetup room = new LiveRoomTestSetup();
        LiveStore store = room.openInActivity(LiveRoomTestSetup.room(LiveRoomTestSetup.layout(),
                AlaSdkWalletActivity::new));
        List<Action> heard = room.heard;
        Activity activity = room.activity;
        WalletRouterConfig config = new WalletRouterConfig(activity);
        // The pay extras: money "6" and tbean_num "60" both appear in the panel title checked
        // below, with the bean count first.
        config.getIntent().putExtra("isPay", true).putExtra("money", "6").putExtra("tbean_num", "60");
        store.dispatch(new LiveAction.RouterActivityConfigAction.startGo(config));
        shadowOf(Looper.getMainLooper()).idle();
        // The wallet responds to the router by asking for the wallet to open; the heard list is
        // printed if the check fails.
        assertTrue(heard.toString(), heard.contains(new LiveAction.BuyTBeanAction.openWallet(0, true, false)));
        // The panel is taken from the application's latest popup window, since it is a popup
        // rather than part of the activity's layout.
        View panel = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("60 T豆  ¥6", ((TextView) panel.findViewById(R.id.liveshow_wallet_pay_title)).getText().toString());

        panel.findViewById(R.id.liveshow_wallet_pay_wallet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the wallet channel is heard as a confirm for "WALLET" with false as its second
        // value.
        assertTrue(heard.toString(), heard.contains(new LiveAction.BuyTBeanAction.confirmPay("WALLET", false)));
        // The loop overwrites as it goes, so the last result heard is the one checked.
        RechargeAction.Result result = null;
        for (Action action : heard) {
            if (action instanceof RechargeAction.Result) {
                result = (RechargeAction.Result) action;
            }
        }
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        // The default of true means this passes only if the extra is present and false.
        assertFalse(result.getResultIntent().getBooleanExtra("pay_result", true));
        // The panel is dismissed once the result is sent.
        assertFalse(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void cancellingThePanelClosesItWithACancelledResultTheRoomHears() {
        LiveRoomTestSetup room = new LiveRoomTestSetup();
        LiveStore store = room.openInActivity(LiveRoomTestSetup.room(LiveRoomTestSetup.layout(),
                AlaSdkWalletActivity::new));
        Activity activity = room.activity;
        WalletRouterConfig config = new WalletRouterConfig(activity);
        config.getIntent().putExtra("isPay", true).putExtra("money", "6").putExtra("tbean_num", "60");
        store.dispatch(new LiveAction.RouterActivityConfigAction.startGo(config));
        shadowOf(Looper.getMainLooper()).idle();
        View panel = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();

        // The cancel button alone yields a cancelled result, with no pay channel involved.
        panel.findViewById(R.id.liveshow_wallet_pay_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RechargeAction.Result result = null;
        for (Action action : room.heard) {
            if (action instanceof RechargeAction.Result) {
                result = (RechargeAction.Result) action;
            }
        }
        // Fails with the heard list printed when no result was dispatched.
        assertTrue(room.heard.toString(), result != null);
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        assertFalse(result.getResultIntent().getBooleanExtra("pay_result", true));
        assertFalse(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
    }
}
