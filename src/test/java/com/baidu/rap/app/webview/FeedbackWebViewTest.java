/*
 * Robolectric tests that build WebViewActivity from an explicit intent and read the shadow WebView
 * for the URL it last loaded and the JavaScript interfaces attached to it. Each test signs in the
 * SDK and records privacy consent before the activity is created, because the app opens this
 * screen only after consent.
 */
package com.baidu.rap.app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.rap.AppTestSetup;
import com.baidu.rap.R;
import com.baidu.rap.app.privacy.PrivacyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web view screen as openWebView starts it (url and title extras; consent was given before):
 * it loads the page with the JS bridge attached and shows the title.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackWebViewTest {

    @Test
    public void theWebViewLoadsThePageUnderItsTitle() {
        AppTestSetup.signInSdk();
        PrivacyHelper.Companion.getInstance().agreePrivacyProtocol();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://feedback.example/ufosdk/report/key?os=android")
                .putExtra("title", "举报/反馈");

        // setup() runs create, start and resume, so the page has been loaded and the title set by
        // the time get() returns.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.mwebview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // startsWith rather than equals lets the activity append parameters to the URL. The loaded
        // URL is the failure message, so a mismatch shows what was loaded.
        assertTrue(loaded, loaded.startsWith("http://feedback.example/ufosdk/report/key?os=android"));
        // The interface is looked up by the exact name "Xsw", so a bridge registered under any
        // other name fails this check.
        assertTrue(shadowOf(web).getJavascriptInterface("Xsw") instanceof XswJsBridge);
        assertEquals("举报/反馈", ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
    }

    @Test
    public void coordinatesOnAPageWithoutAQueryStartItsQuery() {
        AppTestSetup.signInSdk();
        PrivacyHelper.Companion.getInstance().agreePrivacyProtocol();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://feedback.example/page")
                .putExtra("userlat", "39.9")
                .putExtra("userlng", "116.4");

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        String loaded = shadowOf((WebView) page.findViewById(R.id.mwebview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://feedback.example/page?userlat=39.9&userlng=116.4"));
    }

    @Test
    public void aNavIconWithoutItsRatioStillOpensThePage() {
        AppTestSetup.signInSdk();
        PrivacyHelper.Companion.getInstance().agreePrivacyProtocol();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://feedback.example/page")
                .putExtra("navIconUrl", "http://feedback.example/icon.png");

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        // An intent with navIconUrl but no ratio extra must not make the activity finish during
        // setup.
        assertFalse(page.isFinishing());
    }
}
