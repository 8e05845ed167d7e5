/*
 * Robolectric test for UserProfileManager. It signs in through the sign-in SDK by writing a bduss
 * and uid 31 into the SDK's "sapi_account" preferences. It then stores IM profiles for 31, 41, 42
 * and 43, with 41 and 42 as members of group "g1". The assertions follow each fetch call directly,
 * so the test expects each callback to have run before its call returns.
 */
package com.im.impush.im.user;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.android.imsdk.group.BIMGroupManager;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.hao123.framework.BaseApplication;
import com.baidu.rap.AppTestSetup;
import com.baidu.sapi2.SapiAccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Profiles for the IM: the signed-in user's own, and a group's members with the names and
 * portraits the IM knows; members asked for by id that the group does not list come first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserProfileManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Signed out again: the sign-in SDK, and the session it keeps, outlive this test in the process. */
    @After
    public void signOut() {
        // Clears the same "sapi_account" file the test writes its bduss and uid into, reached
        // through the context of the SDK's configuration.
        SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void fetchesTheOwnProfileAndTheGroupsMembers() {
        // Sets up the sign-in SDK first; the preference write below reads its context from the
        // SDK's configuration.
        AppTestSetup.signInSdk();
        // uid "31" matches the profile stored below, so fetchSelfProfile is expected to return
        // "Me".
        SapiAccountManager.getInstance().getSapiConfiguration().context
                .getSharedPreferences("sapi_account", Context.MODE_PRIVATE)
                .edit().putString("bduss", "b-31").putString("uid", "31").commit();
        BIMManager.putUserProfile(31, "Me", "me.png");
        BIMManager.putUserProfile(41, "Ana", "ana.png");
        BIMManager.putUserProfile(42, "Ben", "ben.png");
        BIMManager.putUserProfile(43, "Cid", "cid.png");
        // The member keeps "old name" for 41, yet the test expects "Ana": the name from the IM
        // profile is the one returned.
        BIMGroupManager.putGroupMember(new GroupMember("g1", 0, "old name", 41, 0, 0));
        // Member 42 has an empty name; its portrait "ben.png" is expected to come from the IM
        // profile.
        BIMGroupManager.putGroupMember(new GroupMember("g1", 0, "", 42, 0, 0));

        List<ChatUser> self = new ArrayList<>();
        UserProfileManager.getInstance().fetchSelfProfile(context, (code, msg, uids, users) -> self.addAll(users));
        assertEquals("Me", self.get(0).getUserName());

        List<GroupMember> members = new ArrayList<>();
        // With null ids, the group's listed members come back in the order they were stored: 41,
        // then 42.
        UserProfileManager.getInstance().fetchGroupMembers(context, "g1", null, (code, msg, result) -> members.addAll(result));
        assertEquals(2, members.size());
        assertEquals("Ana", members.get(0).getName());
        assertEquals("ben.png", members.get(1).getPortrait());

        members.clear();
        // Asking for 41 and 43 gives 43 first, since the group does not list it, then 41; 42 is
        // not returned.
        UserProfileManager.getInstance().fetchGroupMembers(context, "g1", new ArrayList<>(Arrays.asList("41", "43")),
                (code, msg, result) -> members.addAll(result));
        assertEquals(2, members.size());
        assertEquals(43, members.get(0).getBduid());
        assertEquals("Cid", members.get(0).getName());
        assertEquals(41, members.get(1).getBduid());
    }
}
