/*
 * Holds one task as parsed from the server: type, award kind, user status, display text and award
 * details. isTaskInfoValid rejects a bean unless its type, award kind and user status are among
 * the declared constants, an icon is set, and the text its type needs is present. A finished user
 * status also requires usable award details, which isAwardInfoValid checks against the award kind.
 */
package com.baidu.searchbox.live.task.model;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.live.task.TaskConstant;

public class TaskBean {

    public static final String AWARD_TYPE_PACKET = "hongbao";
    public static final String AWARD_TYPE_LOTTERY = "lottery";
    public static final String TYPE_FOLLOW = "follow";
    public static final String TYPE_DURATION = "duration";
    public static final String TYPE_COMMENT = "comment";
    public static final String TYPE_VISIT = "visit";
    public static final int STATUS_FINISH = 1;
    public static final int STATUS_GET_AWARD = 2;
    public static final int STATUS_NO_RECORD = -1;

    public long taskId;
    public String taskType; //任务类型 comment，duration，follow，visit
    public String title;
    public String desc;
    public String icon;
    public String awardType; //hongbao，lottery
    public int taskStatus;
    public int userTaskStatus; //-1：无记录，1：完成，2：领奖
    public AwardInfo awardInfo;
    public TaskText taskText;

    public static class TaskText {
        public String title;
        public String subTitle;
        public String subTitleDesc;
        public String commentText; //评论文案
        public String iconDesc;
        /**
         * This must be positive for a duration task to pass validation.
         */
        public long durationSeconds;
        public long followUid;
    }

    public static class AwardInfo {
        /**
         * Filled from the award JSON's "scheme" key; a lottery award needs it to be non-empty.
         */
        public String lotteryUrl;
        public String redPacketName;
        /**
         * Together with redPacketExt, this is required for a red-packet award.
         */
        public String redPacketId;
        public String redPacketExt;
        public String redPacketPhoto;
        public String redPacketTitle;
    }


    public static boolean isTaskInfoValid(TaskBean taskBean) {
        if (taskBean == null) {
            if (TaskConstant.DEBUG) {
                Log.d("task_tag", "TaskBean is null");
            }
            return false;
        }

        // Each comparison calls equals on the constant, so a null type fails here instead of
        // throwing.
        if (!TaskBean.TYPE_COMMENT.equals(taskBean.taskType)
                && !TaskBean.TYPE_DURATION.equals(taskBean.taskType)
                && !TaskBean.TYPE_FOLLOW.equals(taskBean.taskType)
                && !TaskBean.TYPE_VISIT.equals(taskBean.taskType)) {
            if (TaskConstant.DEBUG) {
                Log.d("task_tag", "task type is not valid");
            }
            return false;
        }

        if (!TaskBean.AWARD_TYPE_PACKET.equals(taskBean.awardType)
                && !TaskBean.AWARD_TYPE_LOTTERY.equals(taskBean.awardType)) {
            if (TaskConstant.DEBUG) {
                Log.d("task_tag", "award type is not valid");
            }
            return false;
        }

        // Any other value, including the parser's fallback for a missing status, makes the bean
        // invalid.
        if (TaskBean.STATUS_FINISH != taskBean.userTaskStatus
                && TaskBean.STATUS_NO_RECORD != taskBean.userTaskStatus
                && TaskBean.STATUS_GET_AWARD != taskBean.userTaskStatus) {
            if (TaskConstant.DEBUG) {
                Log.d("task_tag", "user task status is not valid");
            }
            return false;
        }

        // Only finished status needs award info; a claimed award (2) or no record (-1) passes
        // without it.
        if (TaskBean.STATUS_FINISH == taskBean.userTaskStatus) {
            if (!isAwardInfoValid(taskBean)) {
                Log.d("task_tag", "user task status is finish but has not award info");
                return false;
            }
        }

        if (TextUtils.isEmpty(taskBean.icon)) {
            if (TaskConstant.DEBUG) {
                Log.d("task_tag", "icon is empty");
            }
            return false;
        }

        if (taskBean.taskText == null) {
            if (TaskConstant.DEBUG) {
                Log.d("task_tag", "taskText is null");
            }
            return false;
        } else {
            // Every type that reaches here is one of the four, so one of these branches decides
            // the result. All of them need a title; duration also needs a positive
            // durationSeconds, and comment needs a non-empty commentText.
            if (TaskBean.TYPE_FOLLOW.equals(taskBean.taskType)) {
                return !TextUtils.isEmpty(taskBean.taskText.title);
            } else if (TaskBean.TYPE_DURATION.equals(taskBean.taskType)) {
                return !TextUtils.isEmpty(taskBean.taskText.title) && taskBean.taskText.durationSeconds > 0;
            } else if (TaskBean.TYPE_COMMENT.equals(taskBean.taskType)) {
                return !TextUtils.isEmpty(taskBean.taskText.title) && !TextUtils.isEmpty(taskBean.taskText.commentText);
            } else if (TaskBean.TYPE_VISIT.equals(taskBean.taskType)) {
                return !TextUtils.isEmpty(taskBean.taskText.title);
            }
        }

        return true;
    }

    /**
     * A missing award object, or an award kind other than lottery or hongbao, gives false.
     */
    public static boolean isAwardInfoValid(TaskBean taskBean) {
        if (taskBean == null || taskBean.awardInfo == null) {
            return false;
        }
        AwardInfo awardInfo = taskBean.awardInfo;
        String awardType = taskBean.awardType;
        if (TaskBean.AWARD_TYPE_LOTTERY.equals(awardType)) {
            if (TextUtils.isEmpty(awardInfo.lotteryUrl)) {
                return false;
            }
            return true;
        } else if (TaskBean.AWARD_TYPE_PACKET.equals(awardType)) {
            if (!TextUtils.isEmpty(awardInfo.redPacketId)
                    && !TextUtils.isEmpty(awardInfo.redPacketExt)) {
                return true;
            }
        }
        return false;
    }

}
