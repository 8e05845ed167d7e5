package com.baidu.searchbox.live.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;


import com.baidu.searchbox.live.HostNet;
import com.baidu.searchbox.live.consult.paylink.LiveConsultPaylinkRepository;
import com.baidu.searchbox.live.consult.paylink.data.LiveConsultCommentResponseBean;
import com.baidu.searchbox.live.consult.paylink.data.LiveConsultParams;
import com.baidu.searchbox.live.data.LiveUrlConfigKt;
import com.baidu.searchbox.live.data.Result;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The consult room: a consult comment goes to the server, whose errno tells the comment view
 * whether it was taken.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultRoomTest {

    HttpServer server;
    final Map<String, String> answers = new ConcurrentHashMap<>();
    final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        HostNet.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answers.getOrDefault(path, "{\"errno\":0}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        LiveUrlConfigKt.HOST_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Result<LiveConsultCommentResponseBean> submit() throws InterruptedException {
        AtomicReference<Result<LiveConsultCommentResponseBean>> got = new AtomicReference<>();
        new LiveConsultPaylinkRepository().submitConsultComment(
                new LiveConsultParams.FetchConsultCommentParams("u2", "u1", "o9", 1, "r1", 5, "t3"), got::set);
        for (int i = 0; i < 500 && got.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got.get();
    }

    @Test
    public void aConsultCommentReachesTheServerWhichSaysWhetherItWasTaken() throws Exception {
        answers.put("/bdlive/ask/evaluate", "{\"errno\":0,\"errmsg\":\"ok\",\"logid\":\"l1\"}");
        Result<LiveConsultCommentResponseBean> taken = submit();
        assertTrue(taken instanceof Result.Success);
        LiveConsultCommentResponseBean bean = ((Result.Success<LiveConsultCommentResponseBean>) taken).getData();
        assertEquals(0, bean.getErrno());
        assertEquals("l1", bean.getLogid());
        String sent = asked.get(asked.size() - 1);
        assertTrue(sent, sent.startsWith("/bdlive/ask/evaluate "));
        assertTrue(sent, sent.contains("orderId=o9") && sent.contains("star=5") && sent.contains("toUid=u2"));

        // A refused comment comes back with the server's errno, which the comment view reports as failed.
        answers.put("/bdlive/ask/evaluate", "{\"errno\":280001,\"errmsg\":\"refused\"}");
        Result<LiveConsultCommentResponseBean> refused = submit();
        assertEquals(280001, ((Result.Success<LiveConsultCommentResponseBean>) refused).getData().getErrno());
    }
}
