/*
 * Exercises the paid link-mic list page and its item edit page together: the list starts the edit
 * page for a result, the test builds that page from the captured intent, fills it in, and feeds
 * its result back with receiveResult. Saved items live in the AlaLivePrepareAudioChatConfig
 * singleton and pay info in PrepareDataStore, so clear resets both, plus the click guard, before
 * and after every test. The second test preloads three items to check the three-item cap.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.live.master.prepare.config.AlaLivePrepareAudioChatConfig;
import com.baidu.live.master.prepare.config.AlaPayServiceItemInfo;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.views.wheelview.widget.AlaLiveWheelView;
import com.baidu.live.sdk.res.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The paid link-mic settings, opened for a result as the prepare page opens them: an item given a price and a
 * duration is added to the list and saved in the audio chat config; a price of 0 or over 10000 yuan is told and
 * not saved; a fourth item is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AlaLiveMasterAudioChatConfigActivityTest {

    /**
     * Runs both before and after each test, so saved lists, pay info and click guard state leak in
     * neither direction.
     */
    @Before
    @After
    public void clear() throws Exception {
        AlaLivePrepareAudioChatConfig.getInstance().saveOrUpdateAlaPayServiceItemConfigList(null);
        PrepareDataStore.getInstance().setPayInfo(null);
        // Keeps a click guard left by an earlier test from blocking this test's first click.
        PrepareViews.resetClickGuard();
    }

    /**
     * Checks that the captured intent targets screen before building it, so a wrong start fails
     * here rather than at a cast.
     */
    private static <T extends Activity> T open(ShadowActivity.IntentForResult started, Class<T> screen) {
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** The next start of the screen among those the page started (none: null). */
    private static android.content.Intent nextStarted(Activity page, Class<?> screen) {
        // Each getNextStartedActivity call removes an entry, so other screens are discarded and a
        // later call only sees activities started after this one.
        android.content.Intent intent;
        while ((intent = shadowOf(page).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void anItemWithPriceAndDurationIsAddedAndSaved() {
        Activity host = PrepareViews.host();
        AlaLiveMasterAudioChatConfigActivity.startForResult(host, 12023);
        AlaLiveMasterAudioChatConfigActivity config =
                open(shadowOf(host).getNextStartedActivityForResult(), AlaLiveMasterAudioChatConfigActivity.class);
        // no item yet: the add page opens at once
        ShadowActivity.IntentForResult addStarted = shadowOf(config).getNextStartedActivityForResult();
        AlaLiveMasterAudioChatItemEditActivity edit = open(addStarted, AlaLiveMasterAudioChatItemEditActivity.class);

        EditText price = edit.findViewById(R.id.live_audiochat_edit_price);
        TextView warning = edit.findViewById(R.id.live_audio_chat_pay_waring_title);
        price.setText("0");
        // The warning follows the price text as it changes, with no click needed.
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("价格不允许为0", warning.getText().toString());
        price.setText("20000");
        assertEquals("最大支持金额为10000元", warning.getText().toString());
        // With 20000 still entered the save is refused, so the page stays open.
        edit.findViewById(R.id.ala_live_audiochat_del_item).performClick(); // "保存" on an added item
        assertFalse(edit.isFinishing());

        price.setText("50");
        assertEquals(View.GONE, warning.getVisibility());
        // the duration from the wheel: 10 minutes
        edit.findViewById(R.id.live_master_audiochat_item2).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertTrue(wheel.isShowing());
        AlaLiveWheelView<?> minutes = wheel.findViewById(R.id.ala_live_wheel_main_wheelview);
        // Wheel position 2 gives 10 minutes, as the label check below confirms.
        minutes.performItemClick(null, 2, 2);
        wheel.findViewById(R.id.ala_live_wheel_tv_confirm).performClick();
        // Idles the main looper for a second so work posted by the wheel confirm runs before the
        // label is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("免费10分钟", ((TextView) edit.findViewById(R.id.live_master_audiochat_time)).getText().toString());

        edit.findViewById(R.id.ala_live_audiochat_del_item).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Robolectric does not deliver results by itself, so the edit page's result is passed to
        // the list page against the same intent the list started.
        shadowOf(config).receiveResult(addStarted.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // The list shows the price in yuan: 50 becomes ¥50.
        TextView row = PrepareViews.findText(config.getWindow().getDecorView(), "¥50");
        assertTrue("the added item is listed", row != null);
        // The add counter reads one item of at most three.
        assertTrue(PrepareViews.findText(config.getWindow().getDecorView(), "添加付费项(1/3)") != null);
        PrepareViews.clickText(config, "确定");

        assertTrue(config.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        List<AlaPayServiceItemInfo> saved = AlaLivePrepareAudioChatConfig.getInstance().getItemInfos();
        assertEquals(1, saved.size());
        // Stored in cents: 50 yuan becomes 5000.
        assertEquals(5000, saved.get(0).getChatPrice());
        assertEquals(10, saved.get(0).getAudioChatDuration());
        // The new item is named after its position, so the first is 付费项1.
        assertEquals("付费项1", saved.get(0).getFeeItemName());
    }

    @Test
    public void aFourthItemIsRefused() {
        List<AlaPayServiceItemInfo> three = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Items are built directly, titled 付费项1 to 付费项3, with 1000, 2000 and 3000 passed to
            // inputChatPrice.
            AlaPayServiceItemInfo item = AlaPayServiceItemInfo.obtain();
            item.setFeeItemTitle("付费项" + (i + 1));
            item.inputChatPrice(1000 * (i + 1));
            three.add(item);
            // the ids are the creation time in milliseconds
            try {
                // A 2 ms pause gives each item a different creation-time id.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        AlaLivePrepareAudioChatConfig.getInstance().saveOrUpdateAlaPayServiceItemConfigList(three);

        Activity host = PrepareViews.host();
        AlaLiveMasterAudioChatConfigActivity.startForResult(host, 12023);
        AlaLiveMasterAudioChatConfigActivity config =
                open(shadowOf(host).getNextStartedActivityForResult(), AlaLiveMasterAudioChatConfigActivity.class);
        // With items saved, opening the list must not start the add page; nextStarted also empties
        // the queue before the add click.
        assertNull("the list is shown, no add page", nextStarted(config, AlaLiveMasterAudioChatItemEditActivity.class));

        config.findViewById(R.id.ala_live_audiochat_add_item).performClick();
        assertEquals("最多可添加3个付费项", ShadowToast.getTextOfLatestToast());
        // Refused: no edit page start follows the toast.
        assertNull(nextStarted(config, AlaLiveMasterAudioChatItemEditActivity.class));
    }
}
