/*
 * Robolectric tests for CommentDialog and CommentDetailDialog, each placed as the content view of
 * an empty BaseActivity subclass. Each test starts a local HttpServer that answers every request
 * with the test's answer string. It points the "server_host" setting at that server and records
 * the request's path and body. The test then polls the main looper until the list view or the
 * error view becomes visible, and checks the request made and the texts shown.
 */
package com.pridatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.hao123.framework.activity.BaseActivity;
import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.pridatec.dialog.CommentDetailDialog;
import com.pridatec.dialog.CommentDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The comment sheet: it loads a post's comments from the API server (here on this machine, named
 * by the "server_host" setting) and lists them with their authors; a failed load shows the error
 * view.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogTest {

    /**
     * Made in setUp() on a free local port and stopped in tearDown(), so each test gets its own
     * server.
     */
    private HttpServer server;
    /**
     * Written by the server's handler thread and read by the test thread, so the fields are
     * volatile.
     */
    private volatile String seenPath;
    private volatile String seenBody;
    /**
     * The reply body for every request; each test sets it before it opens a sheet.
     */
    private volatile String answer;

    /**
     * An empty subclass so the sheet is hosted by a BaseActivity that Robolectric can build.
     */
    public static class HostActivity extends BaseActivity {
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context matches every path, so whichever endpoint the sheet calls is recorded
        // here and gets the same answer.
        server.createContext("/", exchange -> {
            seenPath = exchange.getRequestURI().getPath();
            seenBody = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            byte[] bytes = answer.getBytes("UTF-8");
            // The response length is the UTF-8 byte count, not the character count, so non-ASCII
            // text such as the reply label is measured correctly.
            exchange.sendResponseHeaders(200, bytes.length);
            // Closing the body stream ends the exchange, so the client sees the whole response.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The base URL ends in "/", and the paths checked later begin at the server root, as in
        // "/rap/comment/getlist".
        PreferenceUtils.putString2("server_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        final Context context = RuntimeEnvironment.getApplication();
        // Fresco keeps its state for the whole process, so it is initialised only if an earlier
        // test has not done so.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context, ImagePipelineConfig.newBuilder(context).build());
        }
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Builds one comment's JSON with its id, content, a like count of 3, a fixed create time, and
     * an author "u"+id with the given name, no avatar and no follow. For example,
     * comment("1","mc_one","first!") gives reply_id "1", author uk "u1" named "mc_one".
     */
    private static String comment(String id, String name, String content) {
        return "{\"reply_id\":\"" + id + "\",\"content\":\"" + content + "\",\"like_count\":3,"
                + "\"create_time\":1600000000,\"user_info\":{\"uk\":\"u" + id + "\",\"name\":\"" + name
                + "\",\"avatar\":\"\",\"follow_info\":{\"is_follow\":0}}}";
    }

    /**
     * Walks the tree depth first and collects the text of each TextView whose own visibility is
     * VISIBLE; ancestors' visibility is not checked.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Builds a host, loads comments for threadId, and waits up to 10 s for the list or the error
     * view to show. It then lays out the window at 1080 by 1920 so the list creates its rows.
     */
    private CommentDialog open(String threadId) throws InterruptedException {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        CommentDialog sheet = new CommentDialog(activity);
        activity.setContentView(sheet);
        sheet.setupComments(threadId, "detail", "feed", null, null, false);
        // The request runs off the main thread; each pass idles the main looper so the posted
        // result is handled, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (sheet.findViewById(R.id.comment_list).getVisibility() != View.VISIBLE
                && sheet.findViewById(R.id.error_view).getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Measuring and laying out the decor view gives the list a size, so it creates the row
        // views that texts() reads.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void loadsThePostsCommentsAndListsThemWithTheirAuthors() throws Exception {
        // Two comments and has_more 0: both authors and both contents are expected among the
        // list's visible texts.
        answer = "{\"errno\":0,\"data\":{\"has_more\":0,\"list\":[" + comment("1", "mc_one", "first!") + ","
                + comment("2", "mc_two", "second") + "]}}";

        CommentDialog sheet = open("nid-7");

        // Loading a post's comments is expected to call the getlist endpoint.
        assertEquals("/rap/comment/getlist", seenPath);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.comment_list).getVisibility());
        List<String> shown = new ArrayList<>();
        texts(sheet.findViewById(R.id.comment_list), shown);
        assertTrue(shown.toString(), shown.contains("mc_one"));
        assertTrue(shown.toString(), shown.contains("first!"));
        assertTrue(shown.toString(), shown.contains("mc_two"));
        assertTrue(shown.toString(), shown.contains("second"));
    }

    @Test
    public void serverErrorShowsTheErrorView() throws Exception {
        // A reply with a nonzero errno is expected to show the error view and hide the list.
        answer = "{\"errno\":1,\"errmsg\":\"busy\"}";

        CommentDialog sheet = open("nid-8");

        // The request still reached the server; only the reply is an error.
        assertNotNull(seenPath);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.error_view).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.comment_list).getVisibility());
    }

    /** A dynamic's page opened on a reply: the reply thread loads and the input addresses its author. */
    @Test
    public void replyThreadLoadsTheRepliesAndAddressesTheCommentsAuthor() throws Exception {
        // The reply carries the root comment under "detail" and one reply under "list".
        answer = "{\"errno\":0,\"data\":{\"has_more\":0,\"detail\":" + comment("5", "mc_root", "root")
                + ",\"list\":[" + comment("6", "mc_reply", "nice one") + "]}}";
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        CommentDetailDialog thread = new CommentDetailDialog(activity);
        activity.setContentView(thread);

        // Opens the reply thread for post "nid-9" at reply "r5".
        thread.setThread("nid-9", "r5", true);
        long end = System.currentTimeMillis() + 10000;
        while (thread.findViewById(R.id.comment_list).getVisibility() != View.VISIBLE
                && thread.findViewById(R.id.error_view).getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("/rap/dynamic/commentgetdetail", seenPath);
        // The request body is expected to carry nid and reply_id as form fields.
        assertTrue(seenBody, seenBody.contains("nid=nid-9") && seenBody.contains("reply_id=r5"));
        assertEquals(View.VISIBLE, thread.findViewById(R.id.comment_list).getVisibility());
        // The label names the root comment's author, mc_root, not the author of the reply in the
        // list.
        assertEquals("回复@mc_root:", ((TextView) thread.findViewById(R.id.comment_label)).getText().toString());
    }
}
