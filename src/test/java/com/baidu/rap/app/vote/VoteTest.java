/*
 * Exercises VoteGiftManager against an in-process server seeded with a magnet entry holding 5
 * remaining votes. Results arrive through callbacks run on the main looper. The test therefore
 * polls, idling and sleeping, until each result comes or ten seconds pass. The server's votes
 * object records the counted votes per work.
 */
package com.baidu.rap.app.vote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.rap.app.repository.model.VoteInfoModel;
import com.baidu.rap.app.vote.listener.VoteStatusCallback;
import com.baidu.rap.app.vote.manager.VoteGiftManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandInServer;

/**
 * Votes for a work: a vote the user's remaining votes cover is counted on the server, and the
 * remaining votes are read back; one they don't cover is refused with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    private ApiStandInServer server;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_host", server.start()).commit();
        // Five remaining votes mean a first vote of 3 leaves 2, too few for a second vote of 3.
        server.put("magnet", new JSONObject().put("megnet", 40).put("vote_remaining_num", 5));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void waitForResults(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Stops once count results are in or the deadline passes; on timeout the next assertion
        // fails with whatever was collected.
        while (results.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aCoveredVoteCountsAndAnUncoveredOneIsRefused() throws Exception {
        VoteGiftManager manager = new VoteGiftManager();
        manager.loadGift();
        manager.setCurrentNid("work-1");
        manager.setVoteInfo(new VoteInfoModel(1, "", 5, 0, 2, 0));
        manager.setCallback(new VoteStatusCallback() {
            @Override
            public void onSuccess(int magnetNum) {
                results.add("ok " + magnetNum);
            }

            @Override
            public void onFailure(String msg, int magnetNum, int voteNum) {
                results.add("refused " + msg + " " + voteNum);
            }
        });

        // Submitting 3 of the 5 remaining votes succeeds, and the server counts 3 for work-1.
        manager.submitVotes(3);
        waitForResults(1);
        assertEquals("[ok 6]", results.toString());
        assertEquals(3, server.getObject("votes").getInt("work-1"));
        long end = System.currentTimeMillis() + 10_000;
        // The remaining count updates separately from the success callback, so the test polls
        // until it shows 5 - 3 = 2.
        while (manager.getVoteInfo().getVote_remaining_num() != 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, manager.getVoteInfo().getVote_remaining_num());

        manager.submitVotes(3);
        waitForResults(2);
        // A second vote of 3 exceeds the 2 left and is refused with the server's message and a
        // vote number of 3, and the server's count for work-1 stays at 3.
        assertEquals("refused not enough votes 3", results.get(1));
        assertEquals(3, server.getObject("votes").getInt("work-1"));
    }
}
