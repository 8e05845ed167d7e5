/*
 * Describes one task that a coupon can be bound to, parsed from JSON in either of two key formats.
 * parseData sets the task id and splits the comma-separated taskValues into content entries, each
 * carrying that task id. It marks only the first entry as chosen and trims taskValues down to that
 * first value. Parsing does not set the chose and hasChosed flags; callers set them.
 */
package com.baidu.live.master.bjhlive.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 优惠券中绑定任务数据结构
 */
public class LiveCouponTaskData implements Serializable {
    /**
     * The constants name the task id values 0 to 4, for comparison with taskId.
     */
    public static final int TASKID_NON = 0;
    public static final int TASKID_LIKE = 1;
    public static final int TASKID_SHARE = 2;
    public static final int TASKID_SEE = 3;
    public static final int TASKID_FOLLOW = 4;

    private int taskId;
    private String taskValues;
    private List<LiveCouponTaskContentData> taskArr;
    private boolean chose; // 用于判断,taskId是不是被选中
    private boolean hasChosed; //是否已经选择过

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskValues() {
        return taskValues;
    }

    public void setTaskValues(String taskValues) {
        this.taskValues = taskValues;
    }

    public List<LiveCouponTaskContentData> getTaskArr() {
        return taskArr;
    }

    public void setTaskArr(List<LiveCouponTaskContentData> taskArr) {
        this.taskArr = taskArr;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public boolean isHasChosed() {
        return hasChosed;
    }

    public void setHasChosed(boolean hasChosed) {
        this.hasChosed = hasChosed;
    }

    /**
     * 解析数据
     * @param isNewData  true 时读取字段 taskNo taskValues，否则读取 task_no task_values
     */
    public void parseData(JSONObject jsonObject, boolean isNewData) {
        if (jsonObject == null) {
            return;
        }

        if (isNewData) {
            this.taskId = jsonObject.optInt("taskNo");
            this.taskValues = jsonObject.optString("taskValues");
        } else {
            this.taskId = jsonObject.optInt("task_no");
            this.taskValues = jsonObject.optString("task_values");
        }

        // taskArr is replaced on every call, so reparsing drops earlier entries. Empty taskValues
        // leaves it as an empty list.
        this.taskArr = new ArrayList<>();
        if (TextUtils.isEmpty(this.taskValues)) {
            return;
        }

        // Example: "5,10,15" gives entries 5 (chosen), 10 and 15, and taskValues becomes "5".
        // split drops trailing empty items, so "5," yields just one entry.
        String[] taskArray = this.taskValues.split(",");
        for (int i = 0; i < taskArray.length; i++) {
            if (i == 0) {
                this.taskArr.add(new LiveCouponTaskContentData(taskArray[i], true, this.taskId));
                this.taskValues = taskArray[i]; //只保留第一项
            } else {
                this.taskArr.add(new LiveCouponTaskContentData(taskArray[i], false, this.taskId));
            }
        }
    }


    // 任务内容
    public static class LiveCouponTaskContentData implements Serializable {
        public String content;
        public boolean chose;
        public int taskId = -1;

        /**
         * taskId defaults to -1, but the only constructor overwrites it with the parent task's id.
         */
        public LiveCouponTaskContentData(String content, boolean chose, int taskId) {
            this.content = content;
            this.chose = chose;
            this.taskId = taskId;
        }
    }
}
