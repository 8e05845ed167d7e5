/*
 * Drives the guardian form opened with startNewActivity. The done button stays selected while the
 * form is incomplete: the name, an ID card of 18 characters and a relation picked from a wheel
 * dialog are all needed. A complete form sends the guardian to PrepareServer, where it is kept
 * under "guardians", and then starts LiveBPrepareAddGuardianResultActivity. "完成" there finishes
 * it, and its result handed back makes the form finish too. resetClickGuard runs in setUp, in
 * tearDown and before the second done click.
 */
package com.baidu.live.master.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.live.master.core.prepare.LiveBPrepareAddGuardianActivity;
import com.baidu.live.master.core.prepare.LiveBPrepareAddGuardianResultActivity;
import com.baidu.live.master.views.wheelview.widget.AlaLiveWheelView;
import com.baidu.live.sdk.res.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The guardian form, opened for a result as the order page opens it: a name, an 18-character ID card and the
 * relation go to the server encrypted, the result page says it was added and "完成" closes both pages; an ID card
 * shorter than 18 characters is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBPrepareAddGuardianActivityTest {

    private PrepareServer server;

    @Before
    public void setUp() throws Exception {
        PrepareViews.resetClickGuard();
        server = new PrepareServer().start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        PrepareViews.resetClickGuard();
    }

    @Test
    public void aGuardianIsSentEncryptedAndAdded() throws Exception {
        Activity host = PrepareViews.host();
        LiveBPrepareAddGuardianActivity.startNewActivity(host, 12032);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        LiveBPrepareAddGuardianActivity form =
                Robolectric.buildActivity(LiveBPrepareAddGuardianActivity.class, started.intent).setup().get();
        TextView done = form.findViewById(R.id.btn_add_guardian_done);
        // Here "selected" means incomplete, the reverse of the fan group page's save button.
        assertTrue("incomplete", done.isSelected());

        ((EditText) form.findViewById(R.id.live_b_grardian_name_edit_et_input)).setText("张三");
        EditText card = form.findViewById(R.id.live_b_grardian_card_edit_et_input);
        // This card has 14 characters, short of the 18 needed.
        card.setText("11010119900307");
        form.findViewById(R.id.live_guardian_type_show_text).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        AlaLiveWheelView<?> relations = wheel.findViewById(R.id.ala_live_wheel_main_wheelview);
        // The relation at wheel position 1 shows as "母子/母女" and is sent as type 2.
        relations.performItemClick(null, 1, 1);
        wheel.findViewById(R.id.ala_live_wheel_tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("母子/母女", ((TextView) form.findViewById(R.id.live_guardian_type_show_text)).getText().toString());

        // a card shorter than 18 characters: nothing is sent
        assertTrue(done.isSelected());
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.server.calls().isEmpty());

        card.setText("110101199003073518");
        // With an 18-character card the form is complete, and done drops its selected state at
        // once.
        assertFalse(done.isSelected());
        PrepareViews.resetClickGuard();
        done.performClick();
        // The result page is started only after the server answers, so the wait also covers the
        // request.
        PrepareServer.waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);

        JSONArray guardians = (JSONArray) server.server.get("guardians");
        assertNotNull("the guardian reached the server", guardians);
        JSONObject sent = guardians.getJSONObject(0);
        assertEquals(2, sent.getInt("type"));
        // Name and card differ from what was typed, so both are transformed before sending; the
        // test does not check their form.
        assertNotEquals("张三", sent.getString("uname"));
        assertNotEquals("110101199003073518", sent.getString("card"));

        ShadowActivity.IntentForResult resultStarted = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(LiveBPrepareAddGuardianResultActivity.class.getName(), resultStarted.intent.getComponent().getClassName());
        LiveBPrepareAddGuardianResultActivity result =
                Robolectric.buildActivity(LiveBPrepareAddGuardianResultActivity.class, resultStarted.intent).setup().get();
        assertNotNull(PrepareViews.findText(result.getWindow().getDecorView(), "添加成功"));
        PrepareViews.clickText(result, "完成");
        assertTrue(result.isFinishing());

        Intent back = shadowOf(result).getResultIntent();
        // Feeding the result page's own result code and intent back into the form is what makes
        // the form finish.
        shadowOf(form).receiveResult(resultStarted.intent, shadowOf(result).getResultCode(), back);
        assertTrue(form.isFinishing());
    }
}
