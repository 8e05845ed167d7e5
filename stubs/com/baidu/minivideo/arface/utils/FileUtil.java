/* Stand-in for the file helper of the AR/beauty engine (a native engine that no registry serves): reads a
 * downloaded AR resource file as text. */
package com.baidu.minivideo.arface.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {

    /** The file's text (UTF-8), or null when it can't be read. */
    public static String readFileText(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
