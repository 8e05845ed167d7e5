/*
 * Renders fan-group chat messages as colored text. buildContent first fills in the sender from the
 * service payload when no extra user info is attached yet, then appends the sender name.
 * appendTaskSpan then reads the payload's content object through TaskInfo2 and adds a colored
 * suffix chosen by its content type. Styling always uses the normal layout, and the background
 * depends only on whether the adapter is in normal mode.
 */
package com.baidu.live.master.im.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.data.UserData;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.ImMessageViewHolder;
import com.baidu.live.master.im.data.ImRoomData;

import org.json.JSONObject;

public class FansGroupMsgAdapter extends ImMessageAdapter {
    protected FansGroupMsgAdapter(Context context) {
        super(context, ChatMessage2.TYPE_FANS);
    }

    @Override
    protected void applyStyle() {
        applyNormalStyle();
    }

    @Override
    protected int getBackgroundColor() {
        if (isNormalMode()) {
            // Normal mode uses a fixed opaque ARGB constant; appendTaskSpan uses the same value to
            // color its prefix.
            return 0xFFFFEAAA;
        } else {
            return mContext.getResources().getColor(ResIds.ColorRes2.sdk_cp_cont_d);
        }
    }

    @Override
    protected SpannableStringBuilder buildContent(ImRoomData data, ImMessageViewHolder holder) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The user built from the payload is stored back on the message, so later binds of the
        // same message reuse it; if extra info is already set, the payload is not consulted here.
        if (data.getExtraInfo() == null
                && data.getServiceData() != null
                && data.getServiceData().serviceInfo != null) {
            data.setExtraInfo(buildUserInfo(data.getServiceData().serviceInfo));
        }
        // The name goes first, and the task text is appended after it at the builder's current
        // length.
        appendUserName(ssb, data.getExtraInfo(), holder, false, false);
        return appendTaskSpan(ssb, data);
    }

    private SpannableStringBuilder appendTaskSpan(SpannableStringBuilder ssb, ImRoomData data) {
        try {
            // Any exception here, such as null service data or a missing content object, is caught
            // below and logged, so the text built so far is still returned.
            TaskInfo2 taskInfo = TaskInfo2.parse(data.getServiceData().serviceInfo.getJsonObject("content"));
            if (taskInfo != null) {
                // start marks where the suffix begins, so each color span covers only appended
                // text and never the user name.
                int start = ssb.length();
                // Content types other than the two cases leave the builder unchanged;
                // getContentType never returns null, so the switch on a string cannot throw for a
                // missing field.
                switch (taskInfo.getContentType()) {
                    case "fans_group_join":
                        ssb.append("加入粉丝团");
                        ssb.setSpan(new ForegroundColorSpan(0xFFFFEAAA), start, ssb.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    // The separator takes the fixed color and the task document takes the color
                    // from notifyRedraw; e.g. with 1 character already in the builder and document
                    // "xy", ": " spans 1–3 and "xy" spans 3–5.
                    case "fans_group_task":
                        ssb.append(": ");
                        ssb.setSpan(new ForegroundColorSpan(0xFFFFEAAA), start, ssb.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int start2 = ssb.length();
                        ssb.append(taskInfo.getTaskDocument());
                        ssb.setSpan(new ForegroundColorSpan(notifyRedraw()), start2, ssb.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                }
            }
        } catch (Exception e) {
            BdLog.e(e.getMessage());
        }
        return ssb;
    }

    @ColorInt
    private int notifyRedraw() {
        return mContext.getResources().getColor(ResIds.ColorRes2.sdk_cp_cont_d);
    }

    /**
     * Builds a minimal user from the payload's user_name and user_id fields; all other UserData
     * fields keep their defaults.
     */
    private UserData buildUserInfo(ImRoomData.LiveActivityInfo serviceData) {
        UserData userData = new UserData();
        userData.name_show = serviceData.getString("user_name");
        userData.userId = serviceData.getString("user_id");
        return userData;
    }

    /**
     * Holds the two fields read from the content object; parse returns null only for a null
     * object, and optString yields an empty string for absent keys.
     */
    private static class TaskInfo2 {
        private String contentType;
        private String taskDocument;

        public static TaskInfo2 parse(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            TaskInfo2 info = new TaskInfo2();
            info.contentType = jsonObject.optString("content_type");
            info.taskDocument = jsonObject.optString("task_document");
            return info;
        }

        /**
         * Null maps to an empty string, so callers can switch on or append the value without a
         * null check.
         */
        public String getContentType() {
            return contentType == null ? "" : contentType;
        }

        public String getTaskDocument() {
            return taskDocument == null ? "" : taskDocument;
        }
    }
}
