package com.im.impush.im.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Parcel;

import androidx.lifecycle.MutableLiveData;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.ChatSession;
import com.baidu.android.imsdk.chatmessage.SessionClass;
import com.baidu.live.master.prepare.PrepareServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The IM session list's sort: signed in as an app user (login type 1) it first asks the server
 * which contacts the user follows, then folds the conversations of a service class whose switch
 * is open into one row, drops chat types it does not show, and orders pinned rows (by pin time)
 * before the rest (newest message first).
 */
@RunWith(RobolectricTestRunner.class)
public class SortSessionsTest {

    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        BIMManager.logout(null);
    }

    private static ChatSession session(int chatType, long peer, int classType, long time, int pinned, long pinTime) {
        ChatSession s = new ChatSession(chatType, peer);
        s.setClassType(classType);
        s.setLastMsg("msg " + peer, time);
        s.setMarkTop(pinned, pinTime);
        return s;
    }

    @Test
    public void foldsSortsAndLearnsWhomTheUserFollows() throws Exception {
        server.put("subscribed", new JSONArray().put(101L));
        BIMManager.login(context, "77", "", 1, null);
        IMBoxManager.putClassType(new SessionClass(5, "服务通知", "icon5", SortSessions.SWITCH_OPEN, 3));
        IMBoxManager.putClassType(new SessionClass(6, "活动", "icon6", 0, 1));
        List<ChatSession> sessions = Arrays.asList(
                session(19, 101, 0, 100, 0, 0),
                session(19, 102, 0, 10, 1, 50),
                session(7, 201, 5, 300, 0, 0),
                session(23, 202, 5, 200, 1, 20),
                session(23, 203, 6, 150, 0, 0),
                session(0, 301, 0, 250, 1, 90),
                session(2, 401, 0, 999, 0, 0));

        SortSessions sort = new SortSessions(context);
        MutableLiveData<List<FirstShowSession>> live = new MutableLiveData<>();
        sort.setSessionsLiveData(live);
        sort.generateSessionList(sessions);
        for (int i = 0; i < 250 && live.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<FirstShowSession> rows = live.getValue();
        assertNotNull(rows);

        assertEquals(1, sort.concernedUsers.size());
        assertTrue(sort.concernedUsers.contains(101L));
        assertTrue(server.apisCalled().contains("im/subscribeusers"));

        // pinned 102 first; then by newest message: 301 (type 0 is never pinned, 250), the folded class 5
        // (its pinned child 202 leads, 200), class 6 stays unfolded (150), 101 (100); type 2 is dropped
        assertEquals(5, rows.size());
        assertEquals(102, rows.get(0).firstChatSession.getContacterId());
        assertEquals(301, rows.get(1).firstChatSession.getContacterId());
        assertFalse(rows.get(1).isMarkTop);
        FirstShowSession folded = rows.get(2);
        assertTrue(folded.isAggregate);
        assertEquals(5, folded.classType);
        assertEquals(200, folded.newMsgTime);
        assertEquals("服务通知", folded.aggregateTitle);
        assertEquals(3, folded.unreadCount);
        assertEquals(202, folded.secondShowSessions.get(0).chatSession.getContacterId());
        assertEquals(201, folded.secondShowSessions.get(1).chatSession.getContacterId());
        assertEquals(203, rows.get(3).firstChatSession.getContacterId());
        assertEquals(101, rows.get(4).firstChatSession.getContacterId());

        // a folded row travels whole in a parcel
        Parcel parcel = Parcel.obtain();
        folded.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FirstShowSession copy = FirstShowSession.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(folded.toString(), copy.toString());
    }
}
