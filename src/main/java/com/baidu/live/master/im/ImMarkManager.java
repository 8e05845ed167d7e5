/*
 * Process-wide singleton holding the barrage mark state: an enabled flag, a mark text and a mark
 * list. getMarks always returns an empty array. The other members only store, return or clear
 * those fields, and reset returns the flag and text to their initial values.
 */
package com.baidu.live.master.im;

import com.baidu.live.master.data.AlaLiveMarkData;
import com.baidu.live.master.data.BarrageInfo;

import java.util.List;

public class ImMarkManager {

    private  boolean markEnabled = false;
    private  String markText;
    private List<AlaLiveMarkData> markList;

    /**
     * Holder-class idiom: the instance is built when getInstance first touches this class, and
     * class initialization makes that construction thread-safe without locking.
     */
    private static class ImMarkManagerHolder {
        private static final ImMarkManager instance = new ImMarkManager();
    }

    public static ImMarkManager getInstance() {
        return ImMarkManagerHolder.instance;
    }

    private ImMarkManager() {
    }

    public BarrageInfo[] getMarks() {
        return getMarks(false);
    }

    /**
     * The paid barrage styles known to the room: none are handed to it, so every barrage takes the
     * plain style (an empty list, never null).
     */
    public BarrageInfo[] getMarks(boolean isOnlyVisible) {
        return new BarrageInfo[0];
    }

    public boolean isMarkEnabled() {
        return markEnabled;
    }

    public void setMarkEnabled(boolean enabled) {
        markEnabled = enabled;
    }

    public String getMarkText() {
        return markText;
    }

    public void setMarkText(String text) {
        markText = text;
    }

    public List<AlaLiveMarkData> getMarkList() {
        return markList;
    }

    /**
     * The list is cleared in place rather than dropped, so a caller still holding the reference
     * from getMarkList sees it emptied.
     */
    public void reset() {
        markEnabled = false;
        markText = null;
        if (markList != null) {
            markList.clear();
        }
    }
}
