/*
 * Checks the YY cashier entry. openLiveYYCashier only starts PresetTransparentActivity; that
 * activity parses the JSON params, calls the host's YY pay service and hands the result to a pay
 * channel before finishing. The host services are registered through TestHostServices as lambdas
 * that append to calls, so each test can assert the exact sequence of pay and result calls. @After
 * restores the registrations.
 */
package com.baidu.searchbox.live.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.searchbox.live.TestHostServices;
import com.baidu.searchbox.live.base.PresetTransparentActivity;
import com.baidu.searchbox.live.interfaces.service.PayChannelService;
import com.baidu.searchbox.live.interfaces.service.YYPayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The YY cashier entry: the plug-in's entry opens its transparent screen, which pays through the host's YY pay service. */
@RunWith(RobolectricTestRunner.class)
public class LiveYYCashierEntryTest {

    /**
     * Records host calls in order, such as "pay show 6000" followed by "paid order-1".
     */
    final List<String> calls = new ArrayList<>();
    /** the host's pay services (the app registers none) */
    final TestHostServices services = new TestHostServices();

    @Before
    public void host() {
        // args[1] and args[2] are logged as the title and amount the assertions expect, and
        // args[3] is the result callback, which is answered with success before the method
        // returns.
        services.register(YYPayService.SERVICE_REFERENCE, YYPayService.class, "startPayment", args -> {
            calls.add("pay " + args[1] + " " + args[2]);
            YYPayService.YYPayResultMessage msg = new YYPayService.YYPayResultMessage();
            msg.orderId = "order-1";
            ((YYPayService.YYPayResultCallback) args[3]).onSuccess(msg);
            return null;
        });
        // The channel's callbacks log the outcome, so a "paid" or "fail" entry shows the pay
        // result reached the channel.
        services.register(PayChannelService.SERVICE_REFERENCE, PayChannelService.class, "buildYYPayResChannel",
                args -> new PayChannelService.YYPayResChannel() {
                    @Override
                    public void onSuccess(YYPayService.YYPayResultMessage message) {
                        calls.add("paid " + message.orderId);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        calls.add("fail " + code);
                    }
                });
    }

    @After
    public void restoreHost() {
        services.restore();
    }

    private PresetTransparentActivity open(String params) {
        // the host's screen that asks for the cashier
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The entry is expected to start an activity from host; the test takes that intent and
        // builds the activity with it, so the params extra reaches the cashier screen.
        new LiveYYCashierEntryImpl().openLiveYYCashier(host, params);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PresetTransparentActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PresetTransparentActivity.class, started).setup().get();
    }

    @Test
    public void theCashierPaysTheTitleAndAmountAndClosesOnSuccess() {
        PresetTransparentActivity activity = open("{\"title\":\"show\",\"pay_amount\":6000}");

        // Exactly two calls in this order: the payment with title and amount, then the success
        // carrying the order id.
        assertEquals("[pay show 6000, paid order-1]", calls.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCashierClosesWhenThePaymentFails() {
        // Registering again replaces the @Before's startPayment for this test only, with a
        // callback that fails with code -1.
        services.register(YYPayService.SERVICE_REFERENCE, YYPayService.class, "startPayment", args -> {
            ((YYPayService.YYPayResultCallback) args[3]).onFail(-1, "cancelled");
            return null;
        });
        PresetTransparentActivity activity = open("{\"title\":\"show\",\"pay_amount\":6000}");

        assertEquals("[fail -1]", calls.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paramsThatAreNoJsonStartNoPayment() {
        // Params that are not JSON start no payment, and the screen stays open.
        PresetTransparentActivity activity = open("title=show");

        assertTrue(calls.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
