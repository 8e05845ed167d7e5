/*
 * Runs image work in the background as an AsyncTask and hands the Boolean result to a
 * ResultCallback on the main thread, along with the path and data a subclass sets, unless
 * cancelTask was called first.
 */
package com.im.impush.im.imagechooser;

import android.os.AsyncTask;

public abstract class BaseImageTask extends AsyncTask<Void, Void, Object> {
    protected String path = "";
    protected boolean cancelled = false;
    protected Object data = null;
    protected ResultCallback callback = null;

    @Override
    protected void onPostExecute(Object result) {
        notifyResult((Boolean) result);
    }

    protected void notifyResult(Boolean result) {
        if (!cancelled && callback != null) {
            callback.onResult(result, path, data);
        }
    }

    public void cancelTask() {
        super.cancel(true);
        // Setting the flag makes notifyResult drop any result that still arrives after
        // cancellation.
        cancelled = true;
    }

    public void setCallback(ResultCallback cb) {
        callback = cb;
    }
}
