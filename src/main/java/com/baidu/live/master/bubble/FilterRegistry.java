/*
 * Lazily creates one shared registry of two name lists, a whitelist and a blacklist. The add
 * methods append under the instance lock. Since the lists are ArrayLists, a repeated name is
 * stored again.
 */
package com.baidu.live.master.bubble;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holding a whitelist and a blacklist of names.
 *
 */
public class FilterRegistry {
    private List<String> whitelist;
    private List<String> blacklist;

    private static FilterRegistry instance;

    private FilterRegistry() {
        whitelist = new ArrayList<>();
        blacklist = new ArrayList<>();
    }

    /**
     * The null test is repeated inside the class lock. If two threads both pass the first check,
     * only the first one to get the lock builds the instance.
     */
    public static FilterRegistry getInstance() {
        if (instance == null) {
            synchronized (FilterRegistry.class) {
                if (instance == null) {
                    instance = new FilterRegistry();
                }
            }
        }
        return instance;
    }

    public synchronized void addWhitelist(String activityName) {
        if (whitelist != null) {
            whitelist.add(activityName);
        }
    }

    public synchronized void addBlacklist(String activityName) {
        if (blacklist != null) {
            blacklist.add(activityName);
        }
    }
}
