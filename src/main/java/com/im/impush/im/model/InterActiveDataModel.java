/*
 * Base parser for interactive-message JSON, plus a factory that picks a subclass by template.
 * createModel divides the message's template by ten to choose a subclass, then calls
 * parseJsonString; each subclass overrides it by calling this version first and then reading its
 * own keys from the same string. This version fills the shared fields: template, action, merged
 * flag, sender uid list, target uid, time, user info list and interact_ext. The merged flag it
 * sets decides which keys both this parse and the subclass parses read.
 */
package com.im.impush.im.model;

import android.text.TextUtils;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.InterActiveMsg;
import com.baidu.android.imsdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动消息数据解析
 */
public class InterActiveDataModel {

    /**
     * Each constant carries the wire string for its action; only at differs from its name, using
     * "@".
     */
    public enum InterActiveAction {

        comment("comment"), comment_reply("comment_reply"), follow("follow"), zan("zan"),
        zan_comment("zan_comment"), zan_comment_reply("zan_comment_reply"), at("@"), vote(
                "vote"), comment_at("comment_at"), community_reply("community_reply"), wenda("wenda");

        InterActiveAction(String action) {
            this.action = action;
        }

        private String action;

        String getAction() {
            return action;
        }
    }

    protected String fcuid;
    /**
     * Filled by parseJsonString, and an empty list rather than null once parsing reaches it, even
     * when no uid is found.
     */
    protected List<Long> fuidList;
    protected int template;
    protected InterActiveAction action;
    protected long mtime;
    protected long tuid;
    /**
     * Stays null when user_info is missing or empty, so callers of getUserInfoList must handle
     * null.
     */
    protected List<UserInfo2> userInfoList;
    protected String interactExt;
    /**
     * Set from is_merged, default false. When true the sender uids come from the fuids array,
     * otherwise from the single fuid key.
     */
    protected boolean merged;

    public static class UserInfo2 {
        public UserInfo2(String nickname, String portrait, String vPortrait, String schema, long fuid) {
            this.nickname = nickname;
            this.portrait = portrait;
            this.vPortrait = vPortrait;
            this.schema = schema;
            this.uid = fuid;
        }

        private String nickname;
        private String portrait;
        private String vPortrait;
        private String schema;
        private long uid;

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }
    }

    /**
     * Matches name exactly against each action's wire string. An unknown name leaves action
     * unchanged, null if never set. The name must be non-null, which parseJsonString ensures by
     * skipping empty values.
     */
    public void setAction(String name) {
        if (name.equals("comment")) {
            action = InterActiveAction.comment;
        } else if (name.equals("comment_reply")) {
            action = InterActiveAction.comment_reply;
        } else if (name.equals("follow")) {
            action = InterActiveAction.follow;
        } else if (name.equals("zan")) {
            action = InterActiveAction.zan;
        } else if (name.equals("zan_comment")) {
            action = InterActiveAction.zan_comment;
        } else if (name.equals("zan_comment_reply")) {
            action = InterActiveAction.zan_comment_reply;
        } else if (name.equals("@")) {
            action = InterActiveAction.at;
        } else if (name.equals("vote")) {
            action = InterActiveAction.vote;
        } else if (name.equals("comment_at")) {
            action = InterActiveAction.comment_at;
        } else if (name.equals("community_reply")) {
            action = InterActiveAction.community_reply;
        } else if (name.equals("wenda")) {
            action = InterActiveAction.wenda;
        }
    }

    public InterActiveAction getAction4() {
        return action;
    }

    protected void parseJsonString(String jsonS) {

        try {
            JSONObject json = new JSONObject(jsonS);

            template = json.optInt("template");
            String action = json.optString("action");
            if (!TextUtils.isEmpty(action)) {
                setAction(action);
            }
            merged = json.optBoolean("is_merged", false);
            fcuid = json.optString("fcuid");
            fuidList = new ArrayList<>();

            if (merged) {
                JSONArray fuids = json.optJSONArray("fuids");
                if (fuids != null && fuids.length() > 0) {
                    for (int i = 0; i < fuids.length(); i++) {
                        // getLong throws JSONException on a non-numeric entry, which ends the rest
                        // of this parse through the catch below.
                        fuidList.add(fuids.getLong(i));
                    }
                }
            } else {
                // A missing fuid gives -1, and zero or negative values are skipped, so a
                // non-merged message can end with an empty list.
                long fuidL = json.optLong("fuid", -1);
                if (fuidL > 0) {
                    fuidList.add(fuidL);
                }
            }
            mtime = json.optLong("mtime");
            tuid = json.optLong("tuid");
            JSONArray userInfos = json.optJSONArray("user_info");
            if (userInfos != null && userInfos.length() > 0) {
                userInfoList = new ArrayList<>();
                for (int i = 0; i < userInfos.length(); i++) {
                    JSONObject userInfoMap = userInfos.getJSONObject(i);
                    String nickname = userInfoMap.optString("nickname");
                    String portrait = userInfoMap.optString("portrait");
                    String vPortrait = userInfoMap.optString("v_portrait");
                    String schema = userInfoMap.optString("schema");
                    long fuid = userInfoMap.optLong("uid");
                    UserInfo2 userInfo = new UserInfo2(nickname, portrait, vPortrait, schema, fuid);
                    userInfoList.add(userInfo);
                }
            }
            interactExt = json.optString("interact_ext");
        } catch (JSONException e) {
            LogUtils.e("InterActiveDataModel", "parseJsonString JSONException", e);
        }
    }

    public long getMtime() {
        return mtime;
    }

    public long getTuid() {
        return tuid;
    }

    public List<UserInfo2> getUserInfoList() {
        return userInfoList;
    }

    public boolean isMerged() {
        return merged;
    }

    public static InterActiveDataModel createModel(ChatMsg message) {
        if (message instanceof InterActiveMsg) {
            int template = ((InterActiveMsg) message).getTemplate();
            // Integer division picks the level: template 23 gives 2 and a SecondLevel model, 41
            // gives 4 and a MultSource model, and 5 gives 0 and falls to the default FirstLevel
            // model.
            int level = template / 10;
            InterActiveDataModel model;
            if (level == 1) {
                model = new FirstLevelInterActiveDataModel();
            } else if (level == 2) {
                model = new SecondLevelInterActiveDataModel();
            } else if (level == 3) {
                model = new NoSourceInterActiveDataModel();
            } else if (level == 4) {
                model = new MultSourceInterActiveDataModel();
            } else {
                model = new FirstLevelInterActiveDataModel();
            }
            model.parseJsonString(message.getJsonContent());
            return model;
        }
        // Messages that are not InterActiveMsg get null, so callers must check for it.
        return null;
    }
}
