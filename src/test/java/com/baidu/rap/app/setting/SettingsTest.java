/*
 * Runs the settings screen against an in-process API server whose address is stored as the server
 * host preference before each test. Work on the screen's pool thread is awaited with a short
 * sleep, after which the main looper is idled and its clock optionally advanced. The cache test
 * seeds a file under the app's root, and the works tests seed a saved work or the server's audio
 * list. Each works test opens a list screen from its settings item and prints it once the expected
 * texts appear.
 */
package com.baidu.rap.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.hao123.framework.handler.FileStreams;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.rap.app.beat.data.BeatEntity;
import com.baidu.rap.app.repository.RapRepositoryManager;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.repository.model.WorkEntity;
import com.baidu.rap.app.setting.localalbum.LocalAlbumActivity;
import com.baidu.rap.app.setting.localalbum.config.LocalAlbumConfig;
import com.baidu.rap.infrastructure.widget.SettingItemView;
import com.baidu.rap.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandInServer;

/**
 * The settings screen's cache item: it shows what the app's download cache holds, and once the
 * clear is confirmed the cache is emptied and the item shows nothing left. Its 本地作品 item lists the
 * works kept on the device, its 音频作品 item (there when the user has audio works) the ones the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer();
        // commit writes synchronously, so the host is in place before any screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_host", server.start()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets the screen's pool thread finish, then runs what it posted. */
    private static void settle(long millis) throws InterruptedException {
        // The fixed 300 ms real-time sleep gives the pool thread time to finish. idleFor then runs
        // what it posted and advances the looper clock by millis, which lets delayed posts fire.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theCacheItemShowsTheCacheAndClearsIt() throws Exception {
        File apkDir = new File(FileStreams.getAppRootPath(), "apk");
        apkDir.mkdirs();
        File download = new File(apkDir, "update.apk");
        try (FileOutputStream out = new FileOutputStream(download)) {
            // A 2 MiB file makes the cache non-empty, so the item cannot read "0B" before the
            // clear.
            out.write(new byte[2 * 1024 * 1024]);
        }

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Lets the size computation finish and post its result before the item is read.
        settle(0);
        SettingItemView cache = settings.findViewById(R.id.cache);
        assertNotEquals("0B", cache.getRightHintValue());

        UserTaps.tap(cache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Clicking the positive button of the dialog the tap opened confirms the clear.
        confirm.findViewById(com.baidu.rap.res.R.id.btn_pos).performClick();
        // Advancing 2000 ms lets delayed posts after the clear run. The item then reads "0.0M", a
        // different string from the "0B" the first check rules out.
        settle(2000);
        assertFalse(download.exists());
        assertEquals("0.0M", cache.getRightHintValue());
    }

    /** Taps a settings item and opens the screen it starts, as the system would. */
    private static <T extends Activity> T open(SettingActivity settings, int item, Class<T> screen) {
        UserTaps.tap(settings.findViewById(item));
        // The tap only queues an intent on the settings screen's shadow, and building the activity
        // from that intent is how the test opens it.
        return Robolectric.buildActivity(screen, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLocalWorksItemListsTheWorksKeptOnTheDevice() throws Exception {
        WorkEntity work = new WorkEntity();
        work.setName("Night Verse");
        RapStoreEntity kept = new RapStoreEntity();
        kept.setId("w1");
        kept.setBeatInfo(new BeatEntity());
        kept.setWorkInfo(work);
        AtomicBoolean saved = new AtomicBoolean();
        // The callback records whether the save succeeded. settle lets the save's background work
        // and its callback run before the check.
        RapRepositoryManager.getInstance().saveOrUpdate(kept, saved::set);
        settle(0);
        assertTrue(saved.get());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity works = open(settings, R.id.local_works, LocalAlbumActivity.class);
        // Waits until the rendered texts hold both the section title and the saved work's name.
        ScreenPrinter.waitForTexts(works, t -> t.contains("本地作品") && t.contains("Night Verse"));
        ScreenPrinter.print("local-works", works.getWindow().getDecorView());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMusicWorksItemListsTheAudioWorksServed() throws Exception {
        // The served list holds one work whose audit status is publish.
        server.put("raps", new JSONArray().put(new JSONObject().put("id", "r1").put("title", "Morning Flow")
                .put("audit_info", new JSONObject().put("audit_status", "publish"))));
        // what the profile keeps for a user with audio works
        LocalAlbumConfig.setHasMusicWork(true);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity works = open(settings, R.id.music_works, MusicWorkActivity.class);
        ScreenPrinter.waitForTexts(works, t -> t.contains("音频作品") && t.contains("Morning Flow"));
        ScreenPrinter.print("music-works", works.getWindow().getDecorView());
        // The flag is cleared once the check has passed.
        LocalAlbumConfig.setHasMusicWork(false);
    }
}
