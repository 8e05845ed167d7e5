/*
 * Starts a local server that answers the feed path with one followed room, room 7001 hosted by "DJ
 * Nova", answers every other path with an empty success, and records each path. It then points the
 * server_host preference at that server. Fresco is initialized only if no earlier test in the
 * process did so, and constructing the plug-in object registers the YY actions. The test gets the
 * slide view through InternalApiBridge, creates and attaches its view, triggers a refresh, and
 * polls the view tree until the anchor's name appears.
 */
package com.baidu.searchbox.live.recommendmore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.searchbox.live.yy.impl.YYLiveNPSPluginImpl;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.internal.InternalApiBridge;
import com.yy.mobile.internal.yy2union.ISlideView;
import com.yy.mobile.internal.yy2union.YY2UnionSlideViewAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The YY room's slide view (the room is a FragmentActivity), made through the action the YY plug-in registers, shows the rooms the server recommends. */
@RunWith(RobolectricTestRunner.class)
public class LiveRecMoreSlideViewTest {

    HttpServer server;
    String local;
    /**
     * Copy-on-write, because the server thread appends paths while the test thread reads them.
     */
    final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        TbadkCoreApplication.init(RuntimeEnvironment.getApplication());
        // Fresco keeps its setup for the whole process, so only the first test to run initializes
        // it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(),
                    ImagePipelineConfig.newBuilder(RuntimeEnvironment.getApplication()).build());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            // endsWith matches the feed path under any prefix. Every other path gets errno 0 with
            // empty data, so those requests succeed without adding rooms.
            String answer = path.endsWith("/livefeed/feed")
                    ? "{\"errno\":0,\"data\":{\"follow\":{\"items\":[{\"room_id\":\"7001\",\"live_status\":1,"
                    + "\"cmd\":\"baiduboxapp://v1/yylive/enter?roomId=7001\",\"audience_count\":\"12\","
                    + "\"host\":{\"uk\":\"u1\",\"name\":\"DJ Nova\"}}]}}}"
                    : "{\"errno\":0,\"data\":{}}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        local = "http://127.0.0.1:" + server.getAddress().getPort();
        // Pointing the server_host preference at the local server routes the view's requests here.
        PreferenceUtils.putString2("server_host", local);
        // the plug-in's YY side registers its actions for the YY SDK
        new YYLiveNPSPluginImpl();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given string. It
     * returns the first match in child order, or null when there is none, as before the feed has
     * loaded.
     */
    private static TextView find(View v, String text) {
        // contentEquals compares against any CharSequence, so styled or spannable text still
        // matches on its characters.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theSlideViewShowsTheRoomsTheServerRecommends() throws Exception {
        // setup() drives the activity through create, start and resume, so it can host the view.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Map<String, String> extendInfo = new HashMap<>();
        // The room the view is opened from is 7000, distinct from the recommended room 7001.
        extendInfo.put("data_room_id", "7000");
        extendInfo.put("entry_source", "yy");
        // The action comes from the registration made when the plug-in object was constructed in
        // setUp.
        ISlideView slide = InternalApiBridge.getApi(YY2UnionSlideViewAction.class).slideView(activity, extendInfo, null);

        View view = slide.onCreate(activity);
        assertNotNull("the recommend-more view", view);
        activity.setContentView(view);
        // onRefresh is what asks for the feed; the loop below waits for its answer to reach the
        // view.
        slide.onRefresh();

        // Up to 500 rounds of 10 ms, about five seconds, idling the main looper so posted UI
        // updates run, and stopping as soon as the name appears.
        for (int i = 0; i < 500 && find(view, "DJ Nova") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The asked list is the failure message, showing every path the view requested.
        assertTrue(String.valueOf(asked), asked.contains("/livefeed/feed"));
        TextView name = find(view, "DJ Nova");
        assertNotNull("the recommended anchor's room", name);
        // isShown also requires every ancestor to be visible and the view to be attached, so a
        // name found in a hidden branch would fail here.
        assertTrue(name.isShown());
    }
}
