/*
 * Small file helpers used by Downloader: an existence check, the hepai file name pattern, and a
 * delete that treats a missing file as success.
 */
package common.download;

import android.text.TextUtils;

import java.io.File;

public class FileUtils2 {

    /**
     * False for an empty name or on any exception; directories also count as existing.
     */
    public static boolean fileExists(String fileName) {

        boolean result = false;

        try {

            if (TextUtils.isEmpty(fileName)) {
                return false;
            }

            File file = new File(fileName);

            if (!file.exists()) {
                return result;
            }

            result = true;

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * The hash "abc" becomes "hepaiabc.mp4".
     */
    public static String getHepaiFileName(String name) {
        return "hepai" + name + ".mp4";
    }


    /**
     * Returns true for an empty name or a file already gone, false when the delete fails or
     * throws.
     */
    public static boolean deleteFile(String fileName) {
        boolean result = false;
        if (TextUtils.isEmpty(fileName)) {
            return true;
        }
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                result = true;
                return result;
            }

            result = file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
