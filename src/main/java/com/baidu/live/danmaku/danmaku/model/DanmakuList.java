package com.baidu.live.danmaku.danmaku.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Danmakus in order of their time; items of the same time keep the order they were added in.
 */
public class DanmakuList {
    private final List<DanmakuItem> items = new ArrayList<>();

    public synchronized void add(DanmakuItem item) {
        if (item == null) {
            return;
        }
        int i = items.size();
        while (i > 0 && items.get(i - 1).time > item.time) {
            i--;
        }
        items.add(i, item);
    }

    public synchronized boolean remove(DanmakuItem item) {
        return items.remove(item);
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    /** A copy, in time order. */
    public synchronized List<DanmakuItem> items() {
        return new ArrayList<>(items);
    }
}
