package com.baidu.live.component.yypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.baidu.pyramid.runtime.service.ServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.pyramid.runtime.service.ServiceReference;
import com.baidu.searchbox.live.interfaces.data.UserAccount;
import com.baidu.searchbox.live.interfaces.service.AccountManagerService;
import com.baidu.searchbox.live.interfaces.service.AppInfoService;
import com.baidu.searchbox.live.interfaces.service.YYPayHostInfoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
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

    @Before
    public void hostServices() {
        host(AppInfoService.SERVICE_REFERENCE, AppInfoService.class);
        host(AccountManagerService.SERVICE_REFERENCE, AccountManagerService.class);
        Context app = RuntimeEnvironment.getApplication();
        ServiceManager.registerService(YYPayHostInfoService.SERVICE_REFERENCE, new ServiceFetcher<YYPayHostInfoService>() {
            @Override
            protected YYPayHostInfoService createService() {
                return new YYPayHostInfoService() {
                    public Context getHostContext() { return app; }
                    public int getHostAppId() { return 34; }
                    public int getHostLiveUserChannel() { return 10; }
                    public int getHostCurrencyType() { return 1; }
                    public String getHost() { return "host"; }
                    public String getHostGslbAppId() { return "gslb"; }
                };
            }
        });
    }

    /** A host service that answers "" for text, a logged-out account, and default values else. */
    private static <T> void host(ServiceReference ref, Class<T> type) {
        Object service = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            Class<?> r = m.getReturnType();
            return r == String.class ? "" : r == UserAccount.class ? new UserAccount()
                    : r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : r == long.class ? 0L : null;
        });
        ServiceManager.registerService(ref, new ServiceFetcher<T>() {
            @Override
            protected T createService() {
                return type.cast(service);
            }
        });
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
