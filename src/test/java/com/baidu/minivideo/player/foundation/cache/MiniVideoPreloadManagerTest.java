/*
 * Runs a loopback HTTP server that answers every path with 4096 bytes and notes the Range header
 * per path, and installs the player SDK. It then checks which feed videos reach the player's cache
 * and with what range. The cache is polled through CyberPlayerManager.hasCacheFile. The manager is
 * a singleton, so clear() separates the first feed from the second.
 */
package com.baidu.minivideo.player.foundation.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Preloading the videos of a feed from a position: the first bytes of each video from there on are
 * fetched from the video server into the player's cache, in order; while preloading is paused only
 * the video asked for is fetched, and the rest waits until preloading resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniVideoPreloadManagerTest {

    private HttpServer server;
    private final Map<String, String> ranges = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url() reads it back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // String.valueOf turns a missing header into the text "null", since a
            // ConcurrentHashMap refuses null values.
            ranges.put(exchange.getRequestURI().getPath(), String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
            byte[] body = new byte[4096];
            Arrays.fill(body, (byte) 7);
            // The reply is always 206 with the same 4096-byte body, whatever range was asked for.
            exchange.sendResponseHeaders(206, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        CyberPlayerManager.install(RuntimeEnvironment.getApplication(), "cuid", null, 1, null, null, null);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    private static void waitFor(String url) throws InterruptedException {
        // Up to 200 polls 20 ms apart, about four seconds. It returns quietly on timeout and
        // leaves the decision to the asserts after it.
        for (int i = 0; i < 200 && !CyberPlayerManager.hasCacheFile(url); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void preloadsFromThePositionOnAndOnlyTheFirstWhilePaused() throws Exception {
        MiniVideoPreloadManager manager = MiniVideoPreloadManager.getInstance();
        List<PreloadItem> feed = Arrays.asList(
                new PreloadItem(0, url("v0.mp4"), 2048),
                new PreloadItem(1, url("v1.mp4"), 2048),
                new PreloadItem(2, url("v2.mp4"), 2048));

        // Starting at position 1 must leave v0, before that position, unfetched.
        manager.preload(feed, 1, true);
        waitFor(url("v1.mp4"));
        waitFor(url("v2.mp4"));
        assertTrue(CyberPlayerManager.hasCacheFile(url("v1.mp4")));
        assertTrue(CyberPlayerManager.hasCacheFile(url("v2.mp4")));
        assertFalse(CyberPlayerManager.hasCacheFile(url("v0.mp4")));
        // A size of 2048 asks for bytes 0 through 2047, the last index being the size minus one.
        assertEquals("bytes=0-2047", ranges.get("/v1.mp4"));

        manager.clear();
        List<PreloadItem> next = Arrays.asList(
                new PreloadItem(3, url("v3.mp4"), 1024),
                new PreloadItem(4, url("v4.mp4"), 1024));
        manager.preload(next, 3);
        waitFor(url("v3.mp4"));
        // 300 ms more so a fetch of v4 would have shown up in ranges before it is checked absent.
        Thread.sleep(300);
        assertTrue(CyberPlayerManager.hasCacheFile(url("v3.mp4")));
        assertFalse(ranges.containsKey("/v4.mp4"));
        // v4 is counted as waiting instead of fetched.
        assertEquals(1, manager.getWaitingNumber());

        // Resuming from position 4 must fetch the waiting v4 and empty the queue.
        manager.resumePreload(4);
        waitFor(url("v4.mp4"));
        assertTrue(CyberPlayerManager.hasCacheFile(url("v4.mp4")));
        assertEquals(0, manager.getWaitingNumber());
    }
}
