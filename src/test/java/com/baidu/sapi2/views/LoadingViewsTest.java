/*
 * Robolectric tests of the sign-in SDK's loading dialog, sweep-light loading view and fingerprint
 * dialog, each built on a bare Activity and checked through its view ids. Both tests call
 * SapiAccountManager.init with a configuration of their own. For that reason the configuration
 * present before each test is saved and handed back to init afterwards.
 */
package com.baidu.sapi2.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;
import com.baidu.sdk.resources.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewsTest {

    /** The sign-in SDK's configuration before the test (the app's start sets it up once per process). */
    private SapiConfiguration before;

    @Before
    public void keepConfiguration() {
        // getSapiConfiguration throws IllegalStateException when nothing has been set up. In that
        // case null is kept, and restoreConfiguration passes that null back to init.
        try {
            before = SapiAccountManager.getInstance().getSapiConfiguration();
        } catch (IllegalStateException e) {
            before = null;
        }
    }

    @After
    public void restoreConfiguration() {
        SapiAccountManager.getInstance().init(before);
    }

    @Test
    public void loadingDialogShowsItsMessageAndSweepFollowsVisibility() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog.Builder(activity).setMessage("signing in").createDialog();
        dialog.show();
        assertEquals("signing in", ((TextView) dialog.findViewById(R.id.tipTextView)).getText().toString());

        SapiConfiguration config = new SapiConfiguration.Builder(activity).build();
        // Dark mode is set and init is called before the view is constructed, so the view sees
        // dark mode when it is built and its background must be the dark-mode color.
        config.isDarkMode = true;
        SapiAccountManager.getInstance().init(config);
        SweepLightLoadingView loading = new SweepLightLoadingView(activity);
        assertEquals(activity.getResources().getColor(R.color.sapi_sdk_dark_mode_na_activity_color),
                ((ColorDrawable) loading.findViewById(R.id.sapi_sdk_sweep_light_loading_bg_layout).getBackground()).getColor());
        View sweep = loading.findViewById(R.id.sapi_sdk_sweep_iv);
        // VISIBLE must start an animation on the sweep image, so getAnimation is non-null, and
        // GONE must clear it again.
        loading.setVisibility(View.VISIBLE);
        assertNotNull(sweep.getAnimation());
        loading.setVisibility(View.GONE);
        assertNull(sweep.getAnimation());
    }

    @Test
    public void fingerprintDialogButtonsDismissThenCallBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SapiAccountManager.getInstance().init(new SapiConfiguration.Builder(activity).build());
        final StringBuilder clicks = new StringBuilder();
        FingerprintDialog dialog = new FingerprintDialog(activity);
        // A button count of 1 must hide the negative button, as the first assertion below checks.
        dialog.setTitleText("Verify", "Touch the sensor").setButtonCount(1)
                .setPositiveButton("OK", v -> clicks.append("ok"));
        dialog.showDialog();

        assertEquals(View.GONE, dialog.findViewById(R.id.sapi_sdk_fingerprint_negative_btn).getVisibility());
        assertEquals("Touch the sensor",
                ((TextView) dialog.findViewById(R.id.sapi_sdk_fingerprint_sub_title)).getText().toString());
        // One click must both run the positive listener, which records "ok", and dismiss the
        // dialog, so isShowing is false.
        dialog.findViewById(R.id.sapi_sdk_fingerprint_positive_btn).performClick();
        assertEquals("ok", clicks.toString());
        assertEquals(false, dialog.isShowing());
    }
}
