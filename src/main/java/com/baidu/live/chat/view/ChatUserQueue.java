/*
 * Keeps one ordered list of chat users for display. Users in chat (connectStatus 3) sit at the
 * head, and queued users go right after the first in-chat user. addUsers appends users whose uid
 * is not yet stored. updateUser applies one user's new status by moving, inserting, removing or
 * editing an entry, and returns whether it acted. All state lives in the single users list, which
 * getUsers hands out directly.
 */
package com.baidu.live.chat.view;

import com.baidu.searchbox.live.data.pojo.LiveUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatUserQueue {

    private ArrayList<LiveUserInfo> users = new ArrayList<>();

    /**
     * Returns the internal list itself, so a caller that edits it changes this queue.
     */
    public ArrayList<LiveUserInfo> getUsers() {
        return users;
    }

    /**
     * Each new user is checked only against users stored before this call. Two entries in newUsers
     * with the same uid are therefore both added.
     */
    public void addUsers(List<LiveUserInfo> newUsers) {
        ArrayList<LiveUserInfo> list = filterNewUsers(newUsers);
        users.addAll(list);
    }

    public void clear() {
        users.clear();
    }

    /**
     * Works on info.clone(), so any entry it stores is the clone, not the caller's object. Returns
     * false when the new status causes no change.
     */
    public boolean updateUser(LiveUserInfo info) {
        if (info == null) {
            return false;
        }
        LiveUserInfo userInfo = info.clone();
        if (users.size() > 0) {
            LiveUserInfo exsitUser = findByUid(userInfo);
            if (exsitUser != null) {
                // An in-chat user returning to normal is removed. One returning to the queue is
                // edited in place: status 2, same position.
                if (exsitUser.isInChat()) {
                    if (userInfo.isInNormal()) {
                        users.remove(exsitUser);
                        return true;
                    }

                    if (userInfo.isInChatQueue()) {
                        // 改为排队状态
                        exsitUser.connectStatus = 2;
                        return true;
                    }
                    return false;
                } else if (exsitUser.isInChatQueue()) {
                    if (userInfo.isInNormal()) {
                        // 从排队的移除
                        users.remove(exsitUser);
                        return true;
                    }
                    if (userInfo.isInChat()) {
                        // 排队的跳到麦上，移除原有麦上人员
                        ArrayList<LiveUserInfo> existInChatUsers = getInChatUsers();
                        users.removeAll(existInChatUsers);
                        users.remove(exsitUser);
                        users.add(0, userInfo);
                        return true;
                    }
                    return false;
                } else {
                    // A user stored in normal state is always removed first and then re-added by
                    // its new status. If the new status is normal again, the user is only removed,
                    // yet the method still returns true.
                    if (exsitUser.isInNormal()) {
                        users.remove(exsitUser);
                        if (userInfo.isInChatQueue()) {
                            // The index is computed after the removal. With no in-chat user, -1 +
                            // 1 puts the user at the head. With an in-chat user at index 0, the
                            // user goes to index 1, ahead of users queued earlier.
                            users.add(findFirstInChatIndex() + 1, userInfo);
                        } else if (userInfo.isInChat()) {
                            users.removeAll(getInChatUsers());
                            users.add(0, userInfo);
                        }
                        return true;
                    }
                    return false;
                }
            } else {
                // For an unknown uid only queue or chat status inserts; a normal user is not
                // stored.
                if (userInfo.isInChatQueue()) {
                    // 插到第一个连麦人之后
                    int index = findFirstInChatIndex();
                    users.add(index + 1, userInfo);
                } else if (userInfo.isInChat()) {
                    // 移除已上麦人员，把刚上麦的人员加到列表头
                    ArrayList<LiveUserInfo> existInChatUsers = getInChatUsers();
                    users.removeAll(existInChatUsers);
                    users.add(0, userInfo);
                } else {
                    return false;
                }
                return true;
            }
        } else {
            // In an empty list both chat and queue users go to index 0; normal users are ignored.
            if (userInfo.isInChat()) {
                users.add(0, userInfo);
                return true;
            } else if (userInfo.isInChatQueue()) {
                users.add(0, userInfo);
                return true;
            }
        }
        return false;
    }

    private ArrayList<LiveUserInfo> filterNewUsers(List<LiveUserInfo> newUsers) {
        ArrayList<LiveUserInfo> tmpList = new ArrayList<>();
        // newUsers must be non-null, or the loop throws.
        for (LiveUserInfo userInfo : newUsers) {
            if (!containsUid(userInfo)) {
                tmpList.add(userInfo);
            }
        }
        return tmpList;
    }

    // 3: 连麦中
    private ArrayList<LiveUserInfo> getInChatUsers() {
        // Returns entries in list order so removeAll can drop every in-chat user at once. Null
        // entries are skipped.
        ArrayList<LiveUserInfo> inChatUsers = new ArrayList<>();
        for (LiveUserInfo info : users) {
            if (info != null && info.connectStatus == 3) {
                inChatUsers.add(info);
            }
        }
        return inChatUsers;
    }

    private boolean containsUid(LiveUserInfo info) {
        for (LiveUserInfo userInfo : users) {
            // A stored entry with a null uid never matches, and a null uid in info matches
            // nothing.
            if (userInfo.uid != null && userInfo.uid.equals(info.uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 when the list is empty or has no status-3 entry. Callers add 1, so -1 means the
     * head.
     */
    private int findFirstInChatIndex() {
        if (users == null || users.size() == 0) {
            return -1;
        }
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i) != null && users.get(i).connectStatus == 3) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first entry with an equal uid, skipping null entries and null uids. A null
     * user.uid finds nothing.
     */
    private LiveUserInfo findByUid(LiveUserInfo user) {
        if (users == null || users.size() == 0) {
            return null;
        }
        LiveUserInfo candidate = null;
        for (int i = 0; i < users.size(); i++) {
            LiveUserInfo info = users.get(i);
            if (info == null || info.uid == null) {
                continue;
            }
            if (info.uid.equals(user.uid)) {
                candidate = info;
                break;
            }
        }
        return candidate;
    }
}
