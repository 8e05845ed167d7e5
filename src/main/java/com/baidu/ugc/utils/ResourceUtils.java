package com.baidu.ugc.utils;

import com.baidu.hao123.framework.handler.AppContextHolder;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's strings and assets, read through the application context.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    /** The asset's stream, or null when the asset can't be opened. */
    public static InputStream openAsset(String name) {
        try {
            return AppContextHolder.getContext().getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }
}
