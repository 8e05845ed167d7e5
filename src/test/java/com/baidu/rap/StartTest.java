package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.app.privacy.PrivacyDialogWrapperActivity;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.app.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The program's start, as a person sees it: the launcher (SplashActivity) on the real
 * Application, the privacy consent on a first start, then the main screen with its tabs. Prints
 * what each screen shows and saves screenshots under target/screenshots.
 * Run alone: mvn -B -q test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer();
        String base = server.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_host", base).commit();
        // a fresh process has no consent dialog showing (the helper is one per process; an earlier test's screens
        // in this sandbox may have opened one)
        PrivacyHelper.Companion.getInstance().markPrivacyDialogShowing(false);
        // nor a consent given (the store's engine is one per process; an earlier test in this sandbox may have agreed)
        KVStore.selectDefaultMMKV(RuntimeEnvironment.getApplication()).remove("key_user_privacy_protocol");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartAsksConsentThenOpensTheMainTabs() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        assertNotNull(Application.getApplicationInstance());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ScreenPrinter.print("1-splash", splash.get().getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent consent = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyDialogWrapperActivity.class.getName(), consent.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        ActivityController<PrivacyDialogWrapperActivity> wrapper =
                Robolectric.buildActivity(PrivacyDialogWrapperActivity.class, consent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ScreenPrinter.print("2-privacy", dialog.getWindow().getDecorView());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        dialog.findViewById(R.id.agree_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ScreenPrinter.print("3-main", mainScreen.get().getWindow().getDecorView());

        List<String> texts = ScreenPrinter.visibleTexts(mainScreen.get().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of(app.getString(R.string.main_tab_home),
                app.getString(R.string.main_tab_magnet), app.getString(R.string.main_tab_creation),
                app.getString(R.string.main_tab_mine))));
        assertEquals(MainActivity.TAB_HOME, mainScreen.get().getCurrentTab());
    }
}
