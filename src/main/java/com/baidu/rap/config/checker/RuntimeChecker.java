/*
 * Checks the runtime: that the imagepipeline native library loads, that the SDK level is at least
 * 19, and that each required class resolves.
 */
package com.baidu.rap.config.checker;

import android.content.Context;
import android.os.Build;

import com.facebook.soloader.SoLoader;

public class RuntimeChecker extends Checker {
    private static String[] requiredClasses = {
            "android.util.ArrayMap",
    };

    private Context context;

    public RuntimeChecker(Context context) {
        this.context = context;
    }

    @Override
    public void check() {
        try {
            SoLoader.init(context, 0);
            SoLoader.loadLibrary("imagepipeline");
        } catch (Throwable t) {
            // There is no return here, so a later SDK or class failure overwrites this -202, the
            // only code CheckReport treats as fatal.
            setResult(-202, "imagepipeline");
        }

        if (Build.VERSION.SDK_INT < 19) {
            setResult(-200, String.valueOf(Build.VERSION.SDK_INT));
            return;
        }

        for (String name : requiredClasses) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                setResult(-201, name);
                break;
            }
        }
    }
}
