package com.baidu.rap.app.editvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.rap.AppTestSetup;
import com.baidu.rap.R;
import com.baidu.rap.UserTaps;
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.app.record.utils.UgcFileManager;
import com.baidu.rap.app.record.utils.UserVoiceAddressKt;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import standin.api.ApiStandInServer;

/**
 * The publish screen as the edit screen opens it: the edited voice is exported and muxed into the work, and a tap
 * on publish with a title uploads the cover and the video to the object store and publishes the work to the API
 * server, then opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final PrepareServer api = new PrepareServer();
    private final ApiStandInServer server = api.server;
    /**
     * Created fresh in each setUp on a port the system picks.
     */
    private HttpServer objectStore;
    /** what the object store was given: path to bytes */
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        AppTestSetup.signInSdk();
        PrivacyHelper.Companion.getInstance().agreePrivacyProtocol(); // agreed at the first start
        // the object store the upload token names: keeps each file put into it
        objectStore = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        objectStore.createContext("/", exchange -> {
            // Stores only PUT bodies, keyed by request path. Any other method gets 405, and -1
            // means the response has no body.
            if ("PUT".equals(exchange.getRequestMethod())) {
                stored.put(exchange.getRequestURI().getPath(), readAll(exchange.getRequestBody()));
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
        objectStore.start();
        // The port comes from the bound address, so it matches whatever port was picked.
        server.put("upload_host", "http://127.0.0.1:" + objectStore.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // VoiceEditHelper is a shared object, so fields set by the test would otherwise leak into
        // later tests.
        VoiceEditHelper.INSTANCE.setTitle(null);
        VoiceEditHelper.INSTANCE.setFlowId(null);
        UserVoiceAddressKt.setUser_voice_original_address(null);
        UserVoiceAddressKt.setUser_voice_embellished_address(null);
        objectStore.stop(0);
    }

    @Test
    public void publishesTheEditedWork() throws Exception {
        // What the edit screen hands over: the recorded voice, the beat, the cover it cropped.
        File voice = write(new File(app.getFilesDir(), "voice.wav"), "voice-take");
        File beat = write(new File(app.getFilesDir(), "beat.mp3"), "the-beat");
        write(new File(UgcFileManager.getPrivateCaptureRootChildDir("image"), "cropImage.jpeg"), "cover");
        // These setters stand in for the hand-off from the edit screen. The publish screen reads
        // them instead of intent extras.
        VoiceEditHelper.INSTANCE.setRepairAudioPath(voice.getAbsolutePath());
        VoiceEditHelper.INSTANCE.setBackingPath(beat.getAbsolutePath());
        VoiceEditHelper.INSTANCE.setReverbBands(new int[] {201, 303, 400, 100, 500, 700});
        VoiceEditHelper.INSTANCE.setDurationMs(3000);
        VoiceEditHelper.INSTANCE.setFlowId("11");
        // the studio's voice repair step leaves the voice's stored addresses
        UserVoiceAddressKt.setUser_voice_original_address("http://127.0.0.1/rap/voice.wav");
        UserVoiceAddressKt.setUser_voice_embellished_address("");
        // an activity's publish (no tags asked for)
        VoiceEditHelper.INSTANCE.setTitle("1");
        // Each service is created directly and its binder registered, so the activity's
        // bindService gets that binder in this process.
        bindInProcess(MuxerVideoService.class, Robolectric.buildService(MuxerVideoService.class).create().get()
                .onBind(null));
        bindInProcess(VideoProcessorService.class, Robolectric.buildService(VideoProcessorService.class).create()
                .get().onBind(null));

        PublishVideoActivity activity = Robolectric.buildActivity(PublishVideoActivity.class).setup().get();
        View muxed = activity.findViewById(R.id.muxerVideoComplete);
        // The mux-complete view turning visible is the sign that muxing finished before publish is
        // tapped.
        waitFor(() -> muxed.getVisibility() == View.VISIBLE);

        ((TextView) activity.findViewById(R.id.tvNameView)).setText("my first rap");
        UserTaps.tap(activity.findViewById(R.id.publishVideoBtn));
        waitFor(() -> server.get("published") != null);

        JSONObject published = ((JSONArray) server.get("published")).getJSONObject(0);
        assertEquals("my first rap", published.getString("title"));
        // the cover and the video reached the store, and the publish names them as stored
        assertEquals(2, stored.size());
        String poster = new JSONObject(published.getString("video_with_subtitle")).getString("cover_img");
        // cover_img holds a full URL. Its part from "/rap/" onward must be a path the store
        // received.
        assertTrue(poster, stored.containsKey(poster.substring(poster.indexOf("/rap/"))));
        // One stored body equals the voice file's text, so the video upload carried that file's
        // bytes.
        assertTrue(stored.values().stream().anyMatch(b -> new String(b).equals("voice-take")));

        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private void bindInProcess(Class<?> service, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                new ComponentName(app, service), binder);
    }

    /**
     * Waits up to 15 s and fails with "timed out" past that. It idles the main looper every 20 ms
     * so posted callbacks can run.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static File write(File f, String text) throws Exception {
        // Creates the parent directories, since the private capture image directory may not exist
        // yet.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes());
        }
        return f;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies 4096-byte chunks until read returns 0 or -1.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
