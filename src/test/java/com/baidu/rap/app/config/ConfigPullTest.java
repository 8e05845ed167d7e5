package com.baidu.rap.app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.rap.app.splash.ad.SplashConfigStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.api.ApiStandInServer;

/**
 * The server config pull: system/update's answer reaches the config entries PageRegistry names
 * (here the splash switch and its daily cap).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigPullTest {

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer();
        // commit() writes synchronously, so the host is already stored when the test makes its
        // first request.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_host", server.start()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void serverConfigReachesTheSplashSettings() throws Exception {
        server.put("config", new JSONObject()
                .put("splash", new JSONObject().put("global_conf",
                        new JSONObject().put("max_daily_show_times", 3).put("switch", 1))));

        ConfigUpdater.getInstance(RuntimeEnvironment.getApplication()).requestUpdate();
        // Polls at most 100 times at 50 ms each, about 5 s in all, and idles the main looper each
        // round so posted results run. It stops early once the switch is on, and the asserts below
        // turn a timeout into a failure.
        for (int i = 0; i < 100 && !SplashConfigStore.isSwitchOn(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(server.apisCalled().contains("system/update"));
        assertTrue(SplashConfigStore.isSwitchOn());
        assertEquals(3, SplashConfigStore.getMaxDailyShowTimes());
    }

    @Test
    public void aCreateModeConfigWithoutItsFreeStylePartLeavesTheSplashSettingsApplied() throws Exception {
        // The create-mode section has only a smart_rap entry with an empty pic_url. The test
        // checks that the splash section beside it is still applied.
        server.put("config", new JSONObject()
                .put("create_mode_info", new JSONObject().put("smart_rap", new JSONObject().put("pic_url", "")))
                .put("splash", new JSONObject().put("global_conf",
                        new JSONObject().put("max_daily_show_times", 5).put("switch", 1))));

        ConfigUpdater.getInstance(RuntimeEnvironment.getApplication()).requestUpdate();
        // Waits on the cap reaching 5, the value only this payload sets.
        for (int i = 0; i < 100 && SplashConfigStore.getMaxDailyShowTimes() != 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(5, SplashConfigStore.getMaxDailyShowTimes());
    }
}
