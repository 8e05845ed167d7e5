/*
 * Runs the profile edit screen and the city picker together under Robolectric. The city row's tap
 * starts the picker for a result, and that intent builds the picker, whose list first shows
 * provinces and, after one is clicked, that province's cities. The picker's result code and intent
 * are handed back to the edit screen by hand through receiveResult. setUp seeds the server's
 * "profiles" object and the "sapi_account" session before every test, and tearDown clears that
 * session again.
 */
package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.drama.app.mine.data.UserInfoEntity;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.app.mine.userinfoedit.UserInfoEditActivity;
import com.baidu.rap.app.mine.userinfoedit.UserinfoEditCityActivity;
import com.baidu.sapi2.SapiAccountManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The profile edit's city: the city row opens the city picker (the bundled city list), a province and then one of
 * its cities is picked, and the city code goes to the server, the row showing "province-city".
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSetup.signInSdk();
        // a fresh process has seen no tap yet (the clock starts anew for each test, the tap guard does not)
        java.lang.reflect.Field lastTap = ScreenUtils2.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // The null target works only because the field is static; if it were renamed,
        // getDeclaredField would throw and every test here would fail in setUp.
        lastTap.setLong(null, 0L);
        // The later assertions read the saved city code back from this same "me" object.
        server.put("profiles", new JSONObject().put("me", new JSONObject().put("uk", "u0").put("is_self", true)
                .put("nick_name", "Mia").put("sign", "rhymes daily")));
        // commit writes at once, so the session is in place before any activity is built.
        session().edit().putString("bduss", "session-of-mia").putString("uid", "100").putString("displayname", "Mia")
                .commit();
    }

    @After
    public void tearDown() {
        session().edit().clear().commit();
    }

    /**
     * setUp writes and tearDown clears the same "sapi_account" file, so no test sees another's
     * session.
     */
    private static android.content.SharedPreferences session() {
        return SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE);
    }

    private static void pick(ListView list, int position) {
        // Idling first applies any posted list update, such as the switch from provinces to
        // cities, before the row is built.
        shadowOf(Looper.getMainLooper()).idle();
        // getView with a null convertView builds a fresh row; position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void thePickedCityIsSavedAndShown() throws Exception {
        Activity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        UserTaps.tap(edit.findViewById(R.id.user_city));
        // This takes the next for-result start, so it is read once per tap.
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(UserinfoEditCityActivity.class.getName(), asked.intent.getComponent().getClassName());

        Activity picker = Robolectric.buildActivity(UserinfoEditCityActivity.class, asked.intent).setup().get();
        ListView list = picker.findViewById(R.id.city_list);
        // The test relies on the bundled list's order, with this province at index 2.
        assertEquals("广东", list.getAdapter().getItem(2));
        pick(list, 2);
        // After a province is clicked, the same adapter holds its cities, so index 1 below picks
        // 深圳.
        assertEquals(List.of("广州", "深圳", "珠海"),
                List.of(list.getAdapter().getItem(0), list.getAdapter().getItem(1), list.getAdapter().getItem(2)));
        pick(list, 1);
        // Clicking a city ends the picker, and its result is only then ready to pass back.
        assertTrue(picker.isFinishing());

        shadowOf(edit).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ScreenPrinter.waitForTexts(edit, t -> t.contains("广东-深圳"));
        // "302" is the code the server must store for the picked city.
        assertEquals("302", server.getObject("profiles").getJSONObject("me").optString("citycode"));
    }

    /** The edit screen as the profile's 编辑资料 opens it, with the profile; it comes back after another screen. */
    @Test
    public void thePickedCityStaysShownWhenTheEditScreenComesBack() throws Exception {
        // The profile starts with an editable city 北京-东城, so the pick has to replace an existing
        // value.
        JSONObject me = server.getObject("profiles").getJSONObject("me").put("edit_info", new JSONArray()
                .put(new JSONObject().put("name", "city").put("title", "所在地").put("value", "北京-东城").put("is_edit", 1)));
        UserInfoEntity.INSTANCE.loadFromJSON(me);
        ActivityController<UserInfoEditActivity> controller = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent(context, UserInfoEditActivity.class).putExtra("UserInfo", UserInfoEntity.INSTANCE)).setup();
        Activity edit = controller.get();
        UserTaps.tap(edit.findViewById(R.id.user_city));
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(UserinfoEditCityActivity.class, asked.intent).setup().get();
        ListView list = picker.findViewById(R.id.city_list);
        pick(list, 2);
        pick(list, 1);
        shadowOf(edit).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ScreenPrinter.waitForTexts(edit, t -> t.contains("广东-深圳"));

        // On the way back the row must still show the picked city, not the 北京-东城 value from the
        // "UserInfo" extra.
        controller.pause().stop().restart().start().resume();
        List<String> shown = ScreenPrinter.visibleTexts(edit.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("广东-深圳"));
    }
}
