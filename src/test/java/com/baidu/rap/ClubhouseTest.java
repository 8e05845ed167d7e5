package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.clubhouse.ClubHouseMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The voice room list (ClubHouseMainActivity, as its public start and bdhiphop://clubHouse/main open it): it shows
 * the live rooms the server lists, and its empty state when there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubhouseTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSetup.signInSdk();
    }

    private static JSONObject room(int i) throws Exception {
        return new JSONObject().put("room_id", "r" + i).put("room_name", "Cypher " + i).put("user_num", "12")
                .put("cover_image", "").put("is_official", false)
                .put("user_list", new JSONArray().put(new JSONObject().put("uk", "u" + i).put("nickname", "MC" + i)));
    }

    @Test
    public void theRoomListShowsTheServersLiveRooms() throws Exception {
        server.put("rooms", new JSONArray().put(room(1)).put(room(2)));

        Activity list = Robolectric.buildActivity(ClubHouseMainActivity.class,
                new Intent(context, ClubHouseMainActivity.class)).setup().get();
        List<String> shown = ScreenPrinter.waitForTexts(list, t -> t.contains("Cypher 1") && t.contains("Cypher 2"));
        assertTrue(shown.toString(), shown.contains("MC1"));
        assertTrue(server.apisCalled().contains("room/onlineparty"));
    }

    @Test
    public void withoutLiveRoomsTheListShowsItsEmptyState() throws Exception {
        Activity list = Robolectric.buildActivity(ClubHouseMainActivity.class,
                new Intent(context, ClubHouseMainActivity.class)).setup().get();
        List<String> shown = ScreenPrinter.waitForTexts(list,
                t -> t.contains(context.getString(R.string.no_room_data)));
        assertFalse(shown.toString(), shown.stream().anyMatch(s -> s.startsWith("Cypher")));
    }
}
