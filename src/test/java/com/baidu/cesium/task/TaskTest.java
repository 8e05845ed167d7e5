/*
 * Exercises the saving of Task configuration and TaskManager's task lookup and ordering under
 * Robolectric. NamedTask is a Task whose handlers only report success, so only the name and
 * priority passed to the Task constructor matter. Config is a JsonConfig that writes and reads a
 * single int under the key "v". The attached helper gives each task a new Environment2 with the
 * application context and a new Store, and the tests call config() only on tasks built this way.
 */
package com.baidu.cesium.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.cesium.request.Request2;
import com.baidu.cesium.store.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    static class NamedTask extends Task {
        NamedTask(String name, long priority) {
            super(name, priority);
        }

        @Override
        public Status handle(Flag flag, Request2 request) {
            return Status.success();
        }

        @Override
        public Outcome run(String predicate, Toggle output) {
            return Outcome.ofCode(Outcome.SUCCESS);
        }

        @Override
        public void addObserver(Observer2 observer) {
        }

        Config config() {
            return new Config(storage);
        }
    }

    static class Config extends Task.JsonConfig {
        int version;

        Config(Store.Settings2 settings) {
            // Both tasks in the first test build their Config with this same second argument, and
            // the second task loads what the first saved.
            super(settings, "com.example.app");
        }

        @Override
        public void fromJson(JSONObject obj) throws JSONException {
            version = obj.getInt("v");
        }

        @Override
        public void toJson(JSONObject obj) throws JSONException {
            obj.put("v", version);
        }
    }

    private static NamedTask attached(String name, long priority) {
        NamedTask task = new NamedTask(name, priority);
        Task.Environment2 environment = new Task.Environment2();
        environment.context = RuntimeEnvironment.getApplication();
        environment.store = new Store(environment.context);
        task.attach(environment);
        return task;
    }

    @Test
    public void taskConfigIsSavedOnceAndLoadedFromTheStore() {
        Config config = attached("upc", 1).config();
        // A fresh store holds no saved entry yet, so load returns false and version keeps its
        // default of 0.
        assertFalse(config.load());
        config.version = 7;
        assertTrue(config.save());
        // saved and clean: nothing more to write until it changes
        assertFalse(config.save());

        // A different name, a different priority and a new Store over the same application context
        // still read back 7, so the saved value outlives the first Store object.
        Config again = attached("isc", 2).config();
        assertTrue(again.load());
        assertEquals(7, again.version);
    }

    @Test
    public void managerKeepsOneTaskPerNameAndTasksSortByPriority() {
        final NamedTask low = new NamedTask("csc", TaskManager.ISC_LIMIT);
        final NamedTask high = new NamedTask("upc", TaskManager.UPC_LIMIT);
        final NamedTask tie = new NamedTask("abc", TaskManager.ISC_LIMIT);
        final NamedTask replaced = new NamedTask("csc", 1);
        // The supplier lists replaced before low, and both are named "csc". getTask returning low
        // shows that the later of two tasks with the same name is the one kept.
        TaskManager manager = new TaskManager(() -> Arrays.<Task>asList(replaced, low, high, tie));

        assertEquals(low, manager.getTask("csc"));
        List<Task> tasks = new ArrayList<>(manager.getTasks());
        // After sorting by Task.COMPARATOR, the task at UPC_LIMIT comes first. Between the two
        // tasks at ISC_LIMIT, "abc" sorts before "csc". replaced does not appear in the list at
        // all.
        Collections.sort(tasks, Task.COMPARATOR);
        assertEquals(Arrays.<Task>asList(high, tie, low), tasks);
    }
}
