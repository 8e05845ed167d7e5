/*
 * Collects the tasks that a provider returns, once, during construction, and indexes them by name
 * for lookup.
 */
package com.baidu.cesium.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskManager {

    public static final String UPC_TYPE = "upc";
    public static final long UPC_LIMIT = 9 * 1000 * 1000;

    public static final String ISC_TYPE = "isc";
    public static final long ISC_LIMIT = 8 * 1000 * 1000;

    private Map<String, Task> tasks = new HashMap<>();
    private TaskProvider provider;

    public TaskManager(TaskProvider provider) {
        this.provider = provider;

        List<Task> list = provider.loadTasks();
        for (Task task : list) {
            // Tasks with the same name overwrite each other, so the last one in the provider's
            // list wins.
            tasks.put(task.getName(), task);
        }
    }

    public Task getTask(String name) {
        return tasks.get(name);
    }

    public List<Task> getTasks() {
        // Returns a fresh list in hash map order, not priority order, so callers sort it with
        // Task.COMPARATOR when order matters.
        return new ArrayList<>(tasks.values());
    }

    public interface TaskProvider {
        List<Task> loadTasks();
    }
}
