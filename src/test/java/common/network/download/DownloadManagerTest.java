/*
 * Starts a JDK HttpServer on a free loopback port with two endpoints over the same 300 KiB of
 * random content. /plain.bin answers each GET with the whole body under status 200 and never
 * mentions ranges. /ranged.bin advertises Accept-Ranges and serves each Range request as a 206
 * partial reply. Before DownloadManager is used, NetworkEnv is replaced with a minimal
 * environment: an identity signer, no extra headers and no cookies. Each test starts a download
 * with a Listener that records either the file or the failure, waits on it, then compares the
 * bytes or checks the failure. The server is stopped after each test.
 */
package common.network.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import com.baidu.hao123.framework.BaseApplication;
import com.sun.net.httpserver.HttpServer;

import common.network.NetworkEnv;
import common.network.core.GlobalConfig;
import common.network.dns.HttpDnsConfig;
import common.network.sign.SignProvider;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import okhttp3.CookieJar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * DownloadManager fetches a file from a server on this machine: in one stream, or in ranged pieces
 * when the server accepts ranges; an unreachable server is a failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DownloadManagerTest {

    private HttpServer server;
    /**
     * The content is 300 * 1024 = 307200 bytes.
     */
    private final byte[] content = new byte[300 * 1024];

    @Before
    public void setUp() throws Exception {
        // A fixed seed of 7 gives the same bytes on every run, so a failed comparison can be
        // repeated.
        new Random(7).nextBytes(content);
        // Port 0 lets the system choose a free port, which url() reads back from the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/plain.bin", exchange -> {
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            // For HEAD, a length of -1 means no body is sent; for GET the exact length is declared
            // and the whole content follows.
            exchange.sendResponseHeaders(200, head ? -1 : content.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(content);
                }
            }
            exchange.close();
        });
        server.createContext("/ranged.bin", exchange -> {
            // The header is added before the method check, so both HEAD and GET replies advertise
            // range support.
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            if ("HEAD".equals(exchange.getRequestMethod())) {
                // The length is added by hand because the HEAD reply is sent with -1 and carries
                // no body.
                exchange.getResponseHeaders().add("Content-Length", String.valueOf(content.length));
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            // Parses "bytes=start-end". Splitting with limit -1 keeps an empty trailing part, so
            // an open range such as "bytes=153600-" leaves parts[1] empty and runs to byte 307199.
            // A request for "bytes=0-153599" serves 153600 bytes.
            String range = exchange.getRequestHeaders().getFirst("Range").substring("bytes=".length());
            String[] parts = range.split("-", -1);
            int start = Integer.parseInt(parts[0]);
            int end = parts.length > 1 && !parts[1].isEmpty() ? Integer.parseInt(parts[1]) : content.length - 1;
            // Both ends of the range are inclusive, so 0-153599 gives a length of 153599 - 0 + 1 =
            // 153600.
            exchange.sendResponseHeaders(206, end - start + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content, start, end - start + 1);
            }
            exchange.close();
        });
        server.start();

        final Context context = RuntimeEnvironment.getApplication();
        // NetworkEnv holds a single shared instance, so it is set before any download starts.
        NetworkEnv.setInstance(new NetworkEnv() {
            @Override
            public GlobalConfig getCore() {
                return new GlobalConfig.Builder(context).setOverrideUserAgent("rap-test").build();
            }

            @Override
            public SignProvider getSign() {
                // The identity signer returns every string unchanged.
                return s -> s;
            }

            @Override
            public List<Pair<String, String>> getHeaders() {
                return Collections.emptyList();
            }

            @Override
            public HttpDnsConfig getDns() {
                return new HttpDnsConfig("", "", "");
            }

            @Override
            public CookieJar getCookieJar() {
                return CookieJar.NO_COOKIES;
            }
        });
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once instead of waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Records how the download ended: onComplete stores the file and onFail stores the error, and
     * either one sets done.
     */
    static class Listener implements DownloadListener2 {
        File file;
        Exception failure;
        boolean done;

        @Override
        public void onStart(File downloadedFile, int completed, int total) {
        }

        @Override
        public void onProgress(int completed, int total) {
        }

        @Override
        public void onComplete(File downloadedFile) {
            file = downloadedFile;
            done = true;
        }

        @Override
        public void onFail(Exception e) {
            failure = e;
            done = true;
        }

        /**
         * Polls for up to 10 s, idling the main looper each round so callbacks posted there can
         * run, then sleeping 10 ms. The assertion fails with "no answer" if neither callback
         * arrived.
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

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void downloadsInOneStreamIntoTheDownloadDirectory() throws Exception {
        Listener listener = new Listener();
        // A bare file name is resolved under the manager's base directory, as the assertion below
        // checks.
        DownloadManager.getInstance().start(new DownloadRequest(url("/plain.bin"), "plain.bin"), listener);
        listener.await();

        assertNull(listener.failure);
        assertEquals(new File(DownloadManager.getInstance().getBaseDir(), "plain.bin"), listener.file);
        assertArrayEquals(content, Files.readAllBytes(listener.file.toPath()));
    }

    @Test
    public void downloadsRangedPiecesToAnAbsolutePath() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "beats/ranged.bin");
        // The parent directory is created first, because the absolute path is expected to be used
        // exactly as given.
        target.getParentFile().mkdirs();
        Listener listener = new Listener();
        DownloadManager.getInstance().start(new DownloadRequest(url("/ranged.bin"), target.getAbsolutePath()), listener);
        listener.await();

        assertNull(listener.failure);
        assertEquals(target, listener.file);
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void completedRangedDownloadWithTwoConnectionsStartedAgainReportsTheFileComplete() throws Exception {
        // The same request object is started twice, and the second run must report the file from
        // the first run as complete, with unchanged bytes.
        DownloadRequest request = new DownloadRequest(url("/ranged.bin"), "ranged-again.bin").setConnectionCount(2);
        Listener first = new Listener();
        DownloadManager.getInstance().start(request, first);
        first.await();
        assertNull(first.failure);

        Listener again = new Listener();
        DownloadManager.getInstance().start(request, again);
        again.await();

        assertNull(again.failure);
        assertEquals(first.file, again.file);
        assertArrayEquals(content, Files.readAllBytes(again.file.toPath()));
    }

    @Test
    public void serverAnsweringNotFoundWithAnHtmlPageFailsAndReportsNoFile() throws Exception {
        // A 404 reply with an HTML body must count as a failure, and that page must not be
        // reported as the downloaded file.
        byte[] page = "<html><body><h1>404 Not Found</h1></body></html>".getBytes("UTF-8");
        server.createContext("/missing.bin", exchange -> {
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(404, head ? -1 : page.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(page);
                }
            }
            exchange.close();
        });
        Listener listener = new Listener();
        DownloadManager.getInstance().start(new DownloadRequest(url("/missing.bin"), "missing.bin"), listener);
        listener.await();

        assertNotNull(listener.failure);
        assertNull(listener.file);
    }

    @Test
    public void unreachableServerFails() throws Exception {
        // The URL is built before the server stops because url() reads the port from the running
        // server; once stopped, nothing listens on that port.
        String unreachable = url("/plain.bin").replace("/plain.bin", "/gone.bin");
        server.stop(0);
        Listener listener = new Listener();
        DownloadManager.getInstance().start(new DownloadRequest(unreachable, "gone.bin"), listener);
        listener.await();

        assertNotNull(listener.failure);
    }
}
