/*
 * Drives LivePriceSettingActivity under Robolectric the way the order page reaches it. A host
 * activity calls start, and the intent it started is replayed into the real activity, whose views
 * are then clicked and typed into. What the page reports is caught by a listener on the shared
 * MessageManager, which collects each AlaLiveFuncConfigMsg sent under command 2913188. setUp and
 * tearDown register and remove that listener, and save and restore PrepareDataStore's order data,
 * so each test leaves both singletons as it found them.
 */
package com.baidu.live.master.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.model.OrderLivingData;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.sdk.res.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The live's price, opened for a result as the order page opens it: a paid live with its price goes to the prepare
 * page; a price out of range is told and kept back; a pay type that may not change is told.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePriceSettingActivityTest {

    /**
     * Filled only by configListener; the tests read its size to tell whether pressing done sent
     * the price out or was held back.
     */
    private final List<AlaLiveFuncConfigMsg> configs = new ArrayList<>();
    /**
     * The cast in onMessage expects every message under this command to be an
     * AlaLiveFuncConfigMsg; any other type would throw inside the listener.
     */
    private final CustomMessageListener configListener = new CustomMessageListener(2913188) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            configs.add((AlaLiveFuncConfigMsg) responsedMessage);
        }
    };
    /**
     * The PrepareDataStore singleton's order before the test, put back in tearDown so the store
     * ends each test with the value it started with.
     */
    private OrderLivingData storedOrder;

    @Before
    public void setUp() {
        storedOrder = PrepareDataStore.getInstance().getOrderData();
        // Registered before any page opens, so no message sent while a test runs is missed.
        MessageManager.getInstance().registerListener(configListener);
    }

    @After
    public void tearDown() {
        // MessageManager outlives the test, so a listener left registered would keep adding to
        // this instance's list during later tests.
        MessageManager.getInstance().unRegisterListener(configListener);
        PrepareDataStore.getInstance().setOrderData(storedOrder);
    }

    /**
     * Goes through the real start method rather than building the intent here, so the page
     * receives exactly the extras start puts in. If start did not launch for a result,
     * getNextStartedActivityForResult gives null and the test fails on .intent.
     */
    private static LivePriceSettingActivity open(OrderLivingData order, boolean canChangePayType) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LivePriceSettingActivity.start(host, order, canChangePayType, 12030);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(LivePriceSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LivePriceSettingActivity.class, intent).setup().get();
    }

    /** Types a price into the field and leaves it, as the anchor does. */
    private static void enter(LivePriceSettingActivity page, EditText field, String text) {
        // Both focus requests must succeed; the tests expect the formatting and the range prompt
        // to appear only once focus has left the price field.
        assertTrue(field.requestFocus());
        field.setText(text);
        assertTrue(page.findViewById(R.id.live_discount_switch).requestFocus());
    }

    @Test
    public void aPaidLiveWithItsPriceGoesToThePreparePage() {
        OrderLivingData order = new OrderLivingData();
        LivePriceSettingActivity page = open(order, true);
        // A fresh OrderLivingData opens the page with the free option selected.
        assertTrue(page.findViewById(R.id.live_price_free).isSelected());

        page.findViewById(R.id.live_price_pay).performClick();
        assertTrue(page.findViewById(R.id.live_price_pay).isSelected());
        EditText price = page.findViewById(R.id.et_live_price);
        TextView prompt = page.findViewById(R.id.price_prompt);

        // no price: told, the page stays
        page.findViewById(R.id.live_price_set_done).performClick();
        // With pay chosen and no price typed, done keeps the page open and shows the prompt.
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, prompt.getVisibility());

        // out of range: told, the page stays
        enter(page, price, "20000");
        assertEquals("价格需在0.01~10000元之间", prompt.getText().toString());
        assertEquals(View.VISIBLE, prompt.getVisibility());
        page.findViewById(R.id.live_price_set_done).performClick();
        assertFalse(page.isFinishing());
        // Pressing done on an out-of-range price reports nothing.
        assertTrue(configs.isEmpty());

        enter(page, price, "8.5");
        // A valid price is rewritten when the field loses focus: "8.5" becomes a currency mark and
        // two decimals.
        assertEquals("¥ 8.50", price.getText().toString());
        assertEquals(View.GONE, prompt.getVisibility());
        page.findViewById(R.id.live_price_set_done).performClick();
        assertTrue(page.isFinishing());
        assertEquals(1, configs.size());
        OrderLivingData sent = configs.get(0).getPayData();
        // The page hands back the very OrderLivingData it was given, filled in, not a new object.
        assertSame(order, sent);
        assertFalse(sent.isFreeLive());
        assertEquals(8.5, sent.getPayMoney(), 0.001);
        // The test expects the free-time value to be 3 after this flow, although the test never
        // set it.
        assertEquals(3, sent.getLiveForFreeTime());
    }

    @Test
    public void aPayTypeThatMayNotChangeIsTold() {
        OrderLivingData order = new OrderLivingData();
        // With the pay type locked, clicking pay only shows a toast, and free stays selected.
        LivePriceSettingActivity page = open(order, false);
        page.findViewById(R.id.live_price_pay).performClick();
        assertEquals("付费类型不可修改", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.live_price_free).isSelected());

        page.findViewById(R.id.live_price_set_done).performClick();
        // Done with free selected finishes without any price and reports a free live.
        assertTrue(page.isFinishing());
        assertTrue(configs.get(0).getPayData().isFreeLive());
    }
}
