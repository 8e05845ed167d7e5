package com.baidu.searchbox.live.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.searchbox.live.frame.IntentData;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.list.LiveListAction;
import com.baidu.searchbox.live.frame.list.LiveListState;
import com.baidu.searchbox.live.frame.list.LiveListStore;
import com.baidu.searchbox.live.list.component.items.ListMiddleware;
import com.baidu.searchbox.live.list.component.items.ListReducer;
import com.baidu.searchbox.live.widget.LiveContainer;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The room list's store as the list page builds it: the slide list comes from the server page by page. */
@RunWith(RobolectricTestRunner.class)
public class LiveListStoreTest {

    HttpServer server;
    String local;
    final List<String> asked = new CopyOnWriteArrayList<>();
    final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        TbadkCoreApplication.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer = answers.get(exchange.getRequestURI().getPath());
            if (answer == null) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        local = "http://127.0.0.1:" + server.getAddress().getPort();
        PreferenceUtils.putString2("server_host", local);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private LiveListStore listStore(String roomId) {
        IntentData intent = new IntentData(roomId, "test", "", new IntentData.SchemeModel());
        LiveListStore store = new LiveListStore(new LiveListState(Collections.singletonMap("intent", intent), LiveAction.ReTry.INSTANCE));
        store.addMiddleware(new ListMiddleware());
        store.addReducer(new ListReducer());
        return store;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void slideListPagesComeFromTheServer() throws Exception {
        answers.put("/bdlive/room/slidelist", "{\"errno\":0,\"data\":{\"page_session\":\"s2\",\"has_more\":1,\"list\":["
                + "{\"room_id\":\"5001\",\"title\":\"Night talk\",\"template_id\":\"0\",\"status\":\"0\",\"play_url\":\"http://play/5001.flv\"},"
                + "{\"room_id\":\"5002\",\"title\":\"Morning songs\"}]}}");
        LiveListStore store = listStore("4000");
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        waitFor(() -> store.getState().getAction() instanceof LiveAction.ResponseAction);

        LiveListAction.ListResult page = (LiveListAction.ListResult) ((LiveAction.ResponseAction) store.getState().getAction()).getData();
        List<String> rooms = new ArrayList<>();
        for (LiveContainer.LiveItemModel model : page.getList()) {
            rooms.add(model.getRoomId() + ":" + model.getTitle());
        }
        assertEquals(List.of("5001:Night talk", "5002:Morning songs"), rooms);
        assertEquals("http://play/5001.flv", page.getList().get(0).getPlayUrl());
        assertEquals("s2", store.getState().getListInfo().getPageSession());
        assertTrue(store.getState().getListInfo().getHasMore());
        assertTrue(asked.get(0), asked.get(0).startsWith("/bdlive/room/slidelist") && asked.get(0).contains("room_id=4000"));

        // the next page is asked with the session of the last one
        answers.put("/bdlive/room/slidelist", "{\"errno\":0,\"data\":{\"page_session\":\"s3\",\"has_more\":0,\"list\":[]}}");
        store.dispatch(LiveAction.ReLoadBegin.INSTANCE);
        waitFor(() -> "s3".equals(store.getState().getListInfo().getPageSession()));
        assertTrue(asked.get(1), asked.get(1).contains("page_session=s2"));
        assertEquals(false, store.getState().getListInfo().getHasMore());
    }

    @Test
    public void aFailedListRequestFailsTheList() throws Exception {
        // the server answers the list with an error status
        LiveListStore store = listStore("4000");
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        waitFor(() -> store.getState().getAction() instanceof LiveAction.CoreAction.ResFail);
        assertTrue(String.valueOf(store.getState().getAction()), store.getState().getAction() instanceof LiveAction.CoreAction.ResFail);
        assertEquals(null, store.getState().getListInfo());
    }
}
