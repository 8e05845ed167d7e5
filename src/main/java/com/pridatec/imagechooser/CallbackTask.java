/*
 * Runs work on an AsyncTask and passes its Boolean result to a ResultCallback, along with the
 * task's key and extra object. After cancelTask, that result is never delivered, even if
 * onPostExecute still runs.
 */
package com.pridatec.imagechooser;

import android.os.AsyncTask;

public abstract class CallbackTask extends AsyncTask {

    protected String key = "";
    protected boolean cancelled = false;
    protected Object extra = null;

    protected ResultCallback callback = null;

    @Override
    protected void onPostExecute(Object o) {
        // The cast assumes doInBackground returned a Boolean.
        notifyResult((Boolean) o);
    }

    protected void notifyResult(Boolean result) {
        if (!cancelled && callback != null) {
            callback.onResult(result.booleanValue(), key, extra);
        }
    }

    public void cancelTask() {
        super.cancel(true);
        cancelled = true;
    }

    public void setCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }
}
