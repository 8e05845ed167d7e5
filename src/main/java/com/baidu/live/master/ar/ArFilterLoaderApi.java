package com.baidu.live.master.ar;

import android.content.Context;

import java.util.List;

/**
 * Loads the AR beauty panel's filters and beauty settings (the task 2913168 hands it to the panel).
 */
public interface ArFilterLoaderApi {
    List<ArFilter> loadFilters(Context context);

    /** Sends the beauty settings to the room (message 2913150) when they loaded. */
    void dispatchBeautyData(Context context);
}
