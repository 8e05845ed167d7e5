package com.baidu.live.sdkwalletmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.api.AbsLayoutManager;
import com.baidu.live.arch.api.IArchDetailFactory;
import com.baidu.live.arch.api.IPluginTemplate;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.live.msgext.router.WalletRouterConfig;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.frame.action.RechargeAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The wallet page in a room, opened as its own code listens for it (the room's router asks for a WalletRouterConfig):
 * it shows what is paid; paying through a host channel, which answers unpaid (the host offers no pay channel), closes
 * it with a cancelled result that the room hears.
 */
@RunWith(RobolectricTestRunner.class)
public class AlaSdkWalletTest {

    @Test
    public void theWalletShowsThePaymentAndAnUnpaidPaymentClosesItCancelled() {
        LiveStore store = new LiveStore(new LiveState("3301", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        List<Action> heard = new ArrayList<>();
        store.subscribe(state -> heard.add(state.getAction()));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ComponentArchManager manager = new ComponentArchManager();
        manager.attachStore(store);
        manager.setup(activity, activity.getLifecycle(), new IArchDetailFactory() {
            @Override
            public AbsLayoutManager<?> getLayoutManager() {
                return new AbsLayoutManager<FrameLayout>() {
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
                };
            }

            @Override
            public List<IPluginTemplate> getAnnotatedPlugins() {
                return Collections.singletonList(AlaSdkWalletActivity::new);
            }

            @Override
            public Map<String, List<IPluginTemplate>> getLazyPlugins() {
                return Collections.emptyMap();
            }
        });

        WalletRouterConfig config = new WalletRouterConfig(activity);
        config.getIntent().putExtra("isPay", true).putExtra("money", "6").putExtra("tbean_num", "60");
        store.dispatch(new LiveAction.RouterActivityConfigAction.startGo(config));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.toString(), heard.contains(new LiveAction.BuyTBeanAction.openWallet(0, true, false)));
        View panel = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("60 T豆  ¥6", ((TextView) panel.findViewById(R.id.liveshow_wallet_pay_title)).getText().toString());

        panel.findViewById(R.id.liveshow_wallet_pay_wallet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.toString(), heard.contains(new LiveAction.BuyTBeanAction.confirmPay("WALLET", false)));
        RechargeAction.Result result = null;
        for (Action action : heard) {
            if (action instanceof RechargeAction.Result) {
                result = (RechargeAction.Result) action;
            }
        }
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        assertFalse(result.getResultIntent().getBooleanExtra("pay_result", true));
        assertFalse(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
    }
}
