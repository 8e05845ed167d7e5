/*
 * Looks up profiles for the signed-in account and for group members through the IM SDK.
 * fetchGroupMembers chains two asynchronous calls. It first asks for the group's members, then
 * refreshes identity for a list of user ids. It merges the returned names and portraits into the
 * member list before calling the caller's callback once.
 */
package com.im.impush.im.user;

import android.content.Context;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.android.imsdk.chatuser.ChatUserManagerImpl;
import com.baidu.android.imsdk.chatuser.IGetUsersProfileBatchListener;
import com.baidu.android.imsdk.group.BIMGroupManager;
import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

import java.util.ArrayList;
import java.util.List;

public class UserProfileManager {

    private static volatile UserProfileManager instance;

    public static synchronized UserProfileManager getInstance() {
        if (instance == null) {
            instance = new UserProfileManager();
        }
        return instance;
    }

    /**
     * 查询当前用户头像、昵称；
     */
    public void fetchSelfProfile(Context context, IGetUsersProfileBatchListener callback) {
        // With no account session nothing is requested and the callback never runs; a non-numeric
        // uid makes parseLong throw.
        SapiAccount account = SapiAccountManager.getInstance().getSession();
        if (account != null) {
            ArrayList<Long> buids = new ArrayList<Long>();
            buids.add(Long.parseLong(account.uid));
            BIMManager.getUsersProfiles(context, buids, false, callback);
        }
    }

    /**
     * 获取群成员；
     */
    public void fetchGroupMembers(final Context context, final String groupId, final ArrayList<String> uidList, final BIMValueCallBack<ArrayList<GroupMember>> callback) {

        BIMGroupManager.getGroupMember(context, groupId, uidList, new BIMValueCallBack<ArrayList<GroupMember>>() {
            @Override
            public void onResult(int resultCode, String resultMessage, ArrayList<GroupMember> result) {
                handleResult(resultCode, resultMessage, result);
            }

            public void handleResult(int resultCode, String resultMessage, ArrayList<GroupMember> result) {
                ArrayList<Long> buids = new ArrayList<Long>();
                // Explicit uids take priority over the returned members; members are used only for
                // a successful, non-empty result.
                if (uidList != null) {
                    for (String bduidStr : uidList) {
                        buids.add(Long.parseLong(bduidStr));
                    }
                } else if (resultCode == 0 && result != null && result.size() > 0) {
                    for (GroupMember member : result) {
                        buids.add(member.getBduid());
                    }
                }

                if (buids.size() > 0) {
                    ChatUserManagerImpl.getInstance(context).updateUserIdentity(buids, (code, users) -> {
                        // 补充缺失的数据
                        updateMembers(result, groupId, callback, resultCode, resultMessage, code, users);
                    });
                } else {
                    // With no ids to refresh, the group query's result is passed through
                    // unchanged.
                    callback.onResult(resultCode, resultMessage, result);
                }
            }

            /**
             * 补充缺失的数据
             */
            private void updateMembers(
                    ArrayList<GroupMember> result,
                    String groupId,
                    final BIMValueCallBack<ArrayList<GroupMember>> callback,
                    int resultCode, String resultMessage,
                    int code, List<ChatUser> users) {
                // Example: result holds A and B, and users holds A and C. A receives its name and
                // portrait, C becomes a new member with zeroed fields, and the list is [C, A, B]:
                // users not in result first, then every original member.
                ArrayList<GroupMember> list = new ArrayList<>();
                if (code == 0 && users != null) {

                    for (ChatUser user : users) {
                        boolean missing = true;
                        if (result != null) {
                            for (GroupMember member : result) {
                                if (user.getBuid() == member.getBduid()) {
                                    member.setName(user.getUserName());
                                    member.setPortrait(user.getIconUrl());
                                    missing = false;
                                    break;
                                }
                            }
                        }
                        if (missing) {
                            GroupMember member = new GroupMember(groupId, 0, user.getUserName(), user.getBuid(), 0, 0);
                            list.add(member);
                        }
                    }

                }
                if (result != null) {
                    list.addAll(result);
                }
                // The group query's code and message are passed on, not the identity update's
                // code. After a failed update the list is just a copy of result, or empty if
                // result is null.
                callback.onResult(resultCode, resultMessage, list);
            }
        });
    }

}
