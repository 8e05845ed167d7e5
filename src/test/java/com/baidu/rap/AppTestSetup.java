package com.baidu.rap;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The app tests' shared set-up. */
public final class AppTestSetup {
    private AppTestSetup() {
    }

    /**
     * The sign-in SDK as the Application sets it up after privacy consent: once per process, so a
     * test run earlier in this process may have cleared it (LoadingViewsTest configures the SDK itself).
     */
    public static void signInSdk() {
        try {
            SapiAccountManager.getInstance().getSapiConfiguration();
        } catch (IllegalStateException e) {
            SapiAccountManager.getInstance().init(new SapiConfiguration.Builder(RuntimeEnvironment.getApplication()).build());
        }
    }

    /** Runs the main looper until the check holds, or fails after ten seconds with "no " and what was waited for. */
    public static void waitFor(BooleanSupplier check, String what) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!check.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
