/* Stand-in for the social share SDK's utilities (an outside SDK that no registry serves): MD5 of a string, and
   whether a QQ share is handed to the QQ app (which reports no result back). */
package common.share.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ShareUtils {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private ShareUtils() {
    }

    /** Lower-case hex MD5 of the string's UTF-8 bytes; null for null. */
    public static String md5String(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when QQ shares go to the installed QQ app, which calls nothing back when it is done. */
    public static boolean needsDelayedCompletion(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
