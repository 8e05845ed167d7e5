/*
 * Models the anchor's task list as rows for a multi-type list adapter. A TaskGroup is a title row
 * that holds its TaskGroupItem content rows, and each type reports its row constant through
 * getItemType. Groups and items are filled from JSON, and an item without its own group id takes
 * its group's. TaskEvent parses a single progress update.
 */
package com.baidu.live.master.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the anchor's tasks (the task list's title row) with its tasks (content rows).
 */
public class TaskGroup implements MultiItemEntity {

    /** The task list's row types: a group's title and a task. */
    public static final int TYPE_TITLE = 257;
    public static final int TYPE_CONTENT = 258;

    private String groupId = "";
    private String title = "";
    private final ArrayList<TaskGroupItem> items = new ArrayList<>();

    /**
     * False when the group has no id.
     */
    public boolean parseJson(JSONObject json) {
        if (json == null) {
            return false;
        }
        groupId = json.optString("group_id");
        title = json.optString("group_name");
        // Items are cleared before refilling, so parsing again replaces the list instead of
        // appending to it.
        items.clear();
        JSONArray tasks = json.optJSONArray("tasks");
        if (tasks != null) {
            for (int i = 0; i < tasks.length(); i++) {
                TaskGroupItem item = new TaskGroupItem();
                // An item is kept only if it has a task id, and it takes the group's id only when
                // it carries none, so an item's own group_id wins.
                if (item.parse(tasks.optJSONObject(i))) {
                    if (item.groupId.isEmpty()) {
                        item.groupId = groupId;
                    }
                    items.add(item);
                }
            }
        }
        // The id, title and items are stored even when this returns false; LiveUpdateData drops
        // such groups.
        return !groupId.isEmpty();
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        // Null becomes an empty string, so getGroupId never returns null after this call.
        this.groupId = groupId == null ? "" : groupId;
    }

    public String getTitle() {
        return title;
    }

    public List<TaskGroupItem> getItems() {
        return items;
    }

    /**
     * Returns the same live list as getItems, not a copy.
     */
    public List<TaskGroupItem> getTaskItems() {
        return items;
    }

    @Override
    public int getItemType() {
        return TYPE_TITLE;
    }

    /**
     * One task: its progress towards its target and the experience it gives.
     */
    public static class TaskGroupItem implements MultiItemEntity {
        private String groupId = "";
        private String taskId = "";
        private String name = "";
        private String title = "";
        private int progress;
        private int total;
        private int target;
        private boolean displayable = true;

        public boolean parse(JSONObject json) {
            if (json == null) {
                return false;
            }
            groupId = json.optString("group_id");
            taskId = json.optString("task_id");
            name = json.optString("name");
            // A missing title falls back to name, and a missing target to total: total 10 with no
            // target gives target 10.
            title = json.optString("title", name);
            progress = json.optInt("progress");
            total = json.optInt("total");
            target = json.optInt("target", total);
            // The task is displayable only when display is 1 or absent; display 0 or 2 hides it.
            displayable = json.optInt("display", 1) == 1;
            return !taskId.isEmpty();
        }

        public String getGroupId() {
            return groupId;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTarget() {
            return target;
        }

        public boolean isDisplayable() {
            return displayable;
        }

        public boolean isComplete() {
            // A task with total 0 is never complete; with total 5, progress 5 or 6 counts as
            // complete and 4 does not.
            return total > 0 && progress >= total;
        }

        @Override
        public int getItemType() {
            return TYPE_CONTENT;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TaskGroupItem)) {
                return false;
            }
            TaskGroupItem other = (TaskGroupItem) o;
            // Equality covers progress, total, target and name as well as both ids, so the same
            // task with new progress is unequal; the title and display flag are not compared.
            return taskId.equals(other.taskId) && groupId.equals(other.groupId) && progress == other.progress
                    && total == other.total && target == other.target && name.equals(other.name);
        }

        @Override
        public int hashCode() {
            // Uses only the two ids, which equal items always share, so equal items hash alike:
            // task id "a" and group id "" give 97 * 31 + 0 = 3007.
            return taskId.hashCode() * 31 + groupId.hashCode();
        }
    }

    /**
     * A task's progress as the room's IM tells it.
     */
    public static class TaskEvent {
        private String groupId = "";
        private String taskId = "";
        private int progress;
        private int total;

        public boolean parse(JSONObject json) {
            if (json == null) {
                return false;
            }
            groupId = json.optString("group_id");
            taskId = json.optString("task_id");
            progress = json.optInt("progress");
            total = json.optInt("total");
            // Unlike TaskGroupItem, the group id here gets no fallback, and an event without a
            // task id returns false.
            return !taskId.isEmpty();
        }

        public String getGroupId() {
            return groupId;
        }

        public String getTaskId() {
            return taskId;
        }

        public int getProgress() {
            return progress;
        }

        public int getTotal() {
            return total;
        }
    }
}
