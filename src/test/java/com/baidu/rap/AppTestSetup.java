package com.baidu.rap;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;

import org.robolectric.RuntimeEnvironment;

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
}
