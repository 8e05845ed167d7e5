package com.baidu.live.component.yypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.baidu.searchbox.live.TestHostServices;
import com.baidu.searchbox.live.interfaces.service.YYPayHostInfoService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy YY cashier path (what PresetTransparentActivity calls when the host has no
 * YYPayService): LiveYYPay's pay service builds the pay kit from the host's info and passes the
 * kit's answer on. The pay SDK is a stand-in that answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveYYPayTest {

    private final List<String> calls = new ArrayList<>();

    private final LiveYYPayService.YYPayResultCallback callback = new LiveYYPayService.YYPayResultCallback() {
        @Override
        public void onSuccess(LiveYYPayService.YYPayResultMessage msg) {
            calls.add("success");
        }

        @Override
        public void onFail(int code, String msg) {
            calls.add("fail " + code);
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    };

    /** the host's pay information (the app registers none; its account and app info are its own) */
    private final TestHostServices services = new TestHostServices();

    @Before
    public void hostServices() {
        Context app = RuntimeEnvironment.getApplication();
        services.register(YYPayHostInfoService.SERVICE_REFERENCE, new YYPayHostInfoService() {
            public Context getHostContext() { return app; }
            public int getHostAppId() { return 34; }
            public int getHostLiveUserChannel() { return 10; }
            public int getHostCurrencyType() { return 1; }
            public String getHost() { return "host"; }
            public String getHostGslbAppId() { return "gslb"; }
        });
    }

    @After
    public void restoreHost() {
        services.restore();
    }

    @Test
    public void aPaymentFromAnActivityFailsUnpaidAndEndsTheCashier() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LiveYYPay.INSTANCE.getLiveYYPayService().startPayment(activity, callback, "title", 6000L);

        assertEquals("[fail -1, finish]", calls.toString());
    }

    @Test
    public void aContextThatIsNoActivityStartsNoPayment() {
        LiveYYPay.INSTANCE.getLiveYYPayService().startPayment(RuntimeEnvironment.getApplication(), callback, "title", 6000L);

        assertTrue(calls.isEmpty());
    }
}
