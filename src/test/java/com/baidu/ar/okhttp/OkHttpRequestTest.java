/*
 * Runs OkHttpRequest against a local HttpServer that records each request in received and answers
 * ok with an X-Answer header. The tests cover a GET with added query fields and headers, an
 * enqueued form POST, raw JSON and text bodies, and a multipart upload with progress. They also
 * cover misuse that fails with code 3 before sending, a 404 and an unreachable server. Each test
 * gets a fresh server in startServer that stopServer stops.
 */
package com.baidu.ar.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.ar.ihttp.HttpCallback;
import com.baidu.ar.ihttp.HttpException;
import com.baidu.ar.ihttp.IHttpResponse;
import com.baidu.ar.ihttp.IProgressCallback;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpRequestTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String url;
    /** What the server last received: "METHOD uri\ncontent-type\nbody". */
    private volatile String received;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for any free port; url is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads the whole request body before answering.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            // The four lines are method and URI, Content-Type, X-Test and body. A missing header
            // gives null from getFirst and shows as the text null, as the assertions expect.
            received = exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n"
                    + exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + exchange.getRequestHeaders().getFirst("X-Test") + "\n"
                    + body.toString("UTF-8");
            byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Answer", "yes");
            // Only the path /missing answers 404; every other path gets 200 with the 2-byte body
            // ok.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200,
                    answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getSendsQueryAndHeadersAndReadsTheAnswer() throws Exception {
        IHttpResponse response = new OkHttpRequest()
                .setUrl(url + "/list?a=1")
                .addQueryField("q", "x y")
                .addHeaders(new String[] {"X-Test: hello"})
                .execute();

        assertTrue(response.isSuccess());
        assertEquals("ok", response.getContent());
        assertEquals(2, response.getContentLength());
        assertEquals("yes", response.getHeader("X-Answer"));
        // The query field is appended after the existing a=1 with its space encoded as +, giving
        // /list?a=1&q=x+y. The GET carries no Content-Type and an empty body.
        assertEquals("GET /list?a=1&q=x+y\nnull\nhello\n", received);
    }

    @Test
    public void enqueuedFormPostReachesTheServer() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<IHttpResponse> result = new AtomicReference<>();
        // The latch waits up to 10 seconds for either callback. onFailure also counts down, so a
        // failure ends the wait instead of hanging the test.
        new OkHttpRequest()
                .setUrl(url + "/form")
                .setMethod("post")
                .addFormField("name", "rap")
                .addFormData(Collections.<String, Object>singletonMap("n", 2))
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(IHttpResponse response) {
                        result.set(response);
                        done.countDown();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        done.countDown();
                    }
                });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(200, result.get().getCode());
        // Lowercase post still goes out as POST. The form field and the map entry join in order
        // into one url-encoded body, the number 2 written as n=2.
        assertEquals("POST /form\napplication/x-www-form-urlencoded\nnull\nname=rap&n=2", received);
    }

    @Test
    public void rawBodiesCarryTheirContentType() throws Exception {
        // A JSONObject body goes out as application/json text.
        new OkHttpRequest().setUrl(url + "/json").setMethod("POST")
                .setBody(new JSONObject().put("k", "v")).execute();
        assertEquals("POST /json\napplication/json\nnull\n{\"k\":\"v\"}", received);

        // A String body is sent as application/x-www-form-urlencoded, here with PUT.
        new OkHttpRequest().setUrl(url + "/raw").setMethod("PUT")
                .setBody("a=1").execute();
        assertEquals("PUT /raw\napplication/x-www-form-urlencoded\nnull\na=1", received);
    }

    @Test
    public void multipartUploadReportsProgressUpToTheBodyLength() throws Exception {
        // 20000 zero bytes; with the title part and the boundaries, the multipart body is longer,
        // which is why total must exceed 20000.
        File file = tmp.newFile("photo.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[20000]);
        }
        AtomicInteger written = new AtomicInteger();
        AtomicInteger total = new AtomicInteger();
        OkHttpRequest request = new OkHttpRequest();
        // No method is set, yet the request is sent as POST, as the first line of received shows.
        request.setUrl(url + "/upload").addPart("title", "t").addFile("file", file.getAbsolutePath());
        request.setProgressCallback(new IProgressCallback() {
            @Override
            public void onProgress(int w, int t) {
                written.set(w);
                total.set(t);
            }
        });

        assertTrue(request.execute().isSuccess());
        // Split limit 4 keeps the whole multipart body, which itself holds newlines, in lines[3].
        String[] lines = received.split("\n", 4);
        assertEquals("POST /upload", lines[0]);
        assertEquals("multipart/form-data; boundary=" + HttpConstants.MULTIPART_BOUNDARY, lines[1]);
        assertTrue(lines[3].contains("name=\"file\"; filename=\"photo.txt\""));
        assertTrue(total.get() > 20000);
        // The last progress call reports written equal to total, the full body length.
        assertEquals(total.get(), written.get());
    }

    @Test
    public void misuseFailsWithCodeThreeBeforeAnythingIsSent() throws Exception {
        AtomicReference<HttpException> error = new AtomicReference<>();
        // No wait follows enqueue, so the failure for a header without a separator must reach
        // onFailure during the call itself.
        new OkHttpRequest().setUrl(url + "/x").addHeader("no separator")
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(IHttpResponse response) {
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        error.set(e);
                    }
                });
        assertEquals(3, error.get().getCode());

        try {
            // A raw body and a multipart part together are rejected too, thrown from execute with
            // code 3.
            new OkHttpRequest().setUrl(url + "/x").setBody("a=1").addPart("p", "v").execute();
            throw new AssertionError("mixed bodies were sent");
        } catch (HttpException e) {
            assertEquals(3, e.getCode());
        }
        // received stays null: neither misuse reached the server.
        assertNull(received);
    }

    @Test
    public void unsuccessfulStatusAndUnreachableServer() throws Exception {
        IHttpResponse response = new OkHttpRequest().setUrl(url + "/missing").execute();
        assertEquals(404, response.getCode());
        assertTrue(!response.isSuccess());

        // With the server stopped the connection fails. The 2 second timeout bounds the wait, and
        // the error carries HttpException.CODE_IO.
        server.stop(0);
        try {
            new OkHttpRequest().setUrl(url + "/gone").setConnectionTimeout(2000).execute();
            throw new AssertionError("no error");
        } catch (HttpException e) {
            assertEquals(HttpException.CODE_IO, e.getCode());
        }
    }
}
