/*
 * A lazily created singleton keeps the chosen level as an enum ordinal in preferences. It also
 * tracks registered activities through weak references, so that registration alone never keeps a
 * page alive. setTextSizeLevel saves the new level first and then recreates every live page; a
 * page should call unregister when it goes away.
 */
package com.baidu.hao123.framework.manager.changetextsize;

import android.app.Activity;
import android.content.Context;

import com.baidu.hao123.framework.handler.PreferenceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the global text size level (kept in the preferences) and the pages whose text follows
 * it; a new level recreates the registered pages so their text views read it again.
 */
public class TextSizeManager {

    private static final String KEY_LEVEL = "text_size_level";

    private static TextSizeManager instance;

    private final ArrayList<WeakReference<Activity>> pages = new ArrayList<WeakReference<Activity>>();

    public static synchronized TextSizeManager getInstance() {
        if (instance == null) {
            instance = new TextSizeManager();
        }
        return instance;
    }

    private TextSizeManager() {
    }

    public TextSizeLevel getTextSizeLevel(Context context) {
        // Enum ordinals are stored, so reordering the TextSizeLevel constants changes what saved
        // values mean.
        int ordinal = PreferenceUtils.getInt2(KEY_LEVEL, TextSizeLevel.NORMAL.ordinal());
        TextSizeLevel[] levels = TextSizeLevel.values();
        // An out-of-range stored ordinal, such as -1 or 7, falls back to NORMAL.
        return ordinal >= 0 && ordinal < levels.length ? levels[ordinal] : TextSizeLevel.NORMAL;
    }

    public void setTextSizeLevel(Context context, TextSizeLevel level) {
        // An unchanged level returns early, so no page is recreated.
        if (level == null || level == getTextSizeLevel(context)) {
            return;
        }
        PreferenceUtils.putInt2(KEY_LEVEL, level.ordinal());
        for (int i = 0; i < pages.size(); i++) {
            Activity page = pages.get(i).get();
            // Pages already collected, or finishing, are skipped.
            if (page != null && !page.isFinishing()) {
                page.recreate();
            }
        }
    }

    public void register(Activity page) {
        if (page != null) {
            pages.add(new WeakReference<Activity>(page));
        }
    }

    public void unregister(Activity page) {
        // Walks backwards so that removals don't shift the indexes still to be visited. The same
        // pass also drops entries whose page was collected, and removes every entry for the given
        // page.
        for (int i = pages.size() - 1; i >= 0; i--) {
            Activity p = pages.get(i).get();
            if (p == null || p == page) {
                pages.remove(i);
            }
        }
    }
}
