/* Stand-in for the image crop library com.kevin.crop (a uCrop fork that no registry serves): closing a stream quietly. */
package com.kevin.crop.util;

import java.io.Closeable;
import java.io.IOException;

public class BitmapLoadUtils {
    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
