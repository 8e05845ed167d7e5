/*
 * Keeps a sliding window of loaded media around a current index, with the subclass supplying the
 * item count, which indices can load, and how to load and release each one. setCurrentIndex
 * rebuilds the window from the current item plus the nearest loadable items before and after it.
 * It reuses entries already loaded and releases the rest. Entries are matched by index, and
 * updateEntries can remap an entry's index when its data has the same uuid. The public mutators
 * are synchronized on the instance because they share the entry lists.
 */
package com.baidu.ugc.editvideo.record.source.multimedia.playback;

import android.text.TextUtils;

import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 保持当前、前一个和后一个媒体数据已加载，释放其余数据
 *
 */
public abstract class MultiMediaWindow
{
    public static String TAG = "com.baidu.ugc.editvideo.record.source.multimedia.if.do";

    /**
     * Pairs a loaded item with the index it was loaded for.
     */
    private static final class WindowEntry {
        int index;
        MultiMediaData data;
    }

    /**
     * -1 when there is no current item, including after setCurrentIndex gets an index that canLoad
     * rejects.
     */
    private int currentIndex = -1;

    private List<WindowEntry> entries = new ArrayList<>();

    /**
     * Scratch list for building the next window; empty between calls.
     */
    private List<WindowEntry> newEntries = new ArrayList<>();

    /**
     * When true, findNext continues from index 0 after the last index.
     */
    private boolean wrapAround = true;

    public abstract boolean canLoad(int index);

    public abstract int getCount();

    public abstract MultiMediaData loadData(int index);

    public abstract void releaseData(int index, MultiMediaData data);

    /**
     * Keeps only entries whose data has the same uuid as data and gives them the new index; every
     * other entry is released and removed, and a null data releases all of them.
     */
    public synchronized void updateEntries(MultiMediaData data, int index) {
        final int count = ListUtils.size(entries);
        // 倒序遍历，删除元素后不会跳过后面的元素
        for (int i = count - 1; i >= 0; i--) {
            WindowEntry entry = ListUtils.get(entries, i);
            if (entry == null) {
                continue;
            }
            if (data == null || entry.data == null
                    || !TextUtils.equals(data.uuid, entry.data.uuid)) {
                releaseData(entry.index, entry.data);
                ListUtils.remove(entries, i);
            } else {
                entry.index = index;
            }
        }
    }

    public synchronized void setCurrentIndex(int currentIndex) {
        newEntries.clear();

        this.currentIndex = currentIndex;

        // When the current index cannot load, previous and next are still searched from it, and
        // currentIndex becomes -1 at the end.
        boolean b = canLoad(currentIndex);
        if (b) {
            WindowEntry entry = findEntry(this.currentIndex);
            if (entry == null) {
                MultiMediaData mmData = loadData(this.currentIndex);
                if (mmData != null) {
                    entry = new WindowEntry();
                    entry.index = this.currentIndex;
                    entry.data = mmData;
                    newEntries.add(entry);
                }
            } else {
                newEntries.add(entry);
            }
        }

        int previousIndex = -1;
        WindowEntry prevEntry = findPrevious();
        if (prevEntry != null) {
            newEntries.add(prevEntry);
            previousIndex = prevEntry.index;
        }

        int nextIndex = -1;
        WindowEntry nextEntry = findNext();
        if (nextEntry != null) {
           newEntries.add(nextEntry);
           nextIndex = nextEntry.index;
        }

        // Releases each old entry not carried into the new window; entries are compared by index,
        // so an entry at the current index is released when canLoad rejected it.
        final int count = ListUtils.size(entries);
        for (int i = 0; i < count; i++) {
            WindowEntry entry = ListUtils.get(entries, i);
            if (entry == null
                    || entry.index == previousIndex
                    || entry.index == nextIndex
                    || (b && entry.index == this.currentIndex)) {
                continue;
            }
            releaseData(entry.index, entry.data);
        }

        // The new window replaces the old list in the order current, previous, next.
        entries.clear();
        ListUtils.addAll(entries, newEntries);
        newEntries.clear();

        if (!b) {
            this.currentIndex = -1;
        }
    }

    public synchronized void releaseAll() {
        int count = ListUtils.size(entries);
        for (int i = 0; i < count; i++) {
            WindowEntry entry = ListUtils.get(entries, i);
            if (entry == null) {
                continue;
            }
            releaseData(entry.index, entry.data);
        }
        entries.clear();
    }

    /**
     * Linear search by index; the first match wins.
     */
    WindowEntry findEntry(int index) {
        final int count = ListUtils.size(entries);
        for (int i = 0; i < count; i++) {
            WindowEntry entry = ListUtils.get(entries, i);
            if (entry == null) {
                continue;
            }
            if (entry.index == index) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Releases and removes only the first entry with this index.
     */
    public synchronized void removeEntry(int index) {
        int count = ListUtils.size(entries);
        int removeIndex = -1;
        for (int i = 0; i < count; i++) {
            WindowEntry entry = ListUtils.get(entries, i);
            if (entry == null) {
                continue;
            }
            if (entry.index == index) {
                releaseData(entry.index, entry.data);
                removeIndex = i;
                break;
            }
        }
        ListUtils.remove(entries, removeIndex);
    }

    /**
     * Walks down to the nearest loadable index; a null from loadData ends the search instead of
     * trying lower indices. Example: current 3, canLoad false for 2 and true for 1 gives the entry
     * for 1.
     */
    private WindowEntry findPrevious() {
        int index = currentIndex - 1;
        while (index >= 0) {
            if (canLoad(index)) {
                WindowEntry entry = findEntry(index);
                if (entry == null) {
                    MultiMediaData mmData = loadData(index);
                    if (mmData == null) {
                        break;
                    }
                    entry = new WindowEntry();
                    entry.index = index;
                    entry.data = mmData;
                }
                return entry;
            }
            index--;
        }
        return null;
    }

    /**
     * Like findPrevious but upward. Wrapping needs more than two items: with count 5 and current 4
     * the next is 0, while with count 2 and current 1 there is none.
     */
    private WindowEntry findNext() {
        int index = currentIndex + 1;
        int count = getCount();

        if (wrapAround && (index == count) && (count > 2)) {
            index = 0;
        }
        while (index < count) {
            if (canLoad(index)) {
                WindowEntry entry = findEntry(index);
                if (entry == null) {
                    MultiMediaData mmData = loadData(index);
                    if (mmData == null) {
                        break;
                    }
                    entry = new WindowEntry();
                    entry.index = index;
                    entry.data = mmData;
                }
                return entry;
            }
            index++;
        }
        return null;
    }

}
