/*
 * Checks that the date chat middleware turns apply, accept-invite and date-task-report actions
 * into server requests, and that it dispatches success or fail actions built from the answers.
 * Each test puts a canned answer under a request path in room.answers and dispatches a request
 * action to a store built by the RoomServer rule. It then waits for the resulting action and
 * inspects the request text recorded in room.asked. The last test instead uses DateMiddleware and
 * points the server host at a port nothing listens on.
 */
package com.baidu.searchbox.live.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.searchbox.live.RoomServer;
import com.baidu.searchbox.live.frame.LiveStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;


/** The date room's chat requests (apply, accept an invite, the date task report) through its store's DateChatMiddleWare. */
@RunWith(RobolectricTestRunner.class)
public class DateChatMiddleWareTest {

    /**
     * As a JUnit rule it wraps every test; its answers, asked list and waitFor are what each test
     * reads and writes.
     */
    @Rule
    public final RoomServer room = new RoomServer();
    LiveStore store;

    @Before
    public void setUp() {
        // A fresh store per test with only this middleware attached, so room.asked starts again at
        // index 0 in every test.
        store = room.store(new DateChatMiddleWare());
    }

    @Test
    public void applyingForAChatGivesTheServersOrder() throws Exception {
        room.answers.put("/liveconnect/dating/apply", "{\"errno\":0,\"data\":{\"order_id\":\"o-77\"}}");
        // Room id, then the is_free flag and the price, as the assertions on the sent text below
        // confirm.
        store.dispatch(new DateAction.ChatAction.ApplyAction("3301", "1", "30"));

        DateAction.ChatAction.ApplySuccessAction ok = room.waitFor(DateAction.ChatAction.ApplySuccessAction.class);
        assertEquals("o-77", ok.getApplyResult().getOrderId());
        String sent = room.asked.get(0);
        // The recorded request is expected to be the path, a space, then the sent parameters.
        assertTrue(sent, sent.startsWith("/liveconnect/dating/apply "));
        assertTrue(sent, sent.contains("room_id=3301") && sent.contains("is_free=1") && sent.contains("price=30"));
    }

    @Test
    public void aRefusedApplyOrInviteComesBackWithTheServersErrnoAndMessage() throws Exception {
        room.answers.put("/liveconnect/dating/apply", "{\"errno\":4001,\"errmsg\":\"busy\"}");
        store.dispatch(new DateAction.ChatAction.ApplyAction("3301", "1", "30"));
        // errno 4001 and errmsg "busy" from the answer come back unchanged as the fail action's
        // status and text.
        DateAction.ChatAction.ApplyFailAction fail = room.waitFor(DateAction.ChatAction.ApplyFailAction.class);
        assertEquals(4001, fail.getStatus());
        assertEquals("busy", fail.getText());

        // accepting an invite sends the price under "price", like an apply
        room.answers.put("/liveconnect/dating/accept", "not json");
        // An answer that is not JSON still ends in a fail action; the -23 checked below comes from
        // the middleware, not from the server.
        store.dispatch(new DateAction.ChatAction.AcceptInviteAction("3301", "0", "50", null));
        DateAction.ChatAction.AcceptInviteFailAction refused = room.waitFor(DateAction.ChatAction.AcceptInviteFailAction.class);
        assertEquals(-23, refused.getStatus());
        // Index 1 because the refused apply above was the first request recorded.
        String sent = room.asked.get(1);
        assertTrue(sent, sent.startsWith("/liveconnect/dating/accept "));
        assertTrue(sent, sent.contains("price=50") && sent.contains("is_free=0"));
    }

    @Test
    public void theDateTaskReportKeepsWhetherItCancels() throws Exception {
        // The report goes out through the common forward path, and the answer's errno 12 becomes
        // the fail action's error code.
        room.answers.put("/bdlive/live_common/forward/liveAla", "{\"errno\":12,\"errmsg\":\"closed\"}");
        // The final true is the cancel flag, which the fail action is expected to carry back.
        store.dispatch(new DateAction.Request.DatingTaskUpAction("3301", "up", "o-77", "act-1", true));
        DateAction.Response.DatingTaskUpFail fail = room.waitFor(DateAction.Response.DatingTaskUpFail.class);
        assertEquals(12, fail.getErrorCode());
        assertTrue(fail.isCancel());
        // The report is expected to go out without a bim_uk parameter.
        assertFalse(room.asked.get(0).contains("bim_uk"));
    }

    @Test
    public void aJoinThatCannotReachTheServerFails() throws Exception {
        LiveStore dateStore = room.store(new DateMiddleware());
        int closed;
        // Binding port 0 takes a free port; closing the socket right away leaves that port with no
        // listener, so connecting to it is expected to fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The server_host preference is the base the request goes to, so the join cannot connect
        // and waitFor expects JoinSingleGroupFail.
        PreferenceUtils.putString2("server_host", "http://127.0.0.1:" + closed);
        dateStore.dispatch(new DateAction.Request.JoinSingleGroupAction("3301", "a-1"));
        room.waitFor(DateAction.Response.JoinSingleGroupFail.class);
    }
}
