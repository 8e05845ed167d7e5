/*
 * Parses a reply's data.taskList array into LiveCouponTaskData items, using the older snake_case
 * keys.
 */
package com.baidu.live.master.bjhlive.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveCouponTaskListResponse extends LiveBaseResponse {
    private List<LiveCouponTaskData> taskList;
    public LiveCouponTaskListResponse(JSONObject jsonObject) {
        super(jsonObject);
        JSONObject data = jsonObject.optJSONObject("data");
        // taskList stays null when data is missing or the array is empty, so callers must check
        // for null.
        if (data == null) {
            return;
        }

        JSONArray taskListArray = data.optJSONArray("taskList");
        if (taskListArray == null || taskListArray.length() == 0) {
            return;
        }
        taskList = new ArrayList<>();
        for (int i = 0; i < taskListArray.length(); i++) {
            // An entry that is not an object gives null. parseData then returns at once, and a
            // default task with id 0 and a null taskArr is still added.
            JSONObject taskObject = taskListArray.optJSONObject(i);
            LiveCouponTaskData couponTask = new LiveCouponTaskData();
            couponTask.parseData(taskObject, false);
            taskList.add(couponTask);
        }
    }

    public List<LiveCouponTaskData> getTaskList() {
        return taskList;
    }
}
