/*
 * Static helpers for the live SDK that reach the app context through LiveSdkRuntime. They open a
 * private SharedPreferences file with key names for the feed tab and ad icon hide state, cut a
 * file name from a url, and turn a content Uri string into a file path through MediaStore. They
 * also return an app cache directory path, cached after the first lookup. Failed lookups are
 * caught and come back as empty or null results instead of exceptions.
 */
package com.baidu.searchbox.live.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.searchbox.live.di.LiveSdkRuntime;

import java.io.File;

public class FileUtils {
    /**
     * These fields are public and non-final, so reassigning one changes the file or key used from
     * then on.
     */
    public static String SP_NAME = "liveshow";
    public static String SP_KEY_FEED_TAB_TIP_HIDE_TIME = "feed_tab_tip_hide_time";
    public static String SP_KEY_FEED_TAB_GUIDE_HIDE_TIME = "feed_tab_guide_hide_time";
    public static String SP_KEY_AD_ICON_HIDE_TIME = "hide_time_room_ids";
    public static String SP_KEY_FEED_TAB_GUIDE_HIDE_COUNT = "feed_tab_guide_hide_count";


    public static SharedPreferences getSharedPreferences() {
        return LiveSdkRuntime.INSTANCE.getAppContext().getSharedPreferences(FileUtils.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 截取url，后面含ext后缀名 ex： xxx.jpg, xxx,png.
     * @param url
     * @return fileName
     */
    public static String getFileNameHasExt(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String fileName = "";
        int i = url.lastIndexOf("/");
        if (i >= 0) {
            fileName = url.substring(i + 1, url.length());
        } else {
            fileName = url;
        }
        return fileName;
    }

    @NonNull
    public static String getFilePathFromContentUri(@NonNull String contentUri) {
        Uri uri = Uri.parse(contentUri);
        String path = getFilePathFromMediaStore(uri);
        if (path == null) {
            path = "";
        }
        return path;
    }

    private static String getFilePathFromMediaStore(Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        // Only the DATA column is requested, and the value in the first row is taken as the path.
        String[] columns = {MediaStore.Images.Media.DATA};
        final String data = MediaStore.Images.Media.DATA;
        Cursor cursor = null;

        try {
            cursor = LiveSdkRuntime.INSTANCE.getAppContext().getContentResolver().query(contentUri, columns, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(data);
                return cursor.getString(index);
            }
        } catch (IllegalArgumentException e) {
            if (LiveSdkRuntime.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (LiveSdkRuntime.INSTANCE.isDebug()) {
                e.printStackTrace();
            }
        } finally {
            // Runs on every path, including after the return inside try, so the cursor is always
            // closed.
            closeSafely(cursor);
        }

        return null;
    }

    /**
     * Skips a null or already closed cursor and catches any error thrown by close.
     */
    public static void closeSafely(Cursor c) {
        try {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String sCacheDir;

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static String getCacheDir() {
        // An empty or null cached value triggers a new lookup, so a lookup that returned null is
        // tried again on the next call.
        if (TextUtils.isEmpty(sCacheDir)) {
            sCacheDir = getDeviceCacheDir(LiveSdkRuntime.INSTANCE.getAppContext());
        }
        return sCacheDir;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.FROYO)
    private static String getDeviceCacheDir(Context context) {
        // Tries the external cache first, then the internal cache, then the files directory; the
        // result is null only when all three return null.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir != null ? dir.getAbsolutePath() : null;
    }
}
