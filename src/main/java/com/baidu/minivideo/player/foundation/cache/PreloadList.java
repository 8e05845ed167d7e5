/*
 * Orders pending preload items by index in a TreeMap, with one item per index. Both lookups remove
 * what they return, so each item is handed out once.
 */
package com.baidu.minivideo.player.foundation.cache;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class PreloadList {

    private TreeMap<Integer, PreloadItem> mMap;

    public PreloadList() {
        mMap = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return (int) (o1 - o2);
            }
        });
    }

    public void add(PreloadItem item) {
        if (item == null) {
            return;
        }
        // When an item already has this index and the same URL, the existing entry is kept; a
        // different URL replaces it.
        if (mMap.containsKey(item.index)) {
            if (TextUtils.equals(mMap.get(item.index).originalUrl, item.originalUrl)) {
                return;
            }
        }
        mMap.put(item.index, item);
    }

    public void addAll(List<PreloadItem> list) {

        if (list == null || list.size() == 0) {
            return;
        }

        for (int i = 0, size = list.size(); i < size; i++) {
            PreloadItem item = list.get(i);
            add(item);
        }
    }

    /**
     * Takes the first key strictly above index, so callers pass index - 1 to include index itself.
     */
    public PreloadItem higher(int index) {
        Map.Entry<Integer, PreloadItem> entry = mMap.higherEntry(index);

        if (entry == null) {
            return null;
        } else {
            return mMap.remove(entry.getKey());
        }
    }

    public PreloadItem findPreloadItem() {
        Map.Entry<Integer, PreloadItem> entry = mMap.pollFirstEntry();
        if (entry == null) {
            return null;
        } else {
            return entry.getValue();
        }
    }

    public int size() {
        return mMap.size();
    }

    public void clear() {
        mMap.clear();
    }
}
