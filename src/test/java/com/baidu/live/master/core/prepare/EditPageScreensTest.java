package com.baidu.live.master.core.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.live.master.activity.LivePriceSettingActivity;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.controller.CustomRule;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.task.MessageTask;
import com.baidu.live.master.atomdata.RoomConfig;
import com.baidu.live.master.fans.LiveBFansNameEditActivity;
import com.baidu.live.master.prepare.AlaLiveCategorySelectActivity;
import com.baidu.live.master.prepare.AlaLiveIntroActivity;
import com.baidu.live.master.prepare.AlaLiveSuitableActivity;
import com.baidu.live.master.prepare.AlaLiveTagEditActivity;
import com.baidu.live.master.prepare.LiveBGoodAtActivity;
import com.baidu.live.master.prepare.LiveBMicPriceEditActivity;
import com.baidu.live.master.prepare.LiveBQATextPriceEditActivity;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.res.master.R;
import com.baidu.rap.UserTaps;
import com.baidu.rap.live.impl.live.bjh.BjhEntryHolder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The edit page of a booked live opens its screens as the program opens it: the anchor entry opens the page for
 * the live's room id (as AnchorEntryTest does), the page fills in from the server (the API stand-in), and each entry
 * of the page starts its screen; the screen's answer comes back onto the page (through the screen's message or the
 * page's activity result) and, saved, goes to the server with the live. Runs in a sandbox of its own, as the SDK
 * keeps what it has set up for the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class EditPageScreensTest {

    /**
     * The application the SDK runs in; the server host preference and started activities are read
     * and written through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every IntentConfig the screen router is asked for, in order; openTheEditPage clears it, so
     * what a test reads comes only from its own taps.
     */
    private final List<IntentConfig> asked = new ArrayList<>();
    /**
     * Controllers of every activity a test builds, so teardown can pause, stop and destroy each
     * one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ApiStandInServer server;
    /**
     * Process-wide values the edit page changes, snapshotted before each test and written back
     * after it.
     */
    private Object sessionConfigBefore;
    private int sessionLiveTypeBefore;
    private long lastClick500Before;
    private long lastClick1200Before;
    /**
     * Hooks the router's start-go action. It records the IntentConfig each start request carries
     * and hands the same message back, so tests can check screens the host would open, such as the
     * album.
     */
    private final CustomRule screens = new CustomRule(TbadkCoreApplication.START_GO_ACTION) {
        @Override
        public Message<?> process(Message<?> message, MessageTask task) {
            asked.add((IntentConfig) ((CustomMessage<?>) message).getData());
            return message;
        }
    };

    /**
     * Order matters: the rule and the server host must be in place before any test opens the page,
     * because opening already goes through the router and the server.
     */
    @Before
    public void watchTheScreenRouter() throws Exception {
        // Registered first, so the entry's RoomConfig request is already recorded.
        MessageManager.getInstance().addMessageRule(screens);
        // Read through reflection because the fields are private or static with no getters; static
        // fields take null as the target.
        sessionConfigBefore = field(LiveSession.class, "liveConfig").get(LiveSession.getInstance());
        sessionLiveTypeBefore = LiveSession.getInstance().getLiveType();
        lastClick500Before = field(UtilHelper.class, "lastClick500").getLong(null);
        lastClick1200Before = field(UtilHelper.class, "lastClick1200").getLong(null);
        // start() returns the host string the SDK reads from the default preferences under
        // "server_host"; commit() writes it synchronously, before the page asks for anything.
        server = new ApiStandInServer();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_host", server.start()).commit();
    }

    /**
     * Screens are destroyed before the rule and server go away, so their teardown still finds
     * both.
     */
    @After
    public void stopWatching() throws Exception {
        // the screens unregister what they listen to
        for (ActivityController<?> screen : opened) {
            // Lifecycle goes pause, stop, destroy in that order, as a real finish would.
            screen.pause().stop().destroy();
        }
        MessageManager.getInstance().removeMessageRule(screens);
        server.stop();
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("server_host").commit();
        // the edit page leaves the booked live it edits in the prepare store, the anchor's rights in the session
        PrepareDataStore.getInstance().setOrderData(null);
        // Puts back the exact object seen in setup, not a new config, so later tests in the same
        // sandbox find the session as it was.
        field(LiveSession.class, "liveConfig").set(LiveSession.getInstance(), sessionConfigBefore);
        LiveSession.getInstance().setLiveType(sessionLiveTypeBefore);
        // the pages' double-tap guard keeps the last tap for the process
        field(UtilHelper.class, "lastClick500").setLong(null, lastClick500Before);
        field(UtilHelper.class, "lastClick1200").setLong(null, lastClick1200Before);
    }

    /**
     * getDeclaredField finds only fields declared on owner itself, not inherited ones, and throws
     * NoSuchFieldException when the name is absent.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Lets the server's answers come back to the main thread. */
    private static void settle() throws InterruptedException {
        // The server answers on its own thread, so real time has to pass: 30 rounds of 50 ms give
        // about 1.5 s. Each round runs whatever reached the main looper.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A booked live the page can save as it is: cover, category, tag, intro and its times. */
    private static JSONObject bookedLive(String roomId) throws Exception {
        // Epoch seconds one day ahead; for example, 1,000,000 now gives a start of 1,086,400 and
        // an end of 1,090,000, an hour later.
        long start = System.currentTimeMillis() / 1000 + 86400;
        return new JSONObject().put("room_id", roomId).put("title", "周五晚的说唱入门课").put("desc", "每周一次的说唱入门")
                .put("cover", "http://127.0.0.1/cover.jpg").put("feed_cat", "音乐").put("feed_sub_cat", "说唱")
                .put("tag", "说唱").put("live_start_time", start).put("live_end_time", start + 3600)
                .put("status", "publish").put("live_status", 0).put("subscribe", 12).put("has_edit_times", 0);
    }

    /**
     * Returns the page once the server's booked live has filled it in, with the router log empty.
     */
    private EditOrderLiveActivity openTheEditPage(String roomId) throws Exception {
        // The entry's parameters are JSON; for room "8042" this is
        // {"enter_live_edit_page":1,"room_id":"8042"}.
        BjhEntryHolder.getInstance().getEntry().startLiveMasterActivity(app, "{\"enter_live_edit_page\":1,\"room_id\":\"" + roomId + "\"}", null);
        shadowOf(Looper.getMainLooper()).idle();

        // The entry's first router request must be a RoomConfig; only after that does the app
        // start the edit page.
        assertTrue(asked.get(0) instanceof RoomConfig);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EditOrderLiveActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume with the intent the app started, so the page reads
        // the room id as it would at run time.
        ActivityController<EditOrderLiveActivity> page = Robolectric.buildActivity(EditOrderLiveActivity.class, started).setup();
        opened.add(page);
        // Lets the page's requests to the server come back before the test taps anything.
        settle();
        // Clears the entry's RoomConfig so tests count only their own requests.
        asked.clear();
        return page.get();
    }

    /** A tap as the anchor makes it: past the pages' double-tap guard (half a second). */
    private static void tap(View view) {
        // Moves the main looper's clock 600 ms, past the 500 ms guard kept in lastClick500, so
        // back-to-back taps are all accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(view);
        UserTaps.tap(view);
    }

    /** Saves the page: the publish button, then the confirm of the "changes are checked" dialog. */
    private ApiStandInServer.Call save(EditOrderLiveActivity page) throws Exception {
        // Publishing shows a confirm dialog first; nothing is sent until its confirm text is
        // clicked.
        tap(page.findViewById(R.id.btn_base_publish));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // The confirm is found by its shown text in the dialog's view tree, so the lookup follows
        // the localized string.
        TextView ok = PreparePageTest.findText(confirm.getWindow().getDecorView(), page.getString(R.string.confirm));
        assertNotNull(ok);
        ok.performClick();
        settle();
        // If the server saw more than one reserve_live, the last one wins, as the loop keeps
        // overwriting saved.
        ApiStandInServer.Call saved = null;
        for (ApiStandInServer.Call c : server.calls()) {
            if ("reserve_live".equals(c.api)) {
                saved = c;
            }
        }
        // On failure the message lists every API called, which shows how far the save got.
        assertNotNull("not saved: " + server.apisCalled(), saved);
        // A successful save also finishes the page.
        assertTrue(page.isFinishing());
        return saved;
    }

    /**
     * Each info row starts its own screen, carrying the value of the booked live the server
     * returned.
     */
    @Test
    public void theLivesInfoRowsOpenTheirScreens() throws Exception {
        server.put("booked_lives", new JSONArray().put(bookedLive("8042")));
        EditOrderLiveActivity page = openTheEditPage("8042");

        tap(page.findViewById(R.id.custom_b_order_prepare_info_root_intro));
        // The intro screen is started for result under 12021 and receives the live's desc as its
        // ARG_DATA.
        assertEquals("每周一次的说唱入门", PreparePageTest.nextStartedForResult(page, AlaLiveIntroActivity.class, 12021).intent
                .getStringExtra(AlaLiveIntroActivity.ARG_DATA));
        tap(page.findViewById(R.id.custom_b_order_prepare_info_root_category));
        // Category and tag screens are plain starts, not for result; the category extra must
        // contain "说唱", the live's feed_sub_cat.
        assertTrue(PreparePageTest.nextStarted(page, AlaLiveCategorySelectActivity.class).getStringExtra("ARG_CATE")
                .contains("说唱"));
        tap(page.findViewById(R.id.custom_b_order_prepare_info_root_suitable));
        // The suitable screen starts for result under 12019 and carries nothing checked here.
        PreparePageTest.nextStartedForResult(page, AlaLiveSuitableActivity.class, 12019);
        tap(page.findViewById(R.id.custom_b_order_prepare_info_root_tag));
        assertEquals("说唱", PreparePageTest.nextStarted(page, AlaLiveTagEditActivity.class).getStringExtra(AlaLiveTagEditActivity.ARG_TAGS));
    }

    /**
     * The price screen is run for real: its Done sends its answer back to the page, and the save
     * then carries the price to the server.
     */
    @Test
    public void aPriceSetOnThePriceScreenShowsOnThePageAndIsSavedWithTheLive() throws Exception {
        // price_rights 1 in the anchor's rights; the test expects the buy row to be tappable with
        // it.
        server.put("anchor_rights", new JSONObject().put("price_rights", 1));
        server.put("booked_lives", new JSONArray().put(bookedLive("8045")));
        EditOrderLiveActivity page = openTheEditPage("8045");

        tap(page.findViewById(R.id.buy_set_layout));
        // The buy row starts LivePriceSettingActivity for result under request code 100.
        Intent intent = PreparePageTest.nextStartedForResult(page, LivePriceSettingActivity.class, 100).intent;
        ActivityController<LivePriceSettingActivity> controller = Robolectric.buildActivity(LivePriceSettingActivity.class, intent).setup();
        opened.add(controller);
        LivePriceSettingActivity prices = controller.get();
        // Picks the paid option before typing a price.
        prices.findViewById(R.id.live_price_pay).performClick();
        EditText price = prices.findViewById(R.id.et_live_price);
        // The field takes focus, then focus moves to the discount switch, as a user leaving the
        // field would, before Done is clicked.
        assertTrue(price.requestFocus());
        price.setText("8.5");
        assertTrue(prices.findViewById(R.id.live_discount_switch).requestFocus());
        prices.findViewById(R.id.live_price_set_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Done finishes the price screen once the looper has run.
        assertTrue(prices.isFinishing());

        // the screen's answer (its message) is on the page
        assertEquals(page.getString(R.string.pay_live), ((TextView) page.findViewById(R.id.buy_set_show)).getText().toString());
        // "8.5" is shown with two decimals, as ¥8.50.
        assertTrue(((TextView) page.findViewById(R.id.price_show_text)).getText().toString().contains("¥8.50"));

        ApiStandInServer.Call saved = save(page);
        // type "2" with the room id and is_pay_column "1"; pay_info is a JSON string whose
        // pay_money must be 8.5 within 0.001.
        assertEquals("2", saved.param("type", ""));
        assertEquals("8045", saved.param("room_id", ""));
        assertEquals("1", saved.param("is_pay_column", ""));
        assertEquals(8.5, new JSONObject(saved.param("pay_info", "{}")).getDouble("pay_money"), 0.001);
        // the server keeps it with the live, whose title the save carried on
        JSONObject live = ((JSONArray) server.get("booked_lives")).getJSONObject(0);
        assertEquals(1, live.getInt("is_pay_column"));
        assertEquals("周五晚的说唱入门课", live.getString("title"));
    }

    /**
     * A consult live: good-at, mic price and Q&A price each open their editor, and what comes back
     * is sent with the save.
     */
    @Test
    public void aConsultLivesGoodAtAndPricesOpenTheirEditorsAndAreSavedWithTheLive() throws Exception {
        // a consult live (type 3) of an anchor who may take paid mic links, with no price yet
        server.put("anchor_rights", new JSONObject().put("live_type", 3).put("mic_link_enabled", 1));
        // who may set what they are good at (be_good_at_info), not set yet
        server.put("good_at", new JSONObject().put("can_update", 1));
        // The good-at row starts LiveBGoodAtActivity under 12018; its RESULT_DATA extra becomes
        // the row's text.
        server.put("booked_lives", new JSONArray().put(bookedLive("8046")));
        EditOrderLiveActivity page = openTheEditPage("8046");

        tap(page.findViewById(R.id.custom_b_order_prepare_info_root_good_at));
        ShadowActivity.IntentForResult goodAt = PreparePageTest.nextStartedForResult(page, LiveBGoodAtActivity.class, 12018);
        shadowOf(page).receiveResult(goodAt.intent, Activity.RESULT_OK, new Intent().putExtra("RESULT_DATA", "说唱入门教学"));
        TextView goodAtText = page.findViewById(R.id.custom_b_order_prepare_info_tv_good_at);
        assertEquals("说唱入门教学", goodAtText.getText().toString());

        // the mic row's "set a price" header opens the mic price editor
        View micRows = page.findViewById(R.id.live_order_consult_info_recycler_mic_item);
        TextView micHeader = PreparePageTest.findText(micRows, "连麦咨询价格");
        assertNotNull(micHeader);
        View header = micHeader;
        // The header's text is not clickable itself, so the loop climbs parents until it reaches
        // the view with a click listener.
        while (!header.hasOnClickListeners()) {
            header = (View) header.getParent();
        }
        // The clickable header starts the mic price editor under request code 12026.
        tap(header);
        PreparePageTest.nextStartedForResult(page, LiveBMicPriceEditActivity.class, 12026);

        // the Q&A price row opens the Q&A price editor; its price comes back as the page's activity result
        tap(page.findViewById(R.id.live_order_consult_info_pay_item_view_layout));
        ShadowActivity.IntentForResult qa = PreparePageTest.nextStartedForResult(page, LiveBQATextPriceEditActivity.class, 12025);
        // The Q&A editor answers with a JSON string; a fee of 1500 shows as "¥15/次", so the fee
        // counts hundredths.
        shadowOf(page).receiveResult(qa.intent, Activity.RESULT_OK,
                new Intent().putExtra(LiveBQATextPriceEditActivity.RESULT_DATA, new JSONObject().put("fee", 1500).put("title", "文字咨询").toString()));
        assertNotNull(PreparePageTest.findText(page.findViewById(R.id.live_order_consult_info_pay_item_view_layout), "¥15/次"));

        ApiStandInServer.Call saved = save(page);
        assertEquals("说唱入门教学", saved.param("be_good_at", ""));
        // ask_answer "1" and a one-entry pay_question_list with fee 1500 go to the server, and the
        // stored live keeps the same fee.
        assertEquals("1", saved.param("ask_answer", ""));
        JSONArray questions = new JSONArray(saved.param("pay_question_list", "[]"));
        assertEquals(1, questions.length());
        assertEquals(1500, questions.getJSONObject(0).getInt("fee"));
        assertEquals(1500, ((JSONArray) server.get("booked_lives")).getJSONObject(0).getJSONArray("pay_question_list")
                .getJSONObject(0).getInt("fee"));
    }

    /**
     * With the group feature on and no group yet, the switch's cover asks for a name first; the
     * name returned is shown and the switch turns on.
     */
    @Test
    public void theFanGroupEntryOpensTheNameEditorAndTheNameComesBackOn() throws Exception {
        // an anchor with the fan group feature on and no fan group yet
        server.put("anchor_rights", new JSONObject().put("fans_group", new JSONObject().put("switch", 1)));
        server.put("booked_lives", new JSONArray().put(bookedLive("8048")));
        EditOrderLiveActivity page = openTheEditPage("8048");

        // the switch's cover opens the name editor to create the group
        tap(page.findViewById(R.id.consult_dialog_b_config_cover_switch));
        // The name editor starts for result under 12027, with is_create_fans_group true.
        ShadowActivity.IntentForResult editor = PreparePageTest.nextStartedForResult(page, LiveBFansNameEditActivity.class, 12027);
        assertTrue(editor.intent.getBooleanExtra("is_create_fans_group", false));

        shadowOf(page).receiveResult(editor.intent, Activity.RESULT_OK,
                new Intent().putExtra(LiveBFansNameEditActivity.FANS_GROUP_NAME, "说唱团"));
        assertEquals("说唱团", ((TextView) page.findViewById(R.id.consult_dialog_b_config_tv_fans_name)).getText().toString());
        assertTrue(((CompoundButton) page.findViewById(R.id.consult_dialog_b_config_switch_fans_group)).isChecked());
    }

    /**
     * The age notice appears as the page opens; its done button starts the guardian screen, and a
     * guardian result that asks to close finishes the page.
     */
    @Test
    public void anUnder18AnchorIsSentToAddAGuardianAndThePageClosesOnceAdded() throws Exception {
        // the rights say the anchor is under 18 and tell it in a dialog
        server.put("anchor_rights", new JSONObject().put("user_cert", new JSONObject().put("url", "u").put("status", 3))
                .put("comp", new JSONObject().put("type", "pop").put("message", "未满18岁需添加监护人")));
        server.put("booked_lives", new JSONArray().put(bookedLive("8049")));
        EditOrderLiveActivity page = openTheEditPage("8049");

        // The notice is the latest dialog shown after the page filled in from the rights.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(PreparePageTest.findText(notice.getWindow().getDecorView(), "未满18岁需添加监护人"));
        PreparePageTest.findText(notice.getWindow().getDecorView(), page.getString(R.string.live_age_18_done)).performClick();
        // The guardian screen is started for result under request code 12032.
        ShadowActivity.IntentForResult guardian = PreparePageTest.nextStartedForResult(page, LiveBPrepareAddGuardianActivity.class, 12032);

        // NEED_CLOSE set to true in an OK result is what makes the page finish.
        shadowOf(page).receiveResult(guardian.intent, Activity.RESULT_OK, new Intent().putExtra(LiveBPrepareAddGuardianActivity.NEED_CLOSE, true));
        assertTrue(page.isFinishing());
    }

    /**
     * The cover asks the host's router for an album that picks a single image.
     */
    @Test
    public void theCoverAsksTheAlbumForOneImageThroughTheScreenRouter() throws Exception {
        // Both permissions are granted before the tap; the test then expects exactly one router
        // request and the page still open.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.put("booked_lives", new JSONArray().put(bookedLive("8047")));
        EditOrderLiveActivity page = openTheEditPage("8047");

        tap(page.findViewById(R.id.live_b_order_edit_cover_view));

        // the album is the host's: the page asks the router for it, for a result under 12001
        assertEquals(1, asked.size());
        assertTrue(asked.get(0) instanceof ImageChooseConfig);
        // The request carries 12001 as its request code, and its CONFIG extra is JSON that must
        // contain "maxImagesAllowed":1.
        assertEquals(12001, asked.get(0).getRequestCode());
        assertTrue(asked.get(0).getIntent().getStringExtra(ImageChooseConfig.CONFIG).contains("\"maxImagesAllowed\":1"));
        assertFalse(page.isFinishing());
    }

    /**
     * With a fan group the paid live's viewer picker offers its members.
     */
    @Test
    public void aPaidLiveOfAnAnchorWithAFanGroupMayBeSoldToItsMembers() throws Exception {
        server.put("anchor_rights", new JSONObject().put("price_rights", 1));
        // the anchor has made its fan group (the id fansgroup/create gave)
        server.put("fansgroup_last_id", 1);
        server.put("booked_lives", new JSONArray().put(bookedLive("8050")));
        EditOrderLiveActivity page = openTheEditPage("8050");
        // As in the price test, the buy row opens the price screen under 100 and the paid option
        // is picked first.
        tap(page.findViewById(R.id.buy_set_layout));
        Intent intent = PreparePageTest.nextStartedForResult(page, LivePriceSettingActivity.class, 100).intent;
        ActivityController<LivePriceSettingActivity> controller = Robolectric.buildActivity(LivePriceSettingActivity.class, intent).setup();
        opened.add(controller);
        LivePriceSettingActivity prices = controller.get();
        prices.findViewById(R.id.live_price_pay).performClick();

        // The allow-viewing row asks the server for the buyer choices (query_buyer); settle lets
        // that answer reach the picker.
        tap(prices.findViewById(R.id.tv_live_allow_viewing));
        settle();

        assertTrue(server.apisCalled().contains("query_buyer"));
        // the picker offers the fan group's members beside everyone and followers, and no paid circle
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        assertTrue(picker.isShowing());
        // The picker must be showing, list the fan-group members choice, and not list the
        // paid-circle one.
        assertNotNull(PreparePageTest.findText(picker.getWindow().getDecorView(), "粉丝团成员"));
        assertNull(PreparePageTest.findText(picker.getWindow().getDecorView(), "已加入付费圈子的用户"));
    }
}
