/*
 * Runs MVideoClient.call against a real HTTP server started on loopback and checks both what the
 * server received and what reached the callback. setUp starts the server and points the
 * "server_host" preference at it. Each test sets `answer`, makes one call and then waits in
 * Result.await, which pumps the main looper until a callback arrives. The server handler runs on
 * the server's own thread and records the path, raw query and body of the latest request in
 * volatile fields, so the test thread sees them after the answer arrives.
 */
package common.network.mvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.sun.net.httpserver.HttpServer;

import common.network.dispatcher.Dispatcher2;
import common.network.profiler.NetworkQualityMonitor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * MVideoClient.call, as the app's start sets the client up, against an API server on this machine,
 * whose address is the "server_host" preference.
 */
@RunWith(RobolectricTestRunner.class)
public class MVideoClientTest {

    private HttpServer server;
    private volatile String seenPath;
    private volatile String seenQuery;
    private volatile String seenBody;
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, so parallel runs don't collide. A backlog of 0
        // asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path goes to this one handler, whatever API path the client builds. `answer` must
        // be set before any request arrives, or getBytes fails inside the handler and no response
        // is sent.
        server.createContext("/", exchange -> {
            seenPath = exchange.getRequestURI().getPath();
            seenQuery = exchange.getRequestURI().getRawQuery();
            // The body is read in full before the response headers go out.
            seenBody = read(exchange.getRequestBody());
            byte[] bytes = answer.getBytes("UTF-8");
            // A given length makes the response fixed-length rather than chunked.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The port is only known after binding. The trailing slash is where the client's API path
        // is appended, giving for example /rap/video/feed.
        PreferenceUtils.putString2("server_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        // Reads until the stream reports -1. Decoding happens once at the end, so a UTF-8
        // character split across two 1024-byte chunks still decodes correctly.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static MVideoRequest request(final String apiName, final String key, final String value) {
        // Each call builds a new parameter list that holds exactly one pair.
        return new MVideoRequest() {
            @Override
            public String getApiName() {
                return apiName;
            }

            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> list = new ArrayList<>();
                list.add(Pair.create(key, value));
                return list;
            }
        };
    }

    /** Result of one call, delivered on the main thread. */
    static class Result implements MVideoCallback {
        /**
         * These fields are written when a callback runs. That happens while await idles the main
         * looper on the test thread.
         */
        JSONObject response;
        Exception failure;
        boolean done;

        @Override
        public void onResponse(JSONObject response) {
            this.response = response;
            done = true;
        }

        @Override
        public void onFailure(Exception e) {
            this.failure = e;
            done = true;
        }

        /**
         * Polls every 10 ms for up to 10 s. Each pass runs the callbacks posted to the main
         * looper, and the sleep gives the client's worker thread time to progress.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
        }
    }

    @Test
    public void callPostsFormToApiPathAndAnswersJsonOnMainThread() throws Exception {
        answer = "{\"errno\":0,\"data\":{\"list\":[1,2]}}";
        Result result = new Result();

        // The space in "2 3" checks form encoding: the body must carry it as %20, not +.
        MVideoClient.getInstance().call(request("video/feed", "pn", "2 3"), result);
        result.await();

        assertNull(result.failure);
        assertEquals(0, result.response.getInt("errno"));
        assertEquals(2, result.response.getJSONObject("data").getJSONArray("list").length());
        // The API name becomes the path under "rap/", and its part after the slash goes into the
        // query as api_name.
        assertEquals("/rap/video/feed", seenPath);
        assertTrue(seenQuery, seenQuery.startsWith("api_name=feed"));
        assertEquals("pn=2%203", seenBody);
    }

    @Test
    public void callAnswersAtNormalLimitsAfterNetworkQualityGoesBadAndBackToNormal() throws Exception {
        answer = "{\"errno\":0}";
        Result result = new Result();

        // Quality 3 shrinks the API pool's maximum to 4. Quality 0 must then bring core and
        // maximum back to 8 while the call still completes.
        NetworkQualityMonitor.INSTANCE.onNetworkQualityChanged(3);
        assertEquals(4, Dispatcher2.API.getExecutor().getMaximumPoolSize());
        NetworkQualityMonitor.INSTANCE.onNetworkQualityChanged(0);
        MVideoClient.getInstance().call(request("video/feed", "pn", "1"), result);
        result.await();

        assertNull(result.failure);
        assertEquals(0, result.response.getInt("errno"));
        assertEquals(8, Dispatcher2.API.getExecutor().getCorePoolSize());
        assertEquals(8, Dispatcher2.API.getExecutor().getMaximumPoolSize());
    }

    @Test
    public void bodyThatIsNoJsonObjectIsAFailure() throws Exception {
        // A body that doesn't parse as a JSON object must reach onFailure, with no response set.
        answer = "<html>busy</html>";
        Result result = new Result();

        MVideoClient.getInstance().call(request("video/feed", "pn", "1"), result);
        result.await();

        assertNull(result.response);
        assertNotNull(result.failure);
    }

    @Test
    public void apiNameWithoutSlashFailsBeforeSending() throws Exception {
        answer = "{}";
        Result result = new Result();

        // There is no await here: the failure must already be set when call returns. JUnit creates
        // a new instance for each test, so seenPath still being null proves the server saw no
        // request.
        MVideoClient.getInstance().call(request("feed", "pn", "1"), result);

        assertTrue(result.failure instanceof InvalidApiNameException);
        assertNull(seenPath);
    }
}
