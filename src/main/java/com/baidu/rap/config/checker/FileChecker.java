/*
 * Checks that each tab icon JSON exists in the APK assets by opening and closing it.
 */
package com.baidu.rap.config.checker;

import android.content.Context;
import android.content.res.AssetManager;

public class FileChecker extends Checker {
    private static String[] tabIconPaths = {
            "main_tab_bar/tab_icon1.json",
            "main_tab_bar/tab_icon2.json",
            "main_tab_bar/tab_icon3.json",
            "main_tab_bar/tab_icon4.json"
    };
    private Context context;
    private AssetManager assets;

    public FileChecker(Context context) {
        this.context = context;
        this.assets = context.getAssets();
    }

    @Override
    public void check() {
        // The loop does not stop on a miss, so with several missing files the result holds code
        // -300 and the last missing path.
        for (String path : tabIconPaths) {
            try {
                assets.open(path).close();
            } catch (Exception ignored) {
                setResult(-300, path);
            }
        }
    }
}
