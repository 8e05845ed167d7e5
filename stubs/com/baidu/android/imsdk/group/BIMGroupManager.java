/* Stand-in for the IM SDK (an outside SDK that no registry serves): the IM groups this device knows and their
 * members, as the IM server delivered them (putGroupMember). */
package com.baidu.android.imsdk.group;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BIMGroupManager {
    private static final Map<String, List<GroupMember>> MEMBERS = new ConcurrentHashMap<>();

    private BIMGroupManager() {
    }

    public static void putGroupMember(GroupMember member) {
        MEMBERS.computeIfAbsent(member.getGroupId(), id -> new CopyOnWriteArrayList<>()).add(member);
    }

    /** The group's members (only those of uidList when it is given); 1 and no members for a group it does not know. */
    public static void getGroupMember(Context context, String groupId, ArrayList<String> uidList,
                                      BIMValueCallBack<ArrayList<GroupMember>> callback) {
        List<GroupMember> members = MEMBERS.get(groupId);
        if (members == null) {
            callback.onResult(1, "group not found", new ArrayList<>());
            return;
        }
        ArrayList<GroupMember> result = new ArrayList<>();
        for (GroupMember member : members) {
            if (uidList == null || uidList.contains(String.valueOf(member.getBduid()))) {
                result.add(member);
            }
        }
        callback.onResult(0, "", result);
    }
}
