package com.baidu.rap.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.hao123.framework.handler.FileStreams;
import com.baidu.rap.UserTaps;
import com.baidu.rap.infrastructure.widget.SettingItemView;
import com.baidu.rap.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandInServer;

/**
 * The settings screen's cache item: it shows what the app's download cache holds, and once the
 * clear is confirmed the cache is emptied and the item shows nothing left.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_host", server.start()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets the screen's pool thread finish, then runs what it posted. */
    private static void settle(long millis) throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theCacheItemShowsTheCacheAndClearsIt() throws Exception {
        File apkDir = new File(FileStreams.getAppRootPath(), "apk");
        apkDir.mkdirs();
        File download = new File(apkDir, "update.apk");
        try (FileOutputStream out = new FileOutputStream(download)) {
            out.write(new byte[2 * 1024 * 1024]);
        }

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle(0);
        SettingItemView cache = settings.findViewById(R.id.cache);
        assertNotEquals("0B", cache.getRightHintValue());

        UserTaps.tap(cache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.baidu.rap.res.R.id.btn_pos).performClick();
        settle(2000);
        assertFalse(download.exists());
        assertEquals("0.0M", cache.getRightHintValue());
    }
}
