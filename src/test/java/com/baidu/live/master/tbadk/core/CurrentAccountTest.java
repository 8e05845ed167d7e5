/*
 * Checks which account the anchor side reports as current, in four stages. No one is signed in at
 * first; then the app's passport sign-in applies; then an account set directly through
 * TbadkCoreApplication applies; and no one is reported once both are cleared. Setup starts the API
 * server, stores its host as server_host, agrees to the privacy terms and calls
 * trackDeviceInfo(false). Teardown clears the SDK's account and logs the app's user out, so every
 * test starts signed out.
 */
package com.baidu.live.master.tbadk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.baidu.live.master.tbadk.core.data.AccountData;
import com.baidu.rap.Application;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.api.ApiStandInServer;

/**
 * The anchor side's current user: the app's signed-in user, unless the SDK signed one in itself;
 * no one once the app signs out.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentAccountTest {

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_host", server.start()).commit();
        // what the privacy dialog does when the user agrees (the push channel starts with it)
        PrivacyHelper.Companion.getInstance().agreePrivacyProtocol();
        ((Application) RuntimeEnvironment.getApplication()).trackDeviceInfo(false);
    }

    @After
    public void tearDown() {
        // Both are cleared, because the SDK's account alone would still leave the app's user
        // signed in.
        TbadkCoreApplication.setCurrentAccount(null, RuntimeEnvironment.getApplication());
        UserEntity.get().logout();
        server.stop();
    }

    @Test
    public void currentUserIsTheAppsSignedInUserUnlessTheSdkSetOne() {
        assertFalse(TbadkCoreApplication.isLogin());
        assertNull(TbadkCoreApplication.getCurrentAccount());

        PassportSDK.getInstance().finishLogin("mc_rhyme");
        // uid comes from the passport session; the current account string must equal it, and the
        // numeric id must equal its Long.parseLong value.
        String uid = SapiAccountManager.getInstance().getSession("uid");
        assertTrue(TbadkCoreApplication.isLogin());
        assertEquals(uid, TbadkCoreApplication.getCurrentAccount());
        assertEquals(Long.parseLong(uid), TbadkCoreApplication.getCurrentAccountId());
        assertEquals("mc_rhyme", TbadkCoreApplication.getCurrentAccountInfo().getAccountNameShow());

        AccountData sdkAccount = new AccountData();
        sdkAccount.setID("777");
        sdkAccount.setTbs("tbs-1");
        // The account set here takes over from the passport user: the current account becomes 777
        // and the tbs becomes tbs-1.
        TbadkCoreApplication.setCurrentAccount(sdkAccount, RuntimeEnvironment.getApplication());
        assertEquals("777", TbadkCoreApplication.getCurrentAccount());
        assertEquals("tbs-1", TbadkCoreApplication.getCurrentTbs());

        // Clearing the SDK's account alone falls back to the app's user, so the app's logout is
        // also needed before no one is reported.
        TbadkCoreApplication.setCurrentAccount(null, RuntimeEnvironment.getApplication());
        UserEntity.get().logout();
        assertNull(TbadkCoreApplication.getCurrentAccount());
        // With no one signed in, the numeric id is 0.
        assertEquals(0, TbadkCoreApplication.getCurrentAccountId());
    }
}
