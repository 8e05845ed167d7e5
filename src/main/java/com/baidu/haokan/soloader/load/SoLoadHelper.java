/*
 * Static helpers for native code: one loads a .so by absolute path, and the other links a module
 * by its short library name and then runs the module's own load step. Link failures are caught and
 * logged, not rethrown.
 */
package com.baidu.haokan.soloader.load;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.haokan.soloader.SoModule;

import java.io.File;

public class SoLoadHelper {
    /**
     * Returns false both for a missing file and for any Throwable from System.load, such as an
     * UnsatisfiedLinkError for a bad or incompatible library.
     */
    public static boolean loadLibrary(File soFullPath) {
        boolean loadResult = false;
        try {
            if (soFullPath.exists()) {
                System.load(soFullPath.getAbsolutePath());
                loadResult = true;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return loadResult;
    }

    public static void loadModule(Context context, SoModule module, File resDir) {
        String libname = extractLibName(module.getLibName());
        if (TextUtils.isEmpty(libname)) {
            Log.e("SoLoadHelper", "[SoLoad] so file name is invalid");
            return;
        }
        try {
            // Uses the short name, so the library must be found on the system library search path,
            // such as the app's packaged native libraries, not in resDir.
            System.loadLibrary(libname);
        } catch (UnsatisfiedLinkError e) {
            Log.e("SoLoadHelper", "[SoLoad] so link error", e);
            return;
        }
        // The module's load step runs only after linking has succeeded.
        if (!module.load(context, resDir)) {
            Log.e("SoLoadHelper", "[SoLoad] so load error");
        }
    }

    /**
     * Turns "libfoo.so" into "foo": temp is "foo.so", lastIndexOf(".so") is 3, and the result is
     * "foo". A name without both the prefix and the suffix gives null, and "lib.so" gives "";
     * loadModule rejects both.
     */
    private static String extractLibName(String libname) {
        String generateLibname = null;
        if (TextUtils.isEmpty(libname)) {
            return generateLibname;
        }

        final String prefix = "lib";
        if (!libname.startsWith(prefix)) {
            return generateLibname;
        }

        final String postfix = ".so";
        if (!libname.endsWith(postfix)) {
            return generateLibname;
        }

        String temp = libname.substring(prefix.length());
        int index = temp.lastIndexOf(postfix);
        generateLibname = temp.substring(0, index);
        return generateLibname;
    }
}
