/*
 * Turns a JSON response string into a TaskBean. It returns null when the string is null or not
 * valid JSON, when errno is not "0", or when the "data" object or its "task_info" object is
 * missing. task_info fills the top-level fields, while task_text and award_text become the nested
 * objects, each left null when absent. No validation happens here.
 */
package com.baidu.searchbox.live.task.model;

import org.json.JSONObject;

public class TaskBeanParser {

    public static final String CMD_335 = "335";
    public static final String CMD_336 = "336";
    private static final String ERRNO_SUCCESS = "0";

    public static TaskBean parse(String data) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString also turns a numeric 0 into "0", so either form passes.
            String errno = jsonObject.optString("errno");
            if (!ERRNO_SUCCESS.equals(errno)) {
                return null;
            }
            JSONObject dataObj = jsonObject.optJSONObject("data");
            if (dataObj == null) {
                return null;
            }

            JSONObject taskInfo = dataObj.optJSONObject("task_info");
            JSONObject taskTextObj = dataObj.optJSONObject("task_text");
            JSONObject awardObj = dataObj.optJSONObject("award_text");

            TaskBean taskBean = new TaskBean();
            if (taskInfo != null) {
                // Missing numbers fall back to the type's minimum value. A missing
                // user_task_status then fails the status check in TaskBean.isTaskInfoValid.
                taskBean.taskId = taskInfo.optLong("id", Long.MIN_VALUE);
                taskBean.taskType = taskInfo.optString("task_type");
                taskBean.title = taskInfo.optString("title");
                taskBean.desc = taskInfo.optString("desc");
                taskBean.icon = taskInfo.optString("icon");
                taskBean.awardType = taskInfo.optString("award_type");
                taskBean.taskStatus = taskInfo.optInt("task_status", Integer.MIN_VALUE);
                taskBean.userTaskStatus = taskInfo.optInt("user_task_status", Integer.MIN_VALUE);

                // The text and award objects are parsed only when task_info exists.
                taskBean.taskText = parseTaskText(taskTextObj);
                taskBean.awardInfo = parseAward(awardObj);
                return taskBean;
            }
        } catch (Exception ex) {

        }
        // Reached when task_info is absent or when any exception was swallowed above.
        return null;
    }

    private static TaskBean.TaskText parseTaskText(JSONObject textObj) {
        if (textObj == null) {
            return null;
        }
        TaskBean.TaskText taskText = new TaskBean.TaskText();
        taskText.title = textObj.optString("title");
        taskText.subTitle = textObj.optString("sub_title");
        taskText.subTitleDesc = textObj.optString("desc");
        taskText.commentText = textObj.optString("comment_text");
        // Defaults to 0 when missing, which fails validation for a duration task.
        taskText.durationSeconds = textObj.optLong("duration_seconds");
        taskText.iconDesc = textObj.optString("icon_desc");
        taskText.followUid = textObj.optLong("follow_uid");
        return taskText;
    }

    private static TaskBean.AwardInfo parseAward(JSONObject awardObj) {
        if (awardObj == null) {
            return null;
        }
        TaskBean.AwardInfo award = new TaskBean.AwardInfo();
        // The lottery URL comes from the "scheme" key; the red-packet fields come from id, ext,
        // photo_url, user_name and title.
        award.lotteryUrl = awardObj.optString("scheme");
        award.redPacketId = awardObj.optString("id");
        award.redPacketExt = awardObj.optString("ext");
        award.redPacketPhoto = awardObj.optString("photo_url");
        award.redPacketName = awardObj.optString("user_name");
        award.redPacketTitle = awardObj.optString("title");
        return award;
    }
}
