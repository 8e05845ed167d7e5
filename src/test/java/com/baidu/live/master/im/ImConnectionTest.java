/*
 * Tests ImConnection against McastManager's in-process groups. Each test sends chat messages into
 * a freshly named group before the connection exists, so joining must hand them back as history,
 * and later sends arrive one at a time once the main looper is idled. The callbacks write into the
 * history, live and disconnects fields, which the assertions then read. The test depends on this
 * order: build the page, seed the group, connect, join, send, and only then close or quit.
 */
package com.baidu.live.master.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.tbadk.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's IM connection on the room's group: joining hands over what viewers said before, oldest
 * first; a viewer's chat message reaches the room as it is sent, with its text and its sender; the
 * anchor's own message goes into the group; once the room leaves the group nothing more arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class ImConnectionTest {

    /**
     * Holds "userName: text" for each message of an offline batch. The chat text is read through
     * getIconUrl, which is also where the live-message assertions find it.
     */
    private final List<String> history = new ArrayList<>();
    /**
     * Every message delivered singly, including the anchor's own message once it comes back from
     * the group.
     */
    private final List<ImRoomData> live = new ArrayList<>();
    private int disconnects;
    private BaseActivity<?> page;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so its page context is ready
        // for ImConnection.
        page = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private ImConnection connect() {
        // The boolean is false here; the second test passes true and expects no history batch at
        // all.
        return new ImConnection(page.getPageContext(), false, new ImConnection.Callback() {
            @Override
            public void onImMessageList(List<ImRoomData> msgList, boolean online) {
                // Only the batch delivered with online false is treated as history; any online
                // batch is ignored.
                if (!online) {
                    for (ImRoomData data : msgList) {
                        history.add(data.getExtraInfo().userName + ": " + data.getIconUrl());
                    }
                }
            }

            @Override
            public void onImMessage(ImRoomData imMsg) {
                live.add(imMsg);
            }

            @Override
            public void onImDisconnected() {
                disconnects++;
            }
        });
    }

    private static JSONObject chat(String uid, String name, String text) throws Exception {
        // room_id matches the fourth argument that both tests pass to joinGroup.
        return new JSONObject().put("type", "0").put("room_id", "live-1")
                .put("user", new JSONObject().put("uid", uid).put("name", name).put("portrait", ""))
                .put("message_body", new JSONObject().put("txt", new JSONObject().put("text", text)));
    }

    @Test
    public void viewersChatReachesTheRoomAndTheAnchorsGoesIntoTheGroup() throws Exception {
        // The nanoTime suffix gives each run an empty group, so messages from the other test never
        // show up as history.
        String group = "room-group-" + System.nanoTime();
        // The test joins the group itself first, so these two sends are stored before ImConnection
        // joins and become its history.
        McastManager.getInstance().join(group);
        McastManager.getInstance().send(group, chat("301", "Ann", "hello"));
        McastManager.getInstance().send(group, chat("302", "Bob", "nice live"));
        shadowOf(Looper.getMainLooper()).idle();

        ImConnection connection = connect();
        connection.joinGroup(group, "0", "100", "live-1", "app");
        // No idle is needed here: joinGroup delivers the history before it returns, oldest first
        // (Ann, then Bob).
        assertEquals("[Ann: hello, Bob: nice live]", history.toString());

        McastManager.getInstance().send(group, chat("303", "Cid", "how are you"));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one message means the history was not replayed as live messages.
        assertEquals(1, live.size());
        ImRoomData message = live.get(0);
        assertEquals(0, message.getPriority());
        assertEquals("how are you", message.getIconUrl());
        assertEquals("303", message.getExtraInfo().userId);
        assertEquals("Cid", message.getExtraInfo().userName);

        // After the idle, fetch from 0 to Long.MAX_VALUE with a limit of 1 returns the newest
        // stored message, and live grows to 2 because the anchor's message also reaches the room.
        connection.sendMsg(0, "thanks for coming", null);
        shadowOf(Looper.getMainLooper()).idle();
        JSONArray newest = McastManager.getInstance().fetch(group, 0, Long.MAX_VALUE, 1);
        assertEquals("thanks for coming",
                newest.getJSONObject(0).getJSONObject("message_body").getJSONObject("txt").getString("text"));
        assertEquals(2, live.size());
        assertEquals(0, disconnects);

        connection.closeConnection();
        // The test rejoins the group itself so the next send is still stored; live staying at 2
        // shows the closed connection no longer delivers.
        McastManager.getInstance().join(group);
        McastManager.getInstance().send(group, chat("304", "Dee", "anyone?"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, live.size());
    }

    @Test
    public void aQuietRoomGetsNoHistoryAndAMessageOutsideTheGroupIsADisconnect() throws Exception {
        String group = "room-group-" + System.nanoTime();
        McastManager.getInstance().join(group);
        McastManager.getInstance().send(group, chat("301", "Ann", "earlier"));
        shadowOf(Looper.getMainLooper()).idle();

        // With true, joinGroup gives no history callback, even though the group already holds
        // "earlier".
        ImConnection quiet = new ImConnection(page.getPageContext(), true, new ImConnection.Callback() {
            @Override
            public void onImMessageList(List<ImRoomData> msgList, boolean online) {
                if (!online) {
                    history.add("history");
                }
            }

            @Override
            public void onImMessage(ImRoomData imMsg) {
                live.add(imMsg);
            }

            @Override
            public void onImDisconnected() {
                disconnects++;
            }
        });
        quiet.joinGroup(group, "0", "100", "live-1", "app");
        assertTrue(history.isEmpty());

        McastManager.getInstance().quit(group);
        // With the group quit, sendMsg reports the disconnect before it returns (no idle is run),
        // and the lost message is not echoed into live.
        quiet.sendMsg(0, "lost", null);
        assertEquals(1, disconnects);
        assertFalse(live.toString().contains("lost"));
    }
}
