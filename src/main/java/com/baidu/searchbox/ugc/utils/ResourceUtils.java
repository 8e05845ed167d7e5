package com.baidu.searchbox.ugc.utils;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * Resource ids looked up by name.
 */
public class ResourceUtils {

    /** The view id of the given name, 0 when there is none. */
    public static int getResIdByName(String name) {
        Context context = AppRuntime.getAppContext();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
