/*
 * Copies an input stream into a file: copyToFile opens an output stream for the file's absolute
 * path, pumps the input into it through copyStream, and closes that output via closeQuietly even
 * if copying throws. The input stream is left open for the caller.
 */
package com.baidu.hao123.framework.handler;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                // Close failures are printed and swallowed, so cleanup in a finally block cannot
                // replace an earlier exception.
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void copyToFile(InputStream in, File file) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = FileStreams.openOutputStream(file.getAbsolutePath());
            copyStream(in, fileOutputStream);
        } finally {
            closeQuietly(fileOutputStream);
        }
    }

    public static void copyStream(InputStream in, OutputStream output) throws IOException {
        byte[] BUFFER = new byte[262144];
        while (true) {
            int len = in.read(BUFFER);
            if (len != -1) {
                // Only len bytes are written, because a short read leaves stale bytes in the rest
                // of the buffer.
                output.write(BUFFER, 0, len);
            } else {
                return;
            }
        }
    }
}
