/*
 * Exercises the message dispatcher singleton end to end. An HTTP command is registered as a task,
 * passes through interceptors, and reaches an embedded JDK HTTP server on a random loopback port.
 * Its parsed answer then reaches a listener. Custom commands are handled in-process. Because every
 * test shares the dispatcher, each one removes the interceptors and listeners it adds. The server
 * records each decoded form in a shared list, and the asserts read that list after waitFor has let
 * the main looper run the delivered callbacks.
 */
package com.baidu.live.msgframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.live.msgext.request.ConfigurableHttpTask;
import com.baidu.live.msgext.response.JsonResponseTask;
import com.baidu.live.msgext.sign.SignedRequestHandler;
import com.baidu.live.msgframework.interceptor.HttpInterceptor;
import com.baidu.live.msgframework.listener.HttpCallback;
import com.baidu.live.msgframework.message.HttpMessage;
import com.baidu.live.msgframework.message.HttpResponse;
import com.baidu.live.msgframework.message.ObjectMessage;
import com.baidu.live.msgframework.message.ParsedMessage;
import com.baidu.live.msgframework.task.CustomMessageTask;
import com.baidu.live.msgframework.task.HttpMessageTask;
import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.live.utils.RequestCallback;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The live SDK's message bus: HTTP commands to a server on this machine, custom commands in-process. */
@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {

    /**
     * Command ids that the tasks below are registered under; 1029999, used later, has no task
     * registered anywhere here.
     */
    static final int GIFT_CMD = 1021001;
    static final int BROKEN_CMD = 1021002;
    static final int PING_CMD = 2913001;

    HttpServer server;
    /**
     * Written on the server's handler thread and read by the test thread, so writes take its lock.
     */
    final List<Map<String, String>> received = new ArrayList<>();

    /** The answer of the gift command: the server's JSON. */
    public static class GiftResponse extends JsonResponseTask {
        /**
         * The "data" object of the last answer, or null when the handler got no JSON or the JSON
         * had no such object.
         */
        JSONObject data;

        /**
         * Takes the command id; the first test's cast shows that the listener receives an instance
         * of this class.
         */
        public GiftResponse(int cmd) {
            super(cmd);
        }

        @Override
        public void onResult(int statusCode, JSONObject object) {
            data = object == null ? null : object.optJSONObject("data");
        }
    }

    @Before
    public void setUp() throws Exception {
        // Sets the SDK application up from the Robolectric application before any test uses the
        // dispatcher.
        TbadkCoreApplication.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system choose a free port, which url() reads back, and a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gift/send", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = new HashMap<>();
            // Decodes the form body, and the limit of 2 keeps any "=" inside a value. A key with
            // no "=" maps to an empty string, so "gift=rose&sign" gives gift=rose and sign="".
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            synchronized (received) {
                received.add(form);
            }
            // Echoes the posted gift back inside data, with errno 0 and logid 77, which the first
            // test checks on the parsed answer.
            byte[] answer = ("{\"errno\":0,\"errmsg\":\"\",\"logid\":77,\"data\":{\"gift\":\"" + form.get("gift") + "\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.createContext("/broken", exchange -> {
            // A length of -1 tells HttpServer that no body follows, so the client sees a bare 500.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Builds an address on the port the server was actually bound to.
     */
    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Polls up to 500 times at 10 ms each, about five seconds, and idles the main looper each
     * round so callbacks posted there run. On timeout it returns without failing and leaves the
     * size assertions to report it.
     */
    private static void waitFor(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 500 && list.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void httpCommandGoesThroughInterceptorsToServerAndAnswerReachesListener() throws Exception {
        MessageDispatcher dispatcher = MessageDispatcher.getInstance();
        // The task is registered before sending, since a command with no task is refused, as the
        // second test shows.
        ConfigurableHttpTask task = new ConfigurableHttpTask(GIFT_CMD, url("/gift/send"));
        task.setResponseClass(GiftResponse.class);
        dispatcher.executeTask(task);
        // Adds a sign and a timestamp to each outgoing form, which are checked below on what the
        // server received.
        SignedRequestHandler signer = new SignedRequestHandler(0);
        dispatcher.addInterceptor(signer);
        final List<HttpResponse> answers = new ArrayList<>();
        HttpCallback listener = new HttpCallback(GIFT_CMD) {
            @Override
            public void onMessage(HttpResponse message) {
                answers.add(message);
            }
        };
        dispatcher.addListener(listener);
        try {
            HttpMessage message = new HttpMessage(GIFT_CMD);
            message.putString("gift", "rose");
            // A true result only shows the command was accepted; the answer arrives
            // asynchronously, hence the wait.
            assertTrue(dispatcher.send(message));
            waitFor(answers, 1);

            assertEquals(1, received.size());
            Map<String, String> form = received.get(0);
            assertEquals("rose", form.get("gift"));
            // Only the sign's length of 32 characters is checked, not its value.
            assertEquals(32, form.get("sign").length());
            assertNotNull(form.get("timestamp"));

            // The cast holds because setResponseClass made the answer a GiftResponse; status 0 and
            // logid 77 come from the server's JSON.
            GiftResponse answer = (GiftResponse) answers.get(0);
            assertTrue(answer.isSuccess());
            assertEquals(0, answer.getStatus());
            assertEquals(77, answer.getLogId());
            assertEquals("rose", answer.data.optString("gift"));
            // The answer keeps the message that produced it.
            assertEquals(message, answer.getMessage());
        } finally {
            // Removing both keeps this signer and listener out of later tests that use the same
            // singleton.
            dispatcher.removeInterceptor(signer);
            dispatcher.removeListener(listener);
        }
    }

    @Test
    public void failedOrDroppedRequestsAndUnknownCommands() throws Exception {
        MessageDispatcher dispatcher = MessageDispatcher.getInstance();
        // A plain task with no response class; its answer still reaches the listener as an
        // HttpResponse.
        HttpMessageTask broken = new HttpMessageTask(BROKEN_CMD, url("/broken"));
        dispatcher.executeTask(broken);
        final List<HttpResponse> answers = new ArrayList<>();
        HttpCallback listener = new HttpCallback(BROKEN_CMD) {
            @Override
            public void onMessage(HttpResponse message) {
                answers.add(message);
            }
        };
        dispatcher.addListener(listener);
        // an interceptor that returns null stops its command's requests before they are sent
        HttpInterceptor dropGifts = new HttpInterceptor(GIFT_CMD) {
            @Override
            public HttpMessage handle(HttpMessage message, HttpMessageTask task) {
                return null;
            }
        };
        // The gift command does get a task here, so the interceptor's drop, not a missing task, is
        // why received stays empty.
        dispatcher.executeTask(new HttpMessageTask(GIFT_CMD, url("/gift/send")));
        dispatcher.addInterceptor(dropGifts);
        try {
            // A request dropped by an interceptor still counts as sent.
            assertTrue(dispatcher.send(new HttpMessage(GIFT_CMD)));
            assertTrue(dispatcher.send(new HttpMessage(BROKEN_CMD)));
            // Only the broken command has a listener, so one answer is expected, and a 500 maps to
            // status -1 and a failure.
            waitFor(answers, 1);
            assertEquals(500, answers.get(0).getResponseCode());
            assertTrue(answers.get(0).isFailure());
            assertEquals(-1, answers.get(0).getStatus());
            // Checked after the wait, so the gift request would have had time to reach the server
            // had it gone out.
            assertTrue(received.isEmpty());

            // a command with no task is refused
            assertFalse(dispatcher.send(new HttpMessage(1029999)));
        } finally {
            dispatcher.removeInterceptor(dropGifts);
            dispatcher.removeListener(listener);
        }
    }

    @Test
    public void customCommandReachesOnlyListenersOfItsSender() {
        MessageDispatcher dispatcher = MessageDispatcher.getInstance();
        // The handler wraps the message's payload in a parsed message for the same command, so
        // "pong" comes back as its value.
        CustomMessageTask task = new CustomMessageTask(PING_CMD, new CustomMessageTask.MessageHandler<Object>() {
            @Override
            public ParsedMessage<?> handle(ObjectMessage<Object> m) {
                return new ParsedMessage<>(PING_CMD, m.getPayload());
            }
        });
        // The asserts right after send pass with no looper idling, so a synchronized task delivers
        // within send.
        task.setTaskType(CustomMessageTask.TaskType.SYNCHRONIZED);
        dispatcher.executeTask(task);
        RequestCallback mine = RequestCallback.create();
        final List<Object> heardByMine = new ArrayList<>();
        final List<Object> heardByOther = new ArrayList<>();
        MessageCallback myListener = new MessageCallback(PING_CMD) {
            @Override
            public void onMessage(ParsedMessage<?> message) {
                heardByMine.add(message.getValue());
            }
        };
        // Giving a listener a RequestCallback id ties it to senders whose messages carry that id.
        // The other listener gets a fresh id that matches no message sent here.
        myListener.setUniqueId(mine);
        MessageCallback otherListener = new MessageCallback(PING_CMD) {
            @Override
            public void onMessage(ParsedMessage<?> message) {
                heardByOther.add(message.getValue());
            }
        };
        otherListener.setUniqueId(RequestCallback.create());
        dispatcher.addListener(myListener);
        dispatcher.addListener(otherListener);

        ObjectMessage<Object> ping = new ObjectMessage<Object>(PING_CMD, "pong");
        // The message carries the sender's id, so its answer goes to myListener only.
        ping.setCallback(mine);
        assertTrue(dispatcher.send(ping));
        assertEquals(1, heardByMine.size());
        assertEquals("pong", heardByMine.get(0));
        assertTrue(heardByOther.isEmpty());

        // a notification that answers no message reaches every listener; a removed one hears nothing
        dispatcher.removeListener(otherListener);
        // This response answers no sent message, so it goes to every listener still registered.
        // otherListener was removed first, so only myListener hears it, and its count reaches 2.
        dispatcher.dispatchResponse(new ParsedMessage<>(PING_CMD, "news"));
        assertEquals(2, heardByMine.size());
        assertTrue(heardByOther.isEmpty());
        dispatcher.removeListener(myListener);
        // A command with no task gives null on lookup.
        assertNull(dispatcher.getTask(1029999));
    }
}
