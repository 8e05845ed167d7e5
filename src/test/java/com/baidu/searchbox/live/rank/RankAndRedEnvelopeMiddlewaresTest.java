/*
 * Builds a room store with the rank and red-envelope middlewares on a RoomServer rule, which
 * serves canned JSON by path and records the requests asked and the actions seen. Each test puts
 * an answer for one endpoint and dispatches a RequestAction carrying the feature's params. It then
 * waits for the result action and checks both the parsed result and the query that was sent.
 */
package com.baidu.searchbox.live.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.live.RoomServer;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.rank.data.LiveRankParams;
import com.baidu.searchbox.live.rank.model.LiveRankMiddleware;
import com.baidu.searchbox.live.redenvelope.LiveRedEnvelopeAction;
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeParams;
import com.baidu.searchbox.live.redenvelope.model.LiveRedEnvelopeMiddleware;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The rank list and the red envelopes of a room: the middlewares the room shells add to its store, through the plug-in's net layer. */
@RunWith(RobolectricTestRunner.class)
public class RankAndRedEnvelopeMiddlewaresTest {

    /**
     * As a JUnit rule it runs around each test method, and setUp builds the store from it.
     */
    @Rule
    public final RoomServer room = new RoomServer();
    LiveStore store;

    @Before
    public void setUp() {
        store = room.store(new LiveRankMiddleware(), new LiveRedEnvelopeMiddleware());
    }

    @Test
    public void theHourlyRankComesFromTheServerForItsTypeAndScope() throws Exception {
        room.answers.put("/bdlive/rank", "{\"errno\":0,\"data\":{\"list\":[{\"rank\":1,\"user_name\":\"Ann\",\"score\":\"120\","
                + "\"room_id\":\"0\",\"room_status\":1},{\"rank\":2,\"user_name\":\"Bo\",\"score\":\"80\"}],"
                + "\"user\":{\"rank\":5},\"meta\":{\"countdown\":1200,\"hour_rule\":\"https://rule\"}}}");
        // The params are type 1, scope "hour", room 3301 and user "uk9"; the result must carry the
        // same type and scope back.
        LiveAction.RequestAction request = new LiveAction.RequestAction(
                new LiveRankParams.FetchRankListInfoParams(1, "hour", "3301", "uk9"));
        store.dispatch(request);

        // The answer arrives asynchronously, so the result action is waited for rather than read
        // right after the dispatch.
        LiveRankAction.LiveRankListResultSuccess result = room.waitFor(LiveRankAction.LiveRankListResultSuccess.class);
        assertEquals(1, result.getType());
        assertEquals("hour", result.getScope());
        // The second entry has no room fields, yet both list items are kept.
        assertEquals(2, result.getLiveRankListModel().getRankingList().size());
        assertEquals("Ann", result.getLiveRankListModel().getRankingList().get(0).getUser_name());
        assertEquals(1200, result.getLiveRankListModel().getCountdown());
        assertEquals("https://rule", result.getLiveRankListModel().getHourRule());
        // The recorded request doubles as the failure message, so a mismatch shows exactly what
        // was sent.
        assertTrue(room.asked.get(0), room.asked.get(0).startsWith("/bdlive/rank "));
        assertTrue(room.asked.get(0), room.asked.get(0).contains("scope=hour") && room.asked.get(0).contains("room_id=3301"));
        // the request ends in the middleware
        assertFalse(room.seen.contains(request));
    }

    @Test
    public void aGrabIsAnsweredForItsEnvelopeAndALateGrabGetsNothing() throws Exception {
        // The answer for envelope e1 carries an amount of 88.
        room.answers.put("/bdlive/red_envelope/grab", "{\"errno\":0,\"data\":{\"amount\":88}}");
        store.dispatch(new LiveAction.RequestAction(new LiveRedEnvelopeParams.GrabRedEnvelopeParams("3301", "e1")));
        LiveRedEnvelopeAction.GrabRedEnvelopeResultSuccess won = room.waitFor(LiveRedEnvelopeAction.GrabRedEnvelopeResultSuccess.class);
        assertEquals("e1", won.getRedEnvelopeId());
        assertEquals(Integer.valueOf(88), won.getData().getAmount());
        assertTrue(room.asked.get(0), room.asked.get(0).contains("red_envelope_id=e1"));

        // errors 300001..300100 (e.g. all envelopes taken) come back as an empty result, which the dialog shows as missed
        room.seen.clear();
        // Clearing seen first keeps waitFor from returning the previous grab's success. Here errno
        // 300010 falls inside 300001..300100, so e2 gets a success with amount 0 rather than an
        // error.
        room.answers.put("/bdlive/red_envelope/grab", "{\"errno\":300010,\"errmsg\":\"empty\"}");
        store.dispatch(new LiveAction.RequestAction(new LiveRedEnvelopeParams.GrabRedEnvelopeParams("3301", "e2")));
        LiveRedEnvelopeAction.GrabRedEnvelopeResultSuccess missed = room.waitFor(LiveRedEnvelopeAction.GrabRedEnvelopeResultSuccess.class);
        assertEquals("e2", missed.getRedEnvelopeId());
        assertEquals(Integer.valueOf(0), missed.getData().getAmount());

        // any other error is an error of that envelope
        room.seen.clear();
        // errno 1 is outside that range, so the grab for e3 yields the error action.
        room.answers.put("/bdlive/red_envelope/grab", "{\"errno\":1,\"errmsg\":\"bad\"}");
        store.dispatch(new LiveAction.RequestAction(new LiveRedEnvelopeParams.GrabRedEnvelopeParams("3301", "e3")));
        assertEquals("e3", room.waitFor(LiveRedEnvelopeAction.GrabRedEnvelopeResultError.class).getRedEnvelopeId());
    }
}
