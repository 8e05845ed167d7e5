package com.baidu.live.master.tbadk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.live.master.tbadk.core.data.AccountData;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The anchor side's current user: the app's signed-in user, unless the SDK signed one in itself;
 * no one once the app signs out.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentAccountTest {

    @After
    public void tearDown() {
        TbadkCoreApplication.setCurrentAccount(null, RuntimeEnvironment.getApplication());
        SapiAccountManager.getInstance().logout();
    }

    @Test
    public void currentUserIsTheAppsSignedInUserUnlessTheSdkSetOne() {
        assertFalse(TbadkCoreApplication.isLogin());
        assertNull(TbadkCoreApplication.getCurrentAccount());

        PassportSDK.getInstance().finishLogin("mc_rhyme");
        String uid = SapiAccountManager.getInstance().getSession("uid");
        assertTrue(TbadkCoreApplication.isLogin());
        assertEquals(uid, TbadkCoreApplication.getCurrentAccount());
        assertEquals(Long.parseLong(uid), TbadkCoreApplication.getCurrentAccountId());
        assertEquals("mc_rhyme", TbadkCoreApplication.getCurrentAccountInfo().getAccountNameShow());

        AccountData sdkAccount = new AccountData();
        sdkAccount.setID("777");
        sdkAccount.setTbs("tbs-1");
        TbadkCoreApplication.setCurrentAccount(sdkAccount, RuntimeEnvironment.getApplication());
        assertEquals("777", TbadkCoreApplication.getCurrentAccount());
        assertEquals("tbs-1", TbadkCoreApplication.getCurrentTbs());

        TbadkCoreApplication.setCurrentAccount(null, RuntimeEnvironment.getApplication());
        SapiAccountManager.getInstance().logout();
        assertNull(TbadkCoreApplication.getCurrentAccount());
        assertEquals(0, TbadkCoreApplication.getCurrentAccountId());
    }
}
