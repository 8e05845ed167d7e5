/*
 * Exercises MessageManager's two routes under Robolectric. Commands handled by a CustomMessageTask
 * have their answer delivered to listeners registered for the same command id. Commands handled by
 * a TbHttpMessageTask post to the ApiStandInServer held by the PrepareServer rule, and the reply
 * is parsed by the task's response class. Tasks are registered inside each test and removed in
 * tearDown, and listeners are removed in finally blocks, because MessageManager is a process-wide
 * singleton. waitFor lets answers that arrive asynchronously be delivered before the assertions
 * run.
 */
package com.baidu.live.master.adp.framework;

import static com.baidu.live.master.prepare.PrepareServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.message.LiveInteractVoteAddReqMessage;
import com.baidu.live.master.message.LiveInteractVoteAddRspMessage;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.api.ApiStandInServer;

/**
 * The anchor side's message bus: in-process commands answered by their tasks, HTTP commands sent through the app's
 * network to the API stand-in server on this machine (the "server_host" setting) and read by their response class.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {

    /**
     * A task, the messages sent and the listeners must all use the same id to reach each other.
     */
    private static final int CMD_PANEL = 2913901;
    private static final int CMD_VOTE_ADD = 1021194;

    private final Context context = RuntimeEnvironment.getApplication();
    private final MessageManager manager = MessageManager.getInstance();
    @Rule
    public final PrepareServer api = new PrepareServer();
    /**
     * Fields initialise in declaration order, so api already holds its PrepareServer when server
     * reads api.server.
     */
    private final ApiStandInServer server = api.server;

    @After
    public void tearDown() {
        // Both ids are removed whatever the test registered, so no task stays in the singleton for
        // later tests.
        manager.unRegisterTask(CMD_PANEL);
        manager.unRegisterTask(CMD_VOTE_ADD);
    }

    /** A task registered as the static initializers register theirs (a page context in, a view out). */
    private void registerPanelTask(CustomMessageTask.TASK_TYPE type) {
        // The runnable answers with text built from the message's data: "room 1" comes back as
        // "panel for room 1".
        CustomMessageTask task = new CustomMessageTask(CMD_PANEL, new CustomMessageTask.CustomRunnable<String>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<String> customMessage) {
                return new CustomResponsedMessage<>(CMD_PANEL, "panel for " + customMessage.getData());
            }
        });
        // The type decides how the task runs; the test relies on SYNCHRONIZED answering before
        // sendMessage returns and on ASYNCHRONIZED answering later.
        task.setType(type);
        manager.registerTask(task);
    }

    @Test
    public void customTaskAnswersItsListenersOnTheMainThread() throws Exception {
        registerPanelTask(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        final List<Object> heard = new ArrayList<>();
        final List<Boolean> onMain = new ArrayList<>();
        // Records each answer and whether it arrived on the main looper, so delivery thread and
        // order can both be checked.
        CustomMessageListener listener = new CustomMessageListener(CMD_PANEL) {
            @Override
            public void onMessage(ResponsedMessage responsedMessage) {
                heard.add(((CustomResponsedMessage<?>) responsedMessage).getData());
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        };
        // One tag ties the listener and a later message to the same page, so removeMessage(page)
        // and unRegisterListener(page) act on both by tag.
        BdUniqueId page = BdUniqueId.gen();
        listener.setTag(page);
        manager.registerListener(listener);
        try {
            // a synchronized task answers at once, and runTask hands its answer back without the listeners
            assertTrue(manager.sendMessage(new CustomMessage<>(CMD_PANEL, "room 1")));
            assertEquals(Arrays.asList("panel for room 1"), heard);
            // runTask returns the task's answer to the caller; heard staying at size 1 shows the
            // listeners were not told.
            CustomResponsedMessage<String> direct = manager.runTask(CMD_PANEL, String.class, "room 2");
            assertEquals("panel for room 2", direct.getData());
            assertEquals(1, heard.size());

            // an asynchronized task runs off the main thread; its answer reaches the listener on the main thread
            registerPanelTask(CustomMessageTask.TASK_TYPE.ASYNCHRONIZED);
            assertTrue(manager.sendMessage(new CustomMessage<>(CMD_PANEL, "room 3")));
            waitFor(() -> heard.size() == 2);
            assertEquals("panel for room 3", heard.get(1));
            // Two true values: the synchronous answer and the background answer were each
            // delivered on the main thread.
            assertEquals(Arrays.asList(true, true), onMain);

            // a cancelled message's answer is dropped; one still pending is found by its tag
            CustomMessage<String> cancelled = new CustomMessage<>(CMD_PANEL, "room 4");
            cancelled.setTag(page);
            manager.sendMessage(cancelled);
            // Exactly one message with this tag is still pending when it is looked up right after
            // sending.
            assertEquals(1, manager.findMessage(CMD_PANEL, page).size());
            manager.removeMessage(page);
            assertTrue(manager.findMessage(CMD_PANEL, page).isEmpty());
            // The sleep lets the background task finish, and a condition that never holds makes
            // waitFor spend its whole wait. Any late answer would therefore have been delivered
            // before the count is checked.
            Thread.sleep(200);
            waitFor(() -> false);
            assertEquals(2, heard.size());

            // the page's listeners go with its tag
            manager.unRegisterListener(page);
            manager.sendMessage(new CustomMessage<>(CMD_PANEL, "room 5"));
            Thread.sleep(200);
            waitFor(() -> false);
            assertEquals(2, heard.size());
            // a command without a task is not sent
            manager.unRegisterTask(CMD_PANEL);
            assertFalse(manager.sendMessage(new CustomMessage<>(CMD_PANEL, "room 6")));
            assertNull(manager.runTask(CMD_PANEL, String.class, "room 6"));
        } finally {
            manager.unRegisterListener(listener);
        }
    }

    /** The vote command's task as the vote requests register it (an HTTP task with its response class). */
    private void registerVoteTask() {
        TbHttpMessageTask task = new TbHttpMessageTask(CMD_VOTE_ADD, "https://live.example/live/interact/vote_add");
        // These flags are set as the vote request registers its task; the test copies them and
        // does not check their effect.
        task.setIsNeedLogin(true);
        task.setIsNeedTbs(true);
        task.setIsNeedAddCommenParam(true);
        task.setIsUseCurrentBDUSS(true);
        task.setResponsedClass(LiveInteractVoteAddRspMessage.class);
        manager.registerTask(task);
    }

    private HttpResponsedMessage sendVote(String title, String... options) throws Exception {
        // Set from the listener callback and read by the test thread while waiting, hence an
        // atomic holder.
        final AtomicReference<HttpResponsedMessage> answer = new AtomicReference<>();
        HttpMessageListener listener = new HttpMessageListener(CMD_VOTE_ADD) {
            @Override
            public void onMessage(HttpResponsedMessage responsedMessage) {
                answer.set(responsedMessage);
            }
        };
        manager.registerListener(listener);
        try {
            LiveInteractVoteAddReqMessage request = new LiveInteractVoteAddReqMessage("room-7", "nid-7", title,
                    Arrays.asList(options));
            assertTrue(manager.sendMessage(request));
            waitFor(() -> answer.get() != null);
            assertNotNull("no answer", answer.get());
            // The answer carries the request that caused it, which is how a listener can match
            // replies to sends.
            assertSame(request, answer.get().getOrginalMessage());
            return answer.get();
        } finally {
            // Removed even when an assertion fails, so the next sendVote starts with only its own
            // listener.
            manager.unRegisterListener(listener);
        }
    }

    @Test
    public void httpMessageReachesTheServerAndItsResponseClassReadsTheAnswer() throws Exception {
        registerVoteTask();
        HttpResponsedMessage answer = sendVote("Best verse", "left", "right");

        assertTrue(answer instanceof LiveInteractVoteAddRspMessage);
        assertTrue(answer.isSuccess());
        assertEquals(0, answer.getError());
        LiveInteractVoteAddRspMessage vote = (LiveInteractVoteAddRspMessage) answer;
        assertTrue(vote.model.isSuccess());
        // Exactly one server call was recorded, and it was to the vote path.
        assertEquals(Arrays.asList("interact/vote_add"), server.apisCalled());
        ApiStandInServer.Call call = server.calls().get(0);
        assertEquals("room-7", call.param("room_id", null));
        // The request sends vote_status "0" without the test setting it.
        assertEquals("0", call.param("vote_status", null));
        // The server keeps votes under "votes:" plus the room id, so the stored title and options
        // can be read back.
        JSONArray votes = (JSONArray) server.get("votes:room-7");
        JSONObject stored = votes.getJSONObject(0);
        assertEquals("Best verse", stored.getString("title"));
        assertEquals(2, stored.getJSONArray("options").length());
    }

    @Test
    public void serverErrorReachesTheListenerAsTheAnswersError() throws Exception {
        registerVoteTask();
        // An empty title and a single option are refused by the server.
        HttpResponsedMessage answer = sendVote("", "only one");

        assertTrue(answer instanceof LiveInteractVoteAddRspMessage);
        // isSuccess reflects the transport, which worked. hasError, the code 3 and the message
        // carry the server's refusal, copied into the answer.
        assertTrue(answer.isSuccess());
        assertTrue(answer.hasError());
        assertEquals(3, answer.getError());
        assertEquals("a vote needs a title and two options", answer.getErrorString());
        assertFalse(((LiveInteractVoteAddRspMessage) answer).model.isSuccess());
        // The refused vote left nothing under the room's key.
        assertTrue(server.get("votes:room-7") == null);

        // without a server, the transport error reaches the listener too
        server.stop();
        HttpResponsedMessage lost = sendVote("Best verse", "left", "right");
        assertFalse(lost.isSuccess());
        assertTrue(lost.hasError());
    }
}
