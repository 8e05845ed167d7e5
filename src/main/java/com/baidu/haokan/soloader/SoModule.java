/*
 * Contract for one native module: its .so file name, whether it is required, and a load step given
 * the library folder.
 */
package com.baidu.haokan.soloader;

import android.content.Context;

import java.io.File;

public interface SoModule {
    boolean load(Context context, File soRootDir);
    String getLibName();
    boolean isRequired();
}
