package com.baidu.searchbox.ugc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The publisher's files: copies of a draft's images and video in the app's files, and the video frame
 * saved as the cover under external storage (VIDEOCOVER).
 */
public class FileUtils {
    /** The folder under external storage that holds the saved video frames. */
    public static final String VIDEOCOVER = "/ugc/videocover";
    private static final String DRAFT_DIR = "ugc_draft";

    public static String saveImageDraft(Context context, String uriStr) {
        return copyToDraft(context, uriStr, ".jpg");
    }

    public static String saveGifDraft(Context context, String uriStr) {
        return copyToDraft(context, uriStr, ".gif");
    }

    public static String saveVideoDraft(Context context, String path) {
        return copyToDraft(context, path, ".mp4");
    }

    /** Saves the frame as a JPEG under VIDEOCOVER; its path, or "" when nothing was saved. */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + VIDEOCOVER);
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return "";
        }
    }

    /** The video's first frame, or null. */
    public static Bitmap getLocalVideoBitmap(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    /** Deletes the file, or the folder with what it holds. */
    public static void deleteCoverFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteCoverFile(child);
            }
        }
        file.delete();
    }

    /** Copies a file (a path or a file/content uri) into the drafts folder; the copy's path, or "". */
    private static String copyToDraft(Context context, String source, String suffix) {
        File dir = new File(context.getFilesDir(), DRAFT_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + Math.abs(source.hashCode()) + suffix);
        try (InputStream in = open(context, source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target.getPath();
        } catch (IOException | RuntimeException e) {
            target.delete();
            return "";
        }
    }

    private static InputStream open(Context context, String source) throws IOException {
        if (source.contains("://")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(source));
            if (in == null) {
                throw new IOException("cannot open " + source);
            }
            return in;
        }
        return new FileInputStream(source);
    }
}
