package com.baidu.searchbox.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handlers.PublisherMatcher;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.baidu.searchbox.ugc.activity.TextImagePublishActivity;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.utils.SelectUtil;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import standin.api.ApiStandInServer;

/**
 * The publisher as the publisher scheme opens it: a text post goes to the server with the topic the
 * scheme named, a refused post keeps the screen open and tells why, and a post of a picked image
 * uploads the image first and sends its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        try {
            SapiAccountManager.getInstance().getSapiConfiguration();
        } catch (IllegalStateException e) {
            SapiAccountManager.getInstance().init(new SapiConfiguration.Builder(context).build());
        }
        // consent given, as the privacy dialog records it: the app then starts its device parts (push)
        PrivacyHelper.Companion.getInstance().agreePrivacyProtocol();
        ((com.baidu.rap.Application) context).trackDeviceInfo(false);
        server = new ApiStandInServer();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("server_host", server.start()).commit();
        // signed in: publishing asks for an account
        session().edit().putString("bduss", "session-of-mia").putString("uid", "100")
                .putString("displayname", "Mia").commit();
    }

    @After
    public void tearDown() {
        server.stop();
        session().edit().clear().commit();
        SelectUtil.clear();
    }

    private static android.content.SharedPreferences session() {
        return SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE);
    }

    /** The publisher scheme with a topic, handled as a page of the app hands it on. */
    private static TextImagePublishActivity openFromScheme() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "bdhiphop://interactive/publisher?params="
                + Uri.encode("{\"topicId\":\"7\",\"topicTitle\":\"beats\",\"tab\":\"magnet\"}");
        assertTrue(new PublisherMatcher().handle(page, new SchemeBuilder(url)));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(TextImagePublishActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TextImagePublishActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONArray posts() {
        Object posts = server.get("posts");
        return posts instanceof JSONArray ? (JSONArray) posts : new JSONArray();
    }

    @Test
    public void aTextPostReachesTheServerWithTheSchemesTopicAndClosesThePublisher() throws Exception {
        TextImagePublishActivity publisher = openFromScheme();
        EditText input = publisher.findViewById(R.id.ugc_publish_input);
        input.setText("first verse");
        publisher.findViewById(R.id.ugc_publish_tv).performClick();
        waitFor(publisher::isFinishing);

        assertEquals(1, posts().length());
        JSONObject post = posts().getJSONObject(0);
        assertEquals("first verse", post.getString("content"));
        assertEquals("yinci", post.getString("source_from"));
        JSONObject topic = new JSONObject(post.getString("data")).getJSONObject("yinci_target")
                .getJSONArray("mTopicYcList").getJSONObject(0);
        assertEquals("beats", topic.getString("name"));
        assertEquals(7, topic.getInt("id"));
        assertTrue(publisher.isFinishing());
        assertEquals(222, shadowOf(publisher).getResultCode());
        assertEquals("post-1", shadowOf(publisher).getResultIntent().getStringExtra("nid"));
    }

    @Test
    public void aRefusedPostKeepsThePublisherOpenAndTellsWhy() throws Exception {
        server.put("publish_error", "too many posts today");
        TextImagePublishActivity publisher = openFromScheme();
        EditText input = publisher.findViewById(R.id.ugc_publish_input);
        input.setText("second verse");
        publisher.findViewById(R.id.ugc_publish_tv).performClick();
        waitFor(() -> server.apisCalled().contains("dynamic/publish")
                && "too many posts today".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("too many posts today", ShadowToast.getTextOfLatestToast());
        assertFalse(publisher.isFinishing());
        assertEquals(0, posts().length());
        // publishing may be tapped again: the second try goes out too
        publisher.findViewById(R.id.ugc_publish_tv).performClick();
        waitFor(() -> server.apisCalled().stream().filter("dynamic/publish"::equals).count() == 2);
        assertEquals(2, server.apisCalled().stream().filter("dynamic/publish"::equals).count());
    }

    @Test
    public void aPickedImageIsUploadedAndItsUrlPosted() throws Exception {
        Map<String, String> stored = new ConcurrentHashMap<>();
        HttpServer storage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        storage.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                stored.put(exchange.getRequestURI().getPath(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        storage.start();
        try {
            String host = "http://127.0.0.1:" + storage.getAddress().getPort();
            server.put("upload_host", host);
            File photo = folder.newFile("photo.jpg");
            Files.write(photo.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
            // picked in the album before the publisher opened
            SelectUtil.saveSelectedImages(new ImageStruct(photo.getPath()));

            TextImagePublishActivity publisher = openFromScheme();
            publisher.findViewById(R.id.ugc_publish_tv).performClick();
            waitFor(publisher::isFinishing);

            assertEquals(1, stored.size());
            assertEquals("jpeg bytes", stored.values().iterator().next());
            JSONObject post = posts().getJSONObject(0);
            assertEquals("", post.getString("content"));
            JSONArray images = new JSONArray(post.getString("image_list"));
            assertEquals(1, images.length());
            assertEquals(host + stored.keySet().iterator().next(), images.getJSONObject(0).getString("url"));
        } finally {
            storage.stop(0);
        }
    }
}
