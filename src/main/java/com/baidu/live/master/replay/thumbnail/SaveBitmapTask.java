/*
 * Writes a Bitmap to a file path on a background AsyncTask and reports to an optional
 * SaveCallback: onPrepare before the task runs, onSaving from the worker thread, then onComplete.
 * execute must receive the bitmap first and the path second.
 */
package com.baidu.live.master.replay.thumbnail;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.baidu.live.master.tbadk.core.util.FileUtils2;

public class SaveBitmapTask extends AsyncTask {
    private SaveCallback callback;

    public interface SaveCallback {
        void onComplete(boolean success, String path);

        void onPrepare();

        void onSaving();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveBitmap(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onSaveFinished((String) result);
    }

    public SaveBitmapTask(SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.callback != null) {
            this.callback.onPrepare();
        }
    }

    protected String saveBitmap(Object[] args) {
        System.currentTimeMillis();
        if (this.callback != null) {
            // Called on the background thread, not the main thread.
            this.callback.onSaving();
        }
        Bitmap bitmap = (Bitmap) args[0];
        String file = (String) args[1];
        if (bitmap == null || file == null) {
            return null;
        }
        // Saves at quality 100. A non-null returned path counts as success.
        return FileUtils2.saveBitmapToFile(null, file, bitmap, 100);
    }

    protected void onSaveFinished(String file) {
        super.onPostExecute(file);
        if (this.callback == null) {
            return;
        }
        // A null result, from missing arguments or a failed save, is reported as failure with a
        // null path.
        if (file != null) {
            this.callback.onComplete(true, file);
        } else {
            this.callback.onComplete(false, null);
        }
    }
}
