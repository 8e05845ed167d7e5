/*
 * Supplies the default library root: a "solibs" folder in the app's private files directory,
 * created if needed before it is returned.
 */
package com.baidu.haokan.soloader;

import android.content.Context;

import com.baidu.hao123.framework.handler.FileStreams;

import java.io.File;

public class DefaultConfig implements SoDirProvider {
    private Context context;

    public DefaultConfig(Context context) {
        this.context = context;
    }

    @Override
    public File getSoDir() {
        File file = new File(context.getFilesDir(), "solibs");
        FileStreams.ensureDirectory(file);
        return file;
    }
}
