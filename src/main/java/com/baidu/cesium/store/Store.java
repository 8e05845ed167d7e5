/*
 * Keeps task settings in one private SharedPreferences file, split into named sections whose keys
 * carry a dotted prefix. Store owns the root Settings2 with an empty prefix; getSection builds
 * nested ones on demand and caches them, so within a parent a name maps to one object.
 */
package com.baidu.cesium.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Storage of the tasks: settings split into named sections.
 */
public class Store {

    private final Settings2 settings;

    public Store(Context context) {
        settings = new Settings2(context.getSharedPreferences("cesium_store", Context.MODE_PRIVATE), "");
    }

    public Settings2 getSettings() {
        return settings;
    }

    /**
     * Key-value settings of one section. A value put with persist true is kept across restarts;
     * with persist false it is kept in memory only.
     */
    public static class Settings2 {
        private final SharedPreferences prefs;
        private final String prefix;
        /**
         * Values put with persist false live here per section, keyed without the prefix, and
         * vanish with the process.
         */
        private final Map<String, String> memory = new HashMap<>();
        private final Map<String, Settings2> sections = new HashMap<>();

        Settings2(SharedPreferences prefs, String prefix) {
            this.prefs = prefs;
            this.prefix = prefix;
        }

        public Settings2 getSection(String name) {
            synchronized (sections) {
                Settings2 section = sections.get(name);
                if (section == null) {
                    // Example: section b of section a stores key k as a.b.k in the preferences
                    // file.
                    section = new Settings2(prefs, prefix + name + ".");
                    sections.put(name, section);
                }
                return section;
            }
        }

        /**
         * The two stores are separate: a key put with persist false is not found with persist
         * true, and the other way round.
         */
        public String get(String key, boolean persist) {
            if (persist) {
                return prefs.getString(prefix + key, null);
            }
            synchronized (memory) {
                return memory.get(key);
            }
        }

        public void put(String key, String value, boolean persist) {
            if (persist) {
                // apply writes to disk asynchronously; a get right after still sees the value,
                // since SharedPreferences updates memory first.
                prefs.edit().putString(prefix + key, value).apply();
                return;
            }
            synchronized (memory) {
                memory.put(key, value);
            }
        }
    }
}
