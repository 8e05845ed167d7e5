/*
 * Drives the text-and-image publisher end to end under Robolectric. Each test opens it through the
 * scheme activity, acts on its views with UserTaps, and checks what reached the API server rule,
 * which records every API called and keeps published posts under "posts". Setup signs in the SDK,
 * records privacy consent and writes a session into the sapi_account preferences. tearDown clears
 * that session and the static image selection, both of which would otherwise outlive a test.
 * Outcomes that arrive later are awaited with waitFor on a condition they bring about, and only
 * then asserted.
 */
package com.baidu.searchbox.ugc;

import static com.baidu.live.master.prepare.PrepareServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.AppTestSetup;
import com.baidu.rap.UserTaps;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.app.scheme.SchemeActivity;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.searchbox.ugc.activity.TextImagePublishActivity;
import com.baidu.searchbox.ugc.draft.DraftUtils;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import common.album.RapAlbumActivity;
import common.album.model.RapAlbumSchemeModel;
import standin.api.ApiStandInServer;

/**
 * The publisher as the publisher scheme (a deep link) opens it: a text post goes to the server with the topic the
 * scheme named, a refused post keeps the screen open and tells why, a post of a picked image
 * uploads the image first and sends its URL, images picked in the album show in the publisher, and
 * text left unpublished is kept as a draft for the next publisher until it is published.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * A fresh directory for each test, deleted afterwards. Picked photos are created here so they
     * exist on disk when the publisher reads them.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The rule holds the API server, and the server field is taken from it at construction. JUnit
     * builds a new instance for each test, so each test uses its own rule's server.
     */
    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;

    @Before
    public void setUp() throws Exception {
        AppTestSetup.signInSdk();
        // consent given, as the privacy dialog records it: the dialog is closed and the app starts its
        // device parts (push)
        PrivacyHelper.Companion.getInstance().agreePrivacyProtocol();
        PrivacyHelper.Companion.getInstance().markPrivacyDialogShowing(false);
        ((com.baidu.rap.Application) context).trackDeviceInfo(false);
        // signed in: publishing asks for an account
        session().edit().putString("bduss", "session-of-mia").putString("uid", "100")
                .putString("displayname", "Mia").commit();
    }

    @After
    public void tearDown() {
        // Removes the session so a later test does not start signed in.
        session().edit().clear().commit();
        // The selection is static, so images saved in one test would otherwise show up in the next
        // publisher.
        SelectUtil.clear();
    }

    /**
     * Opens sapi_account through the context held by the sign-in SDK's configuration rather than
     * the test's own context.
     */
    private static android.content.SharedPreferences session() {
        return SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE);
    }

    /** The publisher scheme with a topic, as a deep link opens it (SchemeActivity). */
    private static TextImagePublishActivity openFromScheme() {
        // The params value is URI-encoded JSON naming topic 7, title beats and a tab. The first
        // test finds this topic in the posted data.
        String url = "bdhiphop://interactive/publisher?params="
                + Uri.encode("{\"topicId\":\"7\",\"topicTitle\":\"beats\",\"tab\":\"magnet\"}");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        link.setClass(RuntimeEnvironment.getApplication(), SchemeActivity.class);
        // setup takes the scheme activity through create, start and resume, where it handles the
        // link.
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        // Robolectric records a started activity instead of launching it. So the publisher intent
        // is read from the shadow, and the publisher is built from it by hand.
        Intent intent = shadowOf(scheme).getNextStartedActivity();
        assertEquals(TextImagePublishActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TextImagePublishActivity.class, intent).setup().get();
    }

    private JSONArray posts() {
        Object posts = server.get("posts");
        // With nothing stored under posts this gives an empty array, so a count of zero can be
        // asserted instead of failing on the cast.
        return posts instanceof JSONArray ? (JSONArray) posts : new JSONArray();
    }

    @Test
    public void aTextPostReachesTheServerWithTheSchemesTopicAndClosesThePublisher() throws Exception {
        TextImagePublishActivity publisher = openFromScheme();
        EditText input = publisher.findViewById(R.id.ugc_publish_input);
        input.setText("first verse");
        UserTaps.tap(publisher.findViewById(R.id.ugc_publish_tv));
        // Waits for the publisher to finish, since the checks below read what the server had
        // stored by then.
        waitFor(publisher::isFinishing);

        assertEquals(1, posts().length());
        JSONObject post = posts().getJSONObject(0);
        assertEquals("first verse", post.getString("content"));
        // source_from and the yinci_target topic list inside the data JSON carry the scheme's
        // topic. Its name is beats, and its id is 7, which getInt reads from the number the topic
        // entry holds.
        assertEquals("yinci", post.getString("source_from"));
        JSONObject topic = new JSONObject(post.getString("data")).getJSONObject("yinci_target")
                .getJSONArray("mTopicYcList").getJSONObject(0);
        assertEquals("beats", topic.getString("name"));
        assertEquals(7, topic.getInt("id"));
        assertTrue(publisher.isFinishing());
        // The publisher finishes with result code 222 and hands back the new post's nid, which is
        // post-1 for the first post here.
        assertEquals(222, shadowOf(publisher).getResultCode());
        assertEquals("post-1", shadowOf(publisher).getResultIntent().getStringExtra("nid"));
    }

    @Test
    public void aRefusedPostKeepsThePublisherOpenAndTellsWhy() throws Exception {
        // Makes the server refuse publishing with this message, which the publisher must show as a
        // toast.
        server.put("publish_error", "too many posts today");
        TextImagePublishActivity publisher = openFromScheme();
        EditText input = publisher.findViewById(R.id.ugc_publish_input);
        input.setText("second verse");
        UserTaps.tap(publisher.findViewById(R.id.ugc_publish_tv));
        // Both conditions must hold. The publish call can be recorded before its answer is shown,
        // so waiting on the call alone could assert before the toast appears.
        waitFor(() -> server.apisCalled().contains("dynamic/publish")
                && "too many posts today".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("too many posts today", ShadowToast.getTextOfLatestToast());
        assertFalse(publisher.isFinishing());
        // The refused post was not stored.
        assertEquals(0, posts().length());
        // publishing may be tapped again: the second try goes out too
        UserTaps.tap(publisher.findViewById(R.id.ugc_publish_tv));
        // Counts publish calls instead of checking membership, because the first call is already
        // in the list.
        waitFor(() -> server.apisCalled().stream().filter("dynamic/publish"::equals).count() == 2);
        assertEquals(2, server.apisCalled().stream().filter("dynamic/publish"::equals).count());
    }

    @Test
    public void aPickedImageIsUploadedAndItsUrlPosted() throws Exception {
        Map<String, String> stored = new ConcurrentHashMap<>();
        // Binds to loopback only, with port 0 so the system picks a free port; the real port is
        // read back below.
        HttpServer storage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        storage.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // Records each upload body under its request path, because the posted image URL
                // must end with that path.
                stored.put(exchange.getRequestURI().getPath(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        storage.start();
        try {
            String host = "http://127.0.0.1:" + storage.getAddress().getPort();
            // The API server hands this host out for uploads, so the image goes to the local
            // storage server above.
            server.put("upload_host", host);
            File photo = folder.newFile("photo.jpg");
            Files.write(photo.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
            // picked in the album before the publisher opened
            SelectUtil.saveSelectedImages(new ImageStruct(photo.getPath()));

            TextImagePublishActivity publisher = openFromScheme();
            UserTaps.tap(publisher.findViewById(R.id.ugc_publish_tv));
            waitFor(publisher::isFinishing);

            // Exactly one upload arrived, carrying the file's bytes unchanged.
            assertEquals(1, stored.size());
            assertEquals("jpeg bytes", stored.values().iterator().next());
            JSONObject post = posts().getJSONObject(0);
            // No text was typed, so the post has empty content and carries only the image.
            assertEquals("", post.getString("content"));
            JSONArray images = new JSONArray(post.getString("image_list"));
            assertEquals(1, images.length());
            // The URL sent is the storage host plus the path the upload went to.
            assertEquals(host + stored.keySet().iterator().next(), images.getJSONObject(0).getString("url"));
        } finally {
            // Stopped in finally with no delay, so a failed assertion does not leave the port
            // bound.
            storage.stop(0);
        }
    }

    @Test
    public void imagesPickedInTheAlbumShowInThePublisherAndMakeItPublishable() throws Exception {
        // Granted before the picture entrance is tapped, because the next lines expect that tap to
        // start the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TextImagePublishActivity publisher = openFromScheme();
        View publish = publisher.findViewById(R.id.ugc_publish_tv);
        UserTaps.tap(publisher.findViewById(R.id.ugc_pic_entrance));
        // The recorded request is kept so the album's answer can be delivered to it below.
        ShadowActivity.IntentForResult album = shadowOf(publisher).getNextStartedActivityForResult();
        assertEquals(RapAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        // the album reads the publisher's model as its request: images, opened from the publisher
        RapAlbumSchemeModel request = (RapAlbumSchemeModel) album.intent.getSerializableExtra("data");
        assertEquals(0, request.from);
        assertEquals("publish", request.launchFrom);

        // the album's answer to a pick of images: the picks are in the selection
        File photo = folder.newFile("pick.jpg");
        SelectUtil.saveSelectedImages(new ImageStruct(photo.getPath()));
        // Delivers the album's completion code, with the selected paths as the result, as if the
        // user had finished picking.
        shadowOf(publisher).receiveResult(album.intent, RapAlbumActivity.RAP_IMAGE_PIC_COMPLETE,
                new Intent().putExtra(RapAlbumActivity.RAP_IMAGE_RESULT, new java.util.ArrayList<>(SelectUtil.getPathUrlList())));

        assertEquals(View.VISIBLE, publisher.findViewById(R.id.ugc_text_image_view).getVisibility());
        RecyclerView grid = publisher.findViewById(R.id.ugc_pic_choose);
        // the picked image and the add cell
        assertEquals(2, grid.getAdapter().getItemCount());
        UserTaps.tap(publish);
        // the upload asks for a token; with no storage host put none is given and the publisher tells the
        // failure (waited for, so no upload of this test holds the app's one upload thread after it)
        String failed = context.getString(R.string.ugc_release_fail);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.apisCalled().contains("upload/gettoken"));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWithTextSavesADraftThatTheNextPublisherRestoresAndAPublishDeletes() throws Exception {
        TextImagePublishActivity publisher = openFromScheme();
        EditText input = publisher.findViewById(R.id.ugc_publish_input);
        input.setText("draft verse");
        // onKeyDown is called directly with a back key-down event, which makes the publisher ask
        // about the unsaved text.
        publisher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button keeps the text: the draft is saved and the publisher closes.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work posted by the click before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(publisher.isFinishing());
        // The draft is awaited rather than read at once. draft_0_yinci is the key this
        // scheme-opened publisher stores it under.
        waitFor(() -> DraftUtils.getDraft("draft_0_yinci") != null);
        assertEquals("draft verse", DraftUtils.getDraft("draft_0_yinci").content);

        // A second publisher opened from the same scheme must show the saved text in its input.
        TextImagePublishActivity again = openFromScheme();
        EditText restored = again.findViewById(R.id.ugc_publish_input);
        assertEquals("draft verse", restored.getText().toString());
        UserTaps.tap(again.findViewById(R.id.ugc_publish_tv));
        waitFor(again::isFinishing);
        assertEquals("draft verse", posts().getJSONObject(0).getString("content"));
        // Publishing removed the draft, so the same key now yields null.
        assertEquals(null, DraftUtils.getDraft("draft_0_yinci"));
    }
}
