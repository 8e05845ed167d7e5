/* Stand-in for the resource settings of the AR/beauty engine (a native engine that no registry
 * serves): the folder the engine's resources are kept in, and the engine's plain ("original
 * picture") filter under it. */
package com.baidu.minivideo.arface;

import java.io.File;

public class DuArResConfig {

    private static String resRoot = "";

    public DuArResConfig(String resRoot) {
        DuArResConfig.resRoot = resRoot == null ? "" : resRoot;
    }

    public String getResRoot() {
        return resRoot;
    }

    /** The plain filter's file under the resource folder. */
    public static String getFilterYuanTuPath() {
        return new File(new File(resRoot, "filter"), "yuantu").getAbsolutePath();
    }
}
