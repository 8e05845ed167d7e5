package com.baidu.searchbox.live.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.fortune.live.LiveRoomManager;
import com.baidu.pyramid.runtime.service.ServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.HostNet;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.data.LiveUrlConfigKt;
import com.baidu.searchbox.live.interfaces.service.NetworkAgentService;
import com.baidu.searchbox.live.list.LiveListActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The room's notice (LiveNoticeComponent, which the show room's swipe layout puts into its notice
 * zone): a room opened from the app whose data (from a server on this machine) carries a notice
 * and has the notice switch on shows the notice's title and text; with the switch off it stays
 * hidden. Each room resolves the host's services once per process, so the class runs in a sandbox
 * of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.searchbox.live.notice.roomtest")
public class LiveNoticeRoomTest {

    HttpServer server;
    volatile boolean entered;

    private void serve(String enterAnswer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean enter = exchange.getRequestURI().getPath().endsWith("/bdlive/room/enter");
            String answer = enter ? enterAnswer : "{\"errno\":0,\"data\":{\"list\":[]}}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
            entered |= enter;
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        LiveUrlConfigKt.HOST_URL = local;
        ServiceManager.registerService(NetworkAgentService.SERVICE_REFERENCE, new ServiceFetcher<NetworkAgentService>() {
            @Override
            protected NetworkAgentService createService() {
                return () -> new HostNet() {
                    @Override
                    public void setUrl(String url) {
                        Uri uri = Uri.parse(url);
                        super.setUrl(local + uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery()));
                    }
                };
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String enterAnswer(int noticeSwitch) {
        return "{\"errno\":0,\"data\":{\"switch\":{\"live_notice\":{\"enable\":" + noticeSwitch + "}},"
                + "\"room\":{\"room_id\":\"4001\",\"status\":0,\"room_type\":0,\"template_id\":\"0\",\"title\":\"Night show\","
                + "\"live_notice\":{\"notice_id\":1,\"notice_title\":\"Tonight\",\"notice_content\":[\"Show at nine\"]}}}}";
    }

    /** Opens room 4001 from the app's room door and waits until the show room has laid out its notice zone. */
    private ActivityController<LiveListActivity> openRoom() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRoomManager.enterRoom(host, "4001", "hiphop", "{\"roomId\":\"4001\",\"roomType\":\"0\"}");
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<LiveListActivity> controller = Robolectric.buildActivity(LiveListActivity.class, started).setup();
        LiveListActivity list = controller.get();
        waitFor(() -> list.findViewById(R.id.liveshow_notice_zone) != null);
        return controller;
    }

    @Test
    public void aRoomWithANoticeShowsIt() throws Exception {
        serve(enterAnswer(1));
        ActivityController<LiveListActivity> controller = openRoom();
        LiveListActivity list = controller.get();
        waitFor(() -> list.findViewById(R.id.liveshow_notice_zone).getVisibility() == View.VISIBLE);

        View zone = list.findViewById(R.id.liveshow_notice_zone);
        assertTrue(zone instanceof LiveNoticeView);
        assertEquals(View.VISIBLE, zone.getVisibility());
        assertEquals("Tonight", ((TextView) zone.findViewById(R.id.liveshow_consult_notice_title)).getText().toString());
        assertTrue(((TextView) zone.findViewById(R.id.liveshow_consult_notice_content)).getText().toString().contains("Show at nine"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theNoticeSwitchOffKeepsItHidden() throws Exception {
        serve(enterAnswer(0));
        ActivityController<LiveListActivity> controller = openRoom();
        LiveListActivity list = controller.get();
        waitFor(() -> entered);
        // the room's data is handled on the main thread, and a notice would show 200 ms after it
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        View zone = list.findViewById(R.id.liveshow_notice_zone);
        assertTrue(zone instanceof LiveNoticeView);
        assertTrue(zone.getVisibility() != View.VISIBLE);
        controller.pause().stop().destroy();
    }
}
