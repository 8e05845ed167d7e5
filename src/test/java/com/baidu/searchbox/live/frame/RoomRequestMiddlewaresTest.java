/*
 * Sends vote and violation-report RequestActions through a store holding
 * LiveViolationReportMiddleware and LiveVoteListMiddleware. RoomServer answers each path from
 * room.answers and records each request in room.asked. Each test dispatches a RequestAction that
 * wraps a params object, waits for the result action and checks the path and parameters sent. The
 * tests also check that a handled request stops in its middleware, that dispatching the same
 * request object again sends nothing, and that the slice meta request is a GET.
 */
package com.baidu.searchbox.live.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.searchbox.live.RoomServer;
import com.baidu.searchbox.live.data.SliceVideoMetaInfoParams;
import com.baidu.searchbox.live.frame.report.LiveViolationReportAction;
import com.baidu.searchbox.live.frame.report.LiveViolationReportMiddleware;
import com.baidu.searchbox.live.frame.report.LiveViolationReportParams;
import com.baidu.searchbox.live.frame.vote.LiveVoteListMiddleware;
import com.baidu.searchbox.live.frame.vote.VoteListAction;
import com.baidu.searchbox.live.frame.vote.VoteListParams;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The room's request middlewares the room shells add to its store: votes and violation reports, through the plug-in's net layer. */
@RunWith(RobolectricTestRunner.class)
public class RoomRequestMiddlewaresTest {

    @Rule
    public final RoomServer room = new RoomServer("{\"errno\":0}", true);
    LiveStore store;

    @Before
    public void setUp() {
        // Both middlewares share one store; each is expected to act only on its own params types.
        store = room.store(new LiveViolationReportMiddleware(), new LiveVoteListMiddleware());
    }

    @Test
    public void theRoomsVotesComeFromTheServer() throws Exception {
        room.answers.put("/bdlive/room/vote_list", "{\"errno\":0,\"data\":{\"list\":[{\"vote_id\":\"v1\",\"title\":\"Best song\",\"total_members\":12}]}}");
        LiveAction.RequestAction request = new LiveAction.RequestAction(new VoteListParams.FetchVoteListInfo("3301", "test"));
        store.dispatch(request);

        VoteListAction.VoteListResultSuccess result = room.waitFor(VoteListAction.VoteListResultSuccess.class);
        // The one vote in the answer's list is parsed into the model.
        assertEquals(1, result.getVoteListModel().getLiveVoteList().size());
        assertTrue(room.asked.get(0), room.asked.get(0).startsWith("/bdlive/room/vote_list "));
        assertTrue(room.asked.get(0), room.asked.get(0).contains("room_id=3301"));
        // the request ends in the middleware: no reducer or subscriber saw it
        assertFalse(room.seen.contains(request));

        // errno 2001 makes the vote result false.
        room.answers.put("/bdlive/room/push_vote", "{\"errno\":2001,\"errmsg\":\"over\"}");
        // The final 2 is sent as option_id.
        store.dispatch(new LiveAction.RequestAction(new VoteListParams.RequestVoteInfo("3301", "test", "v1", 2)));
        assertFalse(room.waitFor(VoteListAction.VoteResult.class).getResult());
        assertTrue(room.asked.get(1), room.asked.get(1).contains("option_id=2"));
    }

    @Test
    public void reportReasonsAndABusinessErrorComeBackAsActions() throws Exception {
        room.answers.put("/bdlive/report/tag_config", "{\"errno\":0,\"data\":[{\"type\":\"1\",\"value\":\"Spam\"},{\"type\":\"7\",\"value\":\"Other\"}]}");
        LiveAction.RequestAction request = new LiveAction.RequestAction(new LiveViolationReportParams.FetchViolationReportTypeList(1));
        store.dispatch(request);
        LiveViolationReportAction.FetchViolationReportTypeListSuccess reasons =
                room.waitFor(LiveViolationReportAction.FetchViolationReportTypeListSuccess.class);
        assertEquals(2, reasons.getData().size());
        // Of the two reasons returned, the second is expected to count as a custom reason.
        assertTrue(reasons.getData().get(1).isCustomizeReason());
        // a request already handled is not sent again
        store.dispatch(request);
        // The pause gives a second send time to reach the server before requests are counted;
        // there is still only one.
        Thread.sleep(100);
        assertEquals(1, room.asked.size());

        room.answers.put("/bdlive/report/room", "{\"errno\":100000,\"errmsg\":\"too often\"}");
        store.dispatch(new LiveAction.RequestAction(new LiveViolationReportParams.RequestReportRoomViolation(
                "u1", "viewer", "a1", "anchor", "3301", "2", null)));
        LiveViolationReportAction.RequestReportRoomViolationFailure failure =
                room.waitFor(LiveViolationReportAction.RequestReportRoomViolationFailure.class);
        // errno 100000 comes back as a failure that carries that code with its toast flag set.
        assertTrue(failure.getShouldToast());
        assertEquals(100000, failure.getCode());
    }

    @Test
    public void aSlicesMetaInfoIsAskedWithItsParamsAfterTheUrl() throws Exception {
        room.answers.put("/bdlive/video/meta", "{\"errno\":0,\"data\":{\"id\":\"n-77\",\"title\":\"Best verse\"}}");
        // Note id and anchor id, sent as nid and anchor_id.
        store.dispatch(new LiveAction.RequestAction(new SliceVideoMetaInfoParams("n-77", "a-5")));

        LiveAction.SliceVideoMetaInfoAction.Result result = room.waitFor(LiveAction.SliceVideoMetaInfoAction.Result.class);
        assertEquals("Best verse", result.getData().getVideoMetaInfo().getTitle());
        // a GET: the params go after the url, none in a body
        assertTrue(room.asked.get(0), room.asked.get(0).startsWith("/bdlive/video/meta  ?"));
        assertTrue(room.asked.get(0), room.asked.get(0).contains("nid=n-77") && room.asked.get(0).contains("anchor_id=a-5"));
    }
}
