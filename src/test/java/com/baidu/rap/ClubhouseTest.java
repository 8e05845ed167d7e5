/*
 * Checks the voice room list and the reservation list against the server. Each test seeds the
 * server's "rooms" or "appointments" array, builds the activity from an explicit intent and waits
 * with ScreenPrinter until the expected texts appear. room and appointment build entries in the
 * JSON shape those screens read. Only the reservation test needs a signed-in viewer, so it writes
 * the "sapi_account" session itself and clears it in finally.
 */
package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.app.clubhouse.ClubHouseMainActivity;
import com.baidu.rap.app.clubhouse.ReservationRoomActivity;
import com.baidu.sapi2.SapiAccountManager;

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

    /**
     * room(1) gives id "r1", the name "Cypher 1" and one user, "MC1", so each room's texts can be
     * told apart on screen.
     */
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
        // This proves the rows came from the room/onlineparty call and not from another source.
        assertTrue(server.apisCalled().contains("room/onlineparty"));
    }

    @Test
    public void withoutLiveRoomsTheListShowsItsEmptyState() throws Exception {
        // No "rooms" are put, so the list comes back empty and the screen must fall back to its
        // no_room_data text.
        Activity list = Robolectric.buildActivity(ClubHouseMainActivity.class,
                new Intent(context, ClubHouseMainActivity.class)).setup().get();
        List<String> shown = ScreenPrinter.waitForTexts(list,
                t -> t.contains(context.getString(R.string.no_room_data)));
        assertFalse(shown.toString(), shown.stream().anyMatch(s -> s.startsWith("Cypher")));
    }

    /**
     * Each entry starts with no hosts and an empty "reserved" list of viewer uks.
     */
    private static JSONObject appointment(String id, String name, String owner) throws Exception {
        return new JSONObject().put("room_id", id).put("room_name", name).put("description", "")
                .put("date_string", "Fri").put("time_string", "20:00").put("host_list", new JSONArray())
                .put("owner", owner).put("reserved", new JSONArray());
    }

    /** The reserved rooms list (bdhiphop://room/reservation): the server's rooms, one reserved by a signed-in viewer. */
    @Test
    public void theReservableRoomsAreListedAndOneIsReserved() throws Exception {
        server.put("profiles", new JSONObject().put("me", new JSONObject().put("uk", "u9").put("name", "Mia")));
        // Friday starts reserved by its owner u1, so its "reserved" holds one uk before the tap.
        JSONObject friday = appointment("a1", "Friday Cypher", "u1").put("reserved", new JSONArray().put("u1"));
        server.put("appointments", new JSONArray().put(friday).put(appointment("a2", "Saturday Jam", "u2")));
        // The session goes in only here, because reserving needs a signed-in viewer while listing
        // does not.
        SharedPreferences session = SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE);
        session.edit().putString("bduss", "session-of-mia").putString("uid", "100").putString("displayname", "Mia")
                .commit();
        try {
            Activity list = Robolectric.buildActivity(ReservationRoomActivity.class,
                    new Intent(context, ReservationRoomActivity.class)).setup().get();
            ScreenPrinter.waitForTexts(list, t -> t.contains("Friday Cypher") && t.contains("Saturday Jam"));
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            list.getWindow().getDecorView().findViewsWithText(found, "Friday Cypher", View.FIND_VIEWS_WITH_TEXT);
            View row = found.get(0);
            // This climbs from the matched title to the row that holds appointmentView, so the tap
            // lands on Friday's row and not Saturday's. It assumes such an ancestor exists.
            while (row.findViewById(R.id.appointmentView) == null) {
                row = (View) row.getParent();
            }
            UserTaps.tap(row.findViewById(R.id.appointmentView));
            ScreenPrinter.waitForTexts(list, t -> t.contains(context.getString(R.string.room_subscribed)));
            // This reads the same friday object given to server.put, so the reservation shows as
            // the server adding viewer u9: 1 uk before, 2 after.
            assertEquals(2, friday.getJSONArray("reserved").length());
        } finally {
            // Clearing in finally keeps a failed assertion from leaving the session for later
            // tests.
            session.edit().clear().commit();
        }
    }
}
