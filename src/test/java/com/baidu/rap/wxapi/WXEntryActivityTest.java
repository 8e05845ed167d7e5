package com.baidu.rap.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The WeChat callback screen: a launch that does not come from WeChat closes at once; one that
 * carries WeChat's answer stays until the answer is handled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXEntryActivityTest {

    @Before
    public void setUpSignIn() {
        // the sign-in SDK is configured at start with the app's WeChat id (SapiLoginHelper.initSdk)
        SapiAccountManager.getInstance().init(new SapiConfiguration.Builder(RuntimeEnvironment.getApplication())
                .wxAppID("wx0000000000000000").build());
    }

    @Test
    public void aLaunchNotFromWeChatClosesAtOnce() {
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLaunchCarryingWeChatsAnswerStaysOpen() {
        Intent intent = new Intent().putExtra("extra_load_weixin", true);
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        assertFalse(screen.isFinishing());
    }
}
