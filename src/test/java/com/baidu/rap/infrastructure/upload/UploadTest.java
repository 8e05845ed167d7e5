/*
 * Robolectric tests that drive the BosUploadManager singleton with one task and record its
 * listener's callbacks as strings. setUp starts the API server held in api and writes its address
 * to the default "server_host" preference. It also starts a second JDK HttpServer that records
 * each storage request as method, path and Content-Type, together with the request body. tearDown
 * stops both servers and releases the manager, because the singleton's state outlives each test.
 */
package com.baidu.rap.infrastructure.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.rap.app.api.ApiConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.api.ApiStandInServer;

/**
 * The upload queue as the publish flow drives it: a task asks the API for an upload token, puts
 * the file into the storage host the token names, and reports the file's URL and media id; without
 * a token the listener hears the error.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiStandInServer api;
    private HttpServer storage;
    /**
     * A concurrent map, because the server's handler thread writes to it while the test thread
     * reads it.
     */
    private final Map<String, String> stored = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        api = new ApiStandInServer();
        // commit writes synchronously, so the host is in place before any upload reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("server_host", api.start()).commit();
        // The loopback address and port 0 give a free local port. The first test hands this
        // address to the API as "upload_host".
        storage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        storage.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                stored.put(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                        + " " + exchange.getRequestHeaders().getFirst("Content-Type"),
                        new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A length of -1 sends a 200 with no response body. The exchange is closed explicitly
            // because the response stream is never opened.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        storage.start();
    }

    @After
    public void tearDown() {
        storage.stop(0);
        api.stop();
        BosUploadManager.getInstance().release();
    }

    private List<String> upload(UploadTask task) throws InterruptedException {
        // A synchronized list, since the callbacks may arrive on threads other than the test
        // thread.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        BosUploadManager.getInstance().setListener(new BosUploadManager.BosUploadListener() {
            @Override
            public void onStart(UploadTask t) {
                events.add("start");
            }

            @Override
            public void onProgress(UploadTask t, int progress) {
                events.add("progress " + progress);
            }

            @Override
            public void onSuccess(UploadTask t) {
                events.add("success " + t.getUrl() + " " + t.getMediaId());
            }

            @Override
            public void onFailed(UploadTask t) {
                events.add("failed");
            }

            @Override
            public void onError(int errorCode, UploadResult result) {
                events.add("error " + errorCode);
            }
        });
        // Listener, URL and type are set on the singleton before upload is called. Type 1 is the
        // value the first test expects in the gettoken call's "type" parameter.
        BosUploadManager.getInstance().setUrl(ApiConfig.getFullUrl());
        BosUploadManager.getInstance().setType(1);
        BosUploadManager.getInstance().upload(Collections.singletonList(task));
        // Runs until some event is neither "start" nor a "progress" line, that is, a success,
        // failed or error event. The limit is 250 rounds of 20 ms, about five seconds, and each
        // round idles the main looper so that posted callbacks run.
        for (int i = 0; i < 250 && events.stream().noneMatch(e -> !e.startsWith("start") && !e.startsWith("progress")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return events;
    }

    @Test
    public void putsTheFileWhereTheTokenSaysAndReportsItsUrl() throws Exception {
        String host = "http://127.0.0.1:" + storage.getAddress().getPort();
        // The token the API hands out names this host, so the file is sent to the local storage
        // server.
        api.put("upload_host", host);
        File cover = folder.newFile("cover.jpg");
        Files.write(cover.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));

        List<String> events = upload(new ImageUploadTask(cover.getPath()));

        assertEquals("start", events.get(0));
        String success = events.get(events.size() - 1);
        // The last event must be a success whose URL lies under the storage host at "/rap/" and
        // whose media id contains "media-".
        assertTrue(success, success.startsWith("success " + host + "/rap/") && success.contains(" media-"));
        assertEquals(1, stored.size());
        String put = stored.keySet().iterator().next();
        // A key such as "PUT /rap/<name>.jpg image/jpeg" shows the HTTP method, a path ending in
        // the file's extension, and the image content type.
        assertTrue(put, put.startsWith("PUT /rap/") && put.endsWith(".jpg image/jpeg"));
        assertEquals("jpeg bytes", stored.get(put));
        assertTrue(api.calls().stream().anyMatch(c -> c.api.equals("upload/gettoken") && "1".equals(c.params.get("type"))));
    }

    @Test
    public void withoutATokenTheListenerHearsTheError() throws Exception {
        File audio = folder.newFile("take.m4a");
        Files.write(audio.toPath(), "audio".getBytes(StandardCharsets.UTF_8));

        List<String> events = upload(new UploadTask(audio.getPath()));

        // In this test the API is given no upload_host, and the last event must be an error with
        // ERROR_TOKEN. stored stays empty, so no storage request was made.
        assertEquals("error " + UploadTask.ERROR_TOKEN, events.get(events.size() - 1));
        assertTrue(stored.isEmpty());
    }
}
