/*
 * Copies the app's "ar" asset tree into the AR folder on a new thread and reports 0 or 1 to the
 * callback on that thread. copy walks the tree recursively and treats an asset path with no
 * children as a file. copyFile skips files already present and writes the others through a
 * temporary file.
 */
package com.baidu.live.master.ar;

import android.content.Context;
import android.content.res.AssetManager;

import com.baidu.minivideo.arface.utils.ITask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the AR resources the app ships (its assets under "ar") into the AR folder, once per
 * file, off the main thread; the callback gets 0 when all are in place, 1 when one could not be
 * copied.
 */
public class ArAssetLoader implements ITask {

    private static final String ASSET_DIR = "ar";
    private static final ArAssetLoader INSTANCE = new ArAssetLoader();

    public static ArAssetLoader getInstance() {
        return INSTANCE;
    }

    private ArAssetLoader() {
    }

    public void loadAssets(final Context context, final ITask.Callback callback) {
        // Using the application context, when there is one, keeps the thread from holding on to
        // the caller's context.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                try {
                    copy(app.getAssets(), ASSET_DIR, ArStorageHelper.getInstance().getArDir(app));
                    code = 0;
                } catch (IOException e) {
                    // The first failing file stops the walk. Files copied before it stay in place,
                    // and a later call skips them.
                    code = 1;
                }
                if (callback != null) {
                    callback.onResult(code, ArAssetLoader.this);
                }
            }
        }, "ar-assets").start();
    }

    private static void copy(AssetManager assets, String path, File target) throws IOException {
        String[] children = assets.list(path);
        if (children == null || children.length == 0) {
            // An "ar" folder with no entries copies nothing and still reports 0.
            if (!path.equals(ASSET_DIR)) {
                copyFile(assets, path, target);
            }
            return;
        }
        target.mkdirs();
        for (String child : children) {
            copy(assets, path + "/" + child, new File(target, child));
        }
    }

    private static void copyFile(AssetManager assets, String path, File target) throws IOException {
        // A file already present is never overwritten, even if the shipped asset has changed.
        if (target.exists()) {
            return;
        }
        File tmp = new File(target.getPath() + ".tmp");
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        // Only a fully written file is renamed to its final name, so a half-copied one is never
        // taken as present on the next run.
        if (!tmp.renameTo(target)) {
            tmp.delete();
            throw new IOException("Could not move " + tmp + " to " + target);
        }
    }
}
