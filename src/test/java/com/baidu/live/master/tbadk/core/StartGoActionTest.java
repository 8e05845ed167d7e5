/*
 * Each test initialises TbadkCoreApplication with the Robolectric application, builds a
 * BaseActivity, sends an intent config on 2002001 through MessageManager, and reads what that
 * activity's shadow records as started. A registered plain config starts its screen with the
 * config's own extras. A config made with a request code starts for result with that code. A
 * config whose class was never registered starts nothing.
 */
package com.baidu.live.master.tbadk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.sdk.activity.CommonWebViewActivity;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.atomdata.CoverPickerConfig;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.core.atomdata.WebViewData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The screen router of the anchor side: a screen registered for an intent config (RegisterIntent)
 * opens when the config is sent as START_GO_ACTION (2002001), with the config's intent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGoActionTest {

    private Activity page;

    @Before
    public void setUp() {
        // Initialised before the page is built and before getInst is used in the tests.
        TbadkCoreApplication.init(RuntimeEnvironment.getApplication());
        page = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @Test
    public void registeredScreenOpensWithTheConfigsIntent() {
        // as LiveSdkLibInitialize registers the SDK's web page
        TbadkCoreApplication.getInst().RegisterIntent(WebViewData.class, CommonWebViewActivity.class);
        WebViewData data = new WebViewData(page);
        // The URL put on the config's own intent must come out unchanged on the started intent.
        data.getIntent().putExtra(WebViewData.URL, "https://page.example/rule");
        // as the senders do it
        MessageManager.getInstance().sendMessage(new CustomMessage<WebViewData>(2002001, data));

        // Read from the page's shadow, so the router must have started the screen through the
        // config's page and not through the application.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://page.example/rule", started.getStringExtra(WebViewData.URL));
    }

    @Test
    public void configForResultOpensForResultWithItsRequestCode() {
        TbadkCoreApplication.getInst().RegisterIntent(CoverPickerConfig.class, CommonWebViewActivity.class);
        // 12030 is simply the request code the test expects to get back.
        MessageManager.getInstance().sendMessage(new CustomMessage<CoverPickerConfig>(2002001, new CoverPickerConfig(page, 12030)));

        // getNextStartedActivityForResult only records starts made for a result, so a plain start
        // here would leave it null.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(12030, started.requestCode);
        assertEquals(CommonWebViewActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void configWithoutScreenOpensNothing() {
        // UserInfoData is never registered in this class, so the router finds no screen for it.
        MessageManager.getInstance().sendMessage(new CustomMessage<UserInfoData>(2002001, new UserInfoData(page, "42")));

        assertNull(shadowOf(page).getNextStartedActivity());
        // getIntentClass returns null for an unregistered config class.
        assertNull(TbadkCoreApplication.getInst().getIntentClass(UserInfoData.class));
    }
}
