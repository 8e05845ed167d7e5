/*
 * Runs LiveBFansNameEditActivity against an ApiStandInServer whose address setUp stores under the
 * "server_host" preference. A LiveBFansConfigEntryView on a host activity is clicked, and openFrom
 * builds the page from the intent that click started. type() fills the input and the submit button
 * is found by its label. Each test checks the result intent, the calls and objects the server
 * recorded, and the group info in LiveSession's config. tearDown undoes the account, session,
 * server and preference, so the next test starts from none of them.
 */
package com.baidu.live.master.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.fans.widget.LiveBFansConfigEntryView;
import com.baidu.live.master.sdk.AnchorSdkConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.data.AccountData;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.sdk.res.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandInServer;

/**
 * The fan-group name page, opened for a result from the prepare dialogs' fan-group entry: a new group's name goes
 * to the server and back to the caller (a name over three characters is told and cut); renaming an existing group
 * sends the new name, and a refusal from the server is shown on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBFansNameEditActivityTest {

    @Rule
    public final AnchorSdkConfig sdkConfig = new AnchorSdkConfig();

    /**
     * One server per test instance, started in setUp and stopped in tearDown.
     */
    private final ApiStandInServer server = new ApiStandInServer();

    @Before
    public void setUp() throws Exception {
        // commit() writes synchronously, so the host is stored before any page reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_host", server.start()).commit();
        // The id "3001" must come back as anchor_uid in the create call.
        AccountData account = new AccountData();
        account.setID("3001");
        account.setAccountNameShow("主播");
        TbadkCoreApplication.setCurrentAccount(account, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TbadkCoreApplication.setCurrentAccount(null, RuntimeEnvironment.getApplication());
        LiveSession.releaseInstance();
        server.stop();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .remove("server_host").commit();
    }

    /**
     * Wraps the given fans_group object in a new ConsultConfig and sets it on the session. The
     * tests use status 0 for a new group and status 1 with is_edit, name and id for an existing
     * one.
     */
    private static void session(JSONObject fansGroup) throws Exception {
        ConsultConfig config = new ConsultConfig();
        config.parseJson(new JSONObject().put("fans_group", fansGroup));
        LiveSession.getInstance().setLiveConfig(config);
    }

    private static LiveBFansNameEditActivity openFrom(Activity host) {
        // Null if the click started nothing, hence the assertion message. The request code must be
        // 12027.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("the name page was not opened", started);
        assertEquals(12027, started.requestCode);
        // Built from the captured intent, so whatever extras the entry view put on it reach the
        // page.
        return Robolectric.buildActivity(LiveBFansNameEditActivity.class, started.intent).setup().get();
    }

    /**
     * Idling after setText lets main-looper work triggered by the text change run before the
     * caller asserts on toasts or the cut text.
     */
    private static void type(Activity page, String text) {
        ((EditText) page.findViewById(R.id.custom_b_fans_name_edit_et_input)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search, in child order, for a TextView whose text equals the given string. It
     * returns the first match or null.
     */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls for up to 10 s of real time, idling the main looper every 20 ms so the server's answer
     * can be handled. It returns quietly on timeout, so callers assert afterwards.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aNewGroupIsCreatedUnderTheNameEntered() throws Exception {
        // Status 0 means no group yet; the cover-switch click then opens the page for a new name.
        session(new JSONObject().put("status", 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveBFansConfigEntryView entry = new LiveBFansConfigEntryView(host).withFansEditListener(host);
        host.setContentView(entry);
        entry.findViewById(R.id.consult_dialog_b_config_cover_switch).performClick();
        LiveBFansNameEditActivity page = openFrom(host);

        // Four characters are typed; the page toasts the three-character limit and keeps the first
        // three, which are then both sent and returned.
        type(page, "铁粉小团");
        assertEquals("粉丝团名称最多3个字", ShadowToast.getTextOfLatestToast());
        assertEquals("铁粉小", ((EditText) page.findViewById(R.id.custom_b_fans_name_edit_et_input)).getText().toString());
        findText(page.getWindow().getDecorView(), "提交").performClick();

        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("铁粉小", shadowOf(page).getResultIntent().getStringExtra(LiveBFansNameEditActivity.FANS_GROUP_NAME));
        // The first recorded call is the create, carrying the account's id and the cut name.
        ApiStandInServer.Call call = server.calls().get(0);
        assertEquals("fansgroup/create", call.api);
        assertEquals("3001", call.param("anchor_uid", ""));
        assertEquals("铁粉小", call.param("fans_group_name", ""));
        assertTrue(LiveSession.getInstance().getLiveConfig().getFansGroupInfo().isStatusOn());
        assertEquals("1", LiveSession.getInstance().getLiveConfig().getFansGroupInfo().getGroupId());
    }

    @Test
    public void theGroupIsRenamedAndARefusalIsShown() throws Exception {
        // Seeds group "7" with its old name; a successful rename overwrites it on the server.
        server.put("fansgroup:7", new JSONObject().put("name", "老粉团"));
        session(new JSONObject().put("status", 1).put("is_edit", 1).put("fans_group_name", "老粉团")
                .put("fans_group_id", "7"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveBFansConfigEntryView entry = new LiveBFansConfigEntryView(host).setFansChecked(true)
                .withFansEditListener(host);
        host.setContentView(entry);
        // For an existing group the row click opens the page prefilled with the session's current
        // name.
        entry.findViewById(R.id.consult_dialog_b_config_bg_fans_group).performClick();
        LiveBFansNameEditActivity page = openFrom(host);
        EditText input = page.findViewById(R.id.custom_b_fans_name_edit_et_input);
        assertEquals("老粉团", input.getText().toString());

        type(page, "新粉团");
        findText(page.getWindow().getDecorView(), "提交").performClick();
        waitFor(page::isFinishing);
        // After the rename the server and the session both hold the new name, and the session's
        // group is no longer editable.
        assertEquals("新粉团", server.getObject("fansgroup:7").getString("name"));
        assertEquals("新粉团", LiveSession.getInstance().getLiveConfig().getFansGroupInfo().getName());
        assertFalse(LiveSession.getInstance().getLiveConfig().getFansGroupInfo().isCanEdit());

        // a group the server does not know: its answer is told on the page, which stays open
        session(new JSONObject().put("status", 1).put("is_edit", 1).put("fans_group_name", "无名团")
                .put("fans_group_id", "8"));
        // Group "8" has no object on the server, so this rename is refused.
        entry.findViewById(R.id.consult_dialog_b_config_bg_fans_group).performClick();
        LiveBFansNameEditActivity refused = openFrom(host);
        type(refused, "改名团");
        findText(refused.getWindow().getDecorView(), "提交").performClick();
        // Waits for the refusal text rather than for finishing, since a refused page stays open.
        waitFor(() -> findText(refused.getWindow().getDecorView(), "粉丝团不存在") != null);
        TextView hint = refused.findViewById(R.id.custom_b_fans_name_edit_tv_red_hint);
        assertEquals("粉丝团不存在", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertFalse(refused.isFinishing());
    }
}
