package com.baidu.searchbox.live.audio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.thor.ThorChatRoomManager;
import com.baidu.live.thor.callback.ResultCallback;
import com.baidu.live.thor.model.ThorRoom;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The audio room's voice chat: its repository hands the chat-room SDK (ThorChatRoomManager) the
 * app's net layer, and joining goes through the SDK's interact manager to the RTC engine; the
 * chat room's server is one on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRtcRoomTest {

    HttpServer server;
    String local;
    final Map<String, String> answers = new ConcurrentHashMap<>();
    final List<String> asked = new CopyOnWriteArrayList<>();
    final List<String> results = new CopyOnWriteArrayList<>();

    final ResultCallback<String> callback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String result) {
            results.add("ok " + result);
        }

        @Override
        public void onFailed(long errorCode, String errorMsg) {
            results.add("failed " + errorCode + " " + errorMsg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answers.getOrDefault(path, "{\"errno\":0,\"data\":{}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        local = "http://127.0.0.1:" + server.getAddress().getPort();
        // the app's server setting: the chat room's requests go to this machine
        PreferenceUtils.putString2("server_host", local);
        try {
            SapiAccountManager.getInstance().getSapiConfiguration();
        } catch (IllegalStateException e) {
            // the sign-in SDK is set up as the app sets it up after privacy consent
            SapiAccountManager.getInstance().init(new SapiConfiguration.Builder(RuntimeEnvironment.getApplication()).build());
        }
        new AudioRoomRepository().initRtcRoom(null);
    }

    @After
    public void tearDown() {
        ThorChatRoomManager.Companion.getInstance().leaveRoom("", callback);
        server.stop(0);
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private boolean askedFor(String path, String part) {
        return asked.stream().anyMatch(a -> a.startsWith(path) && a.contains(part));
    }

    @Test
    public void aListenerJoinsTheRoomAndItsHeartbeatReachesTheServer() throws Exception {
        ThorChatRoomManager.Companion.getInstance().joinRoom(new ThorRoom("5001", "rtc-5001"), false, callback);

        waitFor(() -> !results.isEmpty() && askedFor("/connector/room/v2/refresh", "5001"));
        assertEquals("[ok success]", results.toString());
        assertTrue(String.valueOf(asked), askedFor("/connector/room/v2/refresh", "room_id=5001"));
        assertTrue(String.valueOf(asked), askedFor("/connector/room/v2/refresh", "connector_app_id=100001"));
    }

    @Test
    public void theHostGoesOnTheMicWithThePushUrlTheServerGives() throws Exception {
        answers.put("/connector/link/v2/link-online", "{\"errno\":0,\"data\":{\"push_url\":\"rtmp://127.0.0.1/live/5002\"}}");
        ThorChatRoomManager.Companion.getInstance().joinRoom(new ThorRoom("5002", "rtc-5002"), true, callback);

        waitFor(() -> !results.isEmpty());
        assertEquals("[ok success]", results.toString());
        assertTrue(String.valueOf(asked), askedFor("/connector/link/v2/link-online", "room_id=5002"));
    }

    @Test
    public void aRefusedLinkReportsTheServersMessage() throws Exception {
        answers.put("/connector/link/v2/link-online", "{\"errno\":\"31\",\"errmsg\":\"full\",\"usermsg\":\"mic seats are full\"}");
        ThorChatRoomManager.Companion.getInstance().joinRoom(new ThorRoom("5003", "rtc-5003"), true, callback);

        waitFor(() -> !results.isEmpty());
        assertEquals("[failed 31 mic seats are full]", results.toString());
    }
}
