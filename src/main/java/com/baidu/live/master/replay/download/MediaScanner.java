/*
 * Makes downloaded videos visible to the device media library. On API 29 and above, scanFile
 * copies the given file into MediaStore's video collection under DCIM on a background task. The
 * row stays pending until the copy succeeds and is deleted if the copy fails. Below API 29 the
 * path is ignored: a MediaScannerConnection is opened, and its client walks the download manager's
 * whole cache directory once connected. The scanner field is shared between scanFile and the
 * client callbacks, so it is assigned before connect is called.
 */
package com.baidu.live.master.replay.download;

import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.live.master.adp.lib.asynctask.BdAsyncTask;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class MediaScanner {
    /**
     * Replaced on each pre-29 scanFile call and read by the client's callbacks.
     */
    private MediaScannerConnection scanner;

    class ScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
        @Override
        public void onMediaScannerConnected() {
            // Scanning starts from the cache directory root, not from the path given to scanFile.
            scanRecursively(new File(ReplayDownloadManager.getInstance().getCacheDir()));
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Disconnects as soon as the first scan-completed callback arrives.
            if (MediaScanner.this.scanner != null) {
                MediaScanner.this.scanner.disconnect();
            }
        }

        /**
         * A file is scanned as video/mp4 whatever its extension, and a directory recurses into its
         * children. listFiles returns null for an unreadable directory, which is then skipped.
         */
        private void scanRecursively(File file) {
            if (file.isFile()) {
                MediaScanner.this.scanner.scanFile(file.getAbsolutePath(), "video/mp4");
                return;
            }
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    scanRecursively(child);
                }
            }
        }
    }

    public void scanFile(String path) {
        if (Build.VERSION.SDK_INT >= 29) {
            insertVideoToMediaStore(path);
            return;
        }
        // Connecting is asynchronous, so the scan starts later in onMediaScannerConnected.
        this.scanner = new MediaScannerConnection(TbadkCoreApplication.getInst(), new ScannerClient());
        this.scanner.connect();
    }

    /**
     * The path reaches the worker as a one-element String array, which is why doInBackground can
     * cast params to String[].
     */
    private void insertVideoToMediaStore(String path) {
        new BdAsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return copyToMediaStore((String[]) params);
            }

            @Override
            protected void onPostExecute(Object result) {
                // The result is null whenever no row exists or the row was deleted, and
                // clearPending skips that case.
                clearPending((Uri) result);
            }

            protected Uri copyToMediaStore(String... args) {
                File sdcard = new File(args[0]);
                // A missing source file means no row is inserted at all.
                if (!sdcard.exists()) {
                    return null;
                }
                ContentValues values = new ContentValues();
                values.put("_display_name", sdcard.getName());
                // A pending row stays hidden from other apps until is_pending is cleared after a
                // full copy.
                values.put("is_pending", true);
                values.put("mime_type", MediaScanner.this.getMimeType(sdcard));
                // Places the file in the shared DCIM directory.
                values.put("relative_path", Environment.DIRECTORY_DCIM);
                Uri uri = TbadkCoreApplication.getInst().getContentResolver()
                        .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return null;
                }
                InputStream inputStream = null;
                OutputStream outputStream = null;
                boolean failed = false;
                // On a copy error the row is deleted and null is returned, so partial content is
                // never un-pended.
                try {
                    inputStream = new FileInputStream(sdcard);
                    outputStream = TbadkCoreApplication.getInst().getContentResolver().openOutputStream(uri, "rw");
                    // Copies in 8192-byte chunks until read returns -1 at end of file.
                    byte[] data = new byte[8192];
                    while (true) {
                        int count = inputStream.read(data);
                        if (count == -1) {
                            break;
                        }
                        outputStream.write(data, 0, count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    failed = true;
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed flush or close of the output may leave the copy incomplete,
                            // so it counts as a failure. A failed input close does not.
                            failed = true;
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (failed) {
                    TbadkCoreApplication.getInst().getContentResolver().delete(uri, null, null);
                    return null;
                }
                return uri;
            }

            // Publishes the finished row by setting is_pending back to false.
            protected void clearPending(Uri uri) {
                super.onPostExecute(uri);
                if (uri == null) {
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("is_pending", false);
                TbadkCoreApplication.getInst().getContentResolver().update(uri, values, null, null);
            }
        }.execute(new String[]{path});
    }

    /**
     * Looks up a type from the file name's extension. An extension the map does not know, or no
     * extension at all, yields "video/mp4".
     */
    private String getMimeType(File file) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
        if (!TextUtils.isEmpty(type)) {
            return type;
        }
        return "video/mp4";
    }
}
