/*
 * Defines the base type for named, prioritized tasks and the small value types they pass around. A
 * task is built with a name and priority, then attach gives it an environment and takes its
 * storage from the "cs" section of that environment's store settings. Subclasses implement handle,
 * run and addObserver. JsonConfig lets a subclass persist its own state as JSON in such settings
 * through load and save. COMPARATOR sorts tasks so that higher priority comes first, breaking ties
 * by name.
 */
package com.baidu.cesium.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.cesium.request.Request2;
import com.baidu.cesium.store.Store;
import com.baidu.cesium.store.Store.Settings2;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Task {

    /**
     * Configuration persisted as JSON in the settings under a key derived from the target package.
     */
    public static abstract class JsonConfig {
        private Settings2 settings;
        private String storageKey;
        /**
         * Starts true so that the first save writes even if nothing was loaded. Load and save
         * clear it, so setDirty(true) must be called before a later save will write again.
         */
        private boolean dirty = true;
        private String key;

        public JsonConfig(Settings2 settings, String key) {
            this.settings = settings;
            this.key = key;
            // The key is Base64 encoded without padding or line breaks and then prefixed, so key
            // "ab" is stored under "target-pkg-YWI".
            storageKey = "target-pkg-" + Base64.encodeToString(key.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
        }

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }

        public boolean load() {
            String config = settings.get(storageKey, true);
            // An absent or empty value, like JSON that fromJson rejects, makes load return false
            // and leaves dirty as it was.
            if (!TextUtils.isEmpty(config)) {
                try {
                    JSONObject obj = new JSONObject(config);
                    fromJson(obj);
                    setDirty(false);
                    return true;
                } catch (Exception e) {
                    // Unreadable stored config counts as not loaded.
                }
            }
            return false;
        }

        public boolean save() {
            // A clean config is not written, and save returns false in that case.
            if (dirty) {
                try {
                    JSONObject obj = new JSONObject();
                    toJson(obj);
                    settings.put(storageKey, obj.toString(), true);
                    setDirty(false);
                    return true;
                } catch (Exception e) {
                    // A failed write counts as not saved.
                }
            }
            return false;
        }

        public abstract void fromJson(JSONObject obj) throws JSONException;

        public abstract void toJson(JSONObject obj) throws JSONException;
    }

    public static class Outcome {
        public static final int UNKNOWN = -100;
        public static final int SUCCESS = 0;
        public static final int FAILURE = -1;
        public static final int CANCELLED = -2;

        public int code;
        public Request2 request;
        public Exception exception;

        public Outcome(int code, Request2 request, Exception exception) {
            this.code = code;
            this.request = request;
            this.exception = exception;
        }

        public static Outcome ofCode(int code) {
            return new Outcome(code, null, null);
        }

        /**
         * An outcome that carries a request is always marked SUCCESS.
         */
        public static Outcome ofRequest(Request2 request) {
            return new Outcome(SUCCESS, request, null);
        }

        public static Outcome failure() {
            return new Outcome(FAILURE, null, null);
        }

        /**
         * Only SUCCESS counts, so CANCELLED and UNKNOWN are not successes even though they are not
         * FAILURE either.
         */
        public boolean isSuccess() {
            return code == SUCCESS;
        }
    }

    public static class Status {
        public static final int UNKNOWN = -100;
        public static final int OK = 0;
        /**
         * SUCCESS shares the value 0 with OK, so either constant can be used to test a code.
         */
        public static final int SUCCESS = 0;
        public static final int FAILURE = -1;

        private int code;
        private int detail;
        public Exception exception;

        public Status(int code, int detail, Exception exception) {
            this.code = code;
            this.detail = detail;
            this.exception = exception;
        }

        public static Status success() {
            return new Status(SUCCESS, 0, null);
        }

        /**
         * The detail carries an extra number with a failure, and failed() uses 0.
         */
        public static Status failed(int detail) {
            return new Status(FAILURE, detail, null);
        }

        public static Status failed() {
            return failed(0);
        }
    }

    public static class Environment2 {
        public Context context;
        public Store store;
    }

    public static class Observer2 {

    }

    public static class Flag {
        public boolean enabled;
    }

    public static class Toggle {
        public boolean enabled;
    }

    /**
     * Orders tasks by descending priority, then by name.
     */
    public static Comparator<Task> COMPARATOR = new Comparator<Task>() {
        @Override
        public int compare(Task o1, Task o2) {
            // For priorities 5 and 3, delta is 2 and the result is -1, so the priority 5 task
            // sorts first. Equal priorities fall back to comparing names.
            long delta = o1.getPriority() - o2.getPriority();
            if (delta == 0) {
                return o1.getName().compareTo(o2.getName());
            } else {
                return delta > 0 ? -1 : 1;
            }
        }
    };

    private final String name;
    protected Settings2 storage;
    protected Environment2 environment;
    private long priority;

    public Task(String name, long priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public final void attach(Environment2 environment) {
        this.environment = environment;
        // This must run before a subclass uses environment or storage, since both stay null until
        // then.
        this.storage = environment.store.getSettings().getSection("cs");
    }

    public abstract Status handle(Flag flag, Request2 request);

    public abstract Outcome run(String predicate, Toggle output);

    public abstract void addObserver(Observer2 observer);

    public long getPriority() {
        return priority;
    }
}
